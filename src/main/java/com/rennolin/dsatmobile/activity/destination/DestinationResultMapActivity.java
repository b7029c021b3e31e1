/*
 * Draws one chosen route on a map. Route lines go on routeOverlay, and stops go on
 * graphicsOverlay, which is added above it. The view is then fitted to the stops, and a callout
 * opens on the stop whose alias matches the chosen bus number. The route and bus number come from
 * the intent. queryRoutes and queryBuses build ROUTE_ID filters covering the route and, when
 * present, its return route, and pass them to callback objects that hold this activity.
 */
package com.rennolin.dsatmobile.activity.destination;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;

import com.bj.utls.CodeUtils;
import com.rennolin.dsatmobile.ActivityUiUtils;
import com.rennolin.dsatmobile.BasisMapActivity;
import com.rennolin.dsatmobile.EsriGeometryUtils;
import com.rennolin.dsatmobile.R;
import com.rennolin.dsatmobile.activity.GraphicQuery;
import com.rennolin.dsatmobile.activity.RouteQuery;
import com.rennolin.dsatmobile.enter.BusNumber;
import com.rennolin.dsatmobile.enter.Route;
import com.esri.arcgisruntime.geometry.Envelope;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.PointCollection;
import com.esri.arcgisruntime.geometry.Polygon;
import com.esri.arcgisruntime.mapping.Viewpoint;
import com.esri.arcgisruntime.mapping.view.Graphic;
import com.esri.arcgisruntime.mapping.view.GraphicsOverlay;
import com.esri.arcgisruntime.mapping.view.MapView;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import roboguice.inject.InjectView;

public class DestinationResultMapActivity extends BasisMapActivity{
	
	private Route route;
	
	@InjectView(R.id.map)
	MapView mapView;
	private GraphicsOverlay routeOverlay;
	BusNumber selectedBus;
	/**
	 * Index 0 colours the chosen route's own ROUTE_ID; index 1 colours every other route line
	 * drawn.
	 */
	public static int[] routeColors = { Color.rgb(142, 224, 250),
			Color.rgb(247, 172, 151) };
	static final String TAG = DestinationResultMapActivity.class.getSimpleName();

	void showRouteGraphics(List<Graphic> graphics) {
		if (graphics != null && graphics.size() > 0) {
			for (int i = 0; i < graphics.size(); i++) {
				Graphic graphic = graphics.get(i);
				int color = routeColors[1];
				// A missing attribute becomes the text "null" through String.valueOf.
				String id = String.valueOf(graphic.getAttributes().get(
						"ROUTE_ID"));
				if (id.equals(route.rid)) {
					color = routeColors[0];
				}
				Graphic gc = createRouteGraphic(graphic, color);
				routeOverlay.getGraphics().add(gc);
			}

		}
	}

	/**
	 * Draws the stop graphics on graphicsOverlay. A stop whose STOP_ALIAS equals the chosen bus
	 * number gets the end-stop image and becomes selectedGraphic; other stops get a route-stop
	 * symbol. Every drawn point is collected so the view can be fitted to all stops.
	 */
	void showStopGraphics(Graphic[] graphics) {
		PointCollection pointList = new PointCollection(
				EsriGeometryUtils.getMacauSpatialReference());
		if (graphics != null && graphics.length > 0) {
			List<Graphic> grList = new ArrayList<Graphic>();
			for (int i = 0; i < graphics.length; i++) {
				Graphic graphic = graphics[i];
				String id = String.valueOf(graphic.getAttributes().get(
						"STOP_ID"));
				Graphic g = null;
				String num=String.valueOf(graphic.getAttributes().get("STOP_ALIAS"));
				// StringUtils.equals tolerates a null alias. If several stops match, the last one
				// stays selected.
				if(StringUtils.equals(num, selectedBus.busNumber)){
					BitmapDrawable bitmapDrawable = (BitmapDrawable) getResources()
							.getDrawable(R.drawable.img_bus_stop_end);
					g = createBusStationGraphic(graphic, bitmapDrawable);
					selectedGraphic=g;
				}else{
					g = createBusRouteGraphic(graphic);
				}
				// Graphics with no geometry, or an empty one, are neither drawn nor counted in the
				// extent.
				if (g != null && !g.getGeometry().isEmpty()) {
					pointList.add((Point) g.getGeometry());
					grList.add(g);
				}
			}
			if (!grList.isEmpty()) {
				Log.d(TAG, " grList size " + grList.size());
				graphicsOverlay.getGraphics().addAll(grList);
			}
		}

		// The extent of a polygon built from the collected stop points frames every drawn stop.
		if (pointList.size() > 0) {
			Polygon p = new Polygon(pointList);
			Envelope ext = p.getExtent();
			Viewpoint handle = new Viewpoint(ext);
			mapView.setViewpoint(handle);
		}
		// selectedGraphic is an inherited field, so a stop selected earlier still opens the
		// callout even when no stop matched in this call.
		Graphic selectedGraphic = this.selectedGraphic;
		if (selectedGraphic != null&&selectedBus!=null) {
			BusNumber bus = toBusNumber(selectedGraphic);
			String routeNumbers = String.valueOf(selectedGraphic
					.getAttributes().get("ROUTES_IN_USE_DISPLAY"));
			// Sets the inherited panel as the callout content and passes showBusNumberPanel the
			// stop and its ROUTES_IN_USE_DISPLAY text. The callout is then placed on the stop
			// point and shown.
			mapView.getCallout().setContent(getBusStationPanel());
				showBusNumberPanel(bus,routeNumbers);
			mapView.getCallout().setLocation( 
					(Point) selectedGraphic.getGeometry());
			mapView.getCallout().show();
			
		}
	}

