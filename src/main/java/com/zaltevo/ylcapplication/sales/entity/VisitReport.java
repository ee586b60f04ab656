package com.zaltevo.ylcapplication.sales.entity;

/**
 * 客户拜访报表（每个销售人员一行）
 */
public class VisitReport {

    private String userId;
    private String relname;
    private int customerInfoNumber;
    private int newCustomerNumber;
    private int totalCustomerNumber;
    private int vistcount;
    private double vistvalue;

    public String getUserId() {
        return userId;
    }

    public String getRelname() {
        return relname;
    }

    public int getCustomerInfoNumber() {
        return customerInfoNumber;
    }

    public int getNewCustomerNumber() {
        return newCustomerNumber;
    }

    public int getTotalCustomerNumber() {
        return totalCustomerNumber;
    }

    public int getVistcount() {
        return vistcount;
    }

    public double getVistvalue() {
        return vistvalue;
    }
}
