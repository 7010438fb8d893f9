/*
 * Robolectric tests that start DefaultWatchFace, or a subclass, as a service on a simulated watch
 * screen and read back what its views show. start builds each face, and digits and text then read
 * the interactive view or, at times, the ambient one. Time and date cases pass Host.assertShowsNow
 * a date pattern, a step that starts or changes the face, and a reader of the shown value.
 */
package com.welvovio.watchface.watchfacelibrary.wear.service;

import static com.welvovio.watchface.Host.assertShowsNow;
import static com.welvovio.watchface.Host.idle;
import static com.welvovio.watchface.Host.resourceOf;
import static com.welvovio.watchface.Host.setLocalHour;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ustwo.clockwise.WatchFaceTime;
import com.welvovio.watchface.denim.DefaultWatchFace;
import com.welvovio.watchface.denim.constant.digitImages.ResourceSetDefault;
import com.welvovio.watchface.watchfacelibrary.R;
import com.welvovio.watchface.watchfacelibrary.constant.settings.TimeFormat;
import com.welvovio.watchface.watchfacelibrary.wear.constant.DateFormatProvider;
import com.welvovio.watchface.watchfacelibrary.wear.constant.resourceset.AResourceSet;
import com.welvovio.watchface.watchfacelibrary.wear.handler.AmPmImageViewHandler;
import com.welvovio.watchface.watchfacelibrary.wear.handler.DateTextViewHandler;
import com.welvovio.watchface.watchfacelibrary.wear.util.PropertiesStorage;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSettings;

