// Stand-in for the map SDK's geometry engine: points from degrees to a Transverse Mercator grid (no datum
// shift), plane distances.
package com.esri.arcgisruntime.geometry;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class GeometryEngine {
    private GeometryEngine() {
    }

    /** Relabels a point already in the target reference, or projects one in degrees (WKID 4326) to a Transverse Mercator grid. */
    public static Geometry project(Geometry geometry, SpatialReference target, DatumTransformation transformation) {
        // The transformation argument is never read in this stub, unlike the SDK, where it selects
        // the datum transformation applied.
        SpatialReference source = geometry.getSpatialReference();
        if (geometry instanceof Point && (source == null || source.equals(target))) {
            return new Point(((Point) geometry).getX(), ((Point) geometry).getY(), target);
        }
        if (geometry instanceof Point && source.equals(SpatialReferences.getWgs84()) && target != null
                && target.wkText != null && target.wkText.contains("Transverse_Mercator")) {
            return toTransverseMercator((Point) geometry, target);
        }
        // Only the two cases above are handled here, and any other geometry or pair of references
        // throws; the SDK's engine projects between general references.
        throw new UnsupportedOperationException("no projection from " + source + " to " + target);
    }

    public static Geometry project(Geometry geometry, SpatialReference target) {
        return project(geometry, target, null);
    }

    /** Snyder's series for the ellipsoidal Transverse Mercator, with the spheroid and parameters of the grid's WKT. */
    private static Point toTransverseMercator(Point p, SpatialReference grid) {
        Matcher s = Pattern.compile("SPHEROID\\[\"[^\"]*\",([-\\d.]+),([-\\d.]+)").matcher(grid.wkText);
        s.find();
        double a = Double.parseDouble(s.group(1)), f = 1 / Double.parseDouble(s.group(2)), e2 = f * (2 - f), ep2 = e2 / (1 - e2);
        double k0 = parameter(grid, "Scale_Factor"), phi = Math.toRadians(p.getY());
        double lam = Math.toRadians(p.getX() - parameter(grid, "Central_Meridian"));
        double n = a / Math.sqrt(1 - e2 * Math.pow(Math.sin(phi), 2)), t = Math.pow(Math.tan(phi), 2);
        double c = ep2 * Math.pow(Math.cos(phi), 2), u = lam * Math.cos(phi);
        double x = k0 * n * (u + (1 - t + c) * Math.pow(u, 3) / 6 + (5 - 18 * t + t * t + 72 * c - 58 * ep2) * Math.pow(u, 5) / 120);
        double y = k0 * (arc(phi, a, e2) - arc(Math.toRadians(parameter(grid, "Latitude_Of_Origin")), a, e2) + n * Math.tan(phi)
                * (u * u / 2 + (5 - t + 9 * c + 4 * c * c) * Math.pow(u, 4) / 24));
        return new Point(parameter(grid, "False_Easting") + x, parameter(grid, "False_Northing") + y, grid);
    }

    /** Length of the meridian from the equator to latitude phi (radians). */
    private static double arc(double phi, double a, double e2) {
        double e4 = e2 * e2, e6 = e4 * e2;
        return a * ((1 - e2 / 4 - 3 * e4 / 64 - 5 * e6 / 256) * phi - (3 * e2 / 8 + 3 * e4 / 32 + 45 * e6 / 1024) * Math.sin(2 * phi)
                + (15 * e4 / 256 + 45 * e6 / 1024) * Math.sin(4 * phi) - 35 * e6 / 3072 * Math.sin(6 * phi));
    }

    private static double parameter(SpatialReference grid, String name) {
        Matcher m = Pattern.compile("PARAMETER\\[\"" + name + "\",([-\\d.]+)\\]").matcher(grid.wkText);
        if (!m.find()) {
            throw new IllegalArgumentException("no " + name + " in " + grid.wkText);
        }
        return Double.parseDouble(m.group(1));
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
