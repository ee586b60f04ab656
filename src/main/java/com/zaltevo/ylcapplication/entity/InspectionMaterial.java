/*
 * Plain mutable holder for one material's inspection figures: identifiers linking it to an
 * inspection and a sign bill, the material's name, brand, version and unit, and four integer
 * counts. It has no behavior beyond getters and setters and does no parceling. No rule ties the
 * counts together, so any consistency between signNumber, inspectionNumber, totalInspectionNumber
 * and beforeInspectionNumber must be kept by whoever fills it.
 */
package com.zaltevo.ylcapplication.entity;

public class InspectionMaterial {
    private String id;
    private String inspectionManageId;
    private String materialName;
    private String materialBrand;
    private String materialVersion;
    private String meterageUnit;
    /**
     * The four int counts default to 0 when never set, so a zero cannot be told apart from a
     * missing value. None of the setters rejects negative numbers.
     */
    private int signNumber;
    private int inspectionNumber;
    private int totalInspectionNumber;
    private int beforeInspectionNumber;
    /**
     * Links the material to a sign bill. It is a plain String that stays null until setSignBillId
     * is called.
     */
    private String signBillId;

    public String getSignBillId() {
        return signBillId;
    }

    public void setSignBillId(String signBillId) {
        this.signBillId = signBillId;
    }

    public String getInspectionManageId() {
        return inspectionManageId;
    }

    public void setInspectionManageId(String inspectionManageId) {
        this.inspectionManageId = inspectionManageId;
    }

    public int getSignNumber() {
        return signNumber;
    }

    public void setSignNumber(int signNumber) {
        this.signNumber = signNumber;
    }

    public int getInspectionNumber() {
        return inspectionNumber;
    }

    public void setInspectionNumber(int inspectionNumber) {
        this.inspectionNumber = inspectionNumber;
    }

    public int getTotalInspectionNumber() {
        return totalInspectionNumber;
    }

    public void setTotalInspectionNumber(int totalInspectionNumber) {
        this.totalInspectionNumber = totalInspectionNumber;
    }

    public int getBeforeInspectionNumber() {
        return beforeInspectionNumber;
    }

    public void setBeforeInspectionNumber(int beforeInspectionNumber) {
        this.beforeInspectionNumber = beforeInspectionNumber;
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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
