package com.zaltevo.ylcapplication.entity;

/**
 * 离岗投递与上线点位
 */
public class Divorce {
    private String divorcePostTime;
    private String goOnlineTime;
    private String divorceLatitude;
    private String divorceLongitude;
    private String onlineLatitude;
    private String onlineLongitude;

    public String getDivorcePostTime() {
        return divorcePostTime;
    }

    public String getGoOnlineTime() {
        return goOnlineTime;
    }

    public String getDivorceLatitude() {
        return divorceLatitude;
    }

    public String getDivorceLongitude() {
        return divorceLongitude;
    }

    public String getOnlineLatitude() {
        return onlineLatitude;
    }

    public String getOnlineLongitude() {
        return onlineLongitude;
    }
}
