// Stand-in for the map SDK's geometry engine: points from degrees to a Transverse Mercator grid given by its WKT
// (no datum shift), plane distances.
package com.esri.arcgisruntime.geometry;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class GeometryEngine {
    private GeometryEngine() {
    }

    /** Relabels a point already in the target reference, or projects a point in degrees onto a Transverse Mercator grid. */
    public static Geometry project(Geometry geometry, SpatialReference target, DatumTransformation transformation) {
        SpatialReference source = geometry.getSpatialReference();
        String wkt = target.getWKText();
        if (geometry instanceof Point && source != null && source.isGeographic() && wkt != null && wkt.contains("Transverse_Mercator")) {
            return transverseMercator((Point) geometry, target, wkt);
        }
        if (!(geometry instanceof Point) || (source != null && !source.equals(target))) {
            throw new UnsupportedOperationException("no projection from " + source + " to " + target);
        }
        return new Point(((Point) geometry).getX(), ((Point) geometry).getY(), target);
    }

    /** The ellipsoidal Transverse Mercator series (as in Snyder, Map Projections: A Working Manual, 8-9 to 8-13). */
    private static Point transverseMercator(Point p, SpatialReference target, String wkt) {
        Matcher s = Pattern.compile("SPHEROID\\[\"[^\"]*\",([-0-9.]+),([-0-9.]+)").matcher(wkt);
        double a = s.find() ? Double.parseDouble(s.group(1)) : 6378137, f = 1 / Double.parseDouble(s.group(2));
        double e2 = f * (2 - f), ep2 = e2 / (1 - e2), k0 = parameter(wkt, "Scale_Factor");
        double phi = Math.toRadians(p.getY()), sin = Math.sin(phi), cos = Math.cos(phi), tan = Math.tan(phi);
        double n = a / Math.sqrt(1 - e2 * sin * sin), t = tan * tan, c = ep2 * cos * cos;
        double x = Math.toRadians(p.getX() - parameter(wkt, "Central_Meridian")) * cos;
        double east = k0 * n * (x + (1 - t + c) * Math.pow(x, 3) / 6 + (5 - 18 * t + t * t + 72 * c - 58 * ep2) * Math.pow(x, 5) / 120);
        double north = k0 * (meridian(a, e2, phi) - meridian(a, e2, Math.toRadians(parameter(wkt, "Latitude_Of_Origin"))) + n * tan
                * (x * x / 2 + (5 - t + 9 * c + 4 * c * c) * Math.pow(x, 4) / 24 + (61 - 58 * t + t * t + 600 * c - 330 * ep2) * Math.pow(x, 6) / 720));
        return new Point(parameter(wkt, "False_Easting") + east, parameter(wkt, "False_Northing") + north, target);
    }

    /** Distance along the meridian from the equator to latitude phi (radians). */
    private static double meridian(double a, double e2, double phi) {
        double e4 = e2 * e2, e6 = e4 * e2;
        return a * ((1 - e2 / 4 - 3 * e4 / 64 - 5 * e6 / 256) * phi - (3 * e2 / 8 + 3 * e4 / 32 + 45 * e6 / 1024) * Math.sin(2 * phi)
                + (15 * e4 / 256 + 45 * e6 / 1024) * Math.sin(4 * phi) - 35 * e6 / 3072 * Math.sin(6 * phi));
    }

    private static double parameter(String wkt, String name) {
        Matcher m = Pattern.compile("\"" + name + "\",([-0-9.]+)").matcher(wkt);
        return m.find() ? Double.parseDouble(m.group(1)) : 0;
    }

    /** Plane distance from a point or a polyline/polygon outline to a point. */
    public static double distanceBetween(Geometry geometry, Point p) {
        if (geometry instanceof Point) {
            return Math.hypot(((Point) geometry).getX() - p.getX(), ((Point) geometry).getY() - p.getY());
        }
        double best = Double.POSITIVE_INFINITY;
        if (geometry instanceof Multipart) {
            PointCollection v = ((Multipart) geometry).points;
            int n = v.size(), segments = geometry instanceof Polygon && n > 2 ? n : n - 1;
            for (int i = 0; i < Math.max(segments, 1) && n > 0; i++) {
                Point a = v.get(i), b = v.get((i + 1) % n);
                double dx = b.getX() - a.getX(), dy = b.getY() - a.getY(), len = dx * dx + dy * dy;
                double t = len == 0 ? 0 : Math.max(0, Math.min(1, ((p.getX() - a.getX()) * dx + (p.getY() - a.getY()) * dy) / len));
                best = Math.min(best, Math.hypot(a.getX() + t * dx - p.getX(), a.getY() + t * dy - p.getY()));
            }
        }
        return best;
    }
}
