/*
 * Done listener for a map tap's graphics identify: once the future completes, it reads the hit
 * graphics and updates the map callout and the activity's selected graphic. A hit on a graphic
 * whose type attribute is "user" shows the user panel. Any other hit is treated as a bus stop,
 * with its bus number and routes shown in the station panel. No hit closes the callout and clears
 * the selection.
 */
package com.rennolin.dsatmobile.activity.destination;

import com.rennolin.dsatmobile.enter.BusNumber;
import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.mapping.view.Graphic;
import com.esri.arcgisruntime.mapping.view.IdentifyGraphicsOverlayResult;

import java.util.List;
import java.util.concurrent.ExecutionException;

class IdentifyResultRunnable implements Runnable {

    final MapTapListener owner;
    final ListenableFuture future;

    IdentifyResultRunnable(MapTapListener owner, ListenableFuture future) {
        this.owner = owner;
        this.future = future;
    }

    @Override
    public void run() {
        try {
            // The future is already done when this listener runs, so get returns without waiting;
            // an interrupt or failure is only logged and leaves the callout as it was.
            IdentifyGraphicsOverlayResult result = (IdentifyGraphicsOverlayResult) future.get();
            List<Graphic> graphics = result.getGraphics();
            if (!graphics.isEmpty()) {
                // Only the first graphic is used, and the identify call asks for at most two.
                Graphic first = graphics.get(0);
                String type = (String) first.getAttributes().get("type");
                if ("user".equals(type)) {
                    owner.activity.mapView.getCallout().setContent(owner.activity.getUserPanel());
                    owner.activity.showCalloutAt(first);
                    owner.activity.selectedGraphic = first;
                } else {
                    owner.activity.selectedGraphic = first;
                    BusNumber busNumber = owner.activity.toBusNumber(first);
                    // String.valueOf turns a missing attribute into the text "null" instead of
                    // failing.
                    String routesInUse = String.valueOf(first.getAttributes().get("ROUTES_IN_USE_DISPLAY"));
                    owner.activity.mapView.getCallout().setContent(owner.activity.getBusStationPanel());
                    owner.activity.showBusNumberPanel(busNumber, routesInUse);
                    owner.activity.mapView.getCallout().setLocation((Point) first.getGeometry());
                    owner.activity.mapView.getCallout().show();
                }
            } else {
                owner.activity.mapView.getCallout().dismiss();
                owner.activity.selectedGraphic = null;
            }
        } catch (InterruptedException | ExecutionException error) {
            error.printStackTrace();
        }
    }
}
