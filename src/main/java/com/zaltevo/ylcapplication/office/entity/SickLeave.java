package com.zaltevo.ylcapplication.office.entity;

/**
 * Holds a leave record: title, integer type, id, user name, leave reason, and leave begin and end
 * times, plus a resumption id, reason and date and a creation date. The leave begin and end times
 * are strings, while resumptionDate and createDate are longs, so the two kinds of time arrive in
 * different forms. Each accessor stores or returns its value unchanged, with no validation.
 */
public class SickLeave {
    private String title;
    /**
     * Plain int type code; it reads 0 until set.
     */
    private int type;
    private String id;
    private String userName;
    private String resumptionReason;
    private String leaveBeignTime;
    /**
     * A long, 0 until set, unlike the string resumptionDate in SickLeaveResult's nested
     * resumption.
     */
    private long resumptionDate;
    private String resumptionId;
    private String leaveReason;
    /**
     * Creation date as a long, 0 until set.
     */
    private long createDate;
    private String leaveEndTime;

    public String getResumptionId() {
        return resumptionId;
    }

    public void setResumptionId(String resumptionId) {
        this.resumptionId = resumptionId;
    }

    public String getLeaveReason() {
        return leaveReason;
    }

    public void setLeaveReason(String leaveReason) {
        this.leaveReason = leaveReason;
    }

    public long getResumptionDate() {
        return resumptionDate;
    }

    public void setResumptionDate(long resumptionDate) {
        this.resumptionDate = resumptionDate;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLeaveBeignTime() {
        return leaveBeignTime;
    }

    public void setLeaveBeignTime(String leaveBeignTime) {
        this.leaveBeignTime = leaveBeignTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getResumptionReason() {
        return resumptionReason;
    }

    public void setResumptionReason(String resumptionReason) {
        this.resumptionReason = resumptionReason;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public String getLeaveEndTime() {
        return leaveEndTime;
    }

    public void setLeaveEndTime(String leaveEndTime) {
        this.leaveEndTime = leaveEndTime;
    }
}
