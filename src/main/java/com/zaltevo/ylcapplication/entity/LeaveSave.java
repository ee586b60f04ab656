package com.zaltevo.ylcapplication.entity;

/**
 * Leave request sent to hr/leave: the form fields plus the workflow to start.
 */
public class LeaveSave {

    private String title;
    private String applyTime;
    private String leaveBeignTime;
    private String leaveEndTime;
    private String leaveTotalTime;
    private String forenoonType;
    private String leaveReason;
    private LeaveTypeBean leaveType;
    private Organ organ;
    private Owner owner;
    private boolean commitWorkflow;
    private WorkflowBean workflow;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public void setLeaveBeignTime(String leaveBeignTime) {
        this.leaveBeignTime = leaveBeignTime;
    }

    public void setLeaveEndTime(String leaveEndTime) {
        this.leaveEndTime = leaveEndTime;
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

    public void setLeaveType(LeaveTypeBean leaveType) {
        this.leaveType = leaveType;
    }

    public void setOrgan(Organ organ) {
        this.organ = organ;
    }

    public void setOwner(Owner owner) {
        this.owner = owner;
    }

    public void setCommitWorkflow(boolean commitWorkflow) {
        this.commitWorkflow = commitWorkflow;
    }

    public void setWorkflow(WorkflowBean workflow) {
        this.workflow = workflow;
    }

    public static class LeaveTypeBean {
        private String id;

        public LeaveTypeBean(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }

    public static class WorkflowBean {
        private String name;
        private String comment;
        private String auditPageUrl;
        private String permissionCode;
        private DeployBean deploy;
        private PriorityBean priority;

        public void setName(String name) {
            this.name = name;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public void setAuditPageUrl(String auditPageUrl) {
            this.auditPageUrl = auditPageUrl;
        }

        public void setPermissionCode(String permissionCode) {
            this.permissionCode = permissionCode;
        }

        public void setDeploy(DeployBean deploy) {
            this.deploy = deploy;
        }

        public void setPriority(PriorityBean priority) {
            this.priority = priority;
        }

        public static class DeployBean {
            private String id;

            public DeployBean(String id) {
                this.id = id;
            }

            public String getId() {
                return id;
            }
        }

        public static class PriorityBean {
            private String id;

            public PriorityBean(String id) {
                this.id = id;
            }

            public String getId() {
                return id;
            }
        }

    }
}
