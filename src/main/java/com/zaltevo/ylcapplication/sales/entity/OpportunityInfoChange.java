/*
 * Holds one transfer record for an opportunity. It carries ids for the record, company,
 * opportunity and a project info, an int flag, the ids and names of the acting and receiving
 * persons, and a transfer time and remark as text. Most fields have a getter and a setter, but
 * projectInfoId and update have only getters, declared to return Object, so no method of the class
 * can set these two.
 */
package com.zaltevo.ylcapplication.sales.entity;

public class OpportunityInfoChange {

    private String id;
    private int companyId;
    private String opportunityId;
    private String projectInfoId;
    private int flag;
    private String optionPersionId;
    private String receivePersionId;
    private String optionPersionName;
    private String receivePersionName;
    private String transferDatetime;
    private String update;
    private String remark;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public String getOpportunityId() {
        return opportunityId;
    }

    public void setOpportunityId(String opportunityId) {
        this.opportunityId = opportunityId;
    }

    /**
     * The field is a String but the getter is declared as Object, so a caller must cast the result
     * or call toString to use it as text. No method of this class assigns it, so on a new instance
     * it is null.
     */
    public Object getProjectInfoId() {
        return projectInfoId;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getOptionPersionId() {
        return optionPersionId;
    }

    public void setOptionPersionId(String optionPersionId) {
        this.optionPersionId = optionPersionId;
    }

    public String getReceivePersionId() {
        return receivePersionId;
    }

    public void setReceivePersionId(String receivePersionId) {
        this.receivePersionId = receivePersionId;
    }

    public String getOptionPersionName() {
        return optionPersionName;
    }

    public void setOptionPersionName(String optionPersionName) {
        this.optionPersionName = optionPersionName;
    }

    public String getReceivePersionName() {
        return receivePersionName;
    }

    public void setReceivePersionName(String receivePersionName) {
        this.receivePersionName = receivePersionName;
    }

    public String getTransferDatetime() {
        return transferDatetime;
    }

    public void setTransferDatetime(String transferDatetime) {
        this.transferDatetime = transferDatetime;
    }

    public Object getUpdate() {
        return update;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

}
