package com.zaltevo.ylcapplication.project.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A bank account that receives money (收款银行), as the receiveMoneyBank endpoints send and take it.
 */
public class ReceiptBank implements Parcelable {
    private String id;
    private String bankName;
    private String bankAccount;
    private String bankAddress;
    private String remark;

    public ReceiptBank() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public String getBankAddress() {
        return bankAddress;
    }

    public void setBankAddress(String bankAddress) {
        this.bankAddress = bankAddress;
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
        dest.writeString(this.bankName);
        dest.writeString(this.bankAccount);
        dest.writeString(this.bankAddress);
        dest.writeString(this.remark);
    }

    protected ReceiptBank(Parcel in) {
        this.id = in.readString();
        this.bankName = in.readString();
        this.bankAccount = in.readString();
        this.bankAddress = in.readString();
        this.remark = in.readString();
    }

    public static final Creator<ReceiptBank> CREATOR = new Creator<ReceiptBank>() {
        @Override
        public ReceiptBank createFromParcel(Parcel source) {
            return new ReceiptBank(source);
        }

        @Override
        public ReceiptBank[] newArray(int size) {
            return new ReceiptBank[size];
        }
    };
}
