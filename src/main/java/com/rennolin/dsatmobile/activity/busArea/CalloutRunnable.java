/*
 * Runs after the map finishes centring on a lone stop. It fills the bus-stop panel from the
 * graphic and its displayed routes, puts the panel in the callout, opens it at the graphic and
 * records the graphic as selected.
 */
package com.rennolin.dsatmobile.activity.busArea;

import com.rennolin.dsatmobile.enter.BusNumber;
import com.esri.arcgisruntime.mapping.view.Graphic;

class CalloutRunnable implements Runnable {
    final BusMapActivity mapActivity;
    final Graphic graphic;

    CalloutRunnable(BusMapActivity mapActivity, Graphic graphic) {
        this.mapActivity = mapActivity;
        this.graphic = graphic;
    }

    @Override
    public void run() {
        // String.valueOf turns a missing attribute into the text "null" instead of throwing.
        String routes = String.valueOf(this.graphic.getAttributes().get("ROUTES_IN_USE_DISPLAY"));
        BusNumber busNumber = this.mapActivity.toBusNumber(this.graphic);
        this.mapActivity.showBusNumberPanel(busNumber, routes);
        this.mapActivity.mapView.getCallout().setContent(this.mapActivity.getBusStationPanel());
        this.mapActivity.showCalloutAt(this.graphic);
        this.mapActivity.selectedGraphic = this.graphic;
    }
}
