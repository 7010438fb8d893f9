/*
 * Parses a weather JSON string once in the constructor and reads from it the first "weather"
 * entry's icon and id, "main.temp", and a top-level imperial-unit flag. Each getter throws
 * JSONException if its path is missing.
 */
package com.welvovio.watchface.watchfacelibrary.wear.handler.weather;

import org.json.JSONException;
import org.json.JSONObject;

public class WeatherResponseConverter {
    private final JSONObject responseObject;

    /**
     * Top-level boolean key; true means the temperature in the response is in Fahrenheit.
     */
    public static final String FIELD_IMPERIAL_UNIT = "imperialUnit";

    public WeatherResponseConverter(String response) throws JSONException {
        this.responseObject = new JSONObject(response);
    }

    public String getWeatherIconId() throws JSONException {
        return responseObject.getJSONArray("weather").getJSONObject(0).getString("icon");
    }

    public String getWeatherId() throws JSONException {
        return responseObject.getJSONArray("weather").getJSONObject(0).getString("id");
    }

    public String getCurrentTemperature() throws JSONException {
        return responseObject.getJSONObject("main").getString("temp");
    }

    public boolean isImperialUnit() throws JSONException {
        return responseObject.getBoolean(FIELD_IMPERIAL_UNIT);
    }
}
