/*
 * Holds one visit record that VisitedListAdapter shows as a child row. It carries the project
 * name, visitor name, visit date, duration text, comment flag and count, and ids for the visit,
 * project and customer. The adapter reads the duration, comment count and isComment for type 2
 * lists. For type 1 it reads the start date, and for other types the plan date.
 */
package com.zaltevo.ylcapplication.sales.entity;

public class EmployeeVisitChild {
    /**
     * The adapter shows this count as a badge only when it is above 0.
     */
    private int commentNumber;

    public int getCommentNumber() {
        return commentNumber;
    }

    /**
     * The text duration is separate from the int durationTime below. Setting one does not update
     * the other.
     */
    private String visitDuration;
    private String visitStartDate;
    private String visitPlanDate;


    public String getVisitDuration() {
        return visitDuration;
    }

    public String getVisitStartDate() {
        return visitStartDate;
    }

    public  String getVisitPlanDate() {
        return visitPlanDate;
    }

    public void setVisitDuration(String visitDuration) {
        this.visitDuration = visitDuration;
    }

    public int getDurationTime() {
        return durationTime;
    }

    public void setDurationTime(int durationTime) {
        this.durationTime = durationTime;
    }

    public int getIsComment() {
        return isComment;
    }

    public void setIsComment(int isComment) {
        this.isComment = isComment;
    }

    public String getVisitId() {
        return visitId;
    }

    public void setVisitId(String visitId) {
        this.visitId = visitId;
    }

    public String getProjectInfoId() {
        return projectInfoId;
    }

    public void setProjectInfoId(String projectInfoId) {
        this.projectInfoId = projectInfoId;
    }

    public String getVisitStartTime() {
        return visitStartTime;
    }

    public void setVisitStartTime(String visitStartTime) {
        this.visitStartTime = visitStartTime;
    }

    private int durationTime;
    /**
     * The adapter treats only the value 1 as commented. Any other value, including the unset 0,
     * counts as not commented.
     */
    private int isComment;
    private String visitId;
    private String projectInfoId;
    private String visitStartTime;

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getVisitDate() {
        return visitDate;
    }

    public void setVisitDate(String visitDate) {
        this.visitDate = visitDate;
    }

    public String getUserName() {

        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    private String customerId;
    private String visitDate;
    private String userName;
    private String projectName;

}
