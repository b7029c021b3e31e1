package com.rennolin.dsatmobile.activity.pointToPoint;

import android.view.View;

import com.rennolin.dsatmobile.ActivityUiUtils;
import com.rennolin.dsatmobile.R;

class SearchModeToggleClickListener implements View.OnClickListener {
	final PToPMapSearchActivity activity;
	
	SearchModeToggleClickListener(PToPMapSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Does nothing until the map view exists.
		if (activity.mapView == null) {
			return;
		}
		activity.mapView.getCallout().dismiss();
		activity.searchOverlay.getGraphics().clear();
		// Select mode shows graphicsOverlay and loads stops only on the first switch, guarded by
		// active. Search mode hides the stops and shows the icon only below scale 20000.
		if ("search".equals(activity.mode)) {
			activity.mode = "select";
			activity.graphicsOverlay.setVisible(true);
			if (!activity.active) {
				activity.active = true;
				activity.loadingDialog.show();
				ActivityUiUtils.setRightIcon(activity,
						R.drawable.btn_show_single_bus);
				activity.refreshBusStops();
			}
		} else {
			activity.mode = "search";
			activity.graphicsOverlay.setVisible(false);
			if (activity.mapView.getMapScale() < 20000) {
				ActivityUiUtils.setRightIcon(activity,
						R.drawable.btn_show_all_bus);
			} else {
				ActivityUiUtils.hideRightIcon(activity);
			}
		}
	}
	
}
