// Stand-in for the map SDK's load-state change event.
package com.esri.arcgisruntime.loadable;

import java.util.EventObject;

public class LoadStatusChangedEvent extends EventObject {
    private final LoadStatus newLoadStatus;

    public LoadStatusChangedEvent(Object source, LoadStatus newLoadStatus) {
        super(source);
        this.newLoadStatus = newLoadStatus;
    }

    public LoadStatus getNewLoadStatus() {
        return newLoadStatus;
    }
}
