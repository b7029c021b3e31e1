// Stand-in for the map SDK's geometry engine: no projection engine, plane distances only.
package com.esri.arcgisruntime.geometry;

public final class GeometryEngine {
    private GeometryEngine() {
    }

    /** Relabels a point already in the target reference; real reprojection is not available here. */
    public static Geometry project(Geometry geometry, SpatialReference target, DatumTransformation transformation) {
        SpatialReference source = geometry.getSpatialReference();
        if (!(geometry instanceof Point) || (source != null && !source.equals(target))) {
            throw new UnsupportedOperationException("no projection from " + source + " to " + target);
        }
        return new Point(((Point) geometry).getX(), ((Point) geometry).getY(), target);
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
