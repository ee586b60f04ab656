package com.zaltevo.ylcapplication.office.entity;

/**
 * Holds a leave result: a code, title, an apply time as a long, and apply and leave begin and end
 * times as strings. It also keeps a fractional leave total, a forenoon type, an integer flag, an
 * id and a nested resumption record. endDate and totalDate have getters but no setters, so nothing
 * in this class assigns them and they read null unless filled some other way. ResumptionBean
 * repeats the apply and leave time fields for the resumption side. It adds a leave id, a leave
 * type, a reason, a day total, an overtime total and a resumption date.
 */
public class SickLeaveResult {

    private String code;
    private String title;
    /**
     * Unlike the string begin and end times around it, applyTime is a long and reads 0 until set.
     */
    private long applyTime;
    private String applyBeignTime;
    private String applyEndTime;
    private String leaveReason;
    private String leaveBeignTime;
    private String leaveEndTime;
    /**
     * A double, so a total such as 0.5 can be held; TunOffHourVerify keeps its same-named total as
     * an int.
     */
    private double leaveTotalTime;
    private String forenoonType;
    /**
     * Integer flag, 0 until set.
     */
    private int isFlag;
    /**
     * Null until setResumption is called, and getResumption returns it as stored.
     */
    private ResumptionBean resumption;
    private String id;
    private String endDate;
    private String totalDate;

    /**
     * Read-only here, as is totalDate below.
     */
    public String getEndDate() {
        return endDate;
    }

    public String getTotalDate() {
        return totalDate;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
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

    public String getLeaveReason() {
        return leaveReason;
    }

    public void setLeaveReason(String leaveReason) {
        this.leaveReason = leaveReason;
    }

    public String getLeaveBeignTime() {
        return leaveBeignTime;
    }

    public void setLeaveBeignTime(String leaveBeignTime) {
        this.leaveBeignTime = leaveBeignTime;
    }

    public String getLeaveEndTime() {
        return leaveEndTime;
    }

    public void setLeaveEndTime(String leaveEndTime) {
        this.leaveEndTime = leaveEndTime;
    }

    public double getLeaveTotalTime() {
        return leaveTotalTime;
    }

    public void setLeaveTotalTime(double leaveTotalTime) {
        this.leaveTotalTime = leaveTotalTime;
    }

    public String getForenoonType() {
        return forenoonType;
    }

    public void setForenoonType(String forenoonType) {
        this.forenoonType = forenoonType;
    }

    public int getIsFlag() {
        return isFlag;
    }

    public void setIsFlag(int isFlag) {
        this.isFlag = isFlag;
    }

    public ResumptionBean getResumption() {
        return resumption;
    }

    public void setResumption(ResumptionBean resumption) {
        this.resumption = resumption;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Resumption details; every field in it has both a getter and a setter that store values
     * unchanged.
     */
    public static class ResumptionBean {
        private String id;
        private String leaveId;
        /**
         * Named leaveTyep in the field and in both accessors; an int that reads 0 until set.
         */
        private int leaveTyep;
        private String code;
        private String reason;
        private String applyBeignTime;
        private String applyEndTime;
        private String beignTime;
        private String endTime;
        /**
         * totalDay is a double, while totalOvertimeTime below is an int.
         */
        private double totalDay;
        private int totalOvertimeTime;
        /**
         * A string here, whereas SickLeave keeps its resumptionDate as a long.
         */
        private String resumptionDate;
        private String forenoonType;

        public String getLeaveId() {
            return leaveId;
        }

        public void setLeaveId(String leaveId) {
            this.leaveId = leaveId;
        }

        public int getLeaveTyep() {
            return leaveTyep;
        }

        public void setLeaveTyep(int leaveTyep) {
            this.leaveTyep = leaveTyep;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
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

        public String getBeignTime() {
            return beignTime;
        }

        public void setBeignTime(String beignTime) {
            this.beignTime = beignTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public double getTotalDay() {
            return totalDay;
        }

        public void setTotalDay(double totalDay) {
            this.totalDay = totalDay;
        }

        public int getTotalOvertimeTime() {
            return totalOvertimeTime;
        }

        public void setTotalOvertimeTime(int totalOvertimeTime) {
            this.totalOvertimeTime = totalOvertimeTime;
        }

        public String getResumptionDate() {
            return resumptionDate;
        }

        public void setResumptionDate(String resumptionDate) {
            this.resumptionDate = resumptionDate;
        }

        public String getForenoonType() {
            return forenoonType;
        }

        public void setForenoonType(String forenoonType) {
            this.forenoonType = forenoonType;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
