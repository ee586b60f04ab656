package com.zaltevo.ylcapplication.entity;

/**
 * One row of the overtime list.
 */
public class OverTimeList {

    private String id;
    private String overTimeTitle;
    private String creationName;
    private long applyTime;
    private String status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOverTimeTitle() {
        return overTimeTitle;
    }

    public void setOverTimeTitle(String overTimeTitle) {
        this.overTimeTitle = overTimeTitle;
    }

    public String getCreationName() {
        return creationName;
    }

    public void setCreationName(String creationName) {
        this.creationName = creationName;
    }

    public long getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(long applyTime) {
        this.applyTime = applyTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
