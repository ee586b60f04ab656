/*
 * Holds one affair-list record as a plain mutable bean: private fields, each with a getter that
 * returns the stored value and a setter that overwrites it, with no validation, conversion or
 * derived values. No method depends on another, so fields can be set in any order. A field never
 * set keeps its Java default: 0 for the int and long fields and null for the String and Object
 * ones. Dates and times other than createDate are held as Strings, so any parsing or formatting
 * happens in the code that reads them.
 */
package com.zaltevo.ylcapplication.affair.entity;

public class AffairList {

    private String id;
    /**
     * enabled and deleted are plain ints, not booleans, so any int is accepted and stored; nothing
     * here limits them to 0 or 1.
     */
    private int enabled;
    private int companyId;
    private String requireFinishDate;
    private String actualFinishDate;
    private String operationsTime;
    private String workRemarks;
    /**
     * assign and charge each have companion name fields that are stored independently; setting one
     * never updates the others.
     */
    private String assign;
    private String assignRealName;
    private String charge;
    private String chargeRealName;
    private String chargeUserName;
    private String chargeHeadImg;
    private int deleted;
    /**
     * workStatus and type are raw ints with no range check, so the meaning of each value is set by
     * the code that writes and reads them.
     */
    private int workStatus;
    private String workNo;
    private int type;
    /**
     * queryType, evaluate and the three update fields are typed Object, so they accept any value
     * including null, and callers must cast what the getters return.
     */
    private Object queryType;
    private Object evaluate;
    private String createBy;
    private String createById;
    /**
     * createDate is the only long field, unlike the String dates above, and reads as 0 when it was
     * never set.
     */
    private long createDate;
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

    public String getRequireFinishDate() {
        return requireFinishDate;
    }

    public void setRequireFinishDate(String requireFinishDate) {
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

    public String getAssign() {
        return assign;
    }

    public void setAssign(String assign) {
        this.assign = assign;
    }

    public String getAssignRealName() {
        return assignRealName;
    }

    public void setAssignRealName(String assignRealName) {
        this.assignRealName = assignRealName;
    }

    public String getCharge() {
        return charge;
    }

    public void setCharge(String charge) {
        this.charge = charge;
    }

    public String getChargeRealName() {
        return chargeRealName;
    }

    public void setChargeRealName(String chargeRealName) {
        this.chargeRealName = chargeRealName;
    }

    public String getChargeUserName() {
        return chargeUserName;
    }

    public void setChargeUserName(String chargeUserName) {
        this.chargeUserName = chargeUserName;
    }

    public String getChargeHeadImg() {
        return chargeHeadImg;
    }

    public void setChargeHeadImg(String chargeHeadImg) {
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

    public String getWorkNo() {
        return workNo;
    }

    public void setWorkNo(String workNo) {
        this.workNo = workNo;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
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

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public String getCreateById() {
        return createById;
    }

    public void setCreateById(String createById) {
        this.createById = createById;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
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
