package com.welvovio.watchface.watchfacelibrary.wear.constant;

/**
 * Maps a battery value to a drawable id.
 */
public interface BatteryIconProvider {
	int NO_IMAGE = -1;

	/**
	 * returns drawable id of image that matches for input parameter
	 * 
	 * @param value
	 *            value to match
	 * @return drawable id or {@value #NO_IMAGE}
	 */
	int getBatteryrIcon(String value);
}
