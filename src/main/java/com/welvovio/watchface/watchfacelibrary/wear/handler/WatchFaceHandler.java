/*
 * Builds the watch face's two layouts, one for the default state and one for the ambient state,
 * each inflated from its matching resource set for the screen shape. Each layout then gets its own
 * full set of handlers for time, AM/PM, date, mobile and wear battery, and weather, bound to that
 * layout and resource set. The handlers are kept only through the service's listener lists. All
 * ten receive time changes; the time image, time text and AM/PM handlers also receive format
 * changes. The two mobile battery handlers and the weather handler receive data messages.
 */
package com.welvovio.watchface.watchfacelibrary.wear.handler;

import android.view.LayoutInflater;
import android.view.View;

import com.welvovio.watchface.watchfacelibrary.wear.constant.WatchShape;
import com.welvovio.watchface.watchfacelibrary.wear.constant.resourceset.AResourceSet;
import com.welvovio.watchface.watchfacelibrary.wear.handler.weather.WeatherHandler;
import com.welvovio.watchface.watchfacelibrary.wear.iface.IWatchFaceService;

public class WatchFaceHandler {
    private View defaultView;
    private View ambientView;

    public WatchFaceHandler(final IWatchFaceService watchFaceService,
                            final WatchShape shape) {
        final AResourceSet defaultResourceSet = watchFaceService.getDefaultResourceSet();
        final AResourceSet ambientResourceSet = watchFaceService.getAmbientResourceSet();

        // Both views must exist before initializeHandlers runs, since every handler looks up its
        // views in the one it is given.
        defaultView = getAppropriateView(watchFaceService.getLayoutInflater(), shape, defaultResourceSet);
        ambientView = getAppropriateView(watchFaceService.getLayoutInflater(), shape, ambientResourceSet);

        initializeHandlers(watchFaceService, defaultResourceSet, defaultView);
        initializeHandlers(watchFaceService, ambientResourceSet, ambientView);
    }

    private void initializeHandlers(final IWatchFaceService watchFaceService,
                                    final AResourceSet resourceSet,
                                    final View view) {
        // Handlers are built for every layout whatever it contains. The ones whose code is shown
        // look up their own views and become active only when they find them.
        final TimeImageViewHandler defaultTimeImageViewHandler = new TimeImageViewHandler(view, resourceSet);
        final TimeTextViewHandler defaultTimeTextViewHandler = new TimeTextViewHandler(view, resourceSet);
        final AmPmImageViewHandler amPmImageViewHandler = new AmPmImageViewHandler(view, resourceSet);
        final DateImageViewHandler defaultDateImageViewHandler = new DateImageViewHandler(view, resourceSet);
        final DateTextViewHandler defaultDateTextViewHandler = new DateTextViewHandler(view, resourceSet);
        final MobileBatteryTextViewHandler defaultMobileBatteryTextViewHandler = new MobileBatteryTextViewHandler(view, resourceSet);
        final MobileBatteryImageViewHandler defaultMobileBatteryImageViewHandler = new MobileBatteryImageViewHandler(view, resourceSet);
        final WearBatteryTextViewHandler defaultWearBatteryTextViewHandler = new WearBatteryTextViewHandler(view, resourceSet);
        final WearBatteryImageViewHandler defaultWearBatteryImageViewHandler = new WearBatteryImageViewHandler(view, resourceSet);
        final WeatherHandler defaultWeatherHandler = new WeatherHandler(view, resourceSet);

        watchFaceService.addTimeChangedListener(defaultTimeImageViewHandler);
        watchFaceService.addTimeChangedListener(defaultTimeTextViewHandler);
        watchFaceService.addTimeChangedListener(amPmImageViewHandler);
        watchFaceService.addTimeChangedListener(defaultDateImageViewHandler);
        watchFaceService.addTimeChangedListener(defaultDateTextViewHandler);
        watchFaceService.addTimeChangedListener(defaultWearBatteryTextViewHandler);
        watchFaceService.addTimeChangedListener(defaultWearBatteryImageViewHandler);
        watchFaceService.addTimeChangedListener(defaultMobileBatteryTextViewHandler);
        watchFaceService.addTimeChangedListener(defaultMobileBatteryImageViewHandler);
        watchFaceService.addTimeChangedListener(defaultWeatherHandler);

        watchFaceService.addTimeFormatChangedListener(defaultTimeImageViewHandler);
        watchFaceService.addTimeFormatChangedListener(defaultTimeTextViewHandler);
        watchFaceService.addTimeFormatChangedListener(amPmImageViewHandler);

        watchFaceService.addDataMessageListener(defaultMobileBatteryTextViewHandler);
        watchFaceService.addDataMessageListener(defaultMobileBatteryImageViewHandler);
        watchFaceService.addDataMessageListener(defaultWeatherHandler);
    }

    private View getAppropriateView(final LayoutInflater layoutInflater, final WatchShape shape, final AResourceSet resourceSet) {
        View view = null;
        // Only CIRCLE, CHIN and SQUARE map to a layout; any other shape, or null, leaves the view
        // null.
        if (WatchShape.CIRCLE.equals(shape)) {
            // Inflating with a null root gives a detached view that takes no layout parameters
            // from a parent.
            view = layoutInflater.inflate(resourceSet.getLayoutRound(), null);
        } else if (WatchShape.CHIN.equals(shape)) {
            view = layoutInflater.inflate(resourceSet.getLayoutChin(), null);
        } else if (WatchShape.SQUARE.equals(shape)) {
            view = layoutInflater.inflate(resourceSet.getLayoutSquare(), null);
        }

        return view;
    }

    public View getView(final boolean ambientState) {
        // true selects the ambient view and false the default one; TapHandler calls this with both
        // values to fill its two switchers.
        return ((ambientState) ? ambientView : defaultView);
    }
}
