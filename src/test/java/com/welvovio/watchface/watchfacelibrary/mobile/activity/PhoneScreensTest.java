/*
 * Drives the phone activities under Robolectric and checks what the user sees and what goes out to
 * the watch. It covers the banner wall's tabs, face list and help page, the store link of a face,
 * and removing the launcher icon. It also covers the settings tab, which asks the watch for its
 * settings, stays disabled until the reply, then stores and sends each step. Pages are found by
 * scanning the ViewPager's children. Messages for the watch are read back as the intents that
 * started WearListenerService.
 */
package com.welvovio.watchface.watchfacelibrary.mobile.activity;

import static com.welvovio.watchface.Host.deliver;
import static com.welvovio.watchface.Host.idle;
import static com.welvovio.watchface.Host.nextRequest;
import static com.welvovio.watchface.Host.resourceOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.welvovio.watchface.denim.DefaultWatchFace;
import com.welvovio.watchface.watchfacelibrary.R;
import com.welvovio.watchface.watchfacelibrary.constant.WatchFaceEnum;
import com.welvovio.watchface.watchfacelibrary.constant.settings.TimeFormat;
import com.welvovio.watchface.watchfacelibrary.mobile.adapter.SettingsListAdapter;
import com.welvovio.watchface.watchfacelibrary.mobile.adapter.WatchFaceListAdapter;
import com.welvovio.watchface.watchfacelibrary.wear.util.PropertiesStorage;
import com.welvovio.wearlibrary_communication.constant.MessageMeta;
import com.welvovio.wearlibrary_communication.constant.Path;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhoneScreensTest {

    /**
     * setup runs the activity through creation and resume; the idle afterwards lets work posted to
     * the main looper finish before the test looks.
     */
    private static <T extends AdvActivity> T open(Class<T> screen) {
        T activity = Robolectric.buildActivity(screen).setup().get();
        idle();
        return activity;
    }

    /** The page of the given view type whose adapter, if it has one, is of the given type. */
    private static <T extends View> T page(AdvActivity activity, Class<T> type, Class<?> adapter) {
        ViewPager pager = activity.findViewById(R.id.vp);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // With no adapter type, the first page of the view type wins; with one, the page is
            // cast to ListView and its adapter's class decides.
            if (type.isInstance(page) && (adapter == null || adapter.isInstance(((ListView) page).getAdapter()))) {
                return type.cast(page);
            }
        }
        throw new AssertionError("no page " + type + " of " + adapter);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void bannerWallListsFacesWithHelpAndWallpaper() {
        PackageInfo neon = new PackageInfo();
        neon.packageName = WatchFaceEnum.NEON.pckg;
        BannerwallActivity activity = open(BannerwallActivity.class);
        // The package is installed after setup, and onResume is called again by hand so the screen
        // can pick the change up.
        shadowOf(activity.getPackageManager()).installPackage(neon);
        activity.onResume();

        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals("More", tabs.getTabAt(0).getText());
        assertEquals("Help", tabs.getTabAt(1).getText());

        ListView faces = page(activity, ListView.class, WatchFaceListAdapter.class);
        // One row for each WatchFaceEnum constant; row 0 is Neon, as its title shows.
        assertEquals(WatchFaceEnum.values().length, faces.getAdapter().getCount());
        View first = faces.getAdapter().getView(0, null, faces);
        assertEquals("Neon", text(first, R.id.tv_title));
        assertEquals("Neon watch face for Android Wear", text(first, R.id.tv_description));
        assertEquals(R.drawable.icon_neon, resourceOf((ImageView) first.findViewById(R.id.iv_icon)));
        // Neon is installed, so its button reads Rate; the second face is not installed and reads
        // Download.
        assertEquals("Rate", text(first, R.id.btn_download));
        View second = faces.getAdapter().getView(1, null, faces);
        assertEquals("Download", text(second, R.id.btn_download));

        // The help page is the first TextView page; its HTML text opens with the instructions for
        // this app.
        assertTrue(page(activity, TextView.class, null).getText().toString().startsWith("How to use Denim"));
        assertEquals(R.drawable.wallpaper_denim, resourceOf((ImageView) activity.findViewById(R.id.iv_wallpaper)));
    }

    @Test
    public void downloadOpensTheFacesStorePage() {
        BannerwallActivity activity = open(BannerwallActivity.class);
        ListView faces = page(activity, ListView.class, WatchFaceListAdapter.class);
        // Row 1 is STICKER, as the expected URI shows; its download button starts the store intent
        // from the activity.
        faces.getAdapter().getView(1, null, faces).findViewById(R.id.btn_download).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + WatchFaceEnum.STICKER.pckg, store.getDataString());
    }

    @Test
    public void removeShortcutTakesOnlyTheLauncherIconAway() {
        BannerwallActivity activity = open(BannerwallActivity.class);
        activity.findViewById(R.id.iv_removeShortcut).performClick();
        PackageManager pm = activity.getPackageManager();
        assertNull(pm.getLaunchIntentForPackage(activity.getPackageName()));
        // Only the launcher activity is disabled, which is why no launch intent is left. The
        // configuration activity and the watch face service keep their default state.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                pm.getComponentEnabledSetting(new ComponentName(activity, BannerwallActivity.class)));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DEFAULT,
                pm.getComponentEnabledSetting(new ComponentName(activity, ConfigurationActivity.class)));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DEFAULT,
                pm.getComponentEnabledSetting(new ComponentName(activity, DefaultWatchFace.class)));
    }

    @Test
    public void settingsTabWaitsForTheWatchThenSendsChanges() {
        ConfigurationActivity activity = open(ConfigurationActivity.class);
        // The configuration screen opens on page index 1, where the settings list is.
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.vp)).getCurrentItem());
        // Opening the screen sends an empty SETTINGS_ALL request, which asks the watch for all its
        // settings.
        assertEquals("", nextRequest(Path.SETTINGS_ALL).getStringExtra(MessageMeta.FIELD_MESSAGECONTENT));
        ListView settings = page(activity, ListView.class, SettingsListAdapter.class);
        View row = settings.getChildAt(0);
        assertEquals("Time format", text(row, R.id.tv_settingLabel_listItem_settings));
        // Before the reply the row is disabled, so the click below must leave 24 hours shown and
        // store nothing.
        assertFalse(settings.getAdapter().isEnabled(0));
        row.performClick();
        assertEquals("24 hours", text(row, R.id.tv_settingValue_listItem_settings));

        // The reply is a JSON object from each setting's class name to its constant's name. It
        // enables the rows, stores H12 and refreshes the row.
        deliver(Path.SETTINGS_ALL, "{\"" + TimeFormat.class.getName() + "\":\"H12\"}");
        assertTrue(settings.getAdapter().isEnabled(0));
        // H24 is the default passed in, so getting H12 back proves that H12 was stored.
        assertEquals(TimeFormat.H12, PropertiesStorage.getSetting(activity, TimeFormat.H24));
        assertEquals("12 hours", text(row, R.id.tv_settingValue_listItem_settings));

        // Now enabled, a click steps H12 on to H24, stores it and sends the class name with =H24
        // on SETTING_VALUE.
        row.performClick();
        assertEquals("24 hours", text(row, R.id.tv_settingValue_listItem_settings));
        assertEquals(TimeFormat.H24, PropertiesStorage.getSetting(activity, TimeFormat.H12));
        assertEquals(TimeFormat.class.getName() + "=H24",
                nextRequest(Path.SETTING_VALUE).getStringExtra(MessageMeta.FIELD_MESSAGECONTENT));

        // A single value from the watch on SETTING_VALUE updates the shown row without any click.
        deliver(Path.SETTING_VALUE, TimeFormat.class.getName() + "=H12");
        assertEquals("12 hours", text(row, R.id.tv_settingValue_listItem_settings));
    }
}
