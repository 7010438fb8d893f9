/*
 * Sets a battery icon from the watch's own battery level. A periodic task run through the base
 * class reads the latest battery broadcast and turns level and scale into a percentage. It then
 * asks the resource set's BatteryIconProvider for an icon and posts the change to the main thread.
 * The handler is active only when both the image view and the provider exist.
 */
package com.welvovio.watchface.watchfacelibrary.wear.handler;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.welvovio.watchface.watchfacelibrary.R;
import com.welvovio.watchface.watchfacelibrary.wear.constant.BatteryIconProvider;
import com.welvovio.watchface.watchfacelibrary.wear.constant.resourceset.AResourceSet;

import java.util.TimerTask;

public class WearBatteryImageViewHandler extends AbstractPeriodicalHandler {
    private static final int PERIOD = 300000;

    public WearBatteryImageViewHandler(final View watchFaceView, final AResourceSet resourceSet) {
        // The view and provider are looked up here for the task and again below for the active
        // check; the task receives them even when they are null.
        super(new RequestBatteryTask(watchFaceView.getContext(),
                        (ImageView) watchFaceView.findViewById(R.id.iv_wear_battery),
                        resourceSet.getWearBatteryIconProvider()),
                PERIOD);
        if ((watchFaceView.findViewById(R.id.iv_wear_battery) != null) && (resourceSet.getWearBatteryIconProvider() != null)) {
            active = true;
        }
    }

    private static class RequestBatteryTask extends TimerTask {
        private final Context context;
        private final ImageView ivBattery;
        private final BatteryIconProvider batteryIp;

        public RequestBatteryTask(final Context context, final ImageView ivBattery, final BatteryIconProvider batteryIp) {
            this.context = context;
            this.ivBattery = ivBattery;
            this.batteryIp = batteryIp;
        }

        @Override
        public void run() {
            // A null receiver makes registerReceiver return the current sticky battery intent
            // without registering anything.
            final Intent batteryIntent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

            final int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            final int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

            // With level 3 and scale 4 this gives 75.0. If neither extra is present, both default
            // to -1 and the result is 100.0.
            final float percent = level / (float) scale * 100;
            try {
                final String value = String.valueOf(percent);
                // The provider receives the percent as text, such as "45.0". A result of NO_IMAGE
                // means no icon, and the view keeps its current image.
                final int iconId = batteryIp.getBatteryrIcon(value);

                if (iconId != BatteryIconProvider.NO_IMAGE) {
                    // The timer runs off the main thread, so the icon is set on the main looper.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            ivBattery.setImageResource(iconId);
                        }
                    });
                }
            } catch (final Exception e) {
                e.printStackTrace();
            }
        }
    }
}
