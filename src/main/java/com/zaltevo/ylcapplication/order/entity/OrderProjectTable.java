/*
 * Pairs a project's ids and name with an OrderTable of counts and prices, all exposed through
 * getters only.
 */
package com.zaltevo.ylcapplication.order.entity;

public class OrderProjectTable {

    private String projectId;
    private String projectName;
    private String projectManagerId;
    private String servicerId;
    /**
     * Nested OrderTable; getOrderTaskCountVo returns null if it was never assigned.
     */
    private OrderTable orderTaskCountVo;

    public String getProjectId() {
        return projectId;
    }


    public String getProjectName() {
        return projectName;
    }

    public String getProjectManagerId() {
        return projectManagerId;
    }

    public String getServicerId() {
        return servicerId;
    }

    public OrderTable getOrderTaskCountVo() {
        return orderTaskCountVo;
    }
}
