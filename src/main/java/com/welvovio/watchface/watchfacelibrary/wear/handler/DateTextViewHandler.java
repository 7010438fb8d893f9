/*
 * Fills up to four date text views with the current date. Each view is formatted with the pattern
 * that its view id maps to in the resource set's DateFormatProvider. Only views found in the
 * layout are kept, and with none the handler is inactive. After SimpleDateFormat formats the date,
 * the text also passes through String.format with a localized weekday label and month label from
 * string resources, so any format specifiers in the text receive those labels. The date is set in
 * the constructor and again when onTimeChanged sees its first call or a date change.
 */
package com.welvovio.watchface.watchfacelibrary.wear.handler;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.welvovio.watchface.watchfacelibrary.R;
import com.welvovio.watchface.watchfacelibrary.wear.constant.DateFormatProvider;
import com.welvovio.watchface.watchfacelibrary.wear.constant.resourceset.AResourceSet;
import com.welvovio.watchface.watchfacelibrary.wear.iface.OnTimeChangedListener;
import com.welvovio.wearlibrary_communication.constant.Global;
import com.ustwo.clockwise.WatchFaceTime;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class DateTextViewHandler implements OnTimeChangedListener, Global {
	private boolean active = true;
	private final Map<Integer, TextView> tvDateMap = new HashMap<>();
	/**
	 * The pattern is replaced for each view in setCurrentTime before formatting, so this initial
	 * pattern is never used for output.
	 */
	private final SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");
	private DateFormatProvider dfp;

	public DateTextViewHandler(View vWatchface, AResourceSet resourceSet) {
		lookForView(vWatchface, R.id.tv_date_0);
		lookForView(vWatchface, R.id.tv_date_1);
		lookForView(vWatchface, R.id.tv_date_2);
		lookForView(vWatchface, R.id.tv_date_3);

		// With no date views, dfp stays null, and setCurrentTime, which needs dfp, is never
		// reached because active is false.
		if (tvDateMap.isEmpty()) {
			active = false;
			dfp = null;
		} else { //watch face contains date view elements
			dfp = resourceSet.getDateFormatProvider();
			setCurrentTime();
		}
	}

	private void lookForView(View parentView, int viewId) {
		TextView tv = (TextView) parentView.findViewById(viewId);
		if (tv != null) {
			tvDateMap.put(viewId, tv);
		}
	}

	@Override
	public void onTimeChanged(WatchFaceTime oldTime, WatchFaceTime curTime) {
		if (active && ((oldTime == null) || curTime.hasDateChanged(oldTime))) {
			setCurrentTime();
		}
	}

	private void setCurrentTime() {
		// getDateFormat throws for an id the provider does not know; the default provider knows
		// all four ids looked up in the constructor.
		for(Map.Entry<Integer, TextView> entry : tvDateMap.entrySet()) {
			// resolve date format from resource set
			String format = dfp.getDateFormat(entry.getKey());
			sdf.applyPattern(format);
			
			Calendar calendar = Calendar.getInstance();
			// DAY_OF_WEEK runs from SUNDAY=1 to SATURDAY=7 and MONTH starts at JANUARY=0, which
			// matches the Calendar constants stored in the enums below.
			int day = calendar.get(Calendar.DAY_OF_WEEK);
			int month = calendar.get(Calendar.MONTH);

			String dateFormatted = sdf.format(new Date());
			// The weekday label is argument 1 and the month label is argument 2. A result such as
			// "07" for "dd" has no specifiers, so String.format returns it unchanged.
			dateFormatted = String.format(dateFormatted, WeekDay.getDayLabel(entry.getValue().getContext(), day), MonthName.getMonthLabel(entry.getValue().getContext(), month));
			entry.getValue().setText(dateFormatted);
		}
	}

	protected enum WeekDay {
		MON(Calendar.MONDAY, R.string.week_days_MON),
		TUE(Calendar.TUESDAY, R.string.week_days_TUE),
		WED(Calendar.WEDNESDAY, R.string.week_days_WED),
		THU(Calendar.THURSDAY, R.string.week_days_THU),
		FRI(Calendar.FRIDAY, R.string.week_days_FRI),
		SAT(Calendar.SATURDAY, R.string.week_days_SAT),
		SUN(Calendar.SUNDAY, R.string.week_days_SUN),;
		
		final int weekDay;
		final int labelId;

		WeekDay(int weekDay, int labelId) {
			this.weekDay = weekDay;
			this.labelId = labelId;
		}
		
		/**
		 * Returns three spaces when no constant matches the day.
		 */
		static String getDayLabel(Context context, int day) {
			for(WeekDay wd : values()) {
				if (wd.weekDay == day) return context.getString(wd.labelId);
			}
			return "   ";
		}
	}

	protected enum MonthName {
		JAN(Calendar.JANUARY, R.string.month_names_JAN),
		FEB(Calendar.FEBRUARY, R.string.month_names_FEB),
		MAR(Calendar.MARCH, R.string.month_names_MAR),
		APR(Calendar.APRIL, R.string.month_names_APR),
		MAY(Calendar.MAY, R.string.month_names_MAY),
		JUNE(Calendar.JUNE, R.string.month_names_JUN),
		JULY(Calendar.JULY, R.string.month_names_JUL),
		AUG(Calendar.AUGUST, R.string.month_names_AUG),
		SEPT(Calendar.SEPTEMBER, R.string.month_names_SEP),
		OCT(Calendar.OCTOBER, R.string.month_names_OCT),
		NOV(Calendar.NOVEMBER, R.string.month_names_NOV),
		/**
		 * Calendar.DECEMBER is 11, so month 11 gives the December label.
		 */
		WED(Calendar.DECEMBER, R.string.month_names_DEC);
		
		final int month;
		final int labelId;

		MonthName(int month, int labelId) {
			this.month = month;
			this.labelId = labelId;
		}
		
		static String getMonthLabel(Context context, int month) {
			for(MonthName mn : values()) {
				if (mn.month == month) return context.getString(mn.labelId);
			}
			return "   ";
		}
	}
}
