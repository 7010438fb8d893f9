/*
 * Writes the current time into up to four text views, each with its own pattern. The constructor
 * collects whichever of tv_time_0 to tv_time_3 exist into a map keyed by view id. On each
 * onTimeChanged, or when the preference keyed by the TimeFormat class name changes, every view
 * gets the pattern that the resource set's TimeFormatProvider returns for its id and the 12-hour
 * flag.
 */
package com.welvovio.watchface.watchfacelibrary.wear.handler;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.welvovio.watchface.watchfacelibrary.R;
import com.welvovio.watchface.watchfacelibrary.constant.settings.TimeFormat;
import com.welvovio.watchface.watchfacelibrary.wear.constant.TimeFormatProvider;
import com.welvovio.watchface.watchfacelibrary.wear.constant.resourceset.AResourceSet;
import com.welvovio.watchface.watchfacelibrary.wear.iface.OnTimeChangedListener;
import com.welvovio.watchface.watchfacelibrary.wear.iface.OnTimeFormatChangedListener;
import com.welvovio.watchface.watchfacelibrary.wear.util.PropertiesStorage;
import com.ustwo.clockwise.WatchFaceTime;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class TimeTextViewHandler implements OnTimeChangedListener, OnTimeFormatChangedListener, SharedPreferences.OnSharedPreferenceChangeListener {
    private boolean active = true;
    private boolean twelveHourFormat = false;

    private final Map<Integer, TextView> tvTimeMap = new HashMap<>();
    /**
     * One formatter is shared by all views, and its initial pattern is replaced by applyPattern
     * before every format call.
     */
    private final SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss.SSS");

    // Components cache
    private Context context;
    private final TimeFormatProvider tfp;

    public TimeTextViewHandler(final View vWatchface, final AResourceSet resourceSet) {
        PropertiesStorage.registerListener(vWatchface.getContext(), this);
        context = vWatchface.getContext();
        lookForView(vWatchface, R.id.tv_time_0);
        lookForView(vWatchface, R.id.tv_time_1);
        lookForView(vWatchface, R.id.tv_time_2);
        lookForView(vWatchface, R.id.tv_time_3);

        // With no views found, the handler stays inactive and tfp stays null; tfp is only used
        // after the active check.
        if (tvTimeMap.isEmpty()) {
            active = false;
            tfp = null;
        } else {
            tfp = resourceSet.getTimeFormatProvider();
        }
    }

    private void lookForView(final View parentView, final int viewId) {
        final TextView tv = (TextView) parentView.findViewById(viewId);
        if (tv != null) {
            tvTimeMap.put(viewId, tv);
        }
    }

    @Override
    public void onTimeChanged(final WatchFaceTime oldTime, final WatchFaceTime curTime) {
        if (active) {
            twelveHourFormat = TimeFormat.H12.equals(PropertiesStorage.getSetting(context, TimeFormat.H24));

            for (final Map.Entry<Integer, TextView> entry : tvTimeMap.entrySet()) {
                final String format = tfp.getTimeFormat(entry.getKey(), twelveHourFormat);
                sdf.applyPattern(format);
                // Each view formats its own new Date, so views filled in one pass can differ by a
                // few milliseconds. The map's iteration order is unspecified, but no view depends
                // on another.
                entry.getValue().setText(sdf.format(new Date()));
            }
        }
    }

    @Override
    public void setTimeFormat(final boolean isTwelveHour) {
    }

    @Override
    public void onSharedPreferenceChanged(final SharedPreferences sharedPreferences, final String key) {
        if (TimeFormat.class.getName().equals(key)) {
            // Passing nulls works because onTimeChanged ignores its arguments and reads the clock
            // itself.
            onTimeChanged(null, null);
        }
    }
}
