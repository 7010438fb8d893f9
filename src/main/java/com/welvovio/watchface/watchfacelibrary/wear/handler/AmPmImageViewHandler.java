/*
 * Shows an AM or a PM image based on the current hour while the twelve-hour format is in use, and
 * hides both images otherwise. The constructor marks the handler active only if both images exist
 * in the layout, hides them, and reads the system 24-hour setting. setTimeFormat later switches
 * the mode.
 */
package com.welvovio.watchface.watchfacelibrary.wear.handler;

import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageView;

import com.welvovio.watchface.watchfacelibrary.R;
import com.welvovio.watchface.watchfacelibrary.wear.constant.resourceset.AResourceSet;
import com.welvovio.watchface.watchfacelibrary.wear.iface.OnTimeChangedListener;
import com.welvovio.watchface.watchfacelibrary.wear.iface.OnTimeFormatChangedListener;
import com.ustwo.clockwise.WatchFaceTime;

public class AmPmImageViewHandler implements OnTimeChangedListener,
		OnTimeFormatChangedListener {

	private boolean active;
	private boolean twelveHourFormat;
	private ImageView ivAM, ivPM;
	
	public AmPmImageViewHandler(View vWatchface, AResourceSet resourceSet) {
		this.ivAM = (ImageView) vWatchface.findViewById(R.id.clockface_ivAM);
		this.ivPM = (ImageView) vWatchface.findViewById(R.id.clockface_ivPM);
		
		// Without both images the handler stays inactive, and every later call does nothing.
		if ((ivAM == null) || (ivPM == null))
			return;
		
		active = true;

		ivAM.setVisibility(View.INVISIBLE);
		ivPM.setVisibility(View.INVISIBLE);
		
		twelveHourFormat = !DateFormat.is24HourFormat(vWatchface.getContext());
	}

	@Override
	public void onTimeChanged(WatchFaceTime oldTime, WatchFaceTime curTime) {
		if (active && twelveHourFormat) {
			// Hour 12 and later shows PM; earlier hours show AM.
			if (curTime.hour >= 12) {
				ivAM.setVisibility(View.INVISIBLE);
				ivPM.setVisibility(View.VISIBLE);
			} else {
				ivAM.setVisibility(View.VISIBLE);
				ivPM.setVisibility(View.INVISIBLE);
			}
		}
	}

	@Override
	public void setTimeFormat(boolean isTwelveHour) {
		if (active && (twelveHourFormat != isTwelveHour)) {
			twelveHourFormat = isTwelveHour;

			// Switching to twelve-hour shows no image here; the next onTimeChanged call picks AM
			// or PM.
			if (!twelveHourFormat) {
				ivAM.setVisibility(View.INVISIBLE);
				ivPM.setVisibility(View.INVISIBLE);
			}
		}
	}
}
