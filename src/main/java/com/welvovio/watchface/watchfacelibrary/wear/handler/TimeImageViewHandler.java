/*
 * Draws the time as four digit images: tens and units of the hour, and tens and units of the
 * minute, each image chosen by the resource set's getDigitId. The handler is active only when all
 * four image views exist in the layout. It redraws on each onTimeChanged, and whenever the shared
 * preference keyed by the TimeFormat class name changes. Each time it reads the current clock from
 * Calendar and the stored 12/24-hour setting, then splits hour and minute into digits.
 */
package com.welvovio.watchface.watchfacelibrary.wear.handler;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;

import com.welvovio.watchface.watchfacelibrary.R;
import com.welvovio.watchface.watchfacelibrary.constant.settings.TimeFormat;
import com.welvovio.watchface.watchfacelibrary.constant.settings.WatchfaceSetting;
import com.welvovio.watchface.watchfacelibrary.wear.constant.resourceset.AResourceSet;
import com.welvovio.watchface.watchfacelibrary.wear.iface.OnTimeChangedListener;
import com.welvovio.watchface.watchfacelibrary.wear.iface.OnTimeFormatChangedListener;
import com.welvovio.watchface.watchfacelibrary.wear.util.PropertiesStorage;
import com.ustwo.clockwise.WatchFaceTime;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class TimeImageViewHandler implements OnTimeChangedListener, OnTimeFormatChangedListener, SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * "hh" yields the 12-hour clock hour from 01 to 12, so midnight and noon both read as 12.
     */
    private static final SimpleDateFormat sdfHour = new SimpleDateFormat("hh");
    private AResourceSet resourceSet;
    private ImageView ivHour_x10;
    private ImageView ivHour_x1;
    private ImageView ivMinute_x10;
    private ImageView ivMinute_x1;
    private boolean active;
    private boolean twelveHourFormat = false;

    // Components cache
    private Context context;

    public TimeImageViewHandler(final View vWatchface, final AResourceSet resourceSet) {
        this.resourceSet = resourceSet;
        // The preference listener is registered even when the views are missing; an inactive
        // handler then ignores the change.
        PropertiesStorage.registerListener(vWatchface.getContext(), this);
        context = vWatchface.getContext();
        ivHour_x10 = (ImageView) vWatchface.findViewById(R.id.clockface_ivHour_x10);
        ivHour_x1 = (ImageView) vWatchface.findViewById(R.id.clockface_ivHour_x1);
        ivMinute_x10 = (ImageView) vWatchface.findViewById(R.id.clockface_ivMinute_x10);
        ivMinute_x1 = (ImageView) vWatchface.findViewById(R.id.clockface_ivMinute_x1);

        if ((ivHour_x10 != null) && (ivHour_x1 != null) && (ivMinute_x10 != null) && (ivMinute_x1 != null)) {
            active = true;

            // The images stay empty until the first onTimeChanged sets digits.
            ivHour_x10.setImageDrawable(null);
            ivHour_x1.setImageDrawable(null);
            ivMinute_x10.setImageDrawable(null);
            ivMinute_x1.setImageDrawable(null);

            twelveHourFormat = TimeFormat.H12.equals(PropertiesStorage.getSetting(vWatchface.getContext(),
                    WatchfaceSetting.TIME_FORMAT.getDefaultValue()));
        }
    }

    @Override
    public void onTimeChanged(final WatchFaceTime oldTime, final WatchFaceTime curTime) {
        if (active) {
            // The setting is reread on every call, so the value computed in the constructor only
            // lasts until the first tick.
            twelveHourFormat = TimeFormat.H12.equals(PropertiesStorage.getSetting(context, TimeFormat.H24));
            final Calendar calendar = Calendar.getInstance();
            int curHour = calendar.get(Calendar.HOUR_OF_DAY);
            if (twelveHourFormat) {
                curHour = Integer.valueOf(sdfHour.format(calendar.getTime()));
            }
            // For example, 13:07 in 12-hour mode formats as "01", giving hour digits 0 and 1 and
            // minute digits 0 and 7. In 24-hour mode, 23:45 gives 2, 3, 4 and 5.
            final int hour_x10 = curHour / 10;
            final int hour_x1 = curHour % 10;

            ivHour_x10.setImageResource(resourceSet.getDigitId(hour_x10));
            ivHour_x1.setImageResource(resourceSet.getDigitId(hour_x1));

            final int curMinute = calendar.get(Calendar.MINUTE);
            final int minute_x1 = curMinute % 10;
            final int minute_x10 = curMinute / 10;

            ivMinute_x10.setImageResource(resourceSet.getDigitId(minute_x10));
            ivMinute_x1.setImageResource(resourceSet.getDigitId(minute_x1));
        }
    }

    @Override
    public void setTimeFormat(final boolean isTwelveHour) {
    }

    @Override
    public void onSharedPreferenceChanged(final SharedPreferences sharedPreferences, final String key) {
        if (TimeFormat.class.getName().equals(key)) {
            // Passing nulls works because onTimeChanged reads the clock itself and never uses its
            // arguments.
            onTimeChanged(null, null);
        }
    }
}
