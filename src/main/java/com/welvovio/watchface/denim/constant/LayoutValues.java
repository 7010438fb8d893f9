/*
 * Holds compile-time layout constants for the denim face: where the hotword and status indicators
 * sit (both at the top) and whether the time shows leading zeros (true).
 */
package com.welvovio.watchface.denim.constant;

import android.view.Gravity;

public class LayoutValues {
   //----------------------------------------------------------------------------------------
  // HOTWORD_PREFERENCES
  public static final int GRAVITY_HOTWORD = Gravity.TOP;

  //----------------------------------------------------------------------------------------
  // INDICATOR PREFERENCES
  public static final int GRAVITY_INDICATOR = Gravity.TOP;

  //----------------------------------------------------------------------------------------
  // TIME PREFERENCES
  public static final boolean SHOW_LEADING_ZEROS = true;

}
