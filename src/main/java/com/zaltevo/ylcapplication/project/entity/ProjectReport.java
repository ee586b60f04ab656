/*
 * Holds one project preparation report as a mutable bean and lets Android pass it between
 * components by flattening it into a Parcel. The getters and setters only store and return values,
 * and nothing is validated or derived. writeToParcel writes the twenty fields in a fixed sequence.
 * The protected Parcel constructor, reached through CREATOR, reads them back in that same
 * sequence, so the two lists must stay aligned field for field. Timestamps are kept as plain
 * strings, so any parsing or formatting of them happens outside this class.
 */
package com.zaltevo.ylcapplication.project.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ProjectReport implements Parcelable {
    /**
     * Although the notes on these fields say Date, every time value here is a String that is
     * stored, returned and parcelled exactly as given.
     */
    private String preparationDatetime;//	准备情况填报时间	Date
    private String createUserId;//	创建人Id	String
    private String updateDate;//	更新时间	Date
    private int flag;//	删除标识	int
    private int company_id;//	公司id	int
    private String preparationUserName;//	准备情况填报人	String
    private String remark;//	备注	String
    private String projectDes;//	项目介绍	String
    private String customerName;//	客户名称	String
    private String preparationApplyUserName;//	准备情况确认人	String
    private String customerId;//	客户id	String
    private String parparationDes;//	准备情况描述	String
    private String preparationApplyDatetime;//	准备情况确认时间	Date
    private String id;//	id	String
    /**
     * An instance built with the no-arg constructor holds 0 here until setState is called, and the
     * value crosses the parcel unchanged.
     */
    private int state;//	状态，是否提交。10草稿；20已提交	int
    private String projectName;//	项目名称	String
    private String preparationApplyUserId;//	准备情况确认人id	String
    private String projectId;//	项目id	String
    private String preparationUserId;//	准备情况填报人id	String
    private String createDate;//	创建时间	Date

    public String getPreparationDatetime() {
        return preparationDatetime;
    }

    public void setPreparationDatetime(String preparationDatetime) {
        this.preparationDatetime = preparationDatetime;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getCompany_id() {
        return company_id;
    }

    public void setCompany_id(int company_id) {
        this.company_id = company_id;
    }

    public String getPreparationUserName() {
        return preparationUserName;
    }

    public void setPreparationUserName(String preparationUserName) {
        this.preparationUserName = preparationUserName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getProjectDes() {
        return projectDes;
    }

    public void setProjectDes(String projectDes) {
        this.projectDes = projectDes;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getPreparationApplyUserName() {
        return preparationApplyUserName;
    }

    public void setPreparationApplyUserName(String preparationApplyUserName) {
        this.preparationApplyUserName = preparationApplyUserName;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getParparationDes() {
        return parparationDes;
    }

    public void setParparationDes(String parparationDes) {
        this.parparationDes = parparationDes;
    }

    public String getPreparationApplyDatetime() {
        return preparationApplyDatetime;
    }

    public void setPreparationApplyDatetime(String preparationApplyDatetime) {
        this.preparationApplyDatetime = preparationApplyDatetime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getPreparationApplyUserId() {
        return preparationApplyUserId;
    }

    public void setPreparationApplyUserId(String preparationApplyUserId) {
        this.preparationApplyUserId = preparationApplyUserId;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getPreparationUserId() {
        return preparationUserId;
    }

    public void setPreparationUserId(String preparationUserId) {
        this.preparationUserId = preparationUserId;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    /**
     * Values go into the parcel with no names or tags, so the reader knows each value only by its
     * position. flags is not used because no field is itself Parcelable.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.preparationDatetime);
        dest.writeString(this.createUserId);
        dest.writeString(this.updateDate);
        // These int writes sit among the string writes. Swapping any two writes without making the
        // same swap in the Parcel constructor shifts every later value into the wrong field.
        dest.writeInt(this.flag);
        dest.writeInt(this.company_id);
        dest.writeString(this.preparationUserName);
        dest.writeString(this.remark);
        dest.writeString(this.projectDes);
        dest.writeString(this.customerName);
        dest.writeString(this.preparationApplyUserName);
        dest.writeString(this.customerId);
        dest.writeString(this.parparationDes);
        dest.writeString(this.preparationApplyDatetime);
        dest.writeString(this.id);
        dest.writeInt(this.state);
        dest.writeString(this.projectName);
        dest.writeString(this.preparationApplyUserId);
        dest.writeString(this.projectId);
        dest.writeString(this.preparationUserId);
        dest.writeString(this.createDate);
    }

    /**
     * Leaves every String null and every int 0; callers fill the report through the setters.
     */
    public ProjectReport() {
    }

    /**
     * Must read in exactly the order writeToParcel wrote. For example, the fourth and fifth reads
     * are readInt for flag and company_id because the fourth and fifth writes were writeInt. A
     * null written by writeString comes back as null.
     */
    protected ProjectReport(Parcel in) {
        this.preparationDatetime = in.readString();
        this.createUserId = in.readString();
        this.updateDate = in.readString();
        this.flag = in.readInt();
        this.company_id = in.readInt();
        this.preparationUserName = in.readString();
        this.remark = in.readString();
        this.projectDes = in.readString();
        this.customerName = in.readString();
        this.preparationApplyUserName = in.readString();
        this.customerId = in.readString();
        this.parparationDes = in.readString();
        this.preparationApplyDatetime = in.readString();
        this.id = in.readString();
        this.state = in.readInt();
        this.projectName = in.readString();
        this.preparationApplyUserId = in.readString();
        this.projectId = in.readString();
        this.preparationUserId = in.readString();
        this.createDate = in.readString();
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static field by name when unparcelling. createFromParcel delegates to the
     * protected constructor, and newArray returns an array of the requested size with every slot
     * null.
     */
    public static final Creator<ProjectReport> CREATOR = new Creator<ProjectReport>() {
        @Override
        public ProjectReport createFromParcel(Parcel source) {
            return new ProjectReport(source);
        }

        @Override
        public ProjectReport[] newArray(int size) {
            return new ProjectReport[size];
        }
    };
}
