/*
 * Callback receiving a message's path and its string payload.
 */
package com.welvovio.watchface.watchfacelibrary.wear.iface;

public interface OnMessageReceivedListener {

    void onMessageReceived(String path, String value);
}
