/*
 * 24-hour and 12-hour time format setting, each with a label string; getDefault returns H24 from
 * either constant.
 */
package com.welvovio.watchface.watchfacelibrary.constant.settings;

import com.welvovio.watchface.watchfacelibrary.R;

public enum TimeFormat implements SettingVariant {
  H24(R.string.setting_timeFormat_H24),
  H12(R.string.setting_timeFormat_H12);
  
  private final int label;
  
  TimeFormat(int label){
    this.label = label;
  }
  @Override
  public TimeFormat getDefault() {
    return H24;
  }
  
  /**
   * Exact-name lookup through Enum.valueOf: "H12" works, but "h12" throws
   * IllegalArgumentException.
   */
  @Override
  public TimeFormat _valueOf(String s) {
    return valueOf(s);
  }
  
  @Override
  public TimeFormat[] _values() {
    return values();
  }
  
  @Override
  public int getLabel() {
    return label;
  }
  
}
