/*
 * Keeps one string per SettingVariant class in a private shared-preferences file named after this
 * class, keyed by the variant's class name. A variant is written as its toString text and read
 * back through _valueOf on the default passed in, so the two must round-trip. Listeners registered
 * here hear every change to that file.
 */
package com.welvovio.watchface.watchfacelibrary.wear.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.welvovio.watchface.watchfacelibrary.constant.settings.SettingVariant;

public class PropertiesStorage {

    public static void registerListener(
            Context context,
            SharedPreferences.OnSharedPreferenceChangeListener prefChangedListener) {
        getSharedPreferences(context).registerOnSharedPreferenceChangeListener(prefChangedListener);
    }

    private static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(PropertiesStorage.class.getName(), Context.MODE_PRIVATE);
    }

    public static SettingVariant getSetting(Context context, SettingVariant defaultValue) {
        if (defaultValue == null) {
            // The default supplies both the key and the parser, so it cannot be null.
            throw new IllegalArgumentException("Default value must be set");
        }
        // A missing key returns the default's own text, which _valueOf turns back into the default
        // value.
        String value = getSharedPreferences(context).getString(
                defaultValue.getClass().getName(),
                defaultValue.toString());

        return defaultValue._valueOf(value);
    }


    public static void setSetting(Context context, SettingVariant value) {

        // value must be non-null because its class gives the key; commit writes synchronously
        // before returning.
        getSharedPreferences(context).edit()
                .putString(value.getClass().getName(), value.toString())
                .commit();
    }


}
