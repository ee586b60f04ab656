/*
 * Holds eight integer work-summary counters, each of which is 0 until assigned.
 */
package com.zaltevo.ylcapplication.entity;

/**
 * The names in the block comment match the fields one to one. Six counters have setters, but
 * teamAssignNum and teamServerNum have getters only, so no method of this class changes them from
 * 0.
 */
public class MyWorkCount {

    /**
     * orderNum : 0
     * assignNum : 0
     * activityNum : 0
     * transactionChargeNum : 0
     * transactionAssignNum : 0
     * draftNum : 0
     * teamAssignNum : 0
     * teamServerNum : 0
     */

    private int orderNum;
    /**
     * Every counter is a plain int with no check, so a negative or very large value is stored as
     * given and nothing here sums the counters.
     */
    private int assignNum;
    private int activityNum;
    private int transactionChargeNum;
    private int transactionAssignNum;
    private int draftNum;
    private int teamAssignNum;
    private int teamServerNum;

    public int getTeamServerNum() {
        return teamServerNum;
    }

    public int getTeamAssignNum() {
        return teamAssignNum;
    }

    public int getDraftNum() {
        return draftNum;
    }

    public void setDraftNum(int draftNum) {
        this.draftNum = draftNum;
    }

    public int getTransactionAssignNum() {
        return transactionAssignNum;
    }

    public void setTransactionAssignNum(int transactionAssignNum) {
        this.transactionAssignNum = transactionAssignNum;
    }

    public int getActivityNum() {
        return activityNum;
    }

    public void setActivityNum(int activityNum) {
        this.activityNum = activityNum;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public int getAssignNum() {
        return assignNum;
    }

    public void setAssignNum(int assignNum) {
        this.assignNum = assignNum;
    }

    public int getTransactionChargeNum() {
        return transactionChargeNum;
    }

    public void setTransactionChargeNum(int transactionChargeNum) {
        this.transactionChargeNum = transactionChargeNum;
    }
}
