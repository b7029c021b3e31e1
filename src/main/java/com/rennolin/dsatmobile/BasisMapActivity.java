/*
 * An abstract Android activity that draws car parks, road cameras, bus stops and three kinds of
 * taxi point as markers on one ArcGIS graphics overlay, and keeps those markers current.
 * Background threads fetch data about every five seconds into shared fields and post Runnables to
 * the UI thread. The refresh methods compare the fetched ids with per-layer maps from id to
 * Graphic, then add and remove markers to match. A tapped graphic is routed by its "type"
 * attribute to a callout panel that is inflated once and holds the shown record in its tag, and a
 * refresh re-fills an open callout from fresh data. Nothing is drawn until mapView and
 * graphicsOverlay are set, and this class never assigns graphicsOverlay itself.
 */
package com.rennolin.dsatmobile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bj.exception.DownloadException;
import com.bj.utls.CodeUtils;
import com.bj.utls.DateHelper;
import com.britetix.util.ThreadUtils;
import com.rennolin.dsatmobile.activity.IdleTimeoutThread;
import com.rennolin.dsatmobile.enter.Area;
import com.rennolin.dsatmobile.enter.BusNumber;
import com.rennolin.dsatmobile.enter.BusStop;
import com.rennolin.dsatmobile.enter.MapTaxi;
import com.rennolin.dsatmobile.enter.Park;
import com.rennolin.dsatmobile.gps.GPSService;
import com.rennolin.dsatmobile.gps.LatLngEnter;
import com.rennolin.dsatmobile.refresh.RefteshService;
import com.rennolin.dsatmobile.service.ParkDao;
import com.rennolin.dsatmobile.theme.AppUtils;
import com.rennolin.dsatmobile.utils.LocaleUtils;
import com.rennolin.dsatmobile.widget.StandardPlayer;
import com.esri.arcgisruntime.geometry.Envelope;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.PointCollection;
import com.esri.arcgisruntime.geometry.Polygon;
import com.esri.arcgisruntime.geometry.Polyline;
import com.esri.arcgisruntime.layers.ArcGISTiledLayer;
import com.esri.arcgisruntime.mapping.ArcGISMap;
import com.esri.arcgisruntime.mapping.Basemap;
import com.esri.arcgisruntime.mapping.Viewpoint;
import com.esri.arcgisruntime.mapping.view.Graphic;
import com.esri.arcgisruntime.mapping.view.GraphicsOverlay;
import com.esri.arcgisruntime.mapping.view.MapView;
import com.esri.arcgisruntime.symbology.PictureMarkerSymbol;
import com.esri.arcgisruntime.symbology.SimpleLineSymbol;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;

import javax.inject.Inject;

import org.apache.commons.collections4.CollectionUtils;

import roboguice.inject.InjectView;

/**
 * Subclasses implement reloadData and refreshTimeOutView. They also decide when initMap runs, when
 * the data threads start, and which graphics overlay receives the markers.
 */
public abstract class BasisMapActivity extends SlidingFragmentActivity {

    /**
     * These three lists are replaced whole by TaxiThread on each successful fetch. They stay null
     * until that first fetch, and onFeatureSelected iterates them without a null check.
     */
    public List<MapTaxi> taxis;//的士
    public List<MapTaxi> taxiUpDownList;//上落客区
    public List<MapTaxi> taxiDropOffList;//落客区
	/**
	 * Camera records keyed by string names such as "ID", "DSCC_X", "DSCC_Y" and "cam_url".
	 * PavementThread replaces this list on each successful load.
	 */
	public List<Map<String, String>> pavements;
	/**
	 * The raw map fetched by BusStopThread. Bus stops are read from its "list" entry as a List of
	 * BusStop.
	 */
	public Map busStopData;
	/**
	 * The current idle-timeout thread. It is disarmed and dropped before a replacement starts, so
	 * only the latest one is referenced.
	 */
	public IdleTimeoutThread timeOutThread;

	private BitmapDrawable noSpaceIcon;
	public ArcGISMap map;
	public BitmapDrawable markIcon;

	@InjectView(R.id.map) public MapView mapView;
	public PavementThread pavementThread;
	@Inject public LayoutInflater inflater;
	public TaxiThread taxiThread;
	public BusStopThread busStopThread;

	public BitmapDrawable userIcon;
	public BitmapDrawable carParkIcon;
	public BitmapDrawable taxiIcon;
	public BitmapDrawable busStopIcon;
	public BitmapDrawable camIcon;
	public List<BusNumber> busNumbers = new ArrayList<BusNumber>();
	/**
	 * The single overlay that holds every marker. Each per-layer graphic map below records which
	 * of its graphics belong to that layer.
	 */
	public GraphicsOverlay graphicsOverlay = null;

	/**
	 * selectedGraphic is the graphic whose callout is open. Each refresh method checks its "type"
	 * attribute to decide whether the open callout belongs to that layer.
	 */
	public Graphic locationGraphic = null, selectedGraphic = null;

	/**
	 * Callout panels are inflated lazily by their getters and then reused. The tag of each panel
	 * holds the record it currently shows.
	 */
	public ViewGroup userCallout = null, parkCallout = null, taxiCallout = null, taxiUpDownCallout = null,
            taxiDropOffCallout = null;
	ViewGroup pavementCallout = null;
	private ViewGroup busStopCallout = null, parkNoNumberCallout = null;

	/**
	 * Car parks shown on the map. They are reloaded from ParkDao when a refreshData broadcast
	 * arrives.
	 */
	public List<Park> parks = null;
	/**
	 * When a flag is false, its refresh method returns at once. The matching setter has already
	 * removed that layer's markers.
	 */
	public boolean parkVisible = true, taxiVisible = true, taxiUpDownVisible = true, taxiDropOffVisible = true, pavementVisible = true, busStopVisible = true;
	/**
	 * When set, the next park or pavement refresh zooms to the extent of all of that layer's
	 * markers. The flag is cleared only once at least one point was collected.
	 */
	public boolean pendingParkZoom = false, pendingPavementZoom = false;
	/**
	 * Maps from record id to the Graphic on the overlay. The key sets are the "old state" that
	 * each refresh diffs against the freshly fetched ids.
	 */
	public Map<Long, Graphic> taxiGraphics = new HashMap<Long, Graphic>();
	public Map<Long, Graphic> taxiUpDownGraphics = new HashMap<Long, Graphic>();
	public Map<Long, Graphic> taxiDropOffGraphics = new HashMap<Long, Graphic>();
	public Map<Long, Graphic> parkGraphics = new HashMap<Long, Graphic>();
	public Map<Integer, Graphic> busStopGraphics = new HashMap<Integer, Graphic>();
	public Map<String, Graphic> pavementGraphics = new HashMap<String, Graphic>();
	public boolean timeOutShown = false;
	public ViewGroup busStationCallout = null;
	public ImageThread imageThread = null;
	public Area selectedArea = null;
	public String selectedValue = "0";
	GPSReceiver gpsReceiver = null;
	/**
	 * Set in onResume and cleared in onPause. GPSReceiver ignores broadcasts while this is false.
	 */
	private boolean resumed = false;
	public boolean enabled = true;
	public RefteshReceiver refreshReceiver = null;
	CamThread camThread = null;

	/**
	 * 泊车车位图标
	 * */
    public BitmapDrawable getCarParkIcon() {
			// The drawable is loaded on first use and cached for later calls. The cast requires
			// the resource to be a bitmap drawable.
			if (carParkIcon == null) {
                carParkIcon = ((BitmapDrawable) getResources().getDrawable(R.drawable.img_map_car_park));
			}
			return this.carParkIcon;
    }
	/**
	 * 泊车无位图标
	 * */
    public BitmapDrawable getNoSpaceIcon() {
			// Used by createParkGraphic for any park whose status is not "1".
			if (noSpaceIcon == null) {
                noSpaceIcon = ((BitmapDrawable) getResources().getDrawable(R.drawable.img_no_space));
			}
			return this.noSpaceIcon;
    }

	/**
	 * 的士图标
	 * */
    public BitmapDrawable getTaxiIcon() {
			if (taxiIcon == null) {
                taxiIcon = ((BitmapDrawable) getResources().getDrawable(R.drawable.img_map_taxi));
			}
			return this.taxiIcon;
    }

	/**
	 * 巴士站图标
	 * */
  public  BitmapDrawable getBusStopIcon() {
			if (busStopIcon == null) {
                busStopIcon = ((BitmapDrawable) getResources().getDrawable(R.drawable.imgmapbusstop_3x));
			}
			return this.busStopIcon;
    }

	/**
	 * 摄像头图标
	 * */
    public  BitmapDrawable getCamIcon() {
			if (camIcon == null) {
                camIcon = ((BitmapDrawable) getResources().getDrawable(R.drawable.img_cam));
			}
			return this.camIcon;
    }

	/**
	 * 人图标
	 * */
    public  BitmapDrawable getUserIcon() {
			if (userIcon == null) {
                userIcon = ((BitmapDrawable) getResources().getDrawable(R.drawable.img_user_map));
			}
			return this.userIcon;
    }
	/**
	 * 标记图标
	 * */
    public  BitmapDrawable getMarkIcon() {
    	if (markIcon == null) {
            markIcon = ((BitmapDrawable) getResources().getDrawable(R.drawable.imgmapmark_3x));
		}
		return this.markIcon;
    }
    /**
     * Polls bus stop data until running is cleared. Each cycle is one fetch, one post to the UI
     * thread and a five second sleep.
     */
    public class BusStopThread extends Thread {
		final BasisMapActivity activity = BasisMapActivity.this;

    	/**
    	 * This flag is volatile so a write from the UI thread is seen here. The loop checks it
    	 * only at the top, so after it is cleared the thread can still finish one fetch and one
    	 * sleep.
    	 */
    	public volatile boolean running = false;

    	public BusStopThread() {
    		this.running = true;
    	}

