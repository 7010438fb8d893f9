/*
 * Ambient-mode resource set for the denim face. It returns the same digit_0 to digit_9 drawable
 * IDs as its parent and differs only in swapping each screen shape's layout for its ambient
 * variant.
 */
package com.welvovio.watchface.denim.constant.digitImages;

import com.welvovio.watchface.denim.R;

public class AmbientResourceSet extends ResourceSetDefault {

  protected int getZero() {
    return R.drawable.digit_0;
  }

  protected int getOne() {
    return R.drawable.digit_1;
  }

  protected int getTwo() {
    return R.drawable.digit_2;
  }

  protected int getThree() {
    return R.drawable.digit_3;
  }

  protected int getFour() {
    return R.drawable.digit_4;
  }

  protected int getFive() {
    return R.drawable.digit_5;
  }

  protected int getSix() {
    return R.drawable.digit_6;
  }

  protected int getSeven() {
    return R.drawable.digit_7;
  }

  protected int getEight() {
    return R.drawable.digit_8;
  }

  protected int getNine() {
    return R.drawable.digit_9;
  }

  /**
   * Round, square and chin screens each map to their own ambient layout, while the digit getters
   * above override the parent's with identical values.
   */
  @Override
  public int getLayoutRound() {
    return R.layout.round_clockface_ambient;
  }

  @Override
  public int getLayoutSquare() {
    return R.layout.rect_clockface_ambient;
  }

  @Override
  public int getLayoutChin() {
    return R.layout.chin_clockface_ambient;
  }
}
