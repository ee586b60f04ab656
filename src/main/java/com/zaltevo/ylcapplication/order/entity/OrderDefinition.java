package com.zaltevo.ylcapplication.order.entity;

/**
 * One field definition of a service's work order form (workorderdefinition/all): which field
 * (dictId) shows, whether it must be filled, and its label.
 */
public class OrderDefinition {
    private int dictId;
    private int isMust;
    private String remarks;

    public int getDictId() {
        return dictId;
    }

    public int getIsMust() {
        return isMust;
    }

    public String getRemarks() {
        return remarks;
    }
}
