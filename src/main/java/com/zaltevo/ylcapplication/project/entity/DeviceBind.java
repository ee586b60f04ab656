/*
 * Holds one record tying a material to a project, with the material's name, brand and version, its
 * creator and a plain QR code string. It is a mutable bean with no logic beyond field access. Most
 * fields have a getter and a setter. budgetSubsysId, signInNumber and bindingOverNumber have only
 * getters, so code using this class can read them but cannot assign them through it.
 */
package com.zaltevo.ylcapplication.project.entity;

public class DeviceBind {
    private String id;
    private String projectId;
    private String materialId;
    private String materialName;
    private String materialBrand;
    private String materialVersion;
    /**
     * Stored as a plain int, not a date type; nothing here fixes its unit, and an unset value
     * reads as 0.
     */
    private int expirationDate;
    private String creationName;
    private String budgetSubsysId;
    /**
     * Both counters are primitive ints, so an absent value reads as 0 and cannot be told apart
     * from a real zero.
     */
    private int signInNumber;
    private int bindingOverNumber;
    private String qrPlainCode;

    public String getBudgetSubsysId() {
        return budgetSubsysId;
    }

    public String getQrPlainCode() {
        return qrPlainCode;
    }

    public void setQrPlainCode(String qrPlainCode) {
        this.qrPlainCode = qrPlainCode;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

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

    public int getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(int expirationDate) {
        this.expirationDate = expirationDate;
    }

    public String getCreationName() {
        return creationName;
    }

    public void setCreationName(String creationName) {
        this.creationName = creationName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getSignInNumber() {
        return signInNumber;
    }

    public int getBindingOverNumber() {
        return bindingOverNumber;
    }
}
