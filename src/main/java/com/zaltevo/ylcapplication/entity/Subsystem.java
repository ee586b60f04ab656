/*
 * Describes a project subsystem with six string fields, each with a getter and setter: ids, two
 * names and a remark. It implements Parcelable so instances can pass through an Android Parcel.
 * writeToParcel emits the strings in field order, and the protected constructor, reached through
 * CREATOR, reads them back in that same order.
 */
package com.zaltevo.ylcapplication.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class Subsystem implements Parcelable {
    private String projectBudgetId;
    private String projectId;
    private String subsystemNameEn;
    private String subsystemNameCn;
    private String remark;
    private String id;

    public String getProjectBudgetId() {
        return projectBudgetId;
    }

    public void setProjectBudgetId(String projectBudgetId) {
        this.projectBudgetId = projectBudgetId;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getSubsystemNameEn() {
        return subsystemNameEn;
    }

    public void setSubsystemNameEn(String subsystemNameEn) {
        this.subsystemNameEn = subsystemNameEn;
    }

    public String getSubsystemNameCn() {
        return subsystemNameCn;
    }

    public void setSubsystemNameCn(String subsystemNameCn) {
        this.subsystemNameCn = subsystemNameCn;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel.writeString accepts null, and readString returns it as null, so unset fields
        // survive the round trip as null. Because every field is a string, a change in order would
        // not fail at runtime; it would silently swap values, for example projectId into
        // projectBudgetId.
        dest.writeString(this.projectBudgetId);
        dest.writeString(this.projectId);
        dest.writeString(this.subsystemNameEn);
        dest.writeString(this.subsystemNameCn);
        dest.writeString(this.remark);
        dest.writeString(this.id);
    }

    public Subsystem() {
    }

    protected Subsystem(Parcel in) {
        this.projectBudgetId = in.readString();
        this.projectId = in.readString();
        this.subsystemNameEn = in.readString();
        this.subsystemNameCn = in.readString();
        this.remark = in.readString();
        this.id = in.readString();
    }

    public static final Parcelable.Creator<Subsystem> CREATOR = new Parcelable.Creator<Subsystem>() {
        @Override
        public Subsystem createFromParcel(Parcel source) {
            return new Subsystem(source);
        }

        @Override
        public Subsystem[] newArray(int size) {
            return new Subsystem[size];
        }
    };
}