    	@Override
    	public void run() {
    		while (running) {
    			try {
					// If the download fails, busStopData keeps its previous value, and the post
					// below still runs with that older data.
					busStopData = DsatDataLoader.fetchBusStopMap();
    			} catch (DownloadException e1) {
    				e1.printStackTrace();
    			}
    			// The post happens on every cycle, whether or not the fetch succeeded.
    			BasisMapActivity.this.runOnUiThread(new MapManualRefreshRunnable(this));
                 try {
                   Thread.sleep(5000);
                  } catch (Exception e) {
                    e.printStackTrace();
                    }
                  }
       }
    }


    /**
     * Brings the bus stop markers in line with busStopData by adding markers for new ids and
     * removing markers for ids that are gone. It also refreshes the callout if a bus stop callout
     * is open.
     */
    private final void refreshBusStops() {
		if (!busStopVisible) {
			return;
		}

		boolean needUpdate = false, needCallout = false;
		// An open bus stop callout is re-pointed at the freshly fetched stop with the same id. If
		// that stop no longer exists, the callout is dismissed and the selection is cleared.
		if (mapView.getCallout().isShowing() && busStopCallout != null) {
			if (selectedGraphic != null && "busStop".equals(selectedGraphic.getAttributes().get("type"))) {
				needUpdate = true;
				BusStop park = (BusStop) busStopCallout.getTag();
				// findBusStop reads busStopData, which is already non-null here because the
				// callout could only be opened from data that had been loaded.
				BusStop updatedPark = findBusStop(park.getId());
				if (updatedPark != null) {
					busStopCallout.setTag(updatedPark);
					needCallout = true;
				} else {
					mapView.getCallout().dismiss();
					selectedGraphic = null;
				}
			}
		}

		// 生成新的数据列表
		Map<Integer, BusStop> parkMap = new HashMap<Integer, BusStop>();
		// A null busStopData, or an empty "list", leaves parkMap empty. In that case every
		// existing bus stop marker lands in delList and is removed.
		if (busStopData != null) {
			@SuppressWarnings("unchecked")
			List<BusStop> list = (List<BusStop>) busStopData.get("list");
			if (CodeUtils.isNotEmpty(list)) {
				for (int i = 0; i < list.size(); i++) {
					BusStop park = list.get(i);
					parkMap.put(park.getId(), park);
				}
			}
		}
		// Example: existing marker ids {1,2,3} and fetched ids {2,3,4} give addList {4} and
		// delList {1}. Ids 2 and 3 keep their current graphics untouched.
		List<Integer> oldStates = new ArrayList<Integer>(busStopGraphics.keySet());
		List<Integer> newStates = new ArrayList<Integer>(parkMap.keySet());
		List<Integer> addList = new ArrayList<Integer>(CollectionUtils.subtract(newStates, oldStates));
		List<Integer> delList = new ArrayList<Integer>(CollectionUtils.subtract(oldStates, newStates));

		// 增加标记
		for (int i = 0; i < addList.size(); i++) {
			int id = addList.get(i);
			BusStop park = parkMap.get(id);
			// This check keeps the rule of one graphic per id in busStopGraphics.
			if (!busStopGraphics.keySet().contains(park.getId())) {
				Graphic graphic = createBusStopGraphic(park);
				// A stop whose graphic could not be built is skipped and is not recorded. Its id
				// stays out of busStopGraphics, so it is tried again on the next refresh.
				if (graphic != null && graphic.getGeometry() != null && !graphic.getGeometry().isEmpty()) {
					graphicsOverlay.getGraphics().add(graphic);
					busStopGraphics.put(park.getId(), graphic);
				}
			}
		}

		// 删除标记
		for (int i = 0; i < delList.size(); i++) {
			int id = delList.get(i);
			Graphic graphic = busStopGraphics.get(id);
			// Only ids that were recorded have a graphic, so the null check guards against
			// removing something that was never added.
			if (graphic != null) {
				graphicsOverlay.getGraphics().remove(graphic);
				busStopGraphics.remove(id);
			}
		}

		// 释放数据内存
		parkMap.clear();
		// These lists are local and are discarded anyway. Clearing them does not touch the maps or
		// the overlay.
		addList.clear();
		delList.clear();
		newStates.clear();
		oldStates.clear();

		// 重绘弹出框
		if (needUpdate && needCallout) {
			// The panel is re-filled and shown only after the markers are updated, and only when
			// the same stop still exists.
			fillBusStopPanel((BusStop) busStopCallout.getTag());
			mapView.getCallout().show();
		}
	}
    
	/**
	 * Runs the same add/remove diff as refreshBusStops, here for camera markers keyed by the
	 * string "ID". It then applies any pending zoom to all camera markers.
	 */
	public void refreshPavements() {
		if (!pavementVisible) {
			return;
		}
		boolean needUpdate = false, needCallout = false;
		Map updatedPavement = null;
		if (mapView.getCallout().isShowing() && pavementCallout != null) {
			if (selectedGraphic != null && "pavement".equals(selectedGraphic.getAttributes().get("type"))) {
				needUpdate = true;
				Map pavement = (Map) pavementCallout.getTag();

				// The open camera callout is matched again by its "ID", parsed as a long. Its
				// stored map is replaced with the current record.
				updatedPavement = DsatDataLoader.findCameraById(Long.valueOf((String) pavement.get("ID")));
				if (updatedPavement != null) {
					pavementCallout.setTag(updatedPavement);
					needCallout = true;
				} else {
					mapView.getCallout().dismiss();
					selectedGraphic = null;
				}
			}
		}

		// 生成新的数据列表
		Map<String, Map<String, String>> pavementMap = new HashMap<String, Map<String, String>>();
		if (CodeUtils.isNotEmpty(pavements)) {
			for (int i = 0; i < pavements.size(); i++) {
				Map pavement = pavements.get(i);
                // Markers are keyed by the text form of "ID". createPavementGraphic and the add
                // loop read the same value as a String, so the keys line up.
                pavementMap.put(pavement.get("ID").toString(), pavement);
			}
		}
		List<String> oldStates = new ArrayList<String>(pavementGraphics.keySet());
		List<String> newStates = new ArrayList<String>(pavementMap.keySet());
		List<String> addList = new ArrayList<String>(CollectionUtils.subtract(newStates, oldStates));
		List<String> delList = new ArrayList<String>(CollectionUtils.subtract(oldStates, newStates));

		// 增加标记
		for (int i = 0; i < addList.size(); i++) {
			Map location = pavementMap.get(addList.get(i));
			String id = (String) location.get("ID");
			// A camera that fails to produce a graphic is left out of pavementGraphics and retried
			// on later refreshes.
			if (!pavementGraphics.keySet().contains(id)) {
				Graphic graphic = createPavementGraphic(location);
				if (graphic != null && graphic.getGeometry() != null && !graphic.getGeometry().isEmpty()) {
					graphicsOverlay.getGraphics().add(graphic);
					pavementGraphics.put(id, graphic);
				}
			}
		}

		// 删除标记
		for (int i = 0; i < delList.size(); i++) {
			String id = delList.get(i);
			Graphic graphic = pavementGraphics.get(id);
			if (graphic != null) {
				graphicsOverlay.getGraphics().remove(graphic);
				pavementGraphics.remove(id);
			}
		}

		// 缩放到所有路面摄像头标记的范围
		if (pendingPavementZoom && !pavementGraphics.isEmpty() && mapView != null) {
			// 将Graphic的Geometry转MapPoint
			PointCollection pointCollection = new PointCollection(mapView.getSpatialReference());

                 // Every camera graphic holds a Point made by createPavementGraphic, so the cast
                 // holds for the markers this class adds.
                 Set<String> ite=pavementGraphics.keySet();
     			 for (String id:ite) {
	    			     Graphic graphic =pavementGraphics.get(id);
                         pointCollection.add((Point) graphic.getGeometry());
				}

    		// 用Polygon的getExtent()方法获得多个MapPoint对象构成的Extent
    		if(pointCollection.size()>0){
              // The polygon is used only to get the bounding envelope of the points. Example:
              // points (1,1), (5,3) and (2,7) give the envelope x 1..5, y 1..7.
              Polygon polygon = (new Polygon(pointCollection));
              Envelope envelope=polygon.getExtent();
              Viewpoint viewpoint = new Viewpoint(envelope);
              mapView.setViewpoint(viewpoint); //应用到当前视图内
			  // After one successful zoom the flag is cleared, so later five-second refreshes do
			  // not move the user's view again.
			  pendingPavementZoom = false;
			}
		}

		// 释放数据内存
		pavementMap.clear();
		addList.clear();
		delList.clear();
		newStates.clear();
		oldStates.clear();

		// 重绘弹出框
		if (needUpdate && needCallout) {
			// Passing false re-fills only the title. The camera stream that was opened when the
			// callout first appeared is not restarted.
			fillPavementPanel(updatedPavement, false);
			mapView.getCallout().show();
		}
	}
	/**
	 * Polls taxi points every five seconds. It splits them by their getTypeC label into taxi
	 * stands, pick-up and drop-off areas, and drop-off-only areas.
	 */
	public final class TaxiThread extends Thread {
		final BasisMapActivity activity = BasisMapActivity.this;
    	public volatile boolean running = false;

