/*
 * Read-only view of a project contract: thirteen fields, each with a getter and none with a setter
 * or constructor argument. Values can therefore arrive only through code that writes private
 * fields directly, such as reflection-based JSON mapping. Otherwise Strings stay null, ints 0 and
 * doubles 0.0.
 */
package com.zaltevo.ylcapplication.entity;

/**
 * 合同信息
 */

public class ContractDetail {
    private String id;

    private String projectContractId;

    private String projectId;

    private String contractDate;

    private String projectName;

    private String projectContractName;

    private String contractPartyA;

    private String contractPartyB;

    private String projectContractAddress;

    private int projectContractType;

    /**
     * Amounts are doubles, so sums of many values may carry binary rounding.
     */
    private double projectMoney;

    private double projectMaterialMoney;

    /**
     * A whole-number int, unlike contractDate, which is a String; its unit is not stated here.
     */
    private int expirationDate;

    public String getProjectContractId() {
        return projectContractId;
    }

    public String getId() {
        return id;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getProjectContractName() {
        return projectContractName;
    }

    public String getContractPartyA() {
        return contractPartyA;
    }

    public String getContractPartyB() {
        return contractPartyB;
    }

    public String getProjectContractAddress() {
        return projectContractAddress;
    }

    public int getProjectContractType() {
        return projectContractType;
    }

    public double getProjectMoney() {
        return projectMoney;
    }

    public double getProjectMaterialMoney() {
        return projectMaterialMoney;
    }

    public String getContractDate() {
        return contractDate;
    }

    public int getExpirationDate() {
        return expirationDate;
    }
}
