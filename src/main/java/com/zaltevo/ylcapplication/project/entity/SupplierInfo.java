package com.zaltevo.ylcapplication.project.entity;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * 供应商信息及其联系人
 */
public class SupplierInfo implements Parcelable {

    private String id;
    private String supplierName;
    private String supplierAddress;
    private String remark;
    private String supplierLicense;
    private String createUserName;
    private String createDate;
    private List<SupplierContact> linkmans;

    public String getSupplierName() {
        return supplierName;
    }

    public String getSupplierLicense() {
        return supplierLicense;
    }

    public String getSupplierAddress() {
        return supplierAddress;
    }

    public String getRemark() {
        return remark;
    }

    public List<SupplierContact> getLinkmans() {
        return linkmans;
    }

    public String getId() {
        return id;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public String getCreateDate() {
        return createDate;
    }

    public SupplierInfo() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.supplierName);
        dest.writeString(this.supplierAddress);
        dest.writeString(this.remark);
        dest.writeString(this.supplierLicense);
        dest.writeString(this.createUserName);
        dest.writeString(this.createDate);
        dest.writeTypedList(this.linkmans);
    }

    protected SupplierInfo(Parcel in) {
        this.id = in.readString();
        this.supplierName = in.readString();
        this.supplierAddress = in.readString();
        this.remark = in.readString();
        this.supplierLicense = in.readString();
        this.createUserName = in.readString();
        this.createDate = in.readString();
        this.linkmans = in.createTypedArrayList(SupplierContact.CREATOR);
    }

    public static final Creator<SupplierInfo> CREATOR = new Creator<SupplierInfo>() {
        @Override
        public SupplierInfo createFromParcel(Parcel source) {
            return new SupplierInfo(source);
        }

        @Override
        public SupplierInfo[] newArray(int size) {
            return new SupplierInfo[size];
        }
    };
}
