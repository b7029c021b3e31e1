/*
 * Runs when the identify request for a map tap finishes, and updates the callout from the first
 * graphic that was hit. A hit carrying a STOP_ID found in the activity's poleActions gets a row
 * view built for that stop, anchored at the graphic. An empty hit list, or a hit with no matching
 * stop action, clears selectedGraphic and hides any open callout. selectedGraphic is set to
 * whichever graphic the callout now describes.
 */
package com.rennolin.dsatmobile.activity.pointToPoint;

import android.view.View;

import com.rennolin.dsatmobile.enter.StopAction;
import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.mapping.view.Graphic;
import com.esri.arcgisruntime.mapping.view.IdentifyGraphicsOverlayResult;

import java.util.List;
import java.util.concurrent.ExecutionException;

class IdentifyResultHandler implements Runnable {
    final ListenableFuture future;
    final MapTapListener owner;

    IdentifyResultHandler(MapTapListener mapTapListener, ListenableFuture listenableFuture) {
        this.owner = mapTapListener;
        this.future = listenableFuture;
    }

    public void run() {
        try {
            // Because this runs as the future's done listener, get() returns at once; a failed
            // identify surfaces as ExecutionException and leaves the callout and selection
            // unchanged.
            List graphics = ((IdentifyGraphicsOverlayResult) this.future.get()).getGraphics();
            Graphic graphic = null;
            StopAction stopAction = null;
            if (!graphics.isEmpty()) {
                graphic = (Graphic) graphics.get(0);
                // The user's own location marker shows its own panel
                if ("user".equals((String) graphic.getAttributes().get("type"))) {
                    this.owner.activity.mapView.getCallout().setContent(this.owner.activity.getUserPanel());
                    this.owner.activity.showCalloutAt(graphic);
                    this.owner.activity.selectedGraphic = graphic;
                    return;
                }
                // String.valueOf turns the attribute into the lookup key, so a numeric 1234
                // becomes "1234" and a missing attribute becomes "null".
                stopAction = this.owner.activity.poleActions.get(String.valueOf(graphic.getAttributes().get("STOP_ID")));
            }
            if (stopAction != null) {
                View buildRowView = this.owner.activity.buildRowView(stopAction, graphic);
                this.owner.activity.mapView.getCallout().setContent(buildRowView);
                // The graphic's geometry must be a Point; any other geometry throws
                // ClassCastException here.
                this.owner.activity.mapView.getCallout().setLocation((Point) graphic.getGeometry());
                this.owner.activity.mapView.getCallout().show();
                this.owner.activity.selectedGraphic = graphic;
                return;
            }
            // Reached when nothing was hit or the hit has no stop action.
            this.owner.activity.selectedGraphic = null;
            if (this.owner.activity.mapView.getCallout().isShowing()) {
                this.owner.activity.mapView.getCallout().dismiss();
            }
        } catch (InterruptedException | ExecutionException e) {
            e.printStackTrace();
        }
    }
}