    	public TaxiThread() {
    		this.running = true;
    	}
    	@Override
    	public void run() {
    		while (running ) {
    			try {
    				
					// The three lists are filled as locals and replace the fields only when complete,
					// so a UI refresh running meanwhile never sees them emptied or half filled. An
					// empty fetch (offline) empties them, and the next UI refresh removes every taxi
					// marker.
					List<MapTaxi> taxis = new ArrayList<MapTaxi>();
					List<MapTaxi> taxiUpDownList= new ArrayList<MapTaxi>();
					List<MapTaxi> taxiDropOffList= new ArrayList<MapTaxi>();
					// The fetch runs inside the try, so a thrown exception skips the three
					// assignments below.
					List<MapTaxi> list =DsatDataLoader.fetchTaxiStations();
					for(MapTaxi mapTaxi :list){
						// Labels are matched exactly. A record with any other label is dropped
						// from all three lists.
						if(mapTaxi.getTypeC().equals("的士站")){
							taxis.add(mapTaxi);
						}else if(mapTaxi.getTypeC().equals("的士上落客區")){
							taxiUpDownList.add(mapTaxi);
						}else if(mapTaxi.getTypeC().equals("的士落客區")){
							taxiDropOffList.add(mapTaxi);
						}
					}
					System.out.println("mTaxiList size:" +taxis.size());
					System.out.println("mTaxiUpDownList size:" +taxiUpDownList.size());
					System.out.println("mTaxiDropOffOnlyList size:" +taxiDropOffList.size());
					BasisMapActivity.this.taxis = taxis;
					BasisMapActivity.this.taxiUpDownList = taxiUpDownList;
					BasisMapActivity.this.taxiDropOffList = taxiDropOffList;
				} catch (Exception e) {
    				// If the fetch throws, or a record has a null type label, all three fields
    				// keep their previous lists.
    				e.printStackTrace();
				}
    			// The post runs after each attempt, successful or not.
    			BasisMapActivity.this.runOnUiThread(new MapAutoRefreshRunnable(this));
                 try {
                   Thread.sleep(5 * 1000);
                  } catch (Exception e) {
                    e.printStackTrace();
                    }
                  }
       }
    }
	/**
	 * Polls camera data every five seconds. The XML is downloaded first, and then the camera list
	 * is loaded from it.
	 */
	public final class PavementThread extends Thread {
		final BasisMapActivity activity = BasisMapActivity.this;
    	
    	public volatile boolean running = false;
    	
    	public PavementThread() {
    		this.running = true;
    	}
    	
    	@Override
    	public void run() {
    		while (running ) {
    			try {
					// The download must finish before loadCameras runs. If the download throws,
					// loadCameras is skipped and pavements keeps its old list.
					DsatDataLoader.downloadCameraXml();
    				pavements = DsatDataLoader.loadCameras();
    			} catch (DownloadException e) {
    				e.printStackTrace();
    			}

                // The post runs on every cycle, including cycles where the download failed.
                BasisMapActivity.this.runOnUiThread(new MapRefreshRunnable(this));

                try {
                   Thread.sleep(5000);
                  } catch (Exception e) {
                    e.printStackTrace();
                    }
                  }
       }
     }

	/**
	 * 刷新数据
	 * */
	public final class RefteshReceiver extends BroadcastReceiver {

	    @Override
	    public void onReceive(Context context, Intent intent) {
           handleRefreshAction(intent);
	    }

		/**
		 * Only the "ACTION" extra is read. The loading and pleaseOnline actions have empty
		 * branches, so they have no effect in this class.
		 */
		private void handleRefreshAction(Intent intent) {

			if (intent == null) {
				return;
			}
			String action = intent.getStringExtra("ACTION");//获取Intent中的Action
			if(RefteshService.ServiceAction.closeLoading.equals(action)||
			   RefteshService.ServiceAction.showLoading .equals(action)){

			}else if(RefteshService.ServiceAction.refreshData.equals(action)){ //刷新数据
				  // Reloads at most 100 parks from the local database and closes the DAO before
				  // the layers are redrawn.
				  ParkDao parkDao = new ParkDao(BasisMapActivity.this);
				  parks = parkDao.getFirstParks(100);
				  parkDao.close();
				  refreshAllLayers();
			}else if(RefteshService.ServiceAction.pleaseOnline.equals(action)){

			}
		}
	}

	/**
	 * 关闭倒计时UI监听
	 * */
	public void stopTimeOut() {
		Log.i("Map Common", "  stopTimeOut ");
		// Clearing armed disarms the thread, and the field is nulled so that startTimeOut and
		// later calls do not see it.
		if (timeOutThread != null) {
			timeOutThread.armed = false;
			timeOutThread = null;
		}
	}
	
	public void startTimeOut() {
		Log.i("Map Common", " startTimeOut ");
		// Any earlier countdown is disarmed first, so only one live countdown is kept in the
		// field.
		if (timeOutThread != null) {
			timeOutThread.armed = false;
			timeOutThread = null;
		}
		timeOutThread = new IdleTimeoutThread();
		timeOutThread.start();
		// The listener is attached after start(), which means the thread is already running before
		// it has a listener.
		timeOutThread.setListener(new BasisMapReadyCallback(this));
	}

	/**
	 * Returns early until both the map view and the overlay exist. Each refresh method then checks
	 * its own visibility flag, so hidden layers are skipped.
	 */
	public final void refreshAllLayers() {
		if (mapView == null || graphicsOverlay == null) {  
			return;
		}
        //刷新停车停位
		refreshParks();
		//刷新路面状况
		refreshPavements();
		//刷新巴士站
		refreshBusStops();
		//刷新的士站
		refreshTaxis();
		//上落客区
        refreshTaxiUpDown();
	    //落客区
		refreshTaxiDropOff();
	}
	/**
	 * Applies the same diff and callout update as the other layers, using the taxi stand list and
	 * the taxiGraphics map.
	 */
	public void refreshTaxis() {
		if (!taxiVisible) {
			return;
		}

		boolean needUpdate = false, needCallout = false;
		if (this.mapView.getCallout().isShowing() && this.taxiCallout != null) {
			if ((this.selectedGraphic != null) && ("taxi".equals(this.selectedGraphic.getAttributes().get("type")))) {
				needUpdate = true;
				long park = ((MapTaxi) this.taxiCallout.getTag()).getId();

				MapTaxi updatedPark = null;
				// The whole list is scanned without a break. If ids repeat, the last matching
				// record wins.
				for (MapTaxi tempPark : taxis) {
					if (tempPark.getId() == park) {
						updatedPark = tempPark;
					}
				}
				if (updatedPark != null) {
					this.taxiCallout.setTag(updatedPark);
					needCallout = true;
				} else {
					this.mapView.getCallout().dismiss();
					this.selectedGraphic = null;
				}
			}
		}
		// A null or empty taxis list leaves parkMap empty, and then every taxi marker is removed
		// below.
		Map<Long, MapTaxi> parkMap = new HashMap();
		if (CodeUtils.isNotEmpty(taxis)) {
			for (int j = 0; j < taxis.size(); j++) {
				MapTaxi park = taxis.get(j);
				parkMap.put(park.getId(), park);
			}
		}
		System.out.println("taxiMarkerMap:" + this.taxiGraphics.size());
		List<Long> oldStates = new ArrayList(this.taxiGraphics.keySet());
		// Here the sets are subtracted directly from parkMap's key set, which gives the same
		// result as copying the keys into a list first.
		List<Long> addList = new ArrayList(CollectionUtils.subtract(parkMap.keySet(), oldStates));
		List<Long> delList = new ArrayList(CollectionUtils.subtract(oldStates, parkMap.keySet()));
		System.out.println("addList:" + addList.size());
		System.out.println("delList:" + delList.size());
		for (int j = 0; j < addList.size(); j++) {
			MapTaxi park = parkMap.get(addList.get(j));
			if (!this.taxiGraphics.keySet().contains(park.getId())) {
				Graphic graphic = createTaxiGraphic(park, "taxi");
				if ((graphic != null) && (graphic.getGeometry() != null) && (!graphic.getGeometry().isEmpty())) {
					this.graphicsOverlay.getGraphics().add(graphic);
					this.taxiGraphics.put(park.getId(), graphic);
				}
			}
		}
		// Removing a marker takes it off the overlay and also drops its id, so the same id can be
		// added back later.
		for (int j = 0; j < delList.size(); j++) {
			Long id = delList.get(j);
			Graphic graphic = this.taxiGraphics.get(id);
			if (graphic != null) {
				this.graphicsOverlay.getGraphics().remove(graphic);
				this.taxiGraphics.remove(id);
			}
		}
		parkMap.clear();
		addList.clear();
		delList.clear();
		oldStates.clear();
		if ((needUpdate) && (needCallout)) {
			// The panel is filled from the tag that was set above, so it shows the fresh record.
			fillTaxiPanel((MapTaxi) this.taxiCallout.getTag());
			this.mapView.getCallout().show();
		}
	}
	// 展开巴士站信息弹出框
	public void fillBusStopPanel(BusStop stop) {
		// Getting the panel inflates it on first use. The stop is stored as its tag so that later
		// refreshes can look the stop up again.
		ViewGroup panel = getBusStopPanel();
		TextView nameTextView = (TextView) panel.findViewById(R.id.name);
		TextView dateTextView = (TextView) panel.findViewById(R.id.date);
		// The name key depends on the locale. Portuguese reads BusStopName_P, traditional or
		// simplified Chinese reads BusStopName_C, and every other locale falls back to
		// BusStopName_E.
		nameTextView.setText((String) (LocaleUtils.isPortuguese() ? 
   						  		stop.getData().get("BusStopName_P")
				                : (LocaleUtils.isTraditionalChinese() ||
								LocaleUtils.isSimplifiedChinese()) ? stop.getData().get(
								"BusStopName_C") : stop.getData().get(
								"BusStopName_E")));
		// The time shown is the moment the panel was filled, not a time taken from the stop data.
		dateTextView.setText(DateHelper.formatDate(new Date(),"yyyy-MM-dd HH:mm:ss"));
		panel.setTag(stop);
	}
	// 展开的士弹出框
	public final void fillTaxiPanel(MapTaxi taxi) {

		// Shows the same name in both the title and the name field, and the getType value as the
		// type text. The panel tag is left unchanged here.
		ViewGroup callout = getTaxiPanel();
		String name = taxi.getName();
		String cn = taxi.getType();

		TextView taxiTitle = (TextView) callout.findViewById(R.id.title);
		TextView tv_name = (TextView) callout.findViewById(R.id.tv_name);
		TextView tv_type = (TextView) callout.findViewById(R.id.tv_type);
		taxiTitle.setText(name);
		tv_name.setText(name);
		tv_type.setText(cn);

	}
    //落客区
	public void refreshTaxiDropOff() {
		// Applies the same diff and callout update for drop-off-only areas. These use the type
		// string "taxiDropOffOnly" and the taxiDropOffGraphics map.
		if (!taxiDropOffVisible) {
			return;
		}

		boolean needUpdate = false, needCallout = false;
		if (mapView.getCallout().isShowing() && taxiDropOffCallout != null) {
			if (selectedGraphic != null && "taxiDropOffOnly".equals(selectedGraphic.getAttributes().get("type"))) {
				needUpdate = true;
				MapTaxi park = (MapTaxi) taxiDropOffCallout.getTag();

				long id = park.getId();
				MapTaxi updatedPark =null;
				// The full list is scanned, so with duplicate ids the last match is the one used.
				for(MapTaxi tempPark :taxiDropOffList){
					if(tempPark.getId()==id){
						updatedPark = tempPark;
					}
				}

				if (updatedPark != null) {
					taxiDropOffCallout.setTag(updatedPark);
					needCallout = true;
				} else {
					mapView.getCallout().dismiss();
					selectedGraphic = null;
				}
			}
		}
		// 生成新的数据列表
		Map<Long, MapTaxi> parkMap = new HashMap<Long, MapTaxi>();
		if (CodeUtils.isNotEmpty(taxiDropOffList)) {
			for (int i = 0; i < taxiDropOffList.size(); i++) {
				MapTaxi park =  taxiDropOffList.get(i);
				parkMap.put(park.getId(), park);
			}
		}

		List<Long> oldStates = new ArrayList<Long>(taxiDropOffGraphics.keySet());
		List<Long> newStates = new ArrayList<Long>(parkMap.keySet());
		List<Long> addList = new ArrayList<Long>(CollectionUtils.subtract(newStates, oldStates));
		List<Long> delList = new ArrayList<Long>(CollectionUtils.subtract(oldStates, newStates));

		// 增加标记
		for (int i = 0; i < addList.size(); i++) {
			MapTaxi park = parkMap.get(addList.get(i));
			if (!taxiDropOffGraphics.keySet().contains(park.getId())) {
				// The type passed here becomes the graphic's "type" attribute. onFeatureSelected
				// and the callout check above both rely on that exact string.
				Graphic graphic = createTaxiGraphic(park, "taxiDropOffOnly");
				if (graphic != null && graphic.getGeometry() != null && !graphic.getGeometry().isEmpty()) {
					graphicsOverlay.getGraphics().add(graphic);
					taxiDropOffGraphics.put(park.getId(), graphic);
				}
			}
		}

		// 删除标记
		for (int i = 0; i < delList.size(); i++) {
			Long id = delList.get(i);
			Graphic graphic = taxiDropOffGraphics.get(id);
			if (graphic != null) {
				graphicsOverlay.getGraphics().remove(graphic);
				taxiDropOffGraphics.remove(id);
			}
		}

		// 释放信息列表
		parkMap.clear();
		addList.clear();
		delList.clear();
		newStates.clear();
		oldStates.clear();

		// 重绘弹出框
		if (needUpdate && needCallout) {
			// The tag was replaced above with the record from the newest list, so the panel shows
			// current data.
			fillTaxiDropOffPanel((MapTaxi) taxiDropOffCallout.getTag());
			mapView.getCallout().show();
		}
	}

