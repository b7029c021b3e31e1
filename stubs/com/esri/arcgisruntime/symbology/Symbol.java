// Stand-in for the map SDK's symbol base.
package com.esri.arcgisruntime.symbology;

public abstract class Symbol {
}
