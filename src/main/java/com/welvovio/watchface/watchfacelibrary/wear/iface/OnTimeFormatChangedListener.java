package com.welvovio.watchface.watchfacelibrary.wear.iface;

/**
 * Notified when the 12/24-hour display format should change.
 */
public interface OnTimeFormatChangedListener {

    /**
     * Set time format on your time dependable views.
     * @param a24 true for 24-hour format, false otherwise
     */
    void setTimeFormat(boolean a24);
}
