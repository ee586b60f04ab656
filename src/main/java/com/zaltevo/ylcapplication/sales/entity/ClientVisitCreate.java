package com.zaltevo.ylcapplication.sales.entity;

import java.util.List;

/**
 * 新建客户拜访临时计划（提交审批）
 */
public class ClientVisitCreate {

    private CustomerInfoBean customerInfo;
    private List<LinkmanInfoBean> linkmanInfos;
    private String visitDepartment;
    private String visitDate;
    private String visitTarget;
    private ProjectInfoBean projectInfo;
    private String remark;
    private String visitAddress;
    private String visitAddressLongitude;
    private String visitAddressLatitude;
    private String visitDetailedAddress;
    private OrganBean organ;
    private OwnerBean owner;
    private boolean commitWorkflow;
    private WorkflowBean workflow;

    public void setCustomerInfo(CustomerInfoBean customerInfo) {
        this.customerInfo = customerInfo;
    }

    public void setLinkmanInfos(List<LinkmanInfoBean> linkmanInfos) {
        this.linkmanInfos = linkmanInfos;
    }

    public void setVisitDepartment(String visitDepartment) {
        this.visitDepartment = visitDepartment;
    }

    public void setVisitDate(String visitDate) {
        this.visitDate = visitDate;
    }

    public void setVisitTarget(String visitTarget) {
        this.visitTarget = visitTarget;
    }

    public void setProjectInfo(ProjectInfoBean projectInfo) {
        this.projectInfo = projectInfo;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setVisitAddress(String visitAddress) {
        this.visitAddress = visitAddress;
    }

    public void setVisitAddressLongitude(String visitAddressLongitude) {
        this.visitAddressLongitude = visitAddressLongitude;
    }

    public void setVisitAddressLatitude(String visitAddressLatitude) {
        this.visitAddressLatitude = visitAddressLatitude;
    }

    public void setVisitDetailedAddress(String visitDetailedAddress) {
        this.visitDetailedAddress = visitDetailedAddress;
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

    public static class CustomerInfoBean {

        private String id;

        public CustomerInfoBean(String id) {
            this.id = id;
        }
    }

    public static class LinkmanInfoBean {

        private String id;

        public LinkmanInfoBean(String id) {
            this.id = id;
        }
    }

    public static class ProjectInfoBean {

        private String id;

        public ProjectInfoBean(String id) {
            this.id = id;
        }
    }

    public static class OrganBean {

        private String id;

        public OrganBean(String id) {
            this.id = id;
        }
    }

    public static class OwnerBean {

        private String id;

        public OwnerBean(String id) {
            this.id = id;
        }
    }

    public static class WorkflowBean {

        private String name;
        private String comment;
        private DeployBean deploy;
        private PriorityBean priority;
        private String permissionCode;
        private String auditPageUrl;

        public void setName(String name) {
            this.name = name;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public void setDeploy(DeployBean deploy) {
            this.deploy = deploy;
        }

        public void setPriority(PriorityBean priority) {
            this.priority = priority;
        }

        public void setPermissionCode(String permissionCode) {
            this.permissionCode = permissionCode;
        }

        public void setAuditPageUrl(String auditPageUrl) {
            this.auditPageUrl = auditPageUrl;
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
