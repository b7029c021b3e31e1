// Stand-in for the map SDK's viewpoint change event.
package com.esri.arcgisruntime.mapping.view;

import java.util.EventObject;

public class ViewpointChangedEvent extends EventObject {
    public ViewpointChangedEvent(Object source) {
        super(source);
    }
}
