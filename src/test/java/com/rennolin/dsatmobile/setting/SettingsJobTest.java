/*
 * Drives the settings screen reached from home through its list rows. Row 0 is language, row 1
 * font size, rows 4 to 9 the information pages, the mail and dial intents and the version row.
 * settings() is the common start: agree, launch, pass the splash and tap the right bar button.
 * Intents meant for other apps are read from device.outside: last() takes the newest and checks
 * its action, and assertMail unwraps the mail intent from its chooser. close() also puts the
 * server clock back to system time.
 */
package com.rennolin.dsatmobile.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.webkit.WebView;
import android.widget.TextView;

import com.britetix.util.SPUtils;
import com.rennolin.dsatmobile.Device;
import com.rennolin.dsatmobile.R;
import com.rennolin.dsatmobile.activity.DSATInfoActivity;
import com.rennolin.dsatmobile.activity.PrivacyActivity;
import com.rennolin.dsatmobile.activity.UseActivity;
import com.rennolin.dsatmobile.activity.WebActivity;
import com.rennolin.dsatmobile.activity.index.IndexActivity;
import com.rennolin.dsatmobile.activity.setting.SetActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** Settings from home: language, font size and the information rows. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobTest {
    private final Device device = new Device();

    @After public void close() { device.close(); Device.server().clock = System::currentTimeMillis; }

    private Device settings() throws Exception {
        return device.agreed().launch().pastSplash().tap("rightView");
    }

    @Test public void languageChangeRestartsHomeInTheNewLanguage() throws Exception {
        // waitFor gives home time to restart. The checks then read the bar button and a car-park
        // name in the newly chosen language.
        settings().pick("list", 0).item(1).waitFor(500);   // Português
        assertTrue(device.top() instanceof IndexActivity);
        assertEquals("Definições", device.text("rightView"));
        assertEquals("Parque Central", device.text("name"));
        device.tap("rightView").pick("list", 0).item(3).waitFor(500);   // 简体中文: the feeds carry no simplified car-park name
        assertEquals("设定", device.text("rightView"));
        assertEquals("中央停車場", device.text("name"));
    }

    @Test public void fontSizeChangesTheThemeTheScreensApply() throws Exception {
        settings().pick("list", 1).tap("lyt_max").back();
        SetActivity set = device.top(SetActivity.class);
        // getThemeResId is read through reflection; Max is the style stored by the tap on lyt_max.
        assertEquals(R.style.Theme_Text_Max, (int) ReflectionHelpers.callInstanceMethod(set, "getThemeResId"));
        // The bar title's size shows that the theme was really applied: 20sp converted to pixels
        // for the display's density, compared within 0.01.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, set.getResources().getDisplayMetrics()),
                ((TextView) device.view("bartitle")).getTextSize(), 0.01);
        // Leaving settings and opening the car park screen from the left menu checks that other
        // screens pick up the same stored style.
        device.back().tap("leftView").tap("menu_carpark");
        assertEquals(R.style.Theme_Text_Max, (int) ReflectionHelpers.callInstanceMethod(device.top(), "getThemeResId"));
    }

    @Test public void eachInformationRowStartsItsPageOrIntent() throws Exception {
        settings().pick("list", 4);
        // Row 4 loads its policy into web_reg as HTML text, so the check reads the loaded data
        // rather than a URL.
        assertTrue(html().contains("Privacy policy"));
        device.back().pick("list", 5);
        assertTrue(device.top() instanceof UseActivity && html().contains("Terms of use"));
        device.back().pick("list", 6);
        assertMail("info@mobility-office.example", "Send feedback");
        device.pick("list", 7);
        assertMail("info@mobility-office.example", "Report a problem");
        // Row 8 opens the agency information screen, whose tel, email, web and bus_web views are
        // then tapped in turn, going back after each web page.
        device.pick("list", 8).tap("tel");
        assertEquals("tel:5550 0100", last(Intent.ACTION_DIAL).getData().toString());
        device.tap("email");
        // The feedback subject carries the app version, and "v4.1.19:" is the part checked.
        assertMail("info@agency.example", "v4.1.19:");
        device.tap("web");
        assertTrue(device.top() instanceof WebActivity);
        assertEquals("http://www.agency.example/", ((WebView) device.view("web")).getUrl());
        // The bus site URL carries lang=en because the app is still in English.
        device.back().tap("bus_web");
        assertEquals("http://www.dsat.gov.mo/bus/site/index.aspx?lang=en", ((WebView) device.view("web")).getUrl());
        device.back();
        assertTrue(device.top() instanceof DSATInfoActivity);
        // A token is stored only now, so the version-row taps below have a value to copy.
        SPUtils.put("token", "push-token-1", true);
        device.back();
        for (int i = 0; i < 6; i++) device.pick("list", 9);   // the version row, six times
        ClipboardManager clip = (ClipboardManager) Device.app().getSystemService(Context.CLIPBOARD_SERVICE);
        // Six taps on the version row put the stored push token on the clipboard as the first clip
        // item.
        assertEquals("push-token-1", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /**
     * Returns the HTML last loaded into web_reg with a base URL, after asserting that a privacy or
     * terms screen is on top.
     */
    private String html() {
        assertTrue(device.top() instanceof PrivacyActivity || device.top() instanceof UseActivity);
        return shadowOf((WebView) device.view("web_reg")).getLastLoadDataWithBaseURL().data;
    }

    private Intent last(String action) {
        // Takes the newest outgoing intent; if nothing was sent, size() - 1 is -1 and get throws.
        Intent i = device.outside.get(device.outside.size() - 1);
        assertEquals(action, i.getAction());
        return i;
    }

    private void assertMail(String to, String subjectPart) {
        // Mail goes out through a chooser, so the ACTION_SEND intent is the chooser's
        // EXTRA_INTENT. Only the first recipient and part of the subject are checked, and the
        // subject also serves as the failure message.
        Intent send = last(Intent.ACTION_CHOOSER).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(to, send.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertTrue(send.getStringExtra(Intent.EXTRA_SUBJECT), send.getStringExtra(Intent.EXTRA_SUBJECT).contains(subjectPart));
    }
}
