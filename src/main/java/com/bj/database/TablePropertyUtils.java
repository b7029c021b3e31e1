/*
 * Builds, once per class, the table metadata that DAOUtils relies on. This covers the table name
 * from the DatabaseTable annotation, the public fields marked with DatabaseField, the primary key,
 * and the select, insert and update SQL. Results are cached in a static map, so later calls return
 * the same object and the column order stays fixed.
 */
package com.bj.database;

import android.util.Log;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class TablePropertyUtils {
    private static final String TAG = TablePropertyUtils.class.getSimpleName();
    private static Map<Class, TableProperty> tablePropertys = new HashMap<Class, TableProperty>();

    private static String getTableName(Class clazz) {
        Annotation[] ans = clazz.getAnnotations();
        // Expects DatabaseTable to be the first annotation returned for the class. Any other first
        // annotation makes this cast throw ClassCastException, and a class with no annotations
        // throws ArrayIndexOutOfBoundsException.
        DatabaseTable dt = (DatabaseTable) ans[0];
        return dt.name();
    }

    /**
     * 根据类的注解生成并缓存表信息及insert/update/select语句
     */
    public static TableProperty getTableProperty(Class clazz) {
        TableProperty tableProperty = tablePropertys.get(clazz);
        if (tableProperty == null) {
            tableProperty = new TableProperty();
            tableProperty.tableName = getTableName(clazz);

            // getFields returns public fields only, including inherited ones, so non-public fields
            // are never mapped.
            Field[] fields = clazz.getFields();
            StringBuffer cols = new StringBuffer();
            StringBuffer insetFields = new StringBuffer();
            StringBuffer insertValues = new StringBuffer();
            StringBuffer updateFlags = new StringBuffer();
            for (int i = 0; i < fields.length; i++) {
                Field f = fields[i];
                try {
                    DatabaseField df = f.getAnnotation(DatabaseField.class);
                    if (df == null)
                        continue;
                    FieldProperty fp = new FieldProperty();
                    fp.name = f.getName();
                    fp.field = f;
                    fp.fieldType = df.fieldType();
                    tableProperty.fields.add(fp);
                    tableProperty.fieldMap.put(fp.name, fp);
                    cols.append(cols.length() == 0 ? fp.name : ","
                            + fp.name);

                    // The key goes into fields and into the select list, but not into savefields
                    // or the insert and update statements. So inserts omit it and update matches
                    // on it, and if several fields are flagged, the last one wins.
                    if (df.primaryKey()) {// set primary key
                        tableProperty.primaryKey = f;
                        continue;
                    }

                    tableProperty.savefields.add(fp);

                    insertValues.append(insertValues.length() == 0 ? fp.name
                            : "," + fp.name);
                    insetFields.append(insetFields.length() == 0 ? "?"
                            : ",?");

                    updateFlags.append(updateFlags.length() == 0 ? fp.name
                            + " = ? " : "," + fp.name + " = ? ");
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            // For public fields id (the key) and name on table t, this yields " SELECT id,name
            // FROM t", " INSERT INTO t (name) VALUES (?) " and " UPDATE t SET name = ? ".
            tableProperty.insertSql = " INSERT INTO " + tableProperty.tableName
                    + " (" + insertValues.toString() + ")" + " VALUES ("
                    + insetFields.toString() + ") ";
            tableProperty.updateSql = " UPDATE " + tableProperty.tableName
                    + " SET " + updateFlags.toString();
            tableProperty.selectSql = " SELECT " + cols.toString() + " FROM "
                    + tableProperty.tableName;
            Log.d(TAG, tableProperty.insertSql);
            Log.d(TAG, tableProperty.updateSql);
            Log.d(TAG, tableProperty.selectSql);
            tablePropertys.put(clazz, tableProperty);
        }
        return tableProperty;
    }
}
