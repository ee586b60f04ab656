package com.zaltevo.ylcapplication.project.entity;

import java.util.List;

/**
 * 供应商报备记录批量保存参数：保留的记录和要删除的记录 id
 */
public class SupplierBatch {

    private List<ReportSupplier> data;
    private List<String> ids;

    public void setIds(List<String> ids) {
        this.ids = ids;
    }

    public void setData(List<ReportSupplier> data) {
        this.data = data;
    }


}
