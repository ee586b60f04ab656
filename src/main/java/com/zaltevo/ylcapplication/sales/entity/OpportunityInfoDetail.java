/*
 * Exposes its two nested parts only through getters, and nothing in the class assigns them. On an
 * instance created with new both are null, so callers should check them before use.
 */
package com.zaltevo.ylcapplication.sales.entity;

/**
 * 商机详情：商机项目信息及客户信息
 */

public class OpportunityInfoDetail {

    private OpportunityInfoDetailProjectInfo opportunityInfo;
    private OpportunityInfoDetailCustomer customer;


    public OpportunityInfoDetailCustomer getCustomer() {
        return customer;
    }


    public OpportunityInfoDetailProjectInfo getOpportunityInfo() {
        return opportunityInfo;
    }


}
