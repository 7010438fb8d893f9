/*
 * Maps a time text view id to its date-format pattern. It picks between a twelve-hour table and a
 * twenty-four-hour table that cover the same four view ids.
 */
package com.welvovio.watchface.watchfacelibrary.wear.constant;

import com.welvovio.watchface.watchfacelibrary.R;

public class TimeFormatProvider {
	
	public String getTimeFormat(int viewId, boolean isTwelveHour) {
		// For example, tv_time_0 gives "HH:mm" in 24-hour mode and "hh:mm" in 12-hour mode.
		if (!isTwelveHour) {
			for(TwentyFourHourFormat tfhf : TwentyFourHourFormat.values()) {
				if (tfhf.viewId == viewId)
					return tfhf.format;
			}
		} else {
			for(TwelveHourFormat thf : TwelveHourFormat.values()) {
				if (thf.viewId == viewId)
					return thf.format;
			}
		}
		// Reached when the id is not in the chosen table.
		throw new IllegalArgumentException("Wrong view id '" + viewId + "'");
	}
	
	private enum TwelveHourFormat {
		VIEW_0(R.id.tv_time_0, "hh:mm"),
		VIEW_1(R.id.tv_time_1, "ss"),
		VIEW_2(R.id.tv_time_2, "a"),
		VIEW_3(R.id.tv_time_3, "SSS");
		
		final String format;
		final int viewId;

		TwelveHourFormat(int viewId, String format) {
			this.format = format;
			this.viewId = viewId;
		}
	}

	private enum TwentyFourHourFormat {
		VIEW_0(R.id.tv_time_0, "HH:mm"),
		VIEW_1(R.id.tv_time_1, "ss"),
		/**
		 * An empty pattern formats to an empty string, so this view shows nothing in 24-hour mode,
		 * while the 12-hour table gives it the am/pm marker "a".
		 */
		VIEW_2(R.id.tv_time_2, ""),
		VIEW_3(R.id.tv_time_3, "SSS");
		
		final String format;
		final int viewId;

		TwentyFourHourFormat(int viewId, String format) {
			this.format = format;
			this.viewId = viewId;
		}
	}
}
