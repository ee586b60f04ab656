/*
 * Holds the project side of one opportunity detail. It covers name, type, stage and source, each
 * beside a display-name field, dates as text, location as text coordinates plus an address, a
 * forecast sign amount as a double, and transaction probability and state as ints. It also keeps a
 * boolean history flag, a projectCategory and four locker fields typed as Object. Every field has
 * a getter and setter except forecastSignDate and projectStageName, which have getters only, and
 * no field is checked or derived.
 */
package com.zaltevo.ylcapplication.sales.entity;

/**
 * 商机项目信息
 */

public class OpportunityInfoDetailProjectInfo {

    private int projectState;
    /**
     * The coordinates are text, so numeric use needs parsing that fails on null or non-numeric
     * strings.
     */
    private String projectLatitude;
    private int companyId;
    /**
     * projectStage, projectType and projectSource are each set separately from their matching
     * ...Name field, and nothing here keeps a pair in agreement.
     */
    private String projectStage;
    private String projectLongitude;
    private String projectAddress;
    private String projectName;
    /**
     * No range check: the setter accepts any int, including negative values.
     */
    private int transactionProbability;
    private String projectType;
    private String collectorId;
    private String customerSalesmanName;
    private String customerId;
    /**
     * Only stored and returned; the class gives this value no meaning or range.
     */
    private int sig;
    /**
     * All date fields are Strings, so sorting or comparing them works on text, which follows time
     * order only if every value uses the same fixed-width format.
     */
    private String collectionDate;
    /**
     * Has a getter but no setter, and no method of this class assigns it, so it is null on a new
     * instance.
     */
    private String forecastSignDate;
    private String forecastEndDate;
    private String id;
    private String customerName;
    private String forecastStartDate;
    /**
     * A double, so amounts are binary floating point, and sums can carry small rounding errors:
     * for example 0.1 + 0.2 gives 0.30000000000000004. Equality checks on computed amounts need a
     * tolerance.
     */
    private double forecastSignMoney;
    /**
     * Object-typed like the four locker fields below, so each needs an instanceof check before a
     * cast, and each is null by default.
     */
    private Object projectCategory;
    private String projectSource;
    private String projectDes;
    /**
     * lastLokerId, lockerId, lockerName and lockerDate are independent, and none is cleared when
     * another changes, so keeping them consistent is left to the caller.
     */
    private Object lastLokerId;
    private Object lockerDate;
    private Object lockerId;
    private Object lockerName;
    private String registeProjectInfoId;
    private String projectSourceName;
    /**
     * Like forecastSignDate, this field can be read but not set through this class's methods.
     */
    private String projectStageName;
    private String projectTypeName;
    private String collectorName;
    /**
     * A primitive boolean, so it is false when never set; its getter follows the is-prefix form,
     * isHistoricalRecords.
     */
    private boolean historicalRecords;

    public String getRegisteProjectInfoId() {
        return registeProjectInfoId;
    }

    public void setRegisteProjectInfoId(String registeProjectInfoId) {
        this.registeProjectInfoId = registeProjectInfoId;
    }


    public Object getLockerId() {
        return lockerId;
    }

    public void setLockerId(Object lockerId) {
        this.lockerId = lockerId;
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


    public Object getLockerDate() {
        return lockerDate;
    }

    public void setLockerDate(Object lockerDate) {
        this.lockerDate = lockerDate;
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


    public Object getProjectCategory() {
        return projectCategory;
    }

    public void setProjectCategory(Object projectCategory) {
        this.projectCategory = projectCategory;
    }

    public Object getLastLokerId() {
        return lastLokerId;
    }

    public void setLastLokerId(Object lastLokerId) {
        this.lastLokerId = lastLokerId;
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


    public int getTransactionProbability() {
        return transactionProbability;
    }

    public void setTransactionProbability(int transactionProbability) {
        this.transactionProbability = transactionProbability;
    }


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


    public String getProjectLongitude() {
        return projectLongitude;
    }

    public void setProjectLongitude(String projectLongitude) {
        this.projectLongitude = projectLongitude;
    }


    public Object getLockerName() {
        return lockerName;
    }

    public void setLockerName(Object lockerName) {
        this.lockerName = lockerName;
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
     * Returns 0.0 when never set, which cannot be told apart from a stored zero amount.
     */
    public double getForecastSignMoney() {
        return forecastSignMoney;
    }

    public void setForecastSignMoney(double forecastSignMoney) {
        this.forecastSignMoney = forecastSignMoney;
    }


}
