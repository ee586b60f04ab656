/*
 * Holds one stakeholder record of a project and carries it between Android components as a
 * Parcelable. writeToParcel writes the nine fields in a fixed order, and the protected Parcel
 * constructor, reached through CREATOR, reads them back in that same order, so the two lists must
 * always change together. The class has no checks, so any field may be null except the int
 * operateType.
 */
package com.zaltevo.ylcapplication.project.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 利益相关人
 */
public class ProjectStakeholders implements Parcelable {

    private String projectId;
    private String stakeholderNameCn;
    private String stakeholderNameEn;
    private String stakeholderRole;
    private String stakeholderCompanyName;
    private String stakeholderPost;
    private String stakeholdeTell;
    /**
     * A primitive int, so a bean built with the no-argument constructor carries 0 here rather than
     * null; it is the only field not written as a string.
     */
    private int operateType;
    private String id;

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getStakeholderNameCn() {
        return stakeholderNameCn;
    }

    public void setStakeholderNameCn(String stakeholderNameCn) {
        this.stakeholderNameCn = stakeholderNameCn;
    }

    public String getStakeholderNameEn() {
        return stakeholderNameEn;
    }

    public void setStakeholderNameEn(String stakeholderNameEn) {
        this.stakeholderNameEn = stakeholderNameEn;
    }

    public String getStakeholderRole() {
        return stakeholderRole;
    }

    public void setStakeholderRole(String stakeholderRole) {
        this.stakeholderRole = stakeholderRole;
    }

    public String getStakeholderCompanyName() {
        return stakeholderCompanyName;
    }

    public void setStakeholderCompanyName(String stakeholderCompanyName) {
        this.stakeholderCompanyName = stakeholderCompanyName;
    }

    public String getStakeholderPost() {
        return stakeholderPost;
    }

    public void setStakeholderPost(String stakeholderPost) {
        this.stakeholderPost = stakeholderPost;
    }

    public String getStakeholdeTell() {
        return stakeholdeTell;
    }

    public void setStakeholdeTell(String stakeholdeTell) {
        this.stakeholdeTell = stakeholdeTell;
    }

    public int getOperateType() {
        return operateType;
    }

    public void setOperateType(int operateType) {
        this.operateType = operateType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each writeString appends one string, null included, and the Parcel keeps no field names,
        // so the order of these calls is the whole format.
        dest.writeString(this.projectId);
        dest.writeString(this.stakeholderNameCn);
        dest.writeString(this.stakeholderNameEn);
        dest.writeString(this.stakeholderRole);
        dest.writeString(this.stakeholderCompanyName);
        dest.writeString(this.stakeholderPost);
        dest.writeString(this.stakeholdeTell);
        // Written as an int between the strings; reading this slot at another position, or with
        // readString, would shift every later field and leave id wrong.
        dest.writeInt(this.operateType);
        dest.writeString(this.id);
    }

    public ProjectStakeholders() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote; a field added to one method but not the
     * other misaligns every field after it.
     */
    protected ProjectStakeholders(Parcel in) {
        this.projectId = in.readString();
        this.stakeholderNameCn = in.readString();
        this.stakeholderNameEn = in.readString();
        this.stakeholderRole = in.readString();
        this.stakeholderCompanyName = in.readString();
        this.stakeholderPost = in.readString();
        this.stakeholdeTell = in.readString();
        this.operateType = in.readInt();
        this.id = in.readString();
    }

    /**
     * Android finds this public static final field by the name CREATOR to rebuild instances, so it
     * cannot be renamed or made non-static.
     */
    public static final Parcelable.Creator<ProjectStakeholders> CREATOR = new Parcelable.Creator<ProjectStakeholders>() {
        @Override
        public ProjectStakeholders createFromParcel(Parcel source) {
            return new ProjectStakeholders(source);
        }

        @Override
        public ProjectStakeholders[] newArray(int size) {
            return new ProjectStakeholders[size];
        }
    };
}
