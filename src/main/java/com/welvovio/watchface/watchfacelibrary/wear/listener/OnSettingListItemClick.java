/*
 * Cycles a tapped setting item to the next value of its setting, wrapping from the last value back
 * to the first. It then refreshes the item view, stores the new value, and sends it on the
 * setting-value path as "className=constantName", the format
 * SettingsChangedMessageReceivedListener splits on "=".
 */
package com.welvovio.watchface.watchfacelibrary.wear.listener;

import android.support.wearable.view.WearableListView;

import com.welvovio.watchface.watchfacelibrary.constant.settings.SettingVariant;
import com.welvovio.watchface.watchfacelibrary.mobile.handler.AbstractHandler;
import com.welvovio.watchface.watchfacelibrary.wear.adapter.SettingItemViewHolder;
import com.welvovio.watchface.watchfacelibrary.wear.util.PropertiesStorage;
import com.welvovio.wearlibrary_communication.constant.Path;

import java.util.Arrays;

public class OnSettingListItemClick implements WearableListView.ClickListener {


    @Override
    public void onClick(WearableListView.ViewHolder v) {
        SettingVariant sv = (SettingVariant) v.itemView.getTag();
        // binarySearch relies on natural ordering, so _values() must be sorted in that order; for
        // example, with three values the last one at index 2 becomes 3, which equals the length
        // and wraps to 0.
        int idx = Arrays.binarySearch(sv._values(), sv);
        idx++;
        if (idx == sv._values().length) {
            idx = 0;
        }
        sv = sv._values()[idx];
        ((SettingItemViewHolder) v).microTuneView(sv);
        PropertiesStorage.setSetting(v.itemView.getContext(), sv);

        AbstractHandler.sendMessage(v.itemView.getContext(), Path.SETTING_VALUE, sv.getClass().getName() + "=" + ((Enum) sv).name());
    }

    @Override
    public void onTopEmptyRegionClick() {
    }
}
