/*
 * Copies chosen properties from each object of a JSON array into string-valued maps, one map per
 * object, collected in a list. The list-returning overload delegates to the appending overload,
 * which calls putMapValueByFields for each element. isEmptyJSONArray returns a named array only
 * when it is present and non-empty.
 */
package com.bj.json;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * json工具类
 * 包含了JSONObject属性转换为ArrayList<Map>等方法
 */
public class JsonTools {
	
   /**
    * 获取一个list对象,里面包含类fields的值
    * @param json
    * @param fields
    * @return
    * @throws JSONException
    */
   public static List getListByJSONArray(JSONArray json,String[]  fields) throws JSONException{
		List list=new ArrayList();
		// Appends to the caller's list: a null or empty array leaves it unchanged, and existing
		// entries are never cleared.
		getListByJSONArray(json, fields,list);
		return list;
	}

   
	/**
	 * 获取一个list对象,里面包含类fields的值
	 * @param json
	 * @param fields
	 * @param list
	 * @throws JSONException
	 */
    public static void getListByJSONArray(JSONArray json,String[]  fields,List list) throws JSONException{

			if(json!=null&&json.length()>0){
				
//				遍历json数据  
				for (int i=0;i<json.length();i++) {
//					获取到一条数据 
					JSONObject reg_today_object=(JSONObject)json.get(i);
					Map map=new HashMap();
//					将fields中列出的json属性值放入map
					putMapValueByFields(reg_today_object, map, fields);	
					list.add(map);
				}
			}
		}


    /**
     * 判空,是否有属性值,json对象有属性值
     * @param jsonObject
     * @param string
     * @return
     */
	public static JSONArray isEmptyJSONArray(
			JSONObject jsonObject,String string) {
		
		if(jsonObject==null) return null;
		if(!jsonObject.has(string)) return null;
		
		try {
			JSONArray jsonArray=(JSONArray)jsonObject.get(string);
			if(jsonArray==null)  return null;
			if(jsonArray.length()<=0)  return null;
			return jsonArray;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	
	 /**
	  * 将json对象object中的属性值，赋给对象map的同名属性
	  * @param object
	  * @param map
	  * @param fields
	  * @throws JSONException
	  */
	public static void putMapValueByFields(JSONObject object, Map map,
			String[] fields) throws JSONException{
		for (int i = 0; i < fields.length; i++) {
			
			String key=fields[i];
			// A JSON null, or text that reads null after trimming, is skipped, so the key is left
			// out of the map. Example: {"a":1,"b":null} with fields a, b and c yields {a="1"}.
			if(object.has(key)&&object.get(key)!=null&&
					!"null".equals(String.valueOf(object.get(key)).trim())){
				map.put(key, String.valueOf(object.get(key)));
			}
		}
	}
}
