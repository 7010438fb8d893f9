/*
 * Lets setting enums be parsed, listed, defaulted and labelled generically.
 */
package com.welvovio.watchface.watchfacelibrary.constant.settings;

public interface SettingVariant {
  
  SettingVariant _valueOf(String s);
  SettingVariant[] _values();
  SettingVariant getDefault();
  
  int getLabel();
  
}
