/*
 * Intent extra keys and broadcast actions shared by the message service and its listeners. They
 * cover a send request, a received message carrying a path and content, and a disconnect carrying
 * the peer's identifier.
 */
package com.welvovio.wearlibrary_communication.constant;

public interface MessageMeta {

    static final String FIELD_MESSAGEPATH = "com.welvovio.field.MessagePath";

    static final String FIELD_MESSAGECONTENT = "com.welvovio.field.MessageContent";

    static final String FIELD_DEVICEID = "com.welvovio.field.DeviceId";

    static final String ACTION_SENDMESSAGE = "com.welvovio.action.SendMessage";
    static final String ACTION_MESSAGERECEIVED = "com.welvovio.action.MessageReceived";
    static final String ACTION_DEVICEDISCONNECTED = "com.welvovio.action.DeviceDisconnected";
}
