/*
 * Turns a click into a view intent on a market: URI built from the package name, started from the
 * clicked view's context.
 */
package com.welvovio.watchface.watchfacelibrary.mobile.listener;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the app store's page of a watch face package.
 */
public class DownloadClickListener implements View.OnClickListener {

    private final String pckg;

    public DownloadClickListener(String pckg) {
        this.pckg = pckg;
    }

    @Override
    public void onClick(View v) {
        v.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pckg)));
    }
}
