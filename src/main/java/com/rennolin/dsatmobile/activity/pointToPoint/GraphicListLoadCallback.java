/*
 * Receives route graphics from a RouteQuery and hands the whole list to the result map activity to
 * draw. onError does nothing, so a failed query adds no route graphics.
 */
package com.rennolin.dsatmobile.activity.pointToPoint;

import com.rennolin.dsatmobile.activity.RouteQuery;
import com.esri.arcgisruntime.mapping.view.Graphic;

import java.util.List;

class GraphicListLoadCallback implements RouteQuery.RouteQueryCallback {
    final PToPResultMapActivity activity;

    GraphicListLoadCallback(PToPResultMapActivity pToPResultMapActivity) {
        this.activity = pToPResultMapActivity;
    }

    @Override
    public void onResults(List<Graphic> list) {
        this.activity.addRouteGraphics(list);
    }

    @Override
    public void onError(Exception e) {
    }
}
