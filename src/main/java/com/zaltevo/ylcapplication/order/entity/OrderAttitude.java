package com.zaltevo.ylcapplication.order.entity;

/**
 * Punctuality counts of one person's work orders (performance/queryOrderAttitude).
 */
public class OrderAttitude {
    private int lateNum;
    private int lateTotalNum;
    private int normalNum;
    private int delayNum;
    private int finishNum;

    public int getLateNum() {
        return lateNum;
    }

    public int getLateTotalNum() {
        return lateTotalNum;
    }

    public int getNormalNum() {
        return normalNum;
    }

    public int getDelayNum() {
        return delayNum;
    }

    public int getFinishNum() {
        return finishNum;
    }
}
