/*
 * Pins down small rules of the library's constants under Robolectric. The default locale's country
 * decides imperial units. This app's own package offers only the time format setting, while any
 * other package name gets every setting. The format providers reject view ids they don't serve,
 * and digit images exist only for single digits.
 */
package com.welvovio.watchface.watchfacelibrary.constant;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.ContextWrapper;

import com.welvovio.watchface.denim.constant.digitImages.ResourceSetDefault;
import com.welvovio.watchface.watchfacelibrary.R;
import com.welvovio.watchface.watchfacelibrary.constant.settings.WatchfaceSetting;
import com.welvovio.watchface.watchfacelibrary.wear.constant.DateFormatProvider;
import com.welvovio.watchface.watchfacelibrary.wear.constant.TimeFormatProvider;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    /**
     * The default locale is shared by the whole JVM; putting US back after each test keeps later
     * tests from seeing UK.
     */
    @After
    public void restoreLocale() {
        Locale.setDefault(Locale.US);
    }

    @Test
    public void imperialUnitsByTheDefaultLocalesCountry() {
        Locale.setDefault(Locale.US);
        assertTrue(ImperialUnitLocale.isImperial());
        Locale.setDefault(Locale.UK);
        assertFalse(ImperialUnitLocale.isImperial());
    }

    @Test
    public void ownFacesOfferOnlyTheTimeFormat() {
        assertArrayEquals(new WatchfaceSetting[] {WatchfaceSetting.TIME_FORMAT},
                WatchfaceSetting.getFilteredValues(RuntimeEnvironment.getApplication()));
        // Keeps the app's context for everything but the package name, so getFilteredValues sees a
        // package other than this one.
        ContextWrapper other = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public String getPackageName() {
                return "com.example.face";
            }
        };
        assertArrayEquals(WatchfaceSetting.values(), WatchfaceSetting.getFilteredValues(other));
    }

    @Test
    public void formatsAreGivenOnlyForKnownViews() {
        try {
            // A date view id is no time view, so the provider must throw; fail() is reached only
            // if it returns.
            new TimeFormatProvider().getTimeFormat(R.id.tv_date_0, false);
            fail();
        } catch (IllegalArgumentException expected) {
        }
        try {
            new DateFormatProvider().getDateFormat(R.id.tv_time_0);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void onlySingleDigitsHaveImages() {
        try {
            // 10 is the first value past the single digits 0 to 9.
            new ResourceSetDefault().getDigitId(10);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }
}