	// 展开落客区弹出框
	public final void fillTaxiDropOffPanel(MapTaxi taxi) {

		// The console lines print the name and type that go into the three text views.
		ViewGroup callout = getTaxiDropOffPanel();
		String name = taxi.getName();
		String cn = taxi.getType();

		TextView taxiTitle = (TextView) callout.findViewById(R.id.title);
		TextView tv_name = (TextView) callout.findViewById(R.id.tv_name);
		TextView tv_type = (TextView) callout.findViewById(R.id.tv_type);
		System.out.println("name:"+name);
		System.out.println("type:"+cn);
		taxiTitle.setText(name);
		tv_name.setText(name);
		tv_type.setText(cn);

	}

	/**
	 * Applies the same diff and callout update for pick-up and drop-off areas, using the
	 * "taxiUpDown" type and the taxiUpDownGraphics map.
	 */
	public void refreshTaxiUpDown() {
		if (!taxiUpDownVisible) {
			return;
		}

		boolean needUpdate = false, needCallout = false;
		if (mapView.getCallout().isShowing() && taxiUpDownCallout != null) {
			if (selectedGraphic != null && "taxiUpDown".equals(selectedGraphic.getAttributes().get("type"))) {
				needUpdate = true;
				MapTaxi park = (MapTaxi) taxiUpDownCallout.getTag();

				long id = park.getId();
				MapTaxi updatedPark =null;
				for(MapTaxi tempPark :taxiUpDownList){
					if(tempPark.getId()==id){
						updatedPark = tempPark;
					}
				}

				if (updatedPark != null) {
					taxiUpDownCallout.setTag(updatedPark);
					needCallout = true;
				} else {
					mapView.getCallout().dismiss();
					selectedGraphic = null;
				}
			}
		}
		// 生成新的数据列表
		Map<Long, MapTaxi> parkMap = new HashMap<Long, MapTaxi>();
		if (CodeUtils.isNotEmpty(taxiUpDownList)) {
			for (int i = 0; i < taxiUpDownList.size(); i++) {
				MapTaxi park =  taxiUpDownList.get(i);
				parkMap.put(park.getId(), park);
			}
		}

		List<Long> oldStates = new ArrayList<Long>(taxiUpDownGraphics.keySet());
		List<Long> newStates = new ArrayList<Long>(parkMap.keySet());
		List<Long> addList = new ArrayList<Long>(CollectionUtils.subtract(newStates, oldStates));
		List<Long> delList = new ArrayList<Long>(CollectionUtils.subtract(oldStates, newStates));

		// 增加标记
		for (int i = 0; i < addList.size(); i++) {
			MapTaxi park = parkMap.get(addList.get(i));
			if (!taxiUpDownGraphics.keySet().contains(park.getId())) {
				// This builds the same kind of taxi-icon point graphic as createTaxiGraphic,
				// tagged "taxiUpDown".
				Graphic graphic = createTypedTaxiGraphic(park, "taxiUpDown");
				if (graphic != null && graphic.getGeometry() != null && !graphic.getGeometry().isEmpty()) {
					graphicsOverlay.getGraphics().add(graphic);
					taxiUpDownGraphics.put(park.getId(), graphic);
				}
			}
		}

		// 删除标记
		for (int i = 0; i < delList.size(); i++) {
			Long id = delList.get(i);
			Graphic graphic = taxiUpDownGraphics.get(id);
			if (graphic != null) {
				graphicsOverlay.getGraphics().remove(graphic);
				taxiUpDownGraphics.remove(id);
			}
		}

		// 释放信息列表
		parkMap.clear();
		addList.clear();
		delList.clear();
		newStates.clear();
		oldStates.clear();

		// 重绘弹出框
		if (needUpdate && needCallout) {
			// The panel is re-filled only when the selected area is still in the fresh list.
			fillTaxiUpDownPanel((MapTaxi) taxiUpDownCallout.getTag());
			mapView.getCallout().show();
		}
	}

	// 展开上落客区弹出框
	public final void fillTaxiUpDownPanel(MapTaxi taxi) {

		ViewGroup callout = getTaxiUpDownPanel();
		String name = taxi.getName();
		String cn = taxi.getType();

		TextView taxiTitle = (TextView) callout.findViewById(R.id.title);
		TextView tv_name = (TextView) callout.findViewById(R.id.tv_name);
		TextView tv_type = (TextView) callout.findViewById(R.id.tv_type);

		taxiTitle.setText(name);
		tv_name.setText(name);
		tv_type.setText(cn);

	}

	// 展开泊车弹出框
	public final void fillParkPanel(Park park) {

		// A missing car or motorcycle count is shown as "--". A park with maintenance "1" hides
		// its date and also shows "--" for both counts.
		ViewGroup callout = getParkCallout();
		TextView catNumber = (TextView) callout.findViewById(R.id.catNumber);
		TextView date = (TextView) callout.findViewById(R.id.date);
		TextView motoNumber = (TextView) callout.findViewById(R.id.motoNumber);
		TextView parkTitle = (TextView) callout.findViewById(R.id.title);

		catNumber.setText(park.getCatNumber() == null ? "--" : park.getCatNumber().toString());
		motoNumber.setText(park.getMotoNumber() == null ? "--" : park.getMotoNumber().toString());
		parkTitle.setText(park.getFill_name());
        TextView person=(TextView)callout.findViewById(R.id.maintenace);
		// Maintenance mode overrides the counts set just above, so a park under maintenance always
		// shows "--".
		if("1".equals(park.getMaintenance())){
			person.setVisibility(View.VISIBLE);
			date.setVisibility(View.GONE);
			catNumber.setText("--");
			motoNumber.setText("--");
		}else{
			person.setVisibility(View.GONE);
			date.setVisibility(View.VISIBLE);

		  // If there is no update time, the date view shows "--" instead of being hidden.
		  if(park.getLast_update_time()!=null){
			  date.setText(DateHelper.formatDate(park.getLast_update_time(),"yyyy-MM-dd HH:mm:ss"));
		   }else{
			  date.setText("--");
			 }

		}

	}
	// 展开路面弹出框
	public void fillPavementPanel(Map pavement, boolean open) {

		// Getting the panel inflates it if needed. The record is stored as its tag, which
		// closeLoadCam and refreshPavements read back.
		ViewGroup callout = getPavementPanel();
		TextView title = (TextView) callout.findViewById(R.id.name);
		callout.setTag(pavement);
		title.setText(DsatDataLoader.getCamName(pavement));

		// Only a first opening starts the camera. Refreshes pass false, so the running stream or
		// image loop is kept.
		if (open)
			openLoadCam((String) pavement.get("cam_url"));

	}
	/** 关闭摄像头 */
	public void closeLoadCam() {
		// Stops the camera image loop. If the shown camera URL is an m3u8 stream, it also calls
		// the two StandardPlayer methods used on teardown.
		Log.i("Map Common", " closeLoadCam ");
		if (camThread != null) {
			camThread.running = false;
			camThread = null;
		}
		// Calling getPavementPanel inflates the panel if it does not exist, so this check passes
		// whenever the inflater is available.
		if (getPavementPanel() != null) {
			Map data = (Map) getPavementPanel().getTag();
			// String.valueOf turns a missing "cam_url" into the text "null", which is then passed
			// to isM3u8Url.
			if (data != null && AppUtils.isM3u8Url(String.valueOf(data.get("cam_url")))) {
				StandardPlayer mVideoView = (StandardPlayer) getPavementPanel().findViewById(R.id.standardPlayer);
				mVideoView.c();
				mVideoView.B();
			}
		}

	}
	// 打开摄像头
	public void openLoadCam(String camUrl) {
		// Any earlier camera loop is stopped before the new one starts, so only one CamThread is
		// referenced.
		Log.i("Map Common", " openLoadCam ");
		if (camThread != null) {
			camThread.running = false;
			camThread = null;
		}
		StandardPlayer mVideoView = ((StandardPlayer)getPavementPanel().findViewById(R.id.standardPlayer));
		// Both the player and the still image are hidden until a result arrives. The progress bar
		// is shown in their place.
		mVideoView.setVisibility(View.GONE);
		getPavementPanel().findViewById(R.id.image).setVisibility(View.GONE);
		// An m3u8 URL is handed to the player. A CamThread is still started below for every URL,
		// including stream URLs.
		if(AppUtils.isM3u8Url(camUrl)){
		    mVideoView.b(camUrl, false, null, null, "");
		}
		getPavementPanel().findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
		// The thread keeps the URL so that each cycle reloads the same camera.
		this.camThread = new CamThread(camUrl);
		this.camThread.start();
	}

