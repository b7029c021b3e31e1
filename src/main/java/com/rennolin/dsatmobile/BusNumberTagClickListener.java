/*
 * On click, reads the BusNumber stored as the view's tag. It passes that, with the activity's
 * selectedValue and selectedArea, to ActivityUiUtils.notifyBusSelected, which records the choice
 * and closes the selection screens.
 */
package com.rennolin.dsatmobile;

import android.view.View;

import com.rennolin.dsatmobile.enter.BusNumber;

class BusNumberTagClickListener implements View.OnClickListener {

	final BasisMapActivity activity;

	BusNumberTagClickListener(BasisMapActivity basisMapActivity) {
		activity = basisMapActivity;

	}

	public void onClick(View v) {
		BusNumber busNumberTag = (BusNumber) v.getTag();
		ActivityUiUtils.notifyBusSelected(activity, activity.selectedValue, busNumberTag, activity.selectedArea);
	}
}
