package com.zaltevo.ylcapplication.sales.entity;

import java.util.List;

/**
 * Description:商机拜访记录列表（分页数据：pageSize 为总页数，size 为本页条数）
 */
public class OpportunityInfoVisitRes {

    private int pageSize;
    private int size;
    private List<OpportunityInfoVisit> list;

    public int getPageSize() {
        return pageSize;
    }

    public int getSize() {
        return size;
    }

    public List<OpportunityInfoVisit> getList() {
        return list;
    }
}
