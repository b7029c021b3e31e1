/*
 * Shows one point-to-point bus journey on a map, built from the route and the optional preselected
 * stop that arrive as intent extras. onCreate stacks three graphics overlays, for route lines,
 * station markers and start/end icons, then registers touch and map-load listeners. queryRoute and
 * queryBus hand the journey's queries to callbacks. addRouteGraphics colours each route line by
 * its route number. showStopGraphics places the markers, gives each stop a ResultAction, stores it
 * in poleActions by stop ID, zooms to the markers and may open a callout built by buildRowView.
 * Each callout row starts a background thread that keeps reloading the stop photo until another
 * row replaces it or the activity is destroyed.
 */
package com.rennolin.dsatmobile.activity.pointToPoint;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bj.utls.CodeUtils;
import com.rennolin.dsatmobile.ActivityUiUtils;
import com.rennolin.dsatmobile.BasisMapActivity;
import com.rennolin.dsatmobile.EsriGeometryUtils;
import com.rennolin.dsatmobile.R;
import com.rennolin.dsatmobile.activity.GraphicQuery;
import com.rennolin.dsatmobile.activity.RouteQuery;
import com.rennolin.dsatmobile.enter.BusNumber;
import com.rennolin.dsatmobile.enter.PointToPointRoute;
import com.rennolin.dsatmobile.enter.Route;
import com.rennolin.dsatmobile.enter.StopAction;
import com.rennolin.dsatmobile.enter.StopAction.ResultAction;
import com.esri.arcgisruntime.geometry.Envelope;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.PointCollection;
import com.esri.arcgisruntime.geometry.Polygon;
import com.esri.arcgisruntime.mapping.Viewpoint;
import com.esri.arcgisruntime.mapping.view.Graphic;
import com.esri.arcgisruntime.mapping.view.GraphicsOverlay;
import com.esri.arcgisruntime.mapping.view.MapView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import roboguice.inject.InjectView;

public class PToPResultMapActivity extends BasisMapActivity {
	static final String TAG = PToPResultMapActivity.class.getSimpleName();
	/**
	 * Injected by RoboGuice from the layout's map view once setContentView has run.
	 */
	@InjectView(R.id.map) MapView mapView;
	/**站点的action.  key=站点ID*/
	Map<String, StopAction> poleActions= new HashMap<String, StopAction>();
	
	/**
	 * Colours are handed out by route order and reused in a cycle, with the first entry also
	 * serving as the fallback for unmatched route lines.
	 */
	public static int[] routeColors ={Color.rgb(132,227,247), Color.rgb(156,231,107), Color.rgb(156,108,112)};  
	/**
	 * Deserialized from the intent; showStopGraphics writes resultAction, next and previous into
	 * its StopAction objects.
	 */
	private PointToPointRoute pointToPointRoute;
	private GraphicsOverlay routeOverlay;
	private GraphicsOverlay stopOverlay;
	/**
	 * May be null when no stop was preselected; showStopGraphics swaps it for the matching entry
	 * in poleActions so that the callout sees the resultAction assigned there.
	 */
	private StopAction selectedStopAction= null;
	
	@Override
	@SuppressLint("ClickableViewAccessibility")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setBehindContentView(R.layout.menu_frame);
		setContentView(R.layout.p_to_p_map_search);
		ActivityUiUtils.setTitle(this, getString(R.string.SearchResult));
		ActivityUiUtils.showBackButton(PToPResultMapActivity.this);
		PToPResultMapActivity.this.getSlidingMenu().setMode(com.jeremyfeinstein.slidingmenu.lib.SlidingMenu.LEFT);
		PToPResultMapActivity.this.getSlidingMenu().setTouchModeAbove(com.jeremyfeinstein.slidingmenu.lib.SlidingMenu.TOUCHMODE_NONE);
		initMap();
		// The overlays draw in list order, so route lines end up under the station markers and the
		// start/end icons are drawn on top of both.
		this.graphicsOverlay= new GraphicsOverlay();
		this.routeOverlay= new GraphicsOverlay();
		this.stopOverlay= new GraphicsOverlay();
		mapView.getGraphicsOverlays().add(this.routeOverlay);
		mapView.getGraphicsOverlays().add(this.graphicsOverlay);
		mapView.getGraphicsOverlays().add(this.stopOverlay);
		this.pointToPointRoute= (PointToPointRoute)getIntent().getSerializableExtra("pointToPointRoute");
		// The extra may be missing, which leaves this null and skips the callout in
		// showStopGraphics.
		this.selectedStopAction= (StopAction)this.getIntent().getSerializableExtra("selectStopAction");
		
