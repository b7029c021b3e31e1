package com.bj.sort;

/**
 * 类PropertyComparable.java的实现描述：获得对象属性的比较对象
 */
interface PropertyComparable {
	/**
	 * 根据<code>obj</code>中的<code>attribute</code>属性,返回Comparable对象
	 * 
	 * @param clazz 属性所在的类
	 * @param obj Object
	 * @param attribute 属性名
	 * @return Comparable
	 * @throws IllegalAccessException
	 * @throws NoSuchFieldException
	 */
    Comparable getComparable(Class clazz, Object obj, String attribute) throws IllegalAccessException, NoSuchFieldException;
}
