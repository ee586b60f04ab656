/*
 * Wraps a list of Order objects; getWorkorderList returns the stored reference itself, which may
 * be null.
 */
package com.zaltevo.ylcapplication.order.entity;

import java.util.List;

public class OrderSummary {
    private List<Order> workorderList;

    public List<Order> getWorkorderList() {
        return workorderList;
    }

}
