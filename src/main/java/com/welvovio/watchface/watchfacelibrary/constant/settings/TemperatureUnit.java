/*
 * Temperature unit setting with Celsius and Fahrenheit variants, each carrying a label string;
 * getDefault returns CELSIUS from either constant.
 */
package com.welvovio.watchface.watchfacelibrary.constant.settings;

import com.welvovio.watchface.watchfacelibrary.R;

public enum TemperatureUnit implements SettingVariant {
  CELSIUS(R.string.setting_temperature_celsius),
  FAHRENHEIT(R.string.setting_temperature_fahrenheit);
  
  private final int label;
  
  TemperatureUnit(int label) {
    this.label = label;
  }
  
  @Override
  public TemperatureUnit getDefault() {
    return CELSIUS;
  }
  
  /**
   * Delegates to Enum.valueOf, so "CELSIUS" works, while an unknown name throws
   * IllegalArgumentException and null throws NullPointerException.
   */
  @Override
  public TemperatureUnit _valueOf(String s) {
    return valueOf(s);
  }
  
  @Override
  public TemperatureUnit[] _values() {
    return values();
  }
  
  @Override
  public int getLabel() {
    return label;
  }
}
