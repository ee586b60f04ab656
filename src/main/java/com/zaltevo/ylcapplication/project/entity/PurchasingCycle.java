package com.zaltevo.ylcapplication.project.entity;

/**
 * 采购周期列表中的一个项目
 */
public class PurchasingCycle {

    private String projectId;
    private String projectName;
    private String projectManagerName;
    private int purchaseCycleState;

    public int getPurchaseCycleState() {
        return purchaseCycleState;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getProjectManagerName() {
        return projectManagerName;
    }

    public String getProjectId() {
        return projectId;
    }


}
