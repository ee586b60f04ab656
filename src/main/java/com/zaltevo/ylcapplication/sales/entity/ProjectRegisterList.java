/*
 * One entry in a registered-project list, giving the salesman, name, forecast amount, registration
 * time and an overdue flag with a day count. The salesman name and both overdue fields have
 * getters only, so from outside this class they are read-only.
 */
package com.zaltevo.ylcapplication.sales.entity;

public class ProjectRegisterList {
    private String id;
    private String salesmanName;
    private String projectName;
    private double forecastSignMoney;
    /**
     * Registration time is a long number rather than a date String; its unit is not defined in
     * this class.
     */
    private long projectRegisterDate;
    /**
     * The overdue flag and the overdue day count are independent fields; nothing keeps the count
     * at 0 when the flag is false.
     */
    private boolean isStageOverDue;
    private int stageOverDueDays;

    public String getSalesmanName() {
        return salesmanName;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public double getForecastSignMoney() {
        return forecastSignMoney;
    }

    public void setForecastSignMoney(double forecastSignMoney) {
        this.forecastSignMoney = forecastSignMoney;
    }

    public long getProjectRegisterDate() {
        return projectRegisterDate;
    }

    public void setProjectRegisterDate(long projectRegisterDate) {
        this.projectRegisterDate = projectRegisterDate;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Named after the field, so it reads as isStageOverDue rather than isIsStageOverDue.
     */
    public boolean isStageOverDue() {
        return isStageOverDue;
    }

    public int getStageOverDueDays(){
        return stageOverDueDays;
    }
}
