/*
 * Mirrors a project record together with its share-person data as a flat mutable bean, with one
 * getter and one setter per field and no other behaviour. Most fields are typed Object, so each
 * keeps whatever value the populating code hands it, with no conversion or checks. Only the id,
 * the shared-person fields, the overdue flag and day count, enabled, deleted and the lists have
 * concrete types. Callers reading an Object field must check its runtime type before casting it.
 */
package com.zaltevo.ylcapplication.project.entity;

import java.util.List;

public class GetProjectSharePersonBean {

    /**
     * Declared as Object and null until set; a caller may get a String or another type depending
     * on what was stored, so cast only after an instanceof check.
     */
    private Object projectName;
    private Object projectCode;
    private Object code;
    private Object projectState;
    private Object projectAddress;
    /**
     * Longitude and latitude are Objects, not numbers; code that plots or compares them must
     * convert the stored value itself, and either may be null independently of the other.
     */
    private Object projectLongitude;
    private Object projectLatitude;
    private Object projectDes;
    /**
     * The forecast dates, money and probability are untyped too; nothing here relates the start
     * and end dates or limits the probability to a range, so any such rule must be kept by the
     * code that fills them.
     */
    private Object forecastSignDate;
    private Object forecastSignMoney;
    private Object forecastStartDate;
    private Object forecastEndDate;
    private Object transactionProbability;
    private Object projectRegisterDate;
    /**
     * The id fields for customer, stage, type, source and salesman are Objects; their matching
     * name fields further down are set separately, so an id and its name can disagree if only one
     * is updated.
     */
    private Object customerId;
    private Object projectStageId;
    private Object projectTypeId;
    private Object projectSourceId;
    private Object salesmanId;
    /**
     * One of the few String fields; it holds the shared persons' ids as a single string, and any
     * splitting into separate ids is left to the caller, since no delimiter is defined here.
     */
    private String sharedPersonIds;
    private Object projectType;
    private Object projectStage;
    private Object projectStageChange;
    private Object projectSource;
    private Object projectCustomer;
    private Object projectTypeName;
    private Object projectStageName;
    private Object projectProcess;
    private Object projectStageChangeDate;
    private Object projectSourceName;
    private Object customerName;
    private Object salesmanName;
    private Object salesmanParentId;
    /**
     * Paired with sharedPersonIds but set on its own; nothing here keeps the names string in step
     * with the ids string.
     */
    private String sharedPersonName;
    private Object projectApprovalInfo;
    private Object projectManagerId;
    private Object projectManagerName;
    /**
     * A primitive boolean, so it reads false when never set. The field name begins with is, which
     * is why the accessors are isIsStageOverDue and setIsStageOverDue; JavaBeans introspection
     * derives the property name isStageOverDue from them, which matters to any mapper that matches
     * fields by that property name.
     */
    private boolean isStageOverDue;
    /**
     * Primitive int defaulting to 0; nothing here links it to isStageOverDue, so a positive day
     * count can sit beside a false flag.
     */
    private int stageOverDueDays;
    private Object contractTotalMoney;
    /**
     * project, workflow, auditor and requestTask are plain Objects, so any structure they carry is
     * reachable only by casting.
     */
    private Object project;
    private Object workflow;
    private Object auditor;
    private Object requestTask;
    /**
     * Two parallel sets of audit fields follow, first the creation and modification fields, then
     * the createBy and updateBy fields; each is assigned independently and none is filled
     * automatically here.
     */
    private Object creationId;
    private Object creationName;
    private Object creationDate;
    private Object modificationId;
    private Object modificationName;
    private Object modificationDate;
    private Object createById;
    private Object createBy;
    private Object createDate;
    private Object updateById;
    private Object updateBy;
    private Object updateDate;
    /**
     * orderNo is an Object, so sorting by it requires the caller to convert it to a comparable
     * type first.
     */
    private Object orderNo;
    private Object pinyin;
    private Object pinyinShort;
    private Object formCode;
    /**
     * id is typed String, unlike most identifiers in this class, and is null until setId is
     * called.
     */
    private String id;
    /**
     * enabled and deleted are primitives, so a freshly built bean reads enabled as false and
     * deleted as 0, and an absent value cannot be told apart from those defaults.
     */
    private boolean enabled;
    private int deleted;
    private Object companyId;
    /**
     * childSet has an unknown element type, while childSetIds is a List of String; the two are set
     * separately, so their sizes and contents need not match.
     */
    private List<?> childSet;
    private List<String> childSetIds;
    /**
     * attachments uses a wildcard element type, so items can be read only as Object and nothing
     * but null can be added through this reference.
     */
    private List<?> attachments;