	/**
	 * 刷新泊车
	 * */
	public final void refreshParks() {
		// Diffs parks against parkGraphics, re-reads an open park callout from the database, and
		// zooms to all park markers when a zoom is pending.
		if (!parkVisible) {
			return;
		}

		boolean needUpdate = false, needCallout = false;
		Park updatedPark = null;
		if (mapView.getCallout().isShowing() && parkCallout != null) {
			if (selectedGraphic != null && "park".equals(selectedGraphic.getAttributes().get("type"))) {
				needUpdate = true;
				Park park = (Park) parkCallout.getTag();
				// The open callout's park is read again from the database by id rather than from
				// the parks list. If the database has no such row, the callout is dismissed.
				ParkDao dao= new ParkDao(this);
				 updatedPark = dao.findPark(park.getId());
				dao.close();
				if (updatedPark != null) {
					parkCallout.setTag(updatedPark);
					needCallout = true;
				} else {
					mapView.getCallout().dismiss();
					selectedGraphic = null;
				}
			}
		}

		// 生成新的停车信息列表
		Map<Long, Park> parkMap = new HashMap<Long, Park>();
		if (CodeUtils.isNotEmpty(parks)) {
			for (int i = 0; i < parks.size(); i++) {
				Park park = parks.get(i);
				parkMap.put(park.getId(), park);
			}
		}

		List<Long> oldStates = new ArrayList<Long>(parkGraphics.keySet());
		List<Long> newStates = new ArrayList<Long>(parkMap.keySet());
		List<Long> addList = new ArrayList<Long>(CollectionUtils.subtract(newStates, oldStates));
		List<Long> delList = new ArrayList<Long>(CollectionUtils.subtract(oldStates, newStates));

		// 增加标记
		for (int i = 0; i < addList.size(); i++) {
			Park park = parkMap.get(addList.get(i));
			if (!parkGraphics.keySet().contains(park.getId())) {
				Graphic graphic = createParkGraphic(park);
				if (graphic != null && graphic.getGeometry() != null && !graphic.getGeometry().isEmpty()) {
					graphicsOverlay.getGraphics().add(graphic);
					parkGraphics.put(park.getId(), graphic);
				}
			}
		}

		// 删除标记
		for (int i = 0; i < delList.size(); i++) {
			Long id = delList.get(i);
			Graphic graphic = parkGraphics.get(id);
			// Each id here comes from the key set of parkGraphics, and the graphic is removed from
			// the overlay before its id is dropped.
			if (id != null) {
				graphicsOverlay.getGraphics().remove(graphic);
				parkGraphics.remove(id);
			}
		}

		// This is the same zoom as for cameras. All park markers are Points from
		// createParkGraphic, and the flag is cleared once the view has been set.
		if (pendingParkZoom && !parkGraphics.isEmpty() && mapView != null) {
			// 将Graphic的Geometry转MapPoint
			PointCollection pointCollection = new PointCollection(mapView.getSpatialReference());

			Set<Long> ite=parkGraphics.keySet();
			for (Long id:ite) {
				Graphic graphic =parkGraphics.get(id);
				pointCollection.add((Point) graphic.getGeometry());
			}

				// 用Polygon的getExtent()方法获得多个MapPoint对象构成的Extent
			if(pointCollection.size()>0){
				Polygon polygon = (new Polygon(pointCollection));
				Envelope envelope=polygon.getExtent();
				Viewpoint viewpoint = new Viewpoint(envelope);
				mapView.setViewpoint(viewpoint); //应用到当前视图内
				pendingParkZoom = false;
			}
		}

		// 释放信息列表
		parkMap.clear();
		addList.clear();
		delList.clear();
		newStates.clear();
		oldStates.clear();

		// 重绘弹出框
		if (needUpdate && needCallout) {
			// updatedPark is non-null whenever needCallout is true, so the panel shows the record
			// just read from the database.
			fillParkPanel(updatedPark);
			mapView.getCallout().show();
		}
	}
	/** 摄像头线程 */
	class CamThread extends Thread {
		final BasisMapActivity activity = BasisMapActivity.this;

		public CamThread(String oriphoto) {
			super();
			// Field initializers run right after super(), so setting running to true here
			// overrides the false given at its declaration.
			running = true;
			camUrl = oriphoto;
		}

		public volatile boolean running = false;
		public String camUrl;

