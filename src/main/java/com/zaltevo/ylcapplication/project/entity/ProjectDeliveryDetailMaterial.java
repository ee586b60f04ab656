/*
 * Carries one material line of a delivery detail record and does nothing beyond field access. It
 * implements no interface, so unlike the sibling delivery material class it cannot be parcelled.
 * Every field starts as null or zero and changes only through the setters, and nothing here checks
 * or relates the counts.
 */
package com.zaltevo.ylcapplication.project.entity;

public class ProjectDeliveryDetailMaterial {
    private String projectName;
    private String projectId;
    private String sendId;
    private String materialId;
    private String sendMaterialCode;
    private String applyPurchaseBillId;
    private int sendNumber;

    /**
     * Stored separately from purchaseApplyNumber below; the two counts are independent, and no
     * method compares or derives one from the other.
     */
    private int beforePurchaseApplyNumber;

    private String materialName;
    private String materialBrand;
    private String materialVersion;
    private String meterageUnit;

    private int purchaseApplyNumber;
    private int sendOverNumber;
    /**
     * Independent of sendNumber and sendOverNumber; no method here enforces an order or a limit
     * among these counts, so negative values or overcounts are stored exactly as given.
     */
    private int singInOverNumber;

    private String id;

    /**
     * Kept as a String rather than a date type, so whatever format arrives is stored verbatim. The
     * class declares a getter for it but no setter, so it stays null unless something outside the
     * declared methods assigns it.
     */
    private String estimateArrivalDate;

    /**
     * Leaves every String null and every int zero, so an unset count reads as 0 rather than
     * signalling that it is absent.
     */
    public ProjectDeliveryDetailMaterial() {
    }

    public String getEstimateArrivalDate() {
        return estimateArrivalDate;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getSendId() {
        return sendId;
    }

    public void setSendId(String sendId) {
        this.sendId = sendId;
    }

    public String getMaterialId() {
        return materialId;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    public String getSendMaterialCode() {
        return sendMaterialCode;
    }

    /**
     * The parameter is named sendMaterialBillCode, but its value goes into sendMaterialCode, the
     * field the getter returns.
     */
    public void setSendMaterialCode(String sendMaterialBillCode) {
        this.sendMaterialCode = sendMaterialBillCode;
    }

    public String getApplyPurchaseBillId() {
        return applyPurchaseBillId;
    }

    public void setApplyPurchaseBillId(String applyPurchaseBillId) {
        this.applyPurchaseBillId = applyPurchaseBillId;
    }

    public int getSendNumber() {
        return sendNumber;
    }

    public void setSendNumber(int sendNumber) {
        this.sendNumber = sendNumber;
    }

    public int getSingInOverNumber() {
        return singInOverNumber;
    }

    public void setSingInOverNumber(int singInOverNumber) {
        this.singInOverNumber = singInOverNumber;
    }

    public int getBeforePurchaseApplyNumber() {
        return beforePurchaseApplyNumber;
    }

    public void setBeforePurchaseApplyNumber(int beforePurchaseApplyNumber) {
        this.beforePurchaseApplyNumber = beforePurchaseApplyNumber;
    }

    public String getMaterialName() {
        return materialName;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    public String getMaterialBrand() {
        return materialBrand;
    }

    public void setMaterialBrand(String materialBrand) {
        this.materialBrand = materialBrand;
    }

    public String getMaterialVersion() {
        return materialVersion;
    }

    public void setMaterialVersion(String materialVersion) {
        this.materialVersion = materialVersion;
    }

    public String getMeterageUnit() {
        return meterageUnit;
    }

    public void setMeterageUnit(String meterageUnit) {
        this.meterageUnit = meterageUnit;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public int getPurchaseApplyNumber() {
        return purchaseApplyNumber;
    }

    public void setPurchaseApplyNumber(int purchaseApplyNumber) {
        this.purchaseApplyNumber = purchaseApplyNumber;
    }

    public int getSendOverNumber() {
        return sendOverNumber;
    }

    public void setSendOverNumber(int sendOverNumber) {
        this.sendOverNumber = sendOverNumber;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
