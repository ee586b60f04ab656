/*
 * Carries the actual start and end of an overtime run: an address text and longitude and latitude
 * for each end, plus the record id and an overtime type. All of these are exposed through plain
 * getters and setters.
 */
package com.zaltevo.ylcapplication.entity;

/**
 * 执行加班
 */
public class OverTimeExecute {
    /**
     * Begin and end values are set separately, so an object can carry a start position while the
     * end fields are still null.
     */
    private String actualBeginAddress;//实际开始地址
    /**
     * Coordinates are kept as String and not double, so no parsing or range check happens here.
     * Any text is stored unchanged, and numeric use must parse it first.
     */
    private String actualBeginLongitude;//实际开始位置--东经
    private String actualBeginLatitude;//实际开始位置--北纬
    private String actualEndAddress;//实际结束位置
    private String actualEndLongitude;//实际结束位置--东经
    private String actualEndLatitude;//实际结束位置--北纬
    private String id;
    /**
     * overTimeType is an int with no listed values in this class and defaults to 0.
     */
    private int overTimeType;

    public int getOverTimeType() {
        return overTimeType;
    }

    public void setOverTimeType(int overTimeType) {
        this.overTimeType = overTimeType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getActualBeginAddress() {
        return actualBeginAddress;
    }

    public void setActualBeginAddress(String actualBeginAddress) {
        this.actualBeginAddress = actualBeginAddress;
    }

    public String getActualBeginLongitude() {
        return actualBeginLongitude;
    }

    public void setActualBeginLongitude(String actualBeginLongitude) {
        this.actualBeginLongitude = actualBeginLongitude;
    }

    public String getActualBeginLatitude() {
        return actualBeginLatitude;
    }

    public void setActualBeginLatitude(String actualBeginLatitude) {
        this.actualBeginLatitude = actualBeginLatitude;
    }

    public String getActualEndAddress() {
        return actualEndAddress;
    }

    public void setActualEndAddress(String actualEndAddress) {
        this.actualEndAddress = actualEndAddress;
    }

    public String getActualEndLongitude() {
        return actualEndLongitude;
    }

    public void setActualEndLongitude(String actualEndLongitude) {
        this.actualEndLongitude = actualEndLongitude;
    }

    public String getActualEndLatitude() {
        return actualEndLatitude;
    }

    public void setActualEndLatitude(String actualEndLatitude) {
        this.actualEndLatitude = actualEndLatitude;
    }
}