		mapView.setOnTouchListener(new MapTapListener(this, this, mapView));
		
		map.addLoadStatusChangedListener(new ResultMapLoadListener(this));
	}
	
	
	/**
	 * Builds the callout content for one stop by choosing a layout from its resultAction and
	 * filling in the names, route numbers and company logos. If resultAction is none of the seven
	 * handled values, including null, it returns null and starts no image loader. The next and
	 * previous links it reads are the ones set in showStopGraphics for the same action.
	 */
	View buildRowView(StopAction stopAction, Graphic graphic){
		// The alias from this graphic is put before the stop name when present, e.g. alias "A1"
		// and name "Praça" show as "A1 Praça".
		BusNumber stop = toBusNumber(graphic);
		LinearLayout row=null;
		StopAction.ResultAction resultAction = stopAction.resultAction;
		
		if(resultAction == ResultAction.On_Walk){
			//站点为某条线路的起点,需要步行至此站点
			row = (LinearLayout)LayoutInflater.from(PToPResultMapActivity.this).inflate(R.layout.p_to_p_result_map_row_on_walk, null);
			row.findViewById(R.id.close).setOnClickListener(new ResultCalloutCloseListenerA(this));
			TextView name = (TextView)row.findViewById(R.id.name);
			TextView text = (TextView)row.findViewById(R.id.text);
			String busNumberAlias = stop.busNumberAlias;
			name.setText(busNumberAlias==null ? stopAction.getNameDisplay(): busNumberAlias+" "+stopAction.getNameDisplay());
			// next is set to the first stop of this route in showStopGraphics, and its route
			// number is the bus to board.
			text.setText(getString(R.string.walk_geton)+stopAction.next.getNameDisplay()+getString(R.string.takebus)+stopAction.next.route.rno+getString(R.string.routenum));
		}
		//下车为某条需要步行至目的地
		else if(resultAction== ResultAction.End_Walk){
			row = (LinearLayout)LayoutInflater.from(PToPResultMapActivity.this).inflate(R.layout.p_to_p_result_map_row_end_walk, null);
			row.findViewById(R.id.close).setOnClickListener(new ResultCalloutCloseListenerB(this));
			TextView name = (TextView)row.findViewById(R.id.name);
			TextView busNumber = (TextView)row.findViewById(R.id.busNumber);
			ImageView image = (ImageView)row.findViewById(R.id.company_image);
			busNumber.setText(stopAction.route.rno);
			// The logo is chosen by exact match on the Portuguese company name; any other name
			// leaves the layout's default image unchanged.
			if("New Era".equals(stopAction.route.company_name_por)){
				image.setImageResource(R.drawable.new_era);
			}else if("Transmac".equals(stopAction.route.company_name_por)){
				image.setImageResource(R.drawable.transmac);
			}else if("TCM".equals(stopAction.route.company_name_por)){
				image.setImageResource(R.drawable.tcm);
			}
			String busNumberAlias = stop.busNumberAlias;
			name.setText(busNumberAlias==null ? stopAction.getNameDisplay(): busNumberAlias+" "+stopAction.getNameDisplay());
		}
		//下车,从当前线路换成,步行至另一线路的乘坐点
		else if(resultAction== ResultAction.Off_Walk){
			// next was set to the first stop of the following route, so the second logo and number
			// show the bus to transfer to.
			StopAction nextStopAction = stopAction.next;
			row = (LinearLayout)LayoutInflater.from(PToPResultMapActivity.this).inflate(R.layout.p_to_p_result_map_row_off_walk, null);
			row.findViewById(R.id.close).setOnClickListener(new ResultCalloutCloseListenerC(this));
			TextView name = (TextView)row.findViewById(R.id.name);
			TextView text = (TextView)row.findViewById(R.id.text);
			ImageView image_1 = (ImageView)row.findViewById(R.id.company_image);
			TextView busNumber_1 = (TextView)row.findViewById(R.id.busNumber);
			String busNumberAlias = stop.busNumberAlias;
			busNumber_1.setText(stopAction.route.rno);
			
			name.setText(busNumberAlias==null ? stopAction.getNameDisplay(): busNumberAlias+" "+stopAction.getNameDisplay());
			
			if("New Era".equals(stopAction.route.company_name_por)){
				image_1.setImageResource(R.drawable.new_era);
			}else if("Transmac".equals(stopAction.route.company_name_por)){
				image_1.setImageResource(R.drawable.transmac);
			}else if("TCM".equals(stopAction.route.company_name_por)){
				image_1.setImageResource(R.drawable.tcm);
			}
				
			ImageView image_2 = (ImageView)row.findViewById(R.id.transfer_company_image);
			TextView busNumber_2 = (TextView)row.findViewById(R.id.transfer_busNumber);
			
			if("New Era".equals(nextStopAction.route.company_name_por)){
				image_2.setImageResource(R.drawable.new_era);
			}else if("Transmac".equals(nextStopAction.route.company_name_por)){
				image_2.setImageResource(R.drawable.transmac);
			}else if("TCM".equals(nextStopAction.route.company_name_por)){
				image_2.setImageResource(R.drawable.tcm);
			}
			busNumber_2.setText(nextStopAction.route.rno);
			// Reads stopAction.next, which showStopGraphics always sets along with Off_Walk.
			text.setText(getString(R.string.walk_to)+stopAction.next.getNameDisplay()+ getString(R.string.go_transit));
		}
		//车上
		else if(resultAction== ResultAction.In_The_Car){
			row = (LinearLayout)LayoutInflater.from(PToPResultMapActivity.this).inflate(R.layout.p_to_p_result_map_row_in_the_car, null);
			row.findViewById(R.id.close).setOnClickListener(new CalloutCloseListener(this));
			TextView name = (TextView)row.findViewById(R.id.name);
			ImageView image = (ImageView)row.findViewById(R.id.company_image);
			TextView busNumber = (TextView)row.findViewById(R.id.busNumber);
			String busNumberAlias = stop.busNumberAlias;
			busNumber.setText(stopAction.route.rno);
			name.setText(busNumberAlias==null ? stopAction.getNameDisplay(): busNumberAlias+" "+stopAction.getNameDisplay());
			
			if("New Era".equals(stopAction.route.company_name_por)){
				image.setImageResource(R.drawable.new_era);
			}else if("Transmac".equals(stopAction.route.company_name_por)){
				image.setImageResource(R.drawable.transmac);
			}else if("TCM".equals(stopAction.route.company_name_por)){
				image.setImageResource(R.drawable.tcm);
			}
		}
		//终点站
		else if(resultAction== ResultAction.End){
			row = (LinearLayout)LayoutInflater.from(PToPResultMapActivity.this).inflate(R.layout.p_to_p_result_map_row_end, null);
			row.findViewById(R.id.close).setOnClickListener(new ResultCalloutCloseListenerD(this));
			TextView name = (TextView)row.findViewById(R.id.name);
			String busNumberAlias = stop.busNumberAlias;
			name.setText(busNumberAlias==null ? stopAction.getNameDisplay(): busNumberAlias+" "+stopAction.getNameDisplay());
		}
		//从一条线路下,转乘另外一条线路
		else if(resultAction== ResultAction.Transfer_Car){
			// previous is the last stop of the prior route, so the first logo and number show the
			// bus being left and the second show this stop's route.
			StopAction previousStopAction = stopAction.previous;
			row = (LinearLayout)LayoutInflater.from(PToPResultMapActivity.this).inflate(R.layout.p_to_p_result_map_row_transfer_car, null);
			row.findViewById(R.id.close).setOnClickListener(new ResultCalloutCloseListenerE(this));
			TextView name = (TextView)row.findViewById(R.id.name);
			ImageView image_1 = (ImageView)row.findViewById(R.id.company_image);
			TextView busNumber_1 = (TextView)row.findViewById(R.id.busNumber);
			String busNumberAlias = stop.busNumberAlias;
			busNumber_1.setText(previousStopAction.route.rno);
			name.setText(busNumberAlias==null ? stopAction.getNameDisplay(): busNumberAlias+" "+stopAction.getNameDisplay());
			
			if("New Era".equals(previousStopAction.route.company_name_por)){
				image_1.setImageResource(R.drawable.new_era);
			}else if("Transmac".equals(previousStopAction.route.company_name_por)){
				image_1.setImageResource(R.drawable.transmac);
			}else if("TCM".equals(previousStopAction.route.company_name_por)){
				image_1.setImageResource(R.drawable.tcm);
			}
				
			ImageView image_2 = (ImageView)row.findViewById(R.id.transfer_company_image);
			TextView busNumber_2 = (TextView)row.findViewById(R.id.transfer_busNumber);
			
			if("New Era".equals(stopAction.route.company_name_por)){
				image_2.setImageResource(R.drawable.new_era);
			}else if("Transmac".equals(stopAction.route.company_name_por)){
				image_2.setImageResource(R.drawable.transmac);
			}else if("TCM".equals(stopAction.route.company_name_por)){
				image_2.setImageResource(R.drawable.tcm);
			}
			busNumber_2.setText(stopAction.route.rno);
		}
		//下车后换乘下一条线路
		else if(resultAction== ResultAction.Off){
			StopAction nextStopAction = stopAction.next;
			// Reuses the off-walk layout and text, with a different close listener.
			row = (LinearLayout)LayoutInflater.from(PToPResultMapActivity.this).inflate(R.layout.p_to_p_result_map_row_off_walk, null);
			row.findViewById(R.id.close).setOnClickListener(new CalloutDismissListener(this));
			TextView name = (TextView)row.findViewById(R.id.name);
			TextView text = (TextView)row.findViewById(R.id.text);
			ImageView image_1 = (ImageView)row.findViewById(R.id.company_image);
			TextView busNumber_1 = (TextView)row.findViewById(R.id.busNumber);
			String busNumberAlias = stop.busNumberAlias;
			busNumber_1.setText(stopAction.route.rno);
			
			name.setText(busNumberAlias==null ? stopAction.getNameDisplay(): busNumberAlias+" "+stopAction.getNameDisplay());
			
			if("New Era".equals(stopAction.route.company_name_por)){
				image_1.setImageResource(R.drawable.new_era);
			}else if("Transmac".equals(stopAction.route.company_name_por)){
				image_1.setImageResource(R.drawable.transmac);
			}else if("TCM".equals(stopAction.route.company_name_por)){
				image_1.setImageResource(R.drawable.tcm);
			}
				
			ImageView image_2 = (ImageView)row.findViewById(R.id.transfer_company_image);
			TextView busNumber_2 = (TextView)row.findViewById(R.id.transfer_busNumber);
			
			if("New Era".equals(nextStopAction.route.company_name_por)){
				image_2.setImageResource(R.drawable.new_era);
			}else if("Transmac".equals(nextStopAction.route.company_name_por)){
				image_2.setImageResource(R.drawable.transmac);
			}else if("TCM".equals(nextStopAction.route.company_name_por)){
				image_2.setImageResource(R.drawable.tcm);
			}
			busNumber_2.setText(nextStopAction.route.rno);
			text.setText(getString(R.string.walk_to)+stopAction.next.getNameDisplay()+getString(R.string.go_transit) );
		}
		else{
			return null;
		}
		
		// Replaces any running loader, so only the most recently built row keeps its photo
		// refreshing.
		startImageLoader(stopAction.photo, row);
		return row;
	}
	
	public void queryBus(){
		Log.i(TAG, " queryBus ");
		// Runs the journey's stop query in the map view's spatial reference and passes this
		// activity to the callback.
		GraphicQuery.query(pointToPointRoute.getQuery(), mapView.getSpatialReference(), new GraphicsLoadCallback(this));
	}
	
	public void queryRoute(){
		Log.i(TAG, " queryRoute ");
		// Runs the journey's route-line query in the map view's spatial reference and passes this
		// activity to the callback.
		RouteQuery.execute(pointToPointRoute.getQueryRoute(), mapView.getSpatialReference(), new GraphicListLoadCallback(this));
	}
	
	/**
	 * The single loader this activity keeps a handle to; null when none has been started or after
	 * stopImageLoader.
	 */
	ImageRefreshThread imageThread2 = null;
	Bitmap bitmap = null;
	/**每3秒重新加载站点图片*/
	class ImageRefreshThread extends Thread{
		final PToPResultMapActivity activity = PToPResultMapActivity.this;
		public ImageRefreshThread(String url, View view){
			running= true;
			this.url= url;
			this.view= view;
		}
		/**
		 * Volatile because stopImageLoader clears it on the UI thread while run reads it on this
		 * thread.
		 */
		public volatile boolean running= false;
		public View view= null;
		public String url;
		 
		/**
		 * Each pass downloads the photo and, if still running, hands it to the UI thread. If the
		 * loader was stopped during the download, the new bitmap is recycled instead, since
		 * nothing will show it. A failed download or an interrupted sleep is only printed, and the
		 * loop carries on.
		 */
		public void run(){
			while(running){
				try {
					Bitmap bitmapByUrl = CodeUtils.getBitmapByUrl(url);
					// Checked again after the download because stopImageLoader may have run while
					// the request was blocking.
					if(running){
						 runOnUiThread(new SetImageBitmapRunnable(this, bitmapByUrl));
					}else{
						ActivityUiUtils.recycleBitmap(bitmapByUrl);
					}
				} catch (Exception e1) {
					e1.printStackTrace();
				}
				try {
					// A stopped thread can stay alive for up to this pause, or for the rest of a
					// download, before it sees the cleared flag and exits.
					Thread.sleep(3*1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Does not interrupt the thread; it only clears the flag and drops the reference, so the old
	 * thread exits on its own at its next check.
	 */
	public void stopImageLoader(){
		if(imageThread2!=null){
			imageThread2.running = false;
			imageThread2=null;
		}
	}
	
	public void startImageLoader(String url, View row){
		stopImageLoader();
		imageThread2 = new ImageRefreshThread(url, row);
		imageThread2.start();
	}
	
	
	
	/**
	 * Left empty, so this activity does nothing when the base class asks for a timeout refresh.
	 */
	@Override
	public void refreshTimeOutView(){
		
	}
	
	/**
	 * Builds a route-number to colour map from the journey's routes in order, then adds one
	 * coloured line to routeOverlay for each queried graphic. A null or empty list adds nothing.
	 */
	public void addRouteGraphics(List<Graphic> graphics){
		Map<String, Integer> routeColorMap= new HashMap<String, Integer>();
		
		// j cycles through routeColors: with four routes, j runs 0,1,2,0, so the fourth route gets
		// the first colour; a repeated route number keeps the colour of its last occurrence.
		for(int i=0, j=0; i<pointToPointRoute.routes.size(); i++){
			Route route = pointToPointRoute.routes.get(i);
			routeColorMap.put(route.rno, routeColors[j]);
			j++;
			if(j>routeColors.length-1){
				j=0;
			}
		}
		
		if( graphics != null && graphics.size()>0){
			for(int i= 0; i<graphics.size(); ++i){
				Graphic rline = graphics.get(i);
				Map<String, Object> attributes = rline.getAttributes();
				// A missing attribute becomes the text "null", which no route number matches, so
				// that line falls back to the first colour.
				String routeID = String.valueOf(attributes.get("ROUTE_NO"));
				Integer routeColor = routeColorMap.get(routeID);
				if(routeColor==null){
					routeColor = routeColors[0];
				}
				Graphic rlineGraphic = createRouteGraphic(rline, routeColor);
				routeOverlay.getGraphics().add(rlineGraphic);
			}
		}
	}
	
	
	/**
	 * Needs at least one route, since it reads the first and last entries of routes. It matches
	 * the queried stop graphics to the journey's start, end, walk points and route stops, assigns
	 * each placed stop a ResultAction, and gathers their points to set the viewpoint.
	 */
	public void showStopGraphics(Graphic[] stopGraphics){
		// Collects every placed marker's point so the map can zoom to their combined extent
		// afterwards.
		PointCollection pointCollection= new PointCollection(EsriGeometryUtils.getMacauSpatialReference());
		
		// The whole journey starts at the first route's start and ends at the last route's end.
		StopAction startPoint = pointToPointRoute.routes.get(0).start;
		StopAction endPoint =  pointToPointRoute.routes.get(pointToPointRoute.routes.size()-1).end;
		
		
		if( stopGraphics!= null && stopGraphics.length>0){
			boolean firstStopGraphicAdded= false,lastStopGraphicAdded= false;
			// Indexed by STOP_ID for the lookups below; a repeated STOP_ID keeps the last graphic.
			Map<String, Graphic> stopGraphicMap= new HashMap<String, Graphic>();
			for(int i= 0; i<stopGraphics.length; ++i){
				Graphic g = stopGraphics[i];
				String popleId = String.valueOf(g.getAttributes().get("STOP_ID"));
				stopGraphicMap.put(popleId, g);
				// Because of the else-if, a stop that is both journey start and end gets only the
				// start icon.
				if(popleId.equals(startPoint.pole_id)){
					Graphic bg = createBusStationIconGraphic(g, (BitmapDrawable)getResources().getDrawable(R.drawable.img_start_point));
					stopOverlay.getGraphics().add(bg);
					firstStopGraphicAdded=true;
				}else if(popleId.equals(endPoint.pole_id)){
					Graphic bg = createBusStationIconGraphic(g, (BitmapDrawable)getResources().getDrawable(R.drawable.img_end_point));
					stopOverlay.getGraphics().add(bg);
					lastStopGraphicAdded=true;
				}
			}
			
			// For any icon not placed by stop ID, a second pass compares each graphic's
			// STOP_GROUP_ID with the same pole_id and places each icon at most once.
			if(!(firstStopGraphicAdded&&lastStopGraphicAdded)){
				for(int i= 0; i<stopGraphics.length; ++i){
					Graphic g = stopGraphics[i];
					String groupId = String.valueOf(g.getAttributes().get("STOP_GROUP_ID"));
					if(!firstStopGraphicAdded&&groupId.equals(startPoint.pole_id)){
						Graphic bg = createBusStationIconGraphic(g, (BitmapDrawable)getResources().getDrawable(R.drawable.img_start_point));
						stopOverlay.getGraphics().add(bg);
						firstStopGraphicAdded=true;
					}else if(!lastStopGraphicAdded&&groupId.equals(endPoint.pole_id)){
						Graphic bg = createBusStationIconGraphic(g, (BitmapDrawable)getResources().getDrawable(R.drawable.img_end_point));
						stopOverlay.getGraphics().add(bg);
						lastStopGraphicAdded=true;
					}
				}
			}

			// Markers are gathered here and added to the inherited graphicsOverlay in one batch
			// after the loop.
			List<Graphic> grList = new ArrayList<Graphic>();
			
			for(int i=0;i<pointToPointRoute.routes.size();i++){
				// An action of "Yes" at a route's start means walking to the boarding stop, so it
				// gets a walk marker and the On_Walk action.
				if("Yes".equals(pointToPointRoute.routes.get(i).start.action)){
					String stopId= pointToPointRoute.routes.get(i).start.pole_id;
					Graphic sourceGraphic = stopGraphicMap.get(stopId);
					Graphic walkBusStationGraphic = createBusStationGraphic(sourceGraphic, (BitmapDrawable)getResources().getDrawable(R.drawable.img_start_walk));
					
					pointToPointRoute.routes.get(i).start.resultAction=ResultAction.On_Walk;//首站需要步行即此线路的起点在目前点
					pointToPointRoute.routes.get(i).start.next= pointToPointRoute.routes.get(i).stopActionList.get(0);//行走的下条线路为此线路的第一站点
					
					if(walkBusStationGraphic!=null){
						StopAction action1 = pointToPointRoute.routes.get(i).start;
						// If the route's first stop has the same pole_id, the loop below replaces
						// this entry with that stop's action.
						poleActions.put(stopId, action1);
						pointCollection.add((Point)walkBusStationGraphic.getGeometry());
						grList.add(walkBusStationGraphic);
					}
				}
				
				if("Yes".equals(pointToPointRoute.routes.get(i).end.action)){
					if(i<pointToPointRoute.routes.size()-1){
						//在不是最后一条线路下需要步行的,视为下车,因此不加此点
					}else{
						String stopId= pointToPointRoute.routes.get(i).end.pole_id;
						Graphic sourceGraphic = stopGraphicMap.get(stopId);
						Graphic walkBusStationGraphic = createBusStationGraphic(sourceGraphic, (BitmapDrawable)getResources().getDrawable(R.drawable.img_end_walk));
										
						// Only the last route's end walk is placed here and marked End; an end
						// walk on an earlier route is shown as Off_Walk on that route's last stop.
						pointToPointRoute.routes.get(i).end.resultAction= ResultAction.End;
						
						if(walkBusStationGraphic!=null){
							StopAction action1= pointToPointRoute.routes.get(i).end;
							poleActions.put(stopId, action1);
							pointCollection.add((Point)walkBusStationGraphic.getGeometry());
							grList.add(walkBusStationGraphic);
						}
					}
				}
				
				// Only stops with a matching queried graphic are placed; the others get no marker,
				// no action and no poleActions entry.
				Route route = pointToPointRoute.routes.get(i);
				for(int j=0;j<route.stopActionList.size();j++){
					StopAction stopAction= route.stopActionList.get(j);
					String stopId= stopAction.pole_id;
					Graphic sourceGraphic = stopGraphicMap.get(stopId);
					if(sourceGraphic!= null){
						Graphic busStationGraphic=null;
						// The first stop of every route after the first is a transfer point, even
						// if it is also that route's last stop.
						if(i>0&&j==0){
							stopAction.resultAction=ResultAction.Transfer_Car;//当前车站点为转车类型
							StopAction previousStopAction = pointToPointRoute.routes.get(i-1).stopActionList.get(pointToPointRoute.routes.get(i-1).stopActionList.size()-1);
							stopAction.previous= previousStopAction;//当前站的上一站点为前一条线路的最后一站
							busStationGraphic = createBusStationGraphic(sourceGraphic, (BitmapDrawable)getResources().getDrawable(R.drawable.img_transit_map));
							if(busStationGraphic==null){
								continue;
							}
						}else {
							if( j==route.stopActionList.size()-1 ){//当前车站点为最后一站
								if(i==pointToPointRoute.routes.size()-1){//当前线路为最后一条线路,即是最后一站,因此为最后一站
									// End_Walk when the last route ends with a walk to the
									// destination, otherwise End.
									stopAction.resultAction= "Yes".equals(pointToPointRoute.routes.get(i).end.action)?ResultAction.End_Walk:ResultAction.End;//最后一个action
									busStationGraphic = createBusStationGraphic(sourceGraphic, (BitmapDrawable)getResources().getDrawable(stopAction.mapImageId));
									if(busStationGraphic==null){
										continue;
									}
								}else{//当前线路不是最后一条线路
									if("Yes".equals(pointToPointRoute.routes.get(i).end.action)){//需要步行,则为下车类型
										stopAction.resultAction= ResultAction.Off_Walk;
										stopAction.next = pointToPointRoute.routes.get(i+1).stopActionList.get(0);//下车后的下一条线路为下一条线路的第一站
										busStationGraphic = createBusStationGraphic(sourceGraphic, (BitmapDrawable)getResources().getDrawable(stopAction.mapImageId));
										if(busStationGraphic==null){
											continue;
										}
									}else{//坐这辆车直接到下一条线路的起点,不需要执行任何操作
										// When the ride reaches the next route's start stop
										// directly, this last stop is skipped entirely: no marker,
										// no action and no poleActions entry.
										if(stopAction.pole_id.equals(pointToPointRoute.routes.get(i+1).start.pole_id)){
											continue;
										}else{//下车
											stopAction.resultAction= ResultAction.Off;
											stopAction.next = pointToPointRoute.routes.get(i+1).stopActionList.get(0);//下车后的下一条线路为下一条线路的第一站
											busStationGraphic = createBusStationGraphic(sourceGraphic, (BitmapDrawable)getResources().getDrawable(stopAction.mapImageId));
											if(busStationGraphic==null){
												continue;
											}
										}
									}
								}
							}else{//不是最后一站,加入地图
								busStationGraphic = createBusStationGraphic(sourceGraphic, (BitmapDrawable)getResources().getDrawable(stopAction.mapImageId));
								if(busStationGraphic==null){
									continue;
								}
							}
						}
						// Reached only when a marker was created; each skip above bypasses all
						// three steps.
						poleActions.put(stopId, stopAction);
						pointCollection.add((Point)busStationGraphic.getGeometry());
						grList.add(busStationGraphic);
					}
				}
			}
			if(!grList.isEmpty()){
				Log.d(TAG, " grList size "+grList.size());
				this. graphicsOverlay.getGraphics().addAll(grList);
			}
			stopGraphicMap.clear();
			grList.clear();
		}
		

		// Skipped when nothing was placed, which leaves the current viewpoint as it was.
		if(pointCollection.size()>0){
			Polygon polygon = new Polygon(pointCollection);
			Envelope env = polygon.getExtent();
			Viewpoint viewpoint= new Viewpoint(env);
			mapView.setViewpoint(viewpoint);
		}
		
		if(selectedStopAction!=null){
			// Looked up by pole_id so the callout uses the action that carries the resultAction
			// assigned above; a stop that was not placed leaves this null and shows no callout.
			selectedStopAction = poleActions.get(selectedStopAction.pole_id);
			if(selectedStopAction!=null){
				// Uses the first marker whose STOP_ID matches and records it in the inherited
				// selectedGraphic before showing the callout at its point.
				for(int i=0; i<graphicsOverlay.getGraphics().size(); i++){
					Graphic g = graphicsOverlay.getGraphics().get(i);
					String stopId = String.valueOf(g.getAttributes().get("STOP_ID"));
					if(selectedStopAction.pole_id.equals(stopId)){
						selectedGraphic=g;
						View row  = buildRowView(selectedStopAction, g);
						mapView.getCallout().setContent(row);
						mapView.getCallout().setLocation((Point)g.getGeometry());
						mapView.getCallout().show();
						break;
					}
				}
			}
		}
	}

	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		stopImageLoader();
		ActivityUiUtils.recycleBitmap(bitmap);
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
	public void reloadData() {}
	
}
