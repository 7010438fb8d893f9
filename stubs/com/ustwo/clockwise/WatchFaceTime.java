/*
 * Stand-in for the Clockwise watch-face library's WatchFaceTime (not served to this build): the
 * time of one tick of the face.
 */
package com.ustwo.clockwise;

import java.util.Calendar;

public class WatchFaceTime {
    public int year;
    public int month;
    public int monthDay;
    /** 0 to 23 */
    public int hour;

    /** The time now. */
    public WatchFaceTime() {
        Calendar now = Calendar.getInstance();
        year = now.get(Calendar.YEAR);
        month = now.get(Calendar.MONTH);
        monthDay = now.get(Calendar.DAY_OF_MONTH);
        hour = now.get(Calendar.HOUR_OF_DAY);
    }

    public boolean hasDateChanged(WatchFaceTime other) {
        return year != other.year || month != other.month || monthDay != other.monthDay;
    }
}
