package com.zaltevo.ylcapplication.project.entity;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * 采购报备：一条报备申请及其供应商报备记录
 */
public class ReportDetail implements Parcelable {

    private String id;
    private String projectId;
    private String projectName;
    private String projectDes;
    private String parparationDes;
    private String createDate;
    private int state;
    private int flag;
    private String preparationUserId;
    private String preparationApplyUserName;
    private String preparationApplyDatetime;
    private String customerName;
    private List<ReportSupplierRecords> records;

    public int getState() {
        return state;
    }

    public List<ReportSupplierRecords> getRecords() {
        return records;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getProjectDes() {
        return projectDes;
    }

    public String getPreparationUserId() {
        return preparationUserId;
    }

    public String getPreparationApplyUserName() {
        return preparationApplyUserName;
    }

    public String getPreparationApplyDatetime() {
        return preparationApplyDatetime;
    }

    public String getParparationDes() {
        return parparationDes;
    }

    public String getId() {
        return id;
    }

    public int getFlag() {
        return flag;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getCreateDate() {
        return createDate;
    }

    public ReportDetail() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.projectId);
        dest.writeString(this.projectName);
        dest.writeString(this.projectDes);
        dest.writeString(this.parparationDes);
        dest.writeString(this.createDate);
        dest.writeInt(this.state);
        dest.writeInt(this.flag);
        dest.writeString(this.preparationUserId);
        dest.writeString(this.preparationApplyUserName);
        dest.writeString(this.preparationApplyDatetime);
        dest.writeString(this.customerName);
        dest.writeTypedList(this.records);
    }

    protected ReportDetail(Parcel in) {
        this.id = in.readString();
        this.projectId = in.readString();
        this.projectName = in.readString();
        this.projectDes = in.readString();
        this.parparationDes = in.readString();
        this.createDate = in.readString();
        this.state = in.readInt();
        this.flag = in.readInt();
        this.preparationUserId = in.readString();
        this.preparationApplyUserName = in.readString();
        this.preparationApplyDatetime = in.readString();
        this.customerName = in.readString();
        this.records = in.createTypedArrayList(ReportSupplierRecords.CREATOR);
    }

    public static final Creator<ReportDetail> CREATOR = new Creator<ReportDetail>() {
        @Override
        public ReportDetail createFromParcel(Parcel source) {
            return new ReportDetail(source);
        }

        @Override
        public ReportDetail[] newArray(int size) {
            return new ReportDetail[size];
        }
    };
}
