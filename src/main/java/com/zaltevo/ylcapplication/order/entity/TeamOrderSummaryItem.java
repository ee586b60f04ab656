package com.zaltevo.ylcapplication.order.entity;

/**
 * One row of the team summary lists: a decomposed task (type 1) or a team work order (type 2).
 */
public class TeamOrderSummaryItem {
    private String id;
    private String sendMan;
    private String toMan;
    private int status;
    private int type;
    private String time;
    private String orderName;
    private String serviceName;
    private Integer price;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSendMan() {
        return sendMan;
    }

    public void setSendMan(String sendMan) {
        this.sendMan = sendMan;
    }

    public String getToMan() {
        return toMan;
    }

    public void setToMan(String toMan) {
        this.toMan = toMan;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getOrderName() {
        return orderName;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public Integer getPrice() {
        return price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }
}