	/**
	 * Builds a ROUTE_ID filter, adding the return route with OR when rid_return is non-empty, and
	 * runs the graphics query in the map's spatial reference. For example, rid 5 with return 6
	 * gives " ROUTE_ID = 5 OR ROUTE_ID = 6".
	 */
	public void queryBuses() {
		Log.i(TAG, " queryBus ");
		String whereClause = " ROUTE_ID = " + route.rid;
		if (CodeUtils.isNotEmpty(route.rid_return)) {
			whereClause = " ROUTE_ID = " + route.rid + " OR ROUTE_ID = "
					+ route.rid_return;
		}
		GraphicQuery.query(whereClause, mapView.getSpatialReference(), new GraphicsQueryCallback(
				this));
	}

	/**
	 * Builds the same filter as queryBuses, but wraps the two-id form in parentheses, for example
	 * "(ROUTE_ID = 5 OR ROUTE_ID = 6)", and passes it to RouteQuery.
	 */
	public void queryRoutes() {
		Log.i(TAG, " queryRoute ");
		String whereClause = " ROUTE_ID = " + route.rid;
		if (CodeUtils.isNotEmpty(route.rid_return)) {
			whereClause = "(ROUTE_ID = " + route.rid + " OR ROUTE_ID = "
					+ route.rid_return + ")";
		}
		RouteQuery.execute(whereClause, mapView.getSpatialReference(), new RouteQueryCallback(
				this));
	}

	/**
	 * Empty override; this screen refreshes no timeout view.
	 */
	@Override
	public void refreshTimeOutView() {
	}

	@Override
	@SuppressLint("ClickableViewAccessibility")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setBehindContentView(R.layout.menu_frame);
		setContentView(R.layout.destination_result_map);
		this.getSlidingMenu().setMode(SlidingMenu.LEFT);
		this.getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
		// The route extra is required, because the title reads route.rno right after.
		this.route =  (Route) getIntent().getSerializableExtra("route");
		this.selectedBus = (BusNumber) getIntent().getSerializableExtra("busNumber");
		ActivityUiUtils.showBackButton(this);
		ActivityUiUtils.setTitle(this, this.getString(R.string.RouteWay)+" "+route.rno);
		initMap();
		// routeOverlay is added first, so route lines are drawn beneath the stop graphics.
		graphicsOverlay = new GraphicsOverlay();
		routeOverlay = new GraphicsOverlay();
		mapView.getGraphicsOverlays().add(routeOverlay);
		mapView.getGraphicsOverlays().add(graphicsOverlay);
		// set an on touch listener to listen for click events
		mapView.setOnTouchListener(new MapTapListener(this,this, mapView));
		// react to the map's load status changes
		map.addLoadStatusChangedListener(new LoadStatusListener(this));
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
	public void reloadData() {
	}
}
