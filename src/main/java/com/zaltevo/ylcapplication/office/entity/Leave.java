package com.zaltevo.ylcapplication.office.entity;

/**
 * A leave or tune-off record with its resumption (return to work), if any.
 */
public class Leave {

    private String title;
    private String creationName;
    private OrganBean organ;
    private LeaveTypeBean leaveType;
    private double leaveTotalTime;
    private String totalDate;
    private String applyBeignTime;
    private String applyEndTime;
    private String leaveReason;
    private ResumptionBean resumption;

    public String getTitle() {
        return title;
    }

    public String getCreationName() {
        return creationName;
    }

    public OrganBean getOrgan() {
        return organ;
    }

    public LeaveTypeBean getLeaveType() {
        return leaveType;
    }

    public double getLeaveTotalTime() {
        return leaveTotalTime;
    }

    public String getTotalDate() {
        return totalDate;
    }

    public String getApplyBeignTime() {
        return applyBeignTime;
    }

    public String getApplyEndTime() {
        return applyEndTime;
    }

    public String getLeaveReason() {
        return leaveReason;
    }

    public ResumptionBean getResumption() {
        return resumption;
    }

    public static class OrganBean {
        private String name;

        public String getName() {
            return name;
        }

    }

    public static class LeaveTypeBean {
        private String label;

        public String getLabel() {
            return label;
        }

    }

    public static class ResumptionBean {
        private String beignTime;
        private String endTime;
        private String reason;
        private double totalDay;
        private double applyTotalDay;
        private double totalOverTime;
        private double applyTotalOverTime;

        public String getBeignTime() {
            return beignTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getReason() {
            return reason;
        }

        public double getTotalDay() {
            return totalDay;
        }

        public double getApplyTotalDay() {
            return applyTotalDay;
        }

        public double getTotalOverTime() {
            return totalOverTime;
        }

        public double getApplyTotalOverTime() {
            return applyTotalOverTime;
        }

    }
}
