/*
 * Orders area groups by their area id as an integer, ascending. The raw Comparator casts both
 * arguments, so it only fits lists of AreaBusGroup.
 */
package com.rennolin.dsatmobile.activity.pointToPoint;

import java.util.Comparator;

class RouteComparator implements Comparator {
    final PToPNearbyAreaActivity activity;

    RouteComparator(PToPNearbyAreaActivity pToPNearbyAreaActivity) {
        this.activity = pToPNearbyAreaActivity;
    }

    public int compare(Object obj, Object obj2) {
        Integer num = new Integer(0);
        Integer num2 = new Integer(0);
        PToPNearbyAreaActivity.AreaBusGroup group = (PToPNearbyAreaActivity.AreaBusGroup) obj;
        PToPNearbyAreaActivity.AreaBusGroup group2 = (PToPNearbyAreaActivity.AreaBusGroup) obj2;
        // Area ids that cannot be parsed are compared as 0
        try {
            num = Integer.valueOf(group.area.id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            num2 = Integer.valueOf(group2.area.id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The comparison is numeric: ids "3" and "12" put 3 first, where text order would put "12"
        // first.
        return num.compareTo(num2);
    }
}
