/*
 * Holds the label and value text views of one settings list row. tuneView fills the label from the
 * setting and the value from the variant that PropertiesStorage returns for the setting's default.
 * The shown variant is also kept as the row view's tag, so code that holds the row can read it, or
 * replace it with microTuneView.
 */
package com.welvovio.watchface.watchfacelibrary.wear.adapter;

import android.support.wearable.view.WearableListView;
import android.view.View;
import android.widget.TextView;

import com.welvovio.watchface.watchfacelibrary.R;
import com.welvovio.watchface.watchfacelibrary.constant.settings.SettingVariant;
import com.welvovio.watchface.watchfacelibrary.constant.settings.WatchfaceSetting;
import com.welvovio.watchface.watchfacelibrary.wear.util.PropertiesStorage;

public class SettingItemViewHolder extends WearableListView.ViewHolder {
	
	private final TextView tvLabel;
	private final TextView tvValue;

	public SettingItemViewHolder(View view) {
		super(view);
		tvLabel = (TextView) view.findViewById(R.id.tv_settingLabel_listItem_settings);
		tvValue = (TextView) view.findViewById(R.id.tv_settingValue_listItem_settings);
	}
	
	void tuneView(WatchfaceSetting ws) {
		tvLabel.setText(ws.label);
		// Passes the setting's default variant to PropertiesStorage.getSetting and shows whatever
		// variant comes back.
		SettingVariant sv = PropertiesStorage.getSetting(itemView.getContext(), ws.getDefaultValue());
		microTuneView(sv);
	}
	
	public void microTuneView(SettingVariant sv) {
		// The tag carries the variant that is shown, so it stays in step with the text set below.
		itemView.setTag(sv);
		tvValue.setText(sv.toString());
	}
}
