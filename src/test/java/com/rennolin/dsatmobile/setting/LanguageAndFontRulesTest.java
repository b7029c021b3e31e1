/*
 * Calls the static locale helpers directly, and checks the font-size preference both through
 * AppUtils and through the font screen. The language test saves a code first and then reads it
 * back through pickByLanguage and getCurrentLocale, so those two results follow the saved
 * preference rather than the system locale. The font test writes the "fontSize" int into the
 * default shared preferences before each read. The screen's tap on lyt_min writes it back as 0.
 */
package com.rennolin.dsatmobile.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.view.View;

import com.rennolin.dsatmobile.Device;
import com.rennolin.dsatmobile.R;
import com.rennolin.dsatmobile.activity.setting.FontSizeSetActivity;
import com.rennolin.dsatmobile.theme.AppUtils;
import com.rennolin.dsatmobile.utils.LocaleUtils;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The language codes and locales the settings store, and the stored font size. */
@RunWith(RobolectricTestRunner.class)
public class LanguageAndFontRulesTest {
    private final Device device = new Device();

    @After public void close() { device.close(); }

    @Test public void languageCodesAndLocales() {
        // Only the language part of a Portuguese locale counts, so Brazil maps to plain "pt".
        assertEquals("pt", LocaleUtils.toLanguageCode(new Locale("pt", "BR")));
        assertEquals("zh_TW", LocaleUtils.toLanguageCode(Locale.SIMPLIFIED_CHINESE));   // any Chinese system locale
        assertEquals("en", LocaleUtils.toLanguageCode(Locale.FRANCE));
        // A null locale falls back to English, as an unsupported one such as France does.
        assertEquals("en", LocaleUtils.toLanguageCode(null));
        assertEquals(Locale.SIMPLIFIED_CHINESE, LocaleUtils.toLocale("zh_CN"));
        assertEquals("pt", LocaleUtils.toLocale("pt").getLanguage());
        assertEquals(Locale.TRADITIONAL_CHINESE, LocaleUtils.toLocale("xx"));   // unknown codes
        LocaleUtils.saveLanguage("zh_CN");
        // The four arguments are given in English, traditional, simplified, Portuguese order. With
        // zh_CN saved, the third one is returned.
        assertEquals("sc", LocaleUtils.pickByLanguage("en", "tc", "sc", "pt"));
        assertEquals(Locale.SIMPLIFIED_CHINESE, LocaleUtils.getCurrentLocale());
        LocaleUtils.saveLanguage("en");
        assertEquals("en", LocaleUtils.pickByLanguage("en", "tc", "sc", "pt"));
    }

    @Test public void storedFontSize() throws Exception {
        assertEquals(R.style.Theme_Text_Min, AppUtils.getFontStyle(Device.app()));   // nothing stored
        // commit() writes synchronously, so the very next getFontStyle sees value 1, which maps to
        // the middle style.
        PreferenceManager.getDefaultSharedPreferences(Device.app()).edit().putInt("fontSize", 1).commit();
        assertEquals(R.style.Theme_Text_Mid, AppUtils.getFontStyle(Device.app()));
        // The screen opens with 1 already stored, so its middle mark is shown.
        device.start(FontSizeSetActivity.class);
        assertTrue(device.view("iv_mid").isShown());
        device.tap("lyt_min");
        assertEquals(0, PreferenceManager.getDefaultSharedPreferences(Device.app()).getInt("fontSize", -1));
        // Tapping the small row both stores 0 and hides the middle mark on the same screen.
        assertEquals(View.GONE, device.top().findViewById(R.id.iv_mid).getVisibility());
        PreferenceManager.getDefaultSharedPreferences(Device.app()).edit().putInt("fontSize", 7).commit();
        assertEquals(R.style.Theme_Text_Min, AppUtils.getFontStyle(Device.app()));   // out of range
    }
}
