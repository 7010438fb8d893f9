package com.welvovio.watchface;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;

import com.google.android.gms.wearable.MessageEvent;
import com.welvovio.wearlibrary_communication.constant.MessageMeta;
import com.welvovio.wearlibrary_communication.service.WearListenerService;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

/** What Android and Google Play services do around the app in a test. */
public final class Host {

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the work of other threads shows. */
    public static void waitFor(BooleanSupplier done) {
        boolean ok = done.getAsBoolean();
        for (int i = 0; i < 500 && !ok; i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
            ok = done.getAsBoolean();
        }
        assertTrue(ok);
    }

    /** The next intent that the app started WearListenerService with to send on the path. */
    public static Intent nextRequest(String path) {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent[] found = new Intent[1];
        waitFor(() -> {
            for (Intent i; (i = app.getNextStartedService()) != null; ) {
                if (path.equals(i.getStringExtra(MessageMeta.FIELD_MESSAGEPATH))) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Starts WearListenerService with the intent, as Android does on startService. */
    public static WearListenerService run(Intent intent) {
        return Robolectric.buildService(WearListenerService.class, intent).create().startCommand(0, 1).get();
    }

    /** A message from the peer, delivered as Google Play services does. */
    public static void deliver(String path, String content) {
        Robolectric.buildService(WearListenerService.class).create().get()
                .onMessageReceived(new MessageEvent(path, content.getBytes()));
        idle();
    }

    /** Makes the local time's hour the given one, keeping the minutes. */
    public static void setLocalHour(int hour) {
        int utcHour = (int) (System.currentTimeMillis() / 3600000 % 24);
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", hour - utcHour)));
    }

    /** Checks that what is shown after the draw is the time of the draw, in the pattern. */
    public static void assertShowsNow(String pattern, Runnable draw, Supplier<String> shown) {
        String before = new SimpleDateFormat(pattern).format(new Date());
        draw.run();
        String now = shown.get();
        assertTrue(now + " is not " + before, now.equals(before)
                || now.equals(new SimpleDateFormat(pattern).format(new Date())));
    }

    public static int resourceOf(ImageView view) {
        Drawable d = view.getDrawable();
        return d == null ? 0 : shadowOf(d).getCreatedFromResId();
    }
}
