/*
 * Holds one order record as a plain mutable bean: each of its many fields is read and written only
 * through a matching getter and setter pair, with no validation, conversion or derived value
 * anywhere in the class. Nothing in it calls anything else, so the order in which setters run does
 * not matter and the last write to a field wins. A large share of the fields are typed Object, so
 * they accept any value and a reader must cast, while the int fields fall back to 0 when never
 * set.
 */
package com.zaltevo.ylcapplication.entity;

/**
 * No constructor is declared, so Java supplies a public no-argument one and every field starts at
 * its default, null for the Object and String fields and 0 for the int fields, until a setter
 * assigns it. The class overrides neither equals nor hashCode, so two orders with identical field
 * values still compare as different objects.
 */
public class Order {
    /**
     * The primitive int fields, like this one, can never hold null, so an order whose id was never
     * set reads back 0 and cannot be told apart from one explicitly set to 0.
     */
    private int id;
    private int countPlan;
    /**
     * Although named as a list, this field is typed Object, as are idList and definitionList; code
     * that needs a List must cast, and a value of another type fails only at that cast with a
     * ClassCastException, never when it is stored.
     */
    private Object workOrderPersonList;
    private Object workNo;
    private Object remarks;
    private String workTitle;
    /**
     * Dates such as this one, actualFinishDate and updateDate are kept as String with no parsing,
     * so their format is whatever the caller set; the other date fields are Object and are not
     * constrained even to text.
     */
    private String orderTime;
    private Object spServiceName;
    private String actualFinishDate;
    private Object serviceAddress;
    private Object serviceRemarks;
    private String assignName;
    private Object companyId;
    /**
     * orderStatus and status are two separate int fields that the class never links; setting one
     * leaves the other unchanged, so both must be set if both are read.
     */
    private int orderStatus;
    private int status;
    private String updateDate;
    private Object assignId;
    private Object requireFinishDate;
    private Object liveLinkName;
    private Object startDate;
    private Object requireArriveDate;
    private String chargeName;
    private Object isDraft;
    private Object isConfirm;
    private Object endDate;
    private Object spServiceId;
    private String workRemarks;
    private Object idList;
    private Object updateBy;
    private Object createDate;
    private Object confirmBidDate;
    private Object confirmMeetDate;
    private int sort;
    private Object topServiceId;
    /**
     * The class never changes version on its own; it stays at 0 until setVersion is called, and
     * each call simply replaces the stored value.
     */
    private int version;
    private Object chargeId;
    /**
     * The coordinate fields are Object rather than a numeric type, so nothing checks that they
     * hold numbers or lie in any range; a reader must know what type was stored.
     */
    private Object addressLongitude;
    private Object addressLatitude;
    private Object dataMailAddress;
    private Object dataMailName;
    private Object dataMailPhone;
    private Object projectData;
    private Object definitionList;
    private Object topServiceName;
    private Object createBy;
    private Object liveLinkPhone;
    private Object liveLinkAddress;

    /**
     * Each getter returns the field exactly as stored, handing back the same reference for Object
     * fields, so a mutable object obtained here and then changed also changes what this order
     * holds.
     */
    public int getCountPlan() {
        return countPlan;
    }

