/*
 * Collects the id, result, and actual start and end addresses and coordinates of an out
 * application, with the coordinates kept as strings. Only setters are declared, so the shown code
 * writes these fields but never reads them back.
 */
package com.zaltevo.ylcapplication.office.entity;

public class HumanOutApply {

    private String id;
    private String actualBeginAddress;
    private String actualBeginLongitude;
    private String actualBeginLatitude;
    private String outResult;
    private String actualEndAddress;
    private String actualEndLongitude;
    private String actualEndLatitude;


    public void setId(String id) {
        this.id = id;
    }

    public void setActualBeginAddress(String actualBeginAddress) {
        this.actualBeginAddress = actualBeginAddress;
    }

    public void setActualBeginLongitude(String actualBeginLongitude) {
        this.actualBeginLongitude = actualBeginLongitude;
    }

    public void setActualBeginLatitude(String actualBeginLatitude) {
        this.actualBeginLatitude = actualBeginLatitude;
    }

    public void setOutResult(String outResult) {
        this.outResult = outResult;
    }

    public void setActualEndAddress(String actualEndAddress) {
        this.actualEndAddress = actualEndAddress;
    }

    public void setActualEndLongitude(String actualEndLongitude) {
        this.actualEndLongitude = actualEndLongitude;
    }

    public void setActualEndLatitude(String actualEndLatitude) {
        this.actualEndLatitude = actualEndLatitude;
    }
}
