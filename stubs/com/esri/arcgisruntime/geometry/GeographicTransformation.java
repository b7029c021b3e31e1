// Stand-in for the map SDK's geographic transformation.
package com.esri.arcgisruntime.geometry;

public class GeographicTransformation extends DatumTransformation {
    final GeographicTransformationStep step;

    private GeographicTransformation(GeographicTransformationStep step) {
        this.step = step;
    }

    /**
     * A null step is kept here; the SDK throws IllegalArgumentException.
     */
    public static GeographicTransformation create(GeographicTransformationStep step) {
        return new GeographicTransformation(step);
    }
}
