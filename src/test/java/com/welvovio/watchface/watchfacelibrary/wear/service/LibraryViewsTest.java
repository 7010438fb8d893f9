/*
 * Exercises library views inside a running DefaultWatchFace. Taps on the face's time view switch
 * pairs of containers in the interactive and ambient views together. AnimatedImageView pans a crop
 * of its picture only while the face is interactive and stops once the face is destroyed.
 * CustomizedTextView loads the font named in its fontName attribute and falls back to the standard
 * typeface. Frames are read after moving main looper time by one update period of the scroll task.
 */
package com.welvovio.watchface.watchfacelibrary.wear.service;

import static com.welvovio.watchface.Host.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.wearable.watchface.WatchFaceService;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvovio.watchface.denim.DefaultWatchFace;
import com.welvovio.watchface.watchfacelibrary.R;
import com.welvovio.watchface.watchfacelibrary.view.AnimatedImageView;
import com.welvovio.watchface.watchfacelibrary.view.CustomizedTextView;
import com.welvovio.watchface.watchfacelibrary.view.task.SrcollHorizontallyTask;
import com.welvovio.watchface.watchfacelibrary.wear.handler.TapHandler;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h320dp-round-mdpi")
public class LibraryViewsTest {

    private DefaultWatchFace face;

    @Before
    public void startFace() {
        face = WatchFaceTest.start(DefaultWatchFace.class);
    }

    /** Adds two switchable containers to the face's view, as a face's layout would hold them. */
    private View[] addContainers(boolean ambient) {
        // The flag picks the face's ambient view when true and its interactive view when false.
        ViewGroup parent = (ViewGroup) face.clockfaceHandler.getView(ambient);
        // Plain views carrying the two container ids, added after the face's layout is built.
        View[] containers = {new View(face), new View(face)};
        containers[0].setId(R.id.vs_container_0);
        containers[1].setId(R.id.vs_container_1);
        parent.addView(containers[0]);
        parent.addView(containers[1]);
        return containers;
    }

    @Test
    public void tapOnTheButtonSwitchesContainersOfBothViews() {
        View[] interactive = addContainers(false);
        View[] ambient = addContainers(true);
        // The time view serves as the button: taps inside its hit rectangle switch the containers.
        TapHandler tapHandler = new TapHandler(face, face.clockfaceHandler, R.id.tv_time_0);
        Rect button = new Rect();
        face.clockfaceHandler.getView(false).findViewById(R.id.tv_time_0).getHitRect(button);
        // Before any tap the first container shows; the second is hidden but keeps its place.
        assertEquals(View.VISIBLE, interactive[0].getVisibility());
        assertEquals(View.INVISIBLE, interactive[1].getVisibility());

        // One pixel left of the button lies outside its hit rectangle, so nothing switches.
        tapHandler.onTapCommand(WatchFaceService.TAP_TYPE_TAP, button.left - 1, button.centerY(), 0);
        assertEquals(View.VISIBLE, interactive[0].getVisibility());

        // Two taps on the centre, first to container 1 and then wrapping back to 0, each time in
        // both views at once.
        for (int expected : new int[] {1, 0}) {
            tapHandler.onTapCommand(WatchFaceService.TAP_TYPE_TAP, button.centerX(), button.centerY(), 0);
            for (View[] views : new View[][] {interactive, ambient}) {
                assertEquals(View.VISIBLE, views[expected].getVisibility());
                assertEquals(View.INVISIBLE, views[1 - expected].getVisibility());
            }
        }
    }

    private static Bitmap nextFrame(AnimatedImageView view) {
        // Moves main looper time on by one update period so a step of the scroll task can run,
        // then returns the bitmap now shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SrcollHorizontallyTask.UPDATE_RATE));
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    @Test
    public void animatedImagePansOnlyWhileInteractive() {
        AnimatedImageView view = new AnimatedImageView(face);
        view.setImageResource(R.drawable.wallpaper_denim);
        // A 32 by 64 layout fixes the width that every crop must match.
        view.layout(0, 0, 32, 64);
        Bitmap[] frame = {nextFrame(view)};
        // each frame is a new crop of the picture, as wide as the view
        for (int i = 0; i < 2; i++) {
            // Identity comparison means any newly made bitmap counts as a new frame; waitFor
            // sleeps and idles until one 32 pixels wide shows, twice in a row.
            waitFor(() -> nextFrame(view) != frame[0] && nextFrame(view).getWidth() == 32);
            frame[0] = nextFrame(view);
        }

        face.onAmbientModeChanged(true);
        // In ambient mode the same bitmap object must still be shown after three update periods of
        // sleep.
        waitFor(() -> {
            Bitmap before = nextFrame(view);
            try {
                Thread.sleep(3 * SrcollHorizontallyTask.UPDATE_RATE);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            return nextFrame(view) == before;
        });
    }

    @Test
    public void animatedImageStopsWithTheFace() throws InterruptedException {
        AnimatedImageView view = new AnimatedImageView(face);
        view.setImageResource(R.drawable.wallpaper_denim);
        view.layout(0, 0, 32, 64);
        Drawable shown = view.getDrawable();
        // After onDestroy, the drawable from the layout must still be shown after three update
        // periods and another looper step.
        face.onDestroy();
        Thread.sleep(3 * SrcollHorizontallyTask.UPDATE_RATE);
        nextFrame(view);
        assertSame(shown, view.getDrawable());
    }

    @Test
    public void customizedTextViewTakesTheFontNamedInItsLayout() {
        // A plain TextView's typeface is the standard one to compare with.
        Typeface standard = new TextView(face).getTypeface();
        CustomizedTextView view = new CustomizedTextView(face, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.fontName, "fonts/DejaVuSansMono-Oblique.ttf").build());
        assertNotEquals(standard, view.getTypeface());

        // A path that names no font asset must leave the standard typeface in place.
        CustomizedTextView missing = new CustomizedTextView(face, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.fontName, "fonts/none.ttf").build());
        assertEquals(standard, missing.getTypeface());
    }
}
