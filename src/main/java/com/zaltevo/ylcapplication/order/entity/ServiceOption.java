package com.zaltevo.ylcapplication.order.entity;

import java.util.List;

/**
 * A top-level service with its child services, as the task form's service picker shows them.
 */
public class ServiceOption {
    private int id;
    private String name;
    private List<ServiceChildOption> childList;

    public int getId() {
        return id;
    }

    public List<ServiceChildOption> getChildList() {
        return childList;
    }

    public String getPickerViewText() {
        return name;
    }
}
