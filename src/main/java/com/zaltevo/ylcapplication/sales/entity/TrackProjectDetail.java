/*
 * A mutable data holder for a tracked project's detail view, with the same fields as
 * ProjectTrackingChild plus an overdue flag and an overdue day count. Those two overdue fields
 * have getters only, so from outside this class they are read-only, while every other field has a
 * getter and setter. Forecast dates are Strings and the creation and registration times are longs,
 * with no validation or conversion anywhere in the class.
 */
package com.zaltevo.ylcapplication.sales.entity;

public class TrackProjectDetail {
    private String id;
    private String projectName;
    private String projectAddress;
    /**
     * Stage id and stage name are stored separately; setting one never updates the other.
     */
    private String projectStageId;
    private String projectStageName;
    private String forecastStartDate;
    private String forecastEndDate;
    private String forecastSignDate;
    /**
     * Double amount, so summed values can show small floating-point rounding.
     */
    private double forecastSignMoney;
    private String createId;
    private String createName;
    /**
     * Underscore name, so its accessors are getCreate_date and setCreate_date.
     */
    private long create_date;
    /**
     * Customer id and the customerNameCn display name are independent fields and are not checked
     * against each other.
     */
    private String customerInfoId;
    private String projectType;
    private String projectTypeName;
    private String projectSource;
    private String projectDes;
    private String customerNameCn;
    /**
     * The flag and the day count are independent; nothing keeps the days at 0 when the flag is
     * false.
     */
    private boolean isStageOverDue;
    private int stageOverDueDays;



    /**
     * Reads false when the flag was never set.
     */
    public boolean isStageOverDue() {
        return isStageOverDue;
    }

    /**
     * Reads 0 when the count was never set, the same as a project that is not overdue.
     */
    public int getStageOverDueDays(){
        return stageOverDueDays;
    }

    public int getTransactionProbability() {
        return transactionProbability;
    }

    public void setTransactionProbability(int transactionProbability) {
        this.transactionProbability = transactionProbability;
    }

    /**
     * Plain int with no range check; reads 0 when unset.
     */
    private int transactionProbability;

    public long getProjectRegisterDate() {
        return projectRegisterDate;
    }

    public void setProjectRegisterDate(long projectRegisterDate) {
        this.projectRegisterDate = projectRegisterDate;
    }

    /**
     * Kept separate from create_date, so the registration and creation times can differ.
     */
    private long projectRegisterDate;


    public String getCustomerNameCn() {
        return customerNameCn;
    }

    public void setCustomerNameCn(String customerNameCn) {
        this.customerNameCn = customerNameCn;
    }

    public String getProjectType() {
        return projectType;
    }

    public void setProjectType(String projectType) {
        this.projectType = projectType;
    }

    public String getProjectSource() {
        return projectSource;
    }

    public void setProjectSource(String projectSource) {
        this.projectSource = projectSource;
    }

    public String getProjectDes() {
        return projectDes;
    }

    public void setProjectDes(String projectDes) {
        this.projectDes = projectDes;
    }

    public String getProjectStageId() {
        return projectStageId;
    }

    public void setProjectStageId(String projectStageId) {
        this.projectStageId = projectStageId;
    }

    public String getProjectTypeName() {
        return projectTypeName;
    }

    public void setProjectTypeName(String projectTypeName) {
        this.projectTypeName = projectTypeName;
    }

    public String getForecastSignDate() {
        return forecastSignDate;
    }

    public void setForecastSignDate(String forecastSignDate) {
        this.forecastSignDate = forecastSignDate;
    }

    public String getCreateId() {
        return createId;
    }

    public void setCreateId(String createId) {
        this.createId = createId;
    }

    public String getForecastStartDate() {
        return forecastStartDate;
    }

    public void setForecastStartDate(String forecastStartDate) {
        this.forecastStartDate = forecastStartDate;
    }

    public String getProjectAddress() {
        return projectAddress;
    }

    public void setProjectAddress(String projectAddress) {
        this.projectAddress = projectAddress;
    }

    public String getCustomerInfoId() {
        return customerInfoId;
    }

    public void setCustomerInfoId(String customerInfoId) {
        this.customerInfoId = customerInfoId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getForecastEndDate() {
        return forecastEndDate;
    }

    public void setForecastEndDate(String forecastEndDate) {
        this.forecastEndDate = forecastEndDate;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public long getCreate_date() {
        return create_date;
    }

    public void setCreate_date(long create_date) {
        this.create_date = create_date;
    }

    public String getProjectStageName() {
        return projectStageName;
    }

    public void setProjectStageName(String projectStageName) {
        this.projectStageName = projectStageName;
    }

    /**
     * Reads 0.0 when no forecast amount was set.
     */
    public double getForecastSignMoney() {
        return forecastSignMoney;
    }

    public void setForecastSignMoney(double forecastSignMoney) {
        this.forecastSignMoney = forecastSignMoney;
    }

    public String getCreateName() {
        return createName;
    }

    public void setCreateName(String createName) {
        this.createName = createName;
    }
}
