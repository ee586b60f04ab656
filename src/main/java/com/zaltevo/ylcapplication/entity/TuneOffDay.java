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
