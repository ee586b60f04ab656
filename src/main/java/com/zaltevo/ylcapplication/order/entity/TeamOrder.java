package com.zaltevo.ylcapplication.order.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One team work order (teamworkorder/queryById, list rows and change history records), also the
 * body of teamworkorder/add|update|change. Parcelable so the detail screen can hand it to the edit
 * form.
 */
public class TeamOrder implements Parcelable {
    private String id;
    private String title;
    private String projectId;
    private String projectName;
    private String resume;
    private String requireFinishTime;
    private String address;
    private String longitude;
    private String latitude;
    private String leadId;
    private String leadName;
    private String leadImg;
    private String leadPhone;
    private String leadOrgan;
    private String assignId;
    private String assignName;
    private String orderTime;
    private String createDate;
    private int orderStatus;
    private int isConfirm;
    private int isSubmitFinish;
    private int orderChangeAuditStatus;
    private Integer auditStatus;
    private String changeReason;
    private String refuseReason;
    private String reviewFeedbackInfo;
    private String serviceSummary;
    private String actualStartTime;
    private String actualFinishTime;
    private int finishType;
    private int serviceAttitudeLevel;
    private int serviceQualityLevel;
    private int serviceRateLevel;
    private String evaluateContent;
    private int priceAuditStatus;
    private double managerPercent;
    private int managePrice;
    private int totalPrice;
    private List<TeamWorkOrderFileList> teamWorkOrderFileList;
    private List<TeamWorkOrderFileList> teamFileHistoryList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getResume() {
        return resume;
    }

    public void setResume(String resume) {
        this.resume = resume;
    }

    public String getRequireFinishTime() {
        return requireFinishTime;
    }

