/*
 * Base watch-face service that draws a view supplied by a WatchFaceHandler onto the canvas and
 * passes events on to registered listeners. onLayout must run before onDraw, because it picks the
 * screen shape and creates the handler that onDraw asks for a view. Time ticks and 24-hour changes
 * go to format and time listeners. Message broadcasts caught by an inner receiver go to message
 * listeners, including a settings listener added in onCreate.
 */
package com.welvovio.watchface.watchfacelibrary.wear.service;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.os.Build;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowInsets;

import com.welvovio.watchface.watchfacelibrary.wear.handler.WatchFaceHandler;
import com.welvovio.watchface.watchfacelibrary.wear.iface.IWatchFaceService;
import com.welvovio.watchface.watchfacelibrary.wear.iface.OnMessageReceivedListener;
import com.welvovio.watchface.watchfacelibrary.wear.iface.OnTimeChangedListener;
import com.welvovio.watchface.watchfacelibrary.wear.iface.OnTimeFormatChangedListener;
import com.welvovio.watchface.watchfacelibrary.wear.listener.SettingsChangedMessageReceivedListener;
import com.welvovio.wearlibrary_communication.constant.Global;
import com.welvovio.wearlibrary_communication.constant.MessageMeta;
import com.ustwo.clockwise.WatchFace;
import com.ustwo.clockwise.WatchFaceTime;
import com.ustwo.clockwise.WatchMode;
import com.ustwo.clockwise.WatchShape;

import java.util.LinkedList;
import java.util.List;

public abstract class AbstractWatchFace extends WatchFace implements IWatchFaceService, Global, MessageMeta {

    /**
     * Created and registered in onCreate and unregistered in onDestroy; the null check there
     * covers a destroy without a prior create.
     */
    private WearMessageListener wearMessageListener;
    /**
     * Listeners in these lists are called in the order they were added; duplicates are kept and
     * called once per entry.
     */
    private final List<OnTimeChangedListener> lnrTimeChanged = new LinkedList<OnTimeChangedListener>();
    private final List<OnTimeFormatChangedListener> lnrTimeFormatChanged = new LinkedList<OnTimeFormatChangedListener>();
    private final List<OnMessageReceivedListener> lnrDataMessage = new LinkedList<OnMessageReceivedListener>();
    /**
     * Null until onLayout runs; each onLayout call replaces it with a new handler.
     */
    protected WatchFaceHandler clockfaceHandler;
    /**
     * Volatile so a write here is seen by other threads that read isDestroyed.
     */
    private volatile boolean destroyed;

    public void onCreate() {
        super.onCreate();
        wearMessageListener = new WearMessageListener();
        // Only broadcasts with the message-received action reach the receiver; the message service
        // sends them restricted to this app's package.
        registerReceiver(wearMessageListener, new IntentFilter(ACTION_MESSAGERECEIVED));
        lnrDataMessage.add(new SettingsChangedMessageReceivedListener(this));
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        if (wearMessageListener != null)
            unregisterReceiver(wearMessageListener);
        super.onDestroy();
    }

    protected void onTimeChanged(WatchFaceTime oldTime, WatchFaceTime newTime) {
        for (OnTimeFormatChangedListener timeFormatChLnr : lnrTimeFormatChanged) {
            // The 24-hour setting is read again on every tick, so a change is picked up even
            // without on24HourFormatChanged. Listeners get the inverse, so true means 12-hour
            // time, and they run before the time listeners.
            timeFormatChLnr.setTimeFormat(!DateFormat.is24HourFormat(this));
        }

        for (OnTimeChangedListener timeChLnr : lnrTimeChanged) {
            timeChLnr.onTimeChanged(oldTime, newTime);
        }
    }

    protected void onDraw(Canvas canvas) {
        /* Clear draw area */
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.MULTIPLY);

        // Both specs use EXACTLY mode, so their mode bits match and Math.max below compares only
        // the sizes.
        int iwidthMS = View.MeasureSpec.makeMeasureSpec(canvas.getWidth(), View.MeasureSpec.EXACTLY);
        int iheightMS = View.MeasureSpec.makeMeasureSpec(canvas.getHeight(), View.MeasureSpec.EXACTLY);

