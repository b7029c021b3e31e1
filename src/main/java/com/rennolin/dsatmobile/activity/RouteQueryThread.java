/*
 * Runs one route query off the main thread. It posts the where clause to the route map service's
 * query endpoint, parses the JSON reply into polyline Graphics, and passes them to the callback.
 * Both callback methods are called on this background thread, so any UI work inside them has to be
 * posted to the main thread.
 */
package com.rennolin.dsatmobile.activity;

import android.util.Log;

import com.rennolin.dsatmobile.DsatDataLoader;
import com.rennolin.dsatmobile.EsriGeometryUtils;
import com.rennolin.dsatmobile.utils.HttpUtils;
import com.esri.arcgisruntime.mapping.view.Graphic;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class RouteQueryThread extends Thread {
        final String query;
        final RouteQuery.RouteQueryCallback callback;

        RouteQueryThread(String query, RouteQuery.RouteQueryCallback callback) {
            this.query = query;
            this.callback = callback;
        }

        @Override
        public void run() {

            Log.d(GraphicQuery.class.getSimpleName(), query);

            // The query string asks for JSON with geometry and all output fields.
            String url = DsatDataLoader.mapServiceRouteUrl +
                    "query?text=&geometry=&geometryType=esriGeometryPoint&inSR=&spatialRel=esriSpatialRelIntersects&relationParam=&objectIds=&time=&returnCountOnly=false&returnIdsOnly=false&returnGeometry=true&maxAllowableOffset=&outSR=&outFields=*&f=json";
            System.out.println("url RouteQuery:" + url);

            Map<String,String> params = new HashMap<String,String>();
            // The where clause goes in the posted form body, not in the URL.
            params.put("where", query);


            try {

                String content = HttpUtils.postForm(url, params);
                List<Graphic> graphics = EsriGeometryUtils.parsePolylineGraphics(content);
                // An exception thrown by the post, by the parsing or by onResults itself ends up
                // in onError.
                callback.onResults(graphics);

            } catch (Exception e) {
                e.printStackTrace();
                if (callback != null) {
                    callback.onError(e);
                }

            }

        }
    }
