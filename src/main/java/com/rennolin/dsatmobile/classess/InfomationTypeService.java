/*
 * Fetches a JSON array with an HTTP GET and turns each element into an InfomationType.
 * getInfomationTypes opens the connection and, on status 200, passes the body stream to parseJSON.
 * parseJSON reads the stream to its end through StreamTool, parses it and builds the list in array
 * order. Any other status returns null, so callers must check for null.
 */
package com.rennolin.dsatmobile.classess;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InfomationTypeService {

	
	public static List<InfomationType> getInfomationTypes(String url) throws IOException, JSONException
	{
		URL urls = new URL(url);
		HttpURLConnection conn = (HttpURLConnection) urls.openConnection();
		// Bounds the connect phase and each read of the body to 5 seconds.
		conn.setConnectTimeout(5000);
		conn.setReadTimeout(5000);
		conn.setRequestMethod("GET");
		// getResponseCode sends the request, so a failed connect or a timeout reaches the caller
		// here as an IOException.
		System.out.println(conn.getResponseCode());
		if(conn.getResponseCode() == 200)
		{
		  return parseJSON(conn.getInputStream());
		}
		// On a non-200 response the error stream may be null, so it is closed only when present,
		// and then the connection is released.
		InputStream es = conn.getErrorStream();
		if (es != null) es.close();
		conn.disconnect();
		return null;
	}
	
	private static List<InfomationType> parseJSON(InputStream is) throws IOException, JSONException
	{
		List<InfomationType> infomationtypes = new ArrayList<InfomationType>();
		byte[] data = StreamTool.read(is);
		// Decodes the bytes with the platform default charset, which is UTF-8 on Android.
		String json = new String(data);
		JSONArray arrays = new JSONArray(json);
		for(int i=0;i<arrays.length();i++){
		    // getJSONObject, getInt and getString throw JSONException when an element is not an
		    // object or a key is missing, which ends the parse with no partial list returned.
		    JSONObject item = arrays.getJSONObject(i);  
		    int tid = item.getInt("tid");  
		    int typeid = item.getInt("typeid");
		    String name_cn = item.getString("name_cn");
		    String name_pt = item.getString("name_pt");
		    int active     = item.getInt("active");
		    int sortorder  = item.getInt("sortorder");
		    int categid    = item.getInt("categid");
		    int is_subscribe = item.getInt("is_subscribe");
		    InfomationType infoType = new InfomationType(tid,typeid,name_cn,name_pt,active,sortorder,categid,is_subscribe);
		    System.out.println(infoType);
		    infomationtypes.add(infoType);
		}
		return infomationtypes;
	}
}
