package com.zaltevo.ylcapplication.office.entity;

/**
 * Holds an apply time and leave begin and end times as longs, apply begin and end times as
 * strings, an integer leave total and a forenoon type. Each accessor stores or returns the value
 * unchanged.
 */
public class TunOffHourVerify {

    private long applyTime;
    private String applyBeignTime;
    private String applyEndTime;
    /**
     * Leave begin and end are longs here, while SickLeaveResult keeps fields of the same names as
     * strings.
     */
    private long leaveBeignTime;
    private long leaveEndTime;
    /**
     * An int here, while SickLeaveResult's leaveTotalTime is a double, so a fractional total
     * cannot be held.
     */
    private int leaveTotalTime;
    private String forenoonType;

    public long getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(long applyTime) {
        this.applyTime = applyTime;
    }

    public String getApplyBeignTime() {
        return applyBeignTime;
    }

    public void setApplyBeignTime(String applyBeignTime) {
        this.applyBeignTime = applyBeignTime;
    }

    public String getApplyEndTime() {
        return applyEndTime;
    }

    public void setApplyEndTime(String applyEndTime) {
        this.applyEndTime = applyEndTime;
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

    public String getForenoonType() {
        return forenoonType;
    }

    public void setForenoonType(String forenoonType) {
        this.forenoonType = forenoonType;
    }

}
