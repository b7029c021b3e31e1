// Stand-in for the map SDK's graphic: a geometry, its own copy of the attributes, and a symbol.
package com.esri.arcgisruntime.mapping.view;

import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.symbology.Symbol;

import java.util.HashMap;
import java.util.Map;

public class Graphic {
    private Geometry geometry;
    private final Map<String, Object> attributes = new HashMap<>();
    /**
     * This has no getter or setter, unlike the SDK graphic, which has getSymbol and setSymbol.
     */
    private final Symbol symbol;

    public Graphic(Geometry geometry, Map<String, Object> attributes) {
        this(geometry, attributes, null);
    }

    public Graphic(Geometry geometry, Map<String, Object> attributes, Symbol symbol) {
        this.geometry = geometry;
        if (attributes != null) {
            this.attributes.putAll(attributes);
        }
        this.symbol = symbol;
    }

    public Map<String, Object> getAttributes() {
        return attributes;
    }

    public Geometry getGeometry() {
        return geometry;
    }

    public void setGeometry(Geometry geometry) {
        this.geometry = geometry;
    }
}
