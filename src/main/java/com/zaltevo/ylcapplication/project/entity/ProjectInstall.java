/*
 * Models an installation record as a set of header strings plus a list of device lines, and lets
 * the whole tree be flattened into an Android Parcel and rebuilt from one. The outer writeToParcel
 * writes seven strings and then hands the list to writeTypedList, which calls each line's own
 * writeToParcel. The Parcel constructor reads the same seven strings and rebuilds the list through
 * the line class's CREATOR. Writer and reader share nothing but the Parcel, so they must agree
 * value for value on order and type. Outside parcelling, every member is a plain getter or setter
 * with no checks.
 */
package com.zaltevo.ylcapplication.project.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * All fields start null until a setter or the Parcel constructor assigns them.
 */
public class ProjectInstall implements Parcelable {

    /**
     * installCode : 安装单code
     * installDatetime : 安装单时间
     * installUserId : 安装单操作人
     * installUserName : 安装单操作人名称
     * remark : 备注
     * dataImage : 数据图片
     * id : id
     * projectInstallDeviceBills : 安装设备清单，见 ProjectInstallDeviceBillsBean
     */

    private String installCode;
    private String installDatetime;
    private String installUserId;
    private String installUserName;
    private String remark;
    private String dataImage;
    private String id;
    /**
     * May be null, and parcelling keeps null apart from an empty list: writeTypedList writes a
     * null list as a count of -1, and createTypedArrayList turns that back into null.
     */
    private List<ProjectInstallDeviceBillsBean> projectInstallDeviceBills;

    public String getInstallCode() {
        return installCode;
    }

    public void setInstallCode(String installCode) {
        this.installCode = installCode;
    }

    public String getInstallDatetime() {
        return installDatetime;
    }

    public void setInstallDatetime(String installDatetime) {
        this.installDatetime = installDatetime;
    }

    public String getInstallUserId() {
        return installUserId;
    }

    public void setInstallUserId(String installUserId) {
        this.installUserId = installUserId;
    }

    public String getInstallUserName() {
        return installUserName;
    }

