/*
 * Shows bus stop graphics on an ArcGIS map for either a chosen area or a passed list of BusNumber
 * entries. onCreate loads busNumbers, either from BusDataLoader by selectedArea.id or from the
 * "list" extra, then sets up the map and a graphics overlay and registers the touch and
 * load-status listeners. queryBusStops turns that selection into a where clause and hands it to
 * GraphicQuery with a BusQueryCallback. showStopGraphics draws one graphic per distinct stop into
 * the overlay and moves the viewpoint to frame them.
 */
package com.rennolin.dsatmobile.activity.pointToPoint;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;

import com.bj.utls.CodeUtils;
import com.rennolin.dsatmobile.ActivityUiUtils;
import com.rennolin.dsatmobile.BasisMapActivity;
import com.rennolin.dsatmobile.BusDataLoader;
import com.rennolin.dsatmobile.EsriGeometryUtils;
import com.rennolin.dsatmobile.R;
import com.rennolin.dsatmobile.activity.GraphicQuery;
import com.rennolin.dsatmobile.enter.Area;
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

/**
 * 地图
 */
public class PToPSelectBusMapActivity extends BasisMapActivity {
    final static String TAG = "PToPSelectBusMapActivity";

    @InjectView(R.id.map)
    MapView mapView;

    private  String titleString;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setBehindContentView(R.layout.menu_frame);
        setContentView(R.layout.p_to_p_select_bus_map);
        getSlidingMenu().setTouchModeAbove(2);

        // selectedValue, selectedArea and busNumbers are not declared in this class, so they come
        // from BasisMapActivity. queryBusStops reads the last two.
        selectedValue = getIntent().getStringExtra("type");
        selectedArea = (Area) getIntent().getSerializableExtra("area");

        titleString = getIntent().getStringExtra("titleString");
        ActivityUiUtils.setTitle(this, titleString);

        // Same source choice as in PToPSelectBusActivity: an area wins over the "list" extra. A
        // list is added only if it passes CodeUtils.isNotEmpty, so busNumbers may stay empty.
        if( null != selectedArea ){
            List<BusNumber> busNumbers = BusDataLoader.getBusNumbersByGroup(selectedArea.id);
            if( CodeUtils.isNotEmpty(busNumbers) ){
                this.busNumbers.addAll( busNumbers);
            }
        }else{
            List<BusNumber>  busDs = (List<BusNumber> )getIntent().getSerializableExtra("list");
            if( CodeUtils.isNotEmpty(busDs) ){
                this.busNumbers.addAll( busDs);
            }
        }

        ActivityUiUtils.showBackButton(this);

        initMap();

        // The overlay is attached to the map view here, and showStopGraphics later adds its
        // graphics to this same overlay.
        graphicsOverlay = new GraphicsOverlay();
        mapView.getGraphicsOverlays().add(graphicsOverlay);

        mapView.setOnTouchListener(new BusMapTouchListener(this, this, mapView));
        map.addLoadStatusChangedListener(new LoadStatusListener2(this) );
    }

    /**
     * Builds the attribute filter. With an area, it matches SUBDISTRICT_ID to the area id;
     * otherwise it adds one STOP_GROUP_ID term per entry, joined by OR. For example, ids 12 and 34
     * give " STOP_GROUP_ID = 12 OR STOP_GROUP_ID = 34". With no area and no entries, where is
     * still null when it is passed on.
     */
    public void queryBusStops() {
        String where = null;
        if (selectedArea != null) {
            where = " SUBDISTRICT_ID =  " + selectedArea.id;
        }else {
            for (int i = 0; i < busNumbers.size(); i++) {
                BusNumber busNumber = busNumbers.get(i);
                if(where!=null){
                    where += " OR STOP_GROUP_ID = " + busNumber.id;
                }else{
                    where = " STOP_GROUP_ID = " + busNumber.id;
                }
            }
        }
        // The query runs in the map view's spatial reference, and its results come back through
        // BusQueryCallback rather than a return value.
        GraphicQuery.query(where, mapView.getSpatialReference(), new BusQueryCallback(this));
    }

    /**
     * A null or empty array adds no graphics. Each STOP_ID contributes at most one graphic, and
     * only if the converted graphic has a non-empty geometry.
     */
    public void showStopGraphics(Graphic[] graphics) {
        PointCollection points = new PointCollection(EsriGeometryUtils.getMacauSpatialReference());
        Set<String> stopIds = new HashSet<String>();

        System.out.println(" Graphic length "+ (null != graphics ? graphics.length : 0));
        if( null != graphics && graphics.length > 0 ) {

            List<Graphic> grList = new ArrayList<Graphic>();
            for (int i = 0; i < graphics.length; i++) {
                Graphic graphic = graphics[i];

                // String.valueOf turns a missing attribute into "null", so every graphic without
                // STOP_ID shares that one key and only the first usable one is kept.
                String stopId = String.valueOf(graphic.getAttributes().get("STOP_ID"));
                if( stopIds.contains(stopId) ){
                    continue;
                }

                Graphic gr = createBusStationSelectGraphic(graphic);
                // The id is recorded only once a conversion succeeds. If this graphic converts to
                // null or to an empty geometry, a later graphic with the same STOP_ID can still be
                // used.
                if( null != gr && !gr.getGeometry().isEmpty() ) {
                    stopIds.add(stopId);

                    // The cast assumes the converted geometry is a Point; any other geometry type
                    // throws ClassCastException here.
                    points.add((Point) gr.getGeometry());

                    grList.add(gr);
                }
            }

            if( !grList.isEmpty() ){
                Log.d(TAG, " grList size "+grList.size());
                graphicsOverlay.getGraphics().addAll(grList);
            }
        }

        // A single stop is centred at scale 7000. Otherwise the viewpoint fits the envelope of a
        // polygon through all the collected points, so three stops are framed by their bounding
        // box.
        if( 1 == points.size() ){
            mapView.setViewpointCenterAsync( points.get(0), 7000.0);
        }else{
            Polygon polygon = new Polygon(points);
            Envelope envelope = polygon.getExtent();

            Viewpoint viewpoint = new Viewpoint(envelope);
            mapView.setViewpoint(viewpoint);

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void refreshTimeOutView(){

    }

    @Override
    public void reloadData(){

    }

}
