/*
 * Holds one delivery record and the material lines sent in it, in a form Android can pass between
 * components through a Parcel. A Delivery carries header values such as the order code, buyer,
 * send address and send batch, a list of SendMaterialBillBean lines and a ProjectInfoBean.
 * writeToParcel flattens the header values in a fixed order, then the lines as a typed list, then
 * the project as a Serializable. The protected Parcel constructor, reached through CREATOR, reads
 * them back in that same order. Each line bean parcels its own fields the same way, so the whole
 * tree is rebuilt by nested CREATOR calls.
 */
package com.zaltevo.ylcapplication.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Parcelable so a Delivery can be put into an Intent or Bundle. With the no-argument
 * constructor every String starts null, every int 0, createDate 0 and the line list null until
 * setters run.
 */
public class Delivery implements Parcelable{

    /**
     * id : string
     * purchaseApplyId : string
     * sendBatch : 0
     * orderCode : string
     * buyerId : string
     * buyerName : string
     * remark : string
     * sendAddress : string
     * dataImage : string
     * projectId : string
     * projectInfo : {"id":"string"}
     * sendMaterialBill : [{"id":"string","purchaseApplyId":"string","budgetTotalMaterialNumber":"0","budgetMaterialBillId":"string"}]
     */

    private String id;
    /**
     * Id of the purchase application this delivery belongs to; each SendMaterialBillBean also has
     * its own purchaseApplyId, and nothing in this class keeps the two in step.
     */
    private String purchaseApplyId;
    /**
     * Plain int with no range check; it stays 0 if the source never sets it.
     */
    private int sendBatch;
    private String orderCode;
    /**
     * Kept as a raw String with no parsing here, unlike createDate, which is a long.
     */
    private String submitDatetime;
    private String buyerId;
    private String buyerName;
    private String remark;
    private String sendAddress;
    private String dataImage;
    /**
     * Has a getter but no setter; in the shown code it is assigned only when the object is rebuilt
     * from a Parcel, where writeLong and readLong carry the full 64-bit value.
     */
    private long createDate;
    private String projectId;
    /**
     * May be null; a null list survives the Parcel round trip as null, because writeTypedList
     * marks it as absent and createTypedArrayList then returns null.
     */
    private List<SendMaterialBillBean> sendMaterialBill;
    /**
     * Plain int with a getter and setter and no other use in this class; it defaults to 0.
     */
    private int senStlyeState;

    public int getSenStlyeState() {
        return senStlyeState;
    }

    public void setSenStlyeState(int senStlyeState) {
        this.senStlyeState = senStlyeState;
    }

    /**
     * projectId and projectInfo are separate fields, so setting one never updates the other, and
     * callers must keep them consistent themselves.
     */
    public String getProjectId() {
        return projectId;
    }

    public String getPurchaseApplyId() {
        return purchaseApplyId;
    }

    public void setPurchaseApplyId(String purchaseApplyId) {
        this.purchaseApplyId = purchaseApplyId;
    }

    /**
     * Declared among the accessors, but its place in the parcel is fixed by writeToParcel, right
     * after purchaseApplyId.
     */
    private String purchaseTitle;

    public String getPurchaseTitle() {
        return purchaseTitle;
    }