    public void setRequireFinishTime(String requireFinishTime) {
        this.requireFinishTime = requireFinishTime;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLeadId() {
        return leadId;
    }

    public void setLeadId(String leadId) {
        this.leadId = leadId;
    }

    public String getLeadName() {
        return leadName;
    }

    public String getLeadImg() {
        return leadImg;
    }

    public String getLeadPhone() {
        return leadPhone;
    }

    public String getLeadOrgan() {
        return leadOrgan;
    }

    public String getAssignId() {
        return assignId;
    }

    public String getAssignName() {
        return assignName;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getCreateDate() {
        return createDate;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public int getIsConfirm() {
        return isConfirm;
    }

    public int getIsSubmitFinish() {
        return isSubmitFinish;
    }

    public int getOrderChangeAuditStatus() {
        return orderChangeAuditStatus;
    }

    public Integer getAuditStatus() {
        return auditStatus;
    }

    public String getChangeReason() {
        return changeReason;
    }

    public void setChangeReason(String changeReason) {
        this.changeReason = changeReason;
    }

    public String getRefuseReason() {
        return refuseReason;
    }

    public String getReviewFeedbackInfo() {
        return reviewFeedbackInfo;
    }

    public String getServiceSummary() {
        return serviceSummary;
    }

    public String getActualStartTime() {
        return actualStartTime;
    }

    public String getActualFinishTime() {
        return actualFinishTime;
    }

    public int getFinishType() {
        return finishType;
    }

    public int getServiceAttitudeLevel() {
        return serviceAttitudeLevel;
    }

    public int getServiceQualityLevel() {
        return serviceQualityLevel;
    }

    public int getServiceRateLevel() {
        return serviceRateLevel;
    }

    public String getEvaluateContent() {
        return evaluateContent;
    }

    public int getPriceAuditStatus() {
        return priceAuditStatus;
    }

    public double getManagerPercent() {
        return managerPercent;
    }

    public int getManagePrice() {
        return managePrice;
    }

    public int getTotalPrice() {
        return totalPrice;
    }

    public List<TeamWorkOrderFileList> getTeamWorkOrderFileList() {
        return teamWorkOrderFileList;
    }

    public void setTeamWorkOrderFileList(List<TeamWorkOrderFileList> teamWorkOrderFileList) {
        this.teamWorkOrderFileList = teamWorkOrderFileList;
    }

    public List<TeamWorkOrderFileList> getTeamFileHistoryList() {
        return teamFileHistoryList;
    }

    public TeamOrder() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.projectId);
        dest.writeString(this.projectName);
        dest.writeString(this.resume);
        dest.writeString(this.requireFinishTime);
        dest.writeString(this.address);
        dest.writeString(this.longitude);
        dest.writeString(this.latitude);
        dest.writeString(this.leadId);
        dest.writeString(this.leadName);
        dest.writeString(this.leadImg);
        dest.writeString(this.leadPhone);
        dest.writeString(this.leadOrgan);
        dest.writeString(this.assignId);
        dest.writeString(this.assignName);
        dest.writeString(this.orderTime);
        dest.writeString(this.createDate);
        dest.writeInt(this.orderStatus);
        dest.writeInt(this.isConfirm);
        dest.writeInt(this.isSubmitFinish);
        dest.writeInt(this.orderChangeAuditStatus);
        dest.writeValue(this.auditStatus);
        dest.writeString(this.changeReason);
        dest.writeString(this.refuseReason);
        dest.writeString(this.reviewFeedbackInfo);
        dest.writeString(this.serviceSummary);
        dest.writeString(this.actualStartTime);
        dest.writeString(this.actualFinishTime);
        dest.writeInt(this.finishType);
        dest.writeInt(this.serviceAttitudeLevel);
        dest.writeInt(this.serviceQualityLevel);
        dest.writeInt(this.serviceRateLevel);
        dest.writeString(this.evaluateContent);
        dest.writeInt(this.priceAuditStatus);
        dest.writeDouble(this.managerPercent);
        dest.writeInt(this.managePrice);
        dest.writeInt(this.totalPrice);
        dest.writeTypedList(this.teamWorkOrderFileList);
        dest.writeTypedList(this.teamFileHistoryList);
    }

    protected TeamOrder(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.projectId = in.readString();
        this.projectName = in.readString();
        this.resume = in.readString();
        this.requireFinishTime = in.readString();
        this.address = in.readString();
        this.longitude = in.readString();
        this.latitude = in.readString();
        this.leadId = in.readString();
        this.leadName = in.readString();
        this.leadImg = in.readString();
        this.leadPhone = in.readString();
        this.leadOrgan = in.readString();
        this.assignId = in.readString();
        this.assignName = in.readString();
        this.orderTime = in.readString();
        this.createDate = in.readString();
        this.orderStatus = in.readInt();
        this.isConfirm = in.readInt();
        this.isSubmitFinish = in.readInt();
        this.orderChangeAuditStatus = in.readInt();
        this.auditStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        this.changeReason = in.readString();
        this.refuseReason = in.readString();
        this.reviewFeedbackInfo = in.readString();
        this.serviceSummary = in.readString();
        this.actualStartTime = in.readString();
        this.actualFinishTime = in.readString();
        this.finishType = in.readInt();
        this.serviceAttitudeLevel = in.readInt();
        this.serviceQualityLevel = in.readInt();
        this.serviceRateLevel = in.readInt();
        this.evaluateContent = in.readString();
        this.priceAuditStatus = in.readInt();
        this.managerPercent = in.readDouble();
        this.managePrice = in.readInt();
        this.totalPrice = in.readInt();
        this.teamWorkOrderFileList = in.createTypedArrayList(TeamWorkOrderFileList.CREATOR);
        this.teamFileHistoryList = in.createTypedArrayList(TeamWorkOrderFileList.CREATOR);
    }

    public static final Creator<TeamOrder> CREATOR = new Creator<TeamOrder>() {
        @Override
        public TeamOrder createFromParcel(Parcel source) {
            return new TeamOrder(source);
        }

        @Override
        public TeamOrder[] newArray(int size) {
            return new TeamOrder[size];
        }
    };
}
