/*
 * Draws the date as six digit images: day and month come in the order of the default locale's
 * short date pattern, followed by a two-digit year. The constructor collects the six image views.
 * If any is missing, it hides the ones it found and stays inactive; otherwise it draws the date at
 * once. onTimeChanged redraws only on the first call (no old time) or when the date has changed.
 */
package com.welvovio.watchface.watchfacelibrary.wear.handler;

import android.view.View;
import android.widget.ImageView;

import com.welvovio.watchface.watchfacelibrary.R;
import com.welvovio.watchface.watchfacelibrary.wear.constant.resourceset.AResourceSet;
import com.welvovio.watchface.watchfacelibrary.wear.iface.OnTimeChangedListener;
import com.ustwo.clockwise.WatchFaceTime;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class DateImageViewHandler implements OnTimeChangedListener {
	private boolean active;
	private final Map<Integer, ImageView> mDateDigits = new HashMap<>();
	private AResourceSet resourceSet;
	
	public DateImageViewHandler(View vWatchface, AResourceSet resourceSet) {
		this.resourceSet = resourceSet;
		active = true;
		ImageView tmpIv;
        for (DateDigitEnum dd : DateDigitEnum.values()) {
        	tmpIv = (ImageView) vWatchface.findViewById(dd.id);
        	// One missing view is enough to disable the whole handler.
        	if (tmpIv == null) {
        		active = false;
        	} else {
        		mDateDigits.put(dd.id, tmpIv);
        	}
        }

        if (!active) {
        	for(ImageView view : mDateDigits.values()) {
        		view.setVisibility(View.GONE);
        	}
        } else {
        	setCurrentTime();
        }
	}

	@Override
	public void onTimeChanged(WatchFaceTime oldTime, WatchFaceTime curTime) {
		if (active && ((oldTime == null) || curTime.hasDateChanged(oldTime))) {
			setCurrentTime();
		}
	}

	private void setCurrentTime() {
		// decides if day should go ahead of month
		boolean daysFirst = false;
		SimpleDateFormat sdf = (SimpleDateFormat) DateFormat.getDateInstance(DateFormat.SHORT);
		// For example, a short pattern "dd.MM.yy" puts d before M and gives the order "ddMMyy",
		// while "M/d/yy" gives "MMddyy".
		if (sdf.toPattern().indexOf("d") < sdf.toPattern().indexOf("M")) {
			daysFirst = true;
		}
		
		// With days first, day 7 of month 3 in a year ending in 24 gives "070324"; each character
		// then becomes one digit image.
		String dateFormatted = new SimpleDateFormat(daysFirst ? "ddMMyy" : "MMddyy").format(new Date());
		DateDigitEnum[] ddArray = DateDigitEnum.values();
		// Digit positions follow the enum's declaration order, so DIGIT_1 shows the first
		// character.
		for (int i = 0; i < 6; i++) {
    	mDateDigits.get(ddArray[i].id).setImageResource(resourceSet.getDateDigitId(Integer.valueOf(dateFormatted.substring(i, i + 1))));
		}
	}

	private enum DateDigitEnum {
		DIGIT_1(R.id.iv_dateDigit_1),
		DIGIT_2(R.id.iv_dateDigit_2),
		DIGIT_3(R.id.iv_dateDigit_3),
		DIGIT_4(R.id.iv_dateDigit_4),
		DIGIT_5(R.id.iv_dateDigit_5),
		DIGIT_6(R.id.iv_dateDigit_6),
		;
		public final int id;
		DateDigitEnum(int id) {
			this.id = id;
		}
	}
}
