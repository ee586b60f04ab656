package com.zaltevo.ylcapplication.project.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 供应商联系人
 */
public class SupplierContact implements Parcelable {

    private String id;
    private String linkmanName;
    private String linkmanPhone;
    private String weChat;
    private String remark;

    public String getWeChat() {
        return weChat;
    }

    public String getRemark() {
        return remark;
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

    public SupplierContact() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.linkmanName);
        dest.writeString(this.linkmanPhone);
        dest.writeString(this.weChat);
        dest.writeString(this.remark);
    }

    protected SupplierContact(Parcel in) {
        this.id = in.readString();
        this.linkmanName = in.readString();
        this.linkmanPhone = in.readString();
        this.weChat = in.readString();
        this.remark = in.readString();
    }

    public static final Creator<SupplierContact> CREATOR = new Creator<SupplierContact>() {
        @Override
        public SupplierContact createFromParcel(Parcel source) {
            return new SupplierContact(source);
        }

        @Override
        public SupplierContact[] newArray(int size) {
            return new SupplierContact[size];
        }
    };
}
