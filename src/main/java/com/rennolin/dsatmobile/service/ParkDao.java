/*
 * Keeps a local SQLite table of car parks, T_PARK, in step with park lists fetched from elsewhere,
 * and answers ranking, filtering and counting queries over it. Most methods open a database from
 * the shared helper, run raw SQL directly or through EntityDao, print any exception, and close the
 * database in a finally block, so on failure they return null, 0 or an empty list rather than
 * throwing. Parks are retired by setting park_status to 0 instead of being deleted. The user_order
 * column holds a manual ranking that swapUserOrder shifts, and mark lifts marked parks to the top.
 * groupByArea takes zone and subdistrict data from a static cache that all instances share.
 */
package com.rennolin.dsatmobile.service;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bj.utls.CodeUtils;
import com.bj.utls.DateHelper;
import com.rennolin.dsatmobile.DsatDataLoader;
import com.rennolin.dsatmobile.EntityDao;
import com.rennolin.dsatmobile.enter.Park;
import com.rennolin.dsatmobile.gps.LatLngEnter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 停车场缓存
 */
public class ParkDao {
	
	DbOpenHelper dbHelper = null;
	
	/**
	 * Shared across instances; it is filled from DsatDataLoader only while it is null, so later
	 * calls reuse the first fetch.
	 */
	private static List<Park> parkCache;
	
	public ParkDao(Context context) {
		dbHelper = new DbOpenHelper(context);
	}
	
	/**
	 * Copies zone and subdistrict fields onto the given parks, changing them in place, then groups
	 * them by Chinese zone and subdistrict. Parks with the same pair end up next to each other:
	 * input A(X,1), B(Y,2), C(X,1) comes out with A and C together. Order inside a group follows
	 * the input. The order of groups follows HashMap iteration, not any sort.
	 */
	private List<Park> groupByArea(List<Park> parks) {
		
		if (parkCache == null) {
			parkCache = DsatDataLoader.fetchParkDetails();
		}
		
		for (Park p : parks) {
			for (Park pp : parkCache) {
				// Ids are compared as strings, so two null ids both become "null" and match. A
				// park with no match keeps its own zone fields, and null zones group together
				// because HashMap accepts null keys.
				if (String.valueOf(p.getParkId()).equals(String.valueOf(pp.getParkId()))) {
					p.setZone_C(pp.getZone_C());
					p.setZone_E(pp.getZone_E());
					p.setZone_P(pp.getZone_P());
					p.setSubdistrict_C(pp.getSubdistrict_C());
					p.setSubdistrict_E(pp.getSubdistrict_E());
					p.setSubdistrict_P(pp.getSubdistrict_P());
					break;
				}
			}
		}
		
		Map<String,Map<String,List<Park>>> map = new HashMap<String,Map<String,List<Park>>>();
	
		for (Park p : parks) {
			String zone = p.getZone_C();
			String subdist = p.getSubdistrict_C();
			if (map.containsKey(zone)) {
				Map<String,List<Park>> submap = map.get(zone);
				if (submap.containsKey(subdist)) {
					submap.get(subdist).add(p);
				} else {
					submap.put(subdist, new ArrayList<Park>(Arrays.asList(p)));
				}
			} else {
				Map<String,List<Park>> submap = new HashMap<String,List<Park>>();
				submap.put(subdist, new ArrayList<Park>(Arrays.asList(p)));
				map.put(zone, submap);
			}
		}
		
		List<Park> list = new ArrayList<Park>();
		for (Map.Entry<String,Map<String,List<Park>>> entry : map.entrySet()) {
			Map<String,List<Park>> submap = entry.getValue();
			for (Map.Entry<String,List<Park>> subentry : submap.entrySet()) {
				list.addAll(subentry.getValue());
			}
		}
		
		return list;
	}
	
	/**
	 * 通过ID查找
	 * @param id
	 * @return
	 */
	public Park findPark(Long id) {
		Park park = null;
		SQLiteDatabase database = dbHelper.getReadableDatabase();
		try {
			park = (Park)EntityDao.findById(id, Park.class, database);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			database.close();
		}
		return park;
	}
	
	/**
	 * 获取置顶车场
	 * @param amount 获取数量
	 * @return
	 */
	public List<Park> getTopParks(int amount) {
		List<Park> parks = null;
		SQLiteDatabase database = dbHelper.getReadableDatabase();
		try {
			// amount goes straight into LIMIT; in SQLite a negative limit means no upper bound.
			String sql = "SELECT * FROM T_PARK WHERE park_status = 1 ORDER BY user_order limit " + amount;
			parks = EntityDao.queryList(sql, Park.class, database);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			database.close();
		}
		return parks;
	}
	
