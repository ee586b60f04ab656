package com.zaltevo.ylcapplication.sales.entity;

/**
 * 项目跟踪的阶段分组（阶段名、项目数、预计金额）
 */
public class ProjectTracking {

    private String id;
    private String name;
    private int total;
    private double totalMoney;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getTotal() {
        return total;
    }

    public double getTotalMoney() {
        return totalMoney;
    }
}
