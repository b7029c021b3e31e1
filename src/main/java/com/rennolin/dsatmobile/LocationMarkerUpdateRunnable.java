/*
 * Applies a converted GPS position to the map. GpsLocationThread posts it to the UI thread after
 * converting the coordinates. The point's x and y are rebuilt in the map view's spatial reference.
 * The first fix creates the user graphic and adds it to the graphics overlay, and later fixes move
 * that same graphic.
 */
package com.rennolin.dsatmobile;

import com.esri.arcgisruntime.geometry.Point;

class LocationMarkerUpdateRunnable implements Runnable {

    final GpsLocationThread thread;
    final Point point;

    LocationMarkerUpdateRunnable(GpsLocationThread gpsLocationThread, Point pPoint) {
        thread = gpsLocationThread;
        point = pPoint;

    }

    public void run() {
        // A null or empty point is ignored, so the marker stays where it was.
        if (point != null && !point.isEmpty()) {
            Point projectPoint = new Point(point.getX(), point.getY(),
                    thread.receiver.activity.mapView.getSpatialReference());
            if (thread.receiver.activity.locationGraphic == null) {
                thread.receiver.activity.locationGraphic = thread.receiver.activity.createUserGraphic(projectPoint,
                        thread.receiver.activity.getUserIcon());
                thread.receiver.activity.graphicsOverlay.getGraphics().add(thread.receiver.activity.locationGraphic);
            } else {
                // 移动当前位置
                thread.receiver.activity.locationGraphic.setGeometry(projectPoint);
                // A callout opened on the user graphic (type attribute "user") would point at the
                // old position, so the selection is cleared and the callout dismissed.
                if (thread.receiver.activity.selectedGraphic != null
                        && "user".equals(thread.receiver.activity.selectedGraphic.getAttributes().get("type"))) {
                    // if select user location, dismiss the callout
                    thread.receiver.activity.selectedGraphic = null;
                    thread.receiver.activity.mapView.getCallout().dismiss();
                }
            }
        }
    }
}
