package com.zaltevo.ylcapplication.project.entity;

import java.util.List;

/**
 * 供应商列表
 */
public class SupplierManageListRes {

    private List<SupplierInfo> list;

    public List<SupplierInfo> getList() {
        return list;
    }


}