    public void setPurchaseTitle(String purchaseTitle) {
        this.purchaseTitle = purchaseTitle;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that toggles setCheck on a line
     * changes this Delivery's data directly.
     */
    public List<SendMaterialBillBean> getSendMaterialBill() {
        return sendMaterialBill;
    }

    /**
     * Stores the given reference as is; later changes to that list by the caller are seen here
     * too.
     */
    public void setSendMaterialBill(List<SendMaterialBillBean> sendMaterialBill) {
        this.sendMaterialBill = sendMaterialBill;
    }

    public long getCreateDate() {
        return createDate;
    }

    public int getSendBatch() {
        return sendBatch;
    }

    /**
     * No validation, so zero or negative batch numbers are stored unchanged.
     */
    public void setSendBatch(int sendBatch) {
        this.sendBatch = sendBatch;
    }


    /**
     * id : string
     */

    private ProjectInfoBean projectInfo;

    /**
     * The only field parcelled with writeSerializable, because ProjectInfoBean implements
     * Serializable rather than Parcelable.
     */
    public ProjectInfoBean getProjectInfo() {
        return projectInfo;
    }

    /**
     * Stores the reference; a null here is written and read back as null.
     */
    public void setProjectInfo(ProjectInfoBean projectInfo) {
        this.projectInfo = projectInfo;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getSubmitDatetime() {
        return submitDatetime;
    }

    public void setSubmitDatetime(String submitDatetime) {
        this.submitDatetime = submitDatetime;
    }

    public String getBuyerId() {
        return buyerId;
    }

    public void setBuyerId(String buyerId) {
        this.buyerId = buyerId;
    }

    public String getBuyerName() {
        return buyerName;
    }

    public void setBuyerName(String buyerName) {
        this.buyerName = buyerName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSendAddress() {
        return sendAddress;
    }

    public void setSendAddress(String sendAddress) {
        this.sendAddress = sendAddress;
    }

    /**
     * Held as a plain String; this class never loads, checks or decodes it.
     */
    public String getDataImage() {
        return dataImage;
    }

    public void setDataImage(String dataImage) {
        this.dataImage = dataImage;
    }




    /**
     * One material line of a delivery. It identifies the purchase application line, the project
     * and the material, and holds quantities such as budgeted, applied, already sent, signed in
     * and sent this time as ints that default to 0. It parcels its own fields, so a list of these
     * can travel inside a Delivery or on its own.
     */
    public static class SendMaterialBillBean implements Parcelable{
        /**
         * id : string
         * purchaseApplyId : string
         * budgetTotalMaterialNumber : 0
         * budgetMaterialBillId : string
         */
//参与发货的
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getApplyPurchaseBillId() {
            return applyPurchaseBillId;
        }

        public void setApplyPurchaseBillId(String applyPurchaseBillId) {
            this.applyPurchaseBillId = applyPurchaseBillId;
        }

        /**
         * Each line carries its own purchaseApplyId, so lines from different applications can sit
         * in one list without any check against the owning Delivery.
         */
        public String getPurchaseApplyId() {
            return purchaseApplyId;
        }

        public void setPurchaseApplyId(String purchaseApplyId) {
            this.purchaseApplyId = purchaseApplyId;
        }

        //        采购申请单明细主键
        private String applyPurchaseBillId;

        //采购申请单ID(采购单ID)
        private String purchaseApplyId;

        public int getSendNumber() {
            return sendNumber;
        }

        public void setSendNumber(int sendNumber) {
            this.sendNumber = sendNumber;
        }

        //本次发货数量
        private int sendNumber;


        /**
         * Parcelled as a single byte: true is written as 1, and any non-zero byte reads back as
         * true.
         */
        private boolean isCheck;//是否被选中

        public boolean isCheck() {
            return isCheck;
        }

        /**
         * The accessor pair is isCheck/setCheck, so JavaBeans-style tools see a property named
         * check rather than isCheck.
         */
        public void setCheck(boolean check) {
            isCheck = check;
        }

        private String applyId;

        private String projectId;

        public String getApplyId() {
            return applyId;
        }

        public void setApplyId(String applyId) {
            this.applyId = applyId;
        }

        public String getProjectId() {
            return projectId;
        }

        public void setProjectId(String projectId) {
            this.projectId = projectId;
        }

        public String getPurchaseBillCode() {
            return purchaseBillCode;
        }

        public void setPurchaseBillCode(String purchaseBillCode) {
            this.purchaseBillCode = purchaseBillCode;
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

        /**
         * Quantities are ints with no bounds checks; negative values are stored and parcelled like
         * any other.
         */
        public int getBudgetTotalMaterialNumber() {
            return budgetTotalMaterialNumber;
        }

        public void setBudgetTotalMaterialNumber(int budgetTotalMaterialNumber) {
            this.budgetTotalMaterialNumber = budgetTotalMaterialNumber;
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

        /**
         * Sent and signed-in totals are independent fields; nothing here keeps signInOverNumber at
         * or below sendOverNumber.
         */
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

        public int getPurchaseBatch() {
            return purchaseBatch;
        }

        public void setPurchaseBatch(int purchaseBatch) {
            this.purchaseBatch = purchaseBatch;
        }

        public String getBudgetMaterialBillId() {
            return budgetMaterialBillId;
        }

        public void setBudgetMaterialBillId(String budgetMaterialBillId) {
            this.budgetMaterialBillId = budgetMaterialBillId;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getDemandArrivalDate() {
            return demandArrivalDate;
        }

        public void setDemandArrivalDate(String demandArrivalDate) {
            this.demandArrivalDate = demandArrivalDate;
        }

        /**
         * The backing fields Consignee and ConsigneePhone start with a capital letter; the
         * accessors still use the getConsignee/setConsignee form, so anything that maps by field
         * name must use the capitalized spelling.
         */
        public String getConsignee() {
            return Consignee;
        }

        public void setConsignee(String consignee) {
            Consignee = consignee;
        }

        public String getConsigneePhone() {
            return ConsigneePhone;
        }

        public void setConsigneePhone(String consigneePhone) {
            ConsigneePhone = consigneePhone;
        }

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public String getProjectAddress() {
            return projectAddress;
        }

        public void setProjectAddress(String projectAddress) {
            this.projectAddress = projectAddress;
        }

        /**
         * Stored as set, not derived: with budgetTotalMaterialNumber 10 and sendOverNumber 4, this
         * stays 0 unless a caller sets 6 itself.
         */
        public int getRemainderNumber() {
            return remainderNumber;
        }

        public void setRemainderNumber(int remainderNumber) {
            this.remainderNumber = remainderNumber;
        }

        public int getBeforePurchaseApplyNumber() {
            return beforePurchaseApplyNumber;
        }

        public void setBeforePurchaseApplyNumber(int beforePurchaseApplyNumber) {
            this.beforePurchaseApplyNumber = beforePurchaseApplyNumber;
        }

        public String getSubsystemNameCn() {
            return subsystemNameCn;
        }

        public void setSubsystemNameCn(String subsystemNameCn) {
            this.subsystemNameCn = subsystemNameCn;
        }

        public int getThisPurchaseNumber() {
            return thisPurchaseNumber;
        }

        public void setThisPurchaseNumber(int thisPurchaseNumber) {
            this.thisPurchaseNumber = thisPurchaseNumber;
        }

        public String getPurchaseOrderBillId() {
            return purchaseOrderBillId;
        }

        public void setPurchaseOrderBillId(String purchaseOrderBillId) {
            this.purchaseOrderBillId = purchaseOrderBillId;
        }

        public int getApplyPurchaseOverNumber() {
            return applyPurchaseOverNumber;
        }

        public void setApplyPurchaseOverNumber(int applyPurchaseOverNumber) {
            this.applyPurchaseOverNumber = applyPurchaseOverNumber;
        }

        public int getBudgetMaterialNumber() {
            return budgetMaterialNumber;
        }

        public void setBudgetMaterialNumber(int budgetMaterialNumber) {
            this.budgetMaterialNumber = budgetMaterialNumber;
        }

        /**
         * These fields are declared after their accessors; declaration order has no effect, since
         * only the order in writeToParcel and the Parcel constructor matters.
         */
        private String purchaseBillCode;
        private String materialId;
        private String materialName;
        private String materialBrand;
        private String materialVersion;
        private int budgetTotalMaterialNumber;
        private String meterageUnit;
        private int purchaseApplyNumber;
        private int sendOverNumber;
        private int signInOverNumber;
        private int purchaseBatch;
        private String budgetMaterialBillId;
        private String remark;
        private String demandArrivalDate;
        private String Consignee;
        private String ConsigneePhone;
        private String projectName;
        private String projectAddress;

        private int remainderNumber;
        private int beforePurchaseApplyNumber;
        private String subsystemNameCn;
        private int thisPurchaseNumber;
        private String purchaseOrderBillId;
        private int applyPurchaseOverNumber;
        private int budgetMaterialNumber;
        /**
         * projectSubsysId and estimateArrivalDate are the last two values written and read for
         * each line.
         */
        private String projectSubsysId;
        private String estimateArrivalDate;

        public String getEstimateArrivalDate() {
            return estimateArrivalDate;
        }

        public void setEstimateArrivalDate(String estimateArrivalDate) {
            this.estimateArrivalDate = estimateArrivalDate;
        }

        public String getProjectSubsysId() {
            return projectSubsysId;
        }

        public void setProjectSubsysId(String projectSubsysId) {
            this.projectSubsysId = projectSubsysId;
        }




        /**
         * Returns 0 because the parcel holds no file descriptors, only strings, ints and a byte.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            // Encodes the boolean as 1 or 0 because this code writes it as a single byte, which
            // the reader below turns back into a boolean.
            dest.writeByte(this.isCheck ? (byte) 1 : (byte) 0);
            dest.writeString(this.applyPurchaseBillId);
            dest.writeString(this.purchaseApplyId);
            dest.writeString(this.applyId);
            dest.writeString(this.projectId);
            dest.writeString(this.purchaseBillCode);
            dest.writeString(this.materialId);
            dest.writeString(this.materialName);
            dest.writeString(this.materialBrand);
            dest.writeString(this.materialVersion);
            dest.writeInt(this.budgetTotalMaterialNumber);
            dest.writeString(this.meterageUnit);
            dest.writeInt(this.purchaseApplyNumber);
            dest.writeInt(this.sendOverNumber);
            dest.writeInt(this.signInOverNumber);
            dest.writeInt(this.purchaseBatch);
            dest.writeString(this.budgetMaterialBillId);
            dest.writeString(this.remark);
            dest.writeString(this.demandArrivalDate);
            dest.writeString(this.Consignee);
            dest.writeString(this.ConsigneePhone);
            dest.writeString(this.projectName);
            dest.writeString(this.projectAddress);
            dest.writeInt(this.remainderNumber);
            dest.writeInt(this.beforePurchaseApplyNumber);
            dest.writeString(this.subsystemNameCn);
            dest.writeInt(this.thisPurchaseNumber);
            dest.writeString(this.purchaseOrderBillId);
            dest.writeInt(this.applyPurchaseOverNumber);
            dest.writeInt(this.budgetMaterialNumber);
            // sendNumber comes near the end of the parcel, not beside its declaration; its
            // position is set only by this sequence and must match the reader.
            dest.writeInt(this.sendNumber);
            dest.writeString(this.projectSubsysId);
            dest.writeString(this.estimateArrivalDate);
        }

        /**
         * Needed to create lines in code; every field keeps its default until a setter runs.
         */
        public SendMaterialBillBean() {
        }

        /**
         * Protected and reached through CREATOR. It mirrors writeToParcel read for read, so its 34
         * values must match in count, type and order.
         */
        protected SendMaterialBillBean(Parcel in) {
            this.id = in.readString();
            // Reads the byte written above; 1 gives true and 0 gives false.
            this.isCheck = in.readByte() != 0;
            this.applyPurchaseBillId = in.readString();
            this.purchaseApplyId = in.readString();
            this.applyId = in.readString();
            this.projectId = in.readString();
            this.purchaseBillCode = in.readString();
            this.materialId = in.readString();
            this.materialName = in.readString();
            this.materialBrand = in.readString();
            this.materialVersion = in.readString();
            this.budgetTotalMaterialNumber = in.readInt();
            this.meterageUnit = in.readString();
            this.purchaseApplyNumber = in.readInt();
            this.sendOverNumber = in.readInt();
            this.signInOverNumber = in.readInt();
            this.purchaseBatch = in.readInt();
            this.budgetMaterialBillId = in.readString();
            this.remark = in.readString();
            this.demandArrivalDate = in.readString();
            this.Consignee = in.readString();
            this.ConsigneePhone = in.readString();
            this.projectName = in.readString();
            this.projectAddress = in.readString();
            this.remainderNumber = in.readInt();
            this.beforePurchaseApplyNumber = in.readInt();
            this.subsystemNameCn = in.readString();
            this.thisPurchaseNumber = in.readInt();
            this.purchaseOrderBillId = in.readString();
            this.applyPurchaseOverNumber = in.readInt();
            this.budgetMaterialNumber = in.readInt();
            this.sendNumber = in.readInt();
            this.projectSubsysId = in.readString();
            this.estimateArrivalDate = in.readString();
        }

        /**
         * Android looks up this public static final field by name when unparcelling, and
         * Delivery's Parcel constructor passes it to createTypedArrayList to rebuild each line.
         */
        public static final Creator<SendMaterialBillBean> CREATOR = new Creator<SendMaterialBillBean>() {
            @Override
            public SendMaterialBillBean createFromParcel(Parcel source) {
                return new SendMaterialBillBean(source);
            }

            @Override
            public SendMaterialBillBean[] newArray(int size) {
                return new SendMaterialBillBean[size];
            }
        };
    }

    /**
     * Minimal project reference holding an id and an optional name. It is Serializable rather than
     * Parcelable, so Delivery writes it with writeSerializable, which needs no CREATOR.
     */
    public static class ProjectInfoBean implements Serializable {
        private String id;

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        private String projectName;

        /**
         * There is no no-argument constructor, so callers must supply at least an id.
         */
        public ProjectInfoBean(String id, String projectName) {
            this.id = id;
            this.projectName = projectName;
        }

        /**
         * Leaves projectName null.
         */
        public ProjectInfoBean(String id) {
            this.id = id;

        }
    }


    /**
     * Leaves the line list and projectInfo null, so readers must check before iterating or reading
     * the project.
     */
    public Delivery() {
    }

    /**
     * Returns 0 because no file descriptors are written; the Serializable project is written as
     * bytes.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeInt(this.sendBatch);
        dest.writeString(this.orderCode);
        dest.writeString(this.submitDatetime);
        dest.writeString(this.buyerId);
        dest.writeString(this.buyerName);
        dest.writeString(this.remark);
        dest.writeString(this.sendAddress);
        dest.writeString(this.dataImage);
        // createDate is a long, so it takes eight bytes; reading it with readInt would misalign
        // every value after it.
        dest.writeLong(this.createDate);
        dest.writeString(this.projectId);
        dest.writeString(this.purchaseApplyId);
        dest.writeString(this.purchaseTitle);
        // Writes the count followed by each line as produced by its own writeToParcel; for
        // example, two lines give a count of 2 and then both lines' values.
        dest.writeTypedList(this.sendMaterialBill);
        dest.writeSerializable(this.projectInfo);
    }

    /**
     * Protected and reached only through CREATOR; it must consume exactly what writeToParcel
     * produced, in the same order.
     */
    protected Delivery(Parcel in) {
        this.id = in.readString();
        this.sendBatch = in.readInt();
        this.orderCode = in.readString();
        this.submitDatetime = in.readString();
        this.buyerId = in.readString();
        this.buyerName = in.readString();
        this.remark = in.readString();
        this.sendAddress = in.readString();
        this.dataImage = in.readString();
        this.createDate = in.readLong();
        this.projectId = in.readString();
        this.purchaseApplyId = in.readString();
        this.purchaseTitle = in.readString();
        // Reads the count and calls SendMaterialBillBean.CREATOR once per line, giving an
        // ArrayList, or null when a null list was written.
        this.sendMaterialBill = in.createTypedArrayList(SendMaterialBillBean.CREATOR);
        // The cast is needed because readSerializable returns a Serializable; a null written above
        // reads back as null.
        this.projectInfo = (ProjectInfoBean) in.readSerializable();
    }

    /**
     * The framework finds this field by name when a Delivery is read from a Parcel or Bundle.
     */
    public static final Parcelable.Creator<Delivery> CREATOR = new Parcelable.Creator<Delivery>() {
        @Override
        public Delivery createFromParcel(Parcel source) {
            return new Delivery(source);
        }

        @Override
        public Delivery[] newArray(int size) {
            // Returns an array of the given size with all slots null.
            return new Delivery[size];
        }
    };
}
