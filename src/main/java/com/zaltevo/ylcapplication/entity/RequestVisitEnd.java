/*
 * Collects the values reported when a visit ends: plan and record ids, visiting result,
 * department, dates, the visit address with coordinates, the reach address and file path, and a
 * separate final address with its own coordinates. Customer, project and contacts are referenced
 * through objects that wrap only an id. It is a plain mutable bean with no validation, so every
 * field stays null or 0 until its setter runs.
 */
package com.zaltevo.ylcapplication.entity;

import java.util.List;

/**
 * 访问->结束
 */

public class RequestVisitEnd {

    private String planId;
    private CustomerInfoBean customerInfo;
    private String createBy;
    private String visitingResult;
    private String visitDepartment;
    /**
     * Held as a long and defaults to 0 until setVisitDate runs.
     */
    private long visitDate;
    private String visitAddress;
    private String visitDetailedAddress;
    /**
     * Coordinates are kept as strings; this class neither parses nor range-checks them.
     */
    private String visitAddressLongitude;
    private String visitAddressLatitude;
    private String visitTarget;
    /**
     * Uses this file's own id-only ProjectInfoBean, not the one nested in PurchaseCreate.
     */
    private ProjectInfoBean projectInfo;
    private String remark;
    /**
     * Long value that defaults to 0, separate from visitDate.
     */
    private long visitStartTime;
    private String id;
    private String reachAddress;
    private String filePath;
    /**
     * Stored by reference, so the setter keeps the caller's list instead of copying it.
     */
    private List<LinkmanInfosBean> linkmanInfos;
    /**
     * The final address and its coordinates are independent of the visitAddress fields, and no
     * code here derives one set from the other.
     */
    private String finallyVisitAddressLongitude;
    private String finallyVisitAddressLatitude;

    private String finallyVisitAddress;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * One of two setters for visitDepartment; setVistDepartment below assigns the same field, so
     * either call overwrites the other.
     */
    public void setVisitDepartment(String visitDepartment) {
        this.visitDepartment = visitDepartment;
    }

    public String getVisitingResult() {
        return visitingResult;
    }

    public void setVisitingResult(String visitingResult) {
        this.visitingResult = visitingResult;
    }

    public String getFinallyVisitAddressLongitude() {
        return finallyVisitAddressLongitude;
    }

    public void setFinallyVisitAddressLongitude(String finallyVisitAddressLongitude) {
        this.finallyVisitAddressLongitude = finallyVisitAddressLongitude;
    }

    public String getFinallyVisitAddressLatitude() {
        return finallyVisitAddressLatitude;
    }

    public void setFinallyVisitAddressLatitude(String finallyVisitAddressLatitude) {
        this.finallyVisitAddressLatitude = finallyVisitAddressLatitude;
    }

    public String getFinallyVisitAddress() {
        return finallyVisitAddress;
    }

    public void setFinallyVisitAddress(String finallyVisitAddress) {
        this.finallyVisitAddress = finallyVisitAddress;
    }

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public CustomerInfoBean getCustomerInfo() {
        return customerInfo;
    }

    public void setCustomerInfo(CustomerInfoBean customerInfo) {
        this.customerInfo = customerInfo;
    }

    public List<LinkmanInfosBean> getLinkmanInfos() {
        return linkmanInfos;
    }

    public void setLinkmanInfos(List<LinkmanInfosBean> linkmanInfos) {
        this.linkmanInfos = linkmanInfos;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public String getVisitDepartment() {
        return visitDepartment;
    }

    /**
     * Assigns the same visitDepartment field as setVisitDepartment.
     */
    public void setVistDepartment(String visitDepartment) {
        this.visitDepartment = visitDepartment;
    }

    public long getVisitDate() {
        return visitDate;
    }

    public void setVisitDate(long visitDate) {
        this.visitDate = visitDate;
    }

    public String getVisitAddress() {
        return visitAddress;
    }

    public void setVisitAddress(String visitAddress) {
        this.visitAddress = visitAddress;
    }

    public String getVisitDetailedAddress() {
        return visitDetailedAddress;
    }

    public void setVisitDetailedAddress(String visitDetailedAddress) {
        this.visitDetailedAddress = visitDetailedAddress;
    }

    public String getVisitAddressLongitude() {
        return visitAddressLongitude;
    }

    public void setVisitAddressLongitude(String visitAddressLongitude) {
        this.visitAddressLongitude = visitAddressLongitude;
    }

    public String getVisitAddressLatitude() {
        return visitAddressLatitude;
    }

    public void setVisitAddressLatitude(String visitAddressLatitude) {
        this.visitAddressLatitude = visitAddressLatitude;
    }

    public String getVisitTarget() {
        return visitTarget;
    }

    public void setVisitTarget(String visitTarget) {
        this.visitTarget = visitTarget;
    }

    public ProjectInfoBean getProjectInfo() {
        return projectInfo;
    }

    public void setProjectInfo(ProjectInfoBean projectInfo) {
        this.projectInfo = projectInfo;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public long getVisitStartTime() {
        return visitStartTime;
    }

    public void setVisitStartTime(long visitStartTime) {
        this.visitStartTime = visitStartTime;
    }

    public String getReachAddress() {
        return reachAddress;
    }

    public void setReachAddress(String reachAddress) {
        this.reachAddress = reachAddress;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /**
     * Wraps a customer id given at construction. It has no accessors and no no-argument
     * constructor.
     */
    public static class CustomerInfoBean {

        private String id;

        public CustomerInfoBean(String id) {
            this.id = id;
        }
    }



    /**
     * Single-id project reference with one constructor that takes the id.
     */
    public static class ProjectInfoBean {

        private String id;

        public ProjectInfoBean(String id) {
            this.id = id;
        }
    }

    /**
     * Each element of linkmanInfos is one of these, carrying a contact id fixed at construction.
     */
    public static class LinkmanInfosBean {

        private String id;

        public LinkmanInfosBean(String id) {
            this.id = id;
        }
    }
}
