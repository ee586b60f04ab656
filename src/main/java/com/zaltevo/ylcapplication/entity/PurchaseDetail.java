/*
 * Carries the details of one purchase request and exposes its fields through getters only. The
 * public no-argument constructor leaves every field at its default of null, 0 or 0L. The protected
 * Parcel constructor, reached through CREATOR, is the one place in this code that assigns them.
 * writeToParcel and that constructor must agree on the order and type of all 20 values. The nested
 * workflow travels as a Serializable object rather than as Parcel primitives.
 */
package com.zaltevo.ylcapplication.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 采购申请详情
 */

public class PurchaseDetail implements Parcelable{

    private String contractDeviceListId;
    private String budgetId;
    /**
     * The int fields default to 0 unless filled from a Parcel.
     */
    private int purchaseBatch;
    private int state;
    private String demandDate;
    private String demandArrivalDate;
    private String deliveryAddress;
    private String consigneeName;
    private String consigneePhone;
    private String remark;
    private String title;
    private String applyTime;
    private String creationName;
    private String projectName;
    private WorkflowBean workflow;
    private String id;
    /**
     * A long value, written with writeLong and read with readLong; mixing int and long calls would
     * misread every later value.
     */
    private long creationDate;
    private String purchaseApplyCode;   // 申请编号
    private int purchaseStlyeState;
    /**
     * No setter exists in this class; the value comes only from the Parcel constructor.
     */
    private String purchaseTitle;

    public int getPurchaseStlyeState() {
        return purchaseStlyeState;
    }

    public String getPurchaseTitle() {
        return purchaseTitle;
    }

    public String getPurchaseApplyCode() {
        return purchaseApplyCode;
    }

    public String getContractDeviceListId() {
        return contractDeviceListId;
    }

    public String getBudgetId() {
        return budgetId;
    }

    public int getPurchaseBatch() {
        return purchaseBatch;
    }

    public int getState() {
        return state;
    }

    public String getDemandDate() {
        return demandDate;
    }

    public String getDemandArrivalDate() {
        return demandArrivalDate;
    }

    public String getDeliveryAddress() {
        return deliveryAddress;
    }

    public String getConsigneeName() {
        return consigneeName;
    }

    public String getConsigneePhone() {
        return consigneePhone;
    }

    public String getRemark() {
        return remark;
    }

    public String getTitle() {
        return title;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public String getCreationName() {
        return creationName;
    }

    public String getId() {
        return id;
    }

    public long getCreationDate() {
        return creationDate;
    }

    public String getProjectName() {
        return projectName;
    }


    public WorkflowBean getWorkflow() {
        return workflow;
    }

    /**
     * Leaves all fields at their defaults, since no setters exist to fill them afterward.
     */
    public PurchaseDetail() {
    }

    /**
     * Workflow name, status and object id. It is a non-static inner class, so each instance
     * belongs to an enclosing PurchaseDetail. It implements Serializable because writeToParcel
     * sends it with writeSerializable.
     */
    public class WorkflowBean implements Serializable {

        private String objectId;
        private String name;
        private String status;

        public String getObjectId() {
            return objectId;
        }

        public void setObjectId(String objectId) {
            this.objectId = objectId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }

    @Override
    public int describeContents() {
        // 0 signals that no file descriptors are included in the written data.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.contractDeviceListId);
        dest.writeString(this.budgetId);
        dest.writeInt(this.purchaseBatch);
        dest.writeInt(this.state);
        dest.writeString(this.demandDate);
        dest.writeString(this.demandArrivalDate);
        dest.writeString(this.deliveryAddress);
        dest.writeString(this.consigneeName);
        dest.writeString(this.consigneePhone);
        dest.writeString(this.remark);
        dest.writeString(this.title);
        dest.writeString(this.applyTime);
        dest.writeString(this.creationName);
        dest.writeString(this.id);
        dest.writeLong(this.creationDate);
        dest.writeString(this.projectName);
        dest.writeString(this.purchaseApplyCode);
        dest.writeInt(this.purchaseStlyeState);
        dest.writeString(this.purchaseTitle);
        // The workflow is written last, after every primitive and string.
        dest.writeSerializable(this.workflow);
    }

    /**
     * Mirrors writeToParcel value for value and type for type. A mismatch shifts every following
     * read.
     */
    protected PurchaseDetail(Parcel in) {
        this.contractDeviceListId = in.readString();
        this.budgetId = in.readString();
        this.purchaseBatch = in.readInt();
        this.state = in.readInt();
        this.demandDate = in.readString();
        this.demandArrivalDate = in.readString();
        this.deliveryAddress = in.readString();
        this.consigneeName = in.readString();
        this.consigneePhone = in.readString();
        this.remark = in.readString();
        this.title = in.readString();
        this.applyTime = in.readString();
        this.creationName = in.readString();
        this.id = in.readString();
        this.creationDate = in.readLong();
        this.projectName = in.readString();
        this.purchaseApplyCode = in.readString();
        this.purchaseStlyeState = in.readInt();
        this.purchaseTitle = in.readString();
        // Reads the Serializable written last and casts it back to WorkflowBean; an object of
        // another type would throw ClassCastException here.
        this.workflow = (PurchaseDetail.WorkflowBean) in.readSerializable();
    }

    /**
     * Public static CREATOR that Android uses to rebuild PurchaseDetail objects and arrays from a
     * Parcel.
     */
    public static final Creator<PurchaseDetail> CREATOR = new Creator<PurchaseDetail>() {
        @Override
        public PurchaseDetail createFromParcel(Parcel source) {
            return new PurchaseDetail(source);
        }

        @Override
        public PurchaseDetail[] newArray(int size) {
            // Elements of the returned array start as null.
            return new PurchaseDetail[size];
        }
    };
}
