/*
 * Stand-in for Google Play services' WearableListenerService: the service that the data layer
 * hands messages and peer events to. Here the host (a test or the start run) calls it as Google
 * Play services would.
 */
package com.google.android.gms.wearable;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class WearableListenerService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(MessageEvent messageEvent) {
    }

    public void onPeerDisconnected(Node peer) {
    }
}
