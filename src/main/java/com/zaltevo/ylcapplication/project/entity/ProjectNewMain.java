/*
 * Carries the summary data of one project (names, codes, companies, dates, money figures and
 * staff) as read-only values. The class declares only getters and no constructor or setter, so
 * every field keeps its default of null, 0 or 0.0 unless it is filled by code that writes private
 * fields directly.
 */
package com.zaltevo.ylcapplication.project.entity;

public class ProjectNewMain {

    /**
     * projectId : 项目id
     * projectName : 项目名称
     * projectCode : 项目编号
     * customerName : 公司名称
     * projectType : 项目类型
     * projectDes : 项目描述
     * sharedPersonName : 共享人员真实姓名
     * registerDate : 立项时间
     * forecastSignMoney : 预计签单金额
     * contractId : 合同id
     * receiveOverMoney : 收款超过
     * openInvoiceOverMoney : 开票超过
     * projectManagerName : 项目经理
     * projectStartDate : 项目开工时间
     * projectEndDate : 项目竣工时间
     * projectTotalDuration : 总工期
     * approvalDate : 核准日期
     * supervisionCompany : 监理单位
     * buildCompany : 建设单位
     * groupMembers : 监理组人员
     * contractingCompany : 总承包单位
     * constructionCompany : 施工单位
     * qualityRequirement : 质量要求
     */

    private String projectId;
    private String projectName;
    private String projectCode;
    private String customerName;
    private String projectType;
    private String projectDes;
    private String sharedPersonName;
    /**
     * Dates are kept as strings here, as are the contract, start, end and approval dates below.
     * Nothing in the class parses or checks their format, so callers must convert them themselves.
     */
    private String registerDate;
    /**
     * The forecast amount is a String while the contract total below is a double, so the two
     * cannot be compared without converting one of them.
     */
    private String forecastSignMoney;
    private String contractId;
    private String contractDate;
    private double contractTotalMoney;
    /**
     * Held as an int rather than a money type; when no value is set, the getter returns 0.
     */
    private int receiveOverMoney;
    private int openInvoiceOverMoney;
    private String projectManagerName;
    private String projectStartDate;
    private String projectEndDate;
    private String projectTotalDuration;
    private String approvalDate;
    private String supervisionCompany;
    private String buildCompany;
    private String groupMembers;
    private String contractingCompany;
    private String constructionCompany;
    private String qualityRequirement;
    /**
     * Like contractDate and contractTotalMoney, these last three fields are missing from the field
     * list in the comment above, so that list does not cover every field.
     */
    private String deptName;
    private String projectAddress;
    private String projectOwnerName;

    public String getDeptName() {
        return deptName;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getProjectCode() {
        return projectCode;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getProjectAddress(){
        return projectAddress;
    }

    public String getProjectType() {
        return projectType;
    }

    public String getProjectOwnerName() {
        return projectOwnerName;
    }

    public String getProjectDes() {
        return projectDes;
    }

    public String getSharedPersonName() {
        return sharedPersonName;
    }

    public String getRegisterDate() {
        return registerDate;
    }

    public String getForecastSignMoney() {
        return forecastSignMoney;
    }

    public String getContractId() {
        return contractId;
    }

    public String getContractDate() {
        return contractDate;
    }

    /**
     * Returns 0.0 when no total was set, which cannot be told apart from a real zero amount.
     */
    public double getContractTotalMoney() {
        return contractTotalMoney;
    }

    public int getOpenInvoiceOverMoney() {
        return openInvoiceOverMoney;
    }

    public int getReceiveOverMoney() {
        return receiveOverMoney;
    }

    public String getProjectManagerName() {
        return projectManagerName;
    }

    public String getProjectStartDate() {
        return projectStartDate;
    }

    public String getProjectEndDate() {
        return projectEndDate;
    }

    public String getProjectTotalDuration() {
        return projectTotalDuration;
    }

    public String getApprovalDate() {
        return approvalDate;
    }

    public String getSupervisionCompany() {
        return supervisionCompany;
    }

    public String getBuildCompany() {
        return buildCompany;
    }

    public String getContractingCompany() {
        return contractingCompany;
    }

    public String getConstructionCompany() {
        return constructionCompany;
    }

    public String getQualityRequirement() {
        return qualityRequirement;
    }

    public String getGroupMembers() {
        return groupMembers;
    }
}
