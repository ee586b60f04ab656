package com.zaltevo.ylcapplication.project.entity;

/**
 * A project approval (立项) as saveProjectNewApproval takes it and the workflow task lists return
 * it: the approval form, its owner and organisation, and the workflow it starts.
 */
public class ProjectApproval {
    private String projectId;
    private String depId;
    private OwnerBean owner;
    private OrganBean organ;
    private String qualityRequirement;
    private String supervisionCompany;
    private String buildCompany;
    private String contractingCompany;
    private String constructionCompany;
    private int operateType;
    private long startDate;
    private long endDate;
    private String totalDuration;
    private boolean commitWorkflow;
    private WorkflowBean workflow;
    private long createDate;
    private String creationName;
    private String todoType;

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setDepId(String depId) {
        this.depId = depId;
    }

    public void setOwner(OwnerBean owner) {
        this.owner = owner;
    }

    public void setOrgan(OrganBean organ) {
        this.organ = organ;
    }

    public void setQualityRequirement(String qualityRequirement) {
        this.qualityRequirement = qualityRequirement;
    }

    public void setSupervisionCompany(String supervisionCompany) {
        this.supervisionCompany = supervisionCompany;
    }

    public void setBuildCompany(String buildCompany) {
        this.buildCompany = buildCompany;
    }

    public void setContractingCompany(String contractingCompany) {
        this.contractingCompany = contractingCompany;
    }

    public void setConstructionCompany(String constructionCompany) {
        this.constructionCompany = constructionCompany;
    }

    public void setOperateType(int operateType) {
        this.operateType = operateType;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public void setTotalDuration(String totalDuration) {
        this.totalDuration = totalDuration;
    }

    public void setCommitWorkflow(boolean commitWorkflow) {
        this.commitWorkflow = commitWorkflow;
    }

    public WorkflowBean getWorkflow() {
        return workflow;
    }

    public void setWorkflow(WorkflowBean workflow) {
        this.workflow = workflow;
    }

    public long getCreateDate() {
        return createDate;
    }

    public String getCreationName() {
        return creationName;
    }

    public String getTodoType() {
        return todoType;
    }

    public static class OwnerBean {
        private String id;

        public OwnerBean(String id) {
            this.id = id;
        }
    }

    public static class OrganBean {
        private String id;

        public OrganBean(String id) {
            this.id = id;
        }
    }

    public static class WorkflowBean {
        private String comment;
        private String name;
        private String permissionCode;
        private String auditPageUrl;
        private DeployBean deploy;
        private PriorityBean priority;
        private String status;
        private String objectId;

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPermissionCode(String permissionCode) {
            this.permissionCode = permissionCode;
        }

        public void setAuditPageUrl(String auditPageUrl) {
            this.auditPageUrl = auditPageUrl;
        }

        public void setDeploy(DeployBean deploy) {
            this.deploy = deploy;
        }

        public void setPriority(PriorityBean priority) {
            this.priority = priority;
        }

        public String getStatus() {
            return status;
        }

        public String getObjectId() {
            return objectId;
        }

        public static class DeployBean {
            private String id;

            public DeployBean(String id) {
                this.id = id;
            }
        }

        public static class PriorityBean {
            private String id;

            public PriorityBean(String id) {
                this.id = id;
            }
        }
    }
}
