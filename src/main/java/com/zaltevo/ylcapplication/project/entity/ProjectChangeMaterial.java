/*
 * Holds one material line of a project change as plain mutable fields and lets Android pass it
 * between components as a Parcelable. Callers fill it through the no-argument constructor and the
 * setters. writeToParcel flattens every field in one fixed order, and the protected Parcel
 * constructor reads them back in that same order. CREATOR is the object the platform uses to
 * rebuild single instances and arrays, so the field list, both parcel methods and CREATOR must
 * change together.
 */
package com.zaltevo.ylcapplication.project.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ProjectChangeMaterial implements Parcelable {

    private String projectChangeId;
    private String budgetMaterialBillId;
    private String contractMaterialBillId;
    private String subsystemNameCn;
    private String materialName;
    private String materialBrand;
    private String materialVersion;
    private String meterageUnit;
    /**
     * Kept as a double, so it goes through writeDouble and readDouble; changing its type means
     * changing both parcel methods in step.
     */
    private double unitPrice;
    private int changeNumber;
    private int visaNumber;
    private String changeReason;
    /**
     * An int rather than a boolean, so any integer value round-trips through the parcel unchanged.
     */
    private int isDebug;
    private String remark;
    private int budgetNumber;
    private int contractMaterialNumber;
    private String id;

    /**
     * Leaves every String null and every number zero until the setters run, so an unset count
     * reads as 0. Null strings survive the parcel round trip because Parcel.writeString accepts
     * null and readString returns it.
     */
    public ProjectChangeMaterial() {
    }

    /**
     * Android finds this object by the exact name CREATOR on a Parcelable class, so renaming or
     * removing it makes unparcelling fail at runtime.
     */
    public static final Creator <ProjectChangeMaterial> CREATOR = new Creator <ProjectChangeMaterial>() {
        @Override
        public ProjectChangeMaterial createFromParcel(Parcel in) {
            return new ProjectChangeMaterial(in);
        }

        @Override
        public ProjectChangeMaterial[] newArray(int size) {
            // Returns an array of the requested size with every slot null, for the platform to
            // fill.
            return new ProjectChangeMaterial[size];
        }
    };

    public String getProjectChangeId() {
        return projectChangeId;
    }

    public void setProjectChangeId(String projectChangeId) {
        this.projectChangeId = projectChangeId;
    }

    public String getBudgetMaterialBillId() {
        return budgetMaterialBillId;
    }

    public void setBudgetMaterialBillId(String budgetMaterialBillId) {
        this.budgetMaterialBillId = budgetMaterialBillId;
    }

    public String getContractMaterialBillId() {
        return contractMaterialBillId;
    }

    public void setContractMaterialBillId(String contractMaterialBillId) {
        this.contractMaterialBillId = contractMaterialBillId;
    }

    public String getSubsystemNameCn() {
        return subsystemNameCn;
    }

    public void setSubsystemNameCn(String subsystemNameCn) {
        this.subsystemNameCn = subsystemNameCn;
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

    public double getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }

    public int getChangeNumber() {
        return changeNumber;
    }

    public void setChangeNumber(int changeNumber) {
        this.changeNumber = changeNumber;
    }

    public int getVisaNumber() {
        return visaNumber;
    }

    public void setVisaNumber(int visaNumber) {
        this.visaNumber = visaNumber;
    }

    public String getChangeReason() {
        return changeReason;
    }

    public void setChangeReason(String changeReason) {
        this.changeReason = changeReason;
    }

    public int getIsDebug() {
        return isDebug;
    }

    public void setIsDebug(int isDebug) {
        this.isDebug = isDebug;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getBudgetNumber() {
        return budgetNumber;
    }

    public void setBudgetNumber(int budgetNumber) {
        this.budgetNumber = budgetNumber;
    }

    public int getContractMaterialNumber() {
        return contractMaterialNumber;
    }

    public void setContractMaterialNumber(int contractMaterialNumber) {
        this.contractMaterialNumber = contractMaterialNumber;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Zero tells the platform that the parcel holds no file descriptors, which matches the fields:
     * every value is a string, a double or an int.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.projectChangeId);
        dest.writeString(this.budgetMaterialBillId);
        dest.writeString(this.contractMaterialBillId);
        dest.writeString(this.subsystemNameCn);
        dest.writeString(this.materialName);
        dest.writeString(this.materialBrand);
        dest.writeString(this.materialVersion);
        dest.writeString(this.meterageUnit);
        dest.writeDouble(this.unitPrice);
        dest.writeInt(this.changeNumber);
        dest.writeInt(this.visaNumber);
        dest.writeString(this.changeReason);
        dest.writeInt(this.isDebug);
        dest.writeString(this.remark);
        dest.writeInt(this.budgetNumber);
        dest.writeInt(this.contractMaterialNumber);
        dest.writeString(this.id);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. It is protected, so code
     * outside the package and subclasses reaches it through CREATOR.createFromParcel.
     */
    protected ProjectChangeMaterial(Parcel in) {
        this.projectChangeId = in.readString();
        this.budgetMaterialBillId = in.readString();
        this.contractMaterialBillId = in.readString();
        this.subsystemNameCn = in.readString();
        this.materialName = in.readString();
        this.materialBrand = in.readString();
        this.materialVersion = in.readString();
        this.meterageUnit = in.readString();
        // The one eight-byte value, sitting between the eight leading strings and the int block;
        // its read must stay at this position or every later value is misread.
        this.unitPrice = in.readDouble();
        this.changeNumber = in.readInt();
        this.visaNumber = in.readInt();
        this.changeReason = in.readString();
        this.isDebug = in.readInt();
        this.remark = in.readString();
        this.budgetNumber = in.readInt();
        this.contractMaterialNumber = in.readInt();
        this.id = in.readString();
    }
}
