/*
 * Stores one material record for a project. It holds identifiers for a sign-in, its bill code, a
 * budget subsystem, a material and the apply and send bills, plus several counts and material
 * descriptors. It is plain mutable state with a no-argument constructor and a getter and setter
 * for each field. It implements no Parcelable, so it cannot be parcelled like the sibling material
 * classes, and nothing here validates or relates the values.
 */
package com.zaltevo.ylcapplication.project.entity;

public class ProjectDeviceInfo {

    private String id;
    private String projectId;
    private String signInBillCode;
    private String budgetSubsysId;
    private String signInId;
    private String materialId;
    private String applyMaterialBillId;
    private String sendMaterialBillId;
    /**
     * signInNumber and bindingOverNumber are independent ints. No method here checks that one
     * stays within the other, so any values, including negatives, are kept as set.
     */
    private int signInNumber;
    private int bindingOverNumber;
    private String remark;
    private String materialName;
    private String materialBrand;
    private String materialVersion;
    private String meterageUnit;
    /**
     * Stored as an int rather than a boolean, so the class keeps whatever integer it is given.
     */
    private int isDebug;
    private int purchaseApplyNumber;
    private int sendOverNumber;
    /**
     * Kept alongside purchaseApplyNumber and sendOverNumber as three separate counts, none of
     * which is computed from another here.
     */
    private int signInOverNumber;

    /**
     * Leaves the strings null and the ints zero, so an unset count reads as 0 rather than
     * signalling that it is absent.
     */
    public ProjectDeviceInfo() {
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getSignInBillCode() {
        return signInBillCode;
    }

    public void setSignInBillCode(String signInBillCode) {
        this.signInBillCode = signInBillCode;
    }

    public String getBudgetSubsysId() {
        return budgetSubsysId;
    }

    public void setBudgetSubsysId(String budgetSubsysId) {
        this.budgetSubsysId = budgetSubsysId;
    }

    public String getSignInId() {
        return signInId;
    }

    public void setSignInId(String signInId) {
        this.signInId = signInId;
    }

    public String getMaterialId() {
        return materialId;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    public String getApplyMaterialBillId() {
        return applyMaterialBillId;
    }

    public void setApplyMaterialBillId(String applyMaterialBillId) {
        this.applyMaterialBillId = applyMaterialBillId;
    }

    public String getSendMaterialBillId() {
        return sendMaterialBillId;
    }

    public void setSendMaterialBillId(String sendMaterialBillId) {
        this.sendMaterialBillId = sendMaterialBillId;
    }

    public int getSignInNumber() {
        return signInNumber;
    }

    public void setSignInNumber(int signInNumber) {
        this.signInNumber = signInNumber;
    }

    public int getBindingOverNumber() {
        return bindingOverNumber;
    }

    public void setBindingOverNumber(int bindingOverNumber) {
        this.bindingOverNumber = bindingOverNumber;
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

    public int getSignInOverNumber() {
        return signInOverNumber;
    }

    public void setSignInOverNumber(int signInOverNumber) {
        this.signInOverNumber = signInOverNumber;
    }

    /**
     * id is declared first but its accessors come last. The order has no effect here, because the
     * class has no parcel or other positional serialization.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }


}
