/*
 * Holds one tracked visit as a flat record of display strings plus a comment count, read and
 * written only through its getters and setters. Every time, date and duration value is kept as
 * text, so nothing here parses or validates them, and any format checks fall to whoever fills or
 * shows the record. Unset fields stay null, while the comment count starts at zero.
 */
package com.zaltevo.ylcapplication.sales.entity;

/**
 * 跟踪拜访记录
 */
public class TrackVisitRecord {

    /**
     * The customer's stored address, kept apart from visitAddress, which holds the location
     * captured at visit time.
     */
    private String customerDetailedAddress;//拜访地址
    private String realname;
    /**
     * The end time, like visitStartTime and visitDate, is free-form text that the class never
     * compares or orders, so an end before a start is accepted.
     */
    private String visitEndTime;
    private String visitAddress;//拜访即时地址
    /**
     * A primitive int, so a record whose setCommentTotal was never called reports 0 rather than
     * null.
     */
    private int commentTotal;
    private String visitDate;
    /**
     * The identifier is kept as a String, and nothing here checks it for uniqueness or emptiness.
     */
    private String id;
    private String projectName;//下次拜访项目
    private String customerNameCn;
    private String departmentName;//业务部门
    private String visitTarget;//拜访目的
    private String linkmanName;//联系人
    private String visitingResult;//拜访结果
    private String visitStartTime;
    /**
     * The duration is stored as given rather than worked out from the start and end times, so it
     * can disagree with them.
     */
    private String visitDuration;//拜访时长

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getVisitDuration() {
        return visitDuration;
    }

    public void setVisitDuration(String visitDuration) {
        this.visitDuration = visitDuration;
    }

    public String getVisitTarget() {
        return visitTarget;
    }

    public void setVisitTarget(String visitTarget) {
        this.visitTarget = visitTarget;
    }

    public String getCustomerNameCn() {
        return customerNameCn;
    }

    public void setCustomerNameCn(String customerNameCn) {
        this.customerNameCn = customerNameCn;
    }

    public String getVisitStartTime() {
        return visitStartTime;
    }

    public void setVisitStartTime(String visitStartTime) {
        this.visitStartTime = visitStartTime;
    }

    public int getCommentTotal() {
        return commentTotal;
    }

    public void setCommentTotal(int commentTotal) {
        this.commentTotal = commentTotal;
    }

    public String getLinkmanName() {
        return linkmanName;
    }

    public void setLinkmanName(String linkmanName) {
        this.linkmanName = linkmanName;
    }

    public String getVisitEndTime() {
        return visitEndTime;
    }

    public void setVisitEndTime(String visitEndTime) {
        this.visitEndTime = visitEndTime;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getCustomerDetailedAddress() {
        return customerDetailedAddress;
    }

    public void setCustomerDetailedAddress(String customerDetailedAddress) {
        this.customerDetailedAddress = customerDetailedAddress;
    }

    public String getVisitingResult() {
        return visitingResult;
    }

    public void setVisitingResult(String visitingResult) {
        this.visitingResult = visitingResult;
    }

    public String getVisitDate() {
        return visitDate;
    }

    public void setVisitDate(String visitDate) {
        this.visitDate = visitDate;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getVisitAddress() {
        return visitAddress;
    }

    public void setVisitAddress(String visitAddress) {
        this.visitAddress = visitAddress;
    }
}
