/*
 * Carries one project stage change: the project, its old and new stage ids and display names, who
 * made the change and when, a forecast amount and an optional attached Workflow. Accessors store
 * and return values unchanged, and the object crosses Android component boundaries as a
 * Parcelable. The protected Parcel constructor sits at the top of the class but must read twenty
 * values in exactly the order writeToParcel writes them near the bottom, including a nullable
 * Double, a nested Workflow and two booleans packed as bytes. Within this class, commitWorkflow
 * starts true and isExistAuditStage starts false, and they change only when read from a parcel.
 */
package com.zaltevo.ylcapplication.project.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.zaltevo.ylcapplication.entity.Workflow;

public class ProjectStage implements Parcelable{

    public ProjectStage() {
    }

    /**
     * Field initializers, including commitWorkflow = true, run before this body. Every field is
     * then overwritten from the parcel, so the parcelled value always wins.
     */
    protected ProjectStage(Parcel in) {
        this.id = in.readString();
        this.projectName = in.readString();
        this.projectId = in.readString();
        this.code = in.readString();
        this.oldStageId = in.readString();
        this.nowStageId = in.readString();
        this.stageChangeUserId = in.readString();
        this.projectProcess = in.readString();
        // readValue returns the boxed Double or null to match writeValue, which tags the type so
        // that a null forecast survives. Reading with readDouble at this slot would misread the
        // stream.
        this.forecastSignMoney = (Double) in.readValue(Double.class.getClassLoader());
        this.projectStageState = in.readInt();
        this.stageChangeDate = in.readLong();
        this.remark = in.readString();
        // Passes Workflow's class loader so the nested object's CREATOR can be found. A workflow
        // written as null comes back as null.
        this.workflow = in.readParcelable(Workflow.class.getClassLoader());
        this.todoType = in.readString();
        this.projectCode = in.readString();
        this.stageChangeUserName = in.readString();
        this.markNameCn = in.readString();
        this.oldMarkNameCn = in.readString();
        // Each flag was stored as one byte, so any nonzero byte reads as true.
        this.commitWorkflow = in.readByte() != 0;
        this.isExistAuditStage = in.readByte() != 0;
    }

    /**
     * The value comes from the Parcel constructor, or stays false for an instance built with the
     * no-arg constructor.
     */
    public boolean isExistAuditStage() {
        return isExistAuditStage;
    }

    public String getProjectCode() {
        return projectCode;
    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }

    public String getStageChangeUserName() {
        return stageChangeUserName;
    }

    public void setStageChangeUserName(String stageChangeUserName) {
        this.stageChangeUserName = stageChangeUserName;
    }

    public String getMarkNameCn() {
        return markNameCn;
    }

    public void setMarkNameCn(String markNameCn) {
        this.markNameCn = markNameCn;
    }

    public String getOldMarkNameCn() {
        return oldMarkNameCn;
    }

    public void setOldMarkNameCn(String oldMarkNameCn) {
        this.oldMarkNameCn = oldMarkNameCn;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTodoType() {
        return todoType;
    }

    public void setTodoType(String todoType) {
        this.todoType = todoType;
    }

    private boolean isExistAuditStage;
    private String projectCode;
    private String stageChangeUserName;
    private String markNameCn;
    private String oldMarkNameCn;
    private String todoType;
    private String id;

    private Workflow workflow;

    public Workflow getWorkflow() {
        return workflow;
    }
    public void setWorkflow(Workflow workflow) {
        this.workflow = workflow;
    }


    private String projectId;
    private String code;
    private String oldStageId;
    private String nowStageId;
    private String stageChangeUserId;
    private String projectProcess;
    /**
     * A boxed Double rather than double so the amount can be absent, which is why the parcel code
     * uses writeValue and readValue instead of the double methods.
     */
    private Double forecastSignMoney;
    private int projectStageState;
    private long stageChangeDate;
    private String remark;
    private String projectName;

    /**
     * Starts true for every instance built with the no-arg constructor and is carried through the
     * parcel as a byte.
     */
    private boolean commitWorkflow=true;


    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getOldStageId() {
        return oldStageId;
    }

    public void setOldStageId(String oldStageId) {
        this.oldStageId = oldStageId;
    }

    public String getNowStageId() {
        return nowStageId;
    }

    public void setNowStageId(String nowStageId) {
        this.nowStageId = nowStageId;
    }

    public String getStageChangeUserId() {
        return stageChangeUserId;
    }

    public void setStageChangeUserId(String stageChangeUserId) {
        this.stageChangeUserId = stageChangeUserId;
    }

    public String getProjectProcess() {
        return projectProcess;
    }

    public void setProjectProcess(String projectProcess) {
        this.projectProcess = projectProcess;
    }

    public Double getForecastSignMoney() {
        return forecastSignMoney;
    }

    public void setForecastSignMoney(Double forecastSignMoney) {
        this.forecastSignMoney = forecastSignMoney;
    }

    public int getProjectStageState() {
        return projectStageState;
    }

    public void setProjectStageState(int projectStageState) {
        this.projectStageState = projectStageState;
    }

    public long getStageChangeDate() {
        return stageChangeDate;
    }

    public void setStageChangeDate(long stageChangeDate) {
        this.stageChangeDate = stageChangeDate;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }


    /**
     * Starts with id and projectName, which is not the order the fields are declared in; only this
     * order and the reader's order have to agree.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.projectName);
        dest.writeString(this.projectId);
        dest.writeString(this.code);
        dest.writeString(this.oldStageId);
        dest.writeString(this.nowStageId);
        dest.writeString(this.stageChangeUserId);
        dest.writeString(this.projectProcess);
        dest.writeValue(this.forecastSignMoney);
        dest.writeInt(this.projectStageState);
        dest.writeLong(this.stageChangeDate);
        dest.writeString(this.remark);
        // Forwards flags so the nested Workflow is written under the same flags as this object.
        dest.writeParcelable(this.workflow, flags);
        dest.writeString(this.todoType);
        dest.writeString(this.projectCode);
        dest.writeString(this.stageChangeUserName);
        dest.writeString(this.markNameCn);
        dest.writeString(this.oldMarkNameCn);
        dest.writeByte(this.commitWorkflow ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isExistAuditStage ? (byte) 1 : (byte) 0);
    }

    /**
     * Returns 0 because no field in this class holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by name when unparcelling. createFromParcel delegates to the
     * protected constructor, and newArray returns an all-null array of the given size.
     */
    public static final Creator<ProjectStage> CREATOR = new Creator<ProjectStage>() {
        @Override
        public ProjectStage createFromParcel(Parcel source) {
            return new ProjectStage(source);
        }

        @Override
        public ProjectStage[] newArray(int size) {
            return new ProjectStage[size];
        }
    };
}