		@Override
		public void run() {
			// Every three seconds a BusImageDisplayRunnable for this thread is posted through
			// ThreadUtils, until running is cleared.
			while (running) {
				ThreadUtils.post( new BusImageDisplayRunnable(this));
					try {
						Thread.sleep(3 * 1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
		}
	}
	}
	/** 巴士站图片线程 */
	public class ImageThread extends Thread {
		final BasisMapActivity activity = BasisMapActivity.this;
		public volatile boolean running = false;

		String imageUrl = null;

		/**
		 * A one-shot loader for a bus station picture. Clearing running marks the thread as
		 * superseded, so its result is thrown away.
		 */
		public ImageThread(String imageUrl) {
			super();
			this.imageUrl = imageUrl;
			this.running = true;
		}

		public void run() {
			Bitmap bitmap = null;
			try {
				// The 30000 values passed with the URL are the two timeouts given to
				// getBitmapByUrl. Any exception leaves the bitmap null.
				bitmap =CodeUtils.getBitmapByUrl(imageUrl, 30000, 30000);
				Log.i("imageUrl", "---------------------- imageUrl is: " + imageUrl);
			} catch (Exception e) {
				e.printStackTrace();
			}

			// A newer panel may have replaced this thread while the download ran. In that case the
			// bitmap is recycled rather than shown.
			if (!running) {
				ActivityUiUtils.recycleBitmap(bitmap);
				return;
			}

			// A failed download posts the error runnable instead of an image.
			if (bitmap == null) {
                BasisMapActivity.this.runOnUiThread(new BusImageErrorRunnable(this));
				return;
			}

			// Setting the bitmap on the view has to happen on the UI thread, so it is posted
			// there.
			BasisMapActivity.this.runOnUiThread(new BusImageSetRunnable(this,bitmap));

	    }
	}

	/**
	 * hideTimeOut calls this after the countdown view is hidden.
	 */
	public abstract void reloadData();

	// 打开公交号码弹出框
	public void showBusNumberPanel(BusNumber busNumber, String routes) {
		// Fills the bus station panel with its name and routes and shows the progress bar. It then
		// starts a fresh ImageThread for that station's picture.
		final ViewGroup callout = getBusStationPanel();
		ImageView imageView = (ImageView) callout.findViewById(R.id.image);
		LinearLayout pb = (LinearLayout) callout.findViewById(R.id.progressBar);
		TextView name = (TextView) callout.findViewById(R.id.name);
		TextView text = (TextView) callout.findViewById(R.id.text);
		pb.setVisibility(View.VISIBLE);
		imageView.setVisibility(View.GONE);
		text.setText(routes);
		name.setText(busNumber.getName());
		// The picture URL is built from the loader's base URL, the station's busNumberAlias and
		// ".jpg".
		String imageUrl = DsatDataLoader.busStopImageUrl + busNumber.busNumberAlias + ".jpg";
		Log.e("===== fillBusStation", "巴士站點圖片 url is: " + imageUrl);
		// The previous loader is marked as not running before the new one starts, so a late result
		// from it is discarded.
		if (imageThread != null) {
			imageThread.running = false;
			imageThread = null;
		}
		imageThread = new ImageThread(imageUrl);
		imageThread.start();
	}

	/**
	 * The old bitmap in the image view is recycled before the new one is set, and the progress bar
	 * is then hidden.
	 */
	public void showBusStationImage(Bitmap bitmap) {
		final ViewGroup callout = getBusStationPanel();
		final ImageView imageView = (ImageView) callout.findViewById(R.id.image);
		LinearLayout pb = (LinearLayout) callout.findViewById(R.id.progressBar);
		ActivityUiUtils.recycleImage(imageView);
		imageView.setImageBitmap(bitmap);
		imageView.setVisibility(View.VISIBLE);
		pb.setVisibility(View.GONE);

	}

	/**
	 * Used when the picture cannot be loaded. The image and the progress bar are both hidden, and
	 * the text stays as it is.
	 */
	public void hideBusStationImage() {
		final ViewGroup callout = getBusStationPanel();
		ImageView imageView = (ImageView) callout.findViewById(R.id.image);
		LinearLayout pb = (LinearLayout) callout.findViewById(R.id.progressBar);
		imageView.setVisibility(View.GONE);
		pb.setVisibility(View.GONE);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The receiver is registered for the whole lifetime of the activity and unregistered in
		// onDestroy. The resumed flag gates what it does.
		gpsReceiver = new GPSReceiver();
		IntentFilter localIntentFilter = new IntentFilter(GPSService.SERVICE_PACKAGE);
		registerReceiver(gpsReceiver, localIntentFilter);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();

		//销毁 GPSReceiver 广播
		unregisterReceiver(gpsReceiver);
		gpsReceiver = null;

		// Stopping the camera loop here keeps it from posting work after the activity is gone.
		if (camThread != null) {
			camThread.running = false;
			camThread = null;
		}
		
		// This is the same stream teardown as closeLoadCam, applied only when the callout has
		// already been created.
		if(pavementCallout!=null){
			Map data = (Map) pavementCallout.getTag();
			if(data!=null&&AppUtils.isM3u8Url(String.valueOf(data.get("cam_url")))){
				StandardPlayer mVideoView =((StandardPlayer)pavementCallout.findViewById(R.id.standardPlayer));
				mVideoView.c();
				mVideoView.B();
			}
		}
		// The station picture bitmap is recycled so that it is not held after destroy.
		if(busStationCallout!=null){
			ImageView imageView = (ImageView) busStationCallout.findViewById(R.id.image);
			ActivityUiUtils.recycleImage(imageView);
		}
		 // The overlay is taken off the map view before the view is disposed.
		 if (graphicsOverlay != null) {
			 mapView.getGraphicsOverlays().remove(graphicsOverlay);
		 }
		if (mapView != null) {
			mapView.dispose();
		}

		// Both lines only request a garbage collection.
		System.gc();
		Runtime.getRuntime().gc(); // 通知内存回收
	}
	@Override
	protected void onPause() {
		super.onPause();

		// This flag and the GPSService flag are cleared together, so no location broadcasts are
		// processed while the activity is paused.
		resumed = false;
		GPSService.sIsSendBroadcase = false;
		if (mapView != null) {
			mapView.pause();
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Location broadcasts are turned back on here, and GPSReceiver starts handling them again.
		resumed = true;
		GPSService.sIsSendBroadcase = true;
		if (mapView != null) {
			mapView.resume();
		}
	}

	// 的士弹出框
	public ViewGroup getTaxiPanel() {
		// The three taxi panels share the taxi_map_row layout but are separate instances. Each
		// close button gets its own listener type.
		if (taxiCallout == null) {
			taxiCallout = (ViewGroup) inflater.from(this).inflate(R.layout.taxi_map_row, null);
			taxiCallout.findViewById(R.id.close).setOnClickListener(new CalloutDismissAndResetListener(this));
		}
		return taxiCallout;
	}
	// 落客区弹出框
	public ViewGroup getTaxiDropOffPanel() {
		if (taxiDropOffCallout == null) {
			taxiDropOffCallout = (ViewGroup) inflater.from(this).inflate(R.layout.taxi_map_row, null);
			taxiDropOffCallout.findViewById(R.id.close).setOnClickListener(new CalloutCloseClickListener(this));
		}
		return taxiDropOffCallout;
	}

	// 上落客区弹出框
	public ViewGroup getTaxiUpDownPanel() {
		if (taxiUpDownCallout == null) {
			taxiUpDownCallout = (ViewGroup) inflater.from(this).inflate(R.layout.taxi_map_row, null);
			taxiUpDownCallout.findViewById(R.id.close).setOnClickListener(new CalloutResetClickListener(this));
		}
		return taxiUpDownCallout;
	}

	// 巴士站显示底部信息弹出框
	public  ViewGroup getBusStationPanel() {
		// The bus station panel uses its own layout, and its close button gets a dismiss listener.
		if (busStationCallout == null) {
			busStationCallout = (ViewGroup) inflater.from(this).inflate(R.layout.p_to_p_result_map_row, null);
			busStationCallout.findViewById(R.id.close).setOnClickListener(new CalloutDismissClickListener(this));
		}
		return busStationCallout;
	}
		/**
		 * 巴士站信息弹出框
		 */
	public ViewGroup getBusStopPanel() {
		// Here the listener goes on the panel itself rather than on a close button.
		if (busStopCallout == null) {
			busStopCallout = (ViewGroup) inflater.from(this).inflate(R.layout.bus_stop_map_row1, null);
			busStopCallout.setOnClickListener(new BusStopTagClickListener(this));
		}
		return busStopCallout;
	}

	/** 倒计时刷新 */
	public abstract void refreshTimeOutView();

	/**
	 * Handles location updates only while the activity is resumed and the map and overlay exist. A
	 * non-empty location is handed to a new GpsLocationThread.
	 */
	public final class GPSReceiver extends  BroadcastReceiver{
		final BasisMapActivity activity = BasisMapActivity.this;
        @Override
        public void onReceive(Context context, Intent intent) {
			if(!resumed){
				return;
			}
            handleGpsAction(intent);
        }

		private void handleGpsAction(Intent intent) {

			if (intent == null) {
				return;
			}
			// The extra "ACTION" selects the kind of update, and only UPDATE_GPS is acted on.
			String actionStirng = intent.getStringExtra("ACTION");
			if (GPSService.UPDATE_GPS.equals(actionStirng)) {
				if (BasisMapActivity.this.mapView != null && BasisMapActivity.this.graphicsOverlay != null){
					LatLngEnter latLngEnter = (LatLngEnter) intent.getSerializableExtra("latLngEnter");
					// A missing location, or one that reports itself as empty, is ignored.
					if (latLngEnter==null||!latLngEnter.isNotEmpty()){
						return;
					}
					// A new thread is started for each accepted broadcast.
					new GpsLocationThread(this,latLngEnter).start();
				}
			}
		}
	}

	// 泊车弹出框
	public final ViewGroup getParkCallout() {
		// A tap on the panel and a tap on its close button are handled by two different listeners.
		if (parkCallout == null) {
			parkCallout = (ViewGroup) inflater.from(this).inflate(R.layout.parking_map_row, null);
			parkCallout.setOnClickListener(new ParkCalloutClickListener(this));
			parkCallout.findViewById(R.id.close).setOnClickListener(new CalloutClearClickListener(this));
		}
		return parkCallout;
	}
	// 泊车无位弹出框
	public final ViewGroup getParkNoNumberPanel() {
		if (parkNoNumberCallout == null) {
			parkNoNumberCallout = (ViewGroup) inflater.from(this).inflate(R.layout.parking_map_no_number_row, null);
			parkNoNumberCallout.setOnClickListener(new ParkMarkerClickListener(this));
		}
		return parkNoNumberCallout;
	}
	// pavement弹出框
	public ViewGroup getPavementPanel() {
		// The panel, its player and its close button each get a listener when the panel is first
		// inflated.
		if (pavementCallout == null) {
			pavementCallout = (ViewGroup) inflater.from(this).inflate(R.layout.pavement_map_row, null);
			pavementCallout.setOnClickListener(new PavementTagClickListener(this));
			((StandardPlayer)pavementCallout.findViewById(R.id.standardPlayer)).setOnClickUiListener(new PavementViewClickListener(this));
			pavementCallout.findViewById(R.id.close).setOnClickListener(new CalloutHideAndRefreshListener(this));
		}
		return pavementCallout;
	}
	// 用户位置展开弹出框
	public final ViewGroup getUserPanel() {
		// This getter uses the static LayoutInflater.from instead of the injected inflater. The
		// panel is inflated once.
		if (userCallout == null) {
			userCallout = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.user_callout, null);
		}
		return userCallout;
	}

		/**
		 * 显示倒计时
		 */
		public final void showTimeOut() {
			// The countdown view is found inside R.id.center by R.id.timeOutContent. It is
			// inflated and added only when it is not found there.
			ViewGroup container = (ViewGroup) BasisMapActivity.this.findViewById(R.id.center);
			ViewGroup timeoutView = (ViewGroup) container.findViewById(R.id.timeOutContent);
			if (timeoutView == null) {
				timeoutView = (ViewGroup) inflater.inflate(R.layout.time_out, null);
				container.addView(timeoutView);
			}

			timeoutView.setVisibility(View.VISIBLE);
			timeoutView.setOnClickListener(new MapActionClickListener(this));

			TextView tv = (TextView) timeoutView.findViewById(R.id.timeout_date);
			// The text shows the current time formatted as yyyy-MM-dd HH:mm:ss, after the
			// LastUpdateTime label.
			tv.setText(getString(R.string.LastUpdateTime) + ":" + DateHelper.formatDate(new Date(),"yyyy-MM-dd HH:mm:ss"));

			// The flag is set before the subclass updates its own countdown view.
			timeOutShown = true;
			refreshTimeOutView();
		}

		/** 隐藏倒计时 */
		public final void hideTimeOut() {
			// After the countdown is hidden, reloadData is called so the subclass can fetch fresh
			// data.
			findViewById(R.id.timeOutContent).setVisibility(View.GONE);
			timeOutShown = false;
			reloadData();
		}

	/**
	 * 初始化地图
	 * */

	public void initMap() {

		// The starting extent runs from x 16760 to 26513 and from y 8379 to 21012, in the spatial
		// reference that EsriGeometryUtils supplies.
		Envelope envelope = new Envelope(16760,
				8379,
				26513,
				21012,
				EsriGeometryUtils.getMacauSpatialReference());
        Viewpoint viewpoint = new Viewpoint(envelope);     //创建视图
		// The single tiled layer comes from the base map URL the loader gives for this context. It
		// becomes the only layer of the basemap.
		ArcGISTiledLayer arcGISTiledLayer = new ArcGISTiledLayer(DsatDataLoader.getBaseMapUrl(this));
		Basemap basemap = new Basemap(arcGISTiledLayer);
		map = new ArcGISMap(basemap);
		map.setInitialViewpoint(viewpoint);

        // set the map to be displayed in the mapview
        mapView.setMap(map);
        // The attribution text is hidden once the map has been set on the view.
        mapView.setAttributionTextVisible(false);

	}

	/**
	 * Only the name is shown, because this panel is used for parks whose status is not "1".
	 */
	public final void fillParkNoNumberPanel(Park park) {
		ViewGroup callout = getParkNoNumberPanel();
		TextView parkTitle = (TextView)callout.findViewById(R.id.name);
		parkTitle.setText(park.getFill_name());
	}

	/**
	 * Like every visibility setter, this also dismisses any callout, stops the countdown and
	 * closes the camera, even when the layer is being turned on.
	 */
	public void setParkVisible(boolean parkVisible) {
		this.parkVisible = parkVisible;
		removeGraphics(this.parkVisible,parkGraphics);
	}

	public void setTaxiVisible(boolean taxiVisible) {
		this.taxiVisible = taxiVisible;
		removeGraphics(this.taxiVisible,taxiGraphics);
	}

	public void setTaxiUpDownVisible(boolean taxiUpDownVisible) {
		this.taxiUpDownVisible = taxiUpDownVisible;
		removeGraphics(this.taxiUpDownVisible,taxiUpDownGraphics);
	}

	public void setTaxiDropOffVisible(boolean taxiDropOffVisible) {
		this.taxiDropOffVisible = taxiDropOffVisible;
		removeGraphics(this.taxiDropOffVisible,taxiDropOffGraphics);
	}

	/**
	 * closeLoadCam runs here and then again inside removeGraphics.
	 */
	public void setPavementVisible(boolean pavementVisible) {
		closeLoadCam();
		this.pavementVisible = pavementVisible;
		removeGraphics(this.pavementVisible,pavementGraphics);
	}

	/**
	 * 设置公交站信息图标显示和隐藏
	 **/
	public void setBusStopVisible(boolean busStopVisible) {
		this.busStopVisible = busStopVisible;
		removeGraphics(this.busStopVisible,busStopGraphics);
	}
	/**
	 * Turning a layer off removes its graphics from the overlay and empties its map. Because the
	 * map is empty, the next refresh sees every id as new and adds all markers back when the layer
	 * is shown again.
	 */
	public void removeGraphics(boolean visible, Map graphicMap){
		if (this.mapView != null) {
			this.mapView.getCallout().dismiss();
		}
		stopTimeOut();
		closeLoadCam();
		this.selectedGraphic = null;
		// When visible is true, no graphics are removed. The callout, countdown, camera and
		// selection are reset either way.
		if (!visible && CodeUtils.isNotEmpty(graphicMap)) {
			Iterator iterator = graphicMap.values().iterator();
			while (iterator.hasNext()) {
				if (this.graphicsOverlay != null) {
					this.graphicsOverlay.getGraphics().remove(iterator.next());
				}
			}
			// The map is cleared after the loop, so every graphic it held has been taken off the
			// overlay first.
			graphicMap.clear();
		}
	}

	/**
	 * Builds a park marker from the DSCC coordinates. The "type", "id" and "park_status"
	 * attributes are what onFeatureSelected reads back.
	 */
	public Graphic createParkGraphic(Park park) {
		try{
			Map<String, Object> map = new HashMap<>();
			// A null or non-numeric coordinate throws here and the method returns null, so the
			// refresh simply skips that park.
			double parkX = Double.valueOf(park.getDscc_x());
			double parkY = Double.valueOf(park.getDscc_y());
			Point point = new Point(parkX, parkY);
			String parkStatus = String.valueOf(park.getPark_status());
			map.put("type", "park");
			map.put("id", String.valueOf(park.getId()));
			map.put("park_status", parkStatus);
			// The call to get() waits for the symbol to be built. A status of "1" uses the car
			// park icon, and any other status uses the no-space icon.
			PictureMarkerSymbol pictureMarkerSymbol = PictureMarkerSymbol.createAsync("1".equals(parkStatus) ? this.getCarParkIcon() : getNoSpaceIcon()).get();
			Graphic graphic = new Graphic(point, map, pictureMarkerSymbol);
			return graphic;
		}catch (Exception e){
			e.printStackTrace();
			return null;
		}
	}
	/**
	 * busStopData must already hold a map. Stops are compared by int id, and the first match is
	 * returned.
	 */
	public BusStop findBusStop(int stopId) {
		@SuppressWarnings("unchecked")
		List<BusStop> list = (List<BusStop>) this.busStopData.get("list");
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				BusStop bus = list.get(i);
				if (stopId == bus.getId()) {
					return bus;
				}
			}
		}
		return null;
	}

