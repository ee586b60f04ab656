/*
 * Carries one material line of a purchase request between Android components. Setters and getters
 * hold project, subsystem, contract and BOM identifiers together with plan, change, remaining and
 * requested quantities, and the Parcelable half flattens these values into a Parcel and rebuilds
 * them. writeToParcel and the Parcel constructor walk the same 26 fields in the same order,
 * because a Parcel stores values by position with no names. Android looks up the CREATOR field to
 * call that constructor, and newArray sizes typed arrays for lists of these objects. Only sendDate
 * stays outside that round trip.
 */
package com.zaltevo.ylcapplication.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Mutable; every setter assigns directly with no range or null check, so negative counts or null
 * identifiers pass through and are parceled as they are.
 */
public class MaterialCreate implements Parcelable {
    private String projectId;//项目ID
    private String projectSubsysId;//项目分系统ID
    private String contractMaterialBillId;//合同物料表ID
    private String budgetBillCode;//项目BOMID
    private String materialName;//物料名称
    private String materialBrand;//物料品牌
    private String materialVersion;//物料型号
    private String meterageUnit;//单位
    /**
     * Counts are plain int, so an unset count reads 0, and after parceling it looks the same as an
     * explicit zero.
     */
    private int budgetNumber;//BOM计划数量
    private int changeNumber;//变更数量
    private int remainderNumber;//可申购数量
    private int isDebug;//0=原始物料，1=调试物料
    private int purchaseState;//状态
    private int flag;
    private int contractChangeNumber;//合同物料变更数量
    private String remark;//备注
    private int contractMaterialNumber;//合同物料数量
    private int contractRemainderNumber;//合同物料可申购数量
    private String subsystemNameCn;//分系统名称
    private int budgetTotalNumber;//BOM合计
    private String id;
    private String demandArrivalDate;//要求到货日期
    private String materialId;//物料Id
    private int purchaseApplyNumber;//本次申购量
    private int budgetChangeNumber;//BOM变更数量
    private int applyPurchaseOverNumber;//申购后剩余物料数量

    /**
     * sendDate has no setter in this class and is neither written to nor read from the parcel, so
     * an instance rebuilt through CREATOR returns null here.
     */
    public String getSendDate() {
        return sendDate;
    }

    private String sendDate;//申请申购日期

    public String getDemandArrivalDate() {
        return demandArrivalDate;
    }

    public void setDemandArrivalDate(String demandArrivalDate) {
        this.demandArrivalDate = demandArrivalDate;
    }

    public int getContractChangeNumber() {
        return contractChangeNumber;
    }

    public void setContractChangeNumber(int contractChangeNumber) {
        this.contractChangeNumber = contractChangeNumber;
    }

