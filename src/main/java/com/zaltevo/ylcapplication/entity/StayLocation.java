package com.zaltevo.ylcapplication.entity;

/**
 * 停留点
 */
public class StayLocation {
    private String latitude;
    private String longitude;
    private String createDate;

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getCreateDate() {
        return createDate;
    }
}
