/*
 * Carries service statistics as read-only values: counts and a team workday pair as numbers, and
 * the shortest, longest and average times and a top service name as strings. Only getters exist,
 * so the class offers no method to change a field.
 */
package com.zaltevo.ylcapplication.entity;

/**
 * 服务统计
 */
public class ServiceStatistics {

    private int totalCount;
    private int lateTotalCount;
    private int delayTotalCount;
    private int lateCount;
    private int delayCount;
    private int earlyCount;
    /**
     * reqTeamWorkDay is a double while actTeamWorkDay is an int, so only the first can hold a
     * fractional value such as 2.5.
     */
    private double reqTeamWorkDay;
    private int actTeamWorkDay;
    private String mostShortTime;
    private String mostLongTime;
    private String averageTime;
    private String topServiceName;

    public String getTopServiceName() {
        return topServiceName;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getLateTotalCount() {
        return lateTotalCount;
    }

    public int getDelayTotalCount() {
        return delayTotalCount;
    }

    public int getLateCount() {
        return lateCount;
    }

    public int getDelayCount() {
        return delayCount;
    }

    public int getEarlyCount() {
        return earlyCount;
    }

    public double getReqTeamWorkDay() {
        return reqTeamWorkDay;
    }

    public int getActTeamWorkDay() {
        return actTeamWorkDay;
    }

    public String getMostShortTime() {
        return mostShortTime;
    }

    public String getMostLongTime() {
        return mostLongTime;
    }

    public String getAverageTime() {
        return averageTime;
    }
}
