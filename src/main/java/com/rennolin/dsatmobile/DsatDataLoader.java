/*
 * Fetches text over HTTP through HttpUtils, parses it with DOM (and org.json for the banner feed),
 * and turns it into entity objects or plain maps for bus stops, routes, car parks, taxi stands,
 * cameras, messages and sound files. Some downloads are written to local files under Application
 * paths and read back later by separate loader methods, so a download method and its reader share
 * a file: the camera XML, route XML, car park XML and the per-language emergency feed. The three
 * bus web-service searches each call fetchToken first and send the token as a form field. The
 * static URL fields are shared mutable state; loadUrlConfig overwrites them from cached
 * preferences, so it has to run before the methods that read them if the downloaded endpoints are
 * wanted. Language-specific choices go through LocaleUtils.
 */
package com.rennolin.dsatmobile;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.util.Log;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import com.bj.exception.DownloadException;
import com.bj.utls.CodeUtils;
import com.bj.utls.DateHelper;
import com.britetix.util.LogUtils;
import com.britetix.util.SPUtils;
import com.rennolin.dsatmobile.enter.Ad;
import com.rennolin.dsatmobile.enter.BusNumber;
import com.rennolin.dsatmobile.enter.BusStop;
import com.rennolin.dsatmobile.enter.MapTaxi;
import com.rennolin.dsatmobile.enter.Message;
import com.rennolin.dsatmobile.enter.Park;
import com.rennolin.dsatmobile.enter.PointToPointRoute;
import com.rennolin.dsatmobile.enter.Route;
import com.rennolin.dsatmobile.enter.StopAction;
import com.rennolin.dsatmobile.service.MessageDao;
import com.rennolin.dsatmobile.utils.HttpUtils;
import com.rennolin.dsatmobile.utils.LocaleUtils;
import com.esri.arcgisruntime.geometry.Point;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import lombok.SneakyThrows;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Holds only static members, so every caller shares the same URL fields and the lastCameraUpdate
 * timestamp; the class object also serves as the lock that keeps downloadCameraXml and loadCameras
 * apart.
 */
public class DsatDataLoader {

	/**
	 * JSON array source for fetchAds; unlike most URL fields it is not replaced by loadUrlConfig.
	 */
	public static String bannerUrl = "http://www.dsat.gov.mo/iphone/banner_json.aspx";
	
	/**
	 * Base of the bus web service. The five endpoint fields below are built from it once at class
	 * load; loadUrlConfig rebuilds them after replacing it, so code that changes this field alone
	 * must rebuild them too or they keep the old base.
	 */
	public static String webServiceUrl = "http://www.dsat.gov.mo/bresws/BusEnquiryServices.asmx";

	/**
	 * Posted to by fetchToken; the token it returns is needed by every search endpoint below.
	 */
	public static String tokenUrl = webServiceUrl + "/GetToken";
	
	public static String busStopListUrl = webServiceUrl + "/GetBusStopList";

	/**
	 * Posted to by findBusStopsWithinBuffer.
	 */
	public static String busStopWithinBufferUrl = webServiceUrl + "/FindBusStopListWithinBuffer";

	/**
	 * Posted to by searchRoutesBetweenStops.
	 */
	public static String routeByPointToPointUrl = webServiceUrl + "/SearchRouteByPointToPoint";
	
	/**
	 * Posted to by searchRoutesByStop.
	 */
	public static String routeByBusStopUrl = webServiceUrl + "/SearchRouteByBusStop";

	/**
	 * Chosen by getBaseMapUrl for Traditional Chinese, Portuguese and any other language;
	 * loadUrlConfig replaces them from the Base_map_t, Base_map_p and Base_map_e preference keys.
	 */
	private static String baseMapTUrl = "http://webmap4dsatp.gis.gov.mo/arcgis/rest/services/WebMap/Macau_T/MapServer";
	private static String baseMapPUrl = "http://webmap4dsatp.gis.gov.mo/arcgis/rest/services/WebMap/Macau_P/MapServer";
	private static String baseMapEUrl = "http://webmap4dsatp.gis.gov.mo/arcgis/rest/services/WebMap/Macau_P/MapServer";

	private static String cachedValue = null;
	
	
	/**
	 * Chosen by getCheckCarUrl through LocaleUtils.pickByLanguage and replaceable through the
	 * check_car_* preference keys.
	 */
	private static String checkCarTcUrl = "https://m.dsat.gov.mo/check_car.aspx?lang=tc";
	private static String checkCarScUrl = "https://m.dsat.gov.mo/check_car.aspx?lang=sc";
	private static String checkCarPtUrl = "https://m.dsat.gov.mo/check_car.aspx?lang=pt";
	private static String checkCarEnUrl = "https://m.dsat.gov.mo/check_car.aspx?lang=en";
	
	/**
	 * Chosen by getCheckCarDayLicenseUrl and replaceable through the check_car_day_and_license_*
	 * keys.
	 */
	private static String checkCarDayLicenseTcUrl = "https://www.dsat.gov.mo/car_new/vehicle_check_mobile.aspx?language=c";
	private static String checkCarDayLicenseScUrl = "https://www.dsat.gov.mo/car_new/vehicle_check_mobile.aspx?language=s";
	private static String checkCarDayLicensePtUrl = "https://www.dsat.gov.mo/car_new/vehicle_check_mobile.aspx?language=p";
	private static String checkCarDayLicenseEnUrl = "https://www.dsat.gov.mo/car_new/vehicle_check_mobile.aspx?language=p";

	/**
	 * convertLatLonToPoint appends latitude and longitude as two more path segments; the trailing
	 * slash matters because that method adds a separator only when the value lacks one.
	 */
	public static String latLonToXyUrl = "http://webmap.gis.gov.mo/MGIS_webservice/dwr/jsonp/InstanceQry/latlon_to_XY/";
	
	/**
	 * Replaced by loadUrlConfig from the Mapservice_busstop key; the route field below is replaced
	 * likewise from Mapservice_route.
	 */
	public static String mapServiceBusStopUrl = "http://www.dsat.gov.mo/bres/EBIP_REVAMP/proxy/proxy.ashx?http://dsatgis/ArcGIS/rest/services/BRESR_PRODUCTION/EBIP_BUS_STOP/MapServer/0/";

	public static String mapServiceRouteUrl = "http://www.dsat.gov.mo/bres/EBIP_REVAMP/proxy/proxy.ashx?http://doisrvgis_ha/ArcGIS/rest/services/BRESR_PRODUCTION/EBIP_BUS_ROUTE/MapServer/0/";
	
	public static String versionUrl = "http://www.dsat.gov.mo/iphone/version.txt";
	
	/**
	 * Chosen by getBusStopWaitingUrl: the first for Traditional Chinese, then Portuguese, then
	 * English for every language not matched by those two checks.
	 */
	public static String busStopWaitingUrl = "http://www.dsat.gov.mo/bus/site/busstopwaiting.aspx";
	public static String busStopWaitingPtUrl = "http://www.dsat.gov.mo/bus/site/busstopwaiting.aspx?lang=pt";
	public static String busStopWaitingEnUrl = "http://www.dsat.gov.mo/bus/site/busstopwaiting.aspx?lang=en";
	
	/**
	 * Chosen by getHcarUrl with the same Traditional Chinese, Portuguese, fallback order.
	 */
	public static String hcarUrl = "http://www.dsat.gov.mo/dsat/subpage.aspx?a_id=1525762870&lang=tc";
	public static String hcarPtUrl = "http://www.dsat.gov.mo/dsat/subpage.aspx?a_id=1525762870&lang=pt";
	public static String hcarEnUrl = "http://www.dsat.gov.mo/dsat/subpage.aspx?a_id=1525762870&lang=pt";
	
	/**
	 * Chosen by getHzmbParkingUrl; loadUrlConfig can give the three languages different values.
	 */
	public static String hzmbParkingUrl = "https://hzmbparking.dsat.gov.mo";
	public static String hzmbParkingPtUrl = "https://hzmbparking.dsat.gov.mo";
	public static String hzmbParkingEnUrl = "https://hzmbparking.dsat.gov.mo";
	
	/**
	 * Chosen by getVehicleRemoveUrl; the preference keys that replace these are spelled
	 * vehcileRemove.
	 */
	public static String vehicleRemoveUrl = "http://www.dsat.gov.mo/vehcileRemove.aspx";
	public static String vehicleRemovePtUrl = "http://www.dsat.gov.mo/vehcileRemove.aspx?lang=pt";
	public static String vehicleRemoveEnUrl = "http://www.dsat.gov.mo/vehcileRemove.aspx?lang=pt";
	
	/**
	 * Chosen by getEpayUrl; the Traditional Chinese value is stored under the plain epay key.
	 */
	public static String epayTcUrl = "http://epay.dsat.gov.mo/Default.aspx?Lang=zh-TW";
	public static String epayPtUrl = "http://epay.dsat.gov.mo/Default.aspx?Lang=pt";
	public static String epayEnUrl = "http://epay.dsat.gov.mo/Default.aspx?Lang=en";
	
	public static String busStopImageUrl = "http://www.dsat.gov.mo/bres/bus_stop_img/";
	
	/**
	 * Folder for announcement sounds; downloadCameraMp3s appends a language folder (en/, pt/ or
	 * cn/) and then the car park id plus .mp3.
	 */
	public static String soundUrl = "http://www.dsat.gov.mo/iphone/sound/";
	
	/**
	 * Chosen by getStreetMeterUrl; the sc value lets Simplified Chinese get its own address here,
	 * unlike the three-way getters above.
	 */
	public static String streetMeterTcUrl = "https://msmap.dsat.gov.mo/zh?forapp=true";
	public static String streetMeterScUrl = "https://msmap.dsat.gov.mo/gb?forapp=true";
	public static String streetMeterEnUrl = "https://msmap.dsat.gov.mo/en?forapp=true";
	public static String streetMeterPtUrl = "https://msmap.dsat.gov.mo/pt?forapp=true";
	
	/**
	 * Chosen by getOnlineApplyUrl through pickByLanguage and replaceable through the
	 * online_apply_* keys.
	 */
	public static String onlineApplyTcUrl = "https://app.dsat.gov.mo/";
	public static String onlineApplyScUrl = "https://app.dsat.gov.mo/";
	public static String onlineApplyPtUrl = "https://app.dsat.gov.mo/";
	public static String onlineApplyEnUrl = "https://app.dsat.gov.mo/";

	/**
	 * Wall-clock milliseconds of the last successful camera XML write by downloadCameraXml; it
	 * stays 0 until the first such write in this process.
	 */
	public static long lastCameraUpdate = 0l;
	
