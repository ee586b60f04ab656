package com.zaltevo.ylcapplication.entity;

/**
 * Business travel request sent to hr/evection/apply: the form fields plus the workflow to start.
 */
public class TravelCreate {

    private String title;
    private long applyDate;
    private String beignTime;
    private String endTime;
    private String totalTime;
    private String startSite;
    private String evectionSite;
    private String evectionReason;
    private VehicleTypeBean vehicleType;
    private OrganBean organ;
    private OwnerBean owner;
    private boolean commitWorkflow;
    private WorkflowBean workflow;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setApplyDate(long applyDate) {
        this.applyDate = applyDate;
    }

    public void setBeignTime(String beignTime) {
        this.beignTime = beignTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setTotalTime(String totalTime) {
        this.totalTime = totalTime;
    }

    public void setStartSite(String startSite) {
        this.startSite = startSite;
    }

    public void setEvectionSite(String evectionSite) {
        this.evectionSite = evectionSite;
    }

    public void setEvectionReason(String evectionReason) {
        this.evectionReason = evectionReason;
    }

    public void setVehicleType(VehicleTypeBean vehicleType) {
        this.vehicleType = vehicleType;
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

    public static class VehicleTypeBean {
        private String id;

        public VehicleTypeBean(String id) {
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
