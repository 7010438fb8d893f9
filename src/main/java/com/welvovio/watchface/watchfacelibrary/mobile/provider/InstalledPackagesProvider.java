package com.welvovio.watchface.watchfacelibrary.mobile.provider;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.List;

/**
 * The packages installed on this device.
 */
public class InstalledPackagesProvider {

    private final Context context;

    public InstalledPackagesProvider(Context context) {
        this.context = context;
    }

    /**
     * Asks the context's package manager on every call, with flags 0, so no optional package
     * details are requested.
     */
    public List<PackageInfo> getPackages() {
        return context.getPackageManager().getInstalledPackages(0);
    }
}
