package com.zaltevo.ylcapplication.entity;

/**
 * 推送消息
 */
public class Message {
    private String id;
    private String title;
    private String message;
    private int receiveType;
    private int messageStatus;
    private String workId;
    private int workOrderId;
    private int type;
    private String jpushTime;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public int getReceiveType() {
        return receiveType;
    }

    public int getMessageStatus() {
        return messageStatus;
    }

    public String getWorkId() {
        return workId;
    }

    public int getWorkOrderId() {
        return workOrderId;
    }

    public int getType() {
        return type;
    }

    public String getJpushTime() {
        return jpushTime;
    }
}
