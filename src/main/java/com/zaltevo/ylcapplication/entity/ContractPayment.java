/*
 * Read-only payment entry of a contract with nine fields, each behind a getter and none with a
 * setter, so values come only from direct field writes such as reflective mapping. Only money is
 * numeric; proportion and date stay Strings as received.
 */
package com.zaltevo.ylcapplication.entity;

public class ContractPayment {

    private String projectContractId;
    private String batch;
    private String paymentDate;
    private String paymentCondition;
    private String paymentProportion;
    private double money;
    private String paymentKind;
    private String paymentMethod;
    private String remark;

    public String getProjectContractId() {
        return projectContractId;
    }

    public String getBatch() {
        return batch;
    }

    public String getPaymentDate() {
        return paymentDate;
    }

    public String getPaymentCondition() {
        return paymentCondition;
    }

    public String getPaymentProportion() {
        return paymentProportion;
    }

    public double getMoney() {
        return money;
    }

    public String getPaymentKind() {
        return paymentKind;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public String getRemark() {
        return remark;
    }
}
