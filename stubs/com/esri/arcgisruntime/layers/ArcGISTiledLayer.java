// Stand-in for the map SDK's tiled service layer: keeps the service URL, fetches no tiles.
package com.esri.arcgisruntime.layers;

public class ArcGISTiledLayer extends Layer {
    private final String uri;

    public ArcGISTiledLayer(String uri) {
        this.uri = uri;
    }
}
