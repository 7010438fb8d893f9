/*
 * Runs DefaultWatchFace with a phone peer connected through Wearable.NodeApi and checks the
 * messages between them. It covers the watch battery from the sticky battery broadcast and the
 * requests for phone battery and weather reaching the phone. It checks the replies shown as text
 * and icons, and the weather rules for units, cutting and unknown states. Settings from the phone
 * must be stored, then sent back in full on request. Icons come from a resource set that maps a
 * value's first character to a digit image, so the expected drawable follows from the value.
 */
package com.welvovio.watchface.watchfacelibrary.wear.service;

import static com.welvovio.watchface.Host.deliver;
import static com.welvovio.watchface.Host.nextRequest;
import static com.welvovio.watchface.Host.resourceOf;
import static com.welvovio.watchface.Host.run;
import static com.welvovio.watchface.Host.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.BatteryManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.Wearable;
import com.ustwo.clockwise.WatchFaceTime;
import com.welvovio.watchface.denim.DefaultWatchFace;
import com.welvovio.watchface.denim.constant.digitImages.ResourceSetDefault;
import com.welvovio.watchface.watchfacelibrary.R;
import com.welvovio.watchface.watchfacelibrary.constant.settings.TemperatureUnit;
import com.welvovio.watchface.watchfacelibrary.constant.settings.TimeFormat;
import com.welvovio.watchface.watchfacelibrary.wear.constant.BatteryIconProvider;
import com.welvovio.watchface.watchfacelibrary.wear.constant.WeatherIconProvider;
import com.welvovio.watchface.watchfacelibrary.wear.constant.resourceset.AResourceSet;
import com.welvovio.watchface.watchfacelibrary.wear.handler.MobileBatteryImageViewHandler;
import com.welvovio.watchface.watchfacelibrary.wear.handler.WearBatteryImageViewHandler;
import com.welvovio.watchface.watchfacelibrary.wear.handler.weather.WeatherHandler;
import com.welvovio.watchface.watchfacelibrary.wear.util.PropertiesStorage;
import com.welvovio.wearlibrary_communication.constant.MessageMeta;
import com.welvovio.wearlibrary_communication.constant.Path;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h320dp-round-mdpi")
public class WatchFaceMessagesTest {

    /**
     * The peer's received queue collects each message the face sends to it.
     */
    private final Node phone = new Node("phone", "Phone");
    private DefaultWatchFace face;

    /** Icons by the first character of the value: the digit image of it. */
    private final AResourceSet withIcons = new ResourceSetDefault() {
        // getNumericValue gives 4 for "45" and 1 for "10d"; a letter gives 10 or more, which
        // getDigitId rejects, as RulesTest shows for 10.
        private int icon(String value) {
            return getDigitId(Character.getNumericValue(value.charAt(0)));
        }

        @Override
        public BatteryIconProvider getDefaultBatteryIconProvider() {
            return this::icon;
        }

        @Override
        public WeatherIconProvider getWeatherIconProvider() {
            return this::icon;
        }
    };

    @Before
    public void connectPhone() {
        // Connected before each test and disconnected after, so the peer does not outlive the
        // test.
        Wearable.NodeApi.connectPeer(phone);
    }

    @After
    public void disconnectPhone() {
        Wearable.NodeApi.disconnectPeer(phone);
    }

    private View view() {
        return face.clockfaceHandler.getView(false);
    }

    private String text(int id) {
        return ((TextView) view().findViewById(id)).getText().toString();
    }

    /** Checks that the face's request on the path reaches the phone. */
    private void assertRequestReachesPhone(String path) throws InterruptedException {
        // Runs the request intent as Android would so the service sends it. poll returns null if
        // five seconds pass without a message, and the test then fails.
        run(nextRequest(path));
        MessageEvent m = phone.received.poll(5, TimeUnit.SECONDS);
        assertEquals(path, m.getPath());
    }

    @Test
    public void watchBatteryShownAsTextAndIcon() {
        // Level 90 of scale 200 is 45 percent, shown as 45 %; it is sent sticky before the face
        // starts, as Android keeps the last battery state.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 90).putExtra(BatteryManager.EXTRA_SCALE, 200));
        face = WatchFaceTest.start(DefaultWatchFace.class);
        waitFor(() -> text(R.id.tv_wear_battery).equals("45 %"));

        // The handler is driven by hand with a fresh time; for 45, the icon is digit_4, from its
        // first character.
        new WearBatteryImageViewHandler(view(), withIcons).onTimeChanged(null, new WatchFaceTime());
        ImageView icon = view().findViewById(R.id.iv_wear_battery);
        waitFor(() -> resourceOf(icon) == R.drawable.digit_4);
    }

    @Test
    public void phoneBatteryAskedForAndShownAsTextAndIcon() throws Exception {
        face = WatchFaceTest.start(DefaultWatchFace.class);
        assertRequestReachesPhone(Path.BATTERY);
        face.addDataMessageListener(new MobileBatteryImageViewHandler(view(), withIcons));

        // 87.6 is rounded to 88 for the text, and the leading 8 picks digit_8 for the icon.
        deliver(Path.BATTERY, "87.6");
        assertEquals("88 %", text(R.id.tv_battery));
        assertEquals(R.drawable.digit_8, resourceOf((ImageView) view().findViewById(R.id.iv_battery)));
    }

