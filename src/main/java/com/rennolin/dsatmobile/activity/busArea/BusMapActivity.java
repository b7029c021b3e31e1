/*
 * Map screen showing the bus stops of one or more stop groups passed in the intent. onCreate fills
 * busNumbers, sets up the map and a graphics overlay, and waits for the map to load.
 * refreshBusStops then queries stops by group ID, and the callback chain hands the results to
 * addGraphics on the UI thread. addGraphics draws each stop once, then zooms to a single stop with
 * its callout or to the extent of all stops.
 */
package com.rennolin.dsatmobile.activity.busArea;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;

import com.bj.utls.CodeUtils;
import com.rennolin.dsatmobile.ActivityUiUtils;
import com.rennolin.dsatmobile.BasisMapActivity;
import com.rennolin.dsatmobile.EsriGeometryUtils;
import com.rennolin.dsatmobile.R;
import com.rennolin.dsatmobile.activity.GraphicQuery;
import com.rennolin.dsatmobile.enter.BusNumber;
import com.esri.arcgisruntime.geometry.Envelope;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.PointCollection;
import com.esri.arcgisruntime.geometry.Polygon;
import com.esri.arcgisruntime.mapping.Viewpoint;
import com.esri.arcgisruntime.mapping.view.Graphic;
import com.esri.arcgisruntime.mapping.view.GraphicsOverlay;
import com.esri.arcgisruntime.mapping.view.MapView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import roboguice.inject.InjectView;

public class BusMapActivity extends BasisMapActivity {
    static String TAG = "BusMapActivity";
    private String titleString;
    @InjectView(R.id.map)
    MapView mapView;

    public void refreshBusStops() {
        Log.i(TAG, " queryBus ");
        String where = null;

        // Build a where clause matching every requested stop group
        for (int index = 0; index < busNumbers.size(); ++index) {
            BusNumber busNumber = busNumbers.get(index);
            // For ids 5 and 9 the clause becomes " STOP_GROUP_ID = 5 OR STOP_GROUP_ID = 9". With
            // an empty list, where stays null and is passed to the query as null.
            if (where == null) {
                where = " STOP_GROUP_ID = " + busNumber.id;
            } else {
                where = where + " OR STOP_GROUP_ID = " + busNumber.id;
            }
        }

        GraphicQuery.query(where, mapView.getSpatialReference(), new GraphicsCallback(this));
    }

    @Override
    public void reloadData() {
    }

    /**
     * Duplicates are detected by STOP_ID, so a stop returned for several groups is drawn once. A
     * null or empty array adds nothing and leaves the view unchanged.
     */
    public void addGraphics(Graphic[] graphics) {
        if (graphics != null && graphics.length > 0) {
            Set stopIds = new HashSet();
            PointCollection points = new PointCollection(EsriGeometryUtils.getMacauSpatialReference());
            List graphicList = new ArrayList();

            for (int index = 0; index < graphics.length; ++index) {
                Graphic graphic = graphics[index];
                String stopId = String.valueOf(graphic.getAttributes().get("STOP_ID"));
                if (graphic != null && !graphic.getGeometry().isEmpty() && !stopIds.contains(stopId)) {
                    stopIds.add(stopId);
                    Graphic routeGraphic = this.createBusRouteGraphic(graphic);
                    // Each kept stop also feeds the point collection used for the multi-stop
                    // extent; the cast requires createBusRouteGraphic to return point geometry.
                    points.add((Point) routeGraphic.getGeometry());
                    graphicList.add(routeGraphic);
                }
            }

            if (!graphicList.isEmpty()) {
                Log.d(TAG, " grList size " + graphicList.size());
                this.graphicsOverlay.getGraphics().addAll(graphicList);
                if (graphicList.size() == 1) {
                    Graphic single = (Graphic) graphicList.get(0);
                    // A single stop is centred at scale 7000, and its callout opens only after
                    // that viewpoint change completes.
                    this.mapView.setViewpointCenterAsync((Point) single.getGeometry(), 7000.0D).addDoneListener(new CalloutRunnable(this, single));
                } else if (graphicList.size() > 1 && points.size() > 0) {
                    // For several stops, the polygon built from their points gives the bounding
                    // envelope the map jumps to without animation.
                    Polygon polygon = new Polygon(points);
                    Envelope extent = polygon.getExtent();
                    Viewpoint viewpoint = new Viewpoint(extent);
                    this.mapView.setViewpoint(viewpoint);
                }
            }
        }

    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setBehindContentView(R.layout.menu_frame);
        this.setContentView(R.layout.bus_map);
        this.getSlidingMenu().setTouchModeAbove(2);
        BusNumber busNumber = (BusNumber) this.getIntent().getSerializableExtra("busNumber");
        this.titleString = this.getIntent().getStringExtra("titleString");
        ActivityUiUtils.showBackButton(this);
        ActivityUiUtils.setTitle(this, this.titleString);
        // A non-empty list extra takes precedence; otherwise the single busNumber extra is used.
        List busNumberList = (List) this.getIntent().getSerializableExtra("list");
        if (CodeUtils.isNotEmpty(busNumberList)) {
            busNumbers.addAll(busNumberList);
        } else {
            busNumbers.add(busNumber);
        }

        this.initMap();
        // The overlay must be in place before a tap or a query result arrives, since both the
        // identify and addGraphics use it.
        this.graphicsOverlay = new GraphicsOverlay();
        this.mapView.getGraphicsOverlays().add(this.graphicsOverlay);
        this.mapView.setOnTouchListener(new MapTouchListener(this, this, this.mapView));
        // Stops are requested only once the map reaches LOADED, through LoadStatusListener.
        map.addLoadStatusChangedListener(new LoadStatusListener(this));
    }

    @Override
    public void refreshTimeOutView() {
    }
}
