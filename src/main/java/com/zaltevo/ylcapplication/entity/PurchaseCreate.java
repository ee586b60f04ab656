/*
 * Holds the data for a new purchase request as a mutable bean. It has top-level fields with
 * getters and setters, id-only wrapper beans for the owner, organ, workflow deploy and priority, a
 * workflow bean with its own text fields, and a list of material bill line items. Callers fill it
 * through setters and the wrappers' id constructors. Nothing here checks or defaults values, so
 * unset object fields stay null, ints stay 0 and commitWorkflow stays false. Only the line-item
 * bean implements Parcelable; the outer class and its other nested beans do not.
 */
package com.zaltevo.ylcapplication.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 保存采购申请信息
 */

public class PurchaseCreate {

    /**
     * Reference to the owner as an object whose only content is an id; null until setOwner runs.
     */
    private OwnerBean owner;
    /**
     * Plain string id, unlike owner and organ, which are wrapped in id-only objects.
     */
    private String projectId;
    /**
     * Same id-only wrapper pattern as owner; null until setOrgan runs.
     */
    private OrganBean organ;
    /**
     * Delivery and consignee values are independent strings; nothing here keeps name, consignee,
     * id and phone consistent with each other.
     */
    private String deliveryAddress;
    private String consigneeName;
    /**
     * Separate from consigneeName and consigneeId; each of the three has its own setter and none
     * is derived from another.
     */
    private String consignee;
    private String consigneeId;
    private String consigneePhone;
    /**
     * Both dates are held as strings, and this class applies no format or ordering check between
     * them.
     */
    private String demandArrivalDate;
    private String demandDate;
    /**
     * Defaults to 0 when setPurchaseStlyeState is never called.
     */
    private int purchaseStlyeState;
    private String remark;
    /**
     * Null until setWorkflow runs; the nested deploy and priority references then still need their
     * own setters.
     */
    private WorkflowBean workflow;
    /**
     * Primitive flag that defaults to false.
     */
    private boolean commitWorkflow;
    private String purchaseTitle; // 采购标题
    /**
     * Line items. The setter stores the caller's list reference, not a copy, so later changes to
     * that list show through the getter.
     */
    private List<ProjectApplyMaterialBillsBean> projectApplyMaterialBills;

    public OrganBean getOrgan() {
        return organ;
    }

    public OwnerBean getOwner() {
        return owner;
    }

    public String getPurchaseTitle() {
        return purchaseTitle;
    }

    public void setPurchaseTitle(String purchaseTitle) {
        this.purchaseTitle = purchaseTitle;
    }

    public String getConsigneeName() {
        return consigneeName;
    }

    public void setConsigneeName(String consigneeName) {
        this.consigneeName = consigneeName;
    }

    public boolean isCommitWorkflow() {
        return commitWorkflow;
    }

    public int getPurchaseStlyeState() {
        return purchaseStlyeState;
    }

    public void setPurchaseStlyeState(int purchaseStlyeState) {
        this.purchaseStlyeState = purchaseStlyeState;
    }

    public String getConsigneeId() {
        return consigneeId;
    }

    public void setConsigneeId(String consigneeId) {
        this.consigneeId = consigneeId;
    }

    public void setOrgan(OrganBean organ) {
        this.organ = organ;
    }

    public void setOwner(OwnerBean owner) {
        this.owner = owner;
    }

