/*
 * Integer codes for the three leave-cancellation types: leave, tune-off by day and tune-off by
 * hour.
 */
package com.zaltevo.ylcapplication.office;

public class OfficeConstant {

    /**
     * 销假类型：请假、按天调休、按小时调休
     */
    public static final int SICK_LEAVE_LEAVE = 1;
    public static final int SICK_LEAVE_TUNE_OFF_DAY = 2;
    public static final int SICK_LEAVE_TUNE_OFF_HOUR = 3;

}