	/**
	 * 关闭缓存
	 */
	public void close() {
		dbHelper.close();
	}
	
	/**
	 * 将第 l1 位的车场移动到第 l2 位，其间车场的顺位依次调整
	 * @param l1 原顺位
	 * @param l2 目标顺位
	 */
	public void swapUserOrder(int l1, int l2) {
		SQLiteDatabase database = dbHelper.getWritableDatabase();
		try {
			database.beginTransaction();
			
			// LIMIT offset,1 picks the park at zero-based position l1 among active parks in
			// user_order. query2 does the same for l2, and only its user_order is used.
			String query = "select id , user_order from t_park where park_status = 1 order by user_order limit "+ l1 +",1";
			String query2 = "select id , user_order from T_PARK WHERE park_status = 1 order by user_order limit "+ l2+",1";
			
			Cursor cursor = database.rawQuery(query, null);
			Cursor cursor2 = database.rawQuery(query2, null);
			
			long id = 0L;
			int u1 = 0;
			int u2 = 0;
			
			try {
				// If a position is out of range, the cursor is empty and getLong throws. The catch
				// below then ends the transaction without marking it successful, so nothing
				// changes.
				cursor.moveToFirst();
				id = cursor.getLong(0);
				u1 = cursor.getInt(1);
				cursor2.moveToFirst();
				cursor2.getLong(0);
				u2 = cursor2.getInt(1);
			} finally {
				cursor.close();
				cursor2.close();
			}
			
			String sql = "";
			
			// Example with orders 1..5, l1=1 (u1=2) and l2=3 (u2=4): orders 3 and 4 become 2 and
			// 3, then the moved park takes 4. The shift does not filter on park_status, so retired
			// rows in that range move as well.
			if (l1 < l2) {
				//此时UserOrder1,2大小关系为 1 < 2
				//先把UO1(不含)与UO2(含)之间的UO全部-1
				//再将 UO = UO1的park的UO改为UO2即可
				sql = " UPDATE T_PARK SET user_order = user_order - 1 WHERE user_order > " + u1 + " AND user_order <= " + u2;
				database.execSQL(sql);
				sql = "UPDATE T_PARK SET user_order = " +  u2  + " WHERE ID = " + id;
				database.execSQL(sql);
			} else {
				//此时UserOrder1,2大小关系为 1 >= 2
				//先把UO2(含)与UO1(不含)之间的UO全部+1
				//再将 UO = UO1的park的UO改为UO2即可
				sql = " UPDATE T_PARK SET user_order = user_order + 1 WHERE user_order < " + u1 + " AND user_order >= " + u2;
				database.execSQL(sql);
				sql = "UPDATE T_PARK SET user_order = " +  u2  + " WHERE ID = " + id;
				database.execSQL(sql);
			}
			
			// Both updates commit together, so user_order is never left half shifted.
			database.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			database.endTransaction();
			database.close();
		}
	}

	/**
	 * 修改车场中标记状态记录
	 * @param parkId 车场ID
	 * @param mark 1:已标记;0:未标记
	 */
	public void updateMark(Long parkId, int mark) {
		SQLiteDatabase database = dbHelper.getWritableDatabase();
		// A null parkId renders as "ID = null", which matches no row.
		String sql = "UPDATE T_PARK SET mark = " + mark + " WHERE ID = " + parkId;
		database.execSQL(sql);
		database.close();
	}
	
	/**
	 * 保存车场，每次接口获取车场时执行，不删除与数据库其他车场，仅更新park_status内容，不在车场列表内的park_status为0。
	 * @param parks
	 */
	public void saveParks(List<Park> parks) {
		
		// An empty or null fetch returns before any write, so no park is retired in that case.
		if (CodeUtils.isEmpty(parks)) return;
		
		SQLiteDatabase database = dbHelper.getWritableDatabase();
		try {
			database.beginTransaction();
			
			// Existing rows are indexed by park id so that locally kept fields survive the
			// overwrite below.
			List<Park> params = EntityDao.findAll(Park.class, database);
			Map<Object, Park> map = new HashMap<Object, Park>();
			if (CodeUtils.isNotEmpty(params)) {
				for (int i = 0; i < params.size(); i++) {
					Park park = params.get(i);
					map.put(park.getParkId(), park);
				}
			}

			// The "0" seed keeps the IN list below from ever being empty.
			String parkIds = "0";// 解释：将不在获取结果的车场全部过滤
			for (int i = 0; i < parks.size(); i++) {
				
				Park param = parks.get(i);
				System.out.println("Carpark_height:"+ param.getCarpark_height());
				// A known park keeps its local row id, manual order, mark, bay counts, names and
				// maintenance flag, and takes every other field from the fetched data.
				if (map.containsKey(param.getParkId())) {
					Park p =  map.get(param.getParkId());
					param.setId(p.getId());
					param.setUser_order(p.getUser_order());
					param.setMark(p.getMark());
					param.setCatNumber(p.getCatNumber());//车闸可用数量
					param.setMotoNumber(p.getMotoNumber());//摩闸可用数量
					param.setNameCn(p.getNameCn());
					param.setNamePrt(p.getNamePrt());
					param.setNameEn(p.getNameEn());
					param.setPark_status(1);
					param.setMaintenance(p.getMaintenance());
				} else {
					// Insert runs first so the new row has an id, and user_order is then seeded
					// with that id. The update below writes the order and status back to the row.
					EntityDao.insert(param, database);//新增
					param.setUser_order(param.getId().intValue());
					param.setPark_status(1);
				}
				EntityDao.update(param, database);//将车场车闸数据覆盖
				
				// Only parks that ended up with a non-zero row id stay active in the status reset
				// that follows.
				if (param != null && param.getId() != null
						&& param.getId() != 0) {
					parkIds += "," + param.getParkId();
				}
			}
			
			//将不在列表内的park_status改为0
			database.execSQL(" update t_park set park_status = 0 where park_id not in ("+parkIds+")");
			
			database.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			database.endTransaction();
		}
	}
	
