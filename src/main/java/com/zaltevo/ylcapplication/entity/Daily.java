/*
 * Mutable daily-log record with a getter and setter for each field. The setters for the six text
 * fields (title, summary, problem and the three order-id strings) trim surrounding whitespace and
 * keep null as null. createDate, companyId and userId are stored as passed, and getters return
 * values unchanged.
 */
package com.zaltevo.ylcapplication.entity;

/**
 * 日志
 */

public class Daily {
    private String createDate;

    /**
     * An Integer rather than an int, so it can be null and reads null until set.
     */
    private Integer companyId;

    private String userId;

    private String dailyTitle;

    private String dailySummary;

    private String dailyProblom;

    private String refuseOrderIds;

    private String execueingOrderIds;

    private String completeOrderIds;

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public Integer getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Integer companyId) {
        this.companyId = companyId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDailyTitle() {
        return dailyTitle;
    }

    public void setDailyTitle(String dailyTitle) {
        // For example, setDailyTitle("  Plan ") stores "Plan", and a null argument stays null
        // instead of throwing.
        this.dailyTitle = dailyTitle == null ? null : dailyTitle.trim();
    }

    public String getDailySummary() {
        return dailySummary;
    }

    public void setDailySummary(String dailySummary) {
        this.dailySummary = dailySummary == null ? null : dailySummary.trim();
    }

    public String getDailyProblom() {
        return dailyProblom;
    }

    public void setDailyProblom(String dailyProblom) {
        this.dailyProblom = dailyProblom == null ? null : dailyProblom.trim();
    }

    public String getRefuseOrderIds() {
        return refuseOrderIds;
    }

    public void setRefuseOrderIds(String refuseOrderIds) {
        // Trimming touches only the ends of the string, not any spacing or separators inside it.
        this.refuseOrderIds = refuseOrderIds == null ? null : refuseOrderIds.trim();
    }

    public String getExecueingOrderIds() {
        return execueingOrderIds;
    }

    public void setExecueingOrderIds(String execueingOrderIds) {
        this.execueingOrderIds = execueingOrderIds == null ? null : execueingOrderIds.trim();
    }

    public String getCompleteOrderIds() {
        return completeOrderIds;
    }

    public void setCompleteOrderIds(String completeOrderIds) {
        this.completeOrderIds = completeOrderIds == null ? null : completeOrderIds.trim();
    }

}
