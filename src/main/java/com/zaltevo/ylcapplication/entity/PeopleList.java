package com.zaltevo.ylcapplication.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 部门下的人员；多选时以列表形式带回(Parcelable/Serializable)
 */
public class PeopleList implements Parcelable, Serializable {
    private String id;
    private String realName;
    private String userName;
    private String headImg;
    private String departmentName;
    private int jobStatus;
    private int workStatus;
    private boolean check;

    protected PeopleList(Parcel in) {
        id = in.readString();
        realName = in.readString();
        userName = in.readString();
        headImg = in.readString();
        departmentName = in.readString();
        jobStatus = in.readInt();
        workStatus = in.readInt();
        check = in.readByte() != 0;
    }

    public static final Creator<PeopleList> CREATOR = new Creator<PeopleList>() {
        @Override
        public PeopleList createFromParcel(Parcel in) {
            return new PeopleList(in);
        }

        @Override
        public PeopleList[] newArray(int size) {
            return new PeopleList[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(realName);
        dest.writeString(userName);
        dest.writeString(headImg);
        dest.writeString(departmentName);
        dest.writeInt(jobStatus);
        dest.writeInt(workStatus);
        dest.writeByte((byte) (check ? 1 : 0));
    }

    public String getId() {
        return id;
    }

    public String getRealName() {
        return realName;
    }

    public String getUserName() {
        return userName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public int getJobStatus() {
        return jobStatus;
    }

    public int getWorkStatus() {
        return workStatus;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