    public Object getProjectName() {
        return projectName;
    }

    /**
     * Like every setter here for an Object field, stores the argument unchanged, including null,
     * with no type check.
     */
    public void setProjectName(Object projectName) {
        this.projectName = projectName;
    }

    public Object getProjectCode() {
        return projectCode;
    }

    public void setProjectCode(Object projectCode) {
        this.projectCode = projectCode;
    }

    public Object getCode() {
        return code;
    }

    public void setCode(Object code) {
        this.code = code;
    }

    public Object getProjectState() {
        return projectState;
    }

    public void setProjectState(Object projectState) {
        this.projectState = projectState;
    }

    public Object getProjectAddress() {
        return projectAddress;
    }

    public void setProjectAddress(Object projectAddress) {
        this.projectAddress = projectAddress;
    }

    public Object getProjectLongitude() {
        return projectLongitude;
    }

    public void setProjectLongitude(Object projectLongitude) {
        this.projectLongitude = projectLongitude;
    }

    public Object getProjectLatitude() {
        return projectLatitude;
    }

    public void setProjectLatitude(Object projectLatitude) {
        this.projectLatitude = projectLatitude;
    }

    public Object getProjectDes() {
        return projectDes;
    }

    public void setProjectDes(Object projectDes) {
        this.projectDes = projectDes;
    }

    public Object getForecastSignDate() {
        return forecastSignDate;
    }

    public void setForecastSignDate(Object forecastSignDate) {
        this.forecastSignDate = forecastSignDate;
    }

    public Object getForecastSignMoney() {
        return forecastSignMoney;
    }

    public void setForecastSignMoney(Object forecastSignMoney) {
        this.forecastSignMoney = forecastSignMoney;
    }

    public Object getForecastStartDate() {
        return forecastStartDate;
    }

    public void setForecastStartDate(Object forecastStartDate) {
        this.forecastStartDate = forecastStartDate;
    }

    public Object getForecastEndDate() {
        return forecastEndDate;
    }

    public void setForecastEndDate(Object forecastEndDate) {
        this.forecastEndDate = forecastEndDate;
    }

    public Object getTransactionProbability() {
        return transactionProbability;
    }

    public void setTransactionProbability(Object transactionProbability) {
        this.transactionProbability = transactionProbability;
    }

    public Object getProjectRegisterDate() {
        return projectRegisterDate;
    }

    public void setProjectRegisterDate(Object projectRegisterDate) {
        this.projectRegisterDate = projectRegisterDate;
    }

