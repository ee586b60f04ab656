/*
 * Carries the editable fields of a task (id, title, summary, planned start and finish times,
 * univalent, service days and attached files) between Android components through a Parcel. It has
 * setters but no getters, so values reach another component only by parceling and the Parcel
 * constructor. writeToParcel and that constructor must keep the same field order, since each read
 * takes the next value written.
 */
package com.zaltevo.ylcapplication.order.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class TaskEdit implements Parcelable {
    private String id;
    private String taskTitle;
    private String taskResume;
    private String planStartTime;
    private String planFinishTime;
    /**
     * Both doubles default to 0.0 when no setter is called and are written with writeDouble, so
     * they cannot be null.
     */
    private double univalent;
    private double taskServiceDays;
    /**
     * Can be null if never set; after unparceling it is always a non-null list, empty when a null
     * list was written.
     */
    private List<TeamTaskDecompositionFileList> teamTaskDecompositionFileList;

    public void setTaskTitle(String taskTitle) {
        this.taskTitle = taskTitle;
    }

    public void setTaskResume(String taskResume) {
        this.taskResume = taskResume;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPlanStartTime(String planStartTime) {
        this.planStartTime = planStartTime;
    }

    public void setPlanFinishTime(String planFinishTime) {
        this.planFinishTime = planFinishTime;
    }

    public void setUnivalent(double univalent) {
        this.univalent = univalent;
    }

    public void setTaskServiceDays(double taskServiceDays) {
        this.taskServiceDays = taskServiceDays;
    }

    public void setTeamTaskDecompositionFileList(List<TeamTaskDecompositionFileList> teamTaskDecompositionFileList) {
        this.teamTaskDecompositionFileList = teamTaskDecompositionFileList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor: id, title, summary, the two times, the two
        // doubles, then the list; changing one side alone misaligns every later read.
        dest.writeString(this.id);
        dest.writeString(this.taskTitle);
        dest.writeString(this.taskResume);
        dest.writeString(this.planStartTime);
        dest.writeString(this.planFinishTime);
        dest.writeDouble(this.univalent);
        dest.writeDouble(this.taskServiceDays);
        // Each element is written through writeValue, so elements must be a type the Parcel can
        // write.
        dest.writeList(this.teamTaskDecompositionFileList);
    }

    public TaskEdit() {
    }

    protected TaskEdit(Parcel in) {
        this.id = in.readString();
        this.taskTitle = in.readString();
        this.taskResume = in.readString();
        this.planStartTime = in.readString();
        this.planFinishTime = in.readString();
        this.univalent = in.readDouble();
        this.taskServiceDays = in.readDouble();
        // The list is created here because readList fills an existing list and does not create
        // one.
        this.teamTaskDecompositionFileList = new ArrayList<TeamTaskDecompositionFileList>();
        in.readList(this.teamTaskDecompositionFileList, TeamTaskDecompositionFileList.class.getClassLoader());
    }

    /**
     * The platform finds this public static field by the name CREATOR to rebuild instances.
     */
    public static final Parcelable.Creator<TaskEdit> CREATOR = new Parcelable.Creator<TaskEdit>() {
        @Override
        public TaskEdit createFromParcel(Parcel source) {
            return new TaskEdit(source);
        }

        @Override
        public TaskEdit[] newArray(int size) {
            return new TaskEdit[size];
        }
    };
}
