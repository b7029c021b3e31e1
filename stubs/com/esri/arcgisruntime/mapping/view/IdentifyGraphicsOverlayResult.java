// Stand-in for the map SDK's identify result: the graphics found, topmost first.
package com.esri.arcgisruntime.mapping.view;

import java.util.List;

public class IdentifyGraphicsOverlayResult {
    private final List<Graphic> graphics;

    IdentifyGraphicsOverlayResult(List<Graphic> graphics) {
        this.graphics = graphics;
    }

    public List<Graphic> getGraphics() {
        return graphics;
    }
}
