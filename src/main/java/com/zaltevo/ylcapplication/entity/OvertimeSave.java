package com.zaltevo.ylcapplication.entity;

/**
 * Overtime request sent to hr/work/overtime: the form fields plus the workflow to start.
 */
public class OvertimeSave {

    private String overTimeTitle;
    private long applyTime;
    private String expectBeginTime;
    private String expectEndTime;
    private String overTimeAddress;
    private String overTimeLatitude;
    private String overTimeLongitude;
    private String overTimeReason;
    private OvertimeTypeBean overtimeType;
    private OrganBean organ;
    private OwnerBean owner;
    private boolean commitWorkflow;
    private WorkflowBean workflow;

    public void setOverTimeTitle(String overTimeTitle) {
        this.overTimeTitle = overTimeTitle;
    }

    public void setApplyTime(long applyTime) {
        this.applyTime = applyTime;
    }

    public void setExpectBeginTime(String expectBeginTime) {
        this.expectBeginTime = expectBeginTime;
    }

    public void setExpectEndTime(String expectEndTime) {
        this.expectEndTime = expectEndTime;
    }

    public void setOverTimeAddress(String overTimeAddress) {
        this.overTimeAddress = overTimeAddress;
    }

    public void setOverTimeLatitude(String overTimeLatitude) {
        this.overTimeLatitude = overTimeLatitude;
    }

    public void setOverTimeLongitude(String overTimeLongitude) {
        this.overTimeLongitude = overTimeLongitude;
    }

    public void setOverTimeReason(String overTimeReason) {
        this.overTimeReason = overTimeReason;
    }

    public void setOvertimeType(OvertimeTypeBean overtimeType) {
        this.overtimeType = overtimeType;
    }

    public void setOrgan(OrganBean organ) {
        this.organ = organ;
    }

    public void setOwner(OwnerBean owner) {
        this.owner = owner;
    }

    public void setCommitWorkflow(boolean commitWorkflow) {
        this.commitWorkflow = commitWorkflow;
    }

    public void setWorkflow(WorkflowBean workflow) {
        this.workflow = workflow;
    }

    public static class OvertimeTypeBean {
        private String id;

        public OvertimeTypeBean(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }

    public static class OrganBean {
        private String id;

        public OrganBean(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }

    public static class OwnerBean {
        private String id;

        public OwnerBean(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }

    public static class WorkflowBean extends LeaveSave.WorkflowBean {
    }
}
