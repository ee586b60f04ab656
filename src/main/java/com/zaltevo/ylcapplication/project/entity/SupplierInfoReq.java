package com.zaltevo.ylcapplication.project.entity;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * 供应商保存参数（supplierInfo/saveAll）
 */
public class SupplierInfoReq {

    private String id;
    private String supplierName;
    private String supplierAddress;
    private String supplierLicense;
    private String remark;
    private List<SupplierContactReq> linkmans;

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public void setSupplierLicense(String supplierLicense) {
        this.supplierLicense = supplierLicense;
    }

    public void setSupplierAddress(String supplierAddress) {
        this.supplierAddress = supplierAddress;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setLinkmans(List<SupplierContactReq> linkmans) {
        this.linkmans = linkmans;
    }

    public void setId(String id) {
        this.id = id;
    }

    public static class SupplierContactReq implements Parcelable {

        private String id;
        private String linkmanName;
        private String linkmanPhone;
        private String weChat;
        private String remark;

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setWeChat(String weChat) {
            this.weChat = weChat;
        }

        public void setLinkmanPhone(String linkmanPhone) {
            this.linkmanPhone = linkmanPhone;
        }

        public void setLinkmanName(String linkmanName) {
            this.linkmanName = linkmanName;
        }

        public void setId(String id) {
            this.id = id;
        }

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

        public SupplierContactReq() {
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

        protected SupplierContactReq(Parcel in) {
            this.id = in.readString();
            this.linkmanName = in.readString();
            this.linkmanPhone = in.readString();
            this.weChat = in.readString();
            this.remark = in.readString();
        }

        public static final Creator<SupplierContactReq> CREATOR = new Creator<SupplierContactReq>() {
            @Override
            public SupplierContactReq createFromParcel(Parcel source) {
                return new SupplierContactReq(source);
            }

            @Override
            public SupplierContactReq[] newArray(int size) {
                return new SupplierContactReq[size];
            }
        };
    }

}
