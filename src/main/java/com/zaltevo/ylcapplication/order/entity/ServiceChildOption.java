package com.zaltevo.ylcapplication.order.entity;

/**
 * A service under a top-level service option (team/taskdecomposition/serviceSelect).
 */
public class ServiceChildOption {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getPickerViewText() {
        return name;
    }
}
