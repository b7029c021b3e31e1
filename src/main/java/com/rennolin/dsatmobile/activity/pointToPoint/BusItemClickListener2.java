/*
 * Handles a tap on a row of the bus list in PToPSelectBusActivity. It reads the BusNumber stored
 * on the row and then does one of two things. In point-to-point mode it reports that bus as the
 * chosen one through ActivityUiUtils. In any other mode it opens BusMapActivity for that bus.
 */
package com.rennolin.dsatmobile.activity.pointToPoint;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.rennolin.dsatmobile.ActivityUiUtils;
import com.rennolin.dsatmobile.R;
import com.rennolin.dsatmobile.activity.busArea.BusMapActivity;
import com.rennolin.dsatmobile.enter.BusNumber;

class BusItemClickListener2 implements AdapterView.OnItemClickListener {
	final PToPSelectBusActivity activity;
	
	BusItemClickListener2(PToPSelectBusActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> l, View item, int position, long rowid) {
		TextView number = (TextView) item.findViewById(R.id.number);
		// The bus comes from the tag on the row's R.id.number view, not from position, so the
		// adapter must have set a BusNumber tag there.
		BusNumber busNumber = (BusNumber) number.getTag();
		// Point-to-point mode hands the bus back with the activity's type and area; every other
		// route type shows the bus on a map instead.
		if (PToPActivity.RouteType.PToP == activity.routeType) {
			ActivityUiUtils.notifyBusSelected(activity,
					activity.type, busNumber, activity.area);
		} else {
			Intent intent = new Intent();
			intent.putExtra("titleString", busNumber.getName());
			intent.putExtra("busNumber", busNumber);
			intent.setClass(activity, BusMapActivity.class);
			activity.startActivity(intent);
		}
	}
	
}
