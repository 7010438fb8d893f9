package com.welvovio.watchface;

import static com.welvovio.watchface.Host.idle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;

import com.welvovio.watchface.denim.DefaultWatchFace;
import com.welvovio.watchface.watchfacelibrary.mobile.activity.BannerwallActivity;
import com.welvovio.watchface.watchfacelibrary.wear.activity.WearSettingActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app in its host, as Android would, and writes a PNG of each screen to target/screens:
 * the watch face (interactive and ambient), the watch settings screen and the phone's launcher
 * screen. Not part of the test run: see the README for its command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w320dp-h320dp-round-mdpi")
public class StartApp {

    private static void save(Bitmap screen, String name) throws IOException {
        File file = new File("target/screens", name + ".png");
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote " + file);
    }

    private static void save(Activity activity, String name) throws IOException {
        idle();
        View root = activity.getWindow().getDecorView();
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        save(screen, name);
    }

    @Test
    public void start() throws Exception {
        // what the watch's battery reports, as Android keeps it for every app
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100));
        DefaultWatchFace face = Robolectric.buildService(DefaultWatchFace.class).create().get();
        idle();
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        save(face.getScreen(), "face-interactive");
        face.onAmbientModeChanged(true);
        save(face.getScreen(), "face-ambient");

        save(Robolectric.buildActivity(WearSettingActivity.class).setup().get(), "watch-settings");

        RuntimeEnvironment.setQualifiers("w360dp-h640dp-notround-mdpi");
        save(Robolectric.buildActivity(BannerwallActivity.class).setup().get(), "phone");
    }
}
