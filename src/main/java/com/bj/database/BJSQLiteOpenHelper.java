package com.bj.database;

import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.List;

/**
 * Adds object-mapping CRUD on top of SQLiteOpenHelper. Subclasses still supply onCreate and
 * onUpgrade. Each operation has one form that takes a database, so several calls can share one
 * open database, and one form that obtains a database itself.
 */
public abstract class BJSQLiteOpenHelper extends SQLiteOpenHelper {

    /**
     * Create a helper object to create, open, and/or manage a database. The database is not actually created or opened until one of {@link #getWritableDatabase} or
     * {@link #getReadableDatabase} is called.
     * <p>
     * Accepts input param: a concrete instance of {@link DatabaseErrorHandler} to be used to handle corruption when sqlite reports database corruption.
     * </p>
     *
     * @param context      to use to open or create the database
     * @param name         of the database file, or null for an in-memory database
     * @param factory      to use for creating cursor objects, or null for the default
     * @param version      number of the database (starting at 1); if the database is older, {@link #onUpgrade} will be used to upgrade the database; if the database is newer, {@link
     *                     #onDowngrade} will be used to downgrade the database
     * @param errorHandler the {@link DatabaseErrorHandler} to be used when sqlite reports database corruption, or null to use the default error handler.
     */
    public BJSQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, DatabaseErrorHandler errorHandler) {
        super(context, name, factory, version, errorHandler);
    }

    /**
     * Create a helper object to create, open, and/or manage a database. The database is not actually created or opened until one of {@link #getWritableDatabase} or
     * {@link #getReadableDatabase} is called.
     *
     * @param context to use to open or create the database
     * @param name    of the database file, or null for an in-memory database
     * @param factory to use for creating cursor objects, or null for the default
     * @param version number of the database (starting at 1); if the database is older, {@link #onUpgrade} will be used to upgrade the database; if the database is newer, {@link
     *                #onDowngrade} will be used to downgrade the database
     */
    public BJSQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     * <功能描述>删除一个对象
     */
    public long delete(SQLiteDatabase db, Class clazz, Object value) {
        // Matches on the class's primary key and returns the number of rows deleted.
        return DAOUtils.delete(db, clazz, value);
    }

    public long delete(Class clazz,Object value){
        // The first call to getWritableDatabase() or getReadableDatabase() may create or upgrade
        // the file, which runs onCreate or onUpgrade.
        return delete(getWritableDatabase(), clazz, value);
    }

    /**
     * <功能描述>删除所有对象<br>
     */
    public long deleteAll(SQLiteDatabase db, Class clazz) {
        // Has no WHERE clause, so it removes every row of the class's table.
        return DAOUtils.deleteAll(db, clazz);
    }

    public long deleteAll(Class clazz){
        return deleteAll(getWritableDatabase(), clazz);
    }

    /**
     * <功能描述>根据sql语句删除对象<br>
     */
    public long deleteSql(SQLiteDatabase db, String value) {
        // value is a complete SQL statement that runs as given. The result is
        // executeUpdateDelete's count of affected rows.
        return DAOUtils.deleteSql(db, value);
    }

    public long deleteSql(String value){
        return deleteSql(getWritableDatabase(), value);
    }

    /**
     * <功能描述>根据主键值获取对象<br>
     */
    public <T> T findById(SQLiteDatabase db, Class<T> clazz, Object value) {
        // Returns null when no row matches.
        return DAOUtils.findById(db, clazz, value);
    }

    public <T> T findById(Class<T> clazz, Object value){
        return findById(getReadableDatabase(), clazz, value);
    }

    /**
     * <功能描述>根据where条件获取一个对象<br>
     */
    public <T> T findByWhere(SQLiteDatabase db, Class<T> clazz, String where) {
        // where is appended after " WHERE " as given. If several rows match, the last one is
        // returned.
        return DAOUtils.findByWhere(db, clazz, where);
    }

    public <T> T findByWhere(Class<T> clazz, String value){
        return findByWhere(getReadableDatabase(), clazz, value);
    }

    /**
     * <功能描述>获取所有数量<br>
     */
    public long findCount(SQLiteDatabase db, Class clazz) {
        return DAOUtils.findCount(db, clazz);
    }

    public long findCount(Class clazz){
        return findCount(getWritableDatabase(), clazz);
    }

    /**
     * <功能描述>根据sql获取数量<br>
     */
    public long findCountBySql(SQLiteDatabase db, String value) {
        // The count is the first column of the first row, or 0 when the query returns no rows.
        return DAOUtils.findCountBySql(db, value);
    }

    public long findCountBySql(String value){
        return findCountBySql(getWritableDatabase(), value);
    }

    /**
     * <功能描述>获取所有对象<br>
     */
    public <T> List<T> findList(SQLiteDatabase db, Class<T> clazz) {
        return DAOUtils.findList(db, clazz);
    }

    public <T> List<T> findList(Class<T> clazz){
        return findList(getReadableDatabase(), clazz);
    }

    /**
     * <功能描述>根据where条件获取对象列表<br>
     */
    public <T> List<T> findListByWhere(SQLiteDatabase db, Class<T> clazz, String where) {
        // Returns an empty list when nothing matches.
        return DAOUtils.findListByWhere(db, clazz, where);
    }

    public <T> List<T> findListByWhere(Class<T> clazz, String value){
        return findListByWhere(getReadableDatabase(), clazz, value);
    }

    /**
     * <功能描述>保存一个对象<br>
     */
    public long save(SQLiteDatabase db, Object value) {
        // Returns the new rowid and also writes it into the object's primary-key field.
        return DAOUtils.save(db, value);
    }

    public  long save(Object value){
        return save(getWritableDatabase(), value);
    }

    /**
     * <功能描述>更新一个对象<br>
     */
    public long update(SQLiteDatabase db, Object value) {
        // Rows are matched by the object's current primary-key value. Returns the number of rows
        // changed.
        return DAOUtils.update(db, value);
    }

    public long update(Object value){
        return update(getWritableDatabase(), value);
    }
}
