/*
 * Read-only holder for performance figures around orders. It carries per-service order value rows,
 * a manager value and a team value list of ServiceVal, four OrderDetail lists, a view flag and a
 * salary. Only getters exist, so no method here assigns a value, and a list that was never filled
 * returns null rather than an empty list.
 */
package com.zaltevo.ylcapplication.entity;

import com.zaltevo.ylcapplication.order.entity.OrderDetail;

import java.util.ArrayList;

public class PerfOrder {
    private ArrayList<OrderValListBean> orderValList;
    private ServiceVal manageVal;
    private ArrayList<ServiceVal> teamValList;
    /**
     * stopNum, receiveNum, finishNum and refuseNum hold lists of OrderDetail, not numbers; callers
     * get a count from size() after checking for null.
     */
    private ArrayList<OrderDetail> stopNum;
    private ArrayList<OrderDetail> receiveNum;
    private ArrayList<OrderDetail> finishNum;
    private ArrayList<OrderDetail> refuseNum;
    private int isView;
    /**
     * userSalary is a double, so sums or comparisons of it carry binary floating-point rounding.
     */
    private double userSalary;

    public ServiceVal getManageVal() {
        return manageVal;
    }

    public double getUserSalary() {
        return userSalary;
    }

    public int getIsView() {
        return isView;
    }

    public ArrayList<OrderDetail> getRefuseNum() {
        return refuseNum;
    }

    public ArrayList<OrderValListBean> getOrderValList() {
        return orderValList;
    }

    public ArrayList<OrderDetail> getStopNum() {
        return stopNum;
    }

    public ArrayList<OrderDetail> getReceiveNum() {
        return receiveNum;
    }

    public ArrayList<OrderDetail> getFinishNum() {
        return finishNum;
    }

    public ArrayList<ServiceVal> getTeamValList() {
        return teamValList;
    }

    /**
     * Static nested, so rows exist without an enclosing PerfOrder; price and totalCount are
     * separate ints, and no total value is computed here.
     */
    public static class OrderValListBean {
        /**
         * price : 900
         * serviceName : 公用家电
         * topServiceId : 1
         * totalCount : 1
         */

        private int price;
        private String serviceName;
        private int topServiceId;
        private int totalCount;

        public int getPrice() {
            return price;
        }

        public int getTopServiceId() {
            return topServiceId;
        }

        public String getServiceName() {
            return serviceName;
        }

        public int getTotalCount() {
            return totalCount;
        }
    }
}
