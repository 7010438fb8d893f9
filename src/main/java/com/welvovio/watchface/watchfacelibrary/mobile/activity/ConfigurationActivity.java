/*
 * Same screen as AdvActivity, but it opens on the second page.
 */
package com.welvovio.watchface.watchfacelibrary.mobile.activity;

public class ConfigurationActivity extends AdvActivity{

    @Override
    protected int getCurrentTab(){
        return 1;
    }
}
