/*
 * Models one project registration record, together with its approval details, its latest stage
 * change and its stage, as a plain data holder with getters and setters. Field names, and
 * @SerializedName keys where a nested field's Java name differs, set how Gson maps JSON keys onto
 * these objects. To pass through an Android Parcel, the outer class writes its fields one by one
 * in writeToParcel and reads them back in the same order in the Parcel constructor. The three
 * nested beans travel inside that Parcel as Java-serialized objects. Any new outer field must be
 * added to both sides at the same position.
 */
package com.zaltevo.ylcapplication.project.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Parcelable only at the top level, so this class must list each of its own fields by hand in
 * writeToParcel and the Parcel constructor, while the nested beans rely on default Java
 * serialization.
 */
public class ProjectRegister implements Parcelable {
    private String id;
    private String projectName;
    private String projectCode;
    private String code;
    /**
     * Boxed, so an absent value stays null; writeValue and readValue carry that null through the
     * Parcel, which a plain writeInt could not.
     */
    private Integer projectState;
    private String projectAddress;
    /**
     * Coordinates are stored as Strings; nothing here converts them to numbers, so a caller must
     * parse them.
     */
    private String projectLongitude;
    private String projectLatitude;
    private String projectDes;
    /**
     * Kept as text, unlike the long-typed forecast dates below; this class does no parsing.
     */
    private String forecastSignDate;
    /**
     * Boxed like projectState, so null means no forecast amount, whereas forecastSignMoneyX in
     * ProjectStageChangeBean is a primitive.
     */
    private Double forecastSignMoney;
    /**
     * Primitive, so a record whose JSON omits this key reads as 0 rather than null.
     */
    private double contractTotalMoney;
    /**
     * Dates here are longs whose unit this class does not fix; a missing key leaves 0.
     */
    private long forecastStartDate;
    private long forecastEndDate;
    /**
     * An int with no range check; whatever value the JSON or the setter supplies is kept.
     */
    private int transactionProbability;
    private long projectRegisterDate;
    private String customerId;
    private String projectStageId;
    private String projectTypeId;
    private String projectSourceId;
    private String salesmanId;
    /**
     * All shared-person ids sit in this one String; this class does not split or join them.
     */
    private String sharedPersonIds;
    private String projectTypeName;
    private String projectStageName;
    private String projectProcess;
    private long projectStageChangeDate;
    private String projectSourceName;
    private String customerName;
    private String salesmanName;
    private String sharedPersonName;
    /**
     * receiveOverMoney and openInvoiceOverMoney are primitive amounts that default to 0 and travel
     * through the Parcel as plain doubles.
     */
    private double receiveOverMoney;
    /**
     * The three nested beans are Serializable, not Parcelable, so writeToParcel stores each with
     * writeSerializable; any of them may be null.
     */
    private ProjectApprovalInfoBean projectApprovalInfo;
    private ProjectStageChangeBean projectStageChange;
    private ProjectStageBean projectStage;
    private double openInvoiceOverMoney;

    /**
     * No setter exists for this flag or for the day count below, so only JSON binding by field
     * name or the Parcel constructor can set them; Gson matches the key isStageOverDue, the field
     * name as written.
     */
    private boolean isStageOverDue;
    private int stageOverDueDays;

    public void setContractTotalMoney(double contractTotalMoney) {
        this.contractTotalMoney = contractTotalMoney;
    }

    public double getReceiveOverMoney() {
        return receiveOverMoney;
    }

    public void setReceiveOverMoney(double receiveOverMoney) {
        this.receiveOverMoney = receiveOverMoney;
    }
    public double getContractTotalMoney() {
        return contractTotalMoney;
    }

    /**
     * Returns the field directly; the flag defaults to false when nothing set it.
     */
    public boolean isStageOverDue() {
        return isStageOverDue;
    }

    public int getStageOverDueDays() {
        return stageOverDueDays;
    }

    public ProjectStageChangeBean getProjectStageChange() {
        return projectStageChange;
    }

