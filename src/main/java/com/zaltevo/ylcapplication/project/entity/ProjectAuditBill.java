/*
 * Describes one material row of a project audit, read through getters only, with quantities held
 * as int and prices and amounts as boxed Double. No method here assigns a field, so a
 * default-constructed row returns 0 for every count and null for every price or amount.
 */
package com.zaltevo.ylcapplication.project.entity;

public class ProjectAuditBill {

    private String id;
    private String materialName;
    private String materialBrand;
    private String materialVersion;
    private String meterageUnit;
    private int contractNumber;
    private int inspectionNumber;
    private int purchaseApplyNumber;
    private int submitAuditNumber;
    /**
     * Boxed Double, unlike the int counts, so it can be null; unboxing a null here into a double
     * throws NullPointerException.
     */
    private Double submitAuditUnitPrice;
    private Double submitAuditMoney;
    private int ratifiedNumber;
    private Double ratifiedUnitPrice;
    private Double ratifiedMoney;

    public String getId() {
        return id;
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

    public int getContractNumber() {
        return contractNumber;
    }

    public int getInspectionNumber() {
        return inspectionNumber;
    }

    public int getPurchaseApplyNumber() {
        return purchaseApplyNumber;
    }

    public int getSubmitAuditNumber() {
        return submitAuditNumber;
    }

    public Double getSubmitAuditUnitPrice() {
        return submitAuditUnitPrice;
    }

    public Double getSubmitAuditMoney() {
        return submitAuditMoney;
    }

    public int getRatifiedNumber() {
        return ratifiedNumber;
    }

    public Double getRatifiedUnitPrice() {
        return ratifiedUnitPrice;
    }

    public Double getRatifiedMoney() {
        return ratifiedMoney;
    }
}
