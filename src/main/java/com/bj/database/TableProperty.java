package com.bj.database;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Table metadata and SQL built by TablePropertyUtils. fields holds every mapped field in column
 * order, savefields the same without the primary key.
 */
public class TableProperty {
	public String tableName;
	public List<FieldProperty> fields = new ArrayList<FieldProperty>();
	public Map<String, FieldProperty> fieldMap = new HashMap<String, FieldProperty>();
	public Field primaryKey;
	public List<FieldProperty> savefields = new ArrayList<FieldProperty>();
	public String insertSql;
	public String updateSql;
	public String selectSql;
}
