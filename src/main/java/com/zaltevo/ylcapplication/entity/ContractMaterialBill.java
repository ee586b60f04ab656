/*
 * Read-only material line of a contract: twelve private fields, each exposed by a getter with no
 * setter. Values come only from code that writes the fields directly, such as reflective JSON
 * mapping.
 */
package com.zaltevo.ylcapplication.entity;

public class ContractMaterialBill {

    private String projectContractId;
    private String projectId;
    /**
     * The field and its getter both use the spelling meterialId, unlike the other material fields.
     */
    private String meterialId;
    private String materialName;
    private String materialBrand;
    private String materialVersion;
    private String meterageUnit;
    private int materialNumber;
    private int budgetOverNumber;
    private int changeNumber;
    private double unitPrice;
    private double totalValue;

    public int getChangeNumber() {
        return changeNumber;
    }

    public String getProjectContractId() {
        return projectContractId;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getMeterialId() {
        return meterialId;
    }

    public String getMaterialName() {
        return materialName;
    }

    public String getMaterialBrand() {
        return materialBrand;
    }

    public String getMaterialVersion() {
        return materialVersion;
    }

    public String getMeterageUnit() {
        return meterageUnit;
    }

    public int getMaterialNumber() {
        return materialNumber;
    }

    public int getBudgetOverNumber() {
        return budgetOverNumber;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    /**
     * Returns the stored total as given; nothing here multiplies unitPrice by materialNumber.
     */
    public double getTotalValue() {
        return totalValue;
    }
}
