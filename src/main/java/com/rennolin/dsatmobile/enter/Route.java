/*
 * Holds one bus route leg as loaded data: identifiers, company and name texts in several
 * languages, remarks, the boarding and alighting stops, and the stop sequence range that
 * PointToPointRoute turns into SEQ bounds. The two display methods pick the text for the current
 * locale.
 */
package com.rennolin.dsatmobile.enter;

import com.rennolin.dsatmobile.utils.LocaleUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class Route implements Serializable{
	public List<StopAction> stopActionList = new ArrayList<StopAction>();
	public BigDecimal fare = null;
	public String seq = null;
	public String rno = null;
	public String rid = null;
	public String rid_return = null;
	public String company_name = null;
	public String company_name_por = null;
	public String company_name_en = null;
	public String logo = null;
	public String name = null;
	public String name_por = null;
	public String name_en = null;
	public String name_sc = null;
	public String REMARKS = null;
	public String REMARKS_POR = null;
	public String REMARKS_EN = null;
	public String REMARKS_SC = null;
	/**
	 * getQuery reads action and pole_id from the first leg's start and the last leg's end, so
	 * those must be non-null when it runs.
	 */
	public StopAction start = null;
	public StopAction end = null;
	
	public String route_seq_from;
	public String route_seq_to;
	
	/**
	 * Portuguese reads name_por, Traditional Chinese reads the unsuffixed field, Simplified reads
	 * name_sc (the Traditional name while the feeds carry none), anything else reads name_en.
	 */
	public String getNameDisplay() {
		String n;
		if (LocaleUtils.isPortuguese()) {
			n = name_por;
		} else if (LocaleUtils.isTraditionalChinese()) {
			n = name;
		} else if (LocaleUtils.isSimplifiedChinese()) {
			n = name_sc != null ? name_sc : name;
		} else {
			n = name_en;
		}
		return n;
	}
	
	/**
	 * Uses the same locale order as getNameDisplay, applied to the REMARKS fields; Portuguese is
	 * tested first, so it wins if more than one locale check would hold.
	 */
	public String getREMARKSDisplay() {
		String n;
		if (LocaleUtils.isPortuguese()) {
			n = REMARKS_POR;
		} else if (LocaleUtils.isTraditionalChinese()) {
			n = REMARKS;
		} else if (LocaleUtils.isSimplifiedChinese()) {
			n = REMARKS_SC != null ? REMARKS_SC : REMARKS;
		} else {
			n = REMARKS_EN;
		}
		return n;
	}
}
