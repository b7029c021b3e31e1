/*
 * Generic table access built on reflection. EntityMapper supplies table names and copies values
 * between cursors, objects and ContentValues. Ids are read and written through a public field
 * named id of type Long. Entity classes need a public no-argument constructor for newInstance.
 * insert and update drop the ID column; insert then reads LAST_INSERT_ROWID() and writes it back
 * into the object.
 */
package com.rennolin.dsatmobile;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.rennolin.dsatmobile.utils.EntityMapper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 实体的通用数据库操作
 *
 */
public class EntityDao {


    /**
     * getField finds only public fields, so a missing field yields null. A non-Long id throws
     * ClassCastException, which is not caught here.
     */
    public static Long getId(Object object) {
        Long id = null;
        try {
            Field field = object.getClass().getField("id");
            id = (Long)field.get(object);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        return id;
    }

    /**
     * 根据id查找Object
     */
    public static Object findById(Long id, Class clazz,SQLiteDatabase db) {
        // The id is concatenated into the SQL. A null id produces "ID = null", which matches no
        // row, so the result is null.
        String sql = "SELECT * FROM " + EntityMapper.getTableName(clazz) + " WHERE ID = "+id;
        Object object = null;

        Cursor cursor = db.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            try {
                // If instantiation fails, object stays null and the loop still ends after this
                // first row.
                object = clazz.newInstance();
                EntityMapper.fillFromCursor(object, cursor);
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }

            //只获取第一个
            break;
        }

        cursor.close();

        return object;
    }

    /**
     * 返回当前类所有数据
     */
    public static List findAll(Class clazz, SQLiteDatabase db) {
        List list = new ArrayList();

        String sql = "SELECT * FROM " + EntityMapper.getTableName(clazz);
        Cursor cursor = db.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            try {
                Object object = clazz.newInstance();
                EntityMapper.fillFromCursor(object, cursor);
                list.add(object);
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        cursor.close();

        return list;
    }

    /**
     * 根据条件筛选数据
     */
    public static List queryList(String sql, Class clazz, SQLiteDatabase db) {
        List list = new ArrayList();
        EntityMapper.getTableName(clazz);
        Cursor cursor = db.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            try {
                Object object = clazz.newInstance();
                EntityMapper.fillFromCursor(object, cursor);
                list.add(object);
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        cursor.close();

        return list;
    }

    public static void insert(Object object, SQLiteDatabase db) {

        ContentValues valeus = new ContentValues();

        EntityMapper.toContentValues(object, valeus);
        valeus.remove("ID");

        // insertOrThrow throws on failure, so in that case the rowid query below never runs.
        db.insertOrThrow(EntityMapper.getTableName(object.getClass()), null, valeus);


        // Runs on the same connection, so it returns the rowid of the insert just made.
        Cursor cursor = db.rawQuery("SELECT LAST_INSERT_ROWID() ", null);
        if (cursor.moveToFirst())
            setId(object, cursor.getLong(0));
        cursor.close();
    }

    public static void setId(Object object, Object value) {
        try {
            Field field = object.getClass().getField("id");
            field.set(object, value);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
    }

    public static void update(Object object, SQLiteDatabase db) {
        ContentValues values = new ContentValues();

        EntityMapper.toContentValues(object, values);
        values.remove("ID");

        // The WHERE clause uses getId. A null id gives "ID = null", which updates no rows.
        db.update(EntityMapper.getTableName(object.getClass()), values,
                " ID = " + EntityDao.getId(object), null);
    }
}
