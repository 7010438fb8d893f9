/*
 * Contract of the watch face service: registering listeners for data messages, time changes and
 * time-format changes, and supplying default and ambient resource sets and a layout inflater.
 */
package com.welvovio.watchface.watchfacelibrary.wear.iface;

import android.view.LayoutInflater;

import com.welvovio.watchface.watchfacelibrary.wear.constant.resourceset.AResourceSet;

public interface IWatchFaceService {

    void addDataMessageListener(OnMessageReceivedListener onMessageReceivedListener);

    void addTimeChangedListener(OnTimeChangedListener onTimeChangedListener);

    void addTimeFormatChangedListener(OnTimeFormatChangedListener onTimeFormatChangedListener);

    AResourceSet getDefaultResourceSet();

    AResourceSet getAmbientResourceSet();

    LayoutInflater getLayoutInflater();

}