	/**
	 * Each attribute is copied as text. A missing attribute becomes the string "null" through
	 * String.valueOf, not a Java null.
	 */
	public BusNumber toBusNumber(Graphic graphic) {

		String id = String.valueOf(graphic.getAttributes().get("STOP_ID"));
		String busNumberAlias = String.valueOf(graphic.getAttributes().get("ALIAS"));
		String busNumber = String.valueOf(graphic.getAttributes().get("STOP_ALIAS"));
		String enName = String.valueOf(graphic.getAttributes().get("STOP_ADDRESS_EN"));
		String tcName = String.valueOf(graphic.getAttributes().get("STOP_ADDRESS_TC"));
		String ptName = String.valueOf(graphic.getAttributes().get("STOP_ADDRESS_POR"));
		String STOP_GROUP_ID = String.valueOf(graphic.getAttributes().get("STOP_GROUP_ID"));
		String groupId = String.valueOf(graphic.getAttributes().get("SEQ"));
		BusNumber number = new BusNumber();
		number.id = id;
		number.busNumber = busNumber;
		number.enName = enName;
		number.tcName = tcName;
		number.ptName = ptName;
		number.STOP_GROUP_ID = STOP_GROUP_ID;
		number.groupId = groupId;
		number.busNumberAlias = busNumberAlias;
		return number;
	}

	public final Graphic createBusRouteGraphic(Graphic locationGraphic) {
		// Produces a station marker with the bus stop icon at the given graphic's position.
		return createBusStationGraphic(locationGraphic, this.getBusStopIcon());
	}

	/**
	 * The route graphic reuses a copy of the source attributes and its polyline. It is drawn as a
	 * dashed line whose width comes from the route_graphic_width dimension.
	 */
	public final Graphic createRouteGraphic(Graphic locationGraphic, int color) {
		Map attributes = new HashMap(locationGraphic.getAttributes());
		Polyline polyline = (Polyline) locationGraphic.getGeometry();
		SimpleLineSymbol simpleLineSymbol = new SimpleLineSymbol(SimpleLineSymbol.Style.DASH, color,
				getResources().getDimension(R.dimen.route_graphic_width));
		Graphic routeGraphic = new Graphic(polyline, attributes, simpleLineSymbol);
		return routeGraphic;
	}

