/*
 * Holds one record with the same field names as AffairList, as a plain mutable bean whose getters
 * return the stored value and whose setters overwrite it with no checks. The difference is in
 * typing: requireFinishDate, assign, charge, chargeUserName, chargeHeadImg, workNo, type,
 * createBy, createById and createDate are Object here, although AffairList gives them String, int
 * or long types. They therefore default to null and can hold any value. Only id, enabled,
 * companyId, actualFinishDate, operationsTime, workRemarks, the two real-name fields, deleted and
 * workStatus keep concrete types.
 */
package com.zaltevo.ylcapplication.affair.entity;

public class AffairMyList {

    private String id;
    private int enabled;
    private int companyId;
    /**
     * requireFinishDate is an Object here, so it may hold a String, a number or null, and readers
     * must check its runtime type before treating it as a date.
     */
    private Object requireFinishDate;
    private String actualFinishDate;
    private String operationsTime;
    private String workRemarks;
    /**
     * assign and charge are Object while their real-name companions stay String, so these can be
     * null even when the matching name is set.
     */
    private Object assign;
    private String assignRealName;
    private Object charge;
    private String chargeRealName;
    private Object chargeUserName;
    private Object chargeHeadImg;
    /**
     * deleted and workStatus stay primitive ints, so a missing value reads as 0 rather than null,
     * unlike the Object fields around them.
     */
    private int deleted;
    private int workStatus;
    private Object workNo;
    /**
     * type is an int in AffairList but an Object here. Copying between the two classes needs a
     * cast and a null check, because unboxing null throws NullPointerException.
     */
    private Object type;
    private Object queryType;
    private Object evaluate;
    /**
     * createBy and createById are Object here, whereas AffairList stores them as Strings.
     */
    private Object createBy;
    private Object createById;
    /**
     * createDate is an Object rather than the long used in AffairList, so an unset value is null,
     * not 0.
     */
    private Object createDate;
    private Object updateBy;
    private Object updateById;
    private Object updateDate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getEnabled() {
        return enabled;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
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

    public String getOperationsTime() {
        return operationsTime;
    }

    public void setOperationsTime(String operationsTime) {
        this.operationsTime = operationsTime;
    }

    public String getWorkRemarks() {
        return workRemarks;
    }

    public void setWorkRemarks(String workRemarks) {
        this.workRemarks = workRemarks;
    }

    public Object getAssign() {
        return assign;
    }

    public void setAssign(Object assign) {
        this.assign = assign;
    }

    public String getAssignRealName() {
        return assignRealName;
    }

    public void setAssignRealName(String assignRealName) {
        this.assignRealName = assignRealName;
    }

    public Object getCharge() {
        return charge;
    }

    public void setCharge(Object charge) {
        this.charge = charge;
    }

    public String getChargeRealName() {
        return chargeRealName;
    }

    public void setChargeRealName(String chargeRealName) {
        this.chargeRealName = chargeRealName;
    }

    public Object getChargeUserName() {
        return chargeUserName;
    }

    public void setChargeUserName(Object chargeUserName) {
        this.chargeUserName = chargeUserName;
    }

    public Object getChargeHeadImg() {
        return chargeHeadImg;
    }

    public void setChargeHeadImg(Object chargeHeadImg) {
        this.chargeHeadImg = chargeHeadImg;
    }

    public int getDeleted() {
        return deleted;
    }

    public void setDeleted(int deleted) {
        this.deleted = deleted;
    }

    public int getWorkStatus() {
        return workStatus;
    }

    public void setWorkStatus(int workStatus) {
        this.workStatus = workStatus;
    }

    public Object getWorkNo() {
        return workNo;
    }

    public void setWorkNo(Object workNo) {
        this.workNo = workNo;
    }

    public Object getType() {
        return type;
    }

    public void setType(Object type) {
        this.type = type;
    }

    public Object getQueryType() {
        return queryType;
    }

    public void setQueryType(Object queryType) {
        this.queryType = queryType;
    }

    public Object getEvaluate() {
        return evaluate;
    }

    public void setEvaluate(Object evaluate) {
        this.evaluate = evaluate;
    }

    public Object getCreateBy() {
        return createBy;
    }

    public void setCreateBy(Object createBy) {
        this.createBy = createBy;
    }

    public Object getCreateById() {
        return createById;
    }

    public void setCreateById(Object createById) {
        this.createById = createById;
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

    public Object getUpdateById() {
        return updateById;
    }

    public void setUpdateById(Object updateById) {
        this.updateById = updateById;
    }

    public Object getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(Object updateDate) {
        this.updateDate = updateDate;
    }
}
