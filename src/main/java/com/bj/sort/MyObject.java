package com.bj.sort;

/**
 * The sample object sorted by PropertyComparator.main.
 */
public class MyObject {
	public String name;
	public double double_arge;
	public int integer_arge;

	public MyObject(String name) {
		this.name = name;
	}
}
