/*
 * Mutable holder for one leave request in a list. It records who created it, when it was applied
 * for, the reason, begin and end times, a total duration, a title, status text and a timeType
 * code. Only getters and setters exist, with no parceling and no checks.
 */
package com.zaltevo.ylcapplication.entity;

public class LeaveList {

    private String id;
    private String creationName;
    private long applyTime;
    private String leaveReason;
    /**
     * Begin and end are kept as longs. Nothing here checks that begin precedes end or that
     * leaveTotalTime matches the gap between them.
     */
    private long leaveBeignTime;
    private long leaveEndTime;
    private int leaveTotalTime;
    private String title;
    private String status;
    /**
     * Plain int with no range check; it reads 0 until set.
     */
    private int timeType;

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
