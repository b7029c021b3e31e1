// Stand-in for the map SDK's map: a basemap, an initial viewpoint and a load state that turns LOADED.
package com.esri.arcgisruntime.mapping;

import android.os.Handler;
import android.os.Looper;

import com.esri.arcgisruntime.geometry.SpatialReference;
import com.esri.arcgisruntime.loadable.LoadStatus;
import com.esri.arcgisruntime.loadable.LoadStatusChangedEvent;
import com.esri.arcgisruntime.loadable.LoadStatusChangedListener;

import java.util.ArrayList;
import java.util.List;

public class ArcGISMap {
    private final Basemap basemap;
    private Viewpoint initialViewpoint;
    private LoadStatus loadStatus = LoadStatus.NOT_LOADED;
    private final List<LoadStatusChangedListener> listeners = new ArrayList<>();

    public ArcGISMap(Basemap basemap) {
        this.basemap = basemap;
    }

    public Viewpoint getInitialViewpoint() {
        return initialViewpoint;
    }

    public void setInitialViewpoint(Viewpoint initialViewpoint) {
        this.initialViewpoint = initialViewpoint;
    }

    /** The map's reference is that of its initial viewpoint. */
    public SpatialReference getSpatialReference() {
        return initialViewpoint == null ? null : initialViewpoint.getTargetGeometry().getSpatialReference();
    }

    public void addLoadStatusChangedListener(LoadStatusChangedListener listener) {
        listeners.add(listener);
    }

    /** Nothing to fetch: the map turns LOADED on the main thread's next turn, then tells its listeners. */
    public void loadAsync() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (loadStatus == LoadStatus.LOADED) {
                    return;
                }
                loadStatus = LoadStatus.LOADED;
                for (LoadStatusChangedListener l : new ArrayList<>(listeners)) {
                    l.loadStatusChanged(new LoadStatusChangedEvent(ArcGISMap.this, loadStatus));
                }
            }
        });
    }
}
