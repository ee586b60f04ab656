/*
 * Holds one leave application record as plain fields, each with a getter and setter: three long
 * time values, text for the reason, creator, id, status and title, and two ints. No method checks
 * or links the values, so for example leaveEndTime is not required to come after leaveBeignTime.
 */
package com.zaltevo.ylcapplication.entity;

public class TuneOffList {

    private long applyTime;
    private String leaveReason;
    private long leaveBeignTime;
    private long leaveEndTime;
    /**
     * As an int, leaveTotalTime holds whole numbers only; a fractional amount such as 1.5 cannot
     * be stored unless the caller rounds or truncates it.
     */
    private int leaveTotalTime;//调休总天数
    private String creationName;
    private String id;
    private int timeType;
    /**
     * status is a String while timeType is an int, so status comparisons need equals rather than
     * ==.
     */
    private String status;
    private String title;

    public int getTimeType() {
        return timeType;
    }

    public void setTimeType(int timeType) {
        this.timeType = timeType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(long applyTime) {
        this.applyTime = applyTime;
    }

    public String getLeaveReason() {
        return leaveReason;
    }

    public void setLeaveReason(String leaveReason) {
        this.leaveReason = leaveReason;
    }

    public long getLeaveBeignTime() {
        return leaveBeignTime;
    }

    public void setLeaveBeignTime(long leaveBeignTime) {
        this.leaveBeignTime = leaveBeignTime;
    }

    public long getLeaveEndTime() {
        return leaveEndTime;
    }

    public void setLeaveEndTime(long leaveEndTime) {
        this.leaveEndTime = leaveEndTime;
    }

    public int getLeaveTotalTime() {
        return leaveTotalTime;
    }

    public void setLeaveTotalTime(int leaveTotalTime) {
        this.leaveTotalTime = leaveTotalTime;
    }

    public String getCreationName() {
        return creationName;
    }

    public void setCreationName(String creationName) {
        this.creationName = creationName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
