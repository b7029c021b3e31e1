/*
 * Holds one information-type row as InfomationTypeService builds it from server JSON: two ids,
 * Chinese and Portuguese names, an active flag, a sort order, a category id and a subscribe flag.
 * The constructor sets every field, and each field has a plain getter and setter.
 */
package com.rennolin.dsatmobile.classess;

public class InfomationType {
	private int tid;
	private int typeid;
	private String name_cn;
	private String name_pt;
	private int active;
	private int sortorder;
	private int categid;
	/**
	 * Kept as an int, exactly as JSONObject.getInt reads it, rather than as a boolean; active is
	 * stored the same way.
	 */
	private int is_subscribe;
	
	/**
	 * The parameters take the same order that parseJSON passes the JSON values, so swapping two
	 * int parameters would silently put values in the wrong fields.
	 */
	public InfomationType(int tid, int typeid, String nameCn, String namePt, int active, int sortorder, 
			int categid, int isSubscribe){
		this.tid 	  = tid;
		this.typeid 	  = typeid;
		this.name_cn	  = nameCn;
		this.name_pt	  = namePt;
		this.active 	  = active;
		this.sortorder 	  = sortorder;
		this.categid 	  = categid;
		this.is_subscribe = isSubscribe;
	}
	public int getActive() {
		return active;
	}
	public int getCategid() {
		return categid;
	}
	public int getIs_subscribe() {
		return is_subscribe;
	}
	public String getName_cn() {
		return name_cn;
	}
	public String getName_pt() {
		return name_pt;
	}
	public int getSortorder() {
		return sortorder;
	}
	public int getTid() {
		return tid;
	}
	public int getTypeid() {
		return typeid;
	}
	public void setActive(int active) {
		this.active = active;
	}
	public void setCategid(int categid) {
		this.categid = categid;
	}
	public void setIs_subscribe(int isSubscribe) {
		this.is_subscribe = isSubscribe;
	}
	public void setName_cn(String nameCn) {
		this.name_cn = nameCn;
	}
	public void setName_pt(String namePt) {
		this.name_pt = namePt;
	}
	public void setSortorder(int sortorder) {
		this.sortorder = sortorder;
	}
	public void setTid(int tid) {
		this.tid = tid;
	}
	public void setTypeid(int typeid) {
		this.typeid = typeid;
	}
	
	
}
