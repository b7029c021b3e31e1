// Stand-in for the map SDK's viewpoint: an extent to fit, or a centre and a scale.
package com.esri.arcgisruntime.mapping;

import com.esri.arcgisruntime.geometry.Envelope;
import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.geometry.Point;

public class Viewpoint {
    private final Geometry targetGeometry;
    private final double targetScale;

    public Viewpoint(Envelope extent) {
        targetGeometry = extent;
        targetScale = Double.NaN;
    }

    public Viewpoint(Point center, double scale) {
        targetGeometry = center;
        targetScale = scale;
    }

    public Geometry getTargetGeometry() {
        return targetGeometry;
    }

    /** NaN for an extent viewpoint: its scale depends on the size of the view. */
    public double getTargetScale() {
        return targetScale;
    }
}
