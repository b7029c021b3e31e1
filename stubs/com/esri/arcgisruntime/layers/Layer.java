// Stand-in for the map SDK's layer base.
package com.esri.arcgisruntime.layers;

public abstract class Layer {
}
