package com.zaltevo.ylcapplication.sales.entity;

import java.util.List;

/**
 * Description:商机变更记录列表
 */
public class OpportunityInfoChangeRes {

    private List<OpportunityInfoChange> list;

    public List<OpportunityInfoChange> getList() {
        return list;
    }
}
