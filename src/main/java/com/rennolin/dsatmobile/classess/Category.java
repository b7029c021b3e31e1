/*
 * Holds one category record with its id, app id, status, creation date, names in several languages
 * and a subscribe flag, and uses LocaleUtils to pick which name to display. The subscribe flag is
 * the value the list adapters read to set their checkboxes, and ListViewItemAdapter writes it back
 * on click.
 */
package com.rennolin.dsatmobile.classess;

import com.rennolin.dsatmobile.utils.LocaleUtils;

public class Category {
	private int id;
	private int app_id;
	private int status;
	private String create_date;
	private String name;
	private String name_pt;
	private String name_en;
	private String name_sc;
	/**
	 * Starts as true, so a category counts as subscribed until setSubscribe(false) is called.
	 */
	private boolean subscribe = true;

	public int getApp_id() {
		return app_id;
	}

	public String getCreate_date() {
		return create_date;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	// Picks the name matching the current locale, falling back to English
	public String getNameDisplay() {
		// The checks run in order: traditional Chinese returns the base name field, simplified
		// Chinese returns name_sc, Portuguese returns name_pt, and any other locale returns
		// name_en.
		if (LocaleUtils.isTraditionalChinese()) {
			return name;
		} else if (LocaleUtils.isSimplifiedChinese()) {
			return name_sc;
		} else if (LocaleUtils.isPortuguese()) {
			return name_pt;
		} else {
			return name_en;
		}
	}

	public String getName_pt() {
		return name_pt;
	}

	public int getStatus() {
		return status;
	}

	public boolean isSubscribe() {
		return subscribe;
	}

	public void setApp_id(int app_id) {
		this.app_id = app_id;
	}

	public void setCreate_date(String create_date) {
		this.create_date = create_date;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setName_pt(String name_pt) {
		this.name_pt = name_pt;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setSubscribe(boolean subscribe) {
		this.subscribe = subscribe;
	}
	
}
