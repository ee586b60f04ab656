/*
 * Describes a person in charge, with ids, name, phone, organisation name and image, and makes it
 * Parcelable so it can be passed between Android components. writeToParcel writes the nine fields
 * in a fixed order, and the Parcel constructor, called by CREATOR, reads them back in that same
 * order. Changing or adding a field means editing both in step.
 */
package com.zaltevo.ylcapplication.order.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ChargePeople implements Parcelable {
    /**
     * Android looks up this static CREATOR field by name when unparcelling; createFromParcel
     * delegates to the protected Parcel constructor and newArray allocates an empty array of the
     * requested size.
     */
    public static final Creator<ChargePeople> CREATOR = new Creator<ChargePeople>() {
        @Override
        public ChargePeople createFromParcel(Parcel in) {
            return new ChargePeople(in);
        }

        @Override
        public ChargePeople[] newArray(int size) {
            return new ChargePeople[size];
        }
    };
    private String id;
    /**
     * companyId is the only int field; all the others are strings, which may be null and come back
     * from a parcel as null.
     */
    private int companyId;
    private String leadId;
    private String createById;
    private String createDate;
    private String leaderName;
    private String leaderPhone;
    private String organName;
    private String leaderImg;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public String getLeadId() {
        return leadId;
    }

    public void setLeadId(String leadId) {
        this.leadId = leadId;
    }

    public String getCreateById() {
        return createById;
    }

    public void setCreateById(String createById) {
        this.createById = createById;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getLeaderName() {
        return leaderName;
    }

    public void setLeaderName(String leaderName) {
        this.leaderName = leaderName;
    }

    public String getLeaderPhone() {
        return leaderPhone;
    }

    public void setLeaderPhone(String leaderPhone) {
        this.leaderPhone = leaderPhone;
    }

    public String getOrganName() {
        return organName;
    }

    public void setOrganName(String organName) {
        this.organName = organName;
    }

    public String getLeaderImg() {
        return leaderImg;
    }

    public void setLeaderImg(String leaderImg) {
        this.leaderImg = leaderImg;
    }

    @Override
    public int describeContents() {
        // Returning 0 reports that the parcelled form holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeInt(this.companyId);
        dest.writeString(this.leadId);
        dest.writeString(this.createById);
        dest.writeString(this.createDate);
        dest.writeString(this.leaderName);
        dest.writeString(this.leaderPhone);
        dest.writeString(this.organName);
        dest.writeString(this.leaderImg);
    }

    /**
     * No-argument constructor that leaves every field null or zero, to be filled through the
     * setters.
     */
    public ChargePeople() {}

    /**
     * Reads must keep the same order and types as writeToParcel, for example readInt for companyId
     * in second place; otherwise every later field shifts and gets a wrong value.
     */
    protected ChargePeople(Parcel in) {
        this.id = in.readString();
        this.companyId = in.readInt();
        this.leadId = in.readString();
        this.createById = in.readString();
        this.createDate = in.readString();
        this.leaderName = in.readString();
        this.leaderPhone = in.readString();
        this.organName = in.readString();
        this.leaderImg = in.readString();
    }

}
