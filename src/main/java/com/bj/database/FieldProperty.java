package com.bj.database;

import java.lang.reflect.Field;

/**
 * One mapped field: its column name, the field and its fieldType code.
 */
public class FieldProperty {
	public String name;
	public Field field;
	public int fieldType;
}
