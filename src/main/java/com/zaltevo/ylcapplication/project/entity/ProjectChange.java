/*
 * Holds one change record of a project with its list of ProjectChangeMaterial rows, and lets it be
 * passed between Android components as a Parcelable. writeToParcel writes the scalar fields in
 * declaration order and then the list. The protected Parcel constructor, reached through CREATOR,
 * reads them back in the same order. Writer and reader must stay in step, since a mismatch shifts
 * every later read.
 */
package com.zaltevo.ylcapplication.project.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ProjectChange implements Parcelable{

    private String code;
    private String projectId;
    private String changeCode;
    private String changeUserId;
    /**
     * changeType and state are primitives, so they default to 0 and are parceled with writeInt
     * without any null marker.
     */
    private int changeType;
    private long changeDate;
    private long visaDate;
    private int state;
    private String filePath;
    private String remark;
    private String changeUserName;
    private String id;
    /**
     * Parceled with writeTypedList and rebuilt with createTypedArrayList, so each element must be
     * a ProjectChangeMaterial with its own CREATOR. A null list is written as a null marker and
     * comes back null, while an empty list comes back as a new empty ArrayList.
     */
    private List<ProjectChangeMaterial> projectChangeBillList;

    public List<ProjectChangeMaterial> getProjectChangeBillList() {
        return projectChangeBillList;
    }

    public void setProjectChangeBillList(List<ProjectChangeMaterial> projectChangeBillList) {
        this.projectChangeBillList = projectChangeBillList;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getChangeCode() {
        return changeCode;
    }

    public void setChangeCode(String changeCode) {
        this.changeCode = changeCode;
    }

    public String getChangeUserId() {
        return changeUserId;
    }

    public void setChangeUserId(String changeUserId) {
        this.changeUserId = changeUserId;
    }

    public int getChangeType() {
        return changeType;
    }

    public void setChangeType(int changeType) {
        this.changeType = changeType;
    }

    public long getChangeDate() {
        return changeDate;
    }

    public void setChangeDate(long changeDate) {
        this.changeDate = changeDate;
    }

    public long getVisaDate() {
        return visaDate;
    }

    public void setVisaDate(long visaDate) {
        this.visaDate = visaDate;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getChangeUserName() {
        return changeUserName;
    }

    public void setChangeUserName(String changeUserName) {
        this.changeUserName = changeUserName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }


    @Override
    public int describeContents() {
        // Returning 0 means the flattened form contains no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeString(this.projectId);
        dest.writeString(this.changeCode);
        dest.writeString(this.changeUserId);
        dest.writeInt(this.changeType);
        dest.writeLong(this.changeDate);
        dest.writeLong(this.visaDate);
        dest.writeInt(this.state);
        dest.writeString(this.filePath);
        dest.writeString(this.remark);
        dest.writeString(this.changeUserName);
        dest.writeString(this.id);
        // Written last, after id; each element is flattened through its own writeToParcel.
        dest.writeTypedList(this.projectChangeBillList);
    }

    /**
     * Leaves all fields at their Java defaults: null for the strings and the list, and 0 for the
     * numbers.
     */
    public ProjectChange() {
    }

    protected ProjectChange(Parcel in) {
        this.code = in.readString();
        this.projectId = in.readString();
        this.changeCode = in.readString();
        this.changeUserId = in.readString();
        this.changeType = in.readInt();
        this.changeDate = in.readLong();
        this.visaDate = in.readLong();
        this.state = in.readInt();
        this.filePath = in.readString();
        this.remark = in.readString();
        this.changeUserName = in.readString();
        this.id = in.readString();
        // Uses ProjectChangeMaterial.CREATOR to rebuild each element; the result is a new list,
        // not the instance that was written.
        this.projectChangeBillList = in.createTypedArrayList(ProjectChangeMaterial.CREATOR);
    }

    /**
     * Android finds this public static CREATOR field to rebuild ProjectChange objects and arrays
     * from a Parcel.
     */
    public static final Creator<ProjectChange> CREATOR = new Creator<ProjectChange>() {
        @Override
        public ProjectChange createFromParcel(Parcel source) {
            return new ProjectChange(source);
        }

        @Override
        public ProjectChange[] newArray(int size) {
            return new ProjectChange[size];
        }
    };
}