	/**
	 * 用于更新车场具体信息
	 * @param parks 车场列表
	 * @param latLng 当前位置，为null时距离置为-1
	 */
	public void updateParkDistances(List<Park> parks, LatLngEnter latLng) {
		// A non-empty list first sets every row inactive. It then reactivates each listed park by
		// park_id and overwrites its counts, names, maintenance and last update time. A null or
		// empty list leaves statuses alone, and the distances are refreshed either way.
		SQLiteDatabase database = dbHelper.getWritableDatabase();
		try {
			database.beginTransaction();
			
			String sql;
			
			if (CodeUtils.isNotEmpty(parks)) {
				
				sql = " UPDATE T_PARK SET park_status = 0 ";
				database.execSQL(sql);
				
				for (int i = 0; i < parks.size(); i++) {
					Park park = parks.get(i);
					sql = " UPDATE T_PARK SET park_status = 1 "
							+ " , cat_number = "
							+ (park.getCatNumber() == null ? " null " : park.getCatNumber())
							+ " , moto_number = "
							+ (park.getMotoNumber() == null ? " null " : park.getMotoNumber())
							+ " , name_cn = ?"
							+ " , name_prt = ?"
							+ " , name_en = ?"
							+ " , maintenance = ?"
							+ ( park.getLast_update_time() != null ? 
									" , last_update_time = '" + DateHelper.formatDate(park.getLast_update_time()) + "'" 
									: " , last_update_time = null ")
							+ " WHERE park_id = " + park.getParkId();
					// A null name or maintenance is bound as SQL NULL.
					database.execSQL(sql, new Object[] {
							park.getNameCn(),
							park.getNamePrt(),
							park.getNameEn(),
							park.getMaintenance() });
				}
			}
			
			// Without a location every row gets -1. That value sorts below any non-negative
			// distance in ORDER BY distance.
			if (latLng == null) {
				sql = " UPDATE T_PARK SET distance = -1 ";
				database.execSQL(sql);
			} else {
				// Distances are recomputed for every row, retired ones included, through
				// Park.setDistanceByXY.
				List<Park> p = EntityDao.findAll(Park.class, database);
				
				for (int i = 0; i < p.size(); i++) {
					Park park = p.get(i);
					park.setDistanceByXY(latLng.latitude, latLng.longitude);
					sql = " UPDATE T_PARK SET distance = " + park.getDistance() + " where id = " + park.getId();
					database.execSQL(sql);		
				}
			}
			
			database.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			database.endTransaction();
			database.close();
		}
	}
	
	
	/**
	 * 获取按标记及手工排序顺位排列的车场
	 * @return
	 */
	public List getParksByMark() {
		List parks = null;
		SQLiteDatabase database = dbHelper.getReadableDatabase();
		try {
			// The row id is also exposed under the name _id. The mark desc ordering puts marked
			// parks first, and user_order ranks within each group.
			String sql = "SELECT id as _id , * FROM T_PARK WHERE park_status = 1 ORDER BY mark desc ,user_order ";
			parks = EntityDao.queryList(sql, Park.class, database);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			database.close();
		}
		return parks;
	}
	
	/**
	 * 获取最近的车场
	 * @return
	 */
	public List getNearestParks(int amount) {
		List parks = null;
		SQLiteDatabase database = dbHelper.getReadableDatabase();
		try {
			String sql = "SELECT id as _id , * FROM T_PARK WHERE park_status = 1 ORDER BY distance limit " + amount;
			parks = EntityDao.queryList(sql, Park.class, database);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			database.close();
		}
		return parks;
	}
	
