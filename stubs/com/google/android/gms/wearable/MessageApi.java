/*
 * Stand-in for Google Play services' MessageApi: a message to a connected peer is handed to it;
 * to any other node id the call fails.
 */
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public class MessageApi {

    public PendingResult<SendMessageResult> sendMessage(GoogleApiClient client, String nodeId, String path, byte[] data) {
        Node peer = Wearable.NodeApi.findPeer(nodeId);
        if (peer != null) {
            peer.received.add(new MessageEvent(path, data));
        }
        return new PendingResult<SendMessageResult>(new SendMessageResult(new Status(peer != null)));
    }

    public static class SendMessageResult {
        private final Status status;

        SendMessageResult(Status status) {
            this.status = status;
        }

        public Status getStatus() {
            return status;
        }
    }
}
