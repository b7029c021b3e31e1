/*
 * Orders bus stops by their ids read as integers, so "9" sorts before "10". If an id fails to
 * convert, the error is printed and that side counts as 0, e.g. "12" against "abc" compares as 12
 * to 0 and gives a positive result.
 */
package com.rennolin.dsatmobile;

import com.rennolin.dsatmobile.enter.BusStop;

import java.util.Comparator;

/**
 * 替代BusStop实现compare方法
 */
final class BusStopIdComparator implements Comparator {
    @Override
    public int compare(Object lhs, Object rhs) {
        int id1 = 0, id2 = 0;
        BusStop stop1 = (BusStop) lhs;
        BusStop stop2 = (BusStop) rhs;
        try {
            id1 = new Integer(stop1.getId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            id2 = new Integer(stop2.getId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (new Integer(id1)).compareTo(new Integer(id2));
    }
}
