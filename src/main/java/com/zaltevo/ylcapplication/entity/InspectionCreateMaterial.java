/*
 * Holds one material line with its bill, project and quantity counts plus two boolean flags, and
 * moves it between Android components as a Parcelable. writeToParcel and the Parcel constructor
 * handle the same 21 fields in one fixed sequence, and CREATOR hands that constructor to the
 * framework when a parcel is unpacked. Every other member is a plain getter or setter over a
 * private field. Instances are filled either by setters after the no-argument constructor or from
 * a parcel, and stay mutable afterwards.
 */
package com.zaltevo.ylcapplication.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class InspectionCreateMaterial implements Parcelable {
    private String budgetSubsysId;
    private String materialId;
    private String applymaterialBillId;
    private String signBillCode;
    private String materialName;
    private String materialBrand;
    private String materialVersion;
    private String meterageUnit;
    private int thisInpectionNum;
    private int inspectionNumber;
    private String remark;

    private String id;
    private String projectId;
    private String signId;
    /**
     * These five counts, like thisInpectionNum and inspectionNumber, are plain ints with no range
     * checks. They default to 0, so an unset count and a real zero look the same, and negative
     * values are accepted as given.
     */
    private int purchaseApplyNumber;
    private int purchaseNumber;
    private int signOverNumber;
    private int updateBeforeSignNumber;
    private int signInNumber;//签收数
    /**
     * Parceled as a single byte, 1 for true and 0 for false, and restored as true for any non-zero
     * byte.
     */
    private boolean isCheck;

    public String getBudgetSubsysId() {
        return budgetSubsysId;
    }

    public void setBudgetSubsysId(String budgetSubsysId) {
        this.budgetSubsysId = budgetSubsysId;
    }

    public String getMaterialId() {
        return materialId;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    public int getSignInNumber() {
        return signInNumber;
    }

    public void setSignInNumber(int signInNumber) {
        this.signInNumber = signInNumber;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public int getThisInpectionNum() {
        return thisInpectionNum;
    }

    public void setThisInpectionNum(int thisInpectionNum) {
        this.thisInpectionNum = thisInpectionNum;
    }

    public boolean isAdd() {
        return isAdd;
    }

    public void setAdd(boolean add) {
        isAdd = add;
    }

    /**
     * Declared after its accessors but still part of the parcel: it is written and read as one
     * byte right after thisInpectionNum.
     */
    private boolean isAdd;

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getSignId() {
        return signId;
    }

    public void setSignId(String signId) {
        this.signId = signId;
    }

    public String getApplymaterialBillId() {
        return applymaterialBillId;
    }

    public void setApplymaterialBillId(String applymaterialBillId) {
        this.applymaterialBillId = applymaterialBillId;
    }

    public String getSignBillCode() {
        return signBillCode;
    }

    public void setSignBillCode(String signBillCode) {
        this.signBillCode = signBillCode;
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

    public String getMeteragelUnit() {
        return meterageUnit;
    }

    public void setMeteragelUnit(String meterageUnit) {
        this.meterageUnit = meterageUnit;
    }

    public int getInspectionNumber() {
        return inspectionNumber;
    }

    public void setInspectionNumber(int inspectionNumber) {
        this.inspectionNumber = inspectionNumber;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getPurchaseApplyNumber() {
        return purchaseApplyNumber;
    }

    public void setPurchaseApplyNumber(int purchaseApplyNumber) {
        this.purchaseApplyNumber = purchaseApplyNumber;
    }

    public int getPurchaseNumber() {
        return purchaseNumber;
    }

    public void setPurchaseNumber(int purchaseNumber) {
        this.purchaseNumber = purchaseNumber;
    }

    public int getSignOverNumber() {
        return signOverNumber;
    }

    public void setSignOverNumber(int signOverNumber) {
        this.signOverNumber = signOverNumber;
    }

    public int getUpdateBeforeSignNumber() {
        return updateBeforeSignNumber;
    }

    public void setUpdateBeforeSignNumber(int updateBeforeSignNumber) {
        this.updateBeforeSignNumber = updateBeforeSignNumber;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.projectId);
        dest.writeString(this.signId);
        dest.writeString(this.applymaterialBillId);
        dest.writeString(this.signBillCode);
        dest.writeString(this.materialName);
        dest.writeString(this.materialBrand);
        dest.writeString(this.materialVersion);
        dest.writeString(this.meterageUnit);
        dest.writeInt(this.signInNumber);
        dest.writeInt(this.inspectionNumber);
        dest.writeString(this.remark);
        dest.writeInt(this.purchaseApplyNumber);
        dest.writeInt(this.purchaseNumber);
        dest.writeInt(this.signOverNumber);
        dest.writeInt(this.updateBeforeSignNumber);
        dest.writeString(this.id);
        dest.writeByte(this.isCheck ? (byte) 1 : (byte) 0);
        dest.writeInt(this.thisInpectionNum);
        dest.writeByte(this.isAdd ? (byte) 1 : (byte) 0);
        dest.writeString(this.materialId);
        dest.writeString(this.budgetSubsysId);
    }

    /**
     * Used when building an instance through setters. All strings start null, all counts 0 and
     * both flags false.
     */
    public InspectionCreateMaterial() {
    }

    /**
     * Rebuilds an instance from a parcel produced by writeToParcel, reading the same 21 values in
     * the same order. Being protected, it is reached from outside the package and subclasses only
     * through CREATOR.
     */
    protected InspectionCreateMaterial(Parcel in) {
        this.projectId = in.readString();
        this.signId = in.readString();
        this.applymaterialBillId = in.readString();
        this.signBillCode = in.readString();
        this.materialName = in.readString();
        this.materialBrand = in.readString();
        this.materialVersion = in.readString();
        this.meterageUnit = in.readString();
        this.signInNumber = in.readInt();
        this.inspectionNumber = in.readInt();
        this.remark = in.readString();
        this.purchaseApplyNumber = in.readInt();
        this.purchaseNumber = in.readInt();
        this.signOverNumber = in.readInt();
        this.updateBeforeSignNumber = in.readInt();
        this.id = in.readString();
        this.isCheck = in.readByte() != 0;
        this.thisInpectionNum = in.readInt();
        this.isAdd = in.readByte() != 0;
        this.materialId = in.readString();
        this.budgetSubsysId = in.readString();
    }

    /**
     * The framework looks up this static field by name to unparcel instances. newArray supplies
     * correctly typed arrays when an array of this class is parceled.
     */
    public static final Parcelable.Creator<InspectionCreateMaterial> CREATOR = new Parcelable.Creator<InspectionCreateMaterial>() {
        @Override
        public InspectionCreateMaterial createFromParcel(Parcel source) {
            return new InspectionCreateMaterial(source);
        }

        @Override
        public InspectionCreateMaterial[] newArray(int size) {
            return new InspectionCreateMaterial[size];
        }
    };
}
