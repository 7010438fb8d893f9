/*
 * Maps a date text view id to the date pattern shown in that view by scanning a fixed enum of four
 * id and pattern pairs.
 */
package com.welvovio.watchface.watchfacelibrary.wear.constant;

import com.welvovio.watchface.watchfacelibrary.R;

public class DateFormatProvider {
	
	public String getDateFormat(int viewId) {
		for(DateFormat df : DateFormat.values()) {
			if (df.viewId == viewId)
				return df.format;
		}
		// Any id not in the enum throws instead of returning a default pattern.
		throw new IllegalArgumentException("Wrong view id '" + viewId + "'");
	}

	private enum DateFormat {
		VIEW_0(R.id.tv_date_0, "dd.MM.yyyy"),
		VIEW_1(R.id.tv_date_1, "dd"),
		VIEW_2(R.id.tv_date_2, "MM"),
		VIEW_3(R.id.tv_date_3, "yyyy");
		
		final String format;
		final int viewId;

		DateFormat(int viewId, String format) {
			this.format = format;
			this.viewId = viewId;
			
		}
	}
}
