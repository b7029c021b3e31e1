// Stand-in for the map SDK's base of polylines and polygons: a list of vertices.
package com.esri.arcgisruntime.geometry;

public abstract class Multipart extends Geometry {
    final PointCollection points;

    Multipart(PointCollection points) {
        super(points.spatialReference);
        this.points = points;
    }

    /** Bounding box of the vertices; one vertex gives a zero-size box, none an empty one. */
    public Envelope getExtent() {
        double xMin = Double.NaN, yMin = Double.NaN, xMax = Double.NaN, yMax = Double.NaN;
        for (Point p : points) {
            xMin = Double.isNaN(xMin) ? p.getX() : Math.min(xMin, p.getX());
            yMin = Double.isNaN(yMin) ? p.getY() : Math.min(yMin, p.getY());
            xMax = Double.isNaN(xMax) ? p.getX() : Math.max(xMax, p.getX());
            yMax = Double.isNaN(yMax) ? p.getY() : Math.max(yMax, p.getY());
        }
        return new Envelope(xMin, yMin, xMax, yMax, getSpatialReference());
    }

    @Override
    public boolean isEmpty() {
        return points.isEmpty();
    }
}
