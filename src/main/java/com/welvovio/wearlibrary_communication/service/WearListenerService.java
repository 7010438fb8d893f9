/*
 * Bridges the Wearable message API and local broadcasts. An incoming peer message becomes a
 * message-received broadcast carrying its path and text, and a lost peer becomes a
 * device-disconnected broadcast. A start command with the send-message action hands its path and
 * content to a background task, which sends them to every connected node. The Google API client is
 * connected in onCreate and shared with that task, which connects it itself if it was not yet
 * connected when the message was queued.
 */
package com.welvovio.wearlibrary_communication.service;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.MessageApi;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.NodeApi;
import com.google.android.gms.wearable.Wearable;
import com.google.android.gms.wearable.WearableListenerService;
import com.welvovio.wearlibrary_communication.constant.Global;
import com.welvovio.wearlibrary_communication.constant.MessageMeta;

import java.util.concurrent.TimeUnit;

public class WearListenerService extends WearableListenerService implements Global, MessageMeta {

    /**
     * Built, with connect() started, in onCreate; connect does not wait, so the client may still
     * be connecting when a send request arrives.
     */
    private GoogleApiClient googleClient;

    @Override
    public void onCreate() {
        super.onCreate();
        debug("onCreate");
        googleClient = new GoogleApiClient.Builder(this).addApi(Wearable.API).build();
        debug("onCreate googleClient = " + googleClient);
        googleClient.connect();
        debug("onCreate googleClient conncted");
    }

    @Override
    public void onDestroy() {
        debug("onDestroy");
        // Only disconnects a client that has finished connecting.
        if (googleClient != null && googleClient.isConnected()) {
            googleClient.disconnect();
        }
        super.onDestroy();
    }

    public int onStartCommand(Intent intent, int flags, int startId) {

        debug("onStartCommand intent = " + intent);
        // A null intent, or any action other than send-message, only passes through to the
        // superclass.
        if (intent != null) {
            String action = intent.getAction();
            debug("onStartCommand action = " + action);
            if (ACTION_SENDMESSAGE.equals(action)) {
                String path = intent.getStringExtra(FIELD_MESSAGEPATH);
                String value = intent.getStringExtra(FIELD_MESSAGECONTENT);
                debug("onStartCommand path = " + path);
                debug("onStartCommand value = " + value);
                // doConnect is decided now, on this thread. The send uses blocking awaits, so it
                // runs on a new thread, one per message.
                new Thread(new SendMessageTask(!googleClient.isConnected(), path, value)).start();
            }
        }


        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onMessageReceived(MessageEvent messageEvent) {
        debug("onMessageReceived messageEvent " + messageEvent);

        // new String uses the platform default charset, the same one getBytes uses when sending
        // below.
        String message = new String(messageEvent.getData());
        Intent messageIntent = new Intent();
        messageIntent.setAction(ACTION_MESSAGERECEIVED);
        // only this app's receivers get what the peer sent
        messageIntent.setPackage(getPackageName());
        debug("onMessageReceived messageEvent.getPath() " + messageEvent.getPath());
        messageIntent.putExtra(FIELD_MESSAGEPATH, messageEvent.getPath());
        debug("onMessageReceived message " + message);
        messageIntent.putExtra(FIELD_MESSAGECONTENT, message);

        debug("onMessageReceived messageIntent " + messageIntent);
        sendBroadcast(messageIntent);

    }

    @Override
    public void onPeerDisconnected(Node peer) {
        Intent messageIntent = new Intent();
        messageIntent.setAction(ACTION_DEVICEDISCONNECTED);
        debug("onMessageReceived peer.getDisplayName() " + peer.getDisplayName());
        // The peer's display name, not its node ID, goes into the device-ID field.
        messageIntent.putExtra(FIELD_DEVICEID, peer.getDisplayName());
        debug("onMessageReceived messageIntent " + messageIntent);
        sendBroadcast(messageIntent);
        super.onPeerDisconnected(peer);
    }

    private void debug(String msg) {
        Log.d(TAG, "WearListenerService# " + msg);
    }

    private class SendMessageTask implements Runnable {

        /**
         * True when the client was not yet connected at the moment the message was queued.
         */
        private final boolean doConnect;
        private final String path;
        private final String content;

        public SendMessageTask(boolean doConnect, String path, String content) {
            this.doConnect = doConnect;
            this.path = path;
            this.content = content;
        }

        @Override
        public void run() {
            debug("SendMessageTask doConnect = " + doConnect);
            if (doConnect) {
                // Waits up to 30 seconds for the connection before asking for nodes.
                googleClient.blockingConnect(30, TimeUnit.SECONDS);
            }
            // Lists the currently connected nodes; with none, the loop below sends nothing.
            NodeApi.GetConnectedNodesResult nodes = Wearable.NodeApi.getConnectedNodes(googleClient).await();
            debug("SendMessageTask nodes = " + nodes);
            for (Node node : nodes.getNodes()) {

                // Each node gets the same path and payload, and null content is sent as an empty
                // byte array. Each send waits for its result before moving to the next node.
                MessageApi.SendMessageResult result = Wearable.MessageApi.sendMessage(googleClient, node.getId(), path, content != null ? content.getBytes() : new byte[0]).await();

                debug("SendMessageTask result = " + result);
                // A failed send is only logged, and the loop goes on to the next node.
                if (result.getStatus().isSuccess()) {
                    debug("SendMessageTask message " + path + ":" + content + " send to " + node);
                } else {
                    debug("SendMessageTask: failed to send Message");
                }

            }
        }
    }

}
