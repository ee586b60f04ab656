/*
 * Groups registered projects under one label, together with a project count and a total amount.
 * The count and total are stored values, not computed from projectList, so they can disagree with
 * the list when set separately.
 */
package com.zaltevo.ylcapplication.sales.entity;

import java.util.List;

public class ProjectRegisterForApp {
    private String id;
    private String labelName;
    private int projectNumber;
    private double projectTotalMoney;
    /**
     * Null until set; the getter returns this same list reference, so a caller changing the
     * returned list changes this object's contents.
     */
    private List<ProjectRegisterList> projectList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public int getProjectNumber() {
        return projectNumber;
    }

    public void setProjectNumber(int projectNumber) {
        this.projectNumber = projectNumber;
    }

    public double getProjectTotalMoney() {
        return projectTotalMoney;
    }

    public void setProjectTotalMoney(double projectTotalMoney) {
        this.projectTotalMoney = projectTotalMoney;
    }

    public List<ProjectRegisterList> getProjectList() {
        return projectList;
    }

    public void setProjectList(List<ProjectRegisterList> projectList) {
        this.projectList = projectList;
    }
}
