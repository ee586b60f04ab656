/*
 * A mutable data holder for one tracked project: name, address, stage, forecast dates and amount,
 * creator, customer, type, source and description. Each field has a getter and setter with no
 * validation or conversion between them. Forecast dates are Strings while the creation and
 * registration times are longs, so callers must handle two different date representations.
 */
package com.zaltevo.ylcapplication.sales.entity;

public class ProjectTrackingChild  {
    private String id;
    private String projectName;
    private String projectAddress;
    /**
     * Stage id and stage name are stored separately; setting one never updates the other.
     */
    private String projectStageId;
    private String projectStageName;
    /**
     * The three forecast dates are plain Strings with no format or order check.
     */
    private String forecastStartDate;
    private String forecastEndDate;
    private String forecastSignDate;
    /**
     * Double amount, so totals over many projects can show small floating-point rounding.
     */
    private double forecastSignMoney;
    private String createId;
    private String createName;
    /**
     * Creation time uses an underscore name, so its accessors are getCreate_date and
     * setCreate_date rather than camel case.
     */
    private long create_date;
    /**
     * Links to the customer by id, while customerNameCn keeps a display name alongside it; the two
     * are not checked against each other.
     */
    private String customerInfoId;
    /**
     * The type code has a matching display name field, but the source code below has none in this
     * class.
     */
    private String projectType;
    private String projectTypeName;
    private String projectSource;
    private String projectDes;
    private String customerNameCn;

    /**
     * The int is accepted as given with no range check; it reads 0 when unset.
     */
    public int getTransactionProbability() {
        return transactionProbability;
    }

    public void setTransactionProbability(int transactionProbability) {
        this.transactionProbability = transactionProbability;
    }

    private int transactionProbability;//交易概率

    /**
     * Registration time is a separate long from create_date, so the two can hold different values
     * for the same project.
     */
    public long getProjectRegisterDate() {
        return projectRegisterDate;
    }

    public void setProjectRegisterDate(long projectRegisterDate) {
        this.projectRegisterDate = projectRegisterDate;
    }

    private long projectRegisterDate;//登记时间


    public String getCustomerNameCn() {
        return customerNameCn;
    }

    public void setCustomerNameCn(String customerNameCn) {
        this.customerNameCn = customerNameCn;
    }

    /**
     * Returns the raw code as stored, possibly null.
     */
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

    /**
     * Returns 0 when the creation time was never set.
     */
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
