package com.zaltevo.ylcapplication.entity;

/**
 * Time-off-in-lieu request (by days or by hours) sent to hr/used/overdays or hr/used/overtime.
 */
public class TuneOffDay {

    private String title;
    private String applyTime;
    private String startDate;
    private String endDate;
    private String totalDate;
    private String leaveTotalTime;
    private String forenoonType;
    private String leaveReason;
    private OrganBean organ;
    private OwnerBean owner;
    private boolean commitWorkflow;
    private WorkflowBean workflow;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    /**
     * By days the apply time is the moment of submitting, in milliseconds.
     */
    public void setApplyTime(long applyTime) {
        this.applyTime = String.valueOf(applyTime);
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setTotalDate(String totalDate) {
        this.totalDate = totalDate;
    }

    public void setLeaveTotalTime(String leaveTotalTime) {
        this.leaveTotalTime = leaveTotalTime;
    }

    public void setForenoonType(String forenoonType) {
        this.forenoonType = forenoonType;
    }

    public void setLeaveReason(String leaveReason) {
        this.leaveReason = leaveReason;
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

    public static class OrganBean extends OvertimeSave.OrganBean {
        public OrganBean(String id) {
            super(id);
        }
    }

    public static class OwnerBean extends OvertimeSave.OwnerBean {
        public OwnerBean(String id) {
            super(id);
        }
    }

    public static class WorkflowBean extends LeaveSave.WorkflowBean {
    }
}
