package com.zaltevo.ylcapplication.project.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A device QR code as getQrCodeByQrPlainCode returns it: the code, whether it is bound (flag) and
 * the project it belongs to.
 */
public class ProjectDeviceBind implements Parcelable {
    private String id;
    private String qrPlainCode;
    /**
     * 0: not bound yet; otherwise bound.
     */
    private int flag;
    private String projectName;
    private String projectAddress;
    private String projectDes;

    public String getId() {
        return id;
    }

    public String getQrPlainCode() {
        return qrPlainCode;
    }

    public int getFlag() {
        return flag;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getProjectAddress() {
        return projectAddress;
    }

    public String getProjectDes() {
        return projectDes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.qrPlainCode);
        dest.writeInt(this.flag);
        dest.writeString(this.projectName);
        dest.writeString(this.projectAddress);
        dest.writeString(this.projectDes);
    }

    protected ProjectDeviceBind(Parcel in) {
        this.id = in.readString();
        this.qrPlainCode = in.readString();
        this.flag = in.readInt();
        this.projectName = in.readString();
        this.projectAddress = in.readString();
        this.projectDes = in.readString();
    }

    public static final Creator<ProjectDeviceBind> CREATOR = new Creator<ProjectDeviceBind>() {
        @Override
        public ProjectDeviceBind createFromParcel(Parcel source) {
            return new ProjectDeviceBind(source);
        }

        @Override
        public ProjectDeviceBind[] newArray(int size) {
            return new ProjectDeviceBind[size];
        }
    };
}
