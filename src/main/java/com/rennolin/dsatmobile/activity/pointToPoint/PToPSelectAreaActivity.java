/*
 * Area picker for point-to-point search. Once the window is attached, it shows a non-cancelable
 * loading dialog and starts LoadAreaThread, which ends in loadAreas building a header per big area
 * followed by one clickable row per area. The "nearby" and "nearbyArea" entries have their own
 * listeners. locateAndSearch checks that GPS is on and that a location fix exists, then shows the
 * loading dialog and runs LocationSearchThread with that fix and a JumpAction. The static instance
 * is live between onCreate and onDestroy.
 */
package com.rennolin.dsatmobile.activity.pointToPoint;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dialog.LoadingDialog;
import com.rennolin.dsatmobile.ActivityUiUtils;
import com.rennolin.dsatmobile.BusDataLoader;
import com.rennolin.dsatmobile.R;
import com.rennolin.dsatmobile.enter.Area;
import com.rennolin.dsatmobile.enter.BigArea;
import com.rennolin.dsatmobile.gps.GPSService;
import com.rennolin.dsatmobile.gps.LatLngEnter;
import com.rennolin.dsatmobile.theme.AppUtils;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;

import java.util.List;

import javax.inject.Inject;

import roboguice.inject.InjectView;

public class PToPSelectAreaActivity extends SlidingFragmentActivity {
    /**
     * Null whenever no instance of this screen is live.
     */
    public static PToPSelectAreaActivity instance = null;
    @InjectView(R.id.scrollContent)
    LinearLayout scrollContent;
    @InjectView(R.id.nearby)
    RelativeLayout nearbyLayout;
    @InjectView(R.id.nearbyArea)
    RelativeLayout nearbyAreaLayout;
    @Inject
    private LayoutInflater inflater;
    String type;
    /**
     * Set from the "titleString" extra and shown as the screen title.
     */
    public String titleString;
    LoadingDialog loadingDialog;
    /**
     * Typed as PToPActivity.RouteType. locateAndSearch takes the separate JumpAction enum
     * declared in this class.
     */
    public PToPActivity.RouteType jumpAction = PToPActivity.RouteType.PToP;

    @Override
    @SuppressWarnings({"deprecation"})
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBehindContentView(R.layout.menu_frame);
        // The theme must be set before setContentView so the inflated views pick up the chosen
        // font style.
        setTheme(AppUtils.getFontStyle(this));
        setContentView(R.layout.p_to_p_select_area);
        // Stops swipes on the content from opening the sliding menu.
        getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setCancelable(false);
        instance = this;
        type = getIntent().getStringExtra("type");
        titleString = getIntent().getStringExtra("titleString");
        ActivityUiUtils.showBackButton(this);
        ActivityUiUtils.setTitle(this, titleString);
        nearbyAreaLayout.setOnClickListener(new NearbyAreaClickListener(this));
        nearbyLayout.setOnClickListener(new NearbyClickListener(this));
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        loadingDialog.show();
        new LoadAreaThread(this).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
    }

    public void loadAreas() {
        // A null list adds nothing. Otherwise each big area adds its header followed by its areas
        // in list order.
        List<BigArea> list = BusDataLoader.loadBigAreas();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                BigArea bigArea = list.get(i);
                List<Area> list2 = bigArea.list;
                TextView title = (TextView) this.inflater.inflate(R.layout.p_to_p_select_area_row_title, null);
                title.setText(bigArea.getName());
                this.scrollContent.addView(title);
                for (int j = 0; j < list2.size(); j++) {
                    Area area = list2.get(j);
                    ViewGroup areaView = (ViewGroup) this.inflater.inflate(R.layout.p_to_p_select_area_row, null);
                    TextView tv = (TextView) areaView.findViewById(R.id.title);
                    tv.setText(area.getName());
                    areaView.setOnClickListener(new SelectAreaItemClickListener(this, area));
                    // Only the last area row under each header hides its last child view.
                    if (j == list2.size() - 1) {
                        areaView.getChildAt(areaView.getChildCount() - 1).setVisibility(View.GONE);
                    }
                    this.scrollContent.addView(areaView);
                }
            }
        }
    }

    public void locateAndSearch(final PToPSelectAreaActivity.JumpAction action) {
        // A Toast duration of 0 is LENGTH_SHORT. The method returns before touching the loading
        // dialog, so nothing is left showing.
        if (!ActivityUiUtils.isGpsEnabled((Context) this)) {
            Toast.makeText(getApplicationContext(), getString(R.string.no_gps), 0).show();
            return;
        }
        // GPS being enabled does not guarantee a fix; a null result shows a second message and
        // stops.
        LatLngEnter latlng = GPSService.getLocationInfo(this);
        if (latlng == null) {
            Toast.makeText(getApplicationContext(), getString(R.string.no_get_gps), 0).show();
            return;
        }
        // The dialog is shown only after both checks pass, right before the thread that searches
        // around latlng is started.
        loadingDialog.show();
        new LocationSearchThread(this, latlng, action).start();
    }

    /**
     * Separate from PToPActivity.RouteType. Only this enum is passed to LocationSearchThread.
     */
    public enum JumpAction {
        Nearby,
        SearchNearby,
        Nearby_AREA
    }
}
