/*
 * A mutable data holder for one business-opportunity record, used through getters and setters with
 * no logic between them. Codes and their display names, dates, coordinates and free text are all
 * kept as Strings, so nothing here parses, validates or converts them. Numeric and boolean fields
 * are primitives and read as 0, 0.0 or false until something sets them. Some fields have a getter
 * but no setter, so code outside this class cannot assign them through a normal method call.
 */
package com.zaltevo.ylcapplication.sales.entity;

/**
 * Description:商机信息建议查询
 */
public class OpportunityInfoItem {
    /**
     * Primitive int, so an unset record reads as company 0 rather than null.
     */
    private int companyId;
    private String id;
    private String customerId;
    private String customerName;
    private String projectName;
    /**
     * The type code and its display name are stored separately; setting one never updates the
     * other, so callers must keep the pair consistent.
     */
    private String projectType;
    private String projectTypeName;
    /**
     * Source code and source display name follow the same pairing as the project type fields.
     */
    private String projectSource;
    private String projectSourceName;
    private String projectCategory;
    /**
     * Only the stage code has a setter; projectStageName, declared next, can only be read from
     * outside this class.
     */
    private String projectStage;
    private String projectStageName;
    /**
     * Held as a double, so amounts are binary floating point; sums of many records can show small
     * rounding differences.
     */
    private double forecastSignMoney;
    /**
     * Plain int with a getter and setter; it reads as 0 when never set.
     */
    private int sig;

    public String getRegisteProjectInfoId() {
        return registeProjectInfoId;
    }

    public void setRegisteProjectInfoId(String registeProjectInfoId) {
        this.registeProjectInfoId = registeProjectInfoId;
    }

    /**
     * Declared after its accessors, which Java allows; its getter and setter come before it.
     */
    private String registeProjectInfoId;
    private String projectAddress;
    private String collectorId;
    private String collectionDate;
    private String collectorName;
    /**
     * lockerId, lockerName, lockerDate and lastLokerId have getters but no setters, so from
     * outside they are read-only.
     */
    private String lockerId;
    private String lockerName;
    private String lockerDate;
    private String lastLokerId;
    /**
     * Longitude and latitude are Strings, so any map or distance code must parse them and handle
     * null or badly formed text itself.
     */
    private String projectLongitude;
    private String projectLatitude;
    /**
     * The three forecast dates are plain Strings with no format or order check; nothing ensures
     * the start date comes before the end date.
     */
    private String forecastSignDate;
    private String forecastStartDate;
    private String forecastEndDate;
    private String customerSalesmanName;
    private String projectDes;
    /**
     * A boolean property, so its getter uses the "is" prefix and reads false until set.
     */
    private boolean historicalRecords;

    public int getTransactionProbability() {
        return transactionProbability;
    }

    public String getLockerId() {
        return lockerId;
    }

    /**
     * Any int is accepted; no range such as 0 to 100 is enforced here.
     */
    public void setTransactionProbability(int transactionProbability) {
        this.transactionProbability = transactionProbability;
    }

    private int transactionProbability;
    /**
     * Plain int state code that reads as 0 until set; its meaning is not defined in this class.
     */
    private int projectState;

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

    public String getCollectorId() {
        return collectorId;
    }

    public void setCollectorId(String collectorId) {
        this.collectorId = collectorId;
    }

    public int getSig() {
        return sig;
    }

    public void setSig(int sig) {
        this.sig = sig;
    }

    public String getLockerDate() {
        return lockerDate;
    }

    public String getForecastSignDate() {
        return forecastSignDate;
    }

    public String getProjectTypeName() {
        return projectTypeName;
    }

    public void setProjectTypeName(String projectTypeName) {
        this.projectTypeName = projectTypeName;
    }

    /**
     * Project category has a getter only, with no matching setter in this class.
     */
    public String getProjectCategory() {
        return projectCategory;
    }

    public String getLastLokerId() {
        return lastLokerId;
    }

    public String getForecastStartDate() {
        return forecastStartDate;
    }

    public void setForecastStartDate(String forecastStartDate) {
        this.forecastStartDate = forecastStartDate;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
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

    public String getCollectorName() {
        return collectorName;
    }

    public void setCollectorName(String collectorName) {
        this.collectorName = collectorName;
    }

    /**
     * Returns false for records where the flag was never set, so false cannot tell "not
     * historical" apart from "not filled in".
     */
    public boolean isHistoricalRecords() {
        return historicalRecords;
    }

    public void setHistoricalRecords(boolean historicalRecords) {
        this.historicalRecords = historicalRecords;
    }

    public String getCustomerSalesmanName() {
        return customerSalesmanName;
    }

    public void setCustomerSalesmanName(String customerSalesmanName) {
        this.customerSalesmanName = customerSalesmanName;
    }

    public String getProjectSourceName() {
        return projectSourceName;
    }

    public void setProjectSourceName(String projectSourceName) {
        this.projectSourceName = projectSourceName;
    }

    public String getProjectDes() {
        return projectDes;
    }

    public void setProjectDes(String projectDes) {
        this.projectDes = projectDes;
    }

    public String getCollectionDate() {
        return collectionDate;
    }

    public void setCollectionDate(String collectionDate) {
        this.collectionDate = collectionDate;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public int getProjectState() {
        return projectState;
    }

    public void setProjectState(int projectState) {
        this.projectState = projectState;
    }

    public String getProjectLatitude() {
        return projectLatitude;
    }

    public void setProjectLatitude(String projectLatitude) {
        this.projectLatitude = projectLatitude;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public String getProjectStage() {
        return projectStage;
    }

    public void setProjectStage(String projectStage) {
        this.projectStage = projectStage;
    }

    /**
     * Returns the raw String as stored, possibly null.
     */
    public String getProjectLongitude() {
        return projectLongitude;
    }

    public void setProjectLongitude(String projectLongitude) {
        this.projectLongitude = projectLongitude;
    }

    public String getLockerName() {
        return lockerName;
    }

    public String getProjectAddress() {
        return projectAddress;
    }

    public void setProjectAddress(String projectAddress) {
        this.projectAddress = projectAddress;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getProjectStageName() {
        return projectStageName;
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
}
