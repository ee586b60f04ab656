package com.zaltevo.ylcapplication.entity;

/**
 * A work order shown in a daily report.
 */
public class DailyOrder {

    private int id;
    private String workTitle;
    private String createBy;
    private String chargeName;
    private String orderTime;
    private int orderStatus;

    public int getId() {
        return id;
    }

    public String getWorkTitle() {
        return workTitle;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getChargeName() {
        return chargeName;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

}
