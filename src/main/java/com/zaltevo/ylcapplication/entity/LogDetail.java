/*
 * Holds one project log entry with its date, text, file path, creator name and an owner reference,
 * and passes it between Android components as a Parcelable. writeToParcel sends projectId,
 * logDate, logContent, owner, logFilePath and creationName in that order. The Parcel constructor
 * reads the same sequence back, and CREATOR links that constructor to the framework. The owner is
 * a nested OwnerBean, itself Parcelable, so it is written inside the outer parcel rather than as
 * separate fields.
 */
package com.zaltevo.ylcapplication.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class LogDetail implements Parcelable {

    private String projectId;
    private long logDate;
    private String logContent;
    private String creationName;
    private long creationDate;

    public long getCreationDate() {
        return creationDate;
    }

    public String getCreationName() {
        return creationName;
    }

    /**
     * May be null. writeParcelable records a null marker and readParcelable then returns null, so
     * a missing owner survives the round trip.
     */
    private OwnerBean owner;

    private String logFilePath;

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public long getLogDate() {
        return logDate;
    }

    public void setLogDate(long logDate) {
        this.logDate = logDate;
    }

    public String getLogContent() {
        return logContent;
    }

    public void setLogContent(String logContent) {
        this.logContent = logContent;
    }

    public OwnerBean getOwner() {
        return owner;
    }

    public void setOwner(OwnerBean owner) {
        this.owner = owner;
    }

    public String getLogFilePath() {
        return logFilePath;
    }

    public void setLogFilePath(String logFilePath) {
        this.logFilePath = logFilePath;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.projectId);
        dest.writeLong(this.logDate);
        dest.writeString(this.logContent);
        // Writes the owner's class name followed by the owner's own fields. This is why the
        // constructor must read it back at the same position.
        dest.writeParcelable(this.owner, flags);
        dest.writeString(this.logFilePath);
        dest.writeString(this.creationName);
    }

    public LogDetail() {
    }

    protected LogDetail(Parcel in) {
        this.projectId = in.readString();
        this.logDate = in.readLong();
        this.logContent = in.readString();
        // Passing OwnerBean's class loader lets the parcel resolve the class name stored by
        // writeParcelable.
        this.owner = in.readParcelable(OwnerBean.class.getClassLoader());
        this.logFilePath = in.readString();
        this.creationName = in.readString();
    }

    public static final Creator<LogDetail> CREATOR = new Creator<LogDetail>() {
        @Override
        public LogDetail createFromParcel(Parcel source) {
            return new LogDetail(source);
        }

        @Override
        public LogDetail[] newArray(int size) {
            return new LogDetail[size];
        }
    };

    /**
     * Wraps only an owner id. The one-argument constructor builds it from an id, the no-argument
     * one leaves id null, and the Parcel constructor reads back the single string that
     * writeToParcel wrote.
     */
    public static class OwnerBean implements Parcelable {

        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public OwnerBean(String id) {
            this.id = id;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
        }

        public OwnerBean() {
        }

        protected OwnerBean(Parcel in) {
            this.id = in.readString();
        }

        public static final Parcelable.Creator<OwnerBean> CREATOR = new Parcelable.Creator<OwnerBean>() {
            @Override
            public OwnerBean createFromParcel(Parcel source) {
                return new OwnerBean(source);
            }

            @Override
            public OwnerBean[] newArray(int size) {
                return new OwnerBean[size];
            }
        };
    }
}