    public Object getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Object customerId) {
        this.customerId = customerId;
    }

    public Object getProjectStageId() {
        return projectStageId;
    }

    public void setProjectStageId(Object projectStageId) {
        this.projectStageId = projectStageId;
    }

    public Object getProjectTypeId() {
        return projectTypeId;
    }

    public void setProjectTypeId(Object projectTypeId) {
        this.projectTypeId = projectTypeId;
    }

    public Object getProjectSourceId() {
        return projectSourceId;
    }

    public void setProjectSourceId(Object projectSourceId) {
        this.projectSourceId = projectSourceId;
    }

    public Object getSalesmanId() {
        return salesmanId;
    }

    public void setSalesmanId(Object salesmanId) {
        this.salesmanId = salesmanId;
    }

    /**
     * Returns the raw ids string as stored; it is null if never set, not empty.
     */
    public String getSharedPersonIds() {
        return sharedPersonIds;
    }

    public void setSharedPersonIds(String sharedPersonIds) {
        this.sharedPersonIds = sharedPersonIds;
    }

    public Object getProjectType() {
        return projectType;
    }

    public void setProjectType(Object projectType) {
        this.projectType = projectType;
    }

    public Object getProjectStage() {
        return projectStage;
    }

    public void setProjectStage(Object projectStage) {
        this.projectStage = projectStage;
    }

    public Object getProjectStageChange() {
        return projectStageChange;
    }

    public void setProjectStageChange(Object projectStageChange) {
        this.projectStageChange = projectStageChange;
    }

    public Object getProjectSource() {
        return projectSource;
    }

    public void setProjectSource(Object projectSource) {
        this.projectSource = projectSource;
    }

    public Object getProjectCustomer() {
        return projectCustomer;
    }

    public void setProjectCustomer(Object projectCustomer) {
        this.projectCustomer = projectCustomer;
    }

    public Object getProjectTypeName() {
        return projectTypeName;
    }

    public void setProjectTypeName(Object projectTypeName) {
        this.projectTypeName = projectTypeName;
    }

    public Object getProjectStageName() {
        return projectStageName;
    }

    public void setProjectStageName(Object projectStageName) {
        this.projectStageName = projectStageName;
    }

    public Object getProjectProcess() {
        return projectProcess;
    }

    public void setProjectProcess(Object projectProcess) {
        this.projectProcess = projectProcess;
    }

    public Object getProjectStageChangeDate() {
        return projectStageChangeDate;
    }

    public void setProjectStageChangeDate(Object projectStageChangeDate) {
        this.projectStageChangeDate = projectStageChangeDate;
    }

    public Object getProjectSourceName() {
        return projectSourceName;
    }

    public void setProjectSourceName(Object projectSourceName) {
        this.projectSourceName = projectSourceName;
    }

    public Object getCustomerName() {
        return customerName;
    }

    public void setCustomerName(Object customerName) {
        this.customerName = customerName;
    }

    public Object getSalesmanName() {
        return salesmanName;
    }

    public void setSalesmanName(Object salesmanName) {
        this.salesmanName = salesmanName;
    }

    public Object getSalesmanParentId() {
        return salesmanParentId;
    }

    public void setSalesmanParentId(Object salesmanParentId) {
        this.salesmanParentId = salesmanParentId;
    }

    public String getSharedPersonName() {
        return sharedPersonName;
    }

    public void setSharedPersonName(String sharedPersonName) {
        this.sharedPersonName = sharedPersonName;
    }

    public Object getProjectApprovalInfo() {
        return projectApprovalInfo;
    }

    public void setProjectApprovalInfo(Object projectApprovalInfo) {
        this.projectApprovalInfo = projectApprovalInfo;
    }

    public Object getProjectManagerId() {
        return projectManagerId;
    }

    public void setProjectManagerId(Object projectManagerId) {
        this.projectManagerId = projectManagerId;
    }

    public Object getProjectManagerName() {
        return projectManagerName;
    }

    public void setProjectManagerName(Object projectManagerName) {
        this.projectManagerName = projectManagerName;
    }

    /**
     * Returns the overdue flag under the doubled is prefix described at the field; renaming it
     * changes the property name seen by bean introspection.
     */
    public boolean isIsStageOverDue() {
        return isStageOverDue;
    }

    /**
     * Setter for the same flag; a mapper that pairs accessors by property name relies on this name
     * matching isIsStageOverDue.
     */
    public void setIsStageOverDue(boolean isStageOverDue) {
        this.isStageOverDue = isStageOverDue;
    }

    public int getStageOverDueDays() {
        return stageOverDueDays;
    }

    public void setStageOverDueDays(int stageOverDueDays) {
        this.stageOverDueDays = stageOverDueDays;
    }

    public Object getContractTotalMoney() {
        return contractTotalMoney;
    }

    public void setContractTotalMoney(Object contractTotalMoney) {
        this.contractTotalMoney = contractTotalMoney;
    }

    public Object getProject() {
        return project;
    }

    public void setProject(Object project) {
        this.project = project;
    }

    public Object getWorkflow() {
        return workflow;
    }

    public void setWorkflow(Object workflow) {
        this.workflow = workflow;
    }

    public Object getAuditor() {
        return auditor;
    }

    public void setAuditor(Object auditor) {
        this.auditor = auditor;
    }

    public Object getRequestTask() {
        return requestTask;
    }

    public void setRequestTask(Object requestTask) {
        this.requestTask = requestTask;
    }

    public Object getCreationId() {
        return creationId;
    }

    public void setCreationId(Object creationId) {
        this.creationId = creationId;
    }

    public Object getCreationName() {
        return creationName;
    }

    public void setCreationName(Object creationName) {
        this.creationName = creationName;
    }

    public Object getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(Object creationDate) {
        this.creationDate = creationDate;
    }

    public Object getModificationId() {
        return modificationId;
    }

    public void setModificationId(Object modificationId) {
        this.modificationId = modificationId;
    }

    public Object getModificationName() {
        return modificationName;
    }

    public void setModificationName(Object modificationName) {
        this.modificationName = modificationName;
    }

    public Object getModificationDate() {
        return modificationDate;
    }

    public void setModificationDate(Object modificationDate) {
        this.modificationDate = modificationDate;
    }

    public Object getCreateById() {
        return createById;
    }

    public void setCreateById(Object createById) {
        this.createById = createById;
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

    public Object getUpdateById() {
        return updateById;
    }

    public void setUpdateById(Object updateById) {
        this.updateById = updateById;
    }

    public Object getUpdateBy() {
        return updateBy;
    }

    public void setUpdateBy(Object updateBy) {
        this.updateBy = updateBy;
    }

    public Object getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(Object updateDate) {
        this.updateDate = updateDate;
    }

    public Object getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(Object orderNo) {
        this.orderNo = orderNo;
    }

    public Object getPinyin() {
        return pinyin;
    }

    public void setPinyin(Object pinyin) {
        this.pinyin = pinyin;
    }

    public Object getPinyinShort() {
        return pinyinShort;
    }

    public void setPinyinShort(Object pinyinShort) {
        this.pinyinShort = pinyinShort;
    }

    public Object getFormCode() {
        return formCode;
    }

    public void setFormCode(Object formCode) {
        this.formCode = formCode;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getDeleted() {
        return deleted;
    }

    /**
     * Accepts any int; no range of allowed values is enforced, so the meaning of each number is
     * left to the calling code.
     */
    public void setDeleted(int deleted) {
        this.deleted = deleted;
    }

    public Object getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Object companyId) {
        this.companyId = companyId;
    }

    public List<?> getChildSet() {
        return childSet;
    }

    /**
     * Stores the given list reference as is, without copying, so later changes the caller makes to
     * that list show through getChildSet; null is accepted.
     */
    public void setChildSet(List<?> childSet) {
        this.childSet = childSet;
    }

    /**
     * Returns the stored list itself, or null if none was set, so callers should check for null
     * before iterating.
     */
    public List<String> getChildSetIds() {
        return childSetIds;
    }

    public void setChildSetIds(List<String> childSetIds) {
        this.childSetIds = childSetIds;
    }

    public List<?> getAttachments() {
        return attachments;
    }

    /**
     * Keeps the caller's list reference directly; passing null clears the attachments, and
     * getAttachments then returns null.
     */
    public void setAttachments(List<?> attachments) {
        this.attachments = attachments;
    }
}
