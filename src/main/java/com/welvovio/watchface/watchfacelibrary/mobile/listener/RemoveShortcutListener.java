package com.welvovio.watchface.watchfacelibrary.mobile.listener;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

/**
 * Takes this app's icon off the launcher by disabling its launcher activity; the watch face and
 * its configuration screen stay.
 */
public class RemoveShortcutListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        Context context = v.getContext();
        PackageManager pm = context.getPackageManager();
        // null once the icon is gone
        Intent launchIntent = pm.getLaunchIntentForPackage(context.getPackageName());
        if (launchIntent != null) {
            pm.setComponentEnabledSetting(launchIntent.getComponent(),
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        }
    }
}
