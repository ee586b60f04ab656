/*
 * Read-only pair of lists, OrderDetail rows in orderList and TeamOrder rows in teamEvaluate,
 * returned exactly as stored and null if never assigned.
 */
package com.zaltevo.ylcapplication.entity;

import com.zaltevo.ylcapplication.order.entity.OrderDetail;
import com.zaltevo.ylcapplication.order.entity.TeamOrder;

import java.util.List;

public class PerfOrderEvaluate {
    private List<OrderDetail> orderList;
    private List<TeamOrder> teamEvaluate;

    public List<OrderDetail> getOrderList() {
        return orderList;
    }

    public List<TeamOrder> getTeamEvaluate() {
        return teamEvaluate;
    }
}