    public void setInstallUserName(String installUserName) {
        this.installUserName = installUserName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getDataImage() {
        return dataImage;
    }

    public void setDataImage(String dataImage) {
        this.dataImage = dataImage;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<ProjectInstallDeviceBillsBean> getProjectInstallDeviceBills() {
        return projectInstallDeviceBills;
    }

    public void setProjectInstallDeviceBills(List<ProjectInstallDeviceBillsBean> projectInstallDeviceBills) {
        this.projectInstallDeviceBills = projectInstallDeviceBills;
    }

    /**
     * Returning 0 means the flattened data carries no file descriptors, only strings and the
     * nested Parcelable lines.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes seven strings in field order, then the line list. The protected constructor must read
     * them in exactly this order, because a Parcel stores bare values with no field names.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.installCode);
        dest.writeString(this.installDatetime);
        dest.writeString(this.installUserId);
        dest.writeString(this.installUserName);
        dest.writeString(this.remark);
        dest.writeString(this.dataImage);
        dest.writeString(this.id);
        // Writes the list size and then each line through that line's writeToParcel, or -1 for a
        // null list. For two lines, the reader sees the count 2 and calls the line CREATOR twice.
        dest.writeTypedList(this.projectInstallDeviceBills);
    }

    /**
     * Leaves every field null; callers fill the record through the setters.
     */
    public ProjectInstall() {
    }

    /**
     * Rebuilds a record from data written by writeToParcel and expects the read position to sit at
     * the first of the seven strings; any other layout shifts every later value. Because it is
     * protected, only CREATOR, this package and subclasses can call it.
     */
    protected ProjectInstall(Parcel in) {
        this.installCode = in.readString();
        this.installDatetime = in.readString();
        this.installUserId = in.readString();
        this.installUserName = in.readString();
        this.remark = in.readString();
        this.dataImage = in.readString();
        this.id = in.readString();
        // Reads the count written by writeTypedList and builds an ArrayList by calling the line
        // CREATOR once per entry. A count of -1 yields null rather than an empty list.
        this.projectInstallDeviceBills = in.createTypedArrayList(ProjectInstallDeviceBillsBean.CREATOR);
    }

    /**
     * The Android framework finds this public static field by name when it unparcels a
     * ProjectInstall, so its name and modifiers must stay as they are.
     */
    public static final Creator<ProjectInstall> CREATOR = new Creator<ProjectInstall>() {
        @Override
        public ProjectInstall createFromParcel(Parcel source) {
            return new ProjectInstall(source);
        }

        @Override
        public ProjectInstall[] newArray(int size) {
            // Allocates an array of the given size with every slot null, for the framework to fill
            // when it reads an array of records.
            return new ProjectInstall[size];
        }
    };

    /**
     * One device line of an install record, with its own Parcel layout. It travels inside the
     * outer list through writeTypedList and createTypedArrayList.
     */
    public static class ProjectInstallDeviceBillsBean implements Parcelable {
        /**
         * projectId : 项目ID
         * projectBudgetId : 项目预算id
         * projectSubsysId : 项目子系统ID
         * budgetBillCode : 预算单code
         * materialId : 材料ID
         * contractMaterialBillId : 合同材料清单id
         * budgetNumber : 86
         * budgetChangeNumber : 93
         * contractChangeNumber : 82
         * applyPurchaseOverNumber : 78
         * remark : 备注
         * operateType : 操作类型
         * materialName : 材料名称
         * materialBrand : 品牌
         * materialVersion : 型号
         * meterageUnit : 计量单位
         * contractMaterialNumber : 65
         * budgetState : 预算清单状态
         * subsystemNameCn : 子系统中文名
         * subsystemName : 子系统名称
         * signInNumber : 13
         * id : id
         * installId : 安装单ID
         * installNumber : 46
         * beforeInstallNumber : 62
         * installOverNumber : 41
         * "budgetSubsysId":"项目子系统Id"
         */

        private String projectId;
        private String projectBudgetId;
        private String projectSubsysId;
        private String budgetBillCode;
        private String materialId;
        private String contractMaterialBillId;
        /**
         * The int counts default to 0 when never set, and nothing here checks their signs or how
         * they relate to each other.
         */
        private int budgetNumber;
        private int budgetChangeNumber;
        private int contractChangeNumber;
        private int applyPurchaseOverNumber;
        private String remark;
        /**
         * operateType and budgetState are plain ints; no meaning for their numbers is defined in
         * this class.
         */
        private int operateType;
        private String materialName;
        private String materialBrand;
        private String materialVersion;
        private String meterageUnit;
        private int contractMaterialNumber;
        private int budgetState;
        private String subsystemNameCn;
        private String subsystemName;
        private int signInNumber;
        private String id;
        private String installId;
        private int installNumber;
        private int beforeInstallNumber;
        private int installOverNumber;
        /**
         * A selection flag that is not among the documented fields above, yet it still travels
         * through the Parcel as one byte.
         */
        private boolean isCheck;
        private String budgetSubsysId;

        public String getBudgetSubsysId() {
            return budgetSubsysId;
        }

        public void setBudgetSubsysId(String budgetSubsysId) {
            this.budgetSubsysId = budgetSubsysId;
        }

        public int getInstallOverNumber() {
            return installOverNumber;
        }

        public void setInstallOverNumber(int installOverNumber) {
            this.installOverNumber = installOverNumber;
        }

        /**
         * The getter is isCheck and the setter is setCheck, so code that discovers properties by
         * JavaBean naming sees a property called check, not isCheck.
         */
        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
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

        public int getOperateType() {
            return operateType;
        }

        public void setOperateType(int operateType) {
            this.operateType = operateType;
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

        public int getContractMaterialNumber() {
            return contractMaterialNumber;
        }

        public void setContractMaterialNumber(int contractMaterialNumber) {
            this.contractMaterialNumber = contractMaterialNumber;
        }

        public int getBudgetState() {
            return budgetState;
        }

        public void setBudgetState(int budgetState) {
            this.budgetState = budgetState;
        }

        public String getSubsystemNameCn() {
            return subsystemNameCn;
        }

        public void setSubsystemNameCn(String subsystemNameCn) {
            this.subsystemNameCn = subsystemNameCn;
        }

        public String getSubsystemName() {
            return subsystemName;
        }

        public void setSubsystemName(String subsystemName) {
            this.subsystemName = subsystemName;
        }

        public int getSignInNumber() {
            return signInNumber;
        }

        public void setSignInNumber(int signInNumber) {
            this.signInNumber = signInNumber;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getInstallId() {
            return installId;
        }

        public void setInstallId(String installId) {
            this.installId = installId;
        }

        public int getInstallNumber() {
            return installNumber;
        }

        public void setInstallNumber(int installNumber) {
            this.installNumber = installNumber;
        }

        public int getBeforeInstallNumber() {
            return beforeInstallNumber;
        }

        public void setBeforeInstallNumber(int beforeInstallNumber) {
            this.beforeInstallNumber = beforeInstallNumber;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order here is six ID or code strings, four ints, remark, operateType, four
            // material strings, two ints, two subsystem strings, signInNumber, two IDs, three
            // ints, the check byte, and then budgetSubsysId. The constructor below must follow it
            // entry for entry.
            // Swapping a readInt with a readString throws off everything read after it.
            dest.writeString(this.projectId);
            dest.writeString(this.projectBudgetId);
            dest.writeString(this.projectSubsysId);
            dest.writeString(this.budgetBillCode);
            dest.writeString(this.materialId);
            dest.writeString(this.contractMaterialBillId);
            dest.writeInt(this.budgetNumber);
            dest.writeInt(this.budgetChangeNumber);
            dest.writeInt(this.contractChangeNumber);
            dest.writeInt(this.applyPurchaseOverNumber);
            dest.writeString(this.remark);
            dest.writeInt(this.operateType);
            dest.writeString(this.materialName);
            dest.writeString(this.materialBrand);
            dest.writeString(this.materialVersion);
            dest.writeString(this.meterageUnit);
            dest.writeInt(this.contractMaterialNumber);
            dest.writeInt(this.budgetState);
            dest.writeString(this.subsystemNameCn);
            dest.writeString(this.subsystemName);
            dest.writeInt(this.signInNumber);
            dest.writeString(this.id);
            dest.writeString(this.installId);
            dest.writeInt(this.installNumber);
            dest.writeInt(this.beforeInstallNumber);
            dest.writeInt(this.installOverNumber);
            // Encodes the flag as byte 1 for true and 0 for false; the reader maps any nonzero
            // byte back to true.
            dest.writeByte(this.isCheck ? (byte) 1 : (byte) 0);
            dest.writeString(this.budgetSubsysId);
        }

        public ProjectInstallDeviceBillsBean() {
        }

        /**
         * Mirror of writeToParcel: each read must match the write at the same position and of the
         * same type, ending with budgetSubsysId as the last string.
         */
        protected ProjectInstallDeviceBillsBean(Parcel in) {
            this.projectId = in.readString();
            this.projectBudgetId = in.readString();
            this.projectSubsysId = in.readString();
            this.budgetBillCode = in.readString();
            this.materialId = in.readString();
            this.contractMaterialBillId = in.readString();
            this.budgetNumber = in.readInt();
            this.budgetChangeNumber = in.readInt();
            this.contractChangeNumber = in.readInt();
            this.applyPurchaseOverNumber = in.readInt();
            this.remark = in.readString();
            this.operateType = in.readInt();
            this.materialName = in.readString();
            this.materialBrand = in.readString();
            this.materialVersion = in.readString();
            this.meterageUnit = in.readString();
            this.contractMaterialNumber = in.readInt();
            this.budgetState = in.readInt();
            this.subsystemNameCn = in.readString();
            this.subsystemName = in.readString();
            this.signInNumber = in.readInt();
            this.id = in.readString();
            this.installId = in.readString();
            this.installNumber = in.readInt();
            this.beforeInstallNumber = in.readInt();
            this.installOverNumber = in.readInt();
            // Byte 1 from the writer gives true and 0 gives false; any other nonzero byte would
            // also read as true.
            this.isCheck = in.readByte() != 0;
            this.budgetSubsysId = in.readString();
        }

        /**
         * The outer record's constructor uses this through createTypedArrayList, and the framework
         * uses it for standalone lines. createFromParcel simply delegates to the protected
         * constructor.
         */
        public static final Parcelable.Creator<ProjectInstallDeviceBillsBean> CREATOR = new Parcelable.Creator<ProjectInstallDeviceBillsBean>() {
            @Override
            public ProjectInstallDeviceBillsBean createFromParcel(Parcel source) {
                return new ProjectInstallDeviceBillsBean(source);
            }

            @Override
            public ProjectInstallDeviceBillsBean[] newArray(int size) {
                return new ProjectInstallDeviceBillsBean[size];
            }
        };
    }
}
