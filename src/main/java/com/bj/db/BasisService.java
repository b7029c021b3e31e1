/*
 * Maps rows of SQLite tables to and from objects of an entity type through EntityMapper, which
 * supplies table names, fills objects from cursor rows and builds ContentValues. One writable
 * database is opened in the constructor and shared by every query until close. The primary key is
 * read and written by reflection on a public field named id. save fills that field after
 * inserting, and update uses it to pick the row.
 */
package com.bj.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.rennolin.dsatmobile.utils.EntityMapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Generic table access for one entity class; each table name comes from EntityMapper.getTableName of
 * the class used.
 */
public class BasisService<T> {
    protected SQLiteOpenHelper sqlHelper;
    protected SQLiteDatabase database;
    /**
     * Only the three-argument constructor sets this. Overloads without a Class parameter read it,
     * so with the two-argument constructor callers use the overloads that take a Class.
     */
    protected Class<T> clazz;
    protected Context context;


    public BasisService(Context context, SQLiteOpenHelper sqlHelper) {
        this.context = context;
        this.sqlHelper = sqlHelper;
        database = sqlHelper.getWritableDatabase();
    }

    public BasisService(Context context, SQLiteOpenHelper sqlHelper, Class clazz) {
        this.context = context;
        this.sqlHelper = sqlHelper;
        database = sqlHelper.getWritableDatabase();
        this.clazz = clazz;
    }

    /**
     * 获取数据库中数据的主键ID
     */
    private Long getId(T t) {
        try {
            // getField finds only public fields, inherited ones included. A missing field is
            // printed and yields null.
            return (Long) t.getClass().getField("id").get(t);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 对象赋值ID主键
     */
    private void setId(T t, Object id) {

        try {
            // A missing or inaccessible field is only printed, so the object keeps its old id.
            t.getClass().getField("id").set(t, id);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭数据库
     */
    public void close() {
        if (database != null && database.isOpen())
            database.close();
    }

    /**
     * 删除表中所有数据
     */
    public void delete() {
        StringBuilder sb = new StringBuilder(" DELETE FROM ");
        sb.append(EntityMapper.getTableName(clazz));
        database.execSQL(sb.toString());
    }

    /**
     * 删除一条数据
     */
    public void delete(long id) {
        delete(id, clazz);
    }

    /**
     * 删除一条数据
     */
    public void delete(long id, Class clazz) {
        // The table comes from the class passed in, not the service's own class.
        StringBuilder sb = new StringBuilder(" DELETE FROM ");
        sb.append(EntityMapper.getTableName(clazz));
        sb.append(" WHERE ID = ");
        sb.append(id);
        database.execSQL(sb.toString());
    }

    /**
     * 查询所有数据
     */
    public List<T> findAll() {
        return findAll(clazz);
    }

    /**
     * 查询所有数据
     */
    public List<T> findAll(Class clazz) {
        List<T> list = new ArrayList();

        String tabname = EntityMapper.getTableName(clazz);
        Cursor cursor = database.rawQuery("SELECT * FROM " + tabname, null);
        // Each row gets a new object from the class's no-argument constructor. A row whose object
        // cannot be created is skipped, so the list can be shorter than the result set.
        while (cursor.moveToNext()) {

            T t = null;
            try {
                t = (T) clazz.newInstance();
                EntityMapper.fillFromCursor(t, cursor);
                list.add(t);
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
     * 通过SQL语句查询所有数据
     */
    public List<T> findAllBySql(String sql) {
        return findAllBySql(sql, clazz);
    }

    /**
     * 查询所有数据
     */
    public List<T> findAllBySql(String sql, Class clazz) {
        List<T> list = new ArrayList();

        EntityMapper.getTableName(clazz);
        // The SQL runs as given, with no bound arguments. The class only decides what object each
        // row becomes, so the selected columns must suit EntityMapper.fillFromCursor.
        Cursor cursor = database.rawQuery(sql, null);
        while (cursor.moveToNext()) {

            T t = null;
            try {
                t = (T) clazz.newInstance();
                EntityMapper.fillFromCursor(t, cursor);
                list.add(t);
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
     * 根据主键ID查询一条数据
     */
    public T findById(Long id) {
        return findById(id, clazz);
    }

    /**
     * 根据主键ID查询一条数据
     */
    public T findById(Long id, Class clazz) {
        String tabname = EntityMapper.getTableName(clazz);
        // A null id becomes "ID = null", which matches no row, so null is returned. Null also
        // comes back when no row is found or the object cannot be created. Only the first row is
        // read.
        Cursor cursor = database.rawQuery("SELECT * FROM " + tabname + " WHERE ID = " + id, null);
        T t = null;
        if (cursor.moveToNext()) {
            try {
                t = (T) clazz.newInstance();
                EntityMapper.fillFromCursor(t, cursor);
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        cursor.close();
        return t;
    }

    /**
     * 保存一条数据，并通过LAST_INSERT_ROWID()为对象赋值主键ID
     */
    public void save(T t) {
        ContentValues values = new ContentValues();
        EntityMapper.toContentValues(t, values);
        // Dropping ID leaves the key for the database to assign.
        values.remove("ID");
        database.insertOrThrow(EntityMapper.getTableName(t.getClass()), null, values);
        // LAST_INSERT_ROWID reports the last insert on this connection, so a new row 12 sets id to
        // 12. A failed insert throws before this, leaving id unchanged.
        Cursor cursor = database.rawQuery("SELECT LAST_INSERT_ROWID() ", null);
        if (cursor.moveToFirst())
            setId(t, cursor.getLong(0));
        cursor.close();
    }

    /**
     * 根据主键ID更新一条数据
     */
    public void update(T t) {
        ContentValues values = new ContentValues();
        EntityMapper.toContentValues(t, values);
        values.remove("ID");
        // ID was removed above so it is not rewritten. The object's id picks the row, so id 7
        // gives " ID = 7".
        database.update(EntityMapper.getTableName(t.getClass()), values, " ID = " + getId(t), null);
    }


}
