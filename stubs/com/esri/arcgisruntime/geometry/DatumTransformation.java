// Stand-in for the map SDK's datum transformation base.
package com.esri.arcgisruntime.geometry;

public abstract class DatumTransformation {
}
