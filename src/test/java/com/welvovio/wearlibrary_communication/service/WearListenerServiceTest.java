/*
 * Robolectric test of WearListenerService over the stub data layer. Two fake peers are connected,
 * a send-message intent is run through the service, and each peer's queue must receive the
 * message. The same service is then called as Play services would call it, with an incoming
 * message and a peer disconnect, and the broadcasts it sends are checked.
 */
package com.welvovio.wearlibrary_communication.service;

import static com.welvovio.watchface.Host.run;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.Wearable;
import com.welvovio.wearlibrary_communication.constant.MessageMeta;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WearListenerServiceTest implements MessageMeta {

    private final Node phone = new Node("phone", "Phone");
    private final Node tablet = new Node("tablet", "Tablet");

    /**
     * Wearable.NodeApi is one static instance for the whole JVM, so peers left connected would
     * receive the next test's messages.
     */
    @After
    public void disconnect() {
        Wearable.NodeApi.disconnectPeer(phone);
        Wearable.NodeApi.disconnectPeer(tablet);
    }

    private static Intent lastBroadcast() {
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        return sent.get(sent.size() - 1);
    }

    @Test
    public void carriesMessagesBothWaysAndTellsOfDisconnects() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Wearable.NodeApi.connectPeer(phone);
        Wearable.NodeApi.connectPeer(tablet);
        WearListenerService service = run(new Intent(app, WearListenerService.class).setAction(ACTION_SENDMESSAGE)
                .putExtra(FIELD_MESSAGEPATH, "/com/welvovio/path/Weather").putExtra(FIELD_MESSAGECONTENT, "now"));
        for (Node peer : new Node[] {phone, tablet}) {
            // poll waits up to five seconds in case the send happens off the test thread; if
            // nothing comes, m is null and the next line fails.
            MessageEvent m = peer.received.poll(5, TimeUnit.SECONDS);
            assertEquals("/com/welvovio/path/Weather", m.getPath());
            assertEquals("now", new String(m.getData()));
        }

        service.onMessageReceived(new MessageEvent("/com/welvovio/path/Battery", "87".getBytes()));
        Intent received = lastBroadcast();
        assertEquals(ACTION_MESSAGERECEIVED, received.getAction());
        assertEquals(app.getPackageName(), received.getPackage());
        assertEquals("/com/welvovio/path/Battery", received.getStringExtra(FIELD_MESSAGEPATH));
        assertEquals("87", received.getStringExtra(FIELD_MESSAGECONTENT));

        service.onPeerDisconnected(phone);
        assertEquals(ACTION_DEVICEDISCONNECTED, lastBroadcast().getAction());
        // The device field carries the node's display name, Phone, not its id.
        assertEquals("Phone", lastBroadcast().getStringExtra(FIELD_DEVICEID));
    }
}
