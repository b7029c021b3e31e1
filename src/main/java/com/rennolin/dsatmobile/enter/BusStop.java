/*
 * Holds one stop's attribute map plus a list of per-route maps. getList returns that list sorted
 * by RouteNo, highest first, with the first entry flagged "top".
 */
package com.rennolin.dsatmobile.enter;

import com.bj.utls.CodeUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BusStop implements Serializable {
    private int id = 0;
    /**
     * setData merges into this map with putAll, so earlier keys stay unless the new map overwrites
     * them.
     */
    private Map data = new HashMap();

    public void addSubData(Map subData) {
        list.add(subData);
    }

    private List<Map> list = new ArrayList<>();

    public Map getData() {
        return data;
    }

    public int getId() {
        return id;
    }

    /**
     * Sorts and flags the live list in place on every call. A missing or non-numeric RouteNo
     * prints the exception and counts as 0: RouteNo "3", "10", "x" sort to 0, 3, 10 and reverse to
     * 10, 3, x, and the "10" map gets top=true. Because the sort is stable and then reversed, maps
     * with equal RouteNo come out in reverse insertion order.
     */
    public List getList() {
        Collections.sort(list, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                Integer v1 = new Integer(0);
                Integer v2 = new Integer(0);

                Map p1 = (Map) o1;
                Map p2 = (Map) o2;
                try {
                    v1 = Integer.valueOf(p1.get("RouteNo").toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    v2 = Integer.valueOf(p2.get("RouteNo").toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return v1.compareTo(v2);
            }
        });
        Collections.reverse(list);
        if (CodeUtils.isNotEmpty(list))
            list.get(0).put("top", true);


        return list;
    }

    public void setData(Map data) {
        this.data.putAll(data);
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Replaces the list reference itself, so later addSubData and getList calls act on the
     * caller's list.
     */
    public void setList(List list) {
        this.list = list;
    }
}
