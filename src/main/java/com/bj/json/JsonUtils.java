/*
 * Converts between JSON arrays and objects of a class whose public fields carry the JsonField
 * annotation, and offers helpers that read JSON properties as text. Reading creates one instance
 * per JSON object and fills each annotated field from the key named by the annotation, converting
 * text to String, Date, Integer or Long. Writing reads each field through its getter and emits the
 * same keys. Both directions share a per-class cache of annotated fields kept by getJsonField. A
 * null date is written as all-zero text, and reading turns that text back into null.
 */
package com.bj.json;

import com.bj.utls.CodeUtils;
import com.bj.utls.DateHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
	private static String DATE_FORMAT_1="yyyy-MM-dd";
	private static String DATE_FORMAT_2="yyyy-MM-dd HH:mm:ss";
	/**
	 * The first pattern needs a four-digit year and a one- or two-digit month and day joined by
	 * dashes. The second adds a space and a 24-hour time with seconds. The backreference \1 makes
	 * the second separator equal the first.
	 */
	private static String DATE_MATCHER_1="^\\d{4}(\\-)\\d{1,2}\\1\\d{1,2}$";
	private static String DATE_MATCHER_2="^\\d{4}(\\-)\\d{1,2}\\1\\d{1,2}(\\s([0-1]\\d|[2][0-3])\\:[0-5]\\d\\:[0-5]\\d)$";
	
	/**
	 * 将JsonArray转化为list
	 * 日期的字符串，转换为Date格式
	 * 数字的字符串，转换为实际类型
	 * 其他类型的字符串不转换
	 * @param json
	 * @param clazz
	 * @return
	 */
	@SuppressWarnings( { "unchecked", "unused" })
	public static List getListByJSONArray(JSONArray json,Class clazz){
		List list=new ArrayList();
		if(json!=null&&json.length()>0){
			List<Field> clazz_fields=getJsonField(clazz);// 需要转换的字段
			for(int i=0;i<json.length();i++){
				try{
//					遍历转换json数据
					JSONObject reg_today_object=(JSONObject)json.get(i);
					// Requires a public no-argument constructor. If creation or the element cast
					// fails, the outer catch skips this element, so the result can be shorter than
					// the array.
					Object obj=clazz.newInstance(); 
//					转化json对象的属性值
					int j=0;
					Field field=null;
					for(j=0;j<clazz_fields.size();j++){
						try{
							field=clazz_fields.get(j);
							JsonField jsonField=field.getAnnotation(JsonField.class);
							// Only string JSON values are read: a missing key or a value of
							// another JSON type throws, and the catch below sets the field to
							// null.
							String obj_value=(String) reg_today_object.get(jsonField.name());
							Object value=obj_value;
//							转化为空的话，设置为null
							if(CodeUtils.isEmpty(obj_value)){
								field.set(obj, null);
								continue;
							}
							
							if(field.getType()==String.class){
//								String类型直接赋值
								field.set(obj, value);
								continue;
							}
							if(field.getType()==Date.class){
//								String转换为Date
								if(obj_value.trim().equals("0000-00-00 00:00:00")||obj_value.trim().equals("0000-00-00")){
									field.set(obj, null);
									continue;
								}
//								正则匹配日期
								Pattern p1=Pattern.compile(DATE_MATCHER_1);
								Matcher m1=p1.matcher(obj_value.trim());
								if(m1.find()){
									field.set(obj, DateHelper.parseDate(obj_value, DATE_FORMAT_1));
									continue;
								}
									
								Pattern p2=Pattern.compile(DATE_MATCHER_2);
								Matcher m2=p2.matcher(obj_value.trim());
								if(m2.find()){
									field.set(obj, DateHelper.parseDate(obj_value, DATE_FORMAT_2));
									continue;
								}
								
								field.set(obj, null);
								continue;
							}
							
							// Integer and Long are converted by invoking their static
							// valueOf(String), so the text 12 becomes 12. Non-numeric text throws,
							// and the field becomes null. Fields of any other type keep their
							// initial value.
							if(field.getType()==Integer.class||field.getType()==Long.class){
//								通过反射调用字段类型的valueOf方法实现类型的转换
								Method m=field.getType().getMethod("valueOf", String.class);
								value=m.invoke(field.getType(), obj_value);
								field.set(obj,value);
								continue;
							}
							
							continue;
						}catch(Exception e){
//							转换失败的字段设置为null（基本类型保留默认值），继续下一个字段
							if(!field.getType().isPrimitive())field.set(obj, null);
							e.printStackTrace();
						}
					}
					list.add(obj);
				}catch(Exception e){e.printStackTrace();}
			}
		}
		return list;
	}
	
	/**
	 * 用对象的json属性输出JSONArray
	 * @param list
	 * @return
	 */
	@SuppressWarnings("unused")
	public static JSONArray getJSONArrayByList(List list) {
		JSONArray result=new JSONArray();
		if(!CodeUtils.isNotEmpty(list)){
			return result;
		}
		for(int i=0;i<list.size();i++){
			Object obj=list.get(i);
			JSONObject json=new JSONObject();
			// Fields are looked up from each element's own class, so one list may mix classes.
			List<Field> clazz_fields=getJsonField(obj.getClass());
			for(int j=0;j<clazz_fields.size();j++){
				try{
					Field field=clazz_fields.get(j);
					JsonField jsonField=field.getAnnotation(JsonField.class);
					 
					// Values are read through a public no-argument getter named after the field.
					// If none exists, the lookup throws and the key is left out of this JSON
					// object.
					String method="get"+CodeUtils.getFunName(field.getName());
					Method m=obj.getClass().getMethod(method);
					Object field_value=m.invoke(obj);
					
					if(field.getType()==String.class){
						json.put(jsonField.name(),field_value==null?"":field_value);
						continue;
					}
					
					if(field.getType()==Date.class){
						// The all-zero timestamp written for a null date is what
						// getListByJSONArray(JSONArray, Class) reads back as null.
						json.put(jsonField.name(),field_value==null?"0000-00-00 00:00:00":DateHelper.formatDate((Date) field_value, DATE_FORMAT_2));
						continue;
					}
					
					if(field.getType()==Integer.class||field.getType()==Long.class){
						json.put(jsonField.name(),field_value==null?"":field_value);
						continue;
					}
					
				}catch(Exception e){e.printStackTrace();}
			}
			result.put(json);
		}
		
		return result;
	}
	
	 /**
	  * Shared by all calls and keyed by class. An entry is stored the first time a class is looked
	  * up and is never refreshed.
	  */
	 private static Map<Class,List<Field>> clazzField=new HashMap<Class,List<Field>>();
    /**
     * 获取类中JsonField注解字段
     * @param clazz
     * @return
     */
	public static List<Field> getJsonField(Class clazz){
		List<Field> clazz_fields=clazzField.get(clazz);
		if(clazz_fields==null){
			clazz_fields=getClassFieldByJsonField(clazz);
			if(clazz_fields!=null)clazzField.put(clazz, clazz_fields);
		}
		
		return clazz_fields;
	}
	
	/**
	 * 获取类中JsonField注解字段
	 * @param clazz
	 * @return
	 */
    public static List<Field> getClassFieldByJsonField(Class clazz) {
		List<Field>fieldlist=new ArrayList<Field>();
		// getFields returns only public fields, including inherited ones, so non-public annotated
		// fields are ignored.
		Field[] fields=clazz.getFields();
		for(int i=0;i<fields.length;i++){
			Field field=fields[i];
			try{
				JsonField jsonField=field.getAnnotation(JsonField.class);
				if(jsonField!=null)fieldlist.add(field);
			}catch(Exception e){e.printStackTrace();}
		}
		
		return fieldlist;
	}

    /**
     * 将 json的属性值,转化成list里面是Map的结构
     * @param json
     * @param fields
     * @return
     * @throws JSONException
     */
	@SuppressWarnings("unchecked")
	public static List getListByJSONArray(JSONArray json,String[]  fields) throws JSONException{
		List list=new ArrayList();
			if(json!=null&&json.length()>0){
				for (int i=0;i<json.length();i++) {
					JSONObject reg_today_object=(JSONObject)json.get(i);
					Map map=new HashMap();
					_get(reg_today_object, map, fields);	
					list.add(map);
				}
			}
		return list;
	}
	
	public static void _get(JSONObject json,Map map,String[]  fields) throws JSONException{
		for (int i=0;i<fields.length;i++){
			put(json, map, fields[i]);
		}
	}

	@SuppressWarnings("unchecked")
	public static void put(JSONObject object,Map map,String key) throws JSONException{
		if(object.has(key)){
			// Unlike JsonTools.putMapValueByFields, every present key is copied: a JSON null is
			// stored as the text null, and a nested value as its JSON text.
			map.put(key, object.get(key).toString());
		}
	}
	
	/**
	 *  判空,是否有属性值,json对象有属性值
	 *  
	 * @param jsonObject
	 * @param string
	 * @return
	 */
	public static JSONArray isEmptyJSONArray(
			JSONObject jsonObject,String string) {
		if(jsonObject==null) return null;
		if(!jsonObject.has(string)) return null;
		try {
			// The key must hold an array. Any other value fails this cast, which the JSONException
			// catch does not cover.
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
	 * 获取json对象里的属性对应的String值
	 *  
	 * @param jsonObject
	 * @param string
	 * @return
	 */
	public static String isEmptyString(
			JSONObject jsonObject,String string) {
		if(jsonObject==null) return null;
		if(!jsonObject.has(string)) return null;//如果不包含
		try {
			// Any present value is returned as text, and a JSON null comes back as the text null.
			return jsonObject.get(string).toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public static void main(String[] args) {
	
		
	}
	
}
