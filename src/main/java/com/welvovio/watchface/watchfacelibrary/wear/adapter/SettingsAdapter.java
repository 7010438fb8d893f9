/*
 * Supplies the rows of a WearableListView of watch face settings and applies setting changes that
 * arrive as broadcast messages. The constructor registers a receiver for message broadcasts. When
 * a broadcast carries the setting-value path with content "ClassName=CONSTANT", the receiver
 * resolves that class, gets its constant through valueOf, stores it through PropertiesStorage and
 * refreshes the list. Rows come from WatchfaceSetting.getFilteredValues, which is called anew for
 * both the count and each binding. finish unregisters the receiver through the inflater's context
 * and pairs with the registration in the constructor.
 */
package com.welvovio.watchface.watchfacelibrary.wear.adapter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.wearable.view.WearableListView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.welvovio.watchface.watchfacelibrary.R;
import com.welvovio.watchface.watchfacelibrary.constant.settings.SettingVariant;
import com.welvovio.watchface.watchfacelibrary.constant.settings.WatchfaceSetting;
import com.welvovio.watchface.watchfacelibrary.wear.util.PropertiesStorage;
import com.welvovio.wearlibrary_communication.constant.MessageMeta;
import com.welvovio.wearlibrary_communication.constant.Path;

import java.lang.reflect.InvocationTargetException;

public class SettingsAdapter extends WearableListView.Adapter {

    // receiver that applies settings arriving in messages
    private BroadcastReceiver br = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String path = intent.getStringExtra(MessageMeta.FIELD_MESSAGEPATH);
            String value = intent.getStringExtra(MessageMeta.FIELD_MESSAGECONTENT);
            // Only broadcasts for the setting-value path that have non-null content are handled;
            // all others are ignored.
            if (Path.SETTING_VALUE.equals(path) && value != null) {// if setting has come
                // [0] - class name, [1] - value
                String[] classValue = value.split("=");
                // Content without an '=' splits into one part and is dropped, and so does "Name=",
                // since split removes the trailing empty string. With several '=' signs, only the
                // first two parts are used.
                if (classValue.length < 2) {
                    return;
                }
                try {// creating enum via reflection
                    // Loads the class through this class's loader without initializing it (false).
                    // A name that cannot be found ends in the ClassNotFoundException branch.
                    Class<?> settingClass = Class.forName(classValue[0], false, SettingsAdapter.class.getClassLoader());
                    // Rejects any class that is not a SettingVariant before a method on it is
                    // invoked.
                    if (!SettingVariant.class.isAssignableFrom(settingClass)) {
                        return;
                    }
                    // Calls the static valueOf(String) with a null receiver. If valueOf throws,
                    // for example for an unknown enum constant name, the exception surfaces as
                    // InvocationTargetException and nothing is stored.
                    SettingVariant svReceived = (SettingVariant) settingClass.getDeclaredMethod("valueOf", String.class).invoke(null, classValue[1]);
                    PropertiesStorage.setSetting(context, svReceived);
                    // Rebinds every row, so each holder reads the newly stored value.
                    notifyDataSetChanged();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    private final LayoutInflater mInflater;

    public SettingsAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        // Without a later call to finish, the receiver stays registered.
        context.registerReceiver(br, new IntentFilter(MessageMeta.ACTION_MESSAGERECEIVED));
    }

    @Override
    public WearableListView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SettingItemViewHolder(mInflater.inflate(R.layout.listitem_wear_settings, null));
    }

    public void finish() {
        mInflater.getContext().unregisterReceiver(br);
    }

    @Override
    public void onBindViewHolder(WearableListView.ViewHolder holder, int position) {
        ((SettingItemViewHolder)holder).tuneView((WatchfaceSetting.getFilteredValues(mInflater.getContext())[position]));
    }

    @Override
    public int getItemCount() {
        // Recomputes the filtered settings on each call; onBindViewHolder indexes a fresh result
        // of the same call by position.
        return WatchfaceSetting.getFilteredValues(mInflater.getContext()).length;
    }

}
