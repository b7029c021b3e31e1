/*
 * Copies values between annotated objects and SQLite by reflection, choosing the conversion from
 * each FieldProperty's fieldType code. The same list order drives both directions: cursor column i
 * fills field i, and field i binds statement parameter i + 1. Callers must therefore pass a list
 * whose order matches the columns of the SQL they run. Reflection failures are printed and then
 * either skipped or turned into SQL NULL, and codes other than the four known ones are ignored.
 */
package com.bj.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.Date;
import java.util.List;

// fieldType: 1 = int, 2 = long, 11 = String, 21 = Date
public class DatabaseUtils {

    public static Object getId(Object obj, TableProperty tp) {
        Object objectId = null;
        try {
            // Any exception while reading the key is printed, and null is returned.
            objectId = tp.primaryKey.get(obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return objectId;
    }

    /**
     * Fills the ContentValues keyed by field name, with a Date stored as its epoch milliseconds. A
     * null String or Date, or a failure reading either of them, becomes putNull. A failure reading
     * an int or long just leaves that key out.
     */
    public static void setContentValuesByObject(Object obj, ContentValues cv,
                                                List<FieldProperty> fps) {
        for (int i = 0; i < fps.size(); i++) {
            FieldProperty prop = fps.get(i);
            switch (prop.fieldType) {
                case 1:
                    try {
                        cv.put(prop.name, prop.field.getInt(obj));
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    try {
                        cv.put(prop.name, prop.field.getLong(obj));
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                    break;
                case 11:
                    Object value = null;
                    try {
                        value = prop.field.get(obj);
                        if (value == null) {
                            cv.putNull(prop.name);
                            break;
                        }
                        cv.put(prop.name, (String) value);
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                        cv.putNull(prop.name);
                    }
                    break;
                case 21:
                    Object dateValue = null;
                    try {
                        dateValue = prop.field.get(obj);
                        if (dateValue == null) {
                            cv.putNull(prop.name);
                            break;
                        }
                        cv.put(prop.name, ((Date) dateValue).getTime());
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                        cv.putNull(prop.name);
                    }
            }
        }
    }

    public static void setId(Object obj, TableProperty tp, long id) {
        try {
            // The long is boxed and passed to Field.set, so the key field must be a long or a
            // Long. Any other type throws IllegalArgumentException, which is not caught here.
            tp.primaryKey.set(obj, id);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads columns by position, not by name, so fps must follow the SELECT column order.
     * TablePropertyUtils builds selectSql from this same fields list. Access failures propagate to
     * the caller.
     */
    public static void setObjectPropertyByCursor(Object obj, Cursor cur,
                                                 List<FieldProperty> fps) throws IllegalAccessException {
        for (int i = 0; i < fps.size(); i++) {
            FieldProperty prop = fps.get(i);
            switch (prop.fieldType) {
                case 1:
                    prop.field.setInt(obj, cur.getInt(i));
                    break;
                case 2:
                    prop.field.setLong(obj, cur.getLong(i));
                    break;
                case 11:
                    prop.field.set(obj, cur.getString(i));
                    break;
                case 21:
                    // Dates are stored as milliseconds. A NULL column must be checked first
                    // because reading it as a long cannot express NULL.
                    if (cur.isNull(i)) {
                        prop.field.set(obj, null);
                    } else {
                        prop.field.set(obj, new Date(cur.getLong(i)));
                    }
                    break;
            }
        }
    }

    /**
     * SQLite parameters are 1-based, hence i + 1. For savefields name and age, name binds at 1 and
     * age at 2, which matches the placeholder order of the insert and update statements.
     */
    public static void setSQLiteStatementValuesByObject(Object obj,
                                                        SQLiteStatement stmt, List<FieldProperty> fps) {
        for (int i = 0; i < fps.size(); i++) {
            FieldProperty prop = fps.get(i);
            switch (prop.fieldType) {
                case 1:
                    try {
                        stmt.bindLong(i + 1, prop.field.getInt(obj));
                    } catch (IllegalAccessException e) {
                        stmt.bindNull(i + 1);
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    try {
                        stmt.bindLong(i + 1, prop.field.getLong(obj));
                    } catch (IllegalAccessException e) {
                        stmt.bindNull(i + 1);
                        e.printStackTrace();
                    }
                    break;
                case 11:
                    try {
                        Object value = prop.field.get(obj);
                        // A null String binds NULL, and the break leaves the switch before the
                        // cast is reached.
                        if (value == null) {
                            stmt.bindNull(i + 1);
                            break;
                        }
                        stmt.bindString(i + 1, (String) value);
                    } catch (IllegalAccessException e) {
                        stmt.bindNull(i + 1);
                        e.printStackTrace();
                    }
                    break;
                case 21:
                    try {
                        Object value = prop.field.get(obj);
                        if (value == null) {
                            stmt.bindNull(i + 1);
                            break;
                        }
                        // Dates bind as epoch milliseconds, the same form that the cursor reader
                        // turns back into a Date.
                        stmt.bindLong(i + 1, ((Date) value).getTime());
                    } catch (IllegalAccessException e) {
                        stmt.bindNull(i + 1);
                        e.printStackTrace();
                    }
            }
        }
    }
}
