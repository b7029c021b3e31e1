// Stand-in for the map SDK's line symbol: style, colour and width.
package com.esri.arcgisruntime.symbology;

public class SimpleLineSymbol extends Symbol {
    public enum Style { DASH }

    private final Style style;
    private final int color;
    private final float width;

    public SimpleLineSymbol(Style style, int color, float width) {
        this.style = style;
        this.color = color;
        this.width = width;
    }
}
