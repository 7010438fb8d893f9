/*
 * Stand-in for a node of Google Play services' Wearable data layer: a peer device. What is sent to
 * it is kept in order in received, for the peer (here: a test or the start run) to read.
 */
package com.google.android.gms.wearable;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class Node {
    private final String id;
    private final String displayName;
    public final BlockingQueue<MessageEvent> received = new LinkedBlockingQueue<MessageEvent>();

    public Node(String id, String displayName) {
        this.id = id;
        this.displayName = displayName;
    }

    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }
}
