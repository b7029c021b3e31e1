// Stand-in for the map SDK's load states.
package com.esri.arcgisruntime.loadable;

public enum LoadStatus { NOT_LOADED, LOADED }
