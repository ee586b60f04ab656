/*
 * Carries one contact person's details and can be passed between Android components as a
 * Parcelable. Every detail is a string except the int sex code, and a nested holder carries a
 * customer id. writeToParcel writes the fields in a fixed order, and the protected Parcel
 * constructor, reached through CREATOR, reads them back in that same order, so the two lists must
 * always be changed together. The no-argument constructor leaves every field null or 0 so that
 * setters can fill them.
 */
package com.zaltevo.ylcapplication.sales.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class LinkmanInfo implements Parcelable {

    /**
     * The nested customer reference is neither written to nor read from the parcel, so a copy
     * rebuilt from a Parcel has this field null and must be given it again if it is needed.
     */
    private CustomerInfoBean customerInfo;
    private String linkmanName;
    /**
     * The only primitive field: it is 0 when never set, and it is the one value sent with writeInt
     * instead of writeString.
     */
    private int linkmanSex;
    private String linkmanBirthday;
    private String linkmanPost;
    private String linkmanDutyType;
    private String linkmanWorkTell;
    private String linkmanPhone1;
    private String linkmanPhone2;
    private String linkmanWeChat1;
    private String linkmanWeChat2;
    private String linkmanAddress;
    private String linkmanAddressDetail;
    private String linkmanLongitude;
    private String linkmanLatitude;
    private String remark;
    private String id;

    public LinkmanInfo() {
    }

    public CustomerInfoBean getCustomerInfo() {
        return customerInfo;
    }

    public void setCustomerInfo(CustomerInfoBean customerInfo) {
        this.customerInfo = customerInfo;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLinkmanBirthday() {
        return linkmanBirthday;
    }

    public void setLinkmanBirthday(String linkmanBirthday) {
        this.linkmanBirthday = linkmanBirthday;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getLinkmanName() {
        return linkmanName;
    }

    public void setLinkmanName(String linkmanName) {
        this.linkmanName = linkmanName;
    }

    public int getLinkmanSex() {
        return linkmanSex;
    }

    public void setLinkmanSex(int linkmanSex) {
        this.linkmanSex = linkmanSex;
    }

    public String getLinkmanPost() {
        return linkmanPost;
    }

    public void setLinkmanPost(String linkmanPost) {
        this.linkmanPost = linkmanPost;
    }

    public String getLinkmanDutyType() {
        return linkmanDutyType;
    }

    public void setLinkmanDutyType(String linkmanDutyType) {
        this.linkmanDutyType = linkmanDutyType;
    }

    public String getLinkmanWorkTell() {
        return linkmanWorkTell;
    }

    public void setLinkmanWorkTell(String linkmanWorkTell) {
        this.linkmanWorkTell = linkmanWorkTell;
    }

    public String getLinkmanPhone1() {
        return linkmanPhone1;
    }

    public void setLinkmanPhone1(String linkmanPhone1) {
        this.linkmanPhone1 = linkmanPhone1;
    }

    public String getLinkmanPhone2() {
        return linkmanPhone2;
    }

    public void setLinkmanPhone2(String linkmanPhone2) {
        this.linkmanPhone2 = linkmanPhone2;
    }

    public String getLinkmanWeChat1() {
        return linkmanWeChat1;
    }

    public void setLinkmanWeChat1(String linkmanWeChat1) {
        this.linkmanWeChat1 = linkmanWeChat1;
    }

    public String getLinkmanWeChat2() {
        return linkmanWeChat2;
    }

    public void setLinkmanWeChat2(String linkmanWeChat2) {
        this.linkmanWeChat2 = linkmanWeChat2;
    }

    public String getLinkmanAddress() {
        return linkmanAddress;
    }

    public void setLinkmanAddress(String linkmanAddress) {
        this.linkmanAddress = linkmanAddress;
    }

    public String getLinkmanAddressDetail() {
        return linkmanAddressDetail;
    }

    public void setLinkmanAddressDetail(String linkmanAddressDetail) {
        this.linkmanAddressDetail = linkmanAddressDetail;
    }

    public String getLinkmanLongitude() {
        return linkmanLongitude;
    }

    public void setLinkmanLongitude(String linkmanLongitude) {
        this.linkmanLongitude = linkmanLongitude;
    }

    public String getLinkmanLatitude() {
        return linkmanLatitude;
    }

    public void setLinkmanLatitude(String linkmanLatitude) {
        this.linkmanLatitude = linkmanLatitude;
    }


    /**
     * Wraps only a customer id and has no no-argument constructor, so any code creating it must
     * pass the id, which is stored as given, including null.
     */
    public static class CustomerInfoBean {

        private String id;

        public CustomerInfoBean(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }


    /*创建对象的实例并调用参数为Parcel类型的对象的构造器实现反序列化*/
    public static final Creator<LinkmanInfo> CREATOR = new Creator<LinkmanInfo>() {
        @Override
        public LinkmanInfo createFromParcel(Parcel source) {
            return new LinkmanInfo(source);
        }

        // Returns an array of the requested size with every slot null.
        @Override
        public LinkmanInfo[] newArray(int size) {
            return new LinkmanInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because nothing written needs special handling such as a file descriptor; the
        // values are strings and one int.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes 16 values: linkmanName first, linkmanSex second, then 14 more strings ending with
        // id. Parcel values carry no names, so the reader matches them by position alone. The
        // flags argument is ignored.
        dest.writeString(this.linkmanName);
        dest.writeInt(this.linkmanSex);
        dest.writeString(this.linkmanBirthday);
        dest.writeString(this.linkmanPost);
        dest.writeString(this.linkmanDutyType);
        dest.writeString(this.linkmanWorkTell);
        dest.writeString(this.linkmanPhone1);
        dest.writeString(this.linkmanPhone2);
        dest.writeString(this.linkmanWeChat1);
        dest.writeString(this.linkmanWeChat2);
        dest.writeString(this.linkmanAddress);
        dest.writeString(this.linkmanAddressDetail);
        dest.writeString(this.linkmanLongitude);
        dest.writeString(this.linkmanLatitude);
        dest.writeString(this.remark);
        dest.writeString(this.id);
    }

    protected LinkmanInfo(Parcel in) {
        // Reads in exactly the write order. Inserting, removing or reordering a line here without
        // the same change in writeToParcel shifts every later value into the wrong field, and
        // readInt would then consume data meant for a string.
        this.linkmanName = in.readString();
        this.linkmanSex = in.readInt();
        this.linkmanBirthday = in.readString();
        this.linkmanPost = in.readString();
        this.linkmanDutyType = in.readString();
        this.linkmanWorkTell = in.readString();
        this.linkmanPhone1 = in.readString();
        this.linkmanPhone2 = in.readString();
        this.linkmanWeChat1 = in.readString();
        this.linkmanWeChat2 = in.readString();
        this.linkmanAddress = in.readString();
        this.linkmanAddressDetail = in.readString();
        this.linkmanLongitude = in.readString();
        this.linkmanLatitude = in.readString();
        this.remark = in.readString();
        this.id = in.readString();
    }
}
