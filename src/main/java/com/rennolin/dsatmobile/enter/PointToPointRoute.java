/*
 * Describes a multi-leg bus trip as an ordered list of Route legs and turns it into text: a
 * display name joining the route numbers, and SQL WHERE fragments that select each leg's stops by
 * route ID and an inclusive SEQ range. getQuery also adds the first leg's start pole and the last
 * leg's end pole when their action is "Yes", and getQueryRoute leaves them out. Every value passes
 * through sqlLiteral before it enters the SQL.
 */
package com.rennolin.dsatmobile.enter;

import android.database.DatabaseUtils;

import com.bj.utls.CodeUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class PointToPointRoute implements Serializable {
	public String stopCount = null;
	public BigDecimal fareSum = BigDecimal.ZERO;
	public List<Route> routes = new ArrayList<Route>();
	public boolean isWalk = false;
	
	/**
	 * Joins each leg's rno in order with " > ", so legs 3 and 25 give "3 > 25"; no legs give an
	 * empty string.
	 */
	public String getName(){
		StringBuffer sb = new StringBuffer();
		if(CodeUtils.isNotEmpty(routes)){
			for(int i = 0; i < routes.size(); i++){
				Route route = routes.get(i);
				if(sb.length() == 0){
					sb.append(route.rno);					
				}else{
					sb.append(" > " + route.rno);
				}
			}
		}
		return sb.toString();
	}
	
	public String getQuery(){
		StringBuffer sb = new StringBuffer();
		String STOP_ID = null;
		if(CodeUtils.isNotEmpty(routes)){
			for(int i = 0; i < routes.size(); i++){
				Route route = routes.get(i);
				// With a single leg, both this check and the last-leg check below apply, so the IN
				// list can hold both poles, for example 'P1','P2'.
				if(i == 0 && "Yes".equals(route.start.action)){
					STOP_ID = sqlLiteral(route.start.pole_id);
				}
				
				if(i == routes.size() - 1){
					if("Yes".equals(route.end.action)){
						if(STOP_ID != null){
							STOP_ID +=("," + sqlLiteral(route.end.pole_id));
						}else{
							STOP_ID = sqlLiteral(route.end.pole_id);
						}
					}
				}
				
				if(sb.length() == 0){
					sb.append(" ( ROUTE_ID = " + sqlLiteral(route.rid) + 
							" AND (SEQ >= " + sqlLiteral(route.route_seq_from) + " AND SEQ <= " + sqlLiteral(route.route_seq_to) + ")"+" ) ");					
				}else{
					sb.append(" OR ( ROUTE_ID = " + sqlLiteral(route.rid) +  
							" AND (SEQ >= " + sqlLiteral(route.route_seq_from) + " AND SEQ <= " + sqlLiteral(route.route_seq_to) + ")"+" ) ");
				}
			}
		}
		// An empty route list leaves both parts empty, so the result is an empty string with no
		// condition in it.
		if(STOP_ID != null){
			sb.append(" OR ( STOP_ID IN (" + STOP_ID + ") AND IGNORE_ROUTE_DETAIL = 1) ");
		}
		return sb.toString();
	}
	
	public String getQueryRoute(){
		StringBuffer sb = new StringBuffer();
		if(CodeUtils.isNotEmpty(routes)){
			for(int i = 0; i < routes.size(); i++){
				Route route = routes.get(i);
				
				if(sb.length() == 0){
					sb.append(" ( ROUTE_ID = " + sqlLiteral(route.rid) + 
							" AND (SEQ >= " + sqlLiteral(route.route_seq_from) + " AND SEQ <= " + sqlLiteral(route.route_seq_to) + ")"+" ) ");					
				}else{
					sb.append(" OR ( ROUTE_ID = " + sqlLiteral(route.rid) +  
							" AND (SEQ >= " + sqlLiteral(route.route_seq_from) + " AND SEQ <= " + sqlLiteral(route.route_seq_to) + ")"+" ) ");
				}
			}
		}
		return sb.toString();
	}
	
	/**
	 * DatabaseUtils.sqlEscapeString wraps the value in single quotes and doubles any quotes inside
	 * it; null becomes the bare keyword NULL, and in SQL a comparison with NULL is never true.
	 */
	private static String sqlLiteral(String value){
		return value == null ? "NULL" : DatabaseUtils.sqlEscapeString(value);
	}
}
