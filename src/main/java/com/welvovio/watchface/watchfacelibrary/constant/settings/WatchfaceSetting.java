package com.welvovio.watchface.watchfacelibrary.constant.settings;

import android.content.Context;

import com.welvovio.watchface.watchfacelibrary.R;

import java.util.Arrays;

/**
 * List of common watchface settings.
 * Add new or remove unused items from this list.
 *
 */
public enum WatchfaceSetting {
  TIME_FORMAT(R.string.settinsActivity_label_timeFormat,TimeFormat.values()),
  TEMP_UNIT(R.string.settinsActivity_label_temperatureUnit,TemperatureUnit.values());
  
  public final int label;
  public final SettingVariant[] variantPool;
  
  
  WatchfaceSetting(int label, SettingVariant[] variantPool){
    this.label = label;
    this.variantPool = variantPool;
  }
  
  
  /**
   * The first pool entry only serves as a receiver, because getDefault ignores which constant it
   * is. An empty pool would throw ArrayIndexOutOfBoundsException.
   */
  public SettingVariant getDefaultValue(){
    return variantPool[0].getDefault();
  }
  
  /**
   * Returns available settings for this app
   */
  public static WatchfaceSetting[] getFilteredValues(Context context){
  
    WatchfaceSetting[] allValues = WatchfaceSetting.values();
    // all settings unless the package name contains "welvovio"
    if(!context.getPackageName().contains("welvovio")){
      return allValues;
    }
    // otherwise only the first setting
    else{
      // copyOf keeps declaration order, so TIME_FORMAT is the setting kept. Reordering the
      // constants changes which setting remains.
      return Arrays.copyOf(allValues,1);
    }
  }
  
}
