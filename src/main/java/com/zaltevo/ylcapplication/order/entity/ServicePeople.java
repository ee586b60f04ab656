/*
 * Describes a service person's assignment to a team task and makes it Parcelable. It holds ids,
 * name, image, star level, task title and resume, planned start and finish times, service days, a
 * univalent value, a check flag and a list of attached file entries. writeToParcel writes the
 * sixteen fields in a fixed order, and the protected Parcel constructor, reached through CREATOR,
 * reads them back in the same order with matching types. Adding or reordering a field means
 * changing both methods together.
 */
package com.zaltevo.ylcapplication.order.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ServicePeople implements Parcelable {
    private String id;
    private String servicePersonalId;
    private String servicePersonalName;
    private String servicePersonalImg;
    private int starLevel;
    private String teamWorkOrderId;
    private String taskTitle;
    private String taskResume;
    private int spServiceId;
    private int topServiceId;
    private String planStartTime;
    private String planFinishTime;
    private double taskServiceDays;
    private double univalent;
    /**
     * isCheck is a boolean with setter setCheck and getter isCheck; it travels through the parcel
     * as a single byte.
     */
    private boolean isCheck;
    /**
     * The setter stores the given list reference, so later changes to that list show through the
     * getter.
     */
    private List<TeamTaskDecompositionFileList> teamTaskDecompositionFileList;

    public List<TeamTaskDecompositionFileList> getTeamTaskDecompositionFileList() {
        return teamTaskDecompositionFileList;
    }

    public void setTeamTaskDecompositionFileList(List<TeamTaskDecompositionFileList> teamTaskDecompositionFileList) {
        this.teamTaskDecompositionFileList = teamTaskDecompositionFileList;
    }

    /**
     * id has a setter but no getter; it is still the first value written to and read from the
     * parcel.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public boolean isCheck() {
        return isCheck;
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

    public int getStarLevel() {
        return starLevel;
    }

    public void setStarLevel(int starLevel) {
        this.starLevel = starLevel;
    }

    public String getTeamWorkOrderId() {
        return teamWorkOrderId;
    }

    public void setTeamWorkOrderId(String teamWorkOrderId) {
        this.teamWorkOrderId = teamWorkOrderId;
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

    public int getSpServiceId() {
        return spServiceId;
    }

    public void setSpServiceId(int spServiceId) {
        this.spServiceId = spServiceId;
    }

    public int getTopServiceId() {
        return topServiceId;
    }

    public void setTopServiceId(int topServiceId) {
        this.topServiceId = topServiceId;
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

    public double getTaskServiceDays() {
        return taskServiceDays;
    }

    public void setTaskServiceDays(double taskServiceDays) {
        this.taskServiceDays = taskServiceDays;
    }

    public double getUnivalent() {
        return univalent;
    }

    public void setUnivalent(double univalent) {
        this.univalent = univalent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.servicePersonalId);
        dest.writeString(this.servicePersonalName);
        dest.writeString(this.servicePersonalImg);
        dest.writeInt(this.starLevel);
        dest.writeString(this.teamWorkOrderId);
        dest.writeString(this.taskTitle);
        dest.writeString(this.taskResume);
        dest.writeInt(this.spServiceId);
        dest.writeInt(this.topServiceId);
        dest.writeString(this.planStartTime);
        dest.writeString(this.planFinishTime);
        dest.writeDouble(this.taskServiceDays);
        dest.writeDouble(this.univalent);
        // true is written as 1 and false as 0; the constructor turns any nonzero byte back into
        // true.
        dest.writeByte(this.isCheck ? (byte) 1 : (byte) 0);
        // writeList writes the size, or -1 for a null list, then writes each element through
        // Parcel's generic value writing, so every element must be of a type Parcel can write,
        // such as a Parcelable.
        dest.writeList(this.teamTaskDecompositionFileList);
    }

    /**
     * No-argument constructor for building an instance through setters; fields start as null, zero
     * or false.
     */
    public ServicePeople() {}

    /**
     * Must mirror writeToParcel field by field; reading a double where an int was written, or
     * skipping a value, misaligns every later field.
     */
    protected ServicePeople(Parcel in) {
        this.id = in.readString();
        this.servicePersonalId = in.readString();
        this.servicePersonalName = in.readString();
        this.servicePersonalImg = in.readString();
        this.starLevel = in.readInt();
        this.teamWorkOrderId = in.readString();
        this.taskTitle = in.readString();
        this.taskResume = in.readString();
        this.spServiceId = in.readInt();
        this.topServiceId = in.readInt();
        this.planStartTime = in.readString();
        this.planFinishTime = in.readString();
        this.taskServiceDays = in.readDouble();
        this.univalent = in.readDouble();
        this.isCheck = in.readByte() != 0;
        // A fresh list is created before readList fills it, so a list that was null when written
        // comes back as an empty list rather than null.
        this.teamTaskDecompositionFileList = new ArrayList<TeamTaskDecompositionFileList>();
        // Passing the element class's loader lets Parcel find and instantiate the list's element
        // type.
        in.readList(this.teamTaskDecompositionFileList, TeamTaskDecompositionFileList.class.getClassLoader());
    }

    /**
     * Android finds this static CREATOR by name; createFromParcel delegates to the Parcel
     * constructor and newArray allocates an empty array of the requested size.
     */
    public static final Creator<ServicePeople> CREATOR = new Creator<ServicePeople>() {
        @Override
        public ServicePeople createFromParcel(Parcel source) {
            return new ServicePeople(source);
        }

        @Override
        public ServicePeople[] newArray(int size) {
            return new ServicePeople[size];
        }
    };
}
