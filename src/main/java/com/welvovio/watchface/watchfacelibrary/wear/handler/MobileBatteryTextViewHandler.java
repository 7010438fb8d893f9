/*
 * Shows the phone's battery level in an optional text view. A periodic task handed to the base
 * class asks the listener service to send a message on the battery path. The text changes only
 * when onMessageReceived gets a battery-path message; its value is parsed as a float and formatted
 * with the resource set's string. The task holds just a Context, while the view and format stay in
 * the outer handler.
 */
package com.welvovio.watchface.watchfacelibrary.wear.handler;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.welvovio.watchface.watchfacelibrary.R;
import com.welvovio.watchface.watchfacelibrary.wear.constant.resourceset.AResourceSet;
import com.welvovio.watchface.watchfacelibrary.wear.iface.OnMessageReceivedListener;
import com.welvovio.wearlibrary_communication.constant.Global;
import com.welvovio.wearlibrary_communication.constant.MessageMeta;
import com.welvovio.wearlibrary_communication.constant.Path;
import com.welvovio.wearlibrary_communication.service.WearListenerService;

import java.util.TimerTask;

public class MobileBatteryTextViewHandler extends AbstractPeriodicalHandler implements OnMessageReceivedListener, Global, MessageMeta {
    private static final int PERIOD = 300000;

    private TextView tvBattery;
    private String valueFormat;

    public MobileBatteryTextViewHandler(final View watchFaceView, final AResourceSet resourceSet) {
        // The task is created in the super call, before init has looked up the view, and it takes
        // only the context.
        super(new RequestBatteryTask(watchFaceView.getContext()), PERIOD);

        init(watchFaceView, resourceSet);
    }

    protected void init(final View watchFaceView, final AResourceSet resourceSet) {
        tvBattery = (TextView) watchFaceView.findViewById(R.id.tv_battery);
        if (tvBattery != null) {
            // Only a layout containing tv_battery makes the handler active.
            active = true;
        }

        valueFormat = resourceSet.getMobileBatteryValueStringFormat();
    }

    @Override
    public void onMessageReceived(final String path, final String value) {
        // Only messages on the battery path are shown. While inactive (init found no view of its
        // own), every message is dropped.
        if (active && (Path.BATTERY.equals(path))) {
            try {
                setBatteryValue(value);
            } catch (final Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected void setBatteryValue(final String value) {
        // Float.valueOf throws on null or non-numeric text, and onMessageReceived catches it. With
        // a format such as "%.0f%%", a value of "87.5" shows as "88%".
        tvBattery.setText(String.format(valueFormat, Float.valueOf(value)));
    }

    private static class RequestBatteryTask extends TimerTask {
        private final Context context;

        RequestBatteryTask(final Context context) {
            this.context = context;
        }

        @Override
        public void run() {
            final Intent intentSendBattery = new Intent(context, WearListenerService.class);
            intentSendBattery.setAction(ACTION_SENDMESSAGE);
            intentSendBattery.putExtra(FIELD_MESSAGEPATH, Path.BATTERY);
            // Only a request is sent here; nothing in this task waits for a reply.
            context.startService(intentSendBattery);
        }
    }
}
