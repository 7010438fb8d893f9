/*
 * Maps each digit from 0 to 9 to its matching digit drawable, and each screen shape (round,
 * square, chin) to the denim face's normal layout. This fills in the AResourceSet contract that
 * DefaultWatchFace hands to its base class.
 */
package com.welvovio.watchface.denim.constant.digitImages;

import com.welvovio.watchface.denim.R;
import com.welvovio.watchface.watchfacelibrary.wear.constant.resourceset.AResourceSet;

public class ResourceSetDefault extends AResourceSet {

  /**
   * Digit n returns R.drawable.digit_n; for example, getSeven gives digit_7. AmbientResourceSet
   * overrides these with the same IDs.
   */
  protected int getZero(){
    return R.drawable.digit_0;
  }
  protected int getOne(){
    return R.drawable.digit_1;
  }
  protected int getTwo(){
    return R.drawable.digit_2;
  }
  protected int getThree(){
    return R.drawable.digit_3;
  }
  protected int getFour(){
    return R.drawable.digit_4;
  }
  protected int getFive(){
    return R.drawable.digit_5;
  }
  protected int getSix(){
    return R.drawable.digit_6;
  }
  protected int getSeven(){
    return R.drawable.digit_7;
  }
  protected int getEight(){
    return R.drawable.digit_8;
  }
  protected int getNine(){
    return R.drawable.digit_9;
  }

  @Override
  public int getLayoutRound() {
    return R.layout.round_clockface;
  }

  @Override
  public int getLayoutSquare() {
    return R.layout.rect_clockface;
  }

  @Override
  public int getLayoutChin() {
    return R.layout.chin_clockface;
  }
}
