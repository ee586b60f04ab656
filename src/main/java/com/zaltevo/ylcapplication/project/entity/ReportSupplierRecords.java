package com.zaltevo.ylcapplication.project.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 报备申请下的一条供应商报备记录
 */
public class ReportSupplierRecords implements Parcelable {

    private String id;
    private String preparation_Id;
    private String materialDes;
    private String remark;
    private String supplierId;
    private String supplierName;
    private String linkmanName;
    private String supplierLinkmanId;
    private String linkmanPhone;
    private String weChat;
    private String reportMan;
    private String supplierDatetime;

    public String getWeChat() {
        return weChat;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public String getSupplierLinkmanId() {
        return supplierLinkmanId;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public String getSupplierDatetime() {
        return supplierDatetime;
    }

    public String getReportMan() {
        return reportMan;
    }

    public String getRemark() {
        return remark;
    }

    public String getPreparation_Id() {
        return preparation_Id;
    }

    public String getMaterialDes() {
        return materialDes;
    }

    public String getLinkmanPhone() {
        return linkmanPhone;
    }

    public String getLinkmanName() {
        return linkmanName;
    }

    public String getId() {
        return id;
    }

    public ReportSupplierRecords() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.preparation_Id);
        dest.writeString(this.materialDes);
        dest.writeString(this.remark);
        dest.writeString(this.supplierId);
        dest.writeString(this.supplierName);
        dest.writeString(this.linkmanName);
        dest.writeString(this.supplierLinkmanId);
        dest.writeString(this.linkmanPhone);
        dest.writeString(this.weChat);
        dest.writeString(this.reportMan);
        dest.writeString(this.supplierDatetime);
    }

    protected ReportSupplierRecords(Parcel in) {
        this.id = in.readString();
        this.preparation_Id = in.readString();
        this.materialDes = in.readString();
        this.remark = in.readString();
        this.supplierId = in.readString();
        this.supplierName = in.readString();
        this.linkmanName = in.readString();
        this.supplierLinkmanId = in.readString();
        this.linkmanPhone = in.readString();
        this.weChat = in.readString();
        this.reportMan = in.readString();
        this.supplierDatetime = in.readString();
    }

    public static final Creator<ReportSupplierRecords> CREATOR = new Creator<ReportSupplierRecords>() {
        @Override
        public ReportSupplierRecords createFromParcel(Parcel source) {
            return new ReportSupplierRecords(source);
        }

        @Override
        public ReportSupplierRecords[] newArray(int size) {
            return new ReportSupplierRecords[size];
        }
    };
}
