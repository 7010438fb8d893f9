/*
 * Handles two setting messages. On the setting-value path it parses "className=constantName",
 * checks that the class is a SettingVariant, resolves the constant through the class's static
 * valueOf, and stores it. On the all-settings path it collects every WatchfaceSetting's current
 * value, read with its default as fallback, into a JSON object and sends that back on the same
 * path.
 */
package com.welvovio.watchface.watchfacelibrary.wear.listener;

import android.content.Context;
import android.util.Log;

import com.welvovio.watchface.watchfacelibrary.constant.settings.SettingVariant;
import com.welvovio.watchface.watchfacelibrary.constant.settings.WatchfaceSetting;
import com.welvovio.watchface.watchfacelibrary.mobile.handler.AbstractHandler;
import com.welvovio.watchface.watchfacelibrary.wear.iface.OnMessageReceivedListener;
import com.welvovio.watchface.watchfacelibrary.wear.util.PropertiesStorage;
import com.welvovio.wearlibrary_communication.constant.Path;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingsChangedMessageReceivedListener implements OnMessageReceivedListener {

    private final Context context;

    public SettingsChangedMessageReceivedListener(Context context) {
        this.context = context;
    }

    @Override
    public void onMessageReceived(String path, String value) {
        if (Path.SETTING_VALUE.equals(path)) {

            // For example, "a.B=X" splits into ["a.B", "X"]. A value with no "=", or one ending in
            // "=" such as "a.B=", gives a single element because trailing empty strings are
            // dropped, and is ignored. Any parts after the second are ignored too.
            String[] classValue = value.split("=");
            if (classValue.length < 2) {
                return;
            }

            try {
                // only setting classes may be resolved from the received message
                if (!SettingVariant.class.isAssignableFrom(Class.forName(classValue[0]))) {
                    return;
                }
                for (Method m : Class.forName(classValue[0]).getDeclaredMethods()) {
                    Log.d("settChLnr", "m = " + m);
                }
                // valueOf is static, so it is invoked with a null target. An unknown constant name
                // makes valueOf throw, which arrives as InvocationTargetException, is printed, and
                // leaves the stored setting unchanged.
                SettingVariant svReceived = (SettingVariant) Class.forName(classValue[0]).getDeclaredMethod("valueOf", String.class).invoke(null, classValue[1]);
                PropertiesStorage.setSetting(context, svReceived);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        } else if (Path.SETTINGS_ALL.equals(path)) {
            // Keys are setting class names and values are constant names, for example
            // {"...TemperatureUnit":"CELSIUS"}; if two settings share a class, the later one
            // overwrites the earlier.
            JSONObject jsSettings = new JSONObject();
            for (WatchfaceSetting wfs : WatchfaceSetting.values()) {
                SettingVariant sv = PropertiesStorage.getSetting(context, wfs.getDefaultValue());
                try {
                    jsSettings.put(sv.getClass().getName(), ((Enum) sv).name());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            AbstractHandler.sendMessage(context, Path.SETTINGS_ALL, jsSettings.toString());
        }
    }
}