    public String getMaterialId() {
        return materialId;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    public int getApplyPurchaseOverNumber() {
        return applyPurchaseOverNumber;
    }

    public void setApplyPurchaseOverNumber(int applyPurchaseOverNumber) {
        this.applyPurchaseOverNumber = applyPurchaseOverNumber;
    }

    public int getBudgetChangeNumber() {
        return budgetChangeNumber;
    }

    public void setBudgetChangeNumber(int budgetChangeNumber) {
        this.budgetChangeNumber = budgetChangeNumber;
    }

    public int getPurchaseApplyNumber() {
        return purchaseApplyNumber;
    }

    public void setPurchaseApplyNumber(int purchaseApplyNumber) {
        this.purchaseApplyNumber = purchaseApplyNumber;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getProjectSubsysId() {
        return projectSubsysId;
    }

    public void setProjectSubsysId(String projectSubsysId) {
        this.projectSubsysId = projectSubsysId;
    }

    public String getContractMaterialBillId() {
        return contractMaterialBillId;
    }

    public void setContractMaterialBillId(String contractMaterialBillId) {
        this.contractMaterialBillId = contractMaterialBillId;
    }

    public String getBudgetBillCode() {
        return budgetBillCode;
    }

    public void setBudgetBillCode(String budgetBillCode) {
        this.budgetBillCode = budgetBillCode;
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

    public int getBudgetNumber() {
        return budgetNumber;
    }

    public void setBudgetNumber(int budgetNumber) {
        this.budgetNumber = budgetNumber;
    }

    public int getChangeNumber() {
        return changeNumber;
    }

    public void setChangeNumber(int changeNumber) {
        this.changeNumber = changeNumber;
    }

    public int getRemainderNumber() {
        return remainderNumber;
    }

    public void setRemainderNumber(int remainderNumber) {
        this.remainderNumber = remainderNumber;
    }

    public int getIsDebug() {
        return isDebug;
    }

    public void setIsDebug(int isDebug) {
        this.isDebug = isDebug;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public void setPurchaseState(int purchaseState) {
        this.purchaseState = purchaseState;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getContractMaterialNumber() {
        return contractMaterialNumber;
    }

    public void setContractMaterialNumber(int contractMaterialNumber) {
        this.contractMaterialNumber = contractMaterialNumber;
    }

    public int getContractRemainderNumber() {
        return contractRemainderNumber;
    }

    public void setContractRemainderNumber(int contractRemainderNumber) {
        this.contractRemainderNumber = contractRemainderNumber;
    }

    public String getSubsystemNameCn() {
        return subsystemNameCn;
    }

    public void setSubsystemNameCn(String subsystemNameCn) {
        this.subsystemNameCn = subsystemNameCn;
    }

    public int getBudgetTotalNumber() {
        return budgetTotalNumber;
    }

    public void setBudgetTotalNumber(int budgetTotalNumber) {
        this.budgetTotalNumber = budgetTotalNumber;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns 0 because the parcel holds only strings and ints, with no file descriptors that the
     * CONTENTS_FILE_DESCRIPTOR bit would announce.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields by position, and flags is never consulted, so the output is the same
     * whether the object is a return value or an argument. Any new field has to be written here
     * and read at the same position in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Eight identifier and text strings come first; null values are allowed and come back as
        // null from readString.
        dest.writeString(this.projectId);
        dest.writeString(this.projectSubsysId);
        dest.writeString(this.contractMaterialBillId);
        dest.writeString(this.budgetBillCode);
        dest.writeString(this.materialName);
        dest.writeString(this.materialBrand);
        dest.writeString(this.materialVersion);
        dest.writeString(this.meterageUnit);
        // Seven ints follow, from budgetNumber through contractChangeNumber. Swapping two writes
        // here without swapping the matching reads would put, for example, the isDebug value into
        // remainderNumber.
        dest.writeInt(this.budgetNumber);
        dest.writeInt(this.changeNumber);
        dest.writeInt(this.remainderNumber);
        dest.writeInt(this.isDebug);
        dest.writeInt(this.purchaseState);
        dest.writeInt(this.flag);
        dest.writeInt(this.contractChangeNumber);
        // From here strings and ints alternate, so the constructor must call readString and
        // readInt in exactly this mix. Reading an int where a string was written throws off every
        // value after it.
        dest.writeString(this.remark);
        dest.writeInt(this.contractMaterialNumber);
        dest.writeInt(this.contractRemainderNumber);
        dest.writeString(this.subsystemNameCn);
        dest.writeInt(this.budgetTotalNumber);
        dest.writeString(this.id);
        dest.writeString(this.demandArrivalDate);
        dest.writeString(this.materialId);
        dest.writeInt(this.purchaseApplyNumber);
        dest.writeInt(this.budgetChangeNumber);
        dest.writeInt(this.applyPurchaseOverNumber);
    }

    /**
     * Fields keep Java defaults, null strings and zero counts, until setters run; isDebug and
     * purchaseState therefore start as 0.
     */
    public MaterialCreate() {
    }

    /**
     * Code outside the package reaches this constructor through CREATOR. It consumes exactly the
     * 26 values that writeToParcel produced, in the same order, and leaves sendDate null.
     */
    protected MaterialCreate(Parcel in) {
        this.projectId = in.readString();
        this.projectSubsysId = in.readString();
        this.contractMaterialBillId = in.readString();
        this.budgetBillCode = in.readString();
        this.materialName = in.readString();
        this.materialBrand = in.readString();
        this.materialVersion = in.readString();
        this.meterageUnit = in.readString();
        // This int run mirrors the writer's block from budgetNumber to contractChangeNumber, one
        // readInt per writeInt.
        this.budgetNumber = in.readInt();
        this.changeNumber = in.readInt();
        this.remainderNumber = in.readInt();
        this.isDebug = in.readInt();
        this.purchaseState = in.readInt();
        this.flag = in.readInt();
        this.contractChangeNumber = in.readInt();
        // remark is the first string after the int block, matching the writeString placed between
        // contractChangeNumber and contractMaterialNumber.
        this.remark = in.readString();
        this.contractMaterialNumber = in.readInt();
        this.contractRemainderNumber = in.readInt();
        this.subsystemNameCn = in.readString();
        this.budgetTotalNumber = in.readInt();
        this.id = in.readString();
        this.demandArrivalDate = in.readString();
        this.materialId = in.readString();
        this.purchaseApplyNumber = in.readInt();
        this.budgetChangeNumber = in.readInt();
        this.applyPurchaseOverNumber = in.readInt();
    }

    /**
     * Android finds this public static field by its name when unparceling, so it must keep the
     * name CREATOR; createFromParcel only delegates to the Parcel constructor.
     */
    public static final Creator<MaterialCreate> CREATOR = new Creator<MaterialCreate>() {
        @Override
        public MaterialCreate createFromParcel(Parcel source) {
            return new MaterialCreate(source);
        }

        @Override
        public MaterialCreate[] newArray(int size) {
            return new MaterialCreate[size];
        }
    };
}
