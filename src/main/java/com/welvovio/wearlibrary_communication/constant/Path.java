/*
 * Message path constants naming the channels between devices, such as service, settings, weather,
 * battery and notification messages.
 */
package com.welvovio.wearlibrary_communication.constant;

public interface Path {

    static final String SERVICE = "/com/welvovio/path/Service";
    static final String SETTINGS_ALL = "/com/welvovio/path/SettingsAll";
    static final String SETTING_VALUE = "/com/welvovio/path/Settings";
    static final String WEATHER = "/com/welvovio/path/Weather";
    static final String BATTERY = "/com/welvovio/path/Battery";
    static final String NOTIFICATION = "/com/welvovio/path/Notification";

}
