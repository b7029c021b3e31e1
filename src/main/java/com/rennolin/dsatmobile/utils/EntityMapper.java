/*
 * Maps objects to and from SQLite rows by reflection over public fields annotated with DBField,
 * whose name gives the column and whose type picks the conversion. toContentValues turns an object
 * into ContentValues, and fillFromCursor copies the cursor's current row back into an object. Both
 * get their field list from getCachedFields, which builds the list once per class with
 * getAnnotatedFields and keeps it in a shared static map. Dates are stored as text in the shared
 * dateFormat pattern. A failure on one field is printed and skipped, so the other fields are still
 * mapped.
 */
package com.rennolin.dsatmobile.utils;

import android.content.ContentValues;
import android.database.Cursor;

import com.bj.db.DBField;
import com.bj.db.DBTable;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.math.NumberUtils;

public class EntityMapper {
    
	/**
	 * Both directions use this one pattern, so a date written by toContentValues parses back in
	 * fillFromCursor; changing the pattern makes rows already stored unreadable as dates.
	 */
	public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Filled lazily and never cleared, keyed by runtime class, so a subclass gets its own entry.
     */
    private static Map<Class, List<Field>> fieldCache = new HashMap<Class, List<Field>>();

	public static List<Field> getAnnotatedFields(Class clz)  {
		List<Field> fList = new ArrayList<Field>();

		// getFields returns only public fields, including inherited ones, so private annotated
		// fields are never mapped.
		Field[] fields = clz.getFields();

		for (int i = 0; i < fields.length; i++) {
			Field f = fields[i];

			try {
				Object dbField = f.getAnnotation(DBField.class);

				if (dbField != null) {
					fList.add(f);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return fList;
	}
    
    public static void toContentValues(Object po, ContentValues values)  {
    	// A field whose Java type matches no case for its DBField type, such as a String marked
    	// INTEGER, is left out of values entirely.
    	List<Field> fields = getCachedFields(po.getClass());
    	
    	for (int i=0;i<fields.size();i++){
    		try {
				Field f = fields.get(i);
				
				DBField dbField = f.getAnnotation(DBField.class);

				String fName = dbField.name();

				if (dbField.type() != DBField.Type.INTEGER) {

					if (dbField.type() != DBField.Type.VARCHAR){
						if (dbField.type() == DBField.Type.DATE){
							if (f.getType().equals(java.util.Date.class)){
								Date d = (Date)f.get(po);
								
								if (d != null){
									String dateAsString = dateFormat.format(d);
									
									values.put(fName,dateAsString);
								} else {
									values.put(fName,(String)null);
								}
							} 
						} else if (dbField.type() == DBField.Type.FLOAT){
							Object value = f.get(po);
							
							Float fVal = null;
							if (value != null) {
								// The value goes through its string form so any numeric type
								// converts; NumberUtils.toFloat gives 0.0 for text that is not a
								// number, so "abc" is stored as 0.0 while null stays null.
								fVal = NumberUtils.toFloat(String.valueOf(value));
							}

							values.put(fName, fVal);
						} else if (dbField.type() == DBField.Type.DOUBLE){
							Object value = f.get(po);
							
							Double fVal = null;
							
							if (value != null) {
								fVal = NumberUtils.toDouble(String.valueOf(value));
							}
							
							values.put(fName, fVal);
						} else if (dbField.type() == DBField.Type.TEXT){
							Object value = f.get(po);

							String strText = null;

							if (value != null) {
								strText = String.valueOf(value);
							}

							values.put(fName, strText);
						} else if (dbField.type() == DBField.Type.BLOB){
							Object value = f.get(po);

							byte[] vByte = null;

							if (value != null) {
								vByte = (byte[]) value;
							}

							values.put(fName, vByte);
						}
						continue;
					} else {
						Object value = f.get(po);
						
						// VARCHAR columns accept String, Integer and Date fields, with Date
						// written as formatted text as in the DATE case.
						if (f.getType().equals(String.class)){
							values.put(fName, (String)value);
						} else if (f.getType().equals(Integer.class)){
							Integer iVal = (Integer)value;
							values.put(fName, iVal);
						} else if (f.getType().equals(java.util.Date.class)){
							if (value != null){
								String dateAsString = dateFormat.format((java.util.Date)value);
								
								values.put(fName,dateAsString);
							}
							else {
								values.put(fName,(String)null);
							}
						}
					}
				} else {
					Object value = f.get(po);

					Integer iVal = null;
					
					// For INTEGER the field must be Integer or Long, and a null in either is put
					// as a null column value.
					if (f.getType().equals(Integer.class)){
						iVal = (Integer) value;
						values.put(fName, iVal);
					} else if (f.getType().equals(Long.class)){
						Long longVal = (Long)value;
						values.put(fName, longVal);
					}
				}				
			} catch (Exception e) {
				e.printStackTrace();
			}
    	}
    }
    
    public static void fillFromCursor(Object po, Cursor cursor){
    	// Only the row the cursor currently points at is read, so the caller must move it onto a
    	// row first.
    	if (po == null) return;
    	
    	if (cursor == null) return;
    	
    	List<Field> fields = getCachedFields(po.getClass());
    	
    	for (int i=0;i<fields.size();i++){
    		Field f = null;
    		
    		try {
    			f = fields.get(i);
				DBField dbField = f.getAnnotation(DBField.class);
	    		
	    		int idx = cursor.getColumnIndex (dbField.name());
	    		
	    		// A field with no matching column in the cursor keeps its current value, so a
	    		// partial projection leaves other fields untouched.
	    		if (idx < 0) continue;
	    		
	    		Object value = null;
	    		
	    		if (dbField.type() == DBField.Type.INTEGER) {
	    			// getLong reads 64 bits, so a Long field also gets values outside the int
	    			// range.
	    			value = new Long(cursor.getLong (idx));
	    			
	 				// Narrowing keeps the low 32 bits, so a stored 4294967297 becomes 1 in an
	 				// Integer field; fields of any other type are skipped.
	 				if (f.getType().equals (Integer.class)) {
	    				value = ((Long)value).intValue(); 
	    			} else if (!f.getType().equals (Long.class)) {
	    				continue;
    				}
	    		} else if (dbField.type() == DBField.Type.VARCHAR) {
					value = cursor.getString(idx);
		    		
		    		if (value == null){
						f.set(po, null);
                    } else {
			    		// A String field keeps the raw text, which the shared f.set at the end
			    		// assigns.
			    		if (f.getType().equals (String.class)){
		    			} else 
		    			if (f.getType().equals (Integer.class)){
                            try {
                                // Text that is not a number is ignored and the field keeps its old
                                // value; continue is needed because value still holds the string
                                // and would otherwise be assigned to an Integer field.
                                f.set(po, Integer.valueOf(String.valueOf(value)));
                            } catch (Exception e) {
                            }
		    				continue;
		    			} else 
		    			if (f.getType().equals (Date.class)){
		    				if (value == null){
                                f.set(po, null);
                            } else {
		    					String vNew = String.valueOf(value);
		    					value = dateFormat.parse (vNew.trim());
		    				}
		    			} else{
		    				continue;
		    			}
                    }
		    		
		    		if (value == null) continue;
				} else if (dbField.type() == DBField.Type.DATE) {
					value = cursor.getString(idx);
					
					if (value == null){
						f.set(po,null);
					} else {
						// A parse failure throws to the outer catch, which prints it and leaves
						// the field unchanged.
						value = dateFormat.parse ((String)value);
					}
				} else if (dbField.type() == DBField.Type.FLOAT) {
					value = cursor.getFloat(idx);
				} else if (dbField.type() == DBField.Type.DOUBLE) {
					value = cursor.getDouble(idx);
				} else if (dbField.type() == DBField.Type.TEXT) {
					value = cursor.getString(idx);
				} else if (dbField.type() == DBField.Type.BLOB) {
					value = cursor.getBlob(idx);
				} else {
					continue;
				}
	    		
	    		f.set(po, value);
			} catch (Exception e) {
				e.printStackTrace();
			}
    	}
    }
	
	public static List<Field> getCachedFields (Class clz){
		List<Field> fields = fieldCache.get(clz);
		
		// A class with no annotated fields caches an empty list, so the reflection scan runs only
		// once per class.
		if (fields == null){
			fields = getAnnotatedFields(clz);
	        
	        if (fields != null) {
	            fieldCache.put(clz, fields);
	        }
		}
		
		return fields;
	}

    /**
     * DBTable must be the first runtime annotation returned for the class; with none the index
     * throws, and with another one first the cast throws.
     */
    public static String getTableName(Class clz)  {
		Object[] as = clz.getAnnotations();

		Object objTable = as[0];

		DBTable dbTable = (DBTable) objTable;

		return dbTable.name();
	}

    
}
