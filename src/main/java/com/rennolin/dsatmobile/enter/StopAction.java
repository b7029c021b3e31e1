/*
 * Holds one stop as it appears on a route leg: identifiers, and district, sub-district and name
 * texts in several languages. It also keeps fare amounts as strings, image resource IDs, links to
 * neighbouring stops and the owning Route, and a ResultAction state that starts as In_The_Car. The
 * three display methods choose the field for the current locale in the same order.
 */
package com.rennolin.dsatmobile.enter;

import com.rennolin.dsatmobile.utils.LocaleUtils;

import java.io.Serializable;

public class StopAction implements Serializable {

	public StopAction previous;
	public StopAction next;
	
	public int listImageId;
	public int mapImageId;
	
	public ResultAction resultAction = ResultAction.In_The_Car;
	
	public Route route = null;
	
	/**
	 * PointToPointRoute.getQuery compares this with the exact string "Yes" to decide whether
	 * pole_id joins its STOP_ID list; any other value, null included, leaves the pole out.
	 */
	public String action = null;
	public String sid = null;
	public String pole_id = null;
	public String dist = null;
	public String dist_por = null;
	public String dist_en = null;
	public String dist_sc = null;
	
	public String subdist = null;
	public String subdist_por = null;
	public String subdist_en = null;
	public String subdist_sc = null;
	
	public String name = null;
	public String name_por = null;
	public String name_en = null;
	public String name_sc = null;
	
	/**
	 * Fares stay as strings, unlike Route.fare, so any arithmetic needs a parse first.
	 */
	public String fare = null;
	public String fare_adult = null;
	public String fare_coinage = null;
	public String fare_disable = null;
	public String fare_senior = null;
	public String fare_student = null;
	
	public String photo = null;
	
	/**
	 * Same locale order as Route: the unsuffixed field is Traditional Chinese and the fallback is
	 * English. Simplified Chinese reads the _sc field (the Traditional text while the feeds carry
	 * none); otherwise an unset chosen field returns null.
	 */
	public String getDistDisplay() {
		String d;
		if (LocaleUtils.isPortuguese()) {
			d = dist_por;
		} else if (LocaleUtils.isTraditionalChinese()) {
			d = dist;
		} else if (LocaleUtils.isSimplifiedChinese()) {
			d = dist_sc != null ? dist_sc : dist;
		} else {
			d = dist_en;
		}
		return d;
	}
	
	/**
	 * Same locale order as getDistDisplay, applied to the name fields.
	 */
	public String getNameDisplay() {
		String d;
		if (LocaleUtils.isPortuguese()) {
			d = name_por;
		} else if (LocaleUtils.isTraditionalChinese()) {
			d = name;
		} else if (LocaleUtils.isSimplifiedChinese()) {
			d = name_sc != null ? name_sc : name;
		} else {
			d = name_en;
		}
		return d;
	}
	
	public String getSubdistDisplay() {
		String d;
		if (LocaleUtils.isPortuguese()) {
			d = subdist_por;
		} else if (LocaleUtils.isTraditionalChinese()) {
			d = subdist;
		} else if (LocaleUtils.isSimplifiedChinese()) {
			d = subdist_sc != null ? subdist_sc : subdist;
		} else {
			d = subdist_en;
		}
		return d;
	}

	public enum ResultAction {
		On_Walk,
		End,
		End_Walk,
		Transfer_Car,
		Off_Walk,
		In_The_Car,
		Off
	}
}
