/*
 * Shows current weather on the watch face. A timer task asks for weather on an hourly period, and
 * each message on the weather path is parsed and written into whichever of the temperature text,
 * state text and icon views the layout contains. The raw message is cached, so a change of the
 * temperature-unit setting redraws the same data in the new unit without waiting for the next
 * request. Temperatures are converted between Celsius and Fahrenheit only when the response's unit
 * differs from the user's setting.
 */
package com.welvovio.watchface.watchfacelibrary.wear.handler.weather;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvovio.watchface.watchfacelibrary.R;
import com.welvovio.watchface.watchfacelibrary.constant.settings.TemperatureUnit;
import com.welvovio.watchface.watchfacelibrary.wear.constant.WeatherIconProvider;
import com.welvovio.watchface.watchfacelibrary.wear.constant.resourceset.AResourceSet;
import com.welvovio.watchface.watchfacelibrary.wear.handler.AbstractPeriodicalHandler;
import com.welvovio.watchface.watchfacelibrary.wear.iface.OnMessageReceivedListener;
import com.welvovio.watchface.watchfacelibrary.wear.util.PropertiesStorage;
import com.welvovio.wearlibrary_communication.constant.Global;
import com.welvovio.wearlibrary_communication.constant.MessageMeta;
import com.welvovio.wearlibrary_communication.constant.Path;
import com.welvovio.wearlibrary_communication.service.WearListenerService;

import java.util.TimerTask;

import org.json.JSONException;

public class WeatherHandler  extends AbstractPeriodicalHandler implements OnMessageReceivedListener, Global, MessageMeta, SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * One hour in milliseconds (60 × 60 × 1000 = 3,600,000), passed to the superclass as the
     * request period.
     */
    private static final int PERIOD = 60 * 60 * 1000;

    private final TextView tvWeather;
    private final TextView tvWeatherState;
    private final ImageView ivWeather;

    private final WeatherIconProvider weatherIconProvider;

    private Context context;

    /**
     * Last raw weather JSON; null until the first weather message arrives, and replayed by
     * onSharedPreferenceChanged.
     */
    private String cachedValue;

    public WeatherHandler(final View watchFaceView, AResourceSet resourceSet) {
        super(new RequestWeatherTask(watchFaceView.getContext()), PERIOD);
        PropertiesStorage.registerListener(watchFaceView.getContext(), this);
        this.context = watchFaceView.getContext();

        tvWeather = (TextView) watchFaceView.findViewById(R.id.tv_weather);
        tvWeatherState = (TextView) watchFaceView.findViewById(R.id.tv_weather_state);
        ivWeather = (ImageView) watchFaceView.findViewById(R.id.iv_weather);

        // The handler is active if the layout has at least one weather view; views that are
        // missing stay null and are skipped on every update.
        if (tvWeather != null || ivWeather != null || tvWeatherState != null) {
            this.active = true;
        }
        this.weatherIconProvider = resourceSet.getWeatherIconProvider();
    }

    @Override
    public void onMessageReceived(String path, final String value) {
        if (Path.WEATHER.equals(path)) {
            // Cached before parsing, so a later unit change replays this payload even if it fails
            // to parse.
            cachedValue = value;

            WeatherResponseConverter conv;
            try {
                // A payload that cannot be parsed returns here and leaves every view unchanged; a
                // missing field later only blanks its own view.
                conv = new WeatherResponseConverter(value);
            } catch (JSONException jsone) {
                jsone.printStackTrace();
                return;
            }
            if (tvWeather != null) {
                String temp = "";
                try {
                    temp = convertTemperature(conv.getCurrentTemperature(), conv.isImperialUnit());
                } catch (JSONException jsone) {
                    jsone.printStackTrace();
                }
                tvWeather.setText(temp);
            }
            if (tvWeatherState != null) {
                String weatherState = "";
                try {
                    weatherState = WeatherStateEnum.getLabel(conv.getWeatherId());
                } catch (JSONException jsone) {
                    jsone.printStackTrace();
                }
                tvWeatherState.setText(weatherState);
            }
            if (ivWeather != null) {
                // NO_IMAGE means no icon: the image is left unchanged when there is no icon provider
                // or the lookup throws.
                int imageId = WeatherIconProvider.NO_IMAGE;
                try {
                    if (weatherIconProvider != null) {
                        imageId = weatherIconProvider.getWeatherIcon(conv.getWeatherIconId());
                    }
                } catch (JSONException jsone) {
                    jsone.printStackTrace();
                }
                if (imageId != WeatherIconProvider.NO_IMAGE) {
                    ivWeather.setImageResource(imageId);
                }
            }
        }
    }

    private String convertTemperature(String temperature, boolean isImperial) throws JSONException {
        StringBuilder sbTemperature = new StringBuilder();
        // The stored unit is read on each call and defaults to Celsius; conversion happens only
        // when the response's imperial flag disagrees with it.
        final boolean isCels = TemperatureUnit.CELSIUS.equals(PropertiesStorage.getSetting(context, TemperatureUnit.CELSIUS));
        if (isCels && isImperial) {
            temperature = convertF2C(temperature);
        } else if (!isCels && !isImperial) {
            temperature = convertC2F(temperature);
        }
        // Cuts at the first dot or comma, so the value is truncated rather than rounded. For
        // example, "21.6" with a Celsius setting stays "21" and shows "+21 °C". With a Fahrenheit
        // setting it first goes through convertC2F (21.6 × 1.8 + 32 = 70.88, rounded to 71) and
        // shows "+71 °F".
        temperature = temperature.split("\\.")[0].split(",")[0];

        // An empty result is shown as "+0"; a minus sign suppresses the leading plus.
        temperature = temperature.length() > 0 ? temperature : "0";
        sbTemperature.append(temperature.contains("-") ? "" : "+").append(temperature);

        sbTemperature.append(" \u00b0").append(isCels ? "C" : "F");
        return sbTemperature.toString();
    }

    private static String convertC2F(String cels) {
        return "" + Math.round((Float.valueOf(cels) * 1.8 + 32));
    }

    private static String convertF2C(String faren) {
        return "" + Math.round((Float.valueOf(faren) - 32) / 1.8);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Only the TemperatureUnit key triggers a redraw, and only once some weather data has
        // arrived.
        if (TemperatureUnit.class.getName().equals(key) && cachedValue != null) {
            onMessageReceived(Path.WEATHER, cachedValue);
        }
    }


    /**
     * Static so it can be created in the constructor's super call, before the handler instance
     * exists; it keeps only the context.
     */
    private static class RequestWeatherTask extends TimerTask {
        private final Context context;

        RequestWeatherTask(Context context) {
            this.context = context;
        }

        @Override
        public void run() {
            // Asks WearListenerService to send a message on the weather path; the weather data
            // itself is handled when a weather-path message reaches onMessageReceived.
            Intent i = new Intent(context, WearListenerService.class);
            i.setAction(ACTION_SENDMESSAGE);
            i.putExtra(FIELD_MESSAGEPATH, Path.WEATHER);
            context.startService(i);
        }
    }
}
