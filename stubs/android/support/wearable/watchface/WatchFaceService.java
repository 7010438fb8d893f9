/*
 * Stand-in for the wearable support library's WatchFaceService (not served to this build): the
 * service base that Wear OS hosts a watch face in. Only what the project uses: a plain Service,
 * the @TapType annotation and the tap type it checks.
 */
package android.support.wearable.watchface;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class WatchFaceService extends Service {

    /** A tap: a touch that ended on the screen, as Wear OS reports it. */
    public static final int TAP_TYPE_TAP = 2;

    /** Marks an int that holds one of the TAP_TYPE_* values. */
    public @interface TapType {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
