/*
 * Background thread that runs one attribute query against the bus stop map service. It posts the
 * where clause as form data to a fixed query URL, parses the JSON reply into point graphics with
 * EsriGeometryUtils, and reports through the callback. One task serves one query and is started
 * once by GraphicQuery.query.
 */
package com.rennolin.dsatmobile.activity;

import android.util.Log;

import com.rennolin.dsatmobile.DsatDataLoader;
import com.rennolin.dsatmobile.EsriGeometryUtils;
import com.rennolin.dsatmobile.utils.HttpUtils;
import com.esri.arcgisruntime.mapping.view.Graphic;

import java.util.HashMap;
import java.util.Map;

/**
 * Graphic查询任务
 */
final class GraphicQueryTask extends Thread {
    final String where;
    final GraphicQuery.GraphicQueryCallback callback;

    GraphicQueryTask(String where, GraphicQuery.GraphicQueryCallback callback) {
        this.where = where;
        this.callback = callback;
    }

    @Override
    public void run() {
        Log.d(GraphicQuery.class.getSimpleName(), where);
        // The URL asks for every field and the geometry as JSON; the filter is not in the URL but
        // travels in the POST body under the key "where".
        String url = DsatDataLoader.mapServiceBusStopUrl + "query?text=&geometry=&geometryType=esriGeometryPoint&inSR=&spatialRel=esriSpatialRelIntersects&relationParam=&objectIds=&time=&returnCountOnly=false&returnIdsOnly=false&returnGeometry=true&maxAllowableOffset=&outSR=&outFields=*&f=json";
        System.out.println("url:" + url);

        Map<String, String> data = new HashMap<>();
        data.put("where", where);
        try {
            String jsonResult = HttpUtils.postForm(url, data);
            Graphic[] graphics = EsriGeometryUtils.parsePointGraphics(jsonResult);
            callback.onResult(graphics);
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onError(e);
            }
        }
    }
}
