// Stand-in for the map SDK's load-state listener.
package com.esri.arcgisruntime.loadable;

public interface LoadStatusChangedListener {
    void loadStatusChanged(LoadStatusChangedEvent event);
}
