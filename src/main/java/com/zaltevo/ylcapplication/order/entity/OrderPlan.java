package com.zaltevo.ylcapplication.order.entity;

/**
 * One step of a work order's plan or actual track (workorder/planTrack/list), as OrderPlanModel
 * reads it: dictId names the step, startDate/endDate its dates; remarks, type and title are set
 * only for the steps that carry them.
 */
public class OrderPlan {
    private int id;
    private int dictId;
    private String startDate;
    private String endDate;
    private int version;
    private String remarks;
    private int type;
    private String title;

    public OrderPlan(int id, int dictId, String startDate, String endDate, int version) {
        this.id = id;
        this.dictId = dictId;
        this.startDate = startDate;
        this.endDate = endDate;
        this.version = version;
    }

    public int getId() {
        return id;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public int getVersion() {
        return version;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
