// Stand-in for the map SDK's polyline.
package com.esri.arcgisruntime.geometry;

public class Polyline extends Multipart {
    public Polyline(PointCollection points) {
        super(points);
    }
}
