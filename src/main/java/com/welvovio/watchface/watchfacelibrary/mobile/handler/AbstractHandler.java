/*
 * Packs a message path and content into an intent and starts WearListenerService with it, so the
 * service takes the message on rather than the caller.
 */
package com.welvovio.watchface.watchfacelibrary.mobile.handler;

import android.content.Context;
import android.content.Intent;

import com.welvovio.wearlibrary_communication.constant.MessageMeta;
import com.welvovio.wearlibrary_communication.service.WearListenerService;

/**
 * Sends messages to the paired device through WearListenerService.
 */
public abstract class AbstractHandler implements MessageMeta {

    public static void sendMessage(Context context, String path, String value) {
        Intent intent = new Intent(context, WearListenerService.class);
        intent.setAction(ACTION_SENDMESSAGE);
        intent.putExtra(FIELD_MESSAGEPATH, path);
        intent.putExtra(FIELD_MESSAGECONTENT, value);
        // startService returns at once, so whatever the service does with the message happens
        // after this method has returned.
        context.startService(intent);
    }
}
