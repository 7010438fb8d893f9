/*
 * Stand-in for Google Play services' NodeApi: the peers connected to this device. None is until a
 * run connects one.
 */
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class NodeApi {
    private final List<Node> peers = new CopyOnWriteArrayList<Node>();

    public PendingResult<GetConnectedNodesResult> getConnectedNodes(GoogleApiClient client) {
        return new PendingResult<GetConnectedNodesResult>(
                new GetConnectedNodesResult(new ArrayList<Node>(peers)));
    }

    /**
     * connectPeer and disconnectPeer exist only in this stub; in Play services the system tracks
     * connected nodes.
     */
    public void connectPeer(Node peer) {
        peers.add(peer);
    }

    public void disconnectPeer(Node peer) {
        peers.remove(peer);
    }

    Node findPeer(String nodeId) {
        for (Node peer : peers) {
            if (peer.getId().equals(nodeId)) {
                return peer;
            }
        }
        return null;
    }

    public static class GetConnectedNodesResult {
        private final List<Node> nodes;

        GetConnectedNodesResult(List<Node> nodes) {
            this.nodes = nodes;
        }

        public List<Node> getNodes() {
            return nodes;
        }
    }
}
