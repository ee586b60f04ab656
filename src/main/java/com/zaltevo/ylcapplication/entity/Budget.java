/*
 * Mutable record holding identifiers, material text and integer quantities. Every one of its
 * twenty fields has a matching getter and setter that only read or assign it. Nothing here
 * converts, checks or derives values, so any arithmetic across the counts belongs to callers.
 */
package com.zaltevo.ylcapplication.entity;

public class Budget {
        private String id;
        /**
         * A plain int with no unit stated in this class; it reads 0 until set.
         */
        private int purchaseCycle;
        private String projectId;
        /**
         * Three String fields declared in one statement; each still has its own getter and setter
         * below.
         */
        private String projectBudgetId,budgetBillCode,projectSubsysId;
    /**
     * Counts are primitive ints, so an unset count reads as 0 and cannot be told apart from a real
     * zero.
     */
    private int budgetNumber,budgetChangeNumber,contractChangeNumber;
    private int applyPurchaseOverNumber;
    private String materialBrand;
    private String materialVersion;
    private String meterageUnit;
    private String materialId;
    private String materialName;
    private String contractMaterialBillId;
    private String remark;
    /**
     * An int rather than a boolean; the class puts no range on it, so any integer set is returned
     * as is.
     */
    private int isDebug;
    private int contractMaterialNumber;
    /**
     * Like the other counts, this reads 0 until set, since no constructor assigns anything.
     */
    private int signInNumber;

    /**
     * Getters return the field as stored, and setters overwrite it with no validation, so negative
     * or zero counts pass through unchanged.
     */
    public int getPurchaseCycle() {
        return purchaseCycle;
    }

    public void setPurchaseCycle(int purchaseCycle) {
        this.purchaseCycle = purchaseCycle;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getProjectBudgetId() {
        return projectBudgetId;
    }

    public void setProjectBudgetId(String projectBudgetId) {
        this.projectBudgetId = projectBudgetId;
    }

    public String getProjectSubsysId() {
        return projectSubsysId;
    }

    public void setProjectSubsysId(String projectSubsysId) {
        this.projectSubsysId = projectSubsysId;
    }

    public String getBudgetBillCode() {
        return budgetBillCode;
    }

    public void setBudgetBillCode(String budgetBillCode) {
        this.budgetBillCode = budgetBillCode;
    }

    public String getMaterialId() {
        return materialId;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    public String getContractMaterialBillId() {
        return contractMaterialBillId;
    }

    public void setContractMaterialBillId(String contractMaterialBillId) {
        this.contractMaterialBillId = contractMaterialBillId;
    }


    public int getBudgetNumber() {
        return budgetNumber;
    }

    public void setBudgetNumber(int budgetNumber) {
        this.budgetNumber = budgetNumber;
    }

    public int getBudgetChangeNumber() {
        return budgetChangeNumber;
    }

    public void setBudgetChangeNumber(int budgetChangeNumber) {
        this.budgetChangeNumber = budgetChangeNumber;
    }

    public int getContractChangeNumber() {
        return contractChangeNumber;
    }

    public void setContractChangeNumber(int contractChangeNumber) {
        this.contractChangeNumber = contractChangeNumber;
    }

    public int getApplyPurchaseOverNumber() {
        return applyPurchaseOverNumber;
    }

    public void setApplyPurchaseOverNumber(int applyPurchaseOverNumber) {
        this.applyPurchaseOverNumber = applyPurchaseOverNumber;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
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

    public int getIsDebug() {
        return isDebug;
    }

    public void setIsDebug(int isDebug) {
        this.isDebug = isDebug;
    }

    public int getContractMaterialNumber() {
        return contractMaterialNumber;
    }

    public void setContractMaterialNumber(int contractMaterialNumber) {
        this.contractMaterialNumber = contractMaterialNumber;
    }

    public int getSignInNumber() {
        return signInNumber;
    }

    public void setSignInNumber(int signInNumber) {
        this.signInNumber = signInNumber;
    }

    /**
     * The id accessors come last although the field is declared first; member order has no effect
     * in Java.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
