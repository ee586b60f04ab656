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

    public void setWorkflow(WorkflowBean workflow) {
        this.workflow = workflow;
        this.commitWorkflow = workflow != null;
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
