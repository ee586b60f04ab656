package com.zaltevo.ylcapplication.order.entity;

import java.util.List;

/**
 * Request body of a plan change: the planned steps and the kind of change.
 */
public class ChangeOrderPlan {
    private List<SubmitOrderPlan> planList;
    private int type;

    public void setPlanList(List<SubmitOrderPlan> planList) {
        this.planList = planList;
    }

    public void setType(int type) {
        this.type = type;
    }
}
