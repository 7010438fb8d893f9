/*
 * Stand-in for Google Play services' PendingResult. The stand-in's calls finish at once, so await
 * hands back their result.
 */
package com.google.android.gms.common.api;

public final class PendingResult<R> {
    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    public R await() {
        return result;
    }
}
