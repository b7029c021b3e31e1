package com.bj.db;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The column a public entity field is stored in, with its SQL type.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface DBField {

	enum Type {INTEGER, VARCHAR, TEXT, DATE, FLOAT, DOUBLE, BLOB}

	String name();

	Type type() default Type.VARCHAR;

	boolean primaryKey() default false;

	boolean index() default false;
}