    public void setProjectStageChange(ProjectStageChangeBean projectStageChange) {
        this.projectStageChange = projectStageChange;
    }

    public ProjectStageBean getProjectStage() {
        return projectStage;
    }

    public void setProjectStage(ProjectStageBean projectStage) {
        this.projectStage = projectStage;
    }

    public String getId() {
        return id;
    }

    public ProjectApprovalInfoBean getProjectApprovalInfo() {
        return projectApprovalInfo;
    }

    public void setProjectApprovalInfo(ProjectApprovalInfoBean projectApprovalInfo) {
        this.projectApprovalInfo = projectApprovalInfo;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setProjectState(Integer projectState) {
        this.projectState = projectState;
    }

    public void setProjectAddress(String projectAddress) {
        this.projectAddress = projectAddress;
    }

    public void setProjectLongitude(String projectLongitude) {
        this.projectLongitude = projectLongitude;
    }

    public void setProjectLatitude(String projectLatitude) {
        this.projectLatitude = projectLatitude;
    }

    public void setProjectDes(String projectDes) {
        this.projectDes = projectDes;
    }

    public void setForecastSignDate(String forecastSignDate) {
        this.forecastSignDate = forecastSignDate;
    }

    public void setForecastSignMoney(Double forecastSignMoney) {
        this.forecastSignMoney = forecastSignMoney;
    }

    public void setForecastStartDate(long forecastStartDate) {
        this.forecastStartDate = forecastStartDate;
    }

    public void setForecastEndDate(long forecastEndDate) {
        this.forecastEndDate = forecastEndDate;
    }

    public void setTransactionProbability(int transactionProbability) {
        this.transactionProbability = transactionProbability;
    }

    public void setProjectRegisterDate(long projectRegisterDate) {
        this.projectRegisterDate = projectRegisterDate;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setProjectStageId(String projectStageId) {
        this.projectStageId = projectStageId;
    }

    public void setProjectTypeId(String projectTypeId) {
        this.projectTypeId = projectTypeId;
    }

    public void setProjectSourceId(String projectSourceId) {
        this.projectSourceId = projectSourceId;
    }

    public void setSalesmanId(String salesmanId) {
        this.salesmanId = salesmanId;
    }

    public void setSharedPersonIds(String sharedPersonIds) {
        this.sharedPersonIds = sharedPersonIds;
    }

    public void setProjectTypeName(String projectTypeName) {
        this.projectTypeName = projectTypeName;
    }

    public void setProjectStageName(String projectStageName) {
        this.projectStageName = projectStageName;
    }

    public void setProjectProcess(String projectProcess) {
        this.projectProcess = projectProcess;
    }

    public void setProjectStageChangeDate(long projectStageChangeDate) {
        this.projectStageChangeDate = projectStageChangeDate;
    }

    public void setProjectSourceName(String projectSourceName) {
        this.projectSourceName = projectSourceName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setSalesmanName(String salesmanName) {
        this.salesmanName = salesmanName;
    }

    public void setSharedPersonName(String sharedPersonName) {
        this.sharedPersonName = sharedPersonName;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getProjectCode() {
        return projectCode;
    }

    public String getCode() {
        return code;
    }

    public Integer getProjectState() {
        return projectState;
    }

    public String getProjectAddress() {
        return projectAddress;
    }

    public String getProjectLongitude() {
        return projectLongitude;
    }

    public String getProjectLatitude() {
        return projectLatitude;
    }

    public String getProjectDes() {
        return projectDes;
    }

    public String getForecastSignDate() {
        return forecastSignDate;
    }

    public Double getForecastSignMoney() {
        return forecastSignMoney;
    }

    public long getForecastStartDate() {
        return forecastStartDate;
    }

    public long getForecastEndDate() {
        return forecastEndDate;
    }

    public int getTransactionProbability() {
        return transactionProbability;
    }

    public long getProjectRegisterDate() {
        return projectRegisterDate;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getProjectStageId() {
        return projectStageId;
    }

    public String getProjectTypeId() {
        return projectTypeId;
    }

    public String getProjectSourceId() {
        return projectSourceId;
    }

    public String getSalesmanId() {
        return salesmanId;
    }

    public String getSharedPersonIds() {
        return sharedPersonIds;
    }

    public String getProjectTypeName() {
        return projectTypeName;
    }

    public String getProjectStageName() {
        return projectStageName;
    }

    public String getProjectProcess() {
        return projectProcess;
    }

    public long getProjectStageChangeDate() {
        return projectStageChangeDate;
    }

    public String getProjectSourceName() {
        return projectSourceName;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getSalesmanName() {
        return salesmanName;
    }

    public String getSharedPersonName() {
        return sharedPersonName;
    }

    public double getOpenInvoiceOverMoney() {
        return openInvoiceOverMoney;
    }

    public void setOpenInvoiceOverMoney(double openInvoiceOverMoney) {
        this.openInvoiceOverMoney = openInvoiceOverMoney;
    }

    /**
     * Static nested, so serializing it does not pull in a ProjectRegister instance, which is not
     * Serializable. Every field is a primitive, a String or another static Serializable bean, so
     * writeSerializable can store the whole tree. Its name, code, address and state fields are
     * separate copies of the outer ones; setting one side leaves the other unchanged.
     */
    public static class ProjectApprovalInfoBean implements Serializable {
        private ProjectManagerInfoBean projectManagerInfo;
        private String projectTypeName;
        private String projectCustomerName;
        private OrganBean organ;
        private String projectId;
        private String code;
        private String depId;
        private String qualityRequirement;
        private long startDate;
        private long endDate;
        private String totalDuration;
        private String supervisionCompany;
        private String buildCompany;
        private String contractingCompany;
        private String constructionCompany;
        private long approvalDate;
        private String projectName;
        private String projectCode;
        private String projectAddress;
        private String projectDes;
        private long projectRegisterDate;
        /**
         * Primitive here, unlike the outer Integer projectState, so a missing key reads as 0
         * instead of null.
         */
        private int projectState;
        private String projectManagerName;
        private String dep;
        private String id;

        public ProjectManagerInfoBean getProjectManagerInfo() {
            return projectManagerInfo;
        }

        public void setProjectManagerInfo(ProjectManagerInfoBean projectManagerInfo) {
            this.projectManagerInfo = projectManagerInfo;
        }

        public String getProjectTypeName() {
            return projectTypeName;
        }

        public void setProjectTypeName(String projectTypeName) {
            this.projectTypeName = projectTypeName;
        }

        public String getProjectCustomerName() {
            return projectCustomerName;
        }

        public void setProjectCustomerName(String projectCustomerName) {
            this.projectCustomerName = projectCustomerName;
        }

        public OrganBean getOrgan() {
            return organ;
        }

        public void setOrgan(OrganBean organ) {
            this.organ = organ;
        }

        public String getProjectId() {
            return projectId;
        }

        public void setProjectId(String projectId) {
            this.projectId = projectId;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getDepId() {
            return depId;
        }

        public void setDepId(String depId) {
            this.depId = depId;
        }

        public String getQualityRequirement() {
            return qualityRequirement;
        }

        public void setQualityRequirement(String qualityRequirement) {
            this.qualityRequirement = qualityRequirement;
        }

        public long getStartDate() {
            return startDate;
        }

        public void setStartDate(long startDate) {
            this.startDate = startDate;
        }

        public long getEndDate() {
            return endDate;
        }

        public void setEndDate(long endDate) {
            this.endDate = endDate;
        }

        public String getTotalDuration() {
            return totalDuration;
        }

        public void setTotalDuration(String totalDuration) {
            this.totalDuration = totalDuration;
        }

        public String getSupervisionCompany() {
            return supervisionCompany;
        }

        public void setSupervisionCompany(String supervisionCompany) {
            this.supervisionCompany = supervisionCompany;
        }

        public String getBuildCompany() {
            return buildCompany;
        }

        public void setBuildCompany(String buildCompany) {
            this.buildCompany = buildCompany;
        }

        public String getContractingCompany() {
            return contractingCompany;
        }

        public void setContractingCompany(String contractingCompany) {
            this.contractingCompany = contractingCompany;
        }

        public String getConstructionCompany() {
            return constructionCompany;
        }

        public void setConstructionCompany(String constructionCompany) {
            this.constructionCompany = constructionCompany;
        }

        public long getApprovalDate() {
            return approvalDate;
        }

        public void setApprovalDate(long approvalDate) {
            this.approvalDate = approvalDate;
        }

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public String getProjectCode() {
            return projectCode;
        }

        public void setProjectCode(String projectCode) {
            this.projectCode = projectCode;
        }

        public String getProjectAddress() {
            return projectAddress;
        }

        public void setProjectAddress(String projectAddress) {
            this.projectAddress = projectAddress;
        }

        public String getProjectDes() {
            return projectDes;
        }

        public void setProjectDes(String projectDes) {
            this.projectDes = projectDes;
        }

        public long getProjectRegisterDate() {
            return projectRegisterDate;
        }

        public void setProjectRegisterDate(long projectRegisterDate) {
            this.projectRegisterDate = projectRegisterDate;
        }

        public int getProjectState() {
            return projectState;
        }

        public void setProjectState(int projectState) {
            this.projectState = projectState;
        }

        public String getProjectManagerName() {
            return projectManagerName;
        }

        public void setProjectManagerName(String projectManagerName) {
            this.projectManagerName = projectManagerName;
        }

        public String getDep() {
            return dep;
        }

        public void setDep(String dep) {
            this.dep = dep;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Manager link for the approval; it is serialized along with its owner because it is also
         * static and Serializable.
         */
        public static class ProjectManagerInfoBean implements Serializable {
            private String projectId;
            private String projectApprovalInfoId;
            private String projectManagerId;
            private String projectManagerName;
            /**
             * Gson reads and writes this field under the JSON key id, not idX.
             */
            @SerializedName("id")
            private String idX;
            /**
             * An int, while every other id in this bean is a String; a missing key gives 0.
             */
            private int companyId;

            public String getProjectId() {
                return projectId;
            }

            public void setProjectId(String projectId) {
                this.projectId = projectId;
            }

            public String getProjectApprovalInfoId() {
                return projectApprovalInfoId;
            }

            public void setProjectApprovalInfoId(String projectApprovalInfoId) {
                this.projectApprovalInfoId = projectApprovalInfoId;
            }

            public String getProjectManagerId() {
                return projectManagerId;
            }

            public void setProjectManagerId(String projectManagerId) {
                this.projectManagerId = projectManagerId;
            }

            public String getProjectManagerName() {
                return projectManagerName;
            }

            public void setProjectManagerName(String projectManagerName) {
                this.projectManagerName = projectManagerName;
            }

            public String getIdX() {
                return idX;
            }

            public void setIdX(String idX) {
                this.idX = idX;
            }

            public int getCompanyId() {
                return companyId;
            }

            public void setCompanyId(int companyId) {
                this.companyId = companyId;
            }
        }

        /**
         * Holds only an id and a short name; the single constructor requires the id, so the class
         * has no no-argument constructor.
         */
        public static class OrganBean implements Serializable {
            private String id;
            private String shortName;

            /**
             * shortName stays null until setShortName is called or JSON fills it.
             */
            public OrganBean(String id) {
                this.id = id;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getShortName() {
                return shortName;
            }

            public void setShortName(String shortName) {
                this.shortName = shortName;
            }
        }
    }

    public static class ProjectStageChangeBean implements Serializable {

        private String projectId;
        /**
         * The JSON key id lands here.
         */
        @SerializedName("id")
        private String idX;
        /**
         * The JSON key code lands here; the outer class has its own code field, set independently.
         */
        @SerializedName("code")
        private String codeX;
        private String oldStageId;
        /**
         * oldStageId and nowStageId together record a move from one stage id to another; no code
         * here compares them with the outer projectStageId.
         */
        private String nowStageId;
        private String stageChangeUserId;
        /**
         * Uses the same JSON key as the outer projectProcess, but the two values are stored
         * separately.
         */
        @SerializedName("projectProcess")
        private String projectProcessX;
        /**
         * Held as a double here, while the outer class keeps forecastSignMoney as a nullable Double.
         * A missing key leaves 0.
         */
        @SerializedName("forecastSignMoney")
        private double forecastSignMoneyX;
        /**
         * Primitive int; an absent key gives 0.
         */
        private int projectStageState;
        private long stageChangeDate;
        private String remark;
        private String markNameCn;

        public String getProjectId() {
            return projectId;
        }

        public void setProjectId(String projectId) {
            this.projectId = projectId;
        }

        public String getCodeX() {
            return codeX;
        }

        public void setCodeX(String codeX) {
            this.codeX = codeX;
        }

        public String getOldStageId() {
            return oldStageId;
        }

        public void setOldStageId(String oldStageId) {
            this.oldStageId = oldStageId;
        }

        public String getNowStageId() {
            return nowStageId;
        }

        public void setNowStageId(String nowStageId) {
            this.nowStageId = nowStageId;
        }

        public String getStageChangeUserId() {
            return stageChangeUserId;
        }

        public void setStageChangeUserId(String stageChangeUserId) {
            this.stageChangeUserId = stageChangeUserId;
        }

        public String getProjectProcessX() {
            return projectProcessX;
        }

        public void setProjectProcessX(String projectProcessX) {
            this.projectProcessX = projectProcessX;
        }

        public double getForecastSignMoneyX() {
            return forecastSignMoneyX;
        }

        public void setForecastSignMoneyX(double forecastSignMoneyX) {
            this.forecastSignMoneyX = forecastSignMoneyX;
        }

        public int getProjectStageState() {
            return projectStageState;
        }

        public void setProjectStageState(int projectStageState) {
            this.projectStageState = projectStageState;
        }

        public long getStageChangeDate() {
            return stageChangeDate;
        }

        public void setStageChangeDate(long stageChangeDate) {
            this.stageChangeDate = stageChangeDate;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getMarkNameCn() {
            return markNameCn;
        }

        public void setMarkNameCn(String markNameCn) {
            this.markNameCn = markNameCn;
        }

        public String getIdX() {
            return idX;
        }

        public void setIdX(String idX) {
            this.idX = idX;
        }
    }

    /**
     * Carries only a company id; the stage id and name live in the outer fields projectStageId and
     * projectStageName, not here.
     */
    public static class ProjectStageBean implements Serializable {

        private int companyId;

        public int getCompanyId() {
            return companyId;
        }

        public void setCompanyId(int companyId) {
            this.companyId = companyId;
        }
    }


    /**
     * Returns 0 because no field holds a file descriptor, the only special content flag Parcelable
     * defines.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every outer field in declaration order. The Parcel constructor must read each one
     * with the matching call type in the same order, because a Parcel keeps no field names and a
     * single shift misreads every later value. flags is not consulted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.projectName);
        dest.writeString(this.projectCode);
        dest.writeString(this.code);
        // writeValue adds a type tag, so a null Integer survives and comes back as null.
        dest.writeValue(this.projectState);
        dest.writeString(this.projectAddress);
        dest.writeString(this.projectLongitude);
        dest.writeString(this.projectLatitude);
        dest.writeString(this.projectDes);
        dest.writeString(this.forecastSignDate);
        dest.writeValue(this.forecastSignMoney);
        // Primitive doubles, longs and ints go through the typed calls and cannot be null.
        dest.writeDouble(this.contractTotalMoney);
        dest.writeLong(this.forecastStartDate);
        dest.writeLong(this.forecastEndDate);
        dest.writeInt(this.transactionProbability);
        dest.writeLong(this.projectRegisterDate);
        dest.writeString(this.customerId);
        dest.writeString(this.projectStageId);
        dest.writeString(this.projectTypeId);
        dest.writeString(this.projectSourceId);
        dest.writeString(this.salesmanId);
        dest.writeString(this.sharedPersonIds);
        dest.writeString(this.projectTypeName);
        dest.writeString(this.projectStageName);
        dest.writeString(this.projectProcess);
        dest.writeLong(this.projectStageChangeDate);
        dest.writeString(this.projectSourceName);
        dest.writeString(this.customerName);
        dest.writeString(this.salesmanName);
        dest.writeString(this.sharedPersonName);
        dest.writeDouble(this.receiveOverMoney);
        // Java serialization of each nested bean; a null reference is written as null and read
        // back as null.
        dest.writeSerializable(this.projectApprovalInfo);
        dest.writeSerializable(this.projectStageChange);
        dest.writeSerializable(this.projectStage);
        dest.writeDouble(this.openInvoiceOverMoney);
        // The flag is packed as one byte, 1 for true and 0 for false, and the constructor unpacks
        // it.
        dest.writeByte(this.isStageOverDue ? (byte) 1 : (byte) 0);
        // Last value written; reading stops after it, so any new field appended here must also be
        // read last in the constructor.
        dest.writeInt(this.stageOverDueDays);
    }

    /**
     * Explicit no-argument constructor, needed because declaring the Parcel constructor removes
     * the implicit one; it lets code and Gson create an empty instance to fill by setters or
     * reflection.
     */
    public ProjectRegister() {
    }

    /**
     * Mirror of writeToParcel: each read matches the write at the same position. For example, the
     * fifth value is the tagged projectState written by writeValue, and the eleventh is the tagged
     * forecastSignMoney. Because it is protected, code outside the package and subclasses reaches
     * it only through CREATOR.
     */
    protected ProjectRegister(Parcel in) {
        this.id = in.readString();
        this.projectName = in.readString();
        this.projectCode = in.readString();
        this.code = in.readString();
        // readValue returns the tagged value or null, and the cast passes null through unchanged.
        this.projectState = (Integer) in.readValue(Integer.class.getClassLoader());
        this.projectAddress = in.readString();
        this.projectLongitude = in.readString();
        this.projectLatitude = in.readString();
        this.projectDes = in.readString();
        this.forecastSignDate = in.readString();
        this.forecastSignMoney = (Double) in.readValue(Double.class.getClassLoader());
        this.contractTotalMoney = in.readDouble();
        this.forecastStartDate = in.readLong();
        this.forecastEndDate = in.readLong();
        this.transactionProbability = in.readInt();
        this.projectRegisterDate = in.readLong();
        this.customerId = in.readString();
        this.projectStageId = in.readString();
        this.projectTypeId = in.readString();
        this.projectSourceId = in.readString();
        this.salesmanId = in.readString();
        this.sharedPersonIds = in.readString();
        this.projectTypeName = in.readString();
        this.projectStageName = in.readString();
        this.projectProcess = in.readString();
        this.projectStageChangeDate = in.readLong();
        this.projectSourceName = in.readString();
        this.customerName = in.readString();
        this.salesmanName = in.readString();
        this.sharedPersonName = in.readString();
        this.receiveOverMoney = in.readDouble();
        // readSerializable returns Object, so the cast must name the same bean type that was
        // written at this position.
        this.projectApprovalInfo = (ProjectApprovalInfoBean) in.readSerializable();
        this.projectStageChange = (ProjectStageChangeBean) in.readSerializable();
        this.projectStage = (ProjectStageBean) in.readSerializable();
        this.openInvoiceOverMoney = in.readDouble();
        // Any nonzero byte reads as true; writeToParcel only ever writes 0 or 1.
        this.isStageOverDue = in.readByte() != 0;
        this.stageOverDueDays = in.readInt();
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild instances, so its name
     * and modifiers must stay as they are.
     */
    public static final Parcelable.Creator<ProjectRegister> CREATOR = new Parcelable.Creator<ProjectRegister>() {
        @Override
        public ProjectRegister createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, which consumes the values in writeToParcel
            // order.
            return new ProjectRegister(source);
        }

        @Override
        public ProjectRegister[] newArray(int size) {
            // Returns an array of the requested length with every slot null.
            return new ProjectRegister[size];
        }
    };
}
