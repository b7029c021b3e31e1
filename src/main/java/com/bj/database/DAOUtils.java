/*
 * Runs reflection-based create, read, update and delete calls against SQLite for classes annotated
 * as tables. Every method first fetches the cached TableProperty for the class, which supplies the
 * table name, the primary key field, the column lists and prebuilt select, insert and update
 * statements. The method then appends a WHERE clause where needed and binds or passes its
 * arguments. DatabaseUtils then copies columns into new instances, or copies object fields into
 * statement parameters. Each statement and cursor is closed before the method returns, and any
 * where clause or raw SQL passed in is appended exactly as given.
 */
package com.bj.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public class DAOUtils {
    /**
     * <功能描述>根据主键删除对象<br>
     */
    public static long delete(SQLiteDatabase db, Class clazz, Object id) {
        // Only the primary key column is matched, and the id is bound as parameter 1. The return
        // value is the number of rows deleted, which is 0 when no row matches.
        TableProperty tp = TablePropertyUtils.getTableProperty(clazz);
        // 拼接delete sql
        StringBuffer deleteSql = new StringBuffer("DELETE FROM ")
                .append(tp.tableName).append(" WHERE ")
                .append(tp.primaryKey.getName()).append(" = ?");
        SQLiteStatement stmt = db.compileStatement(deleteSql.toString());
        bindValue(stmt, 1, id);
        long result = stmt.executeUpdateDelete();
        stmt.close();
        return result;
    }

    /**
     * Chooses the binding by runtime type. Integral boxes go through bindLong, Double and Float go
     * through bindDouble, null goes through bindNull, and anything else is bound as its toString
     * text. For example, Integer 5 binds as 5L.
     */
    private static void bindValue(SQLiteStatement stmt, int index, Object value) {
        if (value == null) {
            stmt.bindNull(index);
        } else if (value instanceof Long || value instanceof Integer
                || value instanceof Short || value instanceof Byte) {
            stmt.bindLong(index, ((Number) value).longValue());
        } else if (value instanceof Double || value instanceof Float) {
            stmt.bindDouble(index, ((Number) value).doubleValue());
        } else {
            stmt.bindString(index, value.toString());
        }
    }

    /**
     * <功能描述>删除所有对象<br>
     */
    public static long deleteAll(SQLiteDatabase db, Class clazz) {

        TableProperty tp = TablePropertyUtils.getTableProperty(clazz);
        // 拼接delete sql
        StringBuffer deleteSql = new StringBuffer("DELETE FROM ")
                .append(tp.tableName);
        // With no WHERE clause every row is removed, and the count of removed rows is returned.
        return deleteSql(db, deleteSql.toString());
    }

    /**
     * <功能描述>根据sql删除对象<br>
     */
    public static long deleteSql(SQLiteDatabase db, String sql) {
        SQLiteStatement stmt = db.compileStatement(sql);
        long result = stmt.executeUpdateDelete();
        stmt.close();
        return result;
    }

    /**
     * <功能描述>根据主键查找一个对象<br>
     */
    public static <T> T findById(SQLiteDatabase db, Class<T> clazz, Object id) {
        TableProperty tp = TablePropertyUtils.getTableProperty(clazz);

        StringBuffer selectByIdSql = new StringBuffer(tp.selectSql)
                .append(" WHERE ").append(tp.primaryKey.getName()).append(" = ?");

        // The id is always bound as text through String.valueOf, whereas delete binds it by type.
        return findBySql(db, clazz, tp, selectByIdSql.toString(),
                new String[]{String.valueOf(id)});
    }

    /**
     * <功能描述>根据sql查找对象<br>
     */
    private static <T> T findBySql(SQLiteDatabase db, Class<T> clazz,
                                   TableProperty tp, String sql) {
        return findBySql(db, clazz, tp, sql, null);
    }

    private static <T> T findBySql(SQLiteDatabase db, Class<T> clazz,
                                   TableProperty tp, String sql, String[] args) {
        // Each row overwrites t, so when several rows match the last one is returned, and null
        // means no row matched. If instantiation fails for a row, t keeps the object from the
        // previous row.
        T t = null;
        Cursor cur = db.rawQuery(sql, args);
        List<FieldProperty> fps = tp.fields;
        while (cur.moveToNext()) {
            try {
                // The class needs an accessible no-argument constructor.
                t = clazz.newInstance();
                DatabaseUtils.setObjectPropertyByCursor(t, cur, fps);
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        cur.close();
        return t;
    }

    /**
     * <功能描述>根据where加载满足条件对象，因为返回一个对象，所以如果查出多个对象就取最后一个 <br>
     *
     * @param where 条件语句,如:
     *              <p/>
     *              String where= " id=1"
     */
    public static <T> T findByWhere(SQLiteDatabase db, Class<T> clazz,
                                    String where) {
        TableProperty tp = TablePropertyUtils.getTableProperty(clazz);

        StringBuffer selectByWhereSql = new StringBuffer(tp.selectSql)
                .append(" WHERE ").append(where);

        return findBySql(db, clazz, tp, selectByWhereSql.toString());
    }

    /**
     * <功能描述>查找所有数量<br>
     */
    public static long findCount(SQLiteDatabase db, Class clazz) {
        TableProperty tp = TablePropertyUtils.getTableProperty(clazz);
        StringBuffer countSql = new StringBuffer("SELECT count(1) FROM ")
                .append(tp.tableName);
        return findCountBySql(db, countSql.toString());
    }

    /**
     * <功能描述>根据sql查找数量<br>
     */
    public static long findCountBySql(SQLiteDatabase db, String sql) {
        // Stays 0 when the query yields no row. Only the first column of the first row is read.
        long result = 0l;
        Cursor cur = db.rawQuery(sql, null);
        if (cur.moveToNext()) {
            result = cur.getLong(0);
        }
        cur.close();
        return result;
    }

    /**
     * <功能描述>加载所有对象<br>
     */
    public static <T> List<T> findList(SQLiteDatabase db, Class<T> clazz) {
        TableProperty tp = TablePropertyUtils.getTableProperty(clazz);
        return findListBySql(db, clazz, tp, tp.selectSql);
    }

    /**
     * <功能描述>根据sql加载对象列表<br>
     */
    private static <T> List<T> findListBySql(SQLiteDatabase db,
                                             Class<T> clazz, TableProperty tp, String sql) {
        Cursor cur = db.rawQuery(sql, null);
        List<FieldProperty> fps = tp.fields;
        // A row whose instance cannot be created is skipped with a printed trace, so the list can
        // be shorter than the row count. An empty result gives an empty list, not null.
        List<T> list = new ArrayList<T>();
        while (cur.moveToNext()) {
            try {
                T result = clazz.newInstance();
                DatabaseUtils.setObjectPropertyByCursor(result, cur, fps);
                list.add(result);
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        cur.close();
        return list;
    }

    /**
     * <功能描述>按条件加载对象列表<br>
     *
     * @param clazz 字节码
     * @param where 条件语句
     */
    public static <T> List<T> findListByWhere(SQLiteDatabase db,
                                              Class<T> clazz, String where) {
        TableProperty tp = TablePropertyUtils.getTableProperty(clazz);

        StringBuffer listByWhereSql = new StringBuffer(tp.selectSql)
                .append(" WHERE ").append(where);

        return findListBySql(db, clazz, tp, listByWhereSql.toString());
    }

    /**
     * <功能描述>保存一个对象,自增长主键将会重新赋值<br>
     */
    public static long save(SQLiteDatabase db, Object obj) {
        Class c = obj.getClass();
        TableProperty tp = TablePropertyUtils.getTableProperty(c);
        long result = 0;

        SQLiteStatement insertStmt = db.compileStatement(tp.insertSql);
        DatabaseUtils.setSQLiteStatementValuesByObject(obj, insertStmt,
                tp.savefields);
        try {
            // executeInsert returns the new rowid, or -1 on failure. The finally block closes the
            // statement even if the insert throws.
            result = insertStmt.executeInsert();
        } finally {
            insertStmt.close();
        }
        // 查询最新插入id
        Cursor cur = db.rawQuery("SELECT LAST_INSERT_ROWID() ", null);
        // The rowid just inserted on this connection is read back and written into the primary key
        // field, replacing whatever value that field held.
        if (cur.moveToFirst()) {
            Long newId = cur.getLong(0);
            DatabaseUtils.setId(obj, tp, newId);
        }
        cur.close();
        return result;
    }

    /**
     * <功能描述>更新一个对象<br>
     */
    public static long update(SQLiteDatabase db, Object obj) {
        Class c = obj.getClass();
        TableProperty tp = TablePropertyUtils.getTableProperty(c);

        StringBuffer updateSql = new StringBuffer(tp.updateSql)
                .append(" WHERE ").append(tp.primaryKey.getName())
                .append(" = ?");
        SQLiteStatement updateStmt = db.compileStatement(updateSql.toString());
        DatabaseUtils.setSQLiteStatementValuesByObject(obj, updateStmt,
                tp.savefields);
        // The primary key is left out of savefields, so the SET placeholders come first and the
        // key value binds last. With fields id (the key), name and age, the statement ends SET
        // name = ? ,age = ? WHERE id = ?, and the id binds at 2 + 1 = 3.
        bindValue(updateStmt, tp.savefields.size() + 1, DatabaseUtils.getId(obj, tp));
        long result = updateStmt.executeUpdateDelete();
        updateStmt.close();
        return result;
    }
}
