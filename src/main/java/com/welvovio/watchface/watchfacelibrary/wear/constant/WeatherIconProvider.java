package com.welvovio.watchface.watchfacelibrary.wear.constant;

/**
 * Maps a weather value to a drawable id.
 */
public interface WeatherIconProvider {
	int NO_IMAGE = -1;
	
	/** 
	 * returns drawable id of image that matches for input parameter
	 * @param value value to match
	 * @return drawable id or {@value #NO_IMAGE}
	 */
	int getWeatherIcon(String value);
}
