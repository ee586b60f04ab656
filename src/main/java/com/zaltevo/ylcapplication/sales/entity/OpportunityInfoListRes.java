package com.zaltevo.ylcapplication.sales.entity;

import java.util.List;

/**
 * Description:商机信息列表（分页数据：pageSize 为总页数，size 为本页条数）
 */
public class OpportunityInfoListRes {

    private int pageSize;
    private int size;
    private List<OpportunityInfoItem> list;

    public int getPageSize() {
        return pageSize;
    }

    public int getSize() {
        return size;
    }

    public List<OpportunityInfoItem> getList() {
        return list;
    }
}
