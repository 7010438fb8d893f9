/*
 * Plugs the denim face into the shared AbstractWatchFace base. It builds the system style,
 * supplies two digit resource sets (normal and ambient) and sets the redraw rate. Both sets are
 * created once in the constructor, and each getter returns that same instance on every call.
 * Layout is left to the base class.
 */
package com.welvovio.watchface.denim;

import android.graphics.Rect;
import android.support.wearable.watchface.WatchFaceService;
import android.support.wearable.watchface.WatchFaceStyle;
import android.view.WindowInsets;

import com.welvovio.watchface.denim.constant.LayoutValues;
import com.welvovio.watchface.denim.constant.digitImages.AmbientResourceSet;
import com.welvovio.watchface.denim.constant.digitImages.ResourceSetDefault;
import com.welvovio.watchface.watchfacelibrary.wear.constant.resourceset.AResourceSet;
import com.welvovio.watchface.watchfacelibrary.wear.service.AbstractWatchFace;
import com.ustwo.clockwise.WatchMode;
import com.ustwo.clockwise.WatchShape;

public class DefaultWatchFace extends AbstractWatchFace {

  private AResourceSet resourceSet;
  private AResourceSet ambientResourceSet;

  /**
   * Creating both sets here means neither getter can return null once the service exists.
   */
  public DefaultWatchFace() {
    super();
    resourceSet = new ResourceSetDefault();
    ambientResourceSet = new AmbientResourceSet();
  }

  @Override
  protected WatchFaceStyle getWatchFaceStyle() {
    // The hotword indicator and the status bar both sit at the top, since both LayoutValues
    // gravities are Gravity.TOP.
    return new WatchFaceStyle.Builder(this)
        .setAcceptsTapEvents(true)
        .setAmbientPeekMode(1)
        .setCardPeekMode(1)
        .setHotwordIndicatorGravity(LayoutValues.GRAVITY_HOTWORD)
        .setStatusBarGravity(LayoutValues.GRAVITY_INDICATOR)
        .build();
  }

  @Override
  public AResourceSet getDefaultResourceSet(){
    return this.resourceSet;
  }

  @Override
  public AResourceSet getAmbientResourceSet(){
    return this.ambientResourceSet;
  }

  @Override
  protected void onLayout(WatchShape shape, Rect screenBounds, WindowInsets screenInsets) {
    super.onLayout(shape,screenBounds,screenInsets);
  }

  @Override
  protected long getInteractiveModeUpdateRate() {
    // Returns 1000 only in WatchMode.INTERACTIVE; any other mode keeps the base class's rate.
    return (getCurrentWatchMode().equals(WatchMode.INTERACTIVE)) ? 1000 : super.getInteractiveModeUpdateRate();
  }

  @Override
  public void onTapCommand(@WatchFaceService.TapType int tapType, int x, int y, long eventTime) {

  }
}
