package com.zaltevo.ylcapplication.order.entity;

/**
 * One planned step of a work order as the plan screen submits it.
 */
public class SubmitOrderPlan {
    private int workOrderId;
    private int dictId;
    private String endDate;
    private String title;
    private String remarks;

    public void setWorkOrderId(int workOrderId) {
        this.workOrderId = workOrderId;
    }

    public int getDictId() {
        return dictId;
    }

    public void setDictId(int dictId) {
        this.dictId = dictId;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
