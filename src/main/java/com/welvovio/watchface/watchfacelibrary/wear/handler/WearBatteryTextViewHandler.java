/*
 * Shows the watch's own battery percentage as text. A periodic task run through the base class
 * reads the latest battery broadcast and posts a text update to the main thread. There, level over
 * scale times 100 is formatted with the resource set's format string. The handler is active only
 * when tv_wear_battery exists.
 */
package com.welvovio.watchface.watchfacelibrary.wear.handler;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.welvovio.watchface.watchfacelibrary.R;
import com.welvovio.watchface.watchfacelibrary.wear.constant.resourceset.AResourceSet;

import java.util.TimerTask;

public class WearBatteryTextViewHandler extends AbstractPeriodicalHandler {
    private static final int PERIOD = 300000;

    public WearBatteryTextViewHandler(final View watchFaceView, final AResourceSet resourceSet) {
        super(new RequestBatteryTask(watchFaceView.getContext(),
                        (TextView) watchFaceView.findViewById(R.id.tv_wear_battery),
                        resourceSet.getWearBatteryValueStringFormat()),
                PERIOD);
        if (watchFaceView.findViewById(R.id.tv_wear_battery) != null) {
            active = true;
        }
    }

    private static class RequestBatteryTask extends TimerTask {
        private final Context context;
        private final TextView tvBattery;
        private final String valueFormat;

        public RequestBatteryTask(final Context context, final TextView tvBattery, final String valueFormat) {
            this.context = context;
            this.tvBattery = tvBattery;
            this.valueFormat = valueFormat;
        }

        @Override
        public void run() {
            // Passing a null receiver returns the current sticky battery intent without
            // registering anything.
            final Intent batteryIntent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

            final int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            final int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            try {
                // The try covers only the posting; the percentage and formatting run later inside
                // the posted Runnable on the main thread. With the format "%.1f%%", level 1 and
                // scale 3 show "33.3%".
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        tvBattery.setText(String.format(valueFormat, level / (float) scale * 100));
                    }
                });

            } catch (final Exception e) {
                e.printStackTrace();
            }
        }
    }

}
