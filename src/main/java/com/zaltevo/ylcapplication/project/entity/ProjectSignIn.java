/*
 * Represents a sign-in record for delivered project materials: receiver details, two timestamps,
 * an attachment path and the list of ProjectSignInMaterial lines it covers. It is a plain mutable
 * bean whose setters store values as given, plus Parcelable support so it can be handed between
 * Android components. writeToParcel and the protected Parcel constructor process sixteen values in
 * one shared order. The material list is nested through ProjectSignInMaterial's own parcel code,
 * so changing that class's layout also changes what this one writes and reads.
 */
package com.zaltevo.ylcapplication.project.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ProjectSignIn implements Parcelable{

    /**
     * projectId : 项目id （选中签到项目id）
     * signInOderCode : 签到单号code
     * receiverId : 接收人id
     * receiverName : 接收人姓名
     * receiverDatetime : 签收时间
     * signInAddress : 签收地点
     * remark : 备注
     * creationDate : 创建时间
     * id : 编号id （跟创建签到时返回的一致）
     * signInBillList : 签到物料列表
     */

    private String projectId;
    private String signInOderCode;
    private String receiverId;
    private String receiverName;
    /**
     * Kept as a long, unlike the string times in ProjectReport. It defaults to 0 until set, and
     * nothing here converts it to or from a date.
     */
    private long receiverDatetime;
    private String signInAddress;
    private String remark;
    private long creationDate;
    private String id;
    /**
     * Holds whatever list reference the setter received, so changes made through the getter's
     * result also change this object.
     */
    private List<ProjectSignInMaterial> signInBillList;
    private String signInFilePath;//附件
    private int signStlyeState;//签收类型 12扫描签到 11创建签到
    private String signTitle;//签收单标题
    private String receiverPhone;//接收人手机号
    private String projectName;//项目名称

    /**
     * signStlyeState	签收类型 12扫描签到 11创建签到	int
     * signTitle	签收单标题	String
     * receiverPhone	接收人电话	String
     * */

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    /**
     * Declared among the accessors but written and read last. Only the write and read order
     * decides the parcel layout; where the field is declared has no effect.
     */
    private int operateType;//是否是修改 2修改

    public int getSignStlyeState() {
        return signStlyeState;
    }

    public void setSignStlyeState(int signStlyeState) {
        this.signStlyeState = signStlyeState;
    }

    public String getSignTitle() {
        return signTitle;
    }

    public void setSignTitle(String signTitle) {
        this.signTitle = signTitle;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public void setReceiverPhone(String receiverPhone) {
        this.receiverPhone = receiverPhone;
    }

    public String getSignInFilePath() {
        return signInFilePath;
    }

    public void setSignInFilePath(String signInFilePath) {
        this.signInFilePath = signInFilePath;
    }

    public int getOperateType() {
        return operateType;
    }

    public void setOperateType(int operateType) {
        this.operateType = operateType;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getSignInOderCode() {
        return signInOderCode;
    }

    public void setSignInOderCode(String signInOderCode) {
        this.signInOderCode = signInOderCode;
    }

    public String getReceiverId() {
        return receiverId;
    }

    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public long getReceiverDatetime() {
        return receiverDatetime;
    }

    public void setReceiverDatetime(long receiverDatetime) {
        this.receiverDatetime = receiverDatetime;
    }

    public String getSignInAddress() {
        return signInAddress;
    }

    public void setSignInAddress(String signInAddress) {
        this.signInAddress = signInAddress;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public long getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(long creationDate) {
        this.creationDate = creationDate;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<ProjectSignInMaterial> getSignInBillList() {
        return signInBillList;
    }

    /**
     * Stores the caller's list without copying it. A null list is accepted and comes back as null
     * after a parcel round trip.
     */
    public void setSignInBillList(List<ProjectSignInMaterial> signInBillList) {
        this.signInBillList = signInBillList;
    }

    public ProjectSignIn() {
    }

    /**
     * The two timestamps use writeLong and must be read with readLong in the same slots. The
     * eleven string values and two ints fill the remaining slots, around the list.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.projectId);
        dest.writeString(this.signInOderCode);
        dest.writeString(this.receiverId);
        dest.writeString(this.receiverName);
        dest.writeLong(this.receiverDatetime);
        dest.writeString(this.signInAddress);
        dest.writeString(this.remark);
        dest.writeLong(this.creationDate);
        dest.writeString(this.id);
        // writeTypedList writes the element count, then each element through its own
        // writeToParcel. A null list is written as the count -1.
        dest.writeTypedList(this.signInBillList);
        dest.writeString(this.signInFilePath);
        dest.writeInt(this.signStlyeState);
        dest.writeString(this.signTitle);
        dest.writeString(this.receiverPhone);
        dest.writeString(this.projectName);
        dest.writeInt(this.operateType);
    }

    protected ProjectSignIn(Parcel in) {
        this.projectId = in.readString();
        this.signInOderCode = in.readString();
        this.receiverId = in.readString();
        this.receiverName = in.readString();
        this.receiverDatetime = in.readLong();
        this.signInAddress = in.readString();
        this.remark = in.readString();
        this.creationDate = in.readLong();
        this.id = in.readString();
        // createTypedArrayList builds a new ArrayList through ProjectSignInMaterial.CREATOR and
        // returns null when the stored count was -1. The receiver therefore never shares the
        // sender's list instance.
        this.signInBillList = in.createTypedArrayList(ProjectSignInMaterial.CREATOR);
        this.signInFilePath = in.readString();
        this.signStlyeState = in.readInt();
        this.signTitle = in.readString();
        this.receiverPhone = in.readString();
        this.projectName = in.readString();
        this.operateType = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this field when it unparcels a ProjectSignIn. createFromParcel delegates to
     * the protected constructor, and newArray returns an all-null array of the given size.
     */
    public static final Creator<ProjectSignIn> CREATOR = new Creator<ProjectSignIn>() {
        @Override
        public ProjectSignIn createFromParcel(Parcel source) {
            return new ProjectSignIn(source);
        }

        @Override
        public ProjectSignIn[] newArray(int size) {
            return new ProjectSignIn[size];
        }
    };
}
