/*
 * Holds one task record (text fields, nullable Integer fields, two doubles, a check flag and a
 * list of attached file entries) and moves it between Android components through a Parcel.
 * writeToParcel writes the fields in one fixed order, and the protected Parcel constructor reads
 * them back in exactly that order; CREATOR is how the platform reaches that constructor. Nullable
 * Integer fields travel through writeValue/readValue so a null survives the trip, while the
 * doubles and the boolean have no null state. teamWorkOrderTitle, leadName and taskActualStartTime
 * have getters but no setters, so within this class only the Parcel constructor assigns them.
 */
package com.zaltevo.ylcapplication.order.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class TaskDecompose implements Parcelable{
    private String id;
    private String teamWorkOrderId;
    private Integer companyId;
    private String taskOrderTime;
    private String taskTitle;
    private String taskResume;
    private Integer topServiceId;
    private Integer spServiceId;
    private String spServiceName;
    private String planStartTime;
    private String planFinishTime;
    /**
     * Primitive double, so it starts at 0.0 and cannot be null, unlike the Integer fields around
     * it; it is parceled with writeDouble rather than writeValue.
     */
    private double univalent;
    private Integer starLevel;
    /**
     * Also a primitive double with a default of 0.0, while workActDays below is kept as a String.
     */
    private double taskServiceDays;
    /**
     * An Integer that may be null; writeValue records a null marker for it, so null comes back as
     * null rather than 0.
     */
    private Integer taskPrice;
    private String taskActualFinishTime;
    private String servicePersonalId;
    private String servicePersonalName;
    private String servicePersonalImg;
    private Integer taskStatus;
    private String createBy;
    private String taskActualStartTime;
    private String createDate;
    private Integer status;
    private Integer serviceAttitudeLevel;
    private Integer serviceQualityLevel;
    private Integer serviceRateLevel;
    private String evaluateContent;
    private String serviceSummary;
    private String refuseReason;
    private Integer finishType;
    private Integer changeStatus;
    /**
     * Parceled as a single byte, 1 for true and 0 for false; its accessors are isCheck and
     * setCheck.
     */
    private boolean isCheck;
    private String teamWorkOrderTitle;
    private String leadName;
    private String workActDays;
    public String getWorkActDays() {
        return workActDays;
    }

    public void setWorkActDays(String workActDays) {
        this.workActDays = workActDays;
    }

    public String getTaskActualStartTime() {
        return taskActualStartTime;
    }

    public String getTeamWorkOrderTitle() {
        return teamWorkOrderTitle;
    }

    public String getLeadName() {
        return leadName;
    }

    /**
     * May be null when assigned through the setter. After unparceling it is never null, because
     * the Parcel constructor always creates a fresh ArrayList before filling it, so a null list
     * written out comes back empty.
     */
    private List<TeamTaskDecompositionFileList> teamTaskDecompositionFileList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTeamWorkOrderId() {
        return teamWorkOrderId;
    }

    public void setTeamWorkOrderId(String teamWorkOrderId) {
        this.teamWorkOrderId = teamWorkOrderId;
    }

    public Integer getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Integer companyId) {
        this.companyId = companyId;
    }

    public String getTaskOrderTime() {
        return taskOrderTime;
    }

    public void setTaskOrderTime(String taskOrderTime) {
        this.taskOrderTime = taskOrderTime;
    }

    public String getTaskTitle() {
        return taskTitle;
    }

    public void setTaskTitle(String taskTitle) {
        this.taskTitle = taskTitle;
    }

    public String getTaskResume() {
        return taskResume;
    }

    public void setTaskResume(String taskResume) {
        this.taskResume = taskResume;
    }

    public Integer getTopServiceId() {
        return topServiceId;
    }

    public void setTopServiceId(Integer topServiceId) {
        this.topServiceId = topServiceId;
    }

    public Integer getSpServiceId() {
        return spServiceId;
    }

    public void setSpServiceId(Integer spServiceId) {
        this.spServiceId = spServiceId;
    }

    public String getSpServiceName() {
        return spServiceName;
    }

    public void setSpServiceName(String spServiceName) {
        this.spServiceName = spServiceName;
    }

    public String getPlanStartTime() {
        return planStartTime;
    }

    public void setPlanStartTime(String planStartTime) {
        this.planStartTime = planStartTime;
    }

    public String getPlanFinishTime() {
        return planFinishTime;
    }

    public void setPlanFinishTime(String planFinishTime) {
        this.planFinishTime = planFinishTime;
    }

    public double getUnivalent() {
        return univalent;
    }

    public void setUnivalent(double univalent) {
        this.univalent = univalent;
    }

    public Integer getStarLevel() {
        return starLevel;
    }

    public void setStarLevel(Integer starLevel) {
        this.starLevel = starLevel;
    }

    public double getTaskServiceDays() {
        return taskServiceDays;
    }

    public void setTaskServiceDays(double taskServiceDays) {
        this.taskServiceDays = taskServiceDays;
    }

    public Integer getTaskPrice() {
        return taskPrice;
    }

    public void setTaskPrice(Integer taskPrice) {
        this.taskPrice = taskPrice;
    }

    public String getTaskActualFinishTime() {
        return taskActualFinishTime;
    }

    public void setTaskActualFinishTime(String taskActualFinishTime) {
        this.taskActualFinishTime = taskActualFinishTime;
    }

    public String getServicePersonalId() {
        return servicePersonalId;
    }

    public void setServicePersonalId(String servicePersonalId) {
        this.servicePersonalId = servicePersonalId;
    }

    public String getServicePersonalName() {
        return servicePersonalName;
    }

    public void setServicePersonalName(String servicePersonalName) {
        this.servicePersonalName = servicePersonalName;
    }

    public String getServicePersonalImg() {
        return servicePersonalImg;
    }

    public void setServicePersonalImg(String servicePersonalImg) {
        this.servicePersonalImg = servicePersonalImg;
    }

    public Integer getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(Integer taskStatus) {
        this.taskStatus = taskStatus;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getServiceAttitudeLevel() {
        return serviceAttitudeLevel;
    }

    public void setServiceAttitudeLevel(Integer serviceAttitudeLevel) {
        this.serviceAttitudeLevel = serviceAttitudeLevel;
    }

    public Integer getServiceQualityLevel() {
        return serviceQualityLevel;
    }

    public void setServiceQualityLevel(Integer serviceQualityLevel) {
        this.serviceQualityLevel = serviceQualityLevel;
    }

    public Integer getServiceRateLevel() {
        return serviceRateLevel;
    }

    public void setServiceRateLevel(Integer serviceRateLevel) {
        this.serviceRateLevel = serviceRateLevel;
    }

    public String getEvaluateContent() {
        return evaluateContent;
    }

    public void setEvaluateContent(String evaluateContent) {
        this.evaluateContent = evaluateContent;
    }

    public String getServiceSummary() {
        return serviceSummary;
    }

    public void setServiceSummary(String serviceSummary) {
        this.serviceSummary = serviceSummary;
    }

    public String getRefuseReason() {
        return refuseReason;
    }

    public void setRefuseReason(String refuseReason) {
        this.refuseReason = refuseReason;
    }

    public Integer getFinishType() {
        return finishType;
    }

    public void setFinishType(Integer finishType) {
        this.finishType = finishType;
    }

    public Integer getChangeStatus() {
        return changeStatus;
    }

    public void setChangeStatus(Integer changeStatus) {
        this.changeStatus = changeStatus;
    }

    public boolean isCheck() {
        return isCheck;
    }

    /**
     * The parameter is named check while the field keeps the is prefix, so the field has to be
     * assigned by its plain name here.
     */
    public void setCheck(boolean check) {
        isCheck = check;
    }

    public List<TeamTaskDecompositionFileList> getTeamTaskDecompositionFileList() {
        return teamTaskDecompositionFileList;
    }

    public void setTeamTaskDecompositionFileList(List<TeamTaskDecompositionFileList> teamTaskDecompositionFileList) {
        this.teamTaskDecompositionFileList = teamTaskDecompositionFileList;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor, which is the only special content
        // this bitmask reports.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write here must match the read at the same position in the Parcel constructor,
        // because a Parcel has no field names; swapping two lines shifts every later value into
        // the wrong field. For example, moving the writeDouble for univalent below starLevel would
        // make the reader take the Integer's bytes as the double.
        dest.writeString(this.id);
        dest.writeString(this.teamWorkOrderId);
        // writeValue writes a type tag before the value, or a null tag alone, which is what lets a
        // null Integer round-trip; readValue in the constructor consumes that same tag.
        dest.writeValue(this.companyId);
        dest.writeString(this.taskOrderTime);
        dest.writeString(this.taskTitle);
        dest.writeString(this.taskResume);
        dest.writeValue(this.topServiceId);
        dest.writeValue(this.spServiceId);
        dest.writeString(this.spServiceName);
        dest.writeString(this.planStartTime);
        dest.writeString(this.planFinishTime);
        dest.writeDouble(this.univalent);
        dest.writeValue(this.starLevel);
        dest.writeDouble(this.taskServiceDays);
        dest.writeValue(this.taskPrice);
        dest.writeString(this.taskActualFinishTime);
        dest.writeString(this.servicePersonalId);
        dest.writeString(this.servicePersonalName);
        dest.writeString(this.servicePersonalImg);
        dest.writeValue(this.taskStatus);
        dest.writeString(this.createBy);
        dest.writeString(this.createDate);
        dest.writeValue(this.status);
        dest.writeValue(this.serviceAttitudeLevel);
        dest.writeValue(this.serviceQualityLevel);
        dest.writeValue(this.serviceRateLevel);
        dest.writeString(this.evaluateContent);
        dest.writeString(this.serviceSummary);
        dest.writeString(this.refuseReason);
        dest.writeValue(this.finishType);
        dest.writeValue(this.changeStatus);
        // A boolean goes out as one byte; the reader treats any non-zero byte as true.
        dest.writeByte(this.isCheck ? (byte) 1 : (byte) 0);
        dest.writeString(this.teamWorkOrderTitle);
        dest.writeString(this.leadName);
        // writeList writes the element count and then each element through writeValue, so every
        // element must be a type the Parcel can write or the call throws at runtime.
        dest.writeList(this.teamTaskDecompositionFileList);
        // These two fields are written after the list, not with the other strings, and the
        // constructor reads them last in the same place; new fields must likewise be added at the
        // same position on both sides.
        dest.writeString(this.taskActualStartTime);
        dest.writeString(this.workActDays);
    }

    /**
     * Used when a record is built through the setters: all object fields start null, both doubles
     * at 0.0 and isCheck at false.
     */
    public TaskDecompose() {
    }

    /**
     * Reached through CREATOR.createFromParcel; it reads fields in the same sequence writeToParcel
     * wrote them.
     */
    protected TaskDecompose(Parcel in) {
        this.id = in.readString();
        this.teamWorkOrderId = in.readString();
        // readValue returns Object, so each nullable Integer is cast back; the Integer class
        // loader is enough for boxed types.
        this.companyId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.taskOrderTime = in.readString();
        this.taskTitle = in.readString();
        this.taskResume = in.readString();
        this.topServiceId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.spServiceId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.spServiceName = in.readString();
        this.planStartTime = in.readString();
        this.planFinishTime = in.readString();
        this.univalent = in.readDouble();
        this.starLevel = (Integer) in.readValue(Integer.class.getClassLoader());
        this.taskServiceDays = in.readDouble();
        this.taskPrice = (Integer) in.readValue(Integer.class.getClassLoader());
        this.taskActualFinishTime = in.readString();
        this.servicePersonalId = in.readString();
        this.servicePersonalName = in.readString();
        this.servicePersonalImg = in.readString();
        this.taskStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        this.createBy = in.readString();
        this.createDate = in.readString();
        this.status = (Integer) in.readValue(Integer.class.getClassLoader());
        this.serviceAttitudeLevel = (Integer) in.readValue(Integer.class.getClassLoader());
        this.serviceQualityLevel = (Integer) in.readValue(Integer.class.getClassLoader());
        this.serviceRateLevel = (Integer) in.readValue(Integer.class.getClassLoader());
        this.evaluateContent = in.readString();
        this.serviceSummary = in.readString();
        this.refuseReason = in.readString();
        this.finishType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.changeStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        // Restores isCheck from the single byte written earlier, mapping 0 to false and anything
        // else to true.
        this.isCheck = in.readByte() != 0;
        this.teamWorkOrderTitle = in.readString();
        this.leadName = in.readString();
        // A new list is created first because readList only appends into a list it is given and
        // never allocates one.
        this.teamTaskDecompositionFileList = new ArrayList<TeamTaskDecompositionFileList>();
        // The element class loader is passed so readList can rebuild each element of that type.
        in.readList(this.teamTaskDecompositionFileList, TeamTaskDecompositionFileList.class.getClassLoader());
        // Read after the list, mirroring the write order, so both ends stay aligned.
        this.taskActualStartTime=in.readString();
        this.workActDays=in.readString();
    }

    /**
     * The platform looks up a public static field named CREATOR to rebuild instances, so this
     * field must keep that exact name and modifiers.
     */
    public static final Parcelable.Creator<TaskDecompose> CREATOR = new Parcelable.Creator<TaskDecompose>() {
        @Override
        public TaskDecompose createFromParcel(Parcel source) {
            return new TaskDecompose(source);
        }

        @Override
        public TaskDecompose[] newArray(int size) {
            return new TaskDecompose[size];
        }
    };
}
