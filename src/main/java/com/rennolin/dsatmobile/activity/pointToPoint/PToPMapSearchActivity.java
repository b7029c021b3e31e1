/*
 * Map screen where the user picks a location and sees bus stops drawn on an ArcGIS MapView.
 * onCreate sets up two non-cancelable dialogs and two graphics overlays, then hands map gestures
 * and viewpoint changes to SearchMapTouchListener and ViewpointListener. searchNearby needs a
 * chosen latitude and longitude before it shows the progress dialog and starts BusStopFetchThread.
 * refreshBusStops reloads bus numbers and sends a GraphicQuery to SearchQueryCallback.
 * addStopGraphics adds one graphic per distinct STOP_ID to graphicsOverlay and then dismisses
 * loadingDialog.
 */
package com.rennolin.dsatmobile.activity.pointToPoint;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.dialog.LoadingDialog;
import com.rennolin.dsatmobile.ActivityUiUtils;
import com.rennolin.dsatmobile.BasisMapActivity;
import com.rennolin.dsatmobile.BusDataLoader;
import com.rennolin.dsatmobile.R;
import com.rennolin.dsatmobile.activity.GraphicQuery;
import com.esri.arcgisruntime.mapping.view.Graphic;
import com.esri.arcgisruntime.mapping.view.GraphicsOverlay;
import com.esri.arcgisruntime.mapping.view.MapView;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import roboguice.inject.InjectView;

public class PToPMapSearchActivity extends BasisMapActivity {
    private static final String TAG = "PToPMapSearchActivity";
    /**
     * Set in onCreate and cleared in onDestroy, so it is null whenever no instance of this screen
     * is live.
     */
    public static PToPMapSearchActivity instance = null;
    @InjectView(R.id.map)
    MapView mapView;
    ProgressDialog progressDialog;
    LoadingDialog loadingDialog;
    @Inject
    private LayoutInflater inflater2;
    /**
     * Added to the map before graphicsOverlay in onCreate, so it sits lower in the overlay list
     * than the stop graphics.
     */
    GraphicsOverlay searchOverlay = null; // 搜索的图标层
    /**
     * A value of 0 in either coordinate means no location has been chosen; searchNearby refuses to
     * search in that case.
     */
    double selectedLatitude = 0;
    double selectedLongitude = 0;
    String mode = "search";
    boolean active = false;
    public View.OnClickListener clickListener = new SearchModeToggleClickListener(this);

    /**
     * Inflates the row on the first call only and caches it in searchRow, so every caller gets the
     * same view. LayoutInflater.from is static, so the injected inflater only serves as the
     * receiver of that call.
     */
    final ViewGroup getSearchRow() {

        if (searchRow == null) {
            LayoutInflater flater = inflater2.from(this);
            // Inflated with a null parent, so the XML root's layout params take effect only once
            // the row is added to a container.
            searchRow = (ViewGroup) flater.inflate(R.layout.bus_stop_map_row, null);
            TextView nameView = (TextView) searchRow.findViewById(R.id.name);
            nameView.setText(getString(R.string.Search_Bus_Station));
            searchRow.setOnClickListener(new ReloadClickListener(this));
        }
        return searchRow;
    }

    ViewGroup searchRow = null;

    @Override
    public void reloadData() {

    }

    /**
     * Reloads busNumbers before querying, then asks for graphics matching "IGNORE_ROUTE_DETAIL =
     * 1" in the map's spatial reference. The results go to SearchQueryCallback.
     */
    public void refreshBusStops() {
        busNumbers = BusDataLoader.loadBusNumbers();
        GraphicQuery.query("IGNORE_ROUTE_DETAIL = 1", mapView.getSpatialReference(), new SearchQueryCallback(this));
    }

    public void searchNearby() {
        // Each coordinate is checked on its own, so a point such as (22.19, 0) still shows the "no
        // location" alert and returns without starting the fetch thread.
        if (selectedLatitude == 0 || selectedLongitude == 0) {
            new AlertDialog.Builder(PToPMapSearchActivity.this).setTitle(getString(R.string.no_select_location)).setNegativeButton(getString(R.string.Button_OK), new DialogNoopListener(this)).create().show();
            return;
        }
        // The progress dialog is non-cancelable, so once shown it stays up until something
        // dismisses it.
        progressDialog.setMessage(getString(R.string.Search_Bus_Station));
        progressDialog.show();
        new BusStopFetchThread(this).start();
    }

    @Override
    public void refreshTimeOutView() {
    }

    /**
     * Keeps the first usable graphic for each STOP_ID. For input STOP_IDs A, A, B, the result is
     * one graphic for A and one for B. A missing attribute becomes the string "null" through
     * String.valueOf, so all such stops share one key. loadingDialog is dismissed even when grs is
     * null or empty.
     */
    public void addStopGraphics(Graphic[] grs) {
        Set<String> stopIds = new HashSet<>();
        if (grs != null && grs.length > 0) {
            List<Graphic> grList = new ArrayList<>();
            for (int i = 0; i < grs.length; i++) {
                Graphic gr = grs[i];
                String stopId = String.valueOf(gr.getAttributes().get("STOP_ID"));
                // 同一个站点只添加一次
                if (!stopIds.contains(stopId)) {
                    Graphic stopRouteGraphic = createBusStationSelectGraphic(gr);
                    // The id is recorded only after a graphic converts into one with a non-empty
                    // geometry. If the first A graphic fails, a later graphic with the same A
                    // still gets its chance.
                    if (stopRouteGraphic != null && !stopRouteGraphic.getGeometry().isEmpty()) {
                        stopIds.add(stopId);
                        grList.add(stopRouteGraphic);
                    }
                }
            }
            if (!grList.isEmpty()) {
                Log.d(TAG, " grList size " + grList.size());
                // All graphics are added to the overlay in one batch.
                graphicsOverlay.getGraphics().addAll(grList);
            }
        }
        loadingDialog.dismiss();
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    @SuppressWarnings({"deprecation"})
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The sliding-menu frame must be set alongside the content view.
        setBehindContentView(R.layout.menu_frame);
        setContentView(R.layout.p_to_p_map_search);

        instance = this;
        // Stores the "type" extra in the inherited selectedValue field.
        selectedValue = getIntent().getStringExtra("type");
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);

        loadingDialog = new LoadingDialog(this);
        loadingDialog.setCancelable(false);

        getSlidingMenu().setMode(SlidingMenu.LEFT);
        // TOUCHMODE_NONE keeps swipes on the content from opening the left menu, so map panning is
        // not captured by the menu.
        getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);

        initMap();

        // Both overlays are created before the listeners that may use them are registered below.
        graphicsOverlay = new GraphicsOverlay();
        searchOverlay = new GraphicsOverlay(); // 搜索 Layer

        // Order matters: searchOverlay is listed before graphicsOverlay.
        mapView.getGraphicsOverlays().add(searchOverlay);
        mapView.getGraphicsOverlays().add(graphicsOverlay);

        mapView.addViewpointChangedListener(new ViewpointListener(this));
        mapView.setOnTouchListener(new SearchMapTouchListener(this, this, mapView));
        ActivityUiUtils.showBackButton(this);
        ActivityUiUtils.setTitle(this, getString(R.string.Select_map_location));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
