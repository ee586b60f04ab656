package com.zaltevo.ylcapplication.office.entity;

/**
 * Time-off-in-lieu by days as the server recomputes it from the chosen dates.
 */
public class TunOffDayVerify {

    private String startDate;
    private String endDate;
    private String totalDate;

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getTotalDate() {
        return totalDate;
    }

}