	/**
	 * Builds a Route from one ROUTE element of a point-to-point result. Every attribute is read as
	 * getNamedItem(...).getNodeValue(), and getNamedItem returns null for an absent attribute, so
	 * a missing attribute or missing START, END, ROUTINE, WALK or STOP child ends in a
	 * NullPointerException that searchRoutesBetweenStops turns into a DownloadException.
	 */
	public static Route parseRoute(Element routeElement) {
		Route route = new Route();
		route.seq = routeElement.getAttributes().getNamedItem("seq").getNodeValue();
		route.rno = routeElement.getAttributes().getNamedItem("rno").getNodeValue();
		route.rid = routeElement.getAttributes().getNamedItem("rid").getNodeValue();
		route.company_name = routeElement.getAttributes().getNamedItem("company_name").getNodeValue();
		route.company_name_por = routeElement.getAttributes().getNamedItem("company_name_por").getNodeValue();
		route.company_name_en = routeElement.getAttributes().getNamedItem("company_name_en").getNodeValue();
		route.logo = routeElement.getAttributes().getNamedItem("logo").getNodeValue();
		route.REMARKS = routeElement.getAttributes().getNamedItem("REMARKS").getNodeValue();
		route.REMARKS_POR = routeElement.getAttributes().getNamedItem("REMARKS_POR").getNodeValue();
		route.REMARKS_EN = routeElement.getAttributes().getNamedItem("REMARKS_EN").getNodeValue();
		
		// getElementsByTagName searches all descendants, so the first START anywhere below the
		// route is used, and within it the first WALK and STOP.
		NodeList startNodes = routeElement.getElementsByTagName("START");
		Element startElement = (Element) startNodes.item(0);
		Element startWalkElement = (Element)startElement.getElementsByTagName("WALK").item(0);
		Element startStopElement = (Element) startElement.getElementsByTagName("STOP").item(0);
		route.start = new StopAction();
		// The WALK value is kept as raw text; searchRoutesBetweenStops treats exactly "Yes" as a
		// walking leg.
		route.start.action = startWalkElement.getAttributes().getNamedItem("value").getNodeValue();
		// The back reference lets a StopAction reach its route later; parseStopAction does not set
		// it.
		route.start.route = route;
		DsatDataLoader.parseStopAction(startStopElement, route.start);
		
		Element endElement = (Element) routeElement.getElementsByTagName("END").item(0);
		Element endWalkElement = (Element) endElement.getElementsByTagName("WALK").item(0);
		Element endStopElement = (Element) endElement.getElementsByTagName("STOP").item(0);
		route.end = new StopAction();
		route.end.action = endWalkElement.getAttributes().getNamedItem("value").getNodeValue();
		route.end.route = route;
		DsatDataLoader.parseStopAction(endStopElement, route.end);
		
		// ROUTINE lists the stops ridden on this leg; the START and END stops are parsed
		// separately and are not added to stopActionList.
		Element routineElement = (Element) routeElement.getElementsByTagName("ROUTINE").item(0);
		route.route_seq_from = routineElement.getAttributes().getNamedItem("route_seq_from").getNodeValue();
		route.route_seq_to = routineElement.getAttributes().getNamedItem("route_seq_to").getNodeValue();
		NodeList stopNodes = routineElement.getElementsByTagName("STOP");
		for (int i = 0; i < stopNodes.getLength(); i++) {
			Element stopElement = (Element)stopNodes.item(i);
			StopAction stopAction = new StopAction();
			stopAction.route = route;
			DsatDataLoader.parseStopAction(stopElement, stopAction);
			route.stopActionList.add(stopAction);
			// The leg fare comes from the first stop whose fare text parses as a BigDecimal. With
			// fares "" and "6.00" on the first two stops, the first throws NumberFormatException,
			// is printed and skipped, and the second sets 6.00; if none parse, fare stays null and
			// the caller leaves it out of the sum.
			if (route.fare == null) {
				try {
					route.fare = new BigDecimal(stopAction.fare);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
			// first stop: get on, last stop: get off
			if (i == 0) {
				stopAction.listImageId = R.drawable.img_on_bus_list;
				stopAction.mapImageId = R.drawable.img_on_bus_map;
			} else if (i == stopNodes.getLength() - 1) {
				stopAction.listImageId = R.drawable.img_off_bus_list;
				stopAction.mapImageId = R.drawable.img_off_bus_map;
			} else {
				// Stops strictly between the first and last get the plain bus icons.
				stopAction.listImageId = R.drawable.img_bus_list;
				stopAction.mapImageId = R.drawable.imgmapbusstop_3x;
			}
			// A single-stop leg matches i == 0 first, so it keeps the get-on map icon, but its
			// list icon is reset to the plain bus icon here.
			if (stopNodes.getLength() == 1) {
				stopAction.listImageId = R.drawable.img_bus_list;
			}
		}
		return route;
	}
	
	/**
	 * Copies eighteen attributes of a STOP element into the given StopAction and returns that same
	 * object. All are required, so an absent one throws NullPointerException before the later
	 * fields are set, leaving the object partly filled.
	 */
	public static StopAction parseStopAction(Element stopElement, StopAction stopAction) {
		stopAction.sid = stopElement.getAttributes().getNamedItem("sid").getNodeValue();
		stopAction.pole_id = stopElement.getAttributes().getNamedItem("pole_id").getNodeValue();
		stopAction.dist = stopElement.getAttributes().getNamedItem("dist").getNodeValue();
		stopAction.dist_por = stopElement.getAttributes().getNamedItem("dist_por").getNodeValue();
		stopAction.dist_en = stopElement.getAttributes().getNamedItem("dist_en").getNodeValue();
		stopAction.subdist = stopElement.getAttributes().getNamedItem("subdist").getNodeValue();
		stopAction.subdist_por = stopElement.getAttributes().getNamedItem("subdist_por").getNodeValue();
		stopAction.subdist_en = stopElement.getAttributes().getNamedItem("subdist_en").getNodeValue();
		stopAction.name = stopElement.getAttributes().getNamedItem("name").getNodeValue();
		stopAction.name_por = stopElement.getAttributes().getNamedItem("name_por").getNodeValue();
		stopAction.name_en = stopElement.getAttributes().getNamedItem("name_en").getNodeValue();
		// This fare text is what parseRoute tries to read as the leg fare; the per-passenger-type
		// fares stay as strings.
		stopAction.fare = stopElement.getAttributes().getNamedItem("fare").getNodeValue();
		stopAction.fare_adult = stopElement.getAttributes().getNamedItem("fare_adult").getNodeValue();
		stopAction.fare_coinage = stopElement.getAttributes().getNamedItem("fare_coinage").getNodeValue();
		stopAction.fare_disable = stopElement.getAttributes().getNamedItem("fare_disable").getNodeValue();
		stopAction.fare_senior = stopElement.getAttributes().getNamedItem("fare_senior").getNodeValue();
		stopAction.fare_student = stopElement.getAttributes().getNamedItem("fare_student").getNodeValue();
		stopAction.photo = stopElement.getAttributes().getNamedItem("photo").getNodeValue();
		return stopAction;
	}

	/**
	 * 
	 * @param lat 纬度
	 * @param lon 经度
	 * @return Point that can mark on the map
	 * @throws DownloadException
	 */
	public static Point convertLatLonToPoint(double lat, double lon) throws DownloadException {
		// Sends a form post with no parameters and fixed Host and Referer headers, then reads the
		// converted coordinates from the JSON reply.
		try {
			Map<String, String> requestProperties = new HashMap<String, String>();
			requestProperties.put("Host", "webmap.gis.gov.mo");
			requestProperties.put("Referer", "http://www.dsat.gov.mo/");
			// With the default value ending in '/', lat 22.19 and lon 113.54 give the base
			// followed by "22.19/113.54"; without the trailing slash the first form inserts the
			// separator.
			String url = latLonToXyUrl + "/" + lat + "/" + lon;
			if (latLonToXyUrl.endsWith("/")) {
				url = latLonToXyUrl + lat + "/" + lon;
			}
			String result = HttpUtils.postFormWithHeaders(url, null, requestProperties);
			JSONObject jsonObject = new JSONObject(result);
			// The reply field is expected as "x,y"; a reply with no comma makes xyArray[1] throw
			// ArrayIndexOutOfBoundsException, and any failure here, including a missing key or
			// non-numeric text, is wrapped in DownloadException.
			String replay = jsonObject.getString("reply");
			String[] xyArray = replay.split(",");
			String strX = xyArray[0];
			String strY = xyArray[1];
			double x = Double.valueOf(strX);
			double y = Double.valueOf(strY);
			// The Point is built from x and y only, with no spatial reference passed.
			Point point = new Point(x, y);
			return point;
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new DownloadException(ex);
		}
		
	}
	
	/**
	 * @return the downloaded route XML if a local copy exists and differs from it, else null
	 * @throws DownloadException
	 */
	public static String downloadRouteXmlIfChanged() throws DownloadException {
		// Fetches the route XML; an empty result per CodeUtils.isEmpty is reported as
		// DownloadException before the local file is touched.
		String url = "http://www.dsat.gov.mo/iphone/Route_xml.ashx";
		String url2 = HttpUtils.fetchText(url);
		if (CodeUtils.isEmpty(url2)) {
			throw new DownloadException("Download Error");
		}
		try {
			// Only the local text is trimmed before comparing, so a download that equals the file
			// except for trailing whitespace still counts as changed. When no local file exists
			// the method falls through and returns null.
			File file = new File(Application.getRoutePath());
			if (file.exists()) {
				String localText = FileUtils.readFileToString(file, "utf-8");
				if (!localText.trim().equals(url2)) {
					return url2;
				}
			} 
		} catch (IOException ex) {
			// Read failures become a DownloadException carrying only the message, not the
			// IOException itself.
			throw new DownloadException("Download Error");
		}
		return null;
	}

	/**
	 * Picks the camera area label: Traditional Chinese, then Portuguese, and English for any
	 * language not matched by those two checks; a missing key gives null.
	 */
	public static String getCamArea(Map<String, String> map) {
		String attr = null;
		if (LocaleUtils.isTraditionalChinese()) {
			attr = "cam_area_tc";
		} else if (LocaleUtils.isPortuguese()) {
			attr = "cam_area_pt";
		} else {
			attr = "cam_area_en";
		}
		return map.get(attr);
	}

	/**
	 * Strict attribute read: it throws NullPointerException when the attribute is absent, and also
	 * for nodes whose getAttributes() is null, such as text nodes. getOptionalAttribute is the
	 * variant that returns null instead.
	 */
	public static String getAttribute(Node node, String attr) {
		return node.getAttributes().getNamedItem(attr).getNodeValue();
	}

	/**
	 *
	 * @param x The X coordinate
	 * @param y The Y coordinate
	 * @param meter Meters to search nearby bus stops
	 *
	 * @return a list of buses
	 * @throws DownloadException
	 */
	public static List<BusNumber> findBusStopsWithinBuffer(double x, double y, int meter)
			throws DownloadException {
		// Each call fetches a fresh token and then posts the search; any failure, whether network,
		// parsing or a missing child element, is printed and rethrown as DownloadException.
		try {
			String token = DsatDataLoader.fetchToken();
			Map<String, String> params = new HashMap<String, String>();
			params.put("TOKEN", token);
			params.put("X", String.valueOf(x));
			params.put("Y", String.valueOf(y));
			params.put("METER", String.valueOf(meter));

			String xmlData = HttpUtils.postForm(busStopWithinBufferUrl, params);

			// 解析BusNumber
			ByteArrayInputStream bin = new ByteArrayInputStream(xmlData.getBytes("utf-8"));
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document doc = builder.parse(bin);
			NodeList nodes = doc.getElementsByTagName("STOP");
			List<BusNumber> busNumberList = new ArrayList<BusNumber>();
			for (int i = 0; i < nodes.getLength(); i++) {
				Element stopElement = (Element) nodes.item(i);
				// Unlike the route search, stop fields arrive as child element text, not
				// attributes; item(0) is null when a child is missing, which aborts the whole call
				// rather than skipping that stop.
				String sid = stopElement.getElementsByTagName("sid").item(0).getTextContent();
				String pole_id = stopElement.getElementsByTagName("pole_id").item(0).getTextContent();
				String X = stopElement.getElementsByTagName("X").item(0).getTextContent();
				String Y = stopElement.getElementsByTagName("Y").item(0).getTextContent();
				String alias = stopElement.getElementsByTagName("alias").item(0).getTextContent();
				String name = stopElement.getElementsByTagName("name").item(0).getTextContent();
				String name_por = stopElement.getElementsByTagName("name_por").item(0).getTextContent();
				String name_en = stopElement.getElementsByTagName("name_en").item(0).getTextContent();

				// skip temporary stops
				if (alias.toLowerCase().indexOf("temp") > -1) {
					// The match is a case-insensitive substring test, so aliases such as "Temp-A"
					// or "ATEMP" are both dropped.
					continue;
				}
				BusNumber busNumber = new BusNumber();
				busNumber.x = X;
				busNumber.y = Y;
				busNumber.busNumber = alias;
				busNumber.tcName = name;
				busNumber.ptName = name_por;
				busNumber.enName = name_en;
				// The stop id sid fills both id and STOP_GROUP_ID, and the alias becomes the
				// displayed bus number.
				busNumber.id = sid;
				busNumber.pole_id = pole_id;
				busNumber.STOP_GROUP_ID = sid;
				busNumberList.add(busNumber);
			}
			return busNumberList;
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new DownloadException(ex);
		}
	}


	/**
	 * Parses the car park update times used to check the announcement sounds.
	 * @return a list of maps with id and update times
	 */
	@SneakyThrows
	public static List<Map> parseParkUpdateTimes(String xml) {
		// @SneakyThrows lets parse and encoding errors escape unchecked, so callers must catch
		// Exception themselves, as downloadCameraMp3s and checkCameraMp3sUpdate do. Each
		// Car_park_info element becomes a map with id and three per-language update times; a
		// missing attribute throws and discards the whole list.
		List<Map> rows = new ArrayList<Map>();
		ByteArrayInputStream bin = new ByteArrayInputStream(xml.getBytes("utf-8"));
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		DocumentBuilder builder = factory.newDocumentBuilder();
		Document doc = builder.parse(bin);
		NodeList nodes = doc.getDocumentElement().getElementsByTagName("Car_park_info");
		for (int i = 0; i < nodes.getLength(); i++) {
			Map row = new HashMap();
			// ID and the Chinese and English times are trimmed; the Portuguese time is stored as
			// read, and downloadMp3IfChanged compares these strings exactly.
			String parkNo = nodes.item(i).getAttributes().getNamedItem("ID").getNodeValue().trim();
			String updateTimePt = nodes.item(i).getAttributes().getNamedItem("updatetime_pt").getNodeValue();
			String updateTimeCn = nodes.item(i).getAttributes().getNamedItem("updatetime_cn").getNodeValue().trim();
			String updateTimeEn = nodes.item(i).getAttributes().getNamedItem("updatetime_en").getNodeValue().trim();

			row.put("id", parkNo);
			row.put("updatetime_pt", updateTimePt);
			row.put("updatetime_cn", updateTimeCn);
			row.put("updatetime_en", updateTimeEn);
			rows.add(row);
		}
		return rows;
	}

	/**
	 *
	 * @param fromStopId 起点车站ID
	 * @param toStopId 终点车站ID
	 * @return
	 * @throws DownloadException
	 */
	public static List<PointToPointRoute> searchRoutesBetweenStops(String fromStopId, String toStopId) throws DownloadException {
		// Posts both stop ids with interchanges allowed and at most 10 records requested; each
		// call fetches its own token first.
		try {
			String token = fetchToken();
			Map<String, String> params = new HashMap<String, String>();
			params.put("TOKEN", token);
			params.put("FromStopID", fromStopId);
			params.put("ToStopID", toStopId);
			params.put("IncludeInterchange", "true");
			params.put("ReturnRecordCount", "10");
			Log.d(" FromStopID ", fromStopId);
			Log.d(" toStopID ", toStopId);

			String xmlData = HttpUtils.postForm(routeByPointToPointUrl, params);
			ByteArrayInputStream bin = new ByteArrayInputStream(xmlData.getBytes("utf-8"));
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document doc = builder.parse(bin);
			// No RESULT element gives null, not an empty list, so callers must check for null
			// before iterating.
			NodeList nodes = doc.getDocumentElement().getElementsByTagName("RESULT");
			if (nodes == null || nodes.getLength() == 0) {
				return null;
			}

			List<PointToPointRoute> routeList = new ArrayList<>();
			// Each RESULT is one journey option and its ROUTE elements are the legs. fareSum adds
			// each leg's non-null fare, so legs priced 6.00 and 4.00 add 10.00, and isWalk becomes
			// true if any leg starts or ends with a "Yes" walk.
			for (int i = 0; i < nodes.getLength(); i++) {
				PointToPointRoute route = new PointToPointRoute();
				Element resultNode = (Element) nodes.item(i);
				Element stopCountElement = (Element) resultNode.getElementsByTagName("STOPCOUNT").item(0);
				route.stopCount = stopCountElement.getAttributes().getNamedItem("value").getNodeValue();
				// Descendant search: a ROUTE nested at any depth inside the RESULT is also treated
				// as a leg.
				NodeList routes = resultNode.getElementsByTagName("ROUTE");
				for (int j = 0; j < routes.getLength(); j++) {
					Route r = parseRoute((Element) routes.item(j));
					route.routes.add(r);
					if (r.fare != null) {
						route.fareSum = route.fareSum.add(r.fare);
					}
					if ("Yes".equals(r.start.action)) {
						route.isWalk = true;
					}
					if ("Yes".equals(r.end.action)) {
						route.isWalk = true;
					}
				}
				routeList.add(route);
			}
			return routeList;
		} catch (Exception ex) {
			ex.printStackTrace();
			LogUtils.test(ex.toString());
			throw new DownloadException(ex);
		}
	}

	/**
	 * Lists the routes serving one stop from ROUTE attributes only; no stops or fares are parsed,
	 * but rid_return is kept. Every listed attribute is required, and one missing attribute fails
	 * the whole call as DownloadException.
	 */
	public static List<Route> searchRoutesByStop(String stopId) throws DownloadException {
		try {
			String token = DsatDataLoader.fetchToken();
			Map<String, String> params = new HashMap<String, String>();
			params.put("TOKEN", token);
			params.put("StopID", stopId);

			String xmlData = HttpUtils.postForm(routeByBusStopUrl, params);

			ByteArrayInputStream bin = new ByteArrayInputStream(xmlData.getBytes("utf-8"));
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document doc = builder.parse(bin);
			NodeList nodes = doc.getElementsByTagName("ROUTE");

			List routes = new ArrayList<Route>();
			for (int i = 0; i < nodes.getLength(); i++) {
				Route route = new Route();
				Element busStopElement = (Element) nodes.item(i);
				route.REMARKS_EN = busStopElement.getAttributes().getNamedItem("REMARKS_EN").getNodeValue();
				route.REMARKS_POR = busStopElement.getAttributes().getNamedItem("REMARKS_POR").getNodeValue();
				route.REMARKS = busStopElement.getAttributes().getNamedItem("REMARKS").getNodeValue();
				route.name_en = busStopElement.getAttributes().getNamedItem("name_en").getNodeValue();
				route.name_por = busStopElement.getAttributes().getNamedItem("name_por").getNodeValue();
				route.name = busStopElement.getAttributes().getNamedItem("name").getNodeValue();
				route.logo = busStopElement.getAttributes().getNamedItem("logo").getNodeValue();
				route.company_name_en = busStopElement.getAttributes().getNamedItem("company_name_en").getNodeValue();
				route.company_name_por = busStopElement.getAttributes().getNamedItem("company_name_por").getNodeValue();
				route.company_name = busStopElement.getAttributes().getNamedItem("company_name").getNodeValue();
				route.rno = busStopElement.getAttributes().getNamedItem("rno").getNodeValue();
				route.rid_return = busStopElement.getAttributes().getNamedItem("rid_return").getNodeValue();
				route.rid = busStopElement.getAttributes().getNamedItem("rid").getNodeValue();
				routes.add(route);
			}
			return routes;
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new DownloadException(ex);
		}
	}

	/**
	 * Returns a map with busStopTitle, activeTitle and list; the list is put into the result
	 * before it is filled and is the same object the caller reads.
	 */
	public static Map fetchBusStopMap() throws DownloadException {
		Map data = new HashMap();
		try {
			List list = new ArrayList<BusStop>();
			String url = "http://www.dsat.gov.mo/iPhone/bus_stop_xml.ashx";
			String xml = HttpUtils.fetchText(url);
			ByteArrayInputStream bin = new ByteArrayInputStream(xml.getBytes("utf-8"));
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document doc = builder.parse(bin);
			Element remainingTimeElement = doc.getDocumentElement();

			String busStopTitle = remainingTimeElement.getAttributes().getNamedItem("title").getNodeValue();
			String activeTitle = null;
			// Assumes the root's first child node is an element whose own first child carries an
			// id attribute; whitespace between tags would make it a text node and lead to a
			// NullPointerException, reported as DownloadException. activeTitle is set only when
			// that id equals "1", from the root's first child title; otherwise it stays null.
			Node realElement = remainingTimeElement.getFirstChild();
			NamedNodeMap attrs = realElement.getFirstChild().getAttributes();
			if ("1".equals(attrs.getNamedItem("id").getNodeValue())) {
				activeTitle = remainingTimeElement.getFirstChild().getAttributes().getNamedItem("title").getNodeValue();
			}
			NodeList nodes = remainingTimeElement.getElementsByTagName("BusStop_info");
			data.put("busStopTitle", busStopTitle);
			data.put("activeTitle", activeTitle);
			data.put("list", list);
			Map map = new HashMap();
			for (int i = 0; i < nodes.getLength(); i++) {
				HashMap item = new HashMap();
				Node busStopNode = nodes.item(i);
				// Integer.valueOf throws on a non-numeric id, which ends the whole parse.
				int id = Integer.valueOf(busStopNode.getAttributes().getNamedItem("id").getNodeValue());
				DsatDataLoader.putAttributes(item, busStopNode, new String[]{
						"busno_remark_E", "busno_remark_P", "busno_remark_C"
						, "busstop_remark_E", "busstop_remark_P", "busstop_remark_C"
						, "RemainingStop_E", "RemainingStop_P", "RemainingStop_C"
						, "Direction_E", "Direction_P", "Direction_C"
						, "BusStopName_E", "BusStopName_P", "BusStopName_C"
						, "BusStopNum", "RemainingMin", "RouteNo"
						, "Y", "X"
						, "UpdateDateTime"
				});
				// group entries by bus stop id
				BusStop busStop = (BusStop) map.get(id);
				// The first row for an id becomes the BusStop's main data and is also added as its
				// first sub entry; later rows with that id are only added as sub entries. Rows
				// with ids 5, 5, 7 give two BusStops, the one for 5 holding two sub entries.
				if (busStop == null) {
					busStop = new BusStop();
					busStop.setId(id);
					busStop.setData(item);
				}
				busStop.addSubData(item);
				map.put(id, busStop);
			}
			// HashMap values come out in no fixed order, so the sort by BusStopIdComparator sets
			// the order and reverse then flips it.
			list.addAll(map.values());
			Collections.sort(list, new BusStopIdComparator());
			Collections.reverse(list);
			return data;
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new DownloadException(ex);
		}
	}

	/**
	 * Finds the locally stored route info by route number.
	 * @param routeNo route number
	 * @return
	 */
	public static Map findRouteByNo(String routeNo) {
		// Re-reads and parses the local route file on every call and returns the first entry whose
		// RouteNo equals the argument; an unreadable file yields an empty list and so null, and a
		// null routeNo throws NullPointerException.
		List<Map> routeList = DsatDataLoader.loadRouteInfo();
		for (int i = 0; i < routeList.size(); i++) {
			Map line = routeList.get(i);
			if (routeNo.equals(line.get("RouteNo"))) {
				return line;
			}
		}
		return null;
	}

	public static void downloadCameraMp3s() {
		try {
			// Reads the car park XML last saved by checkCameraMp3sUpdate rather than downloading
			// it; a missing or malformed file is printed and nothing is downloaded.
			String localText = FileUtils.readFileToString(new File(Application.getCarParkPath()), "utf-8");
			List<Map> rows = parseParkUpdateTimes(localText);
			for (int i = 0; i < rows.size(); i++) {
				Map row = rows.get(i);
				String id = (String)row.get("id");
				String updatetime_en = (String) (row
						.get("updatetime_en"));
				String updatetime_pt = (String) (row
						.get("updatetime_pt"));
				String updatetime_cn = (String) (row
						.get("updatetime_cn"));
				// Local names use the prefixes en_, prt_ and cn_ while the remote folders are en/,
				// pt/ and cn/: for park id 12 in Portuguese, prt_12.mp3 comes from soundUrl +
				// "pt/12.mp3".
				File mp3en = new File(Application.getMp3Dir(), "en_" + id + ".mp3");
				File mp3pt = new File(Application.getMp3Dir(), "prt_" + id + ".mp3");
				File mp3cn = new File(Application.getMp3Dir(), "cn_" + id + ".mp3");
				String mp3enUrl = soundUrl + "en/" + id + ".mp3";
				String mp3ptUrl = soundUrl + "pt/" + id + ".mp3";
				String mp3cnUrl = soundUrl + "cn/" + id + ".mp3";
				// Only the current language's file is considered; downloadMp3IfChanged catches its
				// own failures, so one failed download does not stop the loop.
				if (LocaleUtils.isTraditionalChinese()) {
					DsatDataLoader.downloadMp3IfChanged(updatetime_cn, mp3cn, mp3cnUrl);
				}
				if (LocaleUtils.isPortuguese()) {
					DsatDataLoader.downloadMp3IfChanged(updatetime_pt, mp3pt, mp3ptUrl);
				}
				if (LocaleUtils.isEnglish()) {
					DsatDataLoader.downloadMp3IfChanged(updatetime_en, mp3en, mp3enUrl);
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public static void downloadEmergencyMessages() {
		// Fetches the emergency feed for the current language and overwrites that language's file,
		// which loadNewsItems reads; any language not matched by the Traditional Chinese or
		// Portuguese checks uses the English feed. An empty response returns early and keeps the
		// previous file.
		try {
			String url = null;
			File file = null;
			String emergencyMessage = null;
			if (LocaleUtils.isTraditionalChinese()) {
				url = "http://www.dsat.gov.mo/iPhone/emergency_rss_tc.aspx";
				emergencyMessage = HttpUtils.fetchText(url);
				Log.i("特別消息", "emergencyMessage url is: " + emergencyMessage);
				if (!CodeUtils.isNotEmpty(emergencyMessage)) {
					return;
				}
				file = new File(Application.getEmergencyTcPath());
				// Passing false for append replaces the whole file.
				FileUtils.writeStringToFile(file, emergencyMessage, "utf-8", false);
			} else if (LocaleUtils.isPortuguese()) {
				url = "http://www.dsat.gov.mo/iPhone/emergency_rss_pt.aspx";
				emergencyMessage = HttpUtils.fetchText(url);
				Log.i("特別消息", "emergencyMessage url is: " + emergencyMessage);
				if (!CodeUtils.isNotEmpty(emergencyMessage)) {
					return;
				}
				file = new File(Application.getEmergencyPtPath());
				FileUtils.writeStringToFile(file, emergencyMessage, "utf-8", false);
			} else {
				url = "http://www.dsat.gov.mo/iPhone/emergency_rss_en.aspx";
				emergencyMessage = HttpUtils.fetchText(url);
				Log.i("特別消息", "emergencyMessage url is: " + emergencyMessage);
				if (!CodeUtils.isNotEmpty(emergencyMessage)) {
					return;
				}
				file = new File(Application.getEmergencyEnPath());
				FileUtils.writeStringToFile(file, emergencyMessage, "utf-8", false);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	public static void downloadMp3IfChanged(String updateTime, File mp3File, String mp3Url) {
		// The preference key is "mp3_" plus the file name, so en_12.mp3 uses mp3_en_12.mp3;
		// needsMp3Download builds the same key, and the two must stay in step.
		String mp3key = "mp3_" + mp3File.getName();
		String localTime = SPUtils.getString(mp3key, null);
		System.out.println("mp3key:" + mp3key + " updatetime:" + updateTime + " localTime:" + localTime);
		// Downloads when the file is missing or the stored time differs from updateTime;
		// StringUtils.equals treats two nulls as equal, so a null updateTime with no stored value
		// and an existing file skips the download.
		if (!mp3File.exists() || !StringUtils.equals(updateTime, localTime)) {
			try {
				Log.i("dsat", " Download Mp3:" + mp3File.getPath() + " url:" + mp3Url);
				// Connect and read timeouts are 10,000 ms each.
				FileUtils.copyURLToFile(new URL(mp3Url), mp3File, 10000, 10000);
				Log.i("dsat", " Download Mp3:" + mp3File.getName() + " 成功");
				// The time is stored only after a successful copy, so a failed download is retried
				// on the next call; failures are logged and swallowed.
				SPUtils.put(mp3key, updateTime, true);
			} catch (Exception ex) {
				Log.i("dsat", " Download Mp3:" + mp3File.getName() + " 失败" + mp3Url);
				return;
			}
		}
	}

	/**
	 * Downloads the banner ads
	 * @return a list of ads that have a caption
	 */
	public static List<Ad> fetchAds() {
		// Parses the banner JSON array; getString throws for any missing key and that exits the
		// loop, so ads parsed before the bad entry are still returned. A fetch or parse failure
		// gives an empty list, never null.
		List<Ad> list = new ArrayList<Ad>();
		try {
			String bannerData = HttpUtils.fetchText(bannerUrl);
			JSONArray jsayBanner = new JSONArray(bannerData);
			for (int i = 0; i < jsayBanner.length(); i++) {
				JSONObject banner = (JSONObject) jsayBanner.get(i);
				Ad ad = new Ad();
				ad.setCaption_tc(banner.getString("caption_tc"));
				ad.setCaption_pt(banner.getString("caption_pt"));
				ad.setCaption_en(banner.getString("caption_en"));
				ad.setImageUrl_tc(banner.getString("imageUrl_tc"));
				ad.setImageUrl_pt(banner.getString("imageUrl_pt"));
				ad.setImageUrl_en(banner.getString("imageUrl_en"));
				ad.setIsWeb(banner.getString("isWeb"));
				ad.setLink_tc(banner.getString("link_tc"));
				ad.setLink_pt(banner.getString("link_pt"));
				ad.setLink_en(banner.getString("link_en"));
				// Ads whose getCaption() is blank are dropped.
				if (StringUtils.isNotBlank(ad.getCaption())){
					list.add(ad);
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return list;
	}

	public static List<MapTaxi> fetchTaxiStations() {
		// No error handling here; a null or malformed response makes parseTaxiStations return an
		// empty list.
		String url = "http://www.dsat.gov.mo/iphone/taxi_station_xml.ashx";
		String xml = HttpUtils.fetchText(url);
		return parseTaxiStations(xml);
	}

	public static List<MapTaxi> parseTaxiStations(String xml) {
		// Each station is parsed in its own try, so one with a missing attribute or a non-numeric
		// taxi_sid for Long.valueOf is printed and skipped while the rest are kept; a
		// document-level failure returns the list as it stands.
		List<MapTaxi> taxilist = new ArrayList<>();
		try {
			ByteArrayInputStream bin = new ByteArrayInputStream(xml.getBytes("utf-8"));
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document doc = builder.parse(bin);
			NodeList nodes = doc.getDocumentElement().getElementsByTagName("Taxi_station_info");
			for (int i = 0; i < nodes.getLength(); i++) {
				try {
					String sid = nodes.item(i).getAttributes().getNamedItem("taxi_sid").getNodeValue();
					String nameC = nodes.item(i).getAttributes().getNamedItem("NameC").getNodeValue();
					String nameP = nodes.item(i).getAttributes().getNamedItem("NameP").getNodeValue();
					String nameE = nodes.item(i).getAttributes().getNamedItem("NameE").getNodeValue();
					String typeC = nodes.item(i).getAttributes().getNamedItem("typeC").getNodeValue();
					String typeP = nodes.item(i).getAttributes().getNamedItem("typeP").getNodeValue();
					String typeE = nodes.item(i).getAttributes().getNamedItem("typeE").getNodeValue();
					String locationC = nodes.item(i).getAttributes().getNamedItem("locationC").getNodeValue();
					String locationP = nodes.item(i).getAttributes().getNamedItem("locationP").getNodeValue();
					String locationE = nodes.item(i).getAttributes().getNamedItem("locationE").getNodeValue();
					String RemarkC = nodes.item(i).getAttributes().getNamedItem("RemarkC").getNodeValue();
					String RemarkP = nodes.item(i).getAttributes().getNamedItem("RemarkP").getNodeValue();
					String RemarkE = nodes.item(i).getAttributes().getNamedItem("RemarkE").getNodeValue();

					// DSCC_X and DSCC_Y are passed on as text, not parsed.
					String X = nodes.item(i).getAttributes().getNamedItem("DSCC_X").getNodeValue();
					String Y = nodes.item(i).getAttributes().getNamedItem("DSCC_Y").getNodeValue();
					String sorting = nodes.item(i).getAttributes().getNamedItem("sorting").getNodeValue();

					MapTaxi taxi = new MapTaxi();
					taxi.setId(Long.valueOf(sid));
					taxi.setNameC(nameC);
					taxi.setNameP(nameP);
					taxi.setNameE(nameE);
					taxi.setTypeC(typeC);
					taxi.setTypeP(typeP);
					taxi.setTypeE(typeE);
					taxi.setLocationC(locationC);
					taxi.setLocationP(locationP);
					taxi.setLocationE(locationE);
					taxi.setRemarkC(RemarkC);
					taxi.setRemarkP(RemarkP);
					taxi.setRemarkE(RemarkE);
					taxi.setDSCC_X(X);
					taxi.setDSCC_Y(Y);
					taxi.setSorting(sorting);
					taxilist.add(taxi);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return taxilist;
	}

	/**
	 * Traditional Chinese, then Portuguese, otherwise English; the returned field may already have
	 * been replaced by loadUrlConfig.
	 */
	public static String getEpayUrl(Context context) {
		if (LocaleUtils.isTraditionalChinese()) {
			return epayTcUrl;
		} else if (LocaleUtils.isPortuguese()) {
			return epayPtUrl;
		} else {
			return epayEnUrl;
		}
	}

	public static String getBusStopWaitingUrl(Context context) {
		if (LocaleUtils.isTraditionalChinese()) {
			return busStopWaitingUrl;
		} else if (LocaleUtils.isPortuguese()) {
			return busStopWaitingPtUrl;
		} else {
			return busStopWaitingEnUrl;
		}
	}

	public static String getVehicleRemoveUrl(Context context) {
		if (LocaleUtils.isTraditionalChinese()) {
			return vehicleRemoveUrl;
		} else if (LocaleUtils.isPortuguese()) {
			return vehicleRemovePtUrl;
		} else {
			return vehicleRemoveEnUrl;
		}
	}

	public static String getHzmbParkingUrl(Context context) {
		if (LocaleUtils.isTraditionalChinese()) {
			return hzmbParkingUrl;
		} else if (LocaleUtils.isPortuguese()) {
			return hzmbParkingPtUrl;
		} else {
			return hzmbParkingEnUrl;
		}
	}

	public static String getHcarUrl(Context context) {
		if (LocaleUtils.isTraditionalChinese()) {
			return hcarUrl;
		} else if (LocaleUtils.isPortuguese()) {
			return hcarPtUrl;
		} else {
			return hcarEnUrl;
		}
	}

	/**
	 * Parses the local route file into maps with UpdateDate, bus_company and RouteNo, one per
	 * Route_info element. All three attributes are required; a missing one, like a missing or
	 * malformed file, stops parsing and returns the entries read so far.
	 */
	public static List loadRouteInfo() {
		File routeFile = new File(Application.getRoutePath());
		List<Map> list = new ArrayList<Map>();
		try {
			String localText = FileUtils.readFileToString(routeFile, "UTF-8");
			ByteArrayInputStream bin = new ByteArrayInputStream(localText.getBytes("utf-8"));
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document doc = builder.parse(bin);
			NodeList nodes = doc.getDocumentElement().getElementsByTagName("Route_info");
			for (int i = 0; i < nodes.getLength(); i++) {
				String updateDate = nodes.item(i).getAttributes().getNamedItem("UpdateDate").getNodeValue();
				String bus_company = nodes.item(i).getAttributes().getNamedItem("bus_company").getNodeValue();
				String routeNo = nodes.item(i).getAttributes().getNamedItem("RouteNo").getNodeValue();
				Map map = new HashMap();
				map.put("UpdateDate", updateDate);
				map.put("bus_company", bus_company);
				map.put("RouteNo", routeNo);
				list.add(map);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return list;
	}

	/**
	 * Reads the master date from the local route XML.
	 * @return the master date, or null if it cannot be read
	 */
	public static Date getRouteMasterDate() {
		// Reads the master date by text search instead of DOM, taking the characters after the
		// opening quote of the Master_Date title up to the next quote, and parses them as
		// yyyy/MM/dd HH:mm:ss in the device time zone. Any failure, including a missing file,
		// returns null.
		try {
			String localText = FileUtils.readFileToString(new File(Application.getRoutePath()), "UTF-8");
			// 19 is the length of the searched prefix
			int start = localText.indexOf("Master_Date title=\"") + 19;
			String masterDate = localText.substring(start, localText.indexOf("\"", start));
			return new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").parse(masterDate);
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	/**
	 * Same language order as the other getters, with the E field for any other language.
	 */
	public static String getBaseMapUrl(Context context) {
		if (LocaleUtils.isTraditionalChinese()) {
			return baseMapTUrl;
		} else if (LocaleUtils.isPortuguese()) {
			return baseMapPUrl;
		} else {
			return baseMapEUrl;
		}
	}

	/**
	 * download park details and parse it
	 * @return
	 */
	public static List<Park> fetchParkDetails() {
		// Downloads the zone-level car park details; parseParkDetails handles a bad or null
		// response.
		String url = "http://www.dsat.gov.mo/iphone/car_park_detail_xml_zone.ashx";
		String xml = HttpUtils.fetchText(url);
		return DsatDataLoader.parseParkDetails(xml);
	}
	/**
	 * parse park details from xml string to list
	 * @param xml
	 * @return a list of park details
	 */
	public static List<Park> parseParkDetails(String xml) {
		// Each Car_park_info element is parsed in its own try, so one faulty park is skipped;
		// every attribute is optional and absent text fields become null.
		List<Park> todaysList = new ArrayList<Park>();
		try {
			ByteArrayInputStream bin = new ByteArrayInputStream(xml.getBytes("utf-8"));
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document doc = builder.parse(bin);
			NodeList nodes = doc.getDocumentElement().getElementsByTagName("Car_park_info");
			for (int i = 0; i < nodes.getLength(); i++) {
				try {
					Park park = new Park();
					// Numeric fields are set only when the trimmed text is a number per
					// NumberUtils.isNumber, so a blank or missing height leaves the Park default.
					String height = getOptionalAttribute(nodes.item(i), "height");
					if (height != null && NumberUtils.isNumber(height.trim())) {
						park.setCarpark_height(NumberUtils.toFloat(height));
					}
					String x_coords = getOptionalAttribute(nodes.item(i), "X_coords");
					if (x_coords != null && NumberUtils.isNumber(x_coords.trim())) {
						// X_coords is stored as latitude and Y_coords as longitude.
						park.setLatitude(NumberUtils.toFloat(x_coords));
					}
					String y_coords = getOptionalAttribute(nodes.item(i), "Y_coords");
					if (y_coords != null && NumberUtils.isNumber(y_coords.trim())) {
						park.setLongitude(NumberUtils.toFloat(y_coords));
					}
					park.setEntrance_cn(getOptionalAttribute(nodes.item(i), "CarParkEntryC"));
					park.setEntrance_prt(getOptionalAttribute(nodes.item(i), "CarParkEntryP"));
					park.setEntrance_en(getOptionalAttribute(nodes.item(i), "CarParkEntryE"));
					park.setAddress_cn(getOptionalAttribute(nodes.item(i), "LocationC"));
					park.setAddress_prt(getOptionalAttribute(nodes.item(i), "LocationP"));
					park.setAddress_en(getOptionalAttribute(nodes.item(i), "LocationE"));
					park.setFill_name_cn(getOptionalAttribute(nodes.item(i), "NameC"));
					park.setFill_name_prt(getOptionalAttribute(nodes.item(i), "NameP"));
					park.setFill_name_en(getOptionalAttribute(nodes.item(i), "NameE"));
					park.setPhone_num(getOptionalAttribute(nodes.item(i), "ContactNo"));
					// NumberUtils.toLong returns 0 for a missing or non-numeric CP_ID, so such
					// parks get id 0 instead of being skipped.
					park.setParkId(NumberUtils.toLong(getOptionalAttribute(nodes.item(i), "CP_ID")));
					park.setDscc_x(getOptionalAttribute(nodes.item(i), "DSCC_X"));
					park.setDscc_y(getOptionalAttribute(nodes.item(i), "DSCC_Y"));
					//收费
					park.setLcar_price_C(getOptionalAttribute(nodes.item(i), "Lcar_price_C"));
					park.setHcar_price_C(getOptionalAttribute(nodes.item(i), "Hcar_price_C"));
					park.setMoto_price_C(getOptionalAttribute(nodes.item(i), "moto_price_C"));
					park.setRemark_price_C(getOptionalAttribute(nodes.item(i), "remark_price_C"));
					park.setLcar_price_P(getOptionalAttribute(nodes.item(i), "Lcar_price_P"));
					park.setHcar_price_P(getOptionalAttribute(nodes.item(i), "Hcar_price_P"));
					park.setMoto_price_P(getOptionalAttribute(nodes.item(i), "moto_price_P"));
					park.setRemark_price_P(getOptionalAttribute(nodes.item(i), "remark_price_P"));
					park.setLcar_price_E(getOptionalAttribute(nodes.item(i), "Lcar_price_E"));
					park.setHcar_price_E(getOptionalAttribute(nodes.item(i), "Hcar_price_E"));
					park.setMoto_price_E(getOptionalAttribute(nodes.item(i), "moto_price_E"));
					park.setRemark_price_E(getOptionalAttribute(nodes.item(i), "remark_price_E"));
					park.setZone_C(getOptionalAttribute(nodes.item(i), "zone_C"));
					park.setZone_P(getOptionalAttribute(nodes.item(i), "zone_P"));
					park.setZone_E(getOptionalAttribute(nodes.item(i), "zone_E"));
					park.setSubdistrict_C(getOptionalAttribute(nodes.item(i), "subdistrict_C"));
					park.setSubdistrict_P(getOptionalAttribute(nodes.item(i), "subdistrict_P"));
					park.setSubdistrict_E(getOptionalAttribute(nodes.item(i), "subdistrict_E"));
					todaysList.add(park);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return todaysList;
	}

	/**
	 * Null-safe attribute read: returns null for a null node, a node without attributes or an
	 * absent attribute; an attribute present but empty gives "".
	 */
	public static String getOptionalAttribute(Node node, String attr) {
		String value = null;
		if (node != null) {
			if (node.hasAttributes()) {
				NamedNodeMap nodeMap = node.getAttributes();
				if (nodeMap != null) {
					Node namedItem = nodeMap.getNamedItem(attr);
					if (namedItem != null) {
						value = namedItem.getNodeValue();
					}
				}
			}
		}
		return value;
	}

	public static int getNavigationBarHeight(Context context) {
		Resources resources = context.getResources();
		// getIdentifier returns 0 when the system has no such dimension, and
		// getDimensionPixelSize(0) then throws Resources.NotFoundException, which is not caught
		// here.
		int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
		int height = resources.getDimensionPixelSize(resourceId);
		return height;
	}

	@SuppressLint("NewApi")
	public static boolean hasSoftwareNavigation(Context context) {
		// Returns true only when the device reports neither a permanent menu key nor a hardware
		// back key.
		boolean hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
		boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
		boolean hasSoftwareKeys = !hasMenuKey && !hasBackKey;

		return hasSoftwareKeys;
	}

	/**
	 * Same test as downloadMp3IfChanged without downloading, using the same key; a missing file
	 * always gives true.
	 */
	public static boolean needsMp3Download(String updateTime, File mp3File) {
		String mp3key = "mp3_" + mp3File.getName();
		String localTime = SPUtils.getString(mp3key, null);
		if (!mp3File.exists() || !StringUtils.equals(updateTime, localTime)) {
			return true;
		}
		return false;
	}

	/**
	 * parses ID, names, number of motor bikes, number of cars
	 */
	public static List<Park> parseParkSummaries(String xml) {
		// Parses live counts from the Car_park_info elements. Unlike the other parsers it returns
		// null, not an empty list, when parsing fails, and one bad element loses the whole list
		// since there is no per-park try.
		List<Park> todaysList = new ArrayList<Park>();
		try {
			ByteArrayInputStream bin = new ByteArrayInputStream(xml.getBytes("utf-8"));
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document doc = builder.parse(bin);
			NodeList nodes = doc.getDocumentElement().getElementsByTagName("Car_park_info");
			for (int i = 0; i < nodes.getLength(); i++) {
				Park park = new Park();
				String MB_CNT = DsatDataLoader.getOptionalAttribute(nodes.item(i), "MB_CNT");
				String Car_CNT = DsatDataLoader.getOptionalAttribute(nodes.item(i), "Car_CNT");
				String Time = DsatDataLoader.getOptionalAttribute(nodes.item(i), "Time");

				park.setParkId(NumberUtils.toLong(getOptionalAttribute(nodes.item(i), "ID")));
				park.setNameCn(getOptionalAttribute(nodes.item(i), "name"));
				park.setNamePrt(getOptionalAttribute(nodes.item(i), "CP_PName"));
				park.setNameEn(getOptionalAttribute(nodes.item(i), "CP_EName"));
				// Counts that are not numbers per CodeUtils.isNumber become null instead of 0.
				park.setMotoNumber(CodeUtils.isNumber(MB_CNT) ? Integer.valueOf(MB_CNT) : null);
				park.setCatNumber(CodeUtils.isNumber(Car_CNT) ? Integer.valueOf(Car_CNT) : null);
				// Time is read as a 12-hour clock with an English AM/PM marker.
				park.setLast_update_time(DateHelper.parseDate(Time, "MM/dd/yyyy hh:mm:ss aa", Locale.ENGLISH));
				// A blank or missing maintenance attribute is stored as "0".
				park.setMaintenance(StringUtils.isBlank(DsatDataLoader.getOptionalAttribute(nodes.item(i), "maintenance")) ? "0" : DsatDataLoader.getOptionalAttribute(nodes.item(i), "maintenance"));
				todaysList.add(park);
			}
			return todaysList;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

	public static void downloadCameraXml() throws DownloadException {
		// Fetches the camera XML; an empty result is a DownloadException and the existing file is
		// kept.
		String url = "http://www.dsat.gov.mo/iphone/cam_stream_xml.ashx";
		String xml = HttpUtils.fetchText(url);
		if (CodeUtils.isEmpty(xml)) {
			throw new DownloadException("Download Error");
		}
		try {
			File cameraXmlFile = new File(Application.getCamPath());
			synchronized (DsatDataLoader.class) {   // loadCameras never reads a half-written file
				FileUtils.writeStringToFile(cameraXmlFile, xml, "utf-8", false);
			}
			// The timestamp moves only after the write returns, so a failed write leaves it
			// unchanged.
			lastCameraUpdate = System.currentTimeMillis();
		} catch (IOException ex) {
			throw new DownloadException("Download Error");
		}
	}

	public static String getBusRouteImageUrl(String routeNo) {
		// replaceFirst treats the route number as a regex replacement string, so "$" or "\" in
		// routeNo would be interpreted; route "33" gives busroute_33.jpg.
		return "http://www.dsat.gov.mo/bus/images/busroute/busroute_#ID#.jpg".replaceFirst("#ID#", routeNo);
	}

	// download bus route images
	public static boolean downloadBusRouteImage(String routeNo) throws IOException {
		// Copies the image to the route's local path with 10,000 ms timeouts, replacing any
		// earlier file; it returns true or throws IOException, never false.
		String routeImage = Application.getImagePath(routeNo);
		String mapBusRouteUrl = getBusRouteImageUrl(routeNo);
		FileUtils.copyURLToFile(new URL(mapBusRouteUrl), new File(routeImage), 10000, 10000);
		return true;
	}

	/**
	 * Loads and parses the local camera XML, sorted by the camera name of the current language
	 */
	public static synchronized List<Map<String, String>> loadCameras() {
		// Being static synchronized, it holds the same class lock as the write in
		// downloadCameraXml, so it never parses a partly written file.
		String cam_ID_key = "ID";
		String cam_area_tc_key = "cam_area_tc";
		String cam_area_sc_key = "cam_area_sc";
		String cam_area_en_key = "cam_area_en";
		String cam_area_pt_key = "cam_area_pt";

		String cam_location_tc_key = "cam_location_tc";
		String cam_location_sc_key = "cam_location_sc";
		String cam_location_en_key = "cam_location_en";
		String cam_location_pt_key = "cam_location_pt";


		String cam_name_tc_key = "cam_name_tc";
		String cam_name_sc_key = "cam_name_sc";
		String cam_name_en_key = "cam_name_en";
		String cam_name_pt_key = "cam_name_pt";

		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		try {
			File localFile = new File(Application.getCamPath());
			String localXml = FileUtils.readFileToString(localFile, "utf-8");
			ByteArrayInputStream bin = new ByteArrayInputStream(localXml.getBytes("utf-8"));
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document doc = builder.parse(bin);
			// Every attribute is optional, so a camera missing one gets null under that key.
			NodeList nodes = doc.getDocumentElement().getElementsByTagName("Cam_info");

			for (int i = 0; i < nodes.getLength(); i++) {
				Map cam = new HashMap();
				cam.put(cam_ID_key, getOptionalAttribute(nodes.item(i), "ID"));
				cam.put("Y", getOptionalAttribute(nodes.item(i), "Y"));
				cam.put("X", getOptionalAttribute(nodes.item(i), "X"));
				cam.put("cam_area_tc", getOptionalAttribute(nodes.item(i), cam_area_tc_key));
				cam.put("cam_area_sc", getOptionalAttribute(nodes.item(i), cam_area_sc_key));
				cam.put("cam_area_en", getOptionalAttribute(nodes.item(i), cam_area_en_key));
				cam.put("cam_area_pt", getOptionalAttribute(nodes.item(i), cam_area_pt_key));
				cam.put("cam_location_tc", getOptionalAttribute(nodes.item(i), cam_location_tc_key));
				cam.put("cam_location_sc", getOptionalAttribute(nodes.item(i), cam_location_sc_key));
				cam.put("cam_location_en", getOptionalAttribute(nodes.item(i), cam_location_en_key));
				cam.put("cam_location_pt", getOptionalAttribute(nodes.item(i), cam_location_pt_key));
				cam.put("cam_name_tc", getOptionalAttribute(nodes.item(i), cam_name_tc_key));
				cam.put("cam_name_sc", getOptionalAttribute(nodes.item(i), cam_name_sc_key));
				cam.put("cam_name_en", getOptionalAttribute(nodes.item(i), cam_name_en_key));
				cam.put("cam_name_pt", getOptionalAttribute(nodes.item(i), cam_name_pt_key));
				cam.put("cam_url", getOptionalAttribute(nodes.item(i), "cam_url"));
				cam.put("cam_order", getOptionalAttribute(nodes.item(i), "cam_order"));
				cam.put("cam_display_flag", getOptionalAttribute(nodes.item(i), "cam_display_flag"));
				cam.put("cam_refresh_time", getOptionalAttribute(nodes.item(i), "cam_refresh_time"));

				cam.put("DSCC_X", getOptionalAttribute(nodes.item(i), "DSCC_X"));
				cam.put("DSCC_Y", getOptionalAttribute(nodes.item(i), "DSCC_Y"));
				list.add(cam);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// A parse failure keeps the cameras read so far and still sorts them. The sort key here
		// includes Simplified Chinese, unlike getCamName and getCamArea.
		String cam_name_key = null;
		if (LocaleUtils.isTraditionalChinese()) {
			cam_name_key = cam_name_tc_key;
		} else if (LocaleUtils.isSimplifiedChinese()) {
			cam_name_key = cam_name_sc_key;
		} else if (LocaleUtils.isPortuguese()) {
			cam_name_key = cam_name_pt_key;
		} else {
			cam_name_key = cam_name_en_key;
		}
		// MapValueComparator orders the maps by the value under the chosen name key.
		Collections.sort(list, new MapValueComparator(cam_name_key));
		return list;
	}

	// 按照区域进行分组
	public static List<Map> groupCamerasByArea() {
		// Groups the name-sorted cameras by their Traditional Chinese area. Sections appear in the
		// order of their first camera and cameras inside a section keep name order: A in area X, B
		// in Y and C in X give [X: A, C] then [Y: B]. Cameras with a null area share one section,
		// since HashMap accepts a null key.
		List<Map> areaList = new ArrayList<Map>();
		List<Map<String, String>> cameraList = loadCameras();
		Map areaMap = new HashMap();
		for (int i = 0; i < cameraList.size(); i++) {
			Map<String, String> cameraMap = cameraList.get(i);
			String cam_area_tc = cameraMap.get("cam_area_tc");
			String cam_area_sc = cameraMap.get("cam_area_sc");
			String cam_area_pt = cameraMap.get("cam_area_pt");
			String cam_area_en = cameraMap.get("cam_area_en");

			String cam_area_key = cam_area_tc;
			Map areaSection = (Map)areaMap.get(cam_area_key);
			if (areaSection == null) {
				areaSection = new HashMap();
				// A section takes all four area labels from its first camera; later cameras with
				// the same Traditional Chinese area join it without changing those labels.
				areaSection.put("cam_area_tc", cam_area_tc);
				areaSection.put("cam_area_sc", cam_area_sc);
				areaSection.put("cam_area_en", cam_area_en);
				areaSection.put("cam_area_pt", cam_area_pt);
				areaSection.put("dataList", new ArrayList());
				areaMap.put(cam_area_key, areaSection);
				areaList.add(areaSection);
			}
			List areaCameraList = (List) areaSection.get("dataList");
			areaCameraList.add(cameraMap);
		}
		return areaList;
	}

	public static String getCamName(Map<String, String> cam) {
		// Traditional Chinese, then Portuguese, and English for any language not matched by those
		// two checks.
		String attr = null;
		if (LocaleUtils.isTraditionalChinese()) {
			attr = "cam_name_tc";
		} else if (LocaleUtils.isPortuguese()) {
			attr = "cam_name_pt";
		} else {
			attr = "cam_name_en";
		}
		return cam.get(attr);
	}

	/**
	 * Search for the surveillance camera by id
	 * @param id camera id
	 */
	// 查询摄像头
	public static Map findCameraById(Long id) {
		// Reloads and re-sorts the camera file on every call and compares id.toString() with the
		// ID text, so an ID stored as "007" does not match 7; a null id throws
		// NullPointerException.
		List<Map<String, String>> cameraList = DsatDataLoader.loadCameras();
		for (int i = 0; i < cameraList.size(); i++) {
			Map<String, String> camera = cameraList.get(i);
			if (id.toString().equals(camera.get("ID"))) {
				return camera;
			}
		}
		return null;
	}

	/**
	 * Get TOKEN
	 * @return token
	 * @throws DownloadException
	 */
	public static String fetchToken() throws DownloadException  {
		// Posts UID and PWD form fields and returns the text of the first TOKEN element below the
		// root; the token is not cached, so each search makes its own request. A missing TOKEN
		// element or any network or parse error becomes DownloadException.
		try {
			Map<String, String> params = new HashMap<>();
			params.put("UID", "YOUR_UID");
			params.put("PWD", "YOUR_PASSWORD");
			String xmlData = HttpUtils.postForm(tokenUrl, params);
			ByteArrayInputStream bin = new ByteArrayInputStream(xmlData.getBytes("utf-8"));
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document doc = builder.parse(bin);
			String token = doc.getDocumentElement().getElementsByTagName("TOKEN").item(0).getTextContent();
			return token;
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new DownloadException(ex);
		}
	}

	public static void fetchMessages(Context context, String url, String category) {
		// The feed is stored under the language saved in LocaleUtils and the given category;
		// errors are swallowed inside saveMessages.
		String xmlText = HttpUtils.fetchText(url);
		DsatDataLoader.saveMessages(context, xmlText, LocaleUtils.getSavedLanguage(), category);
	}


	public static void saveMessages(Context context, String xmlData, String language, String category) {
		// Parses RSS item elements into Message rows and hands them to the DAO for this language
		// and category. A document that fails to parse ends before the DAO is opened, so stored
		// messages stay as they were; a single bad item is printed and skipped.
		List<Message> messageList = new ArrayList<Message>();
		try {
			ByteArrayInputStream bin = new ByteArrayInputStream(xmlData.getBytes("utf-8"));
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document doc = builder.parse(bin);
			NodeList nodes = doc.getDocumentElement().getElementsByTagName("item");
			for (int i = 0; i < nodes.getLength(); i++) {
				try {
					NodeList childNodes = nodes.item(i).getChildNodes();
					String title = null;
					String description = null;
					String images = null;
					String imageTitle = null;
					Date pubDate = null;
					String link = null;
					String msg_category = null;
					// Child tags are matched by exact name except pubDate, which is compared in
					// lower case, so pubDate and PUBDATE both count.
					for (int j = 0; j < childNodes.getLength(); j++) {
						String tag = childNodes.item(j).getNodeName();
						String nodeValue = childNodes.item(j).getTextContent();
						if ("title".equals(tag)) {
							title = nodeValue;
						} else if ("description".equals(tag)) {
							description = nodeValue;
						} else if ("pubdate".equals(tag.toLowerCase())) {
							// For values containing GMT, the text between the first comma and
							// "GMT" is parsed as dd MMM yyyy HH:mm:ss in English and the device's
							// default time zone, then 28,800,000 ms (8 hours) is added. Hour 24 is
							// rewritten as 00 on the same day, so " 24:15:00" is read as "
							// 00:15:00".
							if (nodeValue.indexOf("GMT") > -1) {
								String dateStr = nodeValue.substring(nodeValue.indexOf(",") + 1, nodeValue.indexOf("GMT"));
								dateStr = dateStr.replace(" 24:", " 00:");
								SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy HH:mm:ss", java.util.Locale.ENGLISH);
								pubDate = dateFormat.parse(dateStr);
								pubDate.setTime(pubDate.getTime() + 8 * 3600 * 1000);
							} else {
								// Other values use the 12-hour MM/dd/yyyy format with an AM/PM
								// marker.
								pubDate = DateHelper.parseDate(nodeValue, "MM/dd/yyyy hh:mm:ss aa", Locale.ENGLISH);
							}
						} else if ("link".equals(tag)) {
							link = nodeValue;
						} else if ("image".equals(tag)) {
							NodeList imageNodeList = childNodes.item(j).getChildNodes();
							for (int k = 0; k < imageNodeList.getLength(); k++) {
								String dataTag = imageNodeList.item(k).getNodeName();
								String dataValue = imageNodeList.item(k).getTextContent();
								// Several url children, within one image or across the item's
								// image elements, are joined with commas: urls a and b give "a,b".
								// Image titles are joined the same way, so the two strings line up
								// by position only when every image has both a url and a title.
								if ("url".equals(dataTag)) {
									// 添加一个图片url
									if (images == null) {
										images = dataValue;
									} else {
										images = images + "," + dataValue;
									}
								} else if ("title".equals(dataTag)) {
									if (imageTitle == null) {
										imageTitle = dataValue;
									} else {
										imageTitle = imageTitle + "," + dataValue;
									}
								}
							}
						} else if ("category".equals(tag)) {
							msg_category = nodeValue;
						}
					}
					Message row = new Message();
					row.setTitle(title);
					row.setDescription(description);
					row.setPubDate(pubDate);
					row.setLanguage(language);
					row.setLink(link);
					// The category column is the caller's category argument, while the feed's own
					// category element goes to msg_category.
					row.setCategory(category);
					// Every new row is stored as unread.
					row.setRead_status("0");
					row.setImages(images);
					row.setImageTitle(imageTitle);
					row.setMsg_category(msg_category);
					// A null pubDate makes getTime throw, which is caught, so dateInt stays 0.
					long pubDateInt = 0l;
					try {
						pubDateInt = pubDate.getTime();
					} catch (Exception ex) {
						ex.printStackTrace();
					}
					row.setDateInt(pubDateInt);
					messageList.add(row);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
			// save to the database
			MessageDao dao = new MessageDao(context);
			// The whole list is handed over even when it is empty.
			dao.replaceMessages(messageList, language, category);
			dao.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public static List<Map> loadNewsItems() {
		// Reads the emergency file written by downloadEmergencyMessages for the current language,
		// with any language not matched by the first two checks using the English file.
		File file = null;
		if (LocaleUtils.isTraditionalChinese()) {
			file = new File(Application.getEmergencyTcPath());
		} else if (LocaleUtils.isPortuguese()) {
			file = new File(Application.getEmergencyPtPath());
		} else {
			file = new File(Application.getEmergencyEnPath());
		}
		List<Map> rows = new ArrayList<>();
		try {

			String xml = FileUtils.readFileToString(file, "utf-8");
			ByteArrayInputStream bin = new ByteArrayInputStream(xml.getBytes("utf-8"));
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document doc = builder.parse(bin);
			NodeList nodes = doc.getDocumentElement().getElementsByTagName("item");
			for (int i = 0; i < nodes.getLength(); i++) {
				try {
					NodeList childNodes = nodes.item(i).getChildNodes();
					String title = null;
					String description = null;
					NodeList imageChildNodes = null;
					Date pubDate = null;
					List images = new ArrayList<Map>();
					for (int j = 0; j < childNodes.getLength(); j++) {
						String nodeName = childNodes.item(j).getNodeName();
						String nodeValue = childNodes.item(j).getTextContent();
						if ("title".equals(nodeName)) {
							title = nodeValue;
						} else if ("description".equals(nodeName)) {
							description = nodeValue;
						} else if ("pubDate".equals(nodeName)) {
							nodeValue = nodeValue.substring(nodeValue.indexOf(",") + 1, nodeValue.indexOf("GMT"));
							nodeValue = nodeValue.replace(" 24:", " 00:");
							SimpleDateFormat format = new SimpleDateFormat("dd MMM yyyy HH:mm:ss", java.util.Locale.ENGLISH);
							pubDate = format.parse(nodeValue);
							pubDate.setTime(pubDate.getTime() + 3600 * 8 * 1000);
						} else if ("image".equals(nodeName)) {
							// Each image element adds at most one map; when an image has several
							// url or title children only the last of each is kept, and an image
							// with an empty url is skipped.
							imageChildNodes = childNodes.item(j).getChildNodes();
							String url = "";
							String imageTitle = "";
							for (int k = 0; k < imageChildNodes.getLength(); k++) {
								String dataTag = imageChildNodes.item(k).getNodeName();
								String dataValue = imageChildNodes.item(k).getTextContent();
								if ("url".equals(dataTag)) {
									url = dataValue;
								} else if ("title".equals(dataTag)) {
									imageTitle = dataValue;
								}
							}
							if (CodeUtils.isNotEmpty(url)) {
								Map image = new HashMap();
								image.put("url", url);
								image.put("title", imageTitle);
								images.add(image);
							}
						}
					}
					Map row = new HashMap();
					row.put("title", title);
					row.put("description", description);
					row.put("pubDate", pubDate);
					row.put("images", images);
					// Items without a non-blank title are left out.
					if (StringUtils.isNoneBlank(title)) {
						rows.add(row);
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// placeholder row when there is no message
		if (CollectionUtils.isEmpty(rows)) {
			// Callers therefore always get at least one row; a missing file, for example, yields
			// only the "--" row with a null pubDate and no images.
			Map row = new HashMap();
			row.put("title", "--");
			row.put("description", "--");
			row.put("pubDate", null);
			row.put("images", new ArrayList<>());
			rows.add(row);
		}

		return rows;
	}

	public static void putAttributes(Map map, Node node, String[] attrs) {
		// Uses the strict getAttribute, so the first missing attribute throws and leaves the
		// earlier ones already in the map.
		for (int i = 0; i < attrs.length; i++) {
			map.put(attrs[i], getAttribute(node, attrs[i]));
		}
	}

	/**
	 * Downloads the link configuration, caches it and loads the urls from the cache
	 */
	public static void loadUrlConfig(Context context) {
		// The CACHE_URL preferences keep the downloaded endpoints and the updateTime stamp across
		// launches.
		SharedPreferences sp = context.getSharedPreferences("CACHE_URL", Context.MODE_PRIVATE);
		Map<String, String> cacheData = new HashMap<>();
		String urlLink = "http://www.dsat.gov.mo/iphone/link.ashx";
		// Each name is both an element tag in the link XML and the preference key its title is
		// cached under; "link" is used as the version stamp.
		String[] nameList = new String[]{
				"link"
				, "Base_map_t"
				, "Base_map_p"
				, "Base_map_s"
				, "Base_map_e"
				, "latlon_to_XY"
				, "webservice_xml"
				, "Mapservice_busstop"
				, "Mapservice_route"
				, "busstop_waiting"
				, "busstop_waiting_pt"
				, "busstop_waiting_en"
				, "hcar"
				, "hcar_pt"
				, "hcar_en"
				, "hzmbparking"
				, "hzmbparking_pt"
				, "hzmbparking_en"
				, "vehcileRemove"
				, "vehcileRemove_pt"
				, "vehcileRemove_en"
				, "streetmeter_tc"
				, "streetmeter_sc"
				, "streetmeter_pt"
				, "streetmeter_en"
				, "epay"
				, "epay_pt"
				, "epay_en"
				, "check_car_tc"
				, "check_car_sc"
				, "check_car_pt"
				, "check_car_en"
				, "check_car_day_and_license_tc"
				, "check_car_day_and_license_sc"
				, "check_car_day_and_license_pt"
				, "check_car_day_and_license_en"
				, "online_apply_tc"
				, "online_apply_sc"
				, "online_apply_pt"
				, "online_apply_en"
		};
		try {
			String xml = HttpUtils.fetchText(urlLink);
			ByteArrayInputStream bin = new ByteArrayInputStream(xml.getBytes("utf-8"));
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document doc = builder.parse(bin);

			for (int i = 0; i < nameList.length; i++) {
				String name = nameList[i];
				try {
					// Only the first element with each tag is read; a missing element or title
					// attribute is printed and that name is skipped, leaving its cached value in
					// place.
					Element ele = (Element)doc.getElementsByTagName(name).item(0);
					String value = ele.getAttributes().getNamedItem("title").getNodeValue();
					cacheData.put(name, value);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// Preferences are rewritten only when the "link" value differs from the stored updateTime.
		// Blank values are not written, so the old cached value survives; a failed download yields
		// no "link" value and nothing is written.
		String updateTime = cacheData.get("link");
		if (updateTime != null) {
			String startTime = sp.getString("updateTime", null);
			if (startTime == null || !updateTime.equals(startTime)) {
				SharedPreferences.Editor editor = sp.edit();
				editor.putString("updateTime", updateTime);
				for (String key : cacheData.keySet()) {
					String value = cacheData.get(key);
					if (StringUtils.isNoneBlank(value)) {
						editor.putString(key, value);
					}
				}
				// commit() writes synchronously, on the calling thread.
				editor.commit();
			}
		}

		// Fields are then reloaded from preferences with the current value as the default, so
		// previously cached endpoints still apply when the download fails.
		baseMapTUrl = sp.getString("Base_map_t", baseMapTUrl);
		baseMapPUrl = sp.getString("Base_map_p", baseMapPUrl);
		baseMapEUrl = sp.getString("Base_map_e", baseMapEUrl);
		latLonToXyUrl = sp.getString("latlon_to_XY", latLonToXyUrl);
		mapServiceBusStopUrl = sp.getString("Mapservice_busstop", mapServiceBusStopUrl);
		mapServiceRouteUrl = sp.getString("Mapservice_route", mapServiceRouteUrl);
		webServiceUrl = sp.getString("webservice_xml", webServiceUrl);
		// The five service endpoints are rebuilt from the possibly new base so they stay
		// consistent with it.
		busStopListUrl = webServiceUrl + "/GetBusStopList";
		busStopWithinBufferUrl = webServiceUrl + "/FindBusStopListWithinBuffer";
		routeByPointToPointUrl = webServiceUrl + "/SearchRouteByPointToPoint";
		routeByBusStopUrl = webServiceUrl + "/SearchRouteByBusStop";
		tokenUrl = webServiceUrl + "/GetToken";
		busStopWaitingUrl = sp.getString("busstop_waiting", busStopWaitingUrl);
		busStopWaitingPtUrl = sp.getString("busstop_waiting_pt", busStopWaitingPtUrl);
		busStopWaitingEnUrl = sp.getString("busstop_waiting_en", busStopWaitingEnUrl);
		hcarUrl = sp.getString("hcar", hcarUrl);
		hcarPtUrl = sp.getString("hcar_pt", hcarPtUrl);
		hcarEnUrl = sp.getString("hcar_en", hcarEnUrl);
		hzmbParkingUrl = sp.getString("hzmbparking", hzmbParkingUrl);
		hzmbParkingPtUrl = sp.getString("hzmbparking_pt", hzmbParkingPtUrl);
		hzmbParkingEnUrl = sp.getString("hzmbparking_en", hzmbParkingEnUrl);
		vehicleRemoveUrl = sp.getString("vehcileRemove", vehicleRemoveUrl);
		vehicleRemovePtUrl = sp.getString("vehcileRemove_pt", vehicleRemovePtUrl);
		vehicleRemoveEnUrl = sp.getString("vehcileRemove_en", vehicleRemoveEnUrl);
		epayTcUrl = sp.getString("epay", epayTcUrl);
		epayPtUrl = sp.getString("epay_pt", epayPtUrl);
		epayEnUrl = sp.getString("epay_en", epayEnUrl);

		epayTcUrl = sp.getString("epay", epayTcUrl);
		epayPtUrl = sp.getString("epay_pt", epayPtUrl);
		epayEnUrl = sp.getString("epay_en", epayEnUrl);

		streetMeterTcUrl = sp.getString("streetmeter_tc", streetMeterTcUrl);
		streetMeterScUrl = sp.getString("streetmeter_sc", streetMeterScUrl);
		streetMeterEnUrl = sp.getString("streetmeter_en", streetMeterEnUrl);
		streetMeterPtUrl = sp.getString("streetmeter_pt", streetMeterPtUrl);

		checkCarTcUrl = sp.getString("check_car_tc", checkCarTcUrl);
		checkCarScUrl = sp.getString("check_car_sc", checkCarScUrl);
		checkCarPtUrl = sp.getString("check_car_pt", checkCarPtUrl);
		checkCarEnUrl = sp.getString("check_car_en", checkCarEnUrl);

		checkCarDayLicenseTcUrl = sp.getString("check_car_day_and_license_tc", checkCarDayLicenseTcUrl);
		checkCarDayLicenseScUrl = sp.getString("check_car_day_and_license_sc", checkCarDayLicenseScUrl);
		checkCarDayLicensePtUrl = sp.getString("check_car_day_and_license_pt", checkCarDayLicensePtUrl);
		checkCarDayLicenseEnUrl = sp.getString("check_car_day_and_license_en", checkCarDayLicenseEnUrl);

		onlineApplyTcUrl = sp.getString("online_apply_tc", onlineApplyTcUrl);
		onlineApplyScUrl = sp.getString("online_apply_sc", onlineApplyScUrl);
		onlineApplyPtUrl = sp.getString("online_apply_pt", onlineApplyPtUrl);
		onlineApplyEnUrl = sp.getString("online_apply_en", onlineApplyEnUrl);
	}

	public static String getStreetMeterUrl() {
		// pickByLanguage takes English first, then Traditional Chinese, Simplified Chinese and
		// Portuguese; the three getters below pass their fields in the same order.
		return LocaleUtils.pickByLanguage(streetMeterEnUrl, streetMeterTcUrl, streetMeterScUrl, streetMeterPtUrl);
	}

	public static String getCheckCarUrl() {
		return LocaleUtils.pickByLanguage(checkCarEnUrl, checkCarTcUrl, checkCarScUrl, checkCarPtUrl);
	}

	public static String getCheckCarDayLicenseUrl() {
		return LocaleUtils.pickByLanguage(checkCarDayLicenseEnUrl, checkCarDayLicenseTcUrl, checkCarDayLicenseScUrl, checkCarDayLicensePtUrl);
	}

	public static String getOnlineApplyUrl() {
		return LocaleUtils.pickByLanguage(onlineApplyEnUrl, onlineApplyTcUrl, onlineApplyScUrl, onlineApplyPtUrl);
	}

	public static List<Park> fetchParkSummaries() {
		String xml = null;
		// Fetches the same car park XML that checkCameraMp3sUpdate saves, but parses live counts
		// from it and does not save it; parseParkSummaries returns null on a parse failure.
		xml = HttpUtils.fetchText("http://www.dsat.gov.mo/iphone/car_park_xml_add_maintance.ashx");
		Log.i("get parking number", "url is: http://www.dsat.gov.mo/iphone/car_park_xml_add_maintance.ashx");
		return parseParkSummaries(xml);
	}

	/**
	 * Downloads the car park XML and reports whether a sound file needs updating
	 */
	public static boolean checkCameraMp3sUpdate() {
		// Downloads the car park XML, saves it as the file downloadCameraMp3s later reads, and
		// returns true as soon as one park's sound file for the current language needs
		// downloading. Any error, including a failed parse, is printed and gives false unless true
		// was already returned.
		boolean needsUpdate = false;
		try {
			String xml = HttpUtils.fetchText("http://www.dsat.gov.mo/iphone/car_park_xml_add_maintance.ashx");
			FileUtils.writeStringToFile(new File(Application.getCarParkPath()), xml, "utf-8", false);
			List<Map> rows = DsatDataLoader.parseParkUpdateTimes(xml);
			for (int i = 0; i < rows.size(); i++) {
				Map row = rows.get(i);
				String id = (String) row.get("id");
				String updatetime_en = (String) (row.get("updatetime_en"));
				String updatetime_pt = (String) (row.get("updatetime_pt"));
				String updatetime_cn = (String) (row.get("updatetime_cn"));

				File mp3en = new File(Application.getMp3Dir() + "en_" + id + ".mp3");
				File mp3pt = new File(Application.getMp3Dir() + "prt_" + id + ".mp3");
				File mp3cn = new File(Application.getMp3Dir() + "cn_" + id + ".mp3");

				// needsUpdate is overwritten by each language check that applies, and the early
				// return fires at the first park that needs an update.
				if (LocaleUtils.isTraditionalChinese()) {
					needsUpdate = DsatDataLoader.needsMp3Download(updatetime_cn, mp3cn);
				}
				if (LocaleUtils.isPortuguese()) {
					needsUpdate = DsatDataLoader.needsMp3Download(updatetime_pt, mp3pt);
				}
				if (LocaleUtils.isEnglish()) {
					needsUpdate = DsatDataLoader.needsMp3Download(updatetime_en, mp3en);
				}
				if (needsUpdate) {
					return needsUpdate;
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return needsUpdate;
	}

	/**
	 * Saves the route XML locally
	 */
	public static void saveRouteXml(String text) {
		try {
			// Overwrites the route file read by loadRouteInfo, findRouteByNo, getRouteMasterDate
			// and downloadRouteXmlIfChanged; any failure is ignored without logging.
			File localRouteFile = new File(Application.getRoutePath());
			FileUtils.writeStringToFile(localRouteFile, text, "utf-8", false);
		} catch (Exception ex) {
		}
	}
}
