/*
 * Base class that a watch face extends to supply its drawable and layout ids and its format
 * strings. Every id getter here returns -1 and every icon provider getter returns null, so a
 * subclass overrides only what it uses. Digit images are looked up through getDigitId and
 * getDateDigitId, which route a single digit from 0 to 9 through a switch to the matching getter.
 * Date digits fall back to the time digits, and the phone and watch battery providers fall back to
 * getDefaultBatteryIconProvider.
 */
package com.welvovio.watchface.watchfacelibrary.wear.constant.resourceset;

import com.welvovio.watchface.watchfacelibrary.wear.constant.BatteryIconProvider;
import com.welvovio.watchface.watchfacelibrary.wear.constant.DateFormatProvider;
import com.welvovio.watchface.watchfacelibrary.wear.constant.TimeFormatProvider;
import com.welvovio.watchface.watchfacelibrary.wear.constant.WeatherIconProvider;

public abstract class AResourceSet {

	/**
	 * Each id getter returns -1 until it is overridden; the icon provider interfaces use the same
	 * value as NO_IMAGE.
	 */
	protected int getZero() {
		return -1;
	}
	protected int getOne() {
		return -1;
	}
	protected int getTwo() {
		return -1;
	}
	protected int getThree() {
		return -1;
	}
	protected int getFour() {
		return -1;
	}
	protected int getFive() {
		return -1;
	}
	protected int getSix() {
		return -1;
	}
	protected int getSeven() {
		return -1;
	}
	protected int getEight() {
		return -1;
	}
	protected int getNine() {
		return -1;
	}

	public int getLayoutRound() {
		return -1;
	}
	public int getLayoutSquare() {
		return -1;
	}
	public int getLayoutChin() {
		return -1;
	}
	

	/**
	 * Each date digit getter defaults to the time digit getter of the same value, so a subclass
	 * that overrides only getZero through getNine gets the same images for date and time.
	 */
	protected int getDateZero() {
		return getZero();
	}
	protected int getDateOne() {
		return getOne();
	}
	protected int getDateTwo() {
		return getTwo();
	}
	protected int getDateThree() {
		return getThree();
	}
	protected int getDateFour() {
		return getFour();
	}
	protected int getDateFive() {
		return getFive();
	}
	protected int getDateSix() {
		return getSix();
	}
	protected int getDateSeven() {
		return getSeven();
	}
	protected int getDateEight() {
		return getEight();
	}
	protected int getDateNine() {
		return getNine();
	}

	public String getDateFormat() {
		return "EEE, d MMM";
	}

	/**
	 * A String.format pattern: %.0f prints the value rounded to no decimals and %% prints a
	 * literal percent sign, so 57.6 gives "58 %".
	 */
	public String getMobileBatteryValueStringFormat() {
		return "%.0f %%";
	}
	public String getWearBatteryValueStringFormat() {
		return "%.0f %%";
	}


	public WeatherIconProvider getWeatherIconProvider() {
		return null;
	}
	public BatteryIconProvider getDefaultBatteryIconProvider() {
		return null;
	}
	public BatteryIconProvider getMobileBatteryIconProvider() {
		return getDefaultBatteryIconProvider();
	}
	public BatteryIconProvider getWearBatteryIconProvider() {
		return getDefaultBatteryIconProvider();
	}

	public int getDigitId(int digit) {
		return getDigitId(digit, false);
	}
	public int getDateDigitId(int digit) {
		return getDigitId(digit, true);
	}
	/**
	 * Example: getDateDigitId(7) reaches case 7 with isDate true and returns getDateSeven(), which
	 * by default is getSeven().
	 */
	private int getDigitId(int digit, boolean isDate) {
		switch (digit) {
		case 0:
			return isDate ? getDateZero() : getZero();
		case 1:
			return isDate ? getDateOne() : getOne();
		case 2:
			return isDate ? getDateTwo() : getTwo();
		case 3:
			return isDate ? getDateThree() : getThree();
		case 4:
			return isDate ? getDateFour() : getFour();
		case 5:
			return isDate ? getDateFive() : getFive();
		case 6:
			return isDate ? getDateSix() : getSix();
		case 7:
			return isDate ? getDateSeven() : getSeven();
		case 8:
			return isDate ? getDateEight() : getEight();
		case 9:
			return isDate ? getDateNine() : getNine();
		default:
			// Values outside 0 to 9, such as 10 or -1, throw, so a number with more than one digit
			// must be split into digits before the call.
			throw new IllegalArgumentException("Method accepts only digits, no numbers. You passed '" + digit + "'");
		}
	}


	/**
	 * A new provider is built on each call, for both the time and the date providers.
	 */
	public TimeFormatProvider getTimeFormatProvider() {
		return new TimeFormatProvider();
	}
	public DateFormatProvider getDateFormatProvider() {
		return new DateFormatProvider();
	}
	
	
}
