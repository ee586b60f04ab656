package com.zaltevo.ylcapplication.util;

import org.junit.Test;

import java.util.Calendar;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The date rules the forms rest on (start before end, month ranges, stamps). */
public class TimeUtilTest {

    @Test
    public void dayRangeAllowsTheSameDayMonthRangeDoesNot() {
        assertTrue(TimeUtil.compareDay("2017-05-05", "2017-05-05"));
        assertFalse(TimeUtil.compareDay("2017-05-06", "2017-05-05"));
        assertFalse(TimeUtil.compareDay("", "2017-05-05"));
        assertFalse(TimeUtil.compareMonth("2017-05", "2017-05"));
        assertTrue(TimeUtil.compareMonth("2016-12", "2017-01"));
        assertTrue(TimeUtil.compareTime("2017-05-05 11:11:59", "2017-05-05 11:11"));
    }

    @Test
    public void monthChangeRollsTheYear() {
        Calendar may = Calendar.getInstance();
        may.set(2017, Calendar.MAY, 5);
        assertEquals("2016-12", TimeUtil.monthChange(may.getTime(), -5));
    }

    @Test
    public void stampsRoundTripAndFailuresShowNothing() {
        long stamp = TimeUtil.minToTimeStamp("2017-05-05 11:11");
        assertEquals("2017-05-05 11:11", TimeUtil.formatTimeMinute(stamp));
        assertEquals("2017-05-05", TimeUtil.formatDay(stamp));
        assertEquals(0, TimeUtil.minToTimeStamp("05/05/2017"));
        assertEquals("", TimeUtil.formatDay(0));
    }

    @Test
    public void dayCountsSpanADaylightSavingChange() {
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
        try {
            // the clocks go forward on 2026-03-29, so the three days hold 71 hours
            assertEquals("3.0", ViewUtil.countDays("2026-03-28", "2026-03-30"));
            assertEquals(3.0, ViewUtil.countDaysNum("2026-03-28", "2026-03-30"), 0);
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