    /**
     * Builds a weather reply: main.temp as a string, left out when temp is null, one weather entry
     * with id and icon, and whether the temperature is imperial.
     */
    private static String weather(String temp, boolean imperial, String id, String icon) {
        return "{\"main\":{" + (temp == null ? "" : "\"temp\":\"" + temp + "\"") + "},"
                + "\"weather\":[{\"id\":\"" + id + "\",\"icon\":\"" + icon + "\"}],\"imperialUnit\":" + imperial + "}";
    }

    @Test
    public void weatherAskedForAndShownInTheChosenUnit() throws Exception {
        face = WatchFaceTest.start(DefaultWatchFace.class);
        assertRequestReachesPhone(Path.WEATHER);
        face.addDataMessageListener(new WeatherHandler(view(), withIcons));

        // 20.6 °C shows as +20, so the value is cut, not rounded, and gets a plus sign. Id 500
        // reads RAIN, and icon 10d picks digit_1.
        deliver(Path.WEATHER, weather("20.6", false, "500", "10d"));
        assertEquals("+20 °C", text(R.id.tv_weather));
        assertEquals("RAIN", text(R.id.tv_weather_state));
        assertEquals(R.drawable.digit_1, resourceOf((ImageView) view().findViewById(R.id.iv_weather)));

        PropertiesStorage.setSetting(face, TemperatureUnit.FAHRENHEIT);
        // Changing the stored unit updates the text at once: 20.6 * 9 / 5 + 32 = 69.08, shown as
        // +69.
        assertEquals("+69 °F", text(R.id.tv_weather));
    }

    @Test
    public void weatherReplyRules() {
        face = WatchFaceTest.start(DefaultWatchFace.class);
        WeatherHandler handler = new WeatherHandler(view(), face.getDefaultResourceSet());
        // An imperial 50 is converted: (50 - 32) * 5 / 9 = 10, shown as +10 °C.
        handler.onMessageReceived(Path.WEATHER, weather("50", true, "800", "01d"));
        assertEquals("+10 °C", text(R.id.tv_weather));
        assertEquals("CLEAR", text(R.id.tv_weather_state));

        // -3.8 is cut toward zero to -3; the unknown id 999 leaves the state text empty.
        handler.onMessageReceived(Path.WEATHER, weather("-3.8", false, "999", "01d"));
        assertEquals("-3 °C", text(R.id.tv_weather));
        assertEquals("", text(R.id.tv_weather_state));

        PropertiesStorage.setSetting(face, TemperatureUnit.FAHRENHEIT);
        // -40 * 9 / 5 + 32 = -40, so the two scales agree there; an imperial 14 is shown unchanged
        // in Fahrenheit.
        handler.onMessageReceived(Path.WEATHER, weather("-40", false, "800", "01d"));
        assertEquals("-40 °F", text(R.id.tv_weather));
        handler.onMessageReceived(Path.WEATHER, weather("14", true, "800", "01d"));
        assertEquals("+14 °F", text(R.id.tv_weather));

        // With no temp the text is empty, while id 800 still gives the state CLEAR.
        handler.onMessageReceived(Path.WEATHER, weather(null, false, "800", "01d"));
        assertEquals("", text(R.id.tv_weather));
        assertEquals("CLEAR", text(R.id.tv_weather_state));
    }

    @Test
    public void settingsFromThePhoneAreStoredAndAllSentBack() throws Exception {
        face = WatchFaceTest.start(DefaultWatchFace.class);
        // The default H24 passed to getSetting shows that H12 was really stored and is not just
        // the fallback.
        deliver(Path.SETTING_VALUE, TimeFormat.class.getName() + "=H12");
        assertEquals(TimeFormat.H12, PropertiesStorage.getSetting(face, TimeFormat.H24));

        // An empty SETTINGS_ALL message makes the face send its settings back as JSON keyed by
        // class name, with the untouched temperature unit as CELSIUS.
        deliver(Path.SETTINGS_ALL, "");
        JSONObject all = new JSONObject(nextRequest(Path.SETTINGS_ALL).getStringExtra(MessageMeta.FIELD_MESSAGECONTENT));
        assertEquals("H12", all.getString(TimeFormat.class.getName()));
        assertEquals("CELSIUS", all.getString(TemperatureUnit.class.getName()));
    }

    @Test
    public void settingMessagesThatNameNoSettingAreIgnored() {
        face = WatchFaceTest.start(DefaultWatchFace.class);
        // A class that is no setting, a constant TimeFormat lacks and a class that doesn't exist
        // must all leave the default in place.
        deliver(Path.SETTING_VALUE, String.class.getName() + "=H12");
        deliver(Path.SETTING_VALUE, TimeFormat.class.getName() + "=H36");
        deliver(Path.SETTING_VALUE, "com.welvovio.NoSuchSetting=H12");
        assertEquals(TimeFormat.H24, PropertiesStorage.getSetting(face, TimeFormat.H24));
    }
}
