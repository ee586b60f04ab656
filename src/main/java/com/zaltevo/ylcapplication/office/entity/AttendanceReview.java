/*
 * Carries an attendance review: start and end work times with integer status codes, a reconsider
 * date, a description, a work card type and a commitWorkflow flag. It also holds references to an
 * organ, an owner and a workflow. Every accessor stores or returns the value as given, with no
 * checks, so null is kept like any other value. The organ, owner, deploy and priority references
 * each hold just an id string. Each of them takes that id in its constructor and declares no
 * no-argument constructor.
 */
package com.zaltevo.ylcapplication.office.entity;

public class AttendanceReview {
    private String startWorkTime;
    /**
     * Integer status for the start time; it reads 0 until set, and the same holds for
     * endWorkStatus.
     */
    private int startWorkStatus;
    private String endWorkTime;
    private int endWorkStatus;
    /**
     * The reconsider date is kept as a string, like both work times.
     */
    private String reconsiderDate;
    private String depiction;
    private OrganBean organ;
    private OwnerBean owner;
    private String workCardType;
    /**
     * Starts false when never set, unlike the WorkOut flag of the same name, which starts true.
     */
    private boolean commitWorkflow;
    private WorkflowBean workflow;

    public String getStartWorkTime() {
        return startWorkTime;
    }

    public void setStartWorkTime(String startWorkTime) {
        this.startWorkTime = startWorkTime;
    }

    public int getStartWorkStatus() {
        return startWorkStatus;
    }

    public void setStartWorkStatus(int startWorkStatus) {
        this.startWorkStatus = startWorkStatus;
    }

    public String getEndWorkTime() {
        return endWorkTime;
    }

    public void setEndWorkTime(String endWorkTime) {
        this.endWorkTime = endWorkTime;
    }

    public int getEndWorkStatus() {
        return endWorkStatus;
    }

    public void setEndWorkStatus(int endWorkStatus) {
        this.endWorkStatus = endWorkStatus;
    }

    public String getReconsiderDate() {
        return reconsiderDate;
    }

    public void setReconsiderDate(String reconsiderDate) {
        this.reconsiderDate = reconsiderDate;
    }

    public String getDepiction() {
        return depiction;
    }

    public void setDepiction(String depiction) {
        this.depiction = depiction;
    }

    public OrganBean getOrgan() {
        return organ;
    }

    public void setOrgan(OrganBean organ) {
        this.organ = organ;
    }

    public OwnerBean getOwner() {
        return owner;
    }

    public void setOwner(OwnerBean owner) {
        this.owner = owner;
    }

    public String getWorkCardType() {
        return workCardType;
    }

    public void setWorkCardType(String workCardType) {
        this.workCardType = workCardType;
    }

    public boolean isCommitWorkflow() {
        return commitWorkflow;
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

    /**
     * Groups the workflow's audit page URL, permission code, comment and name with deploy and
     * priority references.
     */
    public static class WorkflowBean {
        private String auditPageUrl;
        private String permissionCode;
        private String comment;
        private String name;
        private DeployBean deploy;
        /**
         * Like deploy, this is null until a PriorityBean is assigned through setPriority.
         */
        private PriorityBean priority;

        public String getAuditPageUrl() {
            return auditPageUrl;
        }

        public void setAuditPageUrl(String auditPageUrl) {
            this.auditPageUrl = auditPageUrl;
        }

        public String getPermissionCode() {
            return permissionCode;
        }

        public void setPermissionCode(String permissionCode) {
            this.permissionCode = permissionCode;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public DeployBean getDeploy() {
            return deploy;
        }

        public void setDeploy(DeployBean deploy) {
            this.deploy = deploy;
        }

        public PriorityBean getPriority() {
            return priority;
        }

        public void setPriority(PriorityBean priority) {
            this.priority = priority;
        }

        /**
         * Identifies a priority only by its id string, given at construction and replaceable
         * through setId.
         */
        public static class PriorityBean {
            private String id;

            public PriorityBean(String id) {
                this.id = id;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }
        }

        /**
         * Same shape as PriorityBean, holding a deploy id.
         */
        public static class DeployBean {
            private String id;

            public DeployBean(String id) {
                this.id = id;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }
        }
    }

    /**
     * Owner reference as a single id string, required by the constructor.
     */
    public static class OwnerBean {
        private String id;

        public OwnerBean(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

    }

    /**
     * Organ reference as a single id; its constructor comes after the accessors but, like the
     * other id holders, it sets only the id.
     */
    public static class OrganBean {
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public OrganBean(String id) {
            this.id = id;
        }
    }
}
