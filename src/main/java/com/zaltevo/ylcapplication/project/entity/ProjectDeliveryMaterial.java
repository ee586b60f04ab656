/*
 * Represents one delivered material line that can be signed in. It combines server-style
 * identifiers and counts with a selection flag, a remark and a displayed still-signable count, and
 * carries all of them between Android components as a Parcelable. Instances are built with the
 * no-argument constructor and the setters. writeToParcel writes the twenty fields in one fixed
 * order, the protected Parcel constructor reads them back in that order, and CREATOR is the entry
 * point the platform uses. Because the selection flag and the displayed count travel in the parcel
 * too, a checked row and an edited count survive a parcel round trip.
 */
package com.zaltevo.ylcapplication.project.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ProjectDeliveryMaterial implements Parcelable {

    private String projectId;
    private String sendId;
    private String projectSubsysId;
    private String materialId;
    private String sendMaterialCode;
    private String applyPurchaseBillId;
    private int sendNumber;
    private int singInOverNumber;
    private int beforePurchaseApplyNumber;
    private String materialName;
    private String materialBrand;
    private String materialVersion;
    private String meterageUnit;

    private int purchaseApplyNumber;
    private int sendOverNumber;
    private String id;
    /**
     * Parcelled right after id and just before the flag byte. It is a separate value from
     * canSignInNumber, and nothing here derives one from the other.
     */
    private int signInNumber;

    /* 需要在客户端处理的字段 */
    /**
     * 是否选中
     */
    private boolean isCheck;

    /**
     * Written to the parcel between the flag byte and canSignInNumber, so moving it means making
     * the same move in both parcel methods.
     */
    private String remark;

    /**
     * 界面展示出来的还可签收的数量
     */
    private int canSignInNumber;

    /**
     * Starts with isCheck false, canSignInNumber zero and every string null, so a new row is
     * unselected until setCheck runs.
     */
    public ProjectDeliveryMaterial() {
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

    public String getProjectSubsysId() {
        return projectSubsysId;
    }

    public void setProjectSubsysId(String projectSubsysId) {
        this.projectSubsysId = projectSubsysId;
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

    public int getSignInNumber() {
        return signInNumber;
    }

    public void setSignInNumber(int signInNumber) {
        this.signInNumber = signInNumber;
    }

    /**
     * Because the getter is named isCheck, the JavaBeans property name derived from it is check,
     * which matches setCheck below.
     */
    public boolean isCheck() {
        return isCheck;
    }

    /**
     * Needs no this. prefix, because the parameter is named check and so does not shadow the field
     * isCheck.
     */
    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getCanSignInNumber() {
        return canSignInNumber;
    }

    public void setCanSignInNumber(int canSignInNumber) {
        this.canSignInNumber = canSignInNumber;
    }

    /**
     * Zero tells the platform that no file descriptors are inside; all twenty values are strings,
     * ints or a single byte.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.projectId);
        dest.writeString(this.sendId);
        dest.writeString(this.projectSubsysId);
        dest.writeString(this.materialId);
        dest.writeString(this.sendMaterialCode);
        dest.writeString(this.applyPurchaseBillId);
        dest.writeInt(this.sendNumber);
        dest.writeInt(this.singInOverNumber);
        dest.writeInt(this.beforePurchaseApplyNumber);
        dest.writeString(this.materialName);
        dest.writeString(this.materialBrand);
        dest.writeString(this.materialVersion);
        dest.writeString(this.meterageUnit);
        dest.writeInt(this.purchaseApplyNumber);
        dest.writeInt(this.sendOverNumber);
        dest.writeString(this.id);
        dest.writeInt(this.signInNumber);
        // The flag is stored as one byte, 1 for true and 0 for false, and the constructor turns it
        // back into a boolean.
        dest.writeByte(this.isCheck ? (byte) 1 : (byte) 0);
        dest.writeString(this.remark);
        dest.writeInt(this.canSignInNumber);
    }

    /**
     * Mirrors writeToParcel field for field. Any field added to the class must be written and read
     * at the same position in both methods, or every later value shifts.
     */
    protected ProjectDeliveryMaterial(Parcel in) {
        this.projectId = in.readString();
        this.sendId = in.readString();
        this.projectSubsysId = in.readString();
        this.materialId = in.readString();
        this.sendMaterialCode = in.readString();
        this.applyPurchaseBillId = in.readString();
        this.sendNumber = in.readInt();
        this.singInOverNumber = in.readInt();
        this.beforePurchaseApplyNumber = in.readInt();
        this.materialName = in.readString();
        this.materialBrand = in.readString();
        this.materialVersion = in.readString();
        this.meterageUnit = in.readString();
        this.purchaseApplyNumber = in.readInt();
        this.sendOverNumber = in.readInt();
        this.id = in.readString();
        this.signInNumber = in.readInt();
        // Any nonzero byte counts as checked, so the 1 written for true restores true and the 0
        // restores false.
        this.isCheck = in.readByte() != 0;
        this.remark = in.readString();
        this.canSignInNumber = in.readInt();
    }

    /**
     * Declared after the constructor it calls, which Java allows because the anonymous class body
     * runs only when createFromParcel is invoked.
     */
    public static final Creator <ProjectDeliveryMaterial> CREATOR = new Creator <ProjectDeliveryMaterial>() {
        @Override
        public ProjectDeliveryMaterial createFromParcel(Parcel source) {
            return new ProjectDeliveryMaterial(source);
        }

        @Override
        public ProjectDeliveryMaterial[] newArray(int size) {
            // Returns an array whose slots are all null, for the platform to populate.
            return new ProjectDeliveryMaterial[size];
        }
    };
}
