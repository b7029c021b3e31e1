/*
 * Static helpers for an Android app: blocking HTTP fetching, bitmap loading, scaling and
 * recycling, URL and HTML text conversion, lenient number parsing, resource and stream copying,
 * SharedPreferences object storage, and conversion of iOS image and strings files into Android
 * resources. The getUrl overloads fill in a default encoding and timeouts, then dispatch on
 * GET_HTML_DRIVE. That leads either to the HttpClient path, which reuses one lazily built client
 * guarded by the class lock, or to a new HttpURLConnection per call. Network failures surface as
 * DownloadException, while the file and resource copy and read helpers print I/O errors and carry
 * on. tagHeight and httpClient are process-wide caches filled on first use.
 */
package com.bj.utls;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bj.exception.DownloadException;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.regex.Pattern;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.http.HttpEntity;
import org.apache.http.HttpMessage;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * All members are static, so the mutable static fields below act as global settings shared by
 * every caller.
 */
public class CodeUtils {
	/**
	 * Chooses the transport for getUrl: HttpClient goes through getUrlByHttpClient, and
	 * HttpURLConnection goes through getUrlByHttpURLConnection.
	 */
	public static enum HTML_DRIVE {
		HttpClient,HttpURLConnection
	}
	/**
	 * Tag passed to the Log calls in the HTTP helpers; it stays null until a caller assigns it.
	 */
	public static String logTag; 
	/**
	 * Global switch read on every six-argument getUrl call, so changing it affects all later
	 * requests from any thread.
	 */
	public static HTML_DRIVE GET_HTML_DRIVE = HTML_DRIVE.HttpClient;
	/**
	 * Charset used by the one-argument decodeURIComponent and encodeURIComponent; the getUrl
	 * overloads pass their own "utf-8" instead.
	 */
	public static String ENCODING = "UTF-8";

