package com.zaltevo.ylcapplication.entity;

/**
 * 在线/附近人员
 */
public class OnlinePeople {
    private String id;
    private String realName;
    private String userName;
    private String headImg;
    private String distance;
    private int workStatus;
    private String latitude;
    private String longitude;
    private String createDate;
    private int baseExperienceVal;
    private int onlineStatus;
    private int hasTrack;
    private int hasWorkOrder;

    public String getId() {
        return id;
    }

    public String getRealName() {
        return realName;
    }

    public String getUserName() {
        return userName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getDistance() {
        return distance;
    }

    public int getWorkStatus() {
        return workStatus;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getCreateDate() {
        return createDate;
    }

    public int getBaseExperienceVal() {
        return baseExperienceVal;
    }

    public int getOnlineStatus() {
        return onlineStatus;
    }

    public int getHasTrack() {
        return hasTrack;
    }

    public int getHasWorkOrder() {
        return hasWorkOrder;
    }
}
