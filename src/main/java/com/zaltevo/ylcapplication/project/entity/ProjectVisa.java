/*
 * Holds one change record for a project, together with a list of change material entries, and
 * moves it across Android components as a Parcelable. writeToParcel writes the twelve scalar
 * fields in declaration order and then the list, and the protected Parcel constructor, reached
 * through CREATOR, reads them back in that same order. Ints, the long and the strings each use
 * their own Parcel calls, so the type of every read must match the write at that position.
 */
package com.zaltevo.ylcapplication.project.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ProjectVisa implements Parcelable {

    private String code;
    private String projectId;
    private String changeCode;
    private String changeUserId;
    private int changeType;
    /**
     * Stored as a long and written with writeLong; it is 0 when never set.
     */
    private long changeDate;
    private int state;
    private String filePath;
    private String remark;
    private String changeUserName;
    private String changeUserPhone;
    private String id;
    /**
     * Either null or a list of ProjectChangeMaterial; that class must be Parcelable and expose
     * CREATOR, because both Parcel methods below rely on it.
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

    public String getChangeUserPhone() {
        return changeUserPhone;
    }

    public void setChangeUserPhone(String changeUserPhone) {
        this.changeUserPhone = changeUserPhone;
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
        dest.writeString(this.code);
        dest.writeString(this.projectId);
        dest.writeString(this.changeCode);
        dest.writeString(this.changeUserId);
        dest.writeInt(this.changeType);
        // writeLong takes eight bytes where writeInt takes four, so reading this slot with readInt
        // would shift state and every string after it.
        dest.writeLong(this.changeDate);
        dest.writeInt(this.state);
        dest.writeString(this.filePath);
        dest.writeString(this.remark);
        dest.writeString(this.changeUserName);
        dest.writeString(this.changeUserPhone);
        dest.writeString(this.id);
        // Written last, as a count followed by each element, or as -1 when the list is null.
        dest.writeTypedList(this.projectChangeBillList);
    }

    public ProjectVisa() {
    }

    protected ProjectVisa(Parcel in) {
        this.code = in.readString();
        this.projectId = in.readString();
        this.changeCode = in.readString();
        this.changeUserId = in.readString();
        this.changeType = in.readInt();
        this.changeDate = in.readLong();
        this.state = in.readInt();
        this.filePath = in.readString();
        this.remark = in.readString();
        this.changeUserName = in.readString();
        this.changeUserPhone = in.readString();
        this.id = in.readString();
        // Returns null when -1 was written; otherwise it returns a new ArrayList built element by
        // element with ProjectChangeMaterial.CREATOR, so a list of three entries comes back as
        // three new objects.
        this.projectChangeBillList=in.createTypedArrayList(ProjectChangeMaterial.CREATOR);
    }

    public static final Parcelable.Creator<ProjectVisa> CREATOR = new Parcelable.Creator<ProjectVisa>() {
        @Override
        public ProjectVisa createFromParcel(Parcel source) {
            return new ProjectVisa(source);
        }

        @Override
        public ProjectVisa[] newArray(int size) {
            return new ProjectVisa[size];
        }
    };
}
