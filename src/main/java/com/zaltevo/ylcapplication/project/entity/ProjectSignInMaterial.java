/*
 * Describes one material line within a sign-in. It holds ids that tie the line to a project,
 * budget item and apply and send bills, descriptive text such as name, brand and unit, and several
 * quantities. Besides the fields listed in the header note it keeps two more, a selection flag and
 * a signable quantity, and both are parcelled so they survive passing between Android components.
 * All accessors only store or return values; none of the quantities is checked or computed here.
 * writeToParcel and the protected Parcel constructor share a fixed order of twenty-two values, and
 * ProjectSignIn nests lists of this type through CREATOR.
 */
package com.zaltevo.ylcapplication.project.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ProjectSignInMaterial implements Parcelable{

    /**
     * projectId : 项目Id
     * materialId : 物料Id
     * budgetSubsysId : 预算分项Id
     * applyMaterialBillId : 申请单Id
     * sendMaterialBillId : 发货单id
     * signInNumber : 申请物料的签收数量
     * remark : 备注
     * operateType : 操作类型  1新增一条签收
     * signInBillCode : 签收单code
     * signInId : 签收单编号Id
     * bindingOverNumber : 绑定之前已签收数量
     * materialName : 物料名称
     * materialBrand : 物料品牌
     * materialVersion : 物料型号
     * meterageUnit : 计量单位
     * purchaseApplyNumber : 采购数量
     * sendOverNumber : 发货完成数量
     * signInOverNumber : 签收完成数量
     * sendNumber : 发货单发货数量
     * id : 物料申请编号id
     */

    private String projectId;
    private String materialId;
    private String budgetSubsysId;
    private String applyMaterialBillId;
    private String sendMaterialBillId;
    /**
     * Quantities are plain ints with no range check, so zero or negative values pass through the
     * setters and the parcel unchanged.
     */
    private int signInNumber;
    private String remark;
    private int operateType;
    private String signInBillCode;
    private String signInId;
    private int bindingOverNumber;
    private String materialName;
    private String materialBrand;
    private String materialVersion;
    private String meterageUnit;
    private int purchaseApplyNumber;
    private int sendOverNumber;
    private int signInOverNumber;
    private int sendNumber;
    private String id;
    /**
     * With the getter named isCheck and the setter named setCheck, JavaBeans naming treats this as
     * a property called check rather than isCheck.
     */
    private boolean isCheck;//是否选中
    /**
     * Nothing in this class derives this value from sendNumber or bindingOverNumber. It stays 0
     * until setCanSignInNum is called, whatever those fields hold.
     */
    private int canSignInNum;//可签收数量= 发货数量- 签收绑定完成数量

    public int getSendNumber() {
        return sendNumber;
    }

    public void setSendNumber(int sendNumber) {
        this.sendNumber = sendNumber;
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

    public String getBudgetSubsysId() {
        return budgetSubsysId;
    }

    public void setBudgetSubsysId(String budgetSubsysId) {
        this.budgetSubsysId = budgetSubsysId;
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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getOperateType() {
        return operateType;
    }

    public void setOperateType(int operateType) {
        this.operateType = operateType;
    }

    public String getSignInBillCode() {
        return signInBillCode;
    }

    public void setSignInBillCode(String signInBillCode) {
        this.signInBillCode = signInBillCode;
    }

    public String getSignInId() {
        return signInId;
    }

    public void setSignInId(String signInId) {
        this.signInId = signInId;
    }

    public int getBindingOverNumber() {
        return bindingOverNumber;
    }

    public void setBindingOverNumber(int bindingOverNumber) {
        this.bindingOverNumber = bindingOverNumber;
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

    public int getSignInOverNumber() {
        return signInOverNumber;
    }

    public void setSignInOverNumber(int signInOverNumber) {
        this.signInOverNumber = signInOverNumber;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isCheck() {
        return isCheck;
    }

    /**
     * Writes the field directly; the parameter name differs from the field, so no this qualifier
     * is needed.
     */
    public void setCheck(boolean check) {
        isCheck = check;
    }

    public int getCanSignInNum() {
        return canSignInNum;
    }

    public void setCanSignInNum(int canSignInNum) {
        this.canSignInNum = canSignInNum;
    }

    public ProjectSignInMaterial() {
    }

    /**
     * The last two writes carry the selection flag and the signable quantity, so a line's
     * selection state survives the round trip along with the server data.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.projectId);
        dest.writeString(this.materialId);
        dest.writeString(this.budgetSubsysId);
        dest.writeString(this.applyMaterialBillId);
        dest.writeString(this.sendMaterialBillId);
        dest.writeInt(this.signInNumber);
        dest.writeString(this.remark);
        dest.writeInt(this.operateType);
        dest.writeString(this.signInBillCode);
        dest.writeString(this.signInId);
        dest.writeInt(this.bindingOverNumber);
        dest.writeString(this.materialName);
        dest.writeString(this.materialBrand);
        dest.writeString(this.materialVersion);
        dest.writeString(this.meterageUnit);
        dest.writeInt(this.purchaseApplyNumber);
        dest.writeInt(this.sendOverNumber);
        dest.writeInt(this.signInOverNumber);
        // sendNumber is written after signInOverNumber even though its accessors come first in the
        // class. The reader follows this write order, not declaration order.
        dest.writeInt(this.sendNumber);
        dest.writeString(this.id);
        // The flag is stored as a single byte, 1 for true and 0 for false.
        dest.writeByte(this.isCheck ? (byte) 1 : (byte) 0);
        dest.writeInt(this.canSignInNum);
    }

    /**
     * Reads each value in the order writeToParcel wrote it. ProjectSignIn reaches this constructor
     * through CREATOR once for each element of its material list.
     */
    protected ProjectSignInMaterial(Parcel in) {
        this.projectId = in.readString();
        this.materialId = in.readString();
        this.budgetSubsysId = in.readString();
        this.applyMaterialBillId = in.readString();
        this.sendMaterialBillId = in.readString();
        this.signInNumber = in.readInt();
        this.remark = in.readString();
        this.operateType = in.readInt();
        this.signInBillCode = in.readString();
        this.signInId = in.readString();
        this.bindingOverNumber = in.readInt();
        this.materialName = in.readString();
        this.materialBrand = in.readString();
        this.materialVersion = in.readString();
        this.meterageUnit = in.readString();
        this.purchaseApplyNumber = in.readInt();
        this.sendOverNumber = in.readInt();
        this.signInOverNumber = in.readInt();
        this.sendNumber = in.readInt();
        this.id = in.readString();
        // Any nonzero byte reads back as true, so only a written 0 restores false.
        this.isCheck = in.readByte() != 0;
        this.canSignInNum = in.readInt();
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by Android when unparcelling a single material and by createTypedArrayList in
     * ProjectSignIn for lists. newArray returns an all-null array of the requested size.
     */
    public static final Creator<ProjectSignInMaterial> CREATOR = new Creator<ProjectSignInMaterial>() {
        @Override
        public ProjectSignInMaterial createFromParcel(Parcel source) {
            return new ProjectSignInMaterial(source);
        }

        @Override
        public ProjectSignInMaterial[] newArray(int size) {
            return new ProjectSignInMaterial[size];
        }
    };
}
