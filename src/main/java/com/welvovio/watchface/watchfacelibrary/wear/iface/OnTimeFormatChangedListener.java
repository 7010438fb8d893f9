package com.welvovio.watchface.watchfacelibrary.wear.iface;

/**
 * Notified when the 12/24-hour display format should change.
 */
public interface OnTimeFormatChangedListener {

    /**
     * Set time format on your time dependable views.
     * @param isTwelveHour true for 12-hour format, false for 24-hour format
     */
    void setTimeFormat(boolean isTwelveHour);
}
