/*
 * Toggles what the watch face shows when a tap lands on a button. The constructor gathers
 * whichever of the four containers exist in the ambient and the default layouts into two
 * ViewSwitchers, and caches the button's rectangle. On a plain tap inside that rectangle, both
 * switchers switch and the watch face is invalidated so it redraws.
 */
package com.welvovio.watchface.watchfacelibrary.wear.handler;

import android.graphics.Rect;
import android.support.wearable.watchface.WatchFaceService;
import android.util.Log;
import android.view.View;

import com.welvovio.watchface.watchfacelibrary.R;
import com.welvovio.watchface.watchfacelibrary.wear.service.AbstractWatchFace;
import com.welvovio.watchface.watchfacelibrary.wear.util.ViewSwitcher;

public class TapHandler {
    private static final int containerIds[] = {R.id.vs_container_0, R.id.vs_container_1, R.id.vs_container_2, R.id.vs_container_3};
    private final ViewSwitcher vsDefault = new ViewSwitcher();
    private final ViewSwitcher vsAmbient = new ViewSwitcher();
    private final Rect btnRectangle = new Rect();
    private final View btn;
    private final AbstractWatchFace defaultWatchFace;

    /**
     * btnId must name a view in the default layout, because getDrawingRect is called on the lookup
     * result straight away.
     */
    public TapHandler(final AbstractWatchFace defaultWatchFace, final WatchFaceHandler wfh, final int btnId) {
        fillViewSwitcher(vsAmbient, wfh.getView(true));
        fillViewSwitcher(vsDefault, wfh.getView(false));
        btn = wfh.getView(false).findViewById(btnId);
        btn.getDrawingRect(btnRectangle);

        this.defaultWatchFace = defaultWatchFace;
    }

    private boolean isTapped(final int x, final int y) {
        // While any edge of the cached rectangle is zero, it is refreshed from getHitRect, which
        // gives the button's bounds in its parent's coordinates. Once all four edges are non-zero,
        // the cached value is reused.
        if ((btnRectangle.left == 0) || (btnRectangle.top == 0) || (btnRectangle.right == 0) || (btnRectangle.bottom == 0)) {
            btn.getHitRect(btnRectangle);
            Log.w("TOUCH", "btnRectangle = " + btnRectangle);
        }
        return btnRectangle.contains(x, y);
    }

    private void fillViewSwitcher(final ViewSwitcher vs, final View parentView) {
        for (final int containerId : containerIds) {
            final View container = parentView.findViewById(containerId);
            if (container != null) {
                vs.addView(container);
            }
        }
    }


    public void onTapCommand(@WatchFaceService.TapType final int tapType, final int x, final int y,
                             final long eventTime) {
        // Only TAP_TYPE_TAP is acted on; touch and touch-cancel events fall to default and do
        // nothing.
        switch (tapType) {
            case WatchFaceService.TAP_TYPE_TAP:
                if (isTapped(x, y)) {
                    vsDefault.switchView();
                    vsAmbient.switchView();
                    defaultWatchFace.invalidate();
                }
                break;

            default:
                break;
        }
    }
}
