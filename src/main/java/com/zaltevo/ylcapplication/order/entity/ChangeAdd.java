/*
 * Carries a request to move a work order to a new address: the order id, the new address text, two
 * latitude and longitude pairs kept as strings, and a list of plans. It has setters and no
 * getters, so code here can fill an instance but cannot read it back.
 */
package com.zaltevo.ylcapplication.order.entity;

import java.util.List;

public class ChangeAdd {
    private int workOrderId;
    private String changeAddress;
    private String changeLongitude;
    private String changeLatitude;
    private String serverLongitude;
    private String serverLatitude;
    /**
     * The setter stores the given list reference, so later changes to that list are seen through
     * this field.
     */
    private List<SubmitOrderPlan> planList;

    public void setWorkOrderId(int workOrderId) {
        this.workOrderId = workOrderId;
    }

    public void setChangeAddress(String changeAddress) {
        this.changeAddress = changeAddress;
    }

    public void setChangeLongitude(String changeLongitude) {
        this.changeLongitude = changeLongitude;
    }

    public void setChangeLatitude(String changeLatitude) {
        this.changeLatitude = changeLatitude;
    }

    public void setServerLongitude(String serverLongitude) {
        this.serverLongitude = serverLongitude;
    }

    public void setServerLatitude(String serverLatitude) {
        this.serverLatitude = serverLatitude;
    }

    public void setPlanList(List<SubmitOrderPlan> planList) {
        this.planList = planList;
    }
}