	/**
	 * 获取手工排序顺位
	 * @return
	 */
	public List<Park> getParksByOrder() {
		List<Park> parks = null;
		SQLiteDatabase database = dbHelper.getReadableDatabase();
		try {
			String sql = "SELECT id as _id , * FROM T_PARK WHERE park_status = 1 ORDER BY user_order ";
			parks = (List<Park>)(EntityDao.queryList(sql, Park.class, database));
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			database.close();
		}
		return parks;
	}

	/**
	 * The maintenance filter runs after the LIMIT, so fewer than amount parks can come back. With
	 * amount 5 and two parks under maintenance, three are returned.
	 */
	public List<Park> getAvailableTopParks(int amount) {
		List<Park> realList = new ArrayList<Park>();
		List<Park> parks = this.getTopParks(amount);
		if (parks != null) {
			for (int i = 0; i < parks.size(); i++) {
				Park p = parks.get(i);
				// Only a maintenance value of exactly "0" counts as available, so null is
				// excluded.
				if ("0".equals(p.maintenance)) {
					realList.add(p);
				}
			}
		}
		return realList;
	}
	
	public List<Park> getActiveParks() {
		List<Park> parks = null;
		SQLiteDatabase database = dbHelper.getReadableDatabase();
		try {
			String sql = "SELECT id as _id , * FROM T_PARK WHERE park_status = 1 ";
			parks = (List<Park>)(EntityDao.queryList(sql, Park.class, database));
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			database.close();
		}
		return parks;
	}
	
	public List getFirstParks(int amount) {
		List parks = null;
		SQLiteDatabase database = dbHelper.getReadableDatabase();
		try {
			// Unlike the other listings, this query has no park_status filter, so retired parks
			// are included.
			String sql = "SELECT * FROM T_PARK ORDER BY user_order limit " + amount;
			parks = EntityDao.queryList(sql, Park.class, database);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			database.close();
		}
		return parks;
	}

	public List getGroupedParks() {
		return groupByArea(this.getActiveParks());
	}

	/**
	 * Filtering happens before the count is checked, so up to amount available parks are returned.
	 * Since size is checked only after an add, an amount of 0 or less returns every available
	 * park.
	 */
	public List getAvailableGroupedParks(int amount) {
		List parks = new ArrayList();
		List<Park> gps = groupByArea(getActiveParks());
		Park p = null;
		if (gps != null) {
			for (int i = 0; i < gps.size(); i++) {
				p = gps.get(i);
				if ("0".equals(p.maintenance)) {
					parks.add(p);
					if (parks.size() == amount) {
						break;
					}
				}
			}
		}
		
		return parks;
	}

	public List getParksByDistance() {
		List parks = null;
		SQLiteDatabase database = dbHelper.getReadableDatabase();
		try {
			String sql = "SELECT id as _id , * FROM T_PARK WHERE park_status = 1 ORDER BY distance ";
			parks = EntityDao.queryList(sql, Park.class, database);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			database.close();
		}
		return parks;
	}

	/**
	 * Like getAvailableTopParks, this takes the nearest amount parks first and drops the ones
	 * under maintenance afterwards.
	 */
	public List getAvailableNearestParks(int amount) {
		
		List parks = new ArrayList();
		List<Park> pks = getNearestParks(amount);
		
		Park p = null;
		
		if (pks != null) {
			for (int i = 0; i < pks.size(); i++) {
				p = pks.get(i);
				if ("0".equals(p.maintenance)) {
					parks.add(p);
				}
			}
		}
		
		return parks;
	}

	public long countMarkedParks() {
		long amount = 0;
		SQLiteDatabase database = dbHelper.getReadableDatabase();
		try {
			// COUNT returns a single row, so the loop reads it once. Only parks that are both
			// marked and active are counted.
			String sql = " SELECT COUNT(1) FROM T_PARK WHERE mark = '1' AND park_status = 1 ";
			Cursor cursor = database.rawQuery(sql, null);
			while (cursor.moveToNext()) {
				amount = cursor.getLong(0);
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			database.close();
		}
		return amount;
	}
	
	public long countActiveParks() {
		long amount = 0;
		SQLiteDatabase database = dbHelper.getReadableDatabase();
		try {
			String sql = " SELECT COUNT(1) FROM T_PARK WHERE park_status = 1 ";
			Cursor cursor = database.rawQuery(sql, null);
			while (cursor.moveToNext()) {
				amount = cursor.getLong(0);
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			database.close();
		}
		return amount;
	}
}
