/*
 * Stand-in for the wearable support library's WatchFaceStyle (not served to this build): how the
 * system draws its own parts over a watch face. It keeps what the face sets through the Builder.
 */
package android.support.wearable.watchface;

import android.app.Service;

/**
 * Values are public fields in this stub, whereas the library's WatchFaceStyle gives them through
 * getters.
 */
public class WatchFaceStyle {

    public final boolean acceptsTapEvents;
    public final int ambientPeekMode;
    public final int cardPeekMode;
    public final int hotwordIndicatorGravity;
    public final int statusBarGravity;

    private WatchFaceStyle(Builder b) {
        acceptsTapEvents = b.acceptsTapEvents;
        ambientPeekMode = b.ambientPeekMode;
        cardPeekMode = b.cardPeekMode;
        hotwordIndicatorGravity = b.hotwordIndicatorGravity;
        statusBarGravity = b.statusBarGravity;
    }

    public static class Builder {
        private boolean acceptsTapEvents;
        private int ambientPeekMode;
        private int cardPeekMode;
        private int hotwordIndicatorGravity;
        private int statusBarGravity;

        /**
         * The service is ignored in this stub; the library's Builder uses it to name the watch
         * face's component.
         */
        public Builder(Service service) {
        }

        public Builder setAcceptsTapEvents(boolean acceptsTapEvents) {
            this.acceptsTapEvents = acceptsTapEvents;
            return this;
        }

        public Builder setAmbientPeekMode(int ambientPeekMode) {
            this.ambientPeekMode = ambientPeekMode;
            return this;
        }

        public Builder setCardPeekMode(int cardPeekMode) {
            this.cardPeekMode = cardPeekMode;
            return this;
        }

        public Builder setHotwordIndicatorGravity(int hotwordIndicatorGravity) {
            this.hotwordIndicatorGravity = hotwordIndicatorGravity;
            return this;
        }

        public Builder setStatusBarGravity(int statusBarGravity) {
            this.statusBarGravity = statusBarGravity;
            return this;
        }

        public WatchFaceStyle build() {
            return new WatchFaceStyle(this);
        }
    }
}