        // Measures as a square of the longer side: a 320 by 290 canvas gives a 320 by 320 measure
        // spec, while layout below still uses the real 320 by 290 bounds.
        iheightMS = Math.max(iheightMS, iwidthMS);
        iwidthMS = iheightMS;

        // Asks the handler for the ambient view in any mode other than interactive;
        // clockfaceHandler must already have been created by onLayout.
        View vWatchface = clockfaceHandler.getView(!getCurrentWatchMode().equals(WatchMode.INTERACTIVE));
        /* call layout needs to tell clockface the prepared dimension */
        vWatchface.measure(iwidthMS, iheightMS);
        vWatchface.layout(0, 0, canvas.getWidth(), canvas.getHeight());
        /* draw on canvas */
        canvas.save();
        // The save and restore around this draw keep any canvas state the view changes from
        // carrying into the next frame.
        vWatchface.draw(canvas);
        canvas.restore();
    }

    protected void on24HourFormatChanged(boolean is24hTimeFormat) {
        for (OnTimeFormatChangedListener timeFormatChLnr : lnrTimeFormatChanged) {
            // Same inversion as in onTimeChanged: is24hTimeFormat false reaches the listeners as
            // true.
            timeFormatChLnr.setTimeFormat(!is24hTimeFormat);
        }
    }

    protected void onWatchModeChanged(WatchMode watchMode) {
        Log.d("wService", "onWatchModeChanged happened");
    }

    @TargetApi(Build.VERSION_CODES.KITKAT_WATCH)
    protected void onLayout(WatchShape shape, Rect screenBounds, WindowInsets screenInsets) {
        Log.d("wService", "onLayout happened");
        com.welvovio.watchface.watchfacelibrary.wear.constant.WatchShape cfShape = null;

        // Maps the library's shape to this package's own WatchShape; any other shape leaves
        // cfShape null, and the handler receives null.
        if (WatchShape.CIRCLE.equals(shape)) {
            /* a round screen with a bottom inset has a flat chin */
            if (screenInsets.getSystemWindowInsetBottom() > 0) {
                cfShape = com.welvovio.watchface.watchfacelibrary.wear.constant.WatchShape.CHIN;
            } else {
                cfShape = com.welvovio.watchface.watchfacelibrary.wear.constant.WatchShape.CIRCLE;
            }
        } else if (WatchShape.SQUARE.equals(shape)) {
            cfShape = com.welvovio.watchface.watchfacelibrary.wear.constant.WatchShape.SQUARE;
        }

        // A new handler is made on every layout, replacing any earlier one.
        clockfaceHandler = new WatchFaceHandler(this, cfShape);

        super.onLayout(shape, screenBounds, screenInsets);
    }

    public void addTimeChangedListener(OnTimeChangedListener timeChangedLnr) {
        lnrTimeChanged.add(timeChangedLnr);
    }

    public void addTimeFormatChangedListener(OnTimeFormatChangedListener timeFormatChangedLnr) {
        lnrTimeFormatChanged.add(timeFormatChangedLnr);
    }

    public void addDataMessageListener(OnMessageReceivedListener dataMessageListener) {
        lnrDataMessage.add(dataMessageListener);
    }

    @Override
    public LayoutInflater getLayoutInflater() {
        return (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public boolean isInteractiveMode() {
        // Any mode other than interactive counts as not interactive here, matching the view choice
        // in onDraw.
        return getCurrentWatchMode().equals(WatchMode.INTERACTIVE);
    }

    /** True once the service is destroyed; its views' own loops then end. */
    public boolean isDestroyed() {
        return destroyed;
    }

    private class WearMessageListener extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(TAG, "WearMessageListener.onReceive# intent " + intent);
            // getStringExtra gives null for a missing extra, so listeners may receive a null path
            // or value.
            String path = intent.getStringExtra(FIELD_MESSAGEPATH);
            Log.d(TAG, "WearMessageListener.onReceive# path " + path);
            String value = intent.getStringExtra(FIELD_MESSAGECONTENT);
            Log.d(TAG, "WearMessageListener.onReceive# value " + value);
            // Every message listener sees every message; each one decides by path whether to act.
            for (OnMessageReceivedListener dataMsgListener : lnrDataMessage) {
                dataMsgListener.onMessageReceived(path, value);
            }
        }
    }


}
