/*
 * Carries one inspection record: its identifiers, batch and order numbers, inspector and
 * creator/modifier data, three long date fields, a string inspection date, an image field and a
 * list of per-material bill lines. The outer class is a Parcelable whose writeToParcel and Parcel
 * constructor process the same 19 fields in one fixed sequence, with CREATOR connecting that
 * constructor to the framework. The nested InspectionBillsBean lines are Serializable rather than
 * Parcelable. The list is therefore passed with writeList and rebuilt with readList, which
 * serialize each bean. Apart from parceling, members are plain getters and setters.
 */
package com.zaltevo.ylcapplication.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class InspectionDetail implements Parcelable{

    private String inspectionId;
    private String projectId;
    private int inspectionBatch;
    private String inspectionDate;
    private String inspectorId;
    private String inspectorName;
    private String creationId;
    private String creationName;
    /**
     * Stored as a long, unlike inspectionDate, which is a String. Like the other two long dates,
     * it travels through writeLong and readLong.
     */
    private long creationDate;
    private String modificationId;
    private String modificationName;
    private long modificationDate;
    private String createById;
    private String createBy;
    private long createDate;
    private int orderNo;
    private String id;
    private String dataImage;
    /**
     * The getter and setter hand this list over by reference, so changes a caller makes to the
     * returned list show up in this object.
     */
    private List<InspectionBillsBean> inspectionBills;

    public List<InspectionBillsBean> getInspectionBills() {
        return inspectionBills;
    }

    public void setInspectionBills(List<InspectionBillsBean> inspectionBills) {
        this.inspectionBills = inspectionBills;
    }

    public String getDataImage() {
        return dataImage;
    }

    public void setDataImage(String dataImage) {
        this.dataImage = dataImage;
    }

    public String getInspectionId() {
        return inspectionId;
    }

    public void setInspectionId(String inspectionId) {
        this.inspectionId = inspectionId;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public int getInspectionBatch() {
        return inspectionBatch;
    }

    public void setInspectionBatch(int inspectionBatch) {
        this.inspectionBatch = inspectionBatch;
    }

    public String getInspectionDate() {
        return inspectionDate;
    }

    public void setInspectionDate(String inspectionDate) {
        this.inspectionDate = inspectionDate;
    }

    public String getInspectorId() {
        return inspectorId;
    }

    public void setInspectorId(String inspectorId) {
        this.inspectorId = inspectorId;
    }

    public String getInspectorName() {
        return inspectorName;
    }

    public void setInspectorName(String inspectorName) {
        this.inspectorName = inspectorName;
    }

    public String getCreationId() {
        return creationId;
    }

    public void setCreationId(String creationId) {
        this.creationId = creationId;
    }

    public String getCreationName() {
        return creationName;
    }

    public void setCreationName(String creationName) {
        this.creationName = creationName;
    }

    public long getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(long creationDate) {
        this.creationDate = creationDate;
    }

    public String getModificationId() {
        return modificationId;
    }

    public void setModificationId(String modificationId) {
        this.modificationId = modificationId;
    }

    public String getModificationName() {
        return modificationName;
    }

    public void setModificationName(String modificationName) {
        this.modificationName = modificationName;
    }

    public long getModificationDate() {
        return modificationDate;
    }

    public void setModificationDate(long modificationDate) {
        this.modificationDate = modificationDate;
    }

    public String getCreateById() {
        return createById;
    }

    public void setCreateById(String createById) {
        this.createById = createById;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public int getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(int orderNo) {
        this.orderNo = orderNo;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.inspectionId);
        dest.writeString(this.projectId);
        dest.writeInt(this.inspectionBatch);
        dest.writeString(this.inspectionDate);
        dest.writeString(this.inspectorId);
        dest.writeString(this.inspectorName);
        dest.writeString(this.creationId);
        dest.writeString(this.creationName);
        dest.writeLong(this.creationDate);
        dest.writeString(this.modificationId);
        dest.writeString(this.modificationName);
        dest.writeLong(this.modificationDate);
        dest.writeString(this.createById);
        dest.writeString(this.createBy);
        dest.writeLong(this.createDate);
        dest.writeInt(this.orderNo);
        dest.writeString(this.id);
        // writeList writes the element count and then each bean through Parcel's generic value
        // writer, which uses Java serialization for these Serializable beans. A null list is
        // written as a count of -1.
        dest.writeList(this.inspectionBills);
        dest.writeString(this.dataImage);
    }

    public InspectionDetail() {
    }

    /**
     * Reverses writeToParcel step by step. Each read must match the type and position of its
     * write.
     */
    protected InspectionDetail(Parcel in) {
        this.inspectionId = in.readString();
        this.projectId = in.readString();
        this.inspectionBatch = in.readInt();
        this.inspectionDate = in.readString();
        this.inspectorId = in.readString();
        this.inspectorName = in.readString();
        this.creationId = in.readString();
        this.creationName = in.readString();
        this.creationDate = in.readLong();
        this.modificationId = in.readString();
        this.modificationName = in.readString();
        this.modificationDate = in.readLong();
        this.createById = in.readString();
        this.createBy = in.readString();
        this.createDate = in.readLong();
        this.orderNo = in.readInt();
        this.id = in.readString();
        // readList only appends into an existing list, so a fresh ArrayList is created first. When
        // the writer had a null list, the count is -1 and nothing is appended, so the field comes
        // back as an empty list rather than null.
        this.inspectionBills = new ArrayList<>();
        // Passing the bean's class loader lets deserialization resolve InspectionBillsBean when
        // the elements are rebuilt.
        in.readList(this.inspectionBills, InspectionBillsBean.class.getClassLoader());
        this.dataImage = in.readString();
    }

    /**
     * The framework finds this static field by name to unparcel instances. newArray builds typed
     * arrays for parceled arrays of this class.
     */
    public static final Parcelable.Creator<InspectionDetail> CREATOR = new Parcelable.Creator<InspectionDetail>() {
        @Override
        public InspectionDetail createFromParcel(Parcel source) {
            return new InspectionDetail(source);
        }

        @Override
        public InspectionDetail[] newArray(int size) {
            return new InspectionDetail[size];
        }
    };

    /**
     * One material line inside an inspection. Being Serializable, it has no parcel code of its own
     * and travels inside the outer parcel through Java serialization. Only projectId has a getter
     * here. The other fields are filled through setters and carried as serialized state.
     */
    public static class InspectionBillsBean implements Serializable {

        private String budgetSubsysId;
        private String materialId;
        private String signBillId;
        private String materialName;
        private String materialBrand;
        private String materialVersion;
        private String meterageUnit;
        private int signNumber;
        private int inspectionNumber;
        /**
         * Kept separately from inspectionNumber. Each has its own setter, and nothing here derives
         * one from the other.
         */
        private int totalInspectionNumber;
        private String projectId;

        public String getProjectId() {
            return projectId;
        }

        public void setProjectId(String projectId) {
            this.projectId = projectId;
        }

        public void setBudgetSubsysId(String budgetSubsysId) {
            this.budgetSubsysId = budgetSubsysId;
        }

        public void setMaterialId(String materialId) {
            this.materialId = materialId;
        }

        public void setSignBillId(String signBillId) {
            this.signBillId = signBillId;
        }


        public void setMaterialName(String materialName) {
            this.materialName = materialName;
        }

        public void setMaterialBrand(String materialBrand) {
            this.materialBrand = materialBrand;
        }

        public void setMaterialVersion(String materialVersion) {
            this.materialVersion = materialVersion;
        }

        public void setMeterageUnit(String meterageUnit) {
            this.meterageUnit = meterageUnit;
        }

        public void setSignNumber(int signNumber) {
            this.signNumber = signNumber;
        }

        public void setTotalInspectionNumber(int totalInspectionNumber) {
            this.totalInspectionNumber = totalInspectionNumber;
        }

        public void setInspectionNumber(int inspectionNumber) {
            this.inspectionNumber = inspectionNumber;
        }
    }
}
