/*
 * Holds one material's row of stage counts, from budget through purchase, shipment, arrival,
 * inspection and install, together with strings that identify and describe the material. It has no
 * behavior beyond getters and setters. Unlike the install and invoice types, it does not implement
 * Parcelable, so it cannot be written into a Parcel as it stands.
 */
package com.zaltevo.ylcapplication.project.entity;

public class ProjectInventory {

    /**
     * materialId : 材料id
     * materialName : 材料名称
     * materialBrand : 品牌
     * materialVersion : 型号
     * meterageUnit : 单位
     * isDebug : 是否为调试品
     * budgetNumber : 预算数量
     * applyPurchaseOverNumber : 采购数量
     * sendOverNumber : 发货数量
     * signInOverNumber : 到货数量
     * inspectionOverNumber : 验收数量
     * installDeviceOverNumber : 安装数量
     */

    private String materialId;
    private String materialName;
    private String materialBrand;
    private String materialVersion;
    private String meterageUnit;
    /**
     * A numeric flag rather than a boolean. No mapping from its values to true or false happens
     * here, so callers compare the number themselves.
     */
    private int isDebug;
    /**
     * All counts default to 0 and are set independently; nothing here keeps, for example,
     * installDeviceOverNumber at or below signInOverNumber.
     */
    private int budgetNumber;
    private int applyPurchaseOverNumber;
    private int sendOverNumber;
    private int signInOverNumber;
    private int inspectionOverNumber;
    private int installDeviceOverNumber;

    public String getMaterialId() {
        return materialId;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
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

    public int getBudgetNumber() {
        return budgetNumber;
    }

    public void setBudgetNumber(int budgetNumber) {
        this.budgetNumber = budgetNumber;
    }

    public int getApplyPurchaseOverNumber() {
        return applyPurchaseOverNumber;
    }

    public void setApplyPurchaseOverNumber(int applyPurchaseOverNumber) {
        this.applyPurchaseOverNumber = applyPurchaseOverNumber;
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

    public int getInspectionOverNumber() {
        return inspectionOverNumber;
    }

    public void setInspectionOverNumber(int inspectionOverNumber) {
        this.inspectionOverNumber = inspectionOverNumber;
    }

    public int getInstallDeviceOverNumber() {
        return installDeviceOverNumber;
    }

    public void setInstallDeviceOverNumber(int installDeviceOverNumber) {
        this.installDeviceOverNumber = installDeviceOverNumber;
    }
}
