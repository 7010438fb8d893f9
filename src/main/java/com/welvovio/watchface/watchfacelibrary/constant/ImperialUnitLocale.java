/*
 * Lists the country codes treated as using imperial units and checks the device's default locale
 * against them.
 */
package com.welvovio.watchface.watchfacelibrary.constant;

import java.util.Locale;

public enum ImperialUnitLocale {
  AS("AS"),
  VI("VI"),
  PW("PW"),
  KY("KY"),
  BZ("BZ"),
  BS("BS"),
  US("US");
  private final String countryCode;

  ImperialUnitLocale(String countryCode) {
    this.countryCode = countryCode;
  }

  /**
   * Does an exact, case-sensitive match on Locale.getDefault().getCountry(): a country of "US"
   * returns true, and "GB" returns false.
   */
  public static boolean isImperial() {
    boolean isImperial = false;
    String countryCode = Locale.getDefault().getCountry();
    for (ImperialUnitLocale value : values()) {
      if (value.countryCode.equals(countryCode)) {
        isImperial = true;
        break;
      }
    }
    return isImperial;
  }

}
