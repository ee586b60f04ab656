/*
 * Carries audit totals for a project together with a list of ProjectAuditBill rows, exposed
 * through getters only. No method or constructor here assigns a field, so a default-constructed
 * instance returns null from every getter.
 */
package com.zaltevo.ylcapplication.project.entity;

import java.util.List;

public class ProjectAudit{

    private String id;
    /**
     * Money totals and ratios are held as strings, so any arithmetic on them needs parsing first.
     */
    private String contractTotalMoney;
    private String submitAuditTotalMoney;
    private String increaseRatio;
    private String ratifiedTotalMoney;
    private String reduceRatio;
    private Boolean isAuditExamine;
    private Boolean isAuditRatifiedExamine;
    private List<ProjectAuditBill> projectAuditBillList;

    public String getId() {
        return id;
    }

    public String getContractTotalMoney() {
        return contractTotalMoney;
    }

    public String getSubmitAuditTotalMoney() {
        return submitAuditTotalMoney;
    }

    public String getIncreaseRatio() {
        return increaseRatio;
    }

    public String getRatifiedTotalMoney() {
        return ratifiedTotalMoney;
    }

    public String getReduceRatio() {
        return reduceRatio;
    }

    /**
     * Returns the boxed isAuditExamine value, which may be null; unboxing it into a boolean then
     * throws NullPointerException, and the same holds for getAuditRatifiedExamine.
     */
    public Boolean getAuditExamine() {
        return isAuditExamine;
    }

    public Boolean getAuditRatifiedExamine() {
        return isAuditRatifiedExamine;
    }

    public List<ProjectAuditBill> getProjectAuditBillList() {
        return projectAuditBillList;
    }
}