	/**
	 * Cached status bar height in pixels; 0 means not yet found, so getTagHeight repeats the
	 * lookup until it succeeds.
	 */
	static private int tagHeight = 0;
	/**
	 * Builds the shared client on the first call and returns the same instance afterwards, so only
	 * the first caller's timeouts take effect and later values are ignored. The class lock makes
	 * concurrent first calls create a single client, and the thread-safe connection manager lets
	 * that client serve several threads.
	 */
	private static HttpClient getHttpClient(int connectTimeout,int readTimeout){
		synchronized (CodeUtils.class) {
			{
				if(httpClient == null){
					HttpParams httpParameters = new BasicHttpParams();
					HttpConnectionParams.setConnectionTimeout(httpParameters, connectTimeout); 
					HttpConnectionParams.setSoTimeout(httpParameters, readTimeout); 	
					SchemeRegistry schemeRegistry = new SchemeRegistry();
					// Registers plain sockets on port 80 and the default SSL socket factory on
					// 443, so both http and https URLs can be executed.
					schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
					schemeRegistry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
					httpClient = new DefaultHttpClient(new ThreadSafeClientConnManager(httpParameters, schemeRegistry), httpParameters);
				}
				return httpClient;
			}
		}
		
	} 
	/**
	 * Lazily created by getHttpClient and never replaced; it is read and written there only under
	 * the class lock.
	 */
	private static AbstractHttpClient httpClient;
	/**
	 * 创建编辑ios启动图片时，自动生成android的图片选择器
	 * @param bgPath ios的图片路径
	 * */
	public static void _createImageBG(String bgPath){
		File bg = new File(bgPath);
		String bgName = bg.getName(); 
		String androidBGName = StringUtils.substring(bgName, 0,StringUtils.lastIndexOf(bgName, "."));
		String androidPreesedBGName = androidBGName + "_preessed"; 
		String androidPreesedBGXmlName = androidBGName + "_preessed.xml"; 
		String androidBGXmlName = androidBGName + "_xml.xml"; 
		String androidBGRawXml = 
			"<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" +
			"<layer-list xmlns:android=\"http://schemas.android.com/apk/res/android\">\n" +
			"    <item android:drawable=\"@drawable/"+androidBGName+"\"  />\n" +
			"    <item android:drawable=\"@color/bg\" />\n" +
			"</layer-list>";
		String androidBGPreessedRawXml = 
			"<selector xmlns:android=\"http://schemas.android.com/apk/res/android\">\n" +
			"    <item android:drawable=\"@drawable/"+androidPreesedBGName+"\" android:state_pressed=\"true\"/>\n" +
			"    <item android:drawable=\"@drawable/"+androidPreesedBGName+"\" android:state_focused=\"true\"/>\n" +
			"    <item android:drawable=\"@drawable/"+androidBGName+"\"/>\n" +
			"</selector>";
			try {
				// Existing files are overwritten because append is false; a write failure is
				// printed and the method returns normally.
				FileUtils.writeStringToFile(new File(bg.getParentFile(),androidPreesedBGXmlName), androidBGRawXml, "utf-8", false);
				FileUtils.writeStringToFile(new File(bg.getParentFile(),androidBGXmlName), androidBGPreessedRawXml, "utf-8", false);
			} catch (IOException e) {
				e.printStackTrace();
			}
			
	}
	/**
	 * 拷贝io流至文件
	 * @param input
	 * @param outputFile
	 * */
	public static void copyInputStreamToFile(InputStream input,File outputFile){
    	// Copies in 1 MB chunks until read returns 0 or -1. The method takes ownership of input
    	// and closes it together with the output in every case; on failure the error is printed
    	// and the partly written file is left in place.
    	FileOutputStream output = null;
    	try {
    		output = new FileOutputStream(outputFile) ; 
    		byte[] buffer = new byte[1024*1024];
    		int readCount = 0;
    		while ((readCount = input.read(buffer)) > 0) {
    			output.write(buffer, 0, readCount);
    		}   
    		} catch (Exception e) { 
    			e.printStackTrace();
    		} finally {
    			if (input != null) {
    				try {
    					input.close();
    				} catch (IOException e) {
    					e.printStackTrace();
    				}
    			}
    			if (output != null) {
    				try {
    					output.close();
    				} catch (IOException e) {
    					e.printStackTrace();
    				}
    			}
    		}
	}
	/**
	 * 拷贝resource中文件至文件
	 * @param context
	 * @param resourcesId_drawble
	 * @param dbPath
	 * */
	public static void copyResourcesToDB(Context context,int resourcesId_drawble,String dbPath) {
		InputStream is = null ;
		FileOutputStream fos = null ;
		try {
			is = context.getResources().openRawResource(resourcesId_drawble) ; 
			// FileOutputStream replaces any existing file at dbPath; the resource stream and the
			// file are both closed in the finally block.
			fos = new FileOutputStream(dbPath) ; 
			byte[] buffer = new byte[1024*1024];
			int readCount = 0;
			while ((readCount = is.read(buffer)) > 0) {
				fos.write(buffer, 0, readCount);
			}   
			} catch (Exception e) { 
				e.printStackTrace();
			} finally {
				if (is != null) {
					try {
						is.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if (fos != null) {
					try {
						fos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}

	}
	/**
	 * 按比例缩放图片并居中放入目标尺寸的画布
	 * @param targetWidth 目标宽度
	 * @param targetHeight 目标高度
	 * @param bitmap 源图片
	 * @return 居中后的图片
	 * */
	public static Bitmap createFramedPhoto(int targetWidth, int targetHeight, Bitmap bitmap) { 
		int thisBmpHeight = bitmap.getHeight();  
		int thisBmpWidth = bitmap.getWidth();  
		int left = 0;
		int top = 0; 
		// Shrinks only, fitting height first and then width while keeping the aspect ratio. For a
		// 200x100 bitmap in a 100x100 target, height 100 is not above 100 but width 200 is, so
		// height becomes 100/200*100 = 50 and width becomes 100; then top = (100-50)/2 = 25 and
		// left = 0. A bitmap already smaller than the target keeps its size and is only centred.
		if(thisBmpHeight > targetHeight){
			thisBmpWidth = (int) (((float)targetHeight / thisBmpHeight) * thisBmpWidth);
			thisBmpHeight = targetHeight;
		}
		if(thisBmpWidth > targetWidth){
			thisBmpHeight = (int) (((float)targetWidth / thisBmpWidth) * thisBmpHeight);
			thisBmpWidth = targetWidth;
		}
		
		if(targetHeight - thisBmpHeight!=0){
			top = (targetHeight - thisBmpHeight) / 2;
		}
		if(targetWidth - thisBmpWidth!=0){
			left = (targetWidth - thisBmpWidth) / 2;
		}
	    Drawable drawOne =  new BitmapDrawable(bitmap);  
		Bitmap frameBmp = Bitmap.createBitmap(targetWidth,targetHeight, Bitmap.Config.ARGB_8888);  
		Canvas canvasTemp = new Canvas(frameBmp);  
		// Bounding the drawable to the computed box places the scaled image centred on the
		// transparent ARGB_8888 canvas.
		drawOne.setBounds(left,top,left + thisBmpWidth, top + thisBmpHeight);   
		// A layer is saved before the draw, and restore composites it back onto frameBmp before
		// the bitmap is returned.
		canvasTemp.saveLayer(null, null, Canvas.MATRIX_SAVE_FLAG |  
		Canvas.CLIP_SAVE_FLAG |Canvas.HAS_ALPHA_LAYER_SAVE_FLAG |   
		Canvas.FULL_COLOR_LAYER_SAVE_FLAG|Canvas.CLIP_TO_LAYER_SAVE_FLAG);  
		drawOne.draw(canvasTemp);  
		canvasTemp.restore();  
		return frameBmp;  
	} 
	/**
	 * @param result ios启动画面路径
	 * */
	public static void createImageBG(String ...result){
    	// Each path is converted independently; an exception from one is swallowed so the
    	// remaining paths are still processed.
    	for (int i = 0; i < result.length; i++) {
    		String bgPath = result[i];
			try{
				CodeUtils._createImageBG(bgPath); 
			}catch (Exception e) {
			}
		}
	}
	/**
	 * @param width 要展示的宽
	 * @param height 要展示的高
	 * @param bitmap 展示的图片
	 * */
	public static Bitmap createPhoto(int width, int height, Bitmap bitmap) { 
		Drawable drawOne =  new BitmapDrawable(bitmap);  
		Bitmap frameBmp = Bitmap.createBitmap(width,height, Bitmap.Config.ARGB_8888);  
		Canvas canvasTemp = new Canvas(frameBmp);  
		// Unlike createFramedPhoto, the source is stretched to the full width x height, so its
		// aspect ratio is not kept.
		drawOne.setBounds(0,0,width,height);   
		canvasTemp.saveLayer(null, null, Canvas.MATRIX_SAVE_FLAG |  
		Canvas.CLIP_SAVE_FLAG |Canvas.HAS_ALPHA_LAYER_SAVE_FLAG |   
		Canvas.FULL_COLOR_LAYER_SAVE_FLAG|Canvas.CLIP_TO_LAYER_SAVE_FLAG);  
		drawOne.draw(canvasTemp);  
		canvasTemp.restore();  
		return frameBmp;  
	} 
	/**
	 * 默认用UFT-8解码
	 * @param str 字符串
	 * */
	public static String decodeURIComponent(String str){
		return decodeURIComponent(str, ENCODING);
	}
	/**
	 * 用指定编码解码
	 * @param str 字符串
	 * @param toCode 解码
	 * */
	public static String decodeURIComponent(String str,String toCode){
		// Drops %uXXXX escapes outright, since URLDecoder rejects them. A literal '+' then becomes
		// %2B so it survives decoding as '+', and %20 becomes '+', which decodes to a space. For
		// example, "a+b%20c" becomes "a%2Bb+c" and then "a+b c". If decoding fails, the prepared
		// string is returned rather than the input, and a null str throws.
		str = str.replaceAll("%u[0-9a-fA-F]{4}","");
		str = str.replaceAll("\\+", "%2B");
		str = str.replaceAll("%20", "+");
		try {
			str = URLDecoder.decode(str, toCode);
		} catch (Exception e) {
		}
		return str; 
	}
	/**
	 * 默认用utf-8编码
	 * @param str 字符串
	 * */
	public static String encodeURIComponent(String str){ 
		return encodeURIComponent(str, ENCODING);
	}
	/**
	 * @param str 字符串
	 * @param toCode 编码
	 * */
	public static  String encodeURIComponent(String str,String toCode){
		// Null is encoded as the empty string.
		if(str == null){
			str = "";
		}
		try {
			str = URLEncoder.encode(str, toCode);
		} catch (Exception e) {
		}
		// URLEncoder writes spaces as '+' and '+' as %2B, and the two swaps turn these into %20
		// and a bare '+'. For example, "a b+c" becomes "a+b%2Bc", then "a%20b%2Bc", then
		// "a%20b+c". Order matters: swapping %2B first would turn the new '+' into %20. If the
		// charset is unsupported, the unencoded text still goes through both swaps.
		str = str.replaceAll("\\+", "%20");//替换+号
		str = str.replaceAll("%2B", "+");//替换+号
		return str; 
	}
	/**
	 * 首字母大写
	 * */
	public static String firstLetterCapitalized(String str) {
		// Blank strings, including whitespace-only ones, come back unchanged; otherwise the rest
		// is lowercased, so "hELLO" becomes "Hello".
		if (str == null) {
			return null;
		}

		if (isEmpty(str)) {
			return str;
		}

		if (str.length() == 1) {
			return str.substring(0, 1).toUpperCase();
		} else {
			return str.substring(0, 1).toUpperCase() + str.substring(1).toLowerCase();
		}
	}
	  
	public static String formatNumber(double value, String format)
	  {
	    // Formats with a DecimalFormat pattern, so 3.14159 with "0.00" gives "3.14"; DecimalFormat
	    // rounds HALF_EVEN by default.
	    DecimalFormat df = new DecimalFormat(format);
	    return df.format(Double.valueOf(value).doubleValue());
	  }

	  public static String formatNumber(String value, String format)
	  {
	    DecimalFormat df = new DecimalFormat(format);
	    // Double.valueOf throws NumberFormatException for text that is not a number and
	    // NullPointerException for null.
	    return df.format(Double.valueOf(value).doubleValue());
	  }  
	/**
	 *@param  resources 资源
	 *@param  resourcesId_drawble 资源id
	 * @return 关闭后的Bitmap
	 * */
	public static Bitmap getBitmapByResources(Resources resources,int resourcesId_drawble){
    	InputStream is = null;
    	BitmapDrawable bitmapDrawable = null;
    	// Returns null if opening the resource fails; the stream is closed after the drawable has
    	// decoded it.
    	try {
			is = resources.openRawResource(resourcesId_drawble);   
    		bitmapDrawable = new BitmapDrawable(resources, is);  
			}catch (Exception e) {       
            	e.printStackTrace();
        }finally {
        	if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
        		
        	}
        } 
		return bitmapDrawable != null ? bitmapDrawable.getBitmap() : null ;
	}
	/**
	 * @param url  url
	 * @return not close Bitmap
	 * */
	public static Bitmap getBitmapByUrl(String url) throws DownloadException{
		// Uses 10 s connect and read timeouts.
		return getBitmapByUrl(url, 10000, 10000);
	}
	/**
	 * @param url  url
	 * @param connectTimeout  10000
	 * @param readTimeout  10000
	 * @return not close Bitmap
	 * */
	public static Bitmap getBitmapByUrl(String url,int connectTimeout,int readTimeout) throws DownloadException{
		  InputStream is = null;
		  Bitmap bm = null;
		  HttpURLConnection httpURLConection = null;
		  // Any failure, including a malformed URL or a timeout, is printed and rethrown as
		  // DownloadException carrying only a message. The finally block also runs after the
		  // return, so the stream is closed and the connection dropped once decoding ends.
		  // BitmapFactory returns null for data it cannot decode, and that null is passed on.
		  try {
			URL urll = new URL(url);
			httpURLConection = (HttpURLConnection) urll.openConnection();
			httpURLConection.setReadTimeout(readTimeout);
			httpURLConection.setConnectTimeout(connectTimeout);
			httpURLConection.setDoInput(true);
			httpURLConection.connect();
			is = httpURLConection.getInputStream();  
	        bm = BitmapFactory.decodeStream(is);    
	        return bm; 
			}catch (Exception e) {       
            	e.printStackTrace();
            	throw new DownloadException("Download Error");
        }finally {
        	if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
        		
        	}
        	if (httpURLConection != null) {
        		httpURLConection.disconnect();
			}
        } 
	}
	/**
	 * 
	 * 根据手机的分辨率从 px(像素) 的单位 转成为 dip
	 * 
	 * @param context
	 *            上下文
	 * @param pxValue
	 *            px值 
	 * @return dip
	 */
	public static int getDipByPx(Context context,float pxValue) {
		// Rounds to nearest by adding 0.5 before truncating: at density 2.0, 15 px gives 7.5 +
		// 0.5, truncated to 8 dip.
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (pxValue / scale + 0.5f);
	}

	/**
	 * 
	 * 计算两个坐标点之间的距离(坐标以百万分之一度为单位)
	 * 
	 * @param lat1
	 *            起点纬度
	 * @param lng1
	 *            起点经度
	 * @param lat2
	 *            终点纬度
	 * @param lng2
	 *            终点经度
	 * @return 距离(米)
	 */
	public static double getDistance(double lat1, double lng1, double lat2,
			double lng2) {
		// Inputs are microdegrees, so 39900000 becomes 39.9 degrees. The array has room for the
		// bearings distanceBetween may also fill, and only result[0], the distance in meters, is
		// returned.
		float[] result = new float[3];
		Location.distanceBetween(lat1 / 1e6, lng1 / 1e6, lat2 / 1e6,
				lng2 / 1e6, result);
		return result[0];
	}

	/**
	 * 
	 * 根据标示符获取drawbale 必需在res/drawable 定义
	 * @param name_drawble 资源名
	 */
	public static int getDrawableIdentifier(Context context, String name_drawble) {
		// Returns 0 when the app's package has no drawable of that name.
		return context.getResources().getIdentifier(name_drawble, "drawable", context.getPackageName());
	}

	/**
	 * 
	 * 获取首字母大写的函数名 如：getFunName("abc") 返回 “Abc”;
	 * 
	 * @param name
	 */
	public static String getFunName(String name) {
		// Only the first character changes, so "abcDef" gives "AbcDef". An empty name throws
		// because substring(0, 1) needs one character.
		String prefix = name.substring(0, 1).toUpperCase();
		if (name.length() > 1) {
			return prefix + name.substring(1, name.length());
		}
		return prefix;
	}

	/**
	 * 
	 * 得到 像素(px) 的值从 dip
	 * @param context
	 * @param dipValue
	 */
	public static int getPxByDip(Context context,float dipValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Uses the same rounding as getDipByPx: at density 1.5, 10 dip gives 15.0 + 0.5, truncated
		// to 15 px.
		return (int) (dipValue * scale + 0.5f);
	}

	/**  
     * 得到序列化对象
     * @param prefs SharedPreferences 
     * @param key String 键
     * @return Serializable 反序列化对象   
     */
	public static Serializable getSerializable(SharedPreferences prefs, String key){
        // Reads the Base64 text written by putSerializable. An absent key gives null, and a
        // deserialization failure is printed and also gives null.
        String base64 = prefs.getString(key, null);    
        if (base64 == null) return null;   
        byte[] buffer = Base64.decode(base64, Base64.DEFAULT); 
        ByteArrayInputStream bais = new ByteArrayInputStream(buffer);
        ObjectInputStream ois;
        Serializable serializable = null;   
        try {
            ois = new ObjectInputStream(bais);   
            serializable = (Serializable)ois.readObject();   
        } catch (Exception e) {  
            e.printStackTrace();   
        }
        return serializable;  
    }
	/**
	 * Delegates to readResources, so the text comes back in toCode with its line breaks removed.
	 */
	public static StringBuffer getStringBufferByResources(Resources resources,
			int resourcesId_drawble, String toCode) {
		return readResources(resources,resourcesId_drawble,toCode);
	}

	/**
	 * 
	 * 根据标示符获取string 必需在res/values 下面的待应文件的 ../strings.xml中定义
	 * @param name_string 资源名
	 */
	public static int getStringIdentifier(Context context, String name_string) {
		// Returns 0 when the app's package has no string resource of that name.
		return context.getResources().getIdentifier(name_string, "string", context.getPackageName());
	}
	/**
	 * 
	 * 获取本地的通知栏高度
	 * @param context
	 */
	public static int getTagHeight(Context context){
		// A cached non-zero height is returned without another lookup.
		if(tagHeight!=0){
			return tagHeight;
		}
		try {  
			// Reads the status_bar_height field of the platform's internal dimen class by
			// reflection to get a resource id, then resolves it to pixels with this app's
			// Resources. If the class or field is unavailable, the error is printed and 0 is
			// returned.
			Class<?> inspectClass = Class.forName("com.android.internal.R$dimen");   
			Object inspectObject = inspectClass.newInstance();  
			int tag_height_resource_id = Integer.parseInt(inspectClass.getField("status_bar_height").get(inspectObject).toString());
			tagHeight = context.getResources().getDimensionPixelSize(tag_height_resource_id);  
		} catch (Exception e) {  
			e.printStackTrace();
		} 
		return tagHeight;
	}
	 
	/**
	 * 
	 * @param url 路径
	 */ 
	public static String getUrl(String url) { 
		// Uses the defaults: no params, no headers, "utf-8", and 60 s connect and read timeouts;
		// without params the request is a GET.
		return getUrl(url,null,null,"utf-8",60000,60000);
	}
	/**
	 * 
	 * @param url 路径
	 * @param connectTimeout
	 * @param readTieout
	 */  
	public static String getUrl(String url,int connectTimeout,int readTieout) { 
		// Same defaults as getUrl(String), except that the caller sets the timeouts in
		// milliseconds.
		return getUrl(url,null,null,"utf-8",connectTimeout,readTieout);
	}
	/**
	 * 
	 * @param url 路径
	 * @param encode 编码
	 */  
	public static String getUrl(String url,String encode) { 
		return getUrl(url,null,null,encode,60000,60000);
	}

	/**
	 * 
	 * @param url 路径
	 * @param encode 编码
	 * @param connectTimeout
	 * @param readTieout
	 */  
	public static String getUrl(String url,String encode,int connectTimeout,int readTieout) { 
		return getUrl(url,null,null,encode,connectTimeout,readTieout);
	}

	/**
	 * 
	 * @param url  路径
	 * @param params 参数
	 */ 
	public static String getUrl(String url,Map<String, String> params) { 
		// A non-empty params map turns the request into a form POST on either transport.
		return getUrl(url,params,null,"utf-8",60000,60000);
	}
	 
	/**
	 * 
	 * @param url 路径
	 * @param params 参数
	 * @param connectTimeout
	 * @param readTieout
	 */ 
	public static String getUrl(String url,Map<String, String> params,int connectTimeout,int readTieout) { 
		return getUrl(url,params,null,"utf-8",connectTimeout,readTieout);
	}
	/**
	 * 
	 * @param url 路径
	 * @param params 参数
	 * @param encode 编码
	 */ 
	public static String getUrl(String url,Map<String, String> params,String encode) { 
		return getUrl(url,params,null,encode,60000,60000);
	}
	/**
	 * 
	 * @param url 路径
	 * @param params 参数
	 * @param encode 编码  
	 * @param connectTimeout
	 * @param readTieout
	 */ 
	public static String getUrl(String url,Map<String, String> params,String encode,int connectTimeout,int readTieout) { 
		return getUrl(url,params,null,encode,connectTimeout,readTieout);
	}
	/**
	 * 
	 * @param url 路径
	 * @param params 参数
	 * @param headers 自定义头名字
	 * @param connectTimeout
	 * @param readTieout
	 */ 
	public static String getUrl(String url,Map<String, String> params,Map<String, String> headers,int connectTimeout,int readTieout) { 
		// Headers are sent with both GET and POST requests.
		return getUrl(url,params,headers,"utf-8",connectTimeout,readTieout);
	}
	/**
	 * 
	 * @param url 路径
	 * @param params 参数
	 * @param headers 自定义头名字
	 * @param encode 编码
	 * @param connectTimeout
	 * @param readTieout
	 */ 
	public static String getUrl(String url,Map<String, String> params,Map<String, String> headers,String encode,int connectTimeout,int readTieout) { 
		// The switch is checked on every call; the HttpClient branch passes no file parameters.
		if(GET_HTML_DRIVE == HTML_DRIVE.HttpClient){
			return getUrlByHttpClient(url, params, headers, null,encode, connectTimeout, readTieout);
		}else{
			return getUrlByHttpURLConnection(url, params, headers, encode, connectTimeout, readTieout);
		}
	}
	/**
	 * 
	 * @param url 路径
	 * @param params 参数
	 * @param headers 自定义头名字
	 * @param fileParams 文件上传参数, 不需要文件上传时为 null
	 * @param encode 编码
	 * @param connectTimeout
	 * @param readTieout
	 */
	public static String getUrlByHttpClient(String url,Map<String, String> params,Map<String, String> headers,Map<String, File> fileParams,String encode,int connectTimeout,int readTieout) { 
		HttpClient httpClient = null;
		InputStream in = null;
		try{
			org.apache.http.HttpRequest httpRequest = null;
			URL url2 = new URL(url);
			// The timeouts reach the client only if this call creates it, as getHttpClient
			// explains.
			httpClient = getHttpClient(connectTimeout,readTieout);
			// POST is chosen when params or fileParams has any entry, GET otherwise.
			if(isNotEmpty(params) || isNotEmpty(fileParams)){
				httpRequest = new HttpPost(url2.toURI());
				if(headers!=null){
					for(String key:headers.keySet()){
						String value = headers.get(key);
						((HttpMessage) httpRequest).setHeader(key, value);
					} 
				}
				if(params!=null){
					Set<String> keySet = params.keySet();
					List<NameValuePair> nameValuePairList = new ArrayList<NameValuePair>();
					for(String key:keySet){
						String values = params.get(key); 
						nameValuePairList.add(new BasicNameValuePair(key, values));
					} 
					try {
						// Builds a form body in the requested charset; if that charset is
						// unsupported, the error is printed and the POST is sent without a body.
						HttpEntity httpEntity = new UrlEncodedFormEntity(nameValuePairList, encode);
						((HttpPost)httpRequest).setEntity(httpEntity);
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				}
			}else{
				httpRequest = new HttpGet(url2.toURI());
				if(headers!=null){
					for(String key:headers.keySet()){
						String value = headers.get(key);
						((HttpMessage) httpRequest).setHeader(key, value);
					} 
				}
			}
			String result = null;
			byte[] buffer = new byte[1024*8];
			// The response body is read fully into memory whatever the status code, then decoded
			// with encode, keeping its line breaks.
			HttpResponse httpResponse = httpClient.execute((HttpUriRequest) httpRequest);
			int readCount;
			in = httpResponse.getEntity().getContent();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			while ((readCount = in.read(buffer)) > 0) {
				out.write(buffer, 0, readCount);
			}
			out.flush();
			out.close();
			in.close();
			result = out.toString(encode);
			return result;
		}catch (Exception e) {
			// Any failure, such as a url that is not a valid URI, is printed, logged and rethrown
			// wrapped in DownloadException.
			e.printStackTrace();
			Log.e(logTag,e.getMessage(),e);
			throw new DownloadException(e);
		}finally {
			if(in != null){
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if(httpClient != null){
				// The shared client is not shut down here; only its expired pooled connections are
				// closed, so later calls keep reusing it.
				httpClient.getConnectionManager().closeExpiredConnections();
			}
		}
	}
	/**
	 * 
	 * @param url 路径
	 * @param params 参数
	 * @param headers 自定义头名字
	 * @param encode 编码  
	 * @param connectTimeout
	 * @param readTieout
	 */ 
	public static String getUrlByHttpURLConnection(String url,Map<String, String> params,Map<String, String> headers,String encode,int connectTimeout,int readTieout) { 
		// Opens a new connection on each call, with nothing pooled between calls.
		Log.d(logTag, url);
		InputStream oi = null;
		HttpURLConnection httpURLConection = null;
		BufferedReader bufferedReader = null;
		try {
			URL urll = new URL(url);
			httpURLConection = (HttpURLConnection) urll.openConnection();
			// Output is enabled only when params are present; in that case the method is set to
			// POST and the body is written before connect.
			httpURLConection.setDoOutput(params!=null && params.size()>0);
			httpURLConection.setReadTimeout(readTieout);
			httpURLConection.setConnectTimeout(connectTimeout);
			if(headers!=null && headers.size()>0){ 
				for(String key:headers.keySet()){
					String value = headers.get(key);
					httpURLConection.setRequestProperty(key, value);
				} 
			}
			
			// The body is key=value pairs joined by '&' in the map's iteration order. It is
			// written as given, with no URL encoding, in the platform default charset, so callers
			// must pass values that are already encoded.
			if(params!=null && params.size()>0){
				StringBuffer stringBuffer = new StringBuffer();
				String values = null;
				String key = null;  
				for(Iterator iterator = params.keySet().iterator();iterator.hasNext();){
					key = (String)iterator.next();
					values = params.get(key); 
					if(stringBuffer.length() == 0){
						stringBuffer.append(key + "=" + values);
					}else{
						stringBuffer.append("&" + key + "=" + values);
					}
				} 
				httpURLConection.setRequestMethod("POST");
				httpURLConection.getOutputStream().write(stringBuffer.toString().getBytes());
			}
			httpURLConection.connect();
			oi = httpURLConection.getInputStream();  
			bufferedReader = new BufferedReader(new InputStreamReader(oi,encode));
			StringBuffer ab = new StringBuffer();
			String str = null;
			// readLine drops line terminators, so a multi-line response comes back joined into one
			// line, unlike the HttpClient path.
			for(;(str = bufferedReader.readLine()) != null;){
				ab.append(str);
			} 
			bufferedReader.close();
			oi.close();
			httpURLConection.disconnect();
			return ab.toString();
		}catch (Exception e) { 
			// Failures are rethrown as DownloadException; the finally block then closes each
			// resource again, with every close guarded.
			e.printStackTrace();
			throw new DownloadException(e);  
        }finally {
        	if (bufferedReader != null) {
        		try {
        			bufferedReader.close();
        		} catch (Exception e) {
        			e.printStackTrace();
        		}
        	}
        	if (oi != null) {
        		try {
        			oi.close();
        		} catch (Exception e) {
        			e.printStackTrace();
        		}
        	}
        	if (httpURLConection != null) {
        		try {
        			httpURLConection.disconnect();
        		} catch (Exception e) {
        			e.printStackTrace();
        		}
        	}
        } 
	}
	/**
	 * 
	 * @param str 字符串
	 */
	public static String htmlDecode(String str){
		// Null, empty and whitespace-only strings are returned unchanged.
		if(isEmpty(str)){
			return str;
		}
		// &amp; is replaced first, so "&amp;lt;" ends up as "<".
		str = str.replaceAll("&amp;", "&");
		str = str.replaceAll("&lt;", "<");
		str = str.replaceAll("&gt;", ">");
		str = str.replaceAll("&apos;", "'");
		str = str.replaceAll("&quot;", "\"");
		str = str.replaceAll("&nbsp;", " ");
		str = str.replaceAll("&copy;", "@");
		str = str.replaceAll("&reg;", "?");
		return str;
	}
	
	/**
	 * @param iosImageDir 输入 ios的图片目录
	 * */
    public static void iosImageToAndroid(String iosImageDir) {
    	// iosImageDir must be an existing directory; otherwise listFiles returns null and the loop
    	// throws. The listing is taken before the android subfolder is created.
    	File ios = new File(iosImageDir);
    	File[] iosImage = ios.listFiles();
    	File androidImageDir = new File(ios.getPath()+ "/" + "android/");
    	if(!androidImageDir.exists()){
    		androidImageDir.mkdirs();
    	}
    	for (int i = 0; i < iosImage.length; i++) {
    		File iosImageFile = iosImage[i];
    		if (iosImageFile.isFile()) { 
    			String fileName = iosImageFile.getName();
    			// A plain file named exactly "android" is skipped.
    			if(fileName.equals("android")){
    				continue;
    			}
    			fileName = fileName.replaceAll("@", "_");
    			fileName = fileName.replaceAll("-", "_");
    			for(int a = 65;a<=90;a++){//A-Z 
    				String upZ = String.valueOf((char) a);
    				fileName = fileName.replaceAll(upZ, "_" + upZ.toLowerCase());
    				
    			}
    			try {
    				// A file of the same name in the android folder is overwritten; a failed copy
    				// is printed and the loop goes on.
    				FileUtils.copyFile(iosImageFile, new File(androidImageDir.getPath()+ "/" + fileName));
    			} catch (IOException e) {
    				e.printStackTrace();
    			}
    		}
    	}
    	
		
	}
    /**
     * @param iosString 输入 ios strings
     * @return android style
     * */
    public static String iosStringToAndroid(String iosString) {
    	File ioStringsFile = new File(iosString);
    	StringBuffer stringBuffer = new StringBuffer();
    	try {
    		// Each non-blank line must have the form "key" = "value"; with the key and value in
    		// quotes. The key loses its first and last character, and the value loses its first
    		// and last two, so "hello" = "Hi"; gives a string element named hello with the text
    		// Hi. A non-blank line without '=' throws ArrayIndexOutOfBoundsException out of the
    		// method, and any text after a second '=' is dropped.
    		List<String> readLines = FileUtils.readLines(ioStringsFile, "utf-8");
    		for (int i = 0; i < readLines.size(); i++) {
    			String lineString = readLines.get(i);
    			if(isNotEmpty(lineString)){
    				String lineStringLeftRight = lineString.split("=")[0].trim();
    				String lineStringRigth = lineString.split("=")[1].trim();
    				lineStringLeftRight = lineStringLeftRight.substring(1, lineStringLeftRight.length()-1);
    				lineStringRigth = lineStringRigth.substring(1, lineStringRigth.length()-2);
    				//<string name="">中国</string>
    				stringBuffer.append("\n<string name=\""+lineStringLeftRight+"\">"+lineStringRigth+"</string>");
    			}
			}
    	} catch (IOException e) {
    		e.printStackTrace();
    	}
		// A read failure is printed, and the text built so far, empty on a failed read, is
		// returned.
		return stringBuffer.toString();
	}
    /**
     * 是否联网
     * @param context 上下文
     */
    public static boolean isConnecting(Context context) {
		// Returns true only when an active network exists and reports itself available.
		ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivity.getActiveNetworkInfo();
		if (networkInfo != null && networkInfo.isAvailable()) {
			return true;
		}
		return false;
	}
    /**
     * 是否为空
     * @param l null
     */	
	public static boolean isEmpty(Long l){
		// Zero and negative values count as empty, not just null.
		return l==null||l<=0;
	}
	/**
	 * 是否为空字符串
	 * @param str 字符串
	 */	
	public static boolean isEmpty(String str){ 
		// Whitespace-only strings count as empty.
		return (str == null || str.trim().equals(""));
	}
	/**是否为空
	 **/
	public static boolean isEmpty(Collection collection){
		return collection == null || collection.isEmpty();
	}
	/**是否为空
	 **/
	public static boolean isEmpty(Map map){
		return map == null || map.isEmpty();
	}
	/**是否为空
	 **/
	public static boolean isEmpty(String[] array){
		return array == null || array.length == 0;
	}
	/**
	 * Also treats the text "null", in any letter case and with surrounding spaces, as empty.
	 */
	public static boolean isEmptyNull(String str) {
		return (str == null) || ("".equals(str.trim())) || ("null".equals(str.trim().toLowerCase()));
	}
	/**是否不为空
	 **/
	  public static boolean isNotEmpty(Long param)
	  {
	    // Mirrors isEmpty(Long): only positive values count as non-empty.
	    return (param != null) && (param.longValue() > 0L);
	  }
	/**是否不为空
	 **/
	public static boolean isNotEmpty(String str){ 
		return (str != null && !str.trim().equals("")); 
	}
	/**是否不为空
	 **/
	public static boolean isNotEmpty(Collection collection){
		return collection != null && !collection.isEmpty();
	}
	/**是否不为空
	 **/
	public static boolean isNotEmpty(Map map){
		return map != null && !map.isEmpty();
	}
	/**是否不为空
	 **/
	public static boolean isNotEmpty(String[] array){
		return !isEmpty(array);
	}
	/**
	 * 判断是否是数字
	 * @param number 数字
	 */	
	public static boolean isNumber(String number){
		// Blank input is rejected first. The pattern allows an optional leading '-', digits, and
		// at most one '.' that must be followed by a digit. "-12", "3.5" and "-.5" match, while
		// "5.", "+1" and "1e3" do not.
		if(isEmpty(number)){
			return false;
		}
		String regex = "(-|[0-9])?[0-9]*(\\.?)[0-9]+";
		if (!Pattern.compile(regex).matcher(number).matches()) {
			return false;
		}
		return true;
	}
	/**
	 * @param args
	 */
	public static void main(String[] args) {
		// Demo that parses an English-month timestamp as GMT and prints it in the default time
		// zone with the yyyy-MM-dd HH:mm:ss pattern.
		SimpleDateFormat sdfSourceDate = new SimpleDateFormat("dd MMM yyyy HH:mm:ss",Locale.ENGLISH);
		SimpleDateFormat sdfDestDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			sdfSourceDate.setTimeZone(TimeZone.getTimeZone("GMT"));
			Date date = sdfSourceDate.parse("27 Apr 2015 09:57:43");
			System.out.println(sdfDestDate.format(date));
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	/**   
     * 存储序列化对象
     * @param prefs SharedPreferences
     * @param key String 键
     * @param object Serializable 可序列化的类   
     */
	 public static void putSerializable(SharedPreferences prefs, String key, Serializable object){
		        // Java-serializes object, stores it as Base64 text under key, and commit writes it
		        // synchronously; getSerializable reverses this. A serialization failure is printed
		        // and nothing is stored.
		        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		        try {
		            ObjectOutputStream oos = new ObjectOutputStream(byteArrayOutputStream);
		            oos.writeObject(object);
		            String s = new String(Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT));
		            SharedPreferences.Editor editor = prefs .edit();
		            editor.putString(key, s);
		            editor.commit();
		        } catch (Exception e) {
		            e.printStackTrace();
		        }
		        Log.i("ok", "存储成功");  

	}

	public static StringBuffer readResources(Resources resources,
			int resourcesId_drawble, String toCode) {
    	// Line breaks are dropped as lines are appended; on a read failure the text read so far is
    	// returned.
    	StringBuffer Buffer = new StringBuffer();
    	InputStream is = null ;
    	BufferedReader bufferedReader = null;
    	try {
	
			is = resources.openRawResource(resourcesId_drawble) ; 
			
			bufferedReader = new BufferedReader(new InputStreamReader(is, toCode));
			for(String line;(line = bufferedReader.readLine()) != null;){
				Buffer.append(line);
			} 
			}catch (Exception e) {       
            	e.printStackTrace();
        }finally {
        	if (bufferedReader != null) {
        		try {
        			bufferedReader.close();
        		} catch (Exception e) {
        			e.printStackTrace();
        		}
        	}
        	if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
        		
        	}
        } 
		return Buffer;
	}
	/**
	 * 释放图片
	 * @param mBitmap
	 * */
	public static void recycle(Bitmap mBitmap){
		// Null and already recycled bitmaps are ignored, so repeated calls do nothing further.
		if(mBitmap != null && !mBitmap.isRecycled()){
			mBitmap.recycle();
		}
	}
	/**
	 * 释放视图背景图片
	 * @param imageView
	 * */
	public static void recycle(View imageView){
		if(imageView != null){
			// The background must be a BitmapDrawable or null, since any other drawable type
			// throws ClassCastException here. The background is detached before the bitmap is
			// recycled, so the view does not keep a recycled bitmap. Overload choice follows the
			// argument's declared type, so a variable typed View reaches this method even when it
			// holds an ImageView.
			BitmapDrawable bitmapDrawable = (BitmapDrawable) imageView.getBackground();
			if(bitmapDrawable != null && bitmapDrawable.getBitmap() != null){
				if(!bitmapDrawable.getBitmap().isRecycled()){
					imageView.setBackgroundDrawable(null);
					bitmapDrawable.setCallback(null);
					if(!bitmapDrawable.getBitmap().isRecycled()){
						bitmapDrawable.getBitmap().recycle();
					}
				}
			}
		}
	} 	
	/**
	 * 释放激活的图片视图
	 * @param imageView
	 * */
	public static void recycle(ImageView imageView){
		if(imageView != null){
			Drawable drawable = imageView.getDrawable();
			// Drawables that are not BitmapDrawable are left untouched, and the image is detached
			// before its bitmap is recycled.
			if(drawable != null && drawable instanceof BitmapDrawable){
				BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
				if(bitmapDrawable != null && bitmapDrawable.getBitmap() != null){
					if(!bitmapDrawable.getBitmap().isRecycled()){
						imageView.setImageDrawable(null);
						bitmapDrawable.setCallback(null);
						if(!bitmapDrawable.getBitmap().isRecycled()){
							bitmapDrawable.getBitmap().recycle();
						}
					}
				}
			}
		}
	} 
	/**
	 * 释放图片集合
	 * @param views 图片Bitmap集合
	 * */
	public static void recycle(List<Bitmap> views){
		// Recycles each bitmap and then empties the list, so the caller's list holds no recycled
		// entries afterwards; a null element would throw.
		if(isNotEmpty(views)){
			for (int i = 0; i < views.size(); i++) {
				Bitmap bitmap = views.get(i);
				if(!bitmap.isRecycled()){
					bitmap.recycle();
				}
			}
			views.clear();
		}
	} 
	/**
	 * byte类型转换
	 * @param num 待转换的数字      
	 * @param byte1 默认返回值      
	 */
	public static byte toByte(String num, byte byte1) {
		// Null or unparsable text, or a value outside -128..127 such as "200", returns byte1.
		if (num == null) {
			return byte1;
		}
		try {
			return Byte.parseByte(num);
		} catch (NumberFormatException nfe) {
		}
		return byte1;
	}
	/**
	 * byte类型转换
	 * @param num 待转换的数字      
	 * @param byte1 默认返回值      
	 */
	public static Byte toByte(String num, Byte byte1) {
		// Same rules as the primitive version; byte1 may be null and is then returned as is.
		if (num == null) {
			return byte1;
		}
		try {
			return Byte.parseByte(num);
		} catch (NumberFormatException nfe) {
		}
		return byte1;
	}  
	/**
	 * double类型转换
	 * @param num 待转换的数字      
	 * @param double1 默认返回值      
	 */
	public static double toDouble(String num, double double1) {
		// Double.parseDouble trims surrounding whitespace, so " 2.5 " parses, while null and
		// unparsable text give double1.
		if (num == null) {
			return double1;
		}
		try {
			return Double.parseDouble(num);
		} catch (NumberFormatException nfe) {
		}
		return double1;
	}
	/**
	 * double类型转换
	 * @param num 待转换的数字      
	 * @param double1 默认返回值      
	 */
	public static Double toDouble(String num, Double double1) {
		// Same rules as the primitive version, but the default may be null.
		if (num == null) {
			return double1;
		}
		try {
			return Double.parseDouble(num);
		} catch (NumberFormatException nfe) {
		}
		return double1;
	} 
	/**
	 * float类型转换
	 * @param num 待转换的数字      
	 * @param float1 默认返回值      
	 */
	public static float toFloat(String num, float float1) {
		// Float.parseFloat also accepts forms such as "1e3"; only null or unparsable text gives
		// float1.
		if (num == null) {
			return float1;
		}
		try {
			return Float.parseFloat(num);
		} catch (NumberFormatException nfe) {
		}
		return float1;
	}
	/**
	 * float类型转换
	 * @param num 待转换的数字      
	 * @param float1 默认返回值      
	 */
	public static Float toFloat(String num, Float float1) {
		if (num == null) {
			return float1;
		}
		try {
			return Float.parseFloat(num);
		} catch (NumberFormatException nfe) {
		}
		return float1;
	}
	/**
	 * int类型转换
	 * @param num 待转换的数字      
	 * @param int1 默认返回值      
	 */
	public static int toInt(String num, int int1) {
		// Integer.parseInt rejects decimals and whitespace, so "3.0" and " 3" both return int1, as
		// does any value beyond the int range.
		if (num == null) {
			return int1;
		}
		try {
			return Integer.parseInt(num);
		} catch (NumberFormatException nfe) {
		}
		return int1;
	}
	/**
	 * int类型转换
	 * @param num 待转换的数字      
	 * @param int1 默认返回值      
	 */
	public static Integer toInteger(String num, Integer int1) {
		// Same rules as toInt, but the boxed default may be null.
		if (num == null) {
			return int1;
		}
		try {
			return Integer.parseInt(num);
		} catch (NumberFormatException nfe) {
		}
		return int1;
	} 
	/**
	 * long类型转换
	 * @param num 待转换的数字      
	 * @param long1 默认返回值      
	 */
	public static long toLong(String num, long long1) {
		// Values outside the long range, such as "9223372036854775808", also return long1.
		if (num == null) {
			return long1;
		}
		try {
			return Long.parseLong(num);
		} catch (NumberFormatException nfe) {
		}
		return long1;
	}
	/**
	 * long类型转换
	 * @param num 待转换的数字      
	 * @param long1 默认返回值      
	 */
	public static Long toLong(String num, Long long1) {
		// Same rules as the primitive toLong, but with a boxed, possibly null default.
		if (num == null) {
			return long1;
		}
		try {
			return Long.parseLong(num);
		} catch (NumberFormatException nfe) {
		}
		return long1;
	}
	/**
	 * short类型转换
	 * @param num 待转换的数字      
	 * @param short1 默认返回值      
	 */
	public static Short toShort(String num, Short short1) {
		// Values outside -32768..32767 return short1, as do null and unparsable text.
		if (num == null) {
			return short1;
		}
		try {
			return Short.parseShort(num);
		} catch (NumberFormatException nfe) {
		}
		return short1;
	} 
	/**
	 * short类型转换
	 * @param num 待转换的数字      
	 * @param short1 默认返回值      
	 */
	public static short toShort(String num, short short1) {
		// Primitive twin of the boxed toShort, with the same range and fallback rules.
		if (num == null) {
			return short1;
		}
		try {
			return Short.parseShort(num);
		} catch (NumberFormatException nfe) {
		}
		return short1;
	}

}
