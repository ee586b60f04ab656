/*
 * Holds the values recorded when a visit starts, all as strings: the visit id, reach address with
 * its coordinates, a file path, the customer department and the visit address coordinates. Id, the
 * reach fields and the file path have getters and setters, while visitDepartment and the visit
 * address coordinates can only be set.
 */
package com.zaltevo.ylcapplication.entity;

/**
 * 访问->开始
 */

public class RequestVisitStart {

    private String id;
    private String reachAddress;
    private String reachAddressLongitude;
    private String reachAddressLatitude;
    private String filePath;

    /**
     * Appears above its field's declaration, which Java allows because method bodies may use
     * fields declared later in the class.
     */
    public void setVisitDepartment(String visitDepartment) {
        this.visitDepartment = visitDepartment;
    }

    private String visitDepartment;   // 客户部门
    private String visitAddressLongitude;
    private String visitAddressLatitude;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getReachAddress() {
        return reachAddress;
    }

    public void setReachAddress(String reachAddress) {
        this.reachAddress = reachAddress;
    }

    public String getReachAddressLongitude() {
        return reachAddressLongitude;
    }

    public void setReachAddressLongitude(String reachAddressLongitude) {
        this.reachAddressLongitude = reachAddressLongitude;
    }

    public String getReachAddressLatitude() {
        return reachAddressLatitude;
    }

    public void setReachAddressLatitude(String reachAddressLatitude) {
        this.reachAddressLatitude = reachAddressLatitude;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /**
     * Only setters exist for the visit address coordinates; they are stored as given, including
     * null.
     */
    public void setVisitAddressLongitude(String visitAddressLongitude) {
        this.visitAddressLongitude = visitAddressLongitude;
    }

    public void setVisitAddressLatitude(String visitAddressLatitude) {
        this.visitAddressLatitude = visitAddressLatitude;
    }
}
