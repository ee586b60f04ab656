/*
 * Holds one system notice: its id, code, text, the recipient's user id and name, the notice time
 * as a long, and a read state. Each field has a getter and a setter, and the class has no other
 * logic.
 */
package com.zaltevo.ylcapplication.entity;

public class Notice {
    private String id;
    private String systemNoticeCode;//通知编号
    private String systemNoticeContent;//系统通知内容
    private String systemNoticeUserId;//工号
    private String systemNoticeUserName;
    /**
     * Stored as a number rather than a formatted string, so callers must convert it for display;
     * it reads 0 until set.
     */
    private long systemNoticeDate;//通知日期
    /**
     * Any int is accepted; nothing here restricts the state to the 0 and 1 in its note, so code
     * testing for unread should compare with 0 explicitly.
     */
    private int systemNoticeState;//通知状态0:未读,1:已读

    public String getSystemNoticeCode() {
        return systemNoticeCode;
    }

    public void setSystemNoticeCode(String systemNoticeCode) {
        this.systemNoticeCode = systemNoticeCode;
    }

    public String getSystemNoticeContent() {
        return systemNoticeContent;
    }

    public void setSystemNoticeContent(String systemNoticeContent) {
        this.systemNoticeContent = systemNoticeContent;
    }

    public String getSystemNoticeUserId() {
        return systemNoticeUserId;
    }

    public void setSystemNoticeUserId(String systemNoticeUserId) {
        this.systemNoticeUserId = systemNoticeUserId;
    }


    public long getSystemNoticeDate() {
        return systemNoticeDate;
    }

    public void setSystemNoticeDate(long systemNoticeDate) {
        this.systemNoticeDate = systemNoticeDate;
    }

    public int getSystemNoticeState() {
        return systemNoticeState;
    }

    public void setSystemNoticeState(int systemNoticeState) {
        this.systemNoticeState = systemNoticeState;
    }

    public String getSystemNoticeUserName() {
        return systemNoticeUserName;
    }

    public void setSystemNoticeUserName(String systemNoticeUserName) {
        this.systemNoticeUserName = systemNoticeUserName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
