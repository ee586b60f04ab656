package com.zaltevo.ylcapplication.project.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An invoice buyer (购买方): title, taxpayer code, address, phone, bank and account.
 */
public class ProjectInvoiceBuyer implements Parcelable {
    private String id;
    private String purchaserInvoiceName;
    private String purchaserInvoiceCode;
    private String address;
    private String phone;
    private String bank;
    private String account;
    private String remark;

    public ProjectInvoiceBuyer() {
    }

    public String getId() {
        return id;
    }

    public String getPurchaserInvoiceName() {
        return purchaserInvoiceName;
    }

    public void setPurchaserInvoiceName(String purchaserInvoiceName) {
        this.purchaserInvoiceName = purchaserInvoiceName;
    }

    public String getPurchaserInvoiceCode() {
        return purchaserInvoiceCode;
    }

    public void setPurchaserInvoiceCode(String purchaserInvoiceCode) {
        this.purchaserInvoiceCode = purchaserInvoiceCode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.purchaserInvoiceName);
        dest.writeString(this.purchaserInvoiceCode);
        dest.writeString(this.address);
        dest.writeString(this.phone);
        dest.writeString(this.bank);
        dest.writeString(this.account);
        dest.writeString(this.remark);
    }

    protected ProjectInvoiceBuyer(Parcel in) {
        this.id = in.readString();
        this.purchaserInvoiceName = in.readString();
        this.purchaserInvoiceCode = in.readString();
        this.address = in.readString();
        this.phone = in.readString();
        this.bank = in.readString();
        this.account = in.readString();
        this.remark = in.readString();
    }

    public static final Creator<ProjectInvoiceBuyer> CREATOR = new Creator<ProjectInvoiceBuyer>() {
        @Override
        public ProjectInvoiceBuyer createFromParcel(Parcel source) {
            return new ProjectInvoiceBuyer(source);
        }

        @Override
        public ProjectInvoiceBuyer[] newArray(int size) {
            return new ProjectInvoiceBuyer[size];
        }
    };
}
