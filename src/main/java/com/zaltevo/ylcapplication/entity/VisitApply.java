package com.zaltevo.ylcapplication.entity;

/**
 * 客户拜访申请列表项
 */
public class VisitApply {

    private String id;
    private String serviceAliasName;
    private String customerName;
    private String visitDate;
    private String createName;

    public String getId() {
        return id;
    }

    public String getServiceAliasName() {
        return serviceAliasName;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getVisitDate() {
        return visitDate;
    }

    public String getCreateName() {
        return createName;
    }
}
