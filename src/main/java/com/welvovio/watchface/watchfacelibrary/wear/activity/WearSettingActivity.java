/*
 * Wear settings screen: shows the entries of a SettingsAdapter in a WearableListView, sends clicks
 * to OnSettingListItemClick, and calls the adapter's finish() when the activity is destroyed.
 */
package com.welvovio.watchface.watchfacelibrary.wear.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.wearable.view.WearableListView;

import com.welvovio.watchface.watchfacelibrary.R;
import com.welvovio.watchface.watchfacelibrary.wear.adapter.SettingsAdapter;
import com.welvovio.watchface.watchfacelibrary.wear.listener.OnSettingListItemClick;

public class WearSettingActivity extends Activity
{
	private SettingsAdapter settingsAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wear_settings);

		settingsAdapter = new SettingsAdapter(this);
		
		final WearableListView wlv = (WearableListView) findViewById(R.id.wlv_settings_activity_settings);
		wlv.setAdapter(settingsAdapter);
		wlv.setClickListener(new OnSettingListItemClick());
	}
	
	@Override
	protected void onDestroy()
	{
		// The check covers destruction before onCreate assigned the adapter.
		if(null != settingsAdapter)
		{
			settingsAdapter.finish();
		}
		
		super.onDestroy();
	}
}
