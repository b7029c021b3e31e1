/*
 * Turns ArcGIS feature JSON into Graphic objects on a Macau grid spatial reference, and projects a
 * latitude/longitude pair. Both parsers walk the "features" array and read each entry's
 * "attributes" and "geometry". They replace fastjson BigDecimal attribute values with doubles and
 * wrap a Point or Polyline built in the reference from getMacauSpatialReference. Parsed
 * coordinates are used as given in that grid; nothing is projected while parsing.
 */
package com.rennolin.dsatmobile;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.esri.arcgisruntime.geometry.GeographicTransformation;
import com.esri.arcgisruntime.geometry.GeographicTransformationStep;
import com.esri.arcgisruntime.geometry.GeometryEngine;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.PointCollection;
import com.esri.arcgisruntime.geometry.Polyline;
import com.esri.arcgisruntime.geometry.SpatialReference;
import com.esri.arcgisruntime.geometry.SpatialReferences;
import com.esri.arcgisruntime.mapping.view.Graphic;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class EsriGeometryUtils {

    /**
     * Builds the point with x as longitude and y as latitude, then projects it to WGS 84 through a
     * single-step geographic transformation. The cast holds because projecting a Point yields a
     * Point.
     */
    public static Point projectToWgs84(double lat, double lng) {
        Point wgspoint = new Point(lng, lat, SpatialReference.create(4326));
        GeographicTransformation transformation = GeographicTransformation.create(GeographicTransformationStep.create(108336));
        return (Point) GeometryEngine.project(wgspoint, SpatialReferences.getWgs84(), transformation);
    }

    public static SpatialReference getMacauSpatialReference() {
        // Builds a new reference from well-known text on each call: a Transverse Mercator grid in
        // meters on the International 1924 spheroid, with 20000 m false easting and false
        // northing.
        return SpatialReference.create("PROJCS[\"Macau_Grid\",GEOGCS[\"GCS_Macau\"," +
                "DATUM[\"D_Macau\",SPHEROID[\"International_1924\",6378388.0,297.0]]," +
                "PRIMEM[\"Greenwich\",0.0],UNIT[\"Degree\",0.0174532925199433]]," +
                "PROJECTION[\"Transverse_Mercator\"],PARAMETER[\"False_Easting\",20000.0]," +
                "PARAMETER[\"False_Northing\",20000.0]," +
                "PARAMETER[\"Central_Meridian\",113.5364694]," +
                "PARAMETER[\"Scale_Factor\",1.0]," +
                "PARAMETER[\"Latitude_Of_Origin\",22.21239722]," +
                "UNIT[\"Meter\",1.0]]");
    }

    /**
     * The text must hold a "features" array whose entries each have "attributes" and a "geometry"
     * with "x" and "y". The result has one Graphic per feature, in input order; an empty array
     * gives an empty result.
     */
    public static Graphic[] parsePointGraphics(String geojson) {
        JSONObject json = (JSONObject) JSON.parse(geojson);
        JSONArray features = json.getJSONArray("features");
        List<Graphic> graphics = new ArrayList<>();

        for (int i = 0; i < features.size(); i++) {
            JSONObject feature = (JSONObject) features.get(i);
            JSONObject attr = (JSONObject) feature.get("attributes");
            JSONObject geometry = (JSONObject) feature.get("geometry");
            // Going through toString lets both numeric and text values parse, e.g. 123.5 and
            // "123.5" both give 123.5.
            double lon = Double.valueOf(geometry.get("x").toString());
            double lat = Double.valueOf(geometry.get("y").toString());
            // fastjson parses decimals as BigDecimal, and each one is replaced by its double
            // before the map backs the Graphic. Putting over an existing key leaves the key set
            // unchanged, so writing while iterating is allowed.
            for (String key : attr.keySet()) {
                Object val = attr.get(key);
                if (val instanceof BigDecimal) {
                    attr.put(key, ((BigDecimal) val).doubleValue());
                }
            }

            // The coordinates are read as Macau grid meters, not as degrees.
            Point point = new Point(lon, lat, getMacauSpatialReference());
            Graphic g = new Graphic(point, attr);
            graphics.add(g);
        }

        return graphics.toArray(new Graphic[graphics.size()]);
    }

    /**
     * Expects the same input layout as parsePointGraphics, but each geometry holds "paths". Only
     * the first path is read, as a list of [x, y] pairs; later paths are ignored.
     */
    public static List<Graphic> parsePolylineGraphics(String geojson) {
        JSONObject jsonObject = (JSONObject) JSON.parse(geojson);
        JSONArray features = jsonObject.getJSONArray("features");
        List<Graphic> list = new ArrayList<Graphic>();
        for (int i = 0; i < features.size(); i++) {
            // A fresh collection for each feature keeps the vertices of each polyline separate.
            PointCollection pointCollection = new PointCollection(EsriGeometryUtils.getMacauSpatialReference());

            JSONObject feature = features.getJSONObject(i);
            JSONObject attributes = feature.getJSONObject("attributes");
            JSONObject geometry = feature.getJSONObject("geometry");
            JSONArray paths = geometry.getJSONArray("paths").getJSONArray(0);


            for (int j = 0; j < paths.size(); j++) {
                JSONArray points = paths.getJSONArray(j);
                // Only the first two entries of each vertex are used; any further value is
                // dropped.
                double x = Double.valueOf(points.get(0).toString());
                double y = Double.valueOf(points.get(1).toString());
                pointCollection.add(new Point(x, y));
            }
            for (String key : attributes.keySet()) {
                Object val = attributes.get(key);
                if (val instanceof BigDecimal) {
                    attributes.put(key, ((BigDecimal) val).doubleValue());
                }
            }
            Polyline polyline = new Polyline(pointCollection);
            Graphic g = new Graphic(polyline, attributes);
            list.add(g);
        }

        return list;
    }

}
