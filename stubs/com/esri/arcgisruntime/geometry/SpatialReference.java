// Stand-in for the map SDK's spatial reference: a WKID or a WKT text, compared by value.
package com.esri.arcgisruntime.geometry;

import java.util.Objects;

public class SpatialReference {
    private final int wkid;
    final String wkText;

    private SpatialReference(int wkid, String wkText) {
        this.wkid = wkid;
        this.wkText = wkText;
    }

    public static SpatialReference create(int wkid) {
        return new SpatialReference(wkid, null);
    }

    /**
     * Any text, null or empty included, is kept unparsed here; the SDK parses it and throws
     * IllegalArgumentException on null or empty.
     */
    public static SpatialReference create(String wkText) {
        return new SpatialReference(0, wkText);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SpatialReference && ((SpatialReference) o).wkid == wkid
                && Objects.equals(((SpatialReference) o).wkText, wkText);
    }

    @Override
    public int hashCode() {
        return Objects.hash(wkid, wkText);
    }
}
