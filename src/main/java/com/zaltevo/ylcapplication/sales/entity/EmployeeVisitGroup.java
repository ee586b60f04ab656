/*
 * Holds one customer's visit summary: the customer's id and name, a user name, a visit count, an
 * average duration kept both as an int and as text, the end time of the last visit as text, and
 * three other int fields (isComment, isRead, status). It has only the default constructor and
 * plain getters and setters, so every field is 0 or null until it is set.
 */
package com.zaltevo.ylcapplication.sales.entity;

public class EmployeeVisitGroup {


    private int isComment;
    /**
     * avgDurationTime and avgDuration are separate fields, and setting one does not change the
     * other, so a caller that updates the duration must set both to keep them in step.
     */
    private int avgDurationTime;
    private String customerId;
    private int isRead;
    private String lastVisitEndTime;
    private String userName;
    private String customerName;
    private int visitTotal;
    private String avgDuration;
    private int status;

    public int getIsComment() {
        return isComment;
    }

    public void setIsComment(int isComment) {
        this.isComment = isComment;
    }

    public int getAvgDurationTime() {
        return avgDurationTime;
    }

    public void setAvgDurationTime(int avgDurationTime) {
        this.avgDurationTime = avgDurationTime;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public String getLastVisitEndTime() {
        return lastVisitEndTime;
    }

    public void setLastVisitEndTime(String lastVisitEndTime) {
        this.lastVisitEndTime = lastVisitEndTime;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public int getVisitTotal() {
        return visitTotal;
    }

    public void setVisitTotal(int visitTotal) {
        this.visitTotal = visitTotal;
    }

    public String getAvgDuration() {
        return avgDuration;
    }

    public void setAvgDuration(String avgDuration) {
        this.avgDuration = avgDuration;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
