/*
 * Callback receiving the previous and new watch face time.
 */
package com.welvovio.watchface.watchfacelibrary.wear.iface;

import com.ustwo.clockwise.WatchFaceTime;

public interface OnTimeChangedListener {

    void onTimeChanged(WatchFaceTime oldTime, WatchFaceTime newTime);

}