/**
 * At mdpi one dp is one pixel, so the stub WatchFace lays faces out on a round 320x320 pixel
 * screen with no chin.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h320dp-round-mdpi")
public class WatchFaceTest {

    private DefaultWatchFace face;

    /**
     * create() runs onCreate, which in the stub WatchFace lays the face out and posts its first
     * tick to the main looper instead of running it; idle() follows before the face is returned.
     */
    static <T extends AbstractWatchFace> T start(Class<T> faceClass) {
        T face = Robolectric.buildService(faceClass).create().get();
        idle();
        return face;
    }

    private View view() {
        return face.clockfaceHandler.getView(false);
    }

    /**
     * Maps digit images back to digits: each view's drawable resource is compared with the
     * resource set's image for 0 to 9, and every match is appended. Views showing the images for 1
     * and 7 give "17", and a view showing no digit adds nothing.
     */
    private String digits(View v, int... ids) {
        StringBuilder sb = new StringBuilder();
        AResourceSet rs = face.getDefaultResourceSet();
        for (int id : ids) {
            int res = resourceOf((ImageView) v.findViewById(id));
            for (int d = 0; d < 10; d++) {
                if (rs.getDigitId(d) == res) sb.append(d);
            }
        }
        return sb.toString();
    }

    private String text(int id) {
        return ((TextView) view().findViewById(id)).getText().toString();
    }

    /**
     * TimeZone.setDefault(null) falls back to the system's zone; the locale goes back to US
     * because dayGoesFirstWhereTheLocaleSaysSo sets it to Germany.
     */
    @After
    public void restoreClockAndLocale() {
        TimeZone.setDefault(null);
        Locale.setDefault(Locale.US);
    }

    /**
     * NATIVE mode makes Robolectric paint real pixels, so getPixel reads what onDraw drew.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void faceStartsAndDrawsTheViewOfItsMode() {
        face = start(DefaultWatchFace.class);
        assertEquals(Color.parseColor("#1F3A5F"), face.getScreen().getPixel(5, 5));
        assertEquals(320, view().getWidth());
        // The ambient view has zero width while the face is interactive; 320 is the screen's width
        // in pixels.
        assertEquals(0, face.clockfaceHandler.getView(true).getWidth());

        // The stub switches the mode and redraws at once, so the pixel is checked without idling.
        face.onAmbientModeChanged(true);
        assertEquals(Color.BLACK, face.getScreen().getPixel(5, 5));
        assertEquals(320, face.clockfaceHandler.getView(true).getWidth());
    }

    /** Shows each screen's layout under another id, so that the one chosen can be told. */
    public static class ShapeFace extends DefaultWatchFace {
        @Override
        public AResourceSet getDefaultResourceSet() {
            return new ResourceSetDefault() {
                @Override
                public int getLayoutSquare() {
                    // The chosen layout is told by its ids: screenShapeChoosesTheLayout expects
                    // this square layout to hold only tv_settingLabel_listItem_settings, and the
                    // chin one only clockface_ivHour_x10.
                    return R.layout.listitem_wear_settings;
                }

                @Override
                public int getLayoutChin() {
                    return R.layout.rect_clockface_ambient;
                }
            };
        }
    }

    @Test
    public void screenShapeChoosesTheLayout() {
        // The stub WatchFace gives a round screen a chin inset of width minus height: 320 - 290 =
        // 30 pixels on the second screen and none on the first. The third is not round, so it is
        // laid out as square. Each found entry marks which of ids the chosen layout holds.
        String[] screens = {"w320dp-h320dp-round", "w320dp-h290dp-round", "w280dp-h280dp-notround"};
        String[] found = {"110", "010", "001"};
        int[] ids = {R.id.tv_time_0, R.id.clockface_ivHour_x10, R.id.tv_settingLabel_listItem_settings};
        for (int i = 0; i < screens.length; i++) {
            RuntimeEnvironment.setQualifiers(screens[i]);
            View v = start(ShapeFace.class).clockfaceHandler.getView(false);
            StringBuilder sb = new StringBuilder();
            for (int id : ids) {
                sb.append(v.findViewById(id) == null ? 0 : 1);
            }
            assertEquals(screens[i], found[i], sb.toString());
        }
    }

    @Test
    public void timeDigitsFollowTheStoredTimeFormat() {
        // At hour 17 the 24-hour digits read 17 and the 12-hour ones 05, so the two patterns
        // differ.
        setLocalHour(17);
        int[] ids = {R.id.clockface_ivHour_x10, R.id.clockface_ivHour_x1, R.id.clockface_ivMinute_x10, R.id.clockface_ivMinute_x1};
        assertShowsNow("HHmm", () -> face = start(DefaultWatchFace.class), () -> digits(view(), ids));
        assertShowsNow("hhmm", () -> PropertiesStorage.setSetting(face, TimeFormat.H12), () -> digits(view(), ids));
        assertEquals(digits(view(), ids), digits(face.clockfaceHandler.getView(true), ids));
    }

    @Test
    public void timeTextUsesThePatternOfEachView() {
        setLocalHour(17);
        assertShowsNow("HH:mm", () -> face = start(DefaultWatchFace.class), () -> text(R.id.tv_time_0));
        assertEquals("", text(R.id.tv_time_2));
        assertShowsNow("hh:mm", () -> PropertiesStorage.setSetting(face, TimeFormat.H12), () -> text(R.id.tv_time_0));
        assertEquals("PM", text(R.id.tv_time_2));
    }

    @Test
    public void amPmMarkerShowsOnlyInTwelveHourMode() {
        setLocalHour(17);
        ShadowSettings.set24HourTimeFormat(false);
        face = start(DefaultWatchFace.class);
        View am = view().findViewById(R.id.clockface_ivAM);
        View pm = view().findViewById(R.id.clockface_ivPM);
        assertEquals(View.INVISIBLE, am.getVisibility());
        assertEquals(View.VISIBLE, pm.getVisibility());

        ShadowSettings.set24HourTimeFormat(true);
        // The stub's tick calls on24HourFormatChanged when the setting differs from the one its
        // last run saw. Idling one second lets a tick run, after which the PM marker must hide
        // too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.INVISIBLE, pm.getVisibility());
    }

    @Test
    public void amEndsAtNoon() {
        ShadowSettings.set24HourTimeFormat(false);
        face = start(DefaultWatchFace.class);
        AmPmImageViewHandler handler = new AmPmImageViewHandler(view(), face.getDefaultResourceSet());
        View am = view().findViewById(R.id.clockface_ivAM);
        WatchFaceTime time = new WatchFaceTime();
        time.hour = 11; // 11:59
        handler.onTimeChanged(null, time);
        assertEquals(View.VISIBLE, am.getVisibility());
        time.hour = 12; // 12:00
        // Hour 12 counts as afternoon: AM hides and PM shows.
        handler.onTimeChanged(null, time);
        assertEquals(View.INVISIBLE, am.getVisibility());
        assertEquals(View.VISIBLE, view().findViewById(R.id.clockface_ivPM).getVisibility());
    }

    private static final int[] DATE_DIGITS = {R.id.iv_dateDigit_1, R.id.iv_dateDigit_2, R.id.iv_dateDigit_3,
            R.id.iv_dateDigit_4, R.id.iv_dateDigit_5, R.id.iv_dateDigit_6};

    @Test
    public void dateDigitsInTheLocalesOrder() {
        assertShowsNow("MMddyy", () -> face = start(DefaultWatchFace.class), () -> digits(view(), DATE_DIGITS));
    }

    @Test
    public void dayGoesFirstWhereTheLocaleSaysSo() {
        Locale.setDefault(Locale.GERMANY);
        assertShowsNow("ddMMyy", () -> face = start(DefaultWatchFace.class), () -> digits(view(), DATE_DIGITS));
    }

    @Test
    public void dateTextUsesThePatternOfEachView() {
        face = start(DefaultWatchFace.class);
        // Characters 0–1 are the day, 3–4 the month and 6 onward the four-digit year; the dots at
        // 2 and 5 are skipped.
        String date = new SimpleDateFormat("dd.MM.yyyy").format(new Date());
        assertEquals(date, text(R.id.tv_date_0));
        assertEquals(date.substring(0, 2), text(R.id.tv_date_1));
        assertEquals(date.substring(3, 5), text(R.id.tv_date_2));
        assertEquals(date.substring(6), text(R.id.tv_date_3));
    }

    @Test
    public void dateTextTakesWeekDayAndMonthLabels() {
        face = start(DefaultWatchFace.class);
        new DateTextViewHandler(view(), new ResourceSetDefault() {
            @Override
            public DateFormatProvider getDateFormatProvider() {
                return new DateFormatProvider() {
                    @Override
                    public String getDateFormat(int viewId) {
                        return "'%1$s %2$s' d";
                    }
                };
            }
        });
        // The text is read right after the handler is built, so the handler fills its views on
        // construction. The expected value shows %1$s becoming the short weekday and %2$s the
        // short month, with the quoted part literal and d the day of month.
        assertEquals(new SimpleDateFormat("EEE MMM d", Locale.US).format(new Date()), text(R.id.tv_date_0));
    }
}
