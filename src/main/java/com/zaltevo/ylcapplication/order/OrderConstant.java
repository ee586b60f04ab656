/*
 * Shared int codes for task list status, task role and team order type, plus fixed string key
 * names, all as static constants.
 */
package com.zaltevo.ylcapplication.order;

/**
 * Codes in different groups reuse the same numbers, e.g. LIST_TO_CONFIRM, IDENTITY_LEADER and
 * MY_ORDER are all 1, so a value only has meaning together with the group it was taken from.
 */
public class OrderConstant {
    //任务状态
    /**
     * 待确认
     */
    public static final int LIST_TO_CONFIRM = 1;
    /**
     * 待完成
     */
    public static final int LIST_TO_FINISH = 2;
    /**
     * 已完成
     */
    public static final int LIST_FINISHED = 3;
    /**
     * 已拒绝
     */
    public static final int LIST_DENIED = 4;
    /**
     * 正在执行的任务
     */
    public static final int LIST_EXECUTE = 5;
    //任务身份
    /**
     * 队长
     */
    public static final int IDENTITY_LEADER = 1;
    /**
     * 组员
     */
    public static final int IDENTITY_SERVICE = 2;
    /**
     * 派工人
     */
    public static final int IDENTITY_ASSIGN = 3;

    //团队任务单类型
    /**
     * 我的任务单
     */
    public static final int MY_ORDER = 1;
    /**
     * 派工单
     */
    public static final int SEND_ORDER = 2;

    /**
     * Each key's value is its constant name written in camelCase; changing a value changes it for
     * every place that uses the constant.
     */
    public static final String TYPE = "type";
    public static final String MANAGER_PERCENT = "managerPercent";
    public static final String MANAGER_PRICE = "managerPrice";
    public static final String ORDER_TYPE = "orderType";
    public static final String STATUS = "status";
    public static final String SP_SERVICE_ID = "spServiceId";
    public static final String ASSIGN_ID = "assignId";
    public static final String CHANGE = "change";
    public static final String TOTAL_PRICE = "totalPrice";
    public static final String END_DATE = "endDate";
    public static final String EMPLOYEE_ID = "employeeId";
    public static final String ORGAN = "organ";
    public static final String POSITION = "position";
    public static final String NAME = "name";
    public static final String PHONE = "phone";
    public static final String TEAM_WORK_ORDER_ID = "teamWorkOrderId";
    public static final String START_DATE = "startDate";
    public static final String DATA = "data";
    public static final String AVATAR = "avatar";
    public static final String ID = "id";
    public static final String DIRECT = "direct";
}
