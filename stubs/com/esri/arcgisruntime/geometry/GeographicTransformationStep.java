// Stand-in for the map SDK's geographic transformation step, named by its WKID.
package com.esri.arcgisruntime.geometry;

public class GeographicTransformationStep {
    final int wkid;

    private GeographicTransformationStep(int wkid) {
        this.wkid = wkid;
    }

    public static GeographicTransformationStep create(int wkid) {
        return new GeographicTransformationStep(wkid);
    }
}
