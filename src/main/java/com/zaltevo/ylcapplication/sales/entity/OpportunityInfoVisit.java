/*
 * A mutable data holder for one visit record tied to an opportunity, covering the project, the
 * place and time, the people involved and the result. Every field except the int comment count is
 * a String, so times, durations and addresses are stored as given with no parsing or checks.
 * Fields are declared between their accessors, and each has both a getter and a setter.
 */
package com.zaltevo.ylcapplication.sales.entity;

/**
 * Description:商机信息-拜访记录
 */
public class OpportunityInfoVisit {
    private String id;
    private String projectName;
    private String visitAddress;
    private String visitDate;
    /**
     * Duration is text, not a number; no unit or conversion is applied here, so display or
     * arithmetic code must parse it.
     */
    private String visitDuration;
    private String visitTarget;
    /**
     * The contact's name and realname are separate fields; neither is derived from the other.
     */
    private String linkmanName;
    private String realname;
    private String customerNameCn;

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    /**
     * Declared after its accessors, which Java allows.
     */
    private String departmentName;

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

    /**
     * Start and end times are separate from visitDate and are not checked against it or each
     * other, so an end before the start is accepted.
     */
    public String getVisitStartTime() {
        return visitStartTime;
    }

    public void setVisitStartTime(String visitStartTime) {
        this.visitStartTime = visitStartTime;
    }

    /**
     * Another field declared after its accessors; the space before the semicolon has no effect.
     */
    private String visitStartTime ;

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

    private String visitEndTime;
    /**
     * Primitive int, so a record whose count was never set reads as 0, the same as a visit with no
     * comments.
     */
    private int commentTotal;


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

    /**
     * The customer's address is kept apart from visitAddress, so the two may differ for the same
     * visit.
     */
    private String customerDetailedAddress;
    /**
     * Result is free text with no fixed set of values.
     */
    private String visitingResult;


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
