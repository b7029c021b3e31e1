/*
 * row() opens one entry of the left menu, checks the screen class, the web view's URL and the bar
 * title, then goes back, so rows can be chained from home. The first test walks the rows in
 * English, then switches to Portuguese, where URLs and titles change and an extra row appears. The
 * second test follows the web toolbar's enabled states through a load, a link, back, forward and
 * reload. The third checks that opening in the browser asks first, and reads the resulting intent
 * from device.outside.
 */
package com.rennolin.dsatmobile.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.rennolin.dsatmobile.Device;
import com.rennolin.dsatmobile.R;
import com.rennolin.dsatmobile.activity.EPaymentWebActivity;
import com.rennolin.dsatmobile.activity.HcarWebActivity;
import com.rennolin.dsatmobile.activity.HzmbparkingWebActivity;
import com.rennolin.dsatmobile.activity.OnlineServiceActivity;
import com.rennolin.dsatmobile.activity.VehcileRemoveWebActivity;
import com.rennolin.dsatmobile.activity.VehicleCheckMobileActivity;
import com.rennolin.dsatmobile.activity.WebCarSortingActivity;
import com.rennolin.dsatmobile.activity.WebHelmetMobileActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The left menu's government web rows: each page's screen, URL and title, and its buttons. */
@RunWith(RobolectricTestRunner.class)
public class WebRowsJobTest {
    private final Device device = new Device();

    @After public void close() { device.close(); Device.server().clock = System::currentTimeMillis; }

    /**
     * Each call must start from home: it taps leftView first and ends with back().
     */
    private void row(String id, Class<?> screen, String url, String title) throws Exception {
        device.tap("leftView").tap(id);
        assertEquals(screen, device.top().getClass());
        assertEquals(url, ((WebView) device.view("web")).getUrl());
        assertEquals(title, device.text("bartitle"));
        device.back();
    }

    @Test public void eachRowOpensItsPageForTheLanguage() throws Exception {
        device.agreed().launch().pastSplash();
        row("menu_online_service", OnlineServiceActivity.class, "https://app.dsat.gov.mo/", "Online services");
        row("menu_carsorting", WebCarSortingActivity.class, "https://m.dsat.gov.mo/check_car.aspx?lang=en", "Vehicle enquiry");
        row("menu_helmet_mobile", WebHelmetMobileActivity.class, "http://www.dsat.gov.mo/dsat/helmet_mobile.aspx?lang=en", "Helmets");
        // The heavy-vehicle and removed-vehicle rows load lang=pt pages even while the app is in
        // English.
        row("menu_hcar", HcarWebActivity.class, "http://www.dsat.gov.mo/dsat/subpage.aspx?a_id=1525762870&lang=pt", "Heavy vehicles");
        // The HZMB car park URL carries no language parameter at all.
        row("menu_hzmbparking", HzmbparkingWebActivity.class, "https://hzmbparking.dsat.gov.mo", "HZMB car park");
        row("menu_vehicleremove", VehcileRemoveWebActivity.class, "http://www.dsat.gov.mo/vehcileRemove.aspx?lang=pt", "Removed vehicles");
        row("menu_epay", EPaymentWebActivity.class, "http://epay.dsat.gov.mo/Default.aspx?Lang=en", "E-payment");
        // Parking meters opens in the same EPaymentWebActivity as e-payment, with only the URL and
        // title differing.
        row("menu_realtime_parking_information", EPaymentWebActivity.class, "https://msmap.dsat.gov.mo/en?forapp=true", "Parking meters");
        assertEquals(View.GONE, device.top().findViewById(R.id.menu_vehicle_check_mobile).getVisibility());   // hidden in English
        device.tap("rightView").pick("list", 0).item(1);   // Português
        // Vehicle check uses the parameter language=p, unlike the lang=xx form of the other rows.
        row("menu_vehicle_check_mobile", VehicleCheckMobileActivity.class, "https://www.dsat.gov.mo/car_new/vehicle_check_mobile.aspx?language=p", "Inspecção de veículos");
        row("menu_carsorting", WebCarSortingActivity.class, "https://m.dsat.gov.mo/check_car.aspx?lang=pt", "Consulta de veículos");
        row("menu_epay", EPaymentWebActivity.class, "http://epay.dsat.gov.mo/Default.aspx?Lang=pt", "Pagamento electrónico");
    }

    @Test public void pageLoadsEnableTheButtonsAndBackForwardReloadAct() throws Exception {
        device.agreed().launch().pastSplash().tap("leftView").tap("menu_helmet_mobile");   // the device loads the page
        WebView web = (WebView) device.view("web");
        assertTrue(device.view("but_web_refresh").isEnabled() && device.view("but_web_open").isEnabled());
        // but_web_after is back and but_web_before is forward, as the taps below show. With a
        // single page in history, both are off.
        assertFalse(device.view("but_web_after").isEnabled() || device.view("but_web_before").isEnabled());
        // Following a link adds a history entry, which enables back.
        device.link("web", "http://www.dsat.gov.mo/dsat/helmet_rules.aspx");
        assertTrue(device.view("but_web_after").isEnabled());
        device.tap("but_web_after");   // back
        assertEquals("http://www.dsat.gov.mo/dsat/helmet_mobile.aspx?lang=en", web.getUrl());
        assertTrue(device.view("but_web_before").isEnabled());
        // After going back, the first page is the start of history again, so forward is on and
        // back is off.
        assertFalse(device.view("but_web_after").isEnabled());
        device.tap("but_web_before");   // forward
        assertEquals("http://www.dsat.gov.mo/dsat/helmet_rules.aspx", web.getUrl());
        device.tap("but_web_refresh");
        // The refresh button reloads the current page; the shadow counts exactly one reload call.
        assertEquals(1, shadowOf(web).getReloadInvocations());
    }

    @Test public void openInBrowserAsksFirst() throws Exception {
        device.agreed().launch().pastSplash().tap("leftView").tap("menu_online_service").tap("but_web_open");
        // Tapping open shows a confirmation alert first, not an intent.
        assertEquals("Open this page in the browser?", shadowOf((AlertDialog) Device.openDialog()).getMessage().toString());
        device.button("negative");
        // Cancelling sends nothing outside the app.
        assertTrue(device.outside.isEmpty());
        device.tap("but_web_open").button("positive");
        Intent view = device.outside.get(0);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://app.dsat.gov.mo/", view.getDataString());
        // Confirming sends ACTION_VIEW with the page URL and leaves no dialog open.
        assertNull(Device.openDialog());
    }
}
