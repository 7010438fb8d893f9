/*
 * Shows the phone battery level as an icon instead of text. It keeps
 * MobileBatteryTextViewHandler's flow but overrides init to find the battery image and the
 * resource set's phone icon provider. It also overrides setBatteryValue to show the icon the
 * provider picks for a value.
 */
package com.welvovio.watchface.watchfacelibrary.wear.handler;

import android.view.View;
import android.widget.ImageView;

import com.welvovio.watchface.watchfacelibrary.R;
import com.welvovio.watchface.watchfacelibrary.wear.constant.BatteryIconProvider;
import com.welvovio.watchface.watchfacelibrary.wear.constant.resourceset.AResourceSet;

public class MobileBatteryImageViewHandler extends MobileBatteryTextViewHandler {
	private final static int PERIOD = 300000;
	private BatteryIconProvider batteryIp;
	private ImageView ivBattery;

	public MobileBatteryImageViewHandler(View watchFaceView,
			AResourceSet resourceSet) {
		super(watchFaceView, resourceSet);
	}
	
	@Override
	protected void init(View watchFaceView,
			AResourceSet resourceSet) {
		ivBattery = (ImageView) watchFaceView
				.findViewById(R.id.iv_battery);
		batteryIp = resourceSet.getMobileBatteryIconProvider();
		// Active only when both the image view and a provider exist; by default a resource set
		// returns no provider.
		if (ivBattery != null && batteryIp != null) {
			active = true;
		}
	}

	@Override
	protected void setBatteryValue(String value) {
		int iconId = batteryIp.getBatteryrIcon(value);
		// A value that the provider maps to NO_IMAGE leaves the previous icon in place.
		if (iconId != BatteryIconProvider.NO_IMAGE) ivBattery.setImageResource(iconId);
	}
}
