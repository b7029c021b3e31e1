/*
 * Keeps the right-hand icon of PToPMapSearchActivity in step with the map as the viewpoint
 * changes. In "search" mode the icon appears only below scale 20000. In other modes the icon
 * always shows, and the stop overlay is visible only below that scale.
 */
package com.rennolin.dsatmobile.activity.pointToPoint;

import com.rennolin.dsatmobile.ActivityUiUtils;
import com.rennolin.dsatmobile.R;
import com.esri.arcgisruntime.mapping.view.ViewpointChangedEvent;
import com.esri.arcgisruntime.mapping.view.ViewpointChangedListener;

class ViewpointListener implements ViewpointChangedListener {
	final PToPMapSearchActivity activity;
	
	ViewpointListener(PToPMapSearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void viewpointChanged(ViewpointChangedEvent event) {
		if ("search".equals(activity.mode)) {
			// Scale is a denominator, so below 20000 means zoomed in: for example, 1:5000 shows
			// the icon and 1:50000 hides it.
			if (activity.mapView.getMapScale() < 20000) {
				ActivityUiUtils.setRightIconWithListener(activity,
						R.drawable.btn_show_all_bus, activity.clickListener);
			} else {
				ActivityUiUtils.hideRightIcon(activity);
			}
		} else {
			ActivityUiUtils.setRightIconWithListener(activity, R.drawable.btn_show_single_bus, activity.clickListener);
			activity.graphicsOverlay.setVisible(activity.mapView.getMapScale() < 20000);
		}
	}
	
}