    public void setCommitWorkflow(boolean commitWorkflow) {
        this.commitWorkflow = commitWorkflow;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getDemandDate() {
        return demandDate;
    }

    public void setDemandDate(String demandDate) {
        this.demandDate = demandDate;
    }

    public String getDemandArrivalDate() {
        return demandArrivalDate;
    }

    public void setDemandArrivalDate(String demandArrivalDate) {
        this.demandArrivalDate = demandArrivalDate;
    }

    public String getDeliveryAddress() {
        return deliveryAddress;
    }

    public void setDeliveryAddress(String deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getConsigneePhone() {
        return consigneePhone;
    }

    public void setConsigneePhone(String consigneePhone) {
        this.consigneePhone = consigneePhone;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public WorkflowBean getWorkflow() {
        return workflow;
    }

    public void setWorkflow(WorkflowBean workflow) {
        this.workflow = workflow;
    }

    public List<ProjectApplyMaterialBillsBean> getProjectApplyMaterialBills() {
        return projectApplyMaterialBills;
    }

    /**
     * Assigns the reference as given, including null.
     */
    public void setProjectApplyMaterialBills(List<ProjectApplyMaterialBillsBean> projectApplyMaterialBills) {
        this.projectApplyMaterialBills = projectApplyMaterialBills;
    }

    /**
     * Wraps a single id. Its only constructor takes that id, so Java provides no no-argument
     * constructor for it.
     */
    public static class OwnerBean {

        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public OwnerBean(String id) {
            this.id = id;
        }
    }
    /**
     * Same single-id shape as OwnerBean, with the id required at construction and changeable
     * afterwards through setId.
     */
    public static class OrganBean {

        private String id;

        public OrganBean(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }


    /**
     * Id-only project wrapper with two constructors. No field of PurchaseCreate has this type; the
     * request carries projectId as a plain string.
     */
    public static class ProjectInfoBean {

        private String id;


        public ProjectInfoBean(String id, String name) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Builds the wrapper from the id alone.
         */
        public ProjectInfoBean(String id) {
            this.id = id;
        }
    }

    /**
     * Workflow settings attached to the request: three text fields plus id-only references for
     * deploy and priority. Every field is null until set, because no constructor is declared.
     */
    public static class WorkflowBean {
        private String  auditPageUrl; // 审批页面的URL
        /**
         * Free-form string with no check applied here.
         */
        private String  permissionCode;
        private String comment;
        private DeployBean deploy;
        private String name;
        private PriorityBean priority;

        public String getAuditPageUrl() {
            return auditPageUrl;
        }

        public void setAuditPageUrl(String auditPageUrl) {
            this.auditPageUrl = auditPageUrl;
        }

        public String getPermissionCode() {
            return permissionCode;
        }

        public void setPermissionCode(String permissionCode) {
            this.permissionCode = permissionCode;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public DeployBean getDeploy() {
            return deploy;
        }

        public void setDeploy(DeployBean deploy) {
            this.deploy = deploy;
        }

        public PriorityBean getPriority() {
            return priority;
        }

        public void setPriority(PriorityBean priority) {
            this.priority = priority;
        }

        /**
         * Id-only wrapper; the constructor requires the id, so there is no no-argument form.
         */
        public static class DeployBean {

            private String id;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public DeployBean(String id) {
                this.id = id;
            }
        }

        /**
         * Same single-id shape as DeployBean.
         */
        public static class PriorityBean {

            private String id;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public PriorityBean(String id) {
                this.id = id;
            }
        }
    }

    /**
     * One material line of the request. It implements Parcelable so instances, or lists of them,
     * can be written to and rebuilt from an Android Parcel. It can be built empty with the public
     * no-argument constructor and filled by setters, or rebuilt through CREATOR.
     */
    public static class ProjectApplyMaterialBillsBean implements Parcelable{

        private String materialId;
        private String projectId;
        private String budgetMaterialBillId;
        private String subsystemNameCn;
        private String materialName;
        private String materialBrand;
        private String materialVersion;
        private String meterageUnit;
        /**
         * The five counts are primitive ints and default to 0 when not set.
         */
        private int budgetMaterialNumber;
        private int remainderNumber;
        private int isDebug;
        private int purchaseApplyNumber;
        private int applyPurchaseOverNumber;
        /**
         * Has a setter but no getter in this class; its value still travels through the Parcel.
         */
        private String projectSubsysId; // 项目分项
        private String demandArrivalDate; // 项目需要到货时间

        public String getDemandArrivalDate() {
            return demandArrivalDate;
        }

        public void setDemandArrivalDate(String demandArrivalDate) {
            this.demandArrivalDate = demandArrivalDate;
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

        public String getProjectId() {
            return projectId;
        }

        public void setProjectId(String projectId) {
            this.projectId = projectId;
        }

        public int getApplyPurchaseOverNumber() {
            return applyPurchaseOverNumber;
        }

        public void setApplyPurchaseOverNumber(int applyPurchaseOverNumber) {
            this.applyPurchaseOverNumber = applyPurchaseOverNumber;
        }

        public String getBudgetMaterialBillId() {
            return budgetMaterialBillId;
        }

        public void setBudgetMaterialBillId(String budgetMaterialBillId) {
            this.budgetMaterialBillId = budgetMaterialBillId;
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

        public int getBudgetMaterialNumber() {
            return budgetMaterialNumber;
        }

        public void setBudgetMaterialNumber(int budgetMaterialNumber) {
            this.budgetMaterialNumber = budgetMaterialNumber;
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

        public int getPurchaseApplyNumber() {
            return purchaseApplyNumber;
        }

        public void setPurchaseApplyNumber(int purchaseApplyNumber) {
            this.purchaseApplyNumber = purchaseApplyNumber;
        }

        /**
         * Returning 0 means the written data contains no special objects such as file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes all 15 fields in a fixed order: eight strings, five ints, then two strings. The
         * flags argument does not change the output. The Parcel constructor must read in exactly
         * this order and with the same types. For example, if a string were inserted before
         * budgetMaterialNumber here but not there, readInt would consume that string's bytes and
         * every later field would be shifted.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.materialId);
            dest.writeString(this.projectId);
            dest.writeString(this.budgetMaterialBillId);
            dest.writeString(this.subsystemNameCn);
            dest.writeString(this.materialName);
            dest.writeString(this.materialBrand);
            dest.writeString(this.materialVersion);
            dest.writeString(this.meterageUnit);
            dest.writeInt(this.budgetMaterialNumber);
            dest.writeInt(this.remainderNumber);
            dest.writeInt(this.isDebug);
            dest.writeInt(this.purchaseApplyNumber);
            dest.writeInt(this.applyPurchaseOverNumber);
            // The two fields written last must also be read last.
            dest.writeString(this.projectSubsysId);
            dest.writeString(this.demandArrivalDate);
        }

        /**
         * Public no-argument constructor used to build a line item before setting its fields; all
         * strings start null and all ints 0.
         */
        public ProjectApplyMaterialBillsBean() {
        }

        /**
         * Rebuilds a line item by reading values in the same order and types that writeToParcel
         * wrote them. Protected, so outside code reaches it through CREATOR.
         */
        protected ProjectApplyMaterialBillsBean(Parcel in) {
            this.materialId = in.readString();
            this.projectId = in.readString();
            this.budgetMaterialBillId = in.readString();
            this.subsystemNameCn = in.readString();
            this.materialName = in.readString();
            this.materialBrand = in.readString();
            this.materialVersion = in.readString();
            this.meterageUnit = in.readString();
            this.budgetMaterialNumber = in.readInt();
            this.remainderNumber = in.readInt();
            this.isDebug = in.readInt();
            this.purchaseApplyNumber = in.readInt();
            this.applyPurchaseOverNumber = in.readInt();
            this.projectSubsysId = in.readString();
            this.demandArrivalDate = in.readString();
        }

        /**
         * Android looks up this public static field named CREATOR to rebuild instances from a
         * Parcel.
         */
        public static final Creator<ProjectApplyMaterialBillsBean> CREATOR = new Creator<ProjectApplyMaterialBillsBean>() {
            @Override
            public ProjectApplyMaterialBillsBean createFromParcel(Parcel source) {
                // Delegates to the Parcel constructor, which consumes this item's 15 values from
                // the current read position.
                return new ProjectApplyMaterialBillsBean(source);
            }

            @Override
            public ProjectApplyMaterialBillsBean[] newArray(int size) {
                // Returns an array of the requested size whose elements are all null.
                return new ProjectApplyMaterialBillsBean[size];
            }
        };
    }
}
