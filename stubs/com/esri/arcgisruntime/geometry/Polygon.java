// Stand-in for the map SDK's polygon.
package com.esri.arcgisruntime.geometry;

public class Polygon extends Multipart {
    public Polygon(PointCollection points) {
        super(points);
    }
}