    /**
     * Each setter overwrites its field unconditionally, accepting null for reference types and any
     * int, including negatives, for the primitive ones.
     */
    public void setCountPlan(int countPlan) {
        this.countPlan = countPlan;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Object getRemarks() {
        return remarks;
    }

    public void setRemarks(Object remarks) {
        this.remarks = remarks;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Object getIdList() {
        return idList;
    }

    public void setIdList(Object idList) {
        this.idList = idList;
    }

    public Object getCreateBy() {
        return createBy;
    }

    public void setCreateBy(Object createBy) {
        this.createBy = createBy;
    }

    public Object getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Object createDate) {
        this.createDate = createDate;
    }

    public Object getUpdateBy() {
        return updateBy;
    }

    public void setUpdateBy(Object updateBy) {
        this.updateBy = updateBy;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public Object getStartDate() {
        return startDate;
    }

    public void setStartDate(Object startDate) {
        this.startDate = startDate;
    }

    public Object getEndDate() {
        return endDate;
    }

    public void setEndDate(Object endDate) {
        this.endDate = endDate;
    }

    public Object getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Object companyId) {
        this.companyId = companyId;
    }

    public Object getWorkNo() {
        return workNo;
    }

    public void setWorkNo(Object workNo) {
        this.workNo = workNo;
    }

    public Object getTopServiceId() {
        return topServiceId;
    }

    public void setTopServiceId(Object topServiceId) {
        this.topServiceId = topServiceId;
    }

    public Object getTopServiceName() {
        return topServiceName;
    }

    public void setTopServiceName(Object topServiceName) {
        this.topServiceName = topServiceName;
    }

    public Object getSpServiceId() {
        return spServiceId;
    }

    public void setSpServiceId(Object spServiceId) {
        this.spServiceId = spServiceId;
    }

    public Object getSpServiceName() {
        return spServiceName;
    }

    public void setSpServiceName(Object spServiceName) {
        this.spServiceName = spServiceName;
    }

    public Object getServiceRemarks() {
        return serviceRemarks;
    }

    public void setServiceRemarks(Object serviceRemarks) {
        this.serviceRemarks = serviceRemarks;
    }

    public Object getAssignId() {
        return assignId;
    }

    public void setAssignId(Object assignId) {
        this.assignId = assignId;
    }

    public String getAssignName() {
        return assignName;
    }

    public void setAssignName(String assignName) {
        this.assignName = assignName;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public Object getRequireFinishDate() {
        return requireFinishDate;
    }

    public void setRequireFinishDate(Object requireFinishDate) {
        this.requireFinishDate = requireFinishDate;
    }

    public String getActualFinishDate() {
        return actualFinishDate;
    }

    public void setActualFinishDate(String actualFinishDate) {
        this.actualFinishDate = actualFinishDate;
    }

    public String getWorkTitle() {
        return workTitle;
    }

    public void setWorkTitle(String workTitle) {
        this.workTitle = workTitle;
    }

    public String getWorkRemarks() {
        return workRemarks;
    }

    public void setWorkRemarks(String workRemarks) {
        this.workRemarks = workRemarks;
    }

    public Object getConfirmBidDate() {
        return confirmBidDate;
    }

    public void setConfirmBidDate(Object confirmBidDate) {
        this.confirmBidDate = confirmBidDate;
    }

    public Object getConfirmMeetDate() {
        return confirmMeetDate;
    }

    public void setConfirmMeetDate(Object confirmMeetDate) {
        this.confirmMeetDate = confirmMeetDate;
    }

    public Object getRequireArriveDate() {
        return requireArriveDate;
    }

    public void setRequireArriveDate(Object requireArriveDate) {
        this.requireArriveDate = requireArriveDate;
    }

    public Object getLiveLinkName() {
        return liveLinkName;
    }

    public void setLiveLinkName(Object liveLinkName) {
        this.liveLinkName = liveLinkName;
    }

    public Object getLiveLinkPhone() {
        return liveLinkPhone;
    }

    public void setLiveLinkPhone(Object liveLinkPhone) {
        this.liveLinkPhone = liveLinkPhone;
    }

    public Object getLiveLinkAddress() {
        return liveLinkAddress;
    }

    public void setLiveLinkAddress(Object liveLinkAddress) {
        this.liveLinkAddress = liveLinkAddress;
    }

    public Object getServiceAddress() {
        return serviceAddress;
    }

    public void setServiceAddress(Object serviceAddress) {
        this.serviceAddress = serviceAddress;
    }

    public Object getAddressLongitude() {
        return addressLongitude;
    }

    public void setAddressLongitude(Object addressLongitude) {
        this.addressLongitude = addressLongitude;
    }

    public Object getAddressLatitude() {
        return addressLatitude;
    }

    public void setAddressLatitude(Object addressLatitude) {
        this.addressLatitude = addressLatitude;
    }

    public Object getDataMailAddress() {
        return dataMailAddress;
    }

    public void setDataMailAddress(Object dataMailAddress) {
        this.dataMailAddress = dataMailAddress;
    }

    public Object getDataMailName() {
        return dataMailName;
    }

    public void setDataMailName(Object dataMailName) {
        this.dataMailName = dataMailName;
    }

    public Object getDataMailPhone() {
        return dataMailPhone;
    }

    public void setDataMailPhone(Object dataMailPhone) {
        this.dataMailPhone = dataMailPhone;
    }

    public Object getProjectData() {
        return projectData;
    }

    public void setProjectData(Object projectData) {
        this.projectData = projectData;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public Object getChargeId() {
        return chargeId;
    }

    public void setChargeId(Object chargeId) {
        this.chargeId = chargeId;
    }

    public String getChargeName() {
        return chargeName;
    }

    public void setChargeName(String chargeName) {
        this.chargeName = chargeName;
    }

    /**
     * isDraft and isConfirm are Object, not boolean, so they may be null, a Boolean, a number or
     * anything else; a truth test on them needs a cast and a null check first.
     */
    public Object getIsDraft() {
        return isDraft;
    }

    public void setIsDraft(Object isDraft) {
        this.isDraft = isDraft;
    }

    public Object getIsConfirm() {
        return isConfirm;
    }

    public void setIsConfirm(Object isConfirm) {
        this.isConfirm = isConfirm;
    }

    public Object getWorkOrderPersonList() {
        return workOrderPersonList;
    }

    public void setWorkOrderPersonList(Object workOrderPersonList) {
        this.workOrderPersonList = workOrderPersonList;
    }

    public Object getDefinitionList() {
        return definitionList;
    }

    public void setDefinitionList(Object definitionList) {
        this.definitionList = definitionList;
    }
}
