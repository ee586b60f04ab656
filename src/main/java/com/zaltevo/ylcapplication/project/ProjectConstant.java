/*
 * Holds the integer codes for project states and the code-table type name used for purchase
 * cycles.
 */
package com.zaltevo.ylcapplication.project;

public class ProjectConstant {

    /**
     * 项目状态
     */
    public static final int TRACKING = 0; //跟踪中
    public static final int WIN_BID = 1;  //中标
    public static final int LOSE_BID = 2; //未中标
    public static final int TEMINATE = 3; //项目终止
    /**
     * Two numbering schemes overlap from 3 to 5: each of these values is shared by a bid-result
     * constant and an approval-stage constant, so a comparison on the number alone cannot tell
     * them apart.
     */
    public static final int PROJECT_TO_PROJECT = 3; //项目立项
    public static final int PROJECT_APPROVAL_PENDING = 4;// 项目立项审批中
    public static final int DISCARD_BID = 4; //废标
    public static final int PROJECT_ESTABLISHED = 5; //项目审批通过
    public static final int FAILURE_BID = 5; //流标
    public static final int PROJECT_COMPLETED = 6; //项目完结

    //采购周期码表的类型
    public static final String PURCHASE_CYCLE_STATE = "purchaseCycleState";
}
