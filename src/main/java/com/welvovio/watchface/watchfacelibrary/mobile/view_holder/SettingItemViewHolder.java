/*
 * Binds one settings row to a setting. tuneView shows the setting's label and its stored value.
 * Each accepted click steps through the setting's variants in order, wrapping after the last, and
 * sends the new value on the SETTING_VALUE path as the class name, an equals sign and the enum
 * constant's name.
 */
package com.welvovio.watchface.watchfacelibrary.mobile.view_holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.welvovio.watchface.watchfacelibrary.R;
import com.welvovio.watchface.watchfacelibrary.constant.settings.SettingVariant;
import com.welvovio.watchface.watchfacelibrary.constant.settings.WatchfaceSetting;
import com.welvovio.watchface.watchfacelibrary.mobile.handler.AbstractHandler;
import com.welvovio.watchface.watchfacelibrary.wear.util.PropertiesStorage;
import com.welvovio.wearlibrary_communication.constant.Path;

import java.util.Arrays;

/**
 * Phone settings row: shows a setting and its stored value; a click steps to the next value,
 * stores it and sends it to the watch. The row view keeps this holder as its tag.
 */
public class SettingItemViewHolder implements View.OnClickListener {

    private final View itemView;
    private final TextView tvLabel;
    private final TextView tvValue;
    /**
     * The value shown now, set only by showValue; onClick steps on from it, so tuneView must run
     * before the first click.
     */
    private SettingVariant sv;

    public SettingItemViewHolder(LayoutInflater inflater) {
        // Inflated with no parent; the list adds the view later, and onClick relies on that
        // ListView being its parent.
        itemView = inflater.inflate(R.layout.listitem_wear_settings, null);
        tvLabel = (TextView) itemView.findViewById(R.id.tv_settingLabel_listItem_settings);
        tvValue = (TextView) itemView.findViewById(R.id.tv_settingValue_listItem_settings);
        itemView.setTag(this);
        itemView.setOnClickListener(this);
    }

    public View getItemView() {
        return itemView;
    }

    public void tuneView(WatchfaceSetting ws) {
        tvLabel.setText(ws.label);
        // getSetting is given the setting's default variant and returns the stored variant of that
        // same setting.
        showValue(PropertiesStorage.getSetting(itemView.getContext(), ws.getDefaultValue()));
    }

    private void showValue(SettingVariant sv) {
        this.sv = sv;
        tvValue.setText(sv.getLabel());
    }

    @Override
    public void onClick(View v) {
        // the list stays locked until the watch has sent its settings
        ListView list = (ListView) itemView.getParent();
        // getPositionForView finds this row's place in the list; a row the adapter reports
        // disabled stores and sends nothing.
        if (!list.getAdapter().isEnabled(list.getPositionForView(itemView))) {
            return;
        }
        SettingVariant[] values = sv._values();
        // indexOf uses equals, so sv must be one of _values(). With values H24, H12 and sv at
        // index 1, (1 + 1) % 2 = 0 gives H24 again; an index of -1 would give 0.
        SettingVariant next = values[(Arrays.asList(values).indexOf(sv) + 1) % values.length];
        Context context = itemView.getContext();
        PropertiesStorage.setSetting(context, next);
        showValue(next);
        // The content reads, for example, the TimeFormat class name followed by =H24; the cast to
        // Enum takes every variant to be an enum constant.
        AbstractHandler.sendMessage(context, Path.SETTING_VALUE, next.getClass().getName() + "=" + ((Enum) next).name());
    }
}
