/*
 * Stand-in for the Clockwise watch-face library's WatchFace (not served to this build), the engine
 * a face extends. It lays the face out for the screen that the host shows, ticks it (at the face's
 * rate while interactive, once a minute otherwise) and draws it onto that screen, and passes on
 * what the host reports: ambient mode, taps and the 12/24-hour setting.
 */
package com.ustwo.clockwise;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Insets;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.support.wearable.watchface.WatchFaceService;
import android.support.wearable.watchface.WatchFaceStyle;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.view.WindowInsets;

public abstract class WatchFace extends WatchFaceService {

    private static final long MINUTE = 60 * 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile WatchMode watchMode = WatchMode.INTERACTIVE;
    private WatchFaceStyle style;
    private WatchFaceTime lastTime;
    private Boolean is24Hour;
    private Bitmap screen;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            boolean now24Hour = DateFormat.is24HourFormat(WatchFace.this);
            if (is24Hour != null && is24Hour != now24Hour) {
                on24HourFormatChanged(now24Hour);
            }
            is24Hour = now24Hour;
            WatchFaceTime now = new WatchFaceTime();
            onTimeChanged(lastTime, now);
            lastTime = now;
            invalidate();
            handler.postDelayed(this, nextTick());
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        style = getWatchFaceStyle();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        Rect bounds = new Rect(0, 0, dm.widthPixels, dm.heightPixels);
        boolean round = getResources().getConfiguration().isScreenRound();
        // a round screen cut flat at the bottom reports the cut-off part (its chin) as an inset
        int chin = round ? Math.max(0, bounds.width() - bounds.height()) : 0;
        WindowInsets insets = new WindowInsets.Builder()
                .setSystemWindowInsets(Insets.of(0, 0, 0, chin)).build();
        screen = Bitmap.createBitmap(bounds.width(), bounds.height(), Bitmap.Config.ARGB_8888);
        onLayout(round ? WatchShape.CIRCLE : WatchShape.SQUARE, bounds, insets);
        handler.post(tick);
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(tick);
        super.onDestroy();
    }

    private long nextTick() {
        return watchMode == WatchMode.INTERACTIVE ? getInteractiveModeUpdateRate() : MINUTE;
    }

    protected abstract WatchFaceStyle getWatchFaceStyle();

    protected void onLayout(WatchShape shape, Rect screenBounds, WindowInsets screenInsets) {
    }

    protected long getInteractiveModeUpdateRate() {
        return MINUTE;
    }

    protected void onTimeChanged(WatchFaceTime oldTime, WatchFaceTime newTime) {
    }

    protected void onDraw(Canvas canvas) {
    }

    protected void on24HourFormatChanged(boolean is24HourFormat) {
    }

    protected void onWatchModeChanged(WatchMode watchMode) {
    }

    public void onTapCommand(int tapType, int x, int y, long eventTime) {
    }

    public WatchMode getCurrentWatchMode() {
        return watchMode;
    }

    /** Draws the face onto the screen. */
    public void invalidate() {
        onDraw(new Canvas(screen));
    }

    /** The screen that the host shows, as last drawn. */
    public Bitmap getScreen() {
        return screen;
    }

    /** Called by the host when the watch goes into or out of ambient mode. */
    public void onAmbientModeChanged(boolean inAmbientMode) {
        WatchMode mode = inAmbientMode ? WatchMode.AMBIENT : WatchMode.INTERACTIVE;
        if (mode != watchMode) {
            watchMode = mode;
            onWatchModeChanged(mode);
            invalidate();
            handler.removeCallbacks(tick);
            handler.postDelayed(tick, nextTick());
        }
    }

    /** Called by the host for a tap on the screen; it reaches the face if its style accepts it. */
    public void onTap(int tapType, int x, int y, long eventTime) {
        if (style.acceptsTapEvents) {
            onTapCommand(tapType, x, y, eventTime);
        }
    }
}