	/**
	 * Returns null if building the symbol is interrupted or fails, and callers have to handle that
	 * null.
	 */
	public Graphic createUserGraphic(Point location, BitmapDrawable drawable) {
		Map<String, Object> map1 = new HashMap<>();
		try {
			PictureMarkerSymbol pictureMarkerSymbol = PictureMarkerSymbol.createAsync(drawable).get();
			// The picture is moved by half its own height along y, so the location sits at one
			// edge of the image instead of its centre.
			pictureMarkerSymbol.setOffsetY((pictureMarkerSymbol.getHeight() / 2));
			map1.put("type", "user");
			Graphic locationGraphic = new Graphic(location, map1, pictureMarkerSymbol);
			return locationGraphic;
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * The attributes are copied and re-typed as "busStation", so taps on this graphic open the
	 * station panel. The geometry is reused as given.
	 */
	public final Graphic createBusStationIconGraphic(Graphic graphic, BitmapDrawable drawable) {
		try {
			Map attributes = new HashMap(graphic.getAttributes());
			attributes.put("type", "busStation");
			PictureMarkerSymbol pictureMarkerSymbol = PictureMarkerSymbol.createAsync(drawable).get();
			Graphic locationGraphic = new Graphic(graphic.getGeometry(), attributes, pictureMarkerSymbol);
			return locationGraphic;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;

	}
	/**
	 * Unlike createBusStationIconGraphic, this rebuilds the point with the same x and y in the
	 * Macau spatial reference from EsriGeometryUtils.
	 */
	public final Graphic createBusStationGraphic(Graphic graphic, BitmapDrawable drawable) {
		try {
			Map attributes = new HashMap(graphic.getAttributes());
			if(graphic.getAttributes()!=null){
				attributes.putAll(graphic.getAttributes());
			}

			attributes.put("type", "busStation");
			PictureMarkerSymbol pictureMarkerSymbol = PictureMarkerSymbol.createAsync(drawable).get();
			// The cast requires the source geometry to be a Point. Any failure is caught and null
			// is returned.
			Point marker = (Point) graphic.getGeometry();

			Point point = new Point(marker.getX(), marker.getY(), EsriGeometryUtils.getMacauSpatialReference());
			Graphic busStationGraphic = new Graphic(point, attributes, pictureMarkerSymbol);
			return busStationGraphic;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * This copy is typed "busStationSelect". onFeatureSelected gives such graphics a tag and a
	 * click listener on the station panel.
	 */
	public final Graphic createBusStationSelectGraphic( Graphic graphic) {
		try {
			Map attributes = new HashMap(graphic.getAttributes());
			attributes.put("type", "busStationSelect");
			PictureMarkerSymbol pictureMarkerSymbol = PictureMarkerSymbol.createAsync(getBusStopIcon()).get();
			Graphic busStationSelectGraphic = new Graphic(graphic.getGeometry(), attributes, pictureMarkerSymbol);
			return busStationSelectGraphic;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * The point is built with no spatial reference. The given type string goes into "type" and the
	 * id is stored as text.
	 */
	public Graphic createTaxiGraphic(MapTaxi taxi,String type) {
		try{
			Map<String, Object> map = new HashMap<>();
			double parkX = Double.valueOf(taxi.getDSCC_X());
			double parkY = Double.valueOf(taxi.getDSCC_Y());
			Point point = new Point(parkX, parkY);
			map.put("type", type);
			map.put("id", String.valueOf(taxi.getId()));
			PictureMarkerSymbol pictureMarkerSymbol = PictureMarkerSymbol.createAsync(this.getTaxiIcon()).get();
			Graphic graphic = new Graphic(point, map, pictureMarkerSymbol);
			return graphic;
		}catch (Exception e){
			e.printStackTrace();
			return null;
		}

	}
	/**
	 * The body matches createTaxiGraphic exactly, and the result is tagged with the caller's type.
	 */
	public Graphic createTypedTaxiGraphic(MapTaxi taxi,String type) {
		try{
			Map<String, Object> map = new HashMap<>();
			double parkX = Double.valueOf(taxi.getDSCC_X());
			double parkY = Double.valueOf(taxi.getDSCC_Y());
			Point point = new Point(parkX, parkY);
			map.put("type", type);
			map.put("id", String.valueOf(taxi.getId()));
			PictureMarkerSymbol pictureMarkerSymbol = PictureMarkerSymbol.createAsync(this.getTaxiIcon()).get();
			Graphic graphic = new Graphic(point, map, pictureMarkerSymbol);
			return graphic;
		}catch (Exception e){
			e.printStackTrace();
			return null;
		}

	}

	/**
	 * The camera's "ID" becomes the "id" attribute, and onFeatureSelected parses that attribute as
	 * a long.
	 */
	public Graphic createPavementGraphic(Map pavement) {
		try{
			String id = (String) pavement.get("ID");
			double camX = Double.valueOf((String) pavement.get("DSCC_X"));
			double camY =  Double.valueOf((String) pavement.get("DSCC_Y"));
			Point point = new Point(camX, camY);
			Map<String, Object> map = new HashMap<>();
			map.put("type", "pavement");
			map.put("id", id);

			PictureMarkerSymbol pictureMarkerSymbol = PictureMarkerSymbol.createAsync(this.getCamIcon()).get();

			Graphic graphic = new Graphic(point, map, pictureMarkerSymbol);
			return graphic;
		}catch (Exception e){
			e.printStackTrace();
			return null;
		}

	}

	/**
	 * The stop's X and Y are parsed from its data map. A missing or non-numeric value makes the
	 * method return null.
	 */
	public Graphic createBusStopGraphic(BusStop stop) {

		try{
			Map data = stop.getData();
			double lon=  Double.valueOf(data.get("X").toString());
			double lat = Double.valueOf(data.get("Y").toString());
			// Y is passed first and X second to projectToWgs84, which builds the marker point.
			Point point = EsriGeometryUtils.projectToWgs84( lat, lon);
			Map<String, Object> map = new HashMap<>();
			map.put("type", "busStop");
			map.put("id", String.valueOf(stop.getId()));

			PictureMarkerSymbol pictureMarkerSymbol = PictureMarkerSymbol.createAsync(this.getBusStopIcon()).get();

			Graphic graphic = new Graphic(point, map, pictureMarkerSymbol);
			return graphic;
		}catch (Exception e){
			e.printStackTrace();
			return null;
		}

	}

	/**
	 * Routes a tapped graphic by its "type" attribute. For known data types the record is found
	 * again, stored as the panel tag and the callout is shown. If the record is gone, or the type
	 * is unknown, the callout is dismissed and the selection cleared.
	 */
	public void onFeatureSelected(final Graphic graphic) {
		String type = (String) graphic.getAttributes().get("type");
		if ("user".equals(type)) {
			mapView.getCallout().setContent(getUserPanel());
			showCalloutAt(graphic);
			selectedGraphic = graphic;
		} else if ("park".equals(type)) {
			String id = (String) graphic.getAttributes().get("id");
            Park clickPark = null;
			// parks must be non-null here. Ids are compared as text, and with duplicate ids the
			// last match wins.
			for(int i = 0; i < parks.size() ; i++ ){
				Park park =parks.get(i);
				if(String.valueOf(park.id).equals(id)){
					clickPark = park;
				}
			}
			if (clickPark != null) {
				//停车
				if("1".equals((String)graphic.getAttributes().get("park_status"))) {
					selectedGraphic = graphic;
					mapView.getCallout().setContent(getParkCallout());
					getParkCallout().setTag(clickPark);
					fillParkPanel(clickPark);
					showCalloutAt(graphic);
					startTimeOut();
				}else{
                   selectedGraphic = graphic;
				   mapView.getCallout().setContent(getParkNoNumberPanel());
				   getParkNoNumberPanel().setTag(clickPark);
				   fillParkNoNumberPanel(clickPark);
				   showCalloutAt(graphic);
				}

			} else {
				selectedGraphic = null;
				mapView.getCallout().dismiss();
			}
		} else if ("pavement".equals(type)) {
			// The stored id text is parsed as a long. A camera that is no longer in the loader's
			// data dismisses the callout.
			Map clickPavement = DsatDataLoader.findCameraById(Long.valueOf((String) graphic.getAttributes().get("id")));

			if (clickPavement != null) {
                selectedGraphic = graphic;
				mapView.getCallout().setContent(getPavementPanel());
                getPavementPanel().setTag(clickPavement);
				// Passing true starts the camera stream or image loop for this camera.
				fillPavementPanel(clickPavement, true);
				showCalloutAt(graphic);
				startTimeOut();
			} else {
				selectedGraphic = null;
				mapView.getCallout().dismiss();
			}
		} else if ("busStop".equals(type)) {
			// The id text is parsed as an int, and the stop is looked up in the latest
			// busStopData.
			int stopId = Integer.valueOf((String) graphic.getAttributes().get("id"));
			BusStop selectedBusStop = findBusStop(stopId);

			if (selectedBusStop != null) {
				selectedGraphic = graphic;
				mapView.getCallout().setContent(getBusStopPanel());
				getBusStopPanel().setTag(selectedBusStop);
				fillBusStopPanel(selectedBusStop);
				showCalloutAt(graphic);
			} else {
				selectedGraphic = null;
				mapView.getCallout().dismiss();
			}
		} else if ("busStation".equals(type)) {
			// A station callout is built only from the graphic's own attributes. No lookup is
			// done, so it is never dismissed for missing data.
			BusNumber selectedBusNumber = toBusNumber(graphic);
			String routes = String.valueOf(graphic.getAttributes().get("ROUTES_IN_USE_DISPLAY"));
			showBusNumberPanel(selectedBusNumber, routes);
			mapView.getCallout().setContent(getBusStationPanel());
			showCalloutAt(graphic);
			selectedGraphic = graphic;
		} else if ("busStationSelect".equals(type)) {
			BusNumber selectedBusNumber = toBusNumber(graphic);
			String routes = String.valueOf(graphic.getAttributes().get("ROUTES_IN_USE_DISPLAY"));
			View callout = getBusStationPanel();
			// The station panel is filled and its picture loader started before the panel becomes
			// the callout content.
			showBusNumberPanel(selectedBusNumber, routes);

			mapView.getCallout().setContent(callout);

			showCalloutAt(graphic);
			selectedGraphic = graphic;
			callout.setTag(selectedBusNumber);
			// The tag and listener are set only for this type. A plain "busStation" tap leaves any
			// earlier tag and listener on the shared panel.
			callout.setOnClickListener(new BusNumberTagClickListener(this));
		} else if ("taxi" .equals(type)) {
			String id = (String) graphic.getAttributes().get("id");
			MapTaxi clickTaxi = null;
			// taxis must have been fetched at least once before a taxi marker can be tapped,
			// because this loop does not check for null.
			for (int i = 0; i < taxis.size(); i++) {
				MapTaxi taxi = taxis.get(i);
				if (String.valueOf(taxi.getId()).equals(id)) {
					clickTaxi = taxi;
				}
			}
			if (clickTaxi != null) {
				selectedGraphic = graphic;
				mapView.getCallout().setContent(getTaxiPanel());
				getTaxiPanel().setTag(clickTaxi);
				fillTaxiPanel(clickTaxi);
				showCalloutAt(graphic);
			} else {
				selectedGraphic = null;
				mapView.getCallout().dismiss();
			}
		}else if ("taxiUpDown" .equals(type)) {
			String id = (String) graphic.getAttributes().get("id");
			MapTaxi clickTaxi = null;
			for (int i = 0; i < taxiUpDownList.size(); i++) {
				MapTaxi taxi = taxiUpDownList.get(i);
				if (String.valueOf(taxi.getId()).equals(id)) {
					clickTaxi = taxi;
				}
			}
			if (clickTaxi != null) {
			   selectedGraphic = graphic;
				mapView.getCallout().setContent(getTaxiUpDownPanel());
				getTaxiUpDownPanel().setTag(clickTaxi);
				fillTaxiUpDownPanel(clickTaxi);
				showCalloutAt(graphic);
			} else {
				selectedGraphic = null;
				mapView.getCallout().dismiss();
			}
		}else if ("taxiDropOffOnly" .equals(type)) {
			String id = (String) graphic.getAttributes().get("id");
			MapTaxi clickTaxi = null;
			for (int i = 0; i < taxiDropOffList.size(); i++) {
				MapTaxi taxi = taxiDropOffList.get(i);
				if (String.valueOf(taxi.getId()).equals(id)) {
					clickTaxi = taxi;
				}
			}
			if (clickTaxi != null) {
				selectedGraphic = graphic;
				mapView.getCallout().setContent(getTaxiDropOffPanel());
				getTaxiDropOffPanel().setTag(clickTaxi);
				fillTaxiDropOffPanel(clickTaxi);
				showCalloutAt(graphic);
			} else {
				selectedGraphic = null;
				mapView.getCallout().dismiss();
			}
		} else {
			// Unknown types, such as "mark", clear the selection and close any open callout.
			selectedGraphic = null;
			mapView.getCallout().dismiss();
		}

	}

	/**
	 * Places the callout at the graphic's point and shows it. A null graphic does nothing.
	 */
	public final void showCalloutAt(Graphic graphic) {
		if (graphic != null) {

			String type = (String) graphic.getAttributes().get("type");
			Point oPoint = (Point) graphic.getGeometry();
			// The x and y are copied into the map view's spatial reference, because park, taxi and
			// pavement points are built without one. The user, mark and bus stop (degrees) types use
			// their geometry as it is.
			Point pPoint = new Point(oPoint.getX(), oPoint.getY(), mapView.getSpatialReference());
			if ("park".equals(type)
					|| "pavement".equals(type)
					|| "busStation".equals(type)
					|| "busStationSelect".equals(type)) {
				mapView.getCallout().setLocation(pPoint);
			} else if ("user".equals(type)
					|| "busStop".equals(type)
					|| "mark".equals(type)) {
				mapView.getCallout().setLocation((Point) graphic.getGeometry());
			} else {
				// Any type not listed above also uses the copy with the map view's spatial
				// reference.
				mapView.getCallout().setLocation(pPoint);
			}
			mapView.getCallout().show();

		}
	}

}
