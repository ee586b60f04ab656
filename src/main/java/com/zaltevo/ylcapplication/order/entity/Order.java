/*
 * Read model of a work order, with title, remarks, dates, status codes, prices and a version
 * number. Only createBy and showPrice have setters. Every other field has a getter only, so it can
 * be filled only from outside these methods, for example by reflection.
 */
package com.zaltevo.ylcapplication.order.entity;

public class Order {
    private int id;
    private String workTitle;
    private String workRemarks;
    private String orderTime;
    private String updateDate;
    /**
     * valRatio is a boxed Double, so getValRatio can return null, and unboxing that into a double
     * throws NullPointerException.
     */
    private Double valRatio;
    private int countPlan;
    private String actualFinishDate;
    private int status;
    private int orderStatus;
    private int sort;
    private String createBy;
    /**
     * servicePrice is a whole int, while showPrice is a double that can hold fractions.
     */
    private int servicePrice;
    private String assignName;
    private double showPrice;
    private String chargeName;
    /**
     * version is exposed through a getter only and has no setter.
     */
    private int version;

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public double getShowPrice() {
        return showPrice;
    }

    public void setShowPrice(double showPrice) {
        this.showPrice = showPrice;
    }

    public Double getValRatio() {
        return valRatio;
    }
    public int getCountPlan() {
        return countPlan;
    }

    public int getId() {
        return id;
    }

    public int getSort() {
        return sort;
    }

    public int getVersion() {
        return version;
    }

    public int getStatus() {
        return status;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public String getAssignName() {
        return assignName;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getActualFinishDate() {
        return actualFinishDate;
    }

    public String getWorkTitle() {
        return workTitle;
    }

    public String getWorkRemarks() {
        return workRemarks;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getChargeName() {
        return chargeName;
    }

    public int getServicePrice() {
        return servicePrice;
    }
}
