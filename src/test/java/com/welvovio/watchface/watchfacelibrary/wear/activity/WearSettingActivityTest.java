/*
 * Checks the watch's settings screen, whose list holds one row, the time format. A tap steps it
 * from H24 to H12 and back, stores the step and sends it to the phone. Values the phone sends
 * update the row. A message whose class, separator or constant matches no setting leaves both the
 * row and the storage alone.
 */
package com.welvovio.watchface.watchfacelibrary.wear.activity;

import static com.welvovio.watchface.Host.idle;
import static com.welvovio.watchface.Host.nextRequest;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.wearable.view.WearableListView;
import android.view.View;
import android.widget.TextView;

import com.welvovio.watchface.watchfacelibrary.R;
import com.welvovio.watchface.watchfacelibrary.constant.settings.TimeFormat;
import com.welvovio.watchface.watchfacelibrary.wear.util.PropertiesStorage;
import com.welvovio.wearlibrary_communication.constant.MessageMeta;
import com.welvovio.wearlibrary_communication.constant.Path;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WearSettingActivityTest {

    private WearSettingActivity activity;
    private View row;

    /**
     * Runs before each test; a child count of one pins the list to the time format alone.
     */
    @Before
    public void open() {
        activity = Robolectric.buildActivity(WearSettingActivity.class).setup().get();
        idle();
        WearableListView list = activity.findViewById(R.id.wlv_settings_activity_settings);
        assertEquals(1, list.getChildCount());
        row = list.getChildAt(0);
    }

    private String shown() {
        return ((TextView) row.findViewById(R.id.tv_settingValue_listItem_settings)).getText().toString();
    }

    private void fromPhone(String setting) {
        // A phone message reaches the screen as the ACTION_MESSAGERECEIVED broadcast with path and
        // content extras; the idle lets the receiver run.
        activity.sendBroadcast(new Intent(MessageMeta.ACTION_MESSAGERECEIVED)
                .putExtra(MessageMeta.FIELD_MESSAGEPATH, Path.SETTING_VALUE)
                .putExtra(MessageMeta.FIELD_MESSAGECONTENT, setting));
        idle();
    }

    @Test
    public void tapStepsTheSettingAndPhoneUpdatesIt() {
        assertEquals("Time format", ((TextView) row.findViewById(R.id.tv_settingLabel_listItem_settings)).getText().toString());
        // The watch row shows the constant's name, H24, where the phone row shows the label 24
        // hours.
        assertEquals("H24", shown());

        row.performClick();
        assertEquals("H12", shown());
        // H24 is the default passed in, so reading H12 proves the tap stored it.
        assertEquals(TimeFormat.H12, PropertiesStorage.getSetting(activity, TimeFormat.H24));
        assertEquals(TimeFormat.class.getName() + "=H12",
                nextRequest(Path.SETTING_VALUE).getStringExtra(MessageMeta.FIELD_MESSAGECONTENT));

        row.performClick();
        assertEquals("H24", shown());

        fromPhone(TimeFormat.class.getName() + "=H12");
        assertEquals("H12", shown());
    }

    @Test
    public void phoneMessagesThatNameNoSettingAreIgnored() {
        // No equals sign, then a class that is no setting, then a constant TimeFormat doesn't
        // have.
        fromPhone(TimeFormat.class.getName());
        fromPhone(String.class.getName() + "=H12");
        fromPhone(TimeFormat.class.getName() + "=H36");
        assertEquals("H24", shown());
        assertEquals(TimeFormat.H24, PropertiesStorage.getSetting(activity, TimeFormat.H24));
    }
}
