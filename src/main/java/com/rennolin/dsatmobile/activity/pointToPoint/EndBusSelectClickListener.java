/*
 * Opens PToPSelectBusActivity in point-to-point mode with type "1". It passes every bus loaded by
 * BusDataLoader, plus the title and the prompt to select a station. StartBusSelectClickListener is
 * the same except that it sends type "0".
 */
package com.rennolin.dsatmobile.activity.pointToPoint;

import android.content.Intent;
import android.view.View;

import com.rennolin.dsatmobile.BusDataLoader;
import com.rennolin.dsatmobile.R;
import com.rennolin.dsatmobile.enter.BusNumber;

import java.io.Serializable;
import java.util.List;

class EndBusSelectClickListener implements View.OnClickListener {
	final PToPActivity activity;
	
	EndBusSelectClickListener(PToPActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// The bus list is loaded again on each click, on the UI thread, before the intent is
		// built.
		List<BusNumber> busNumbers = BusDataLoader.loadBusNumbers();
		Intent intent = new Intent();
		intent.putExtra("type", "1");
		// Cast to choose the Serializable putExtra overload; the returned List must be
		// serializable at runtime.
		intent.putExtra("list", (Serializable)busNumbers);
		intent.putExtra("titleString", activity.getString(R.string.menu_bus_point_to_point));
		intent.putExtra("contentString", activity.getString(R.string.please_select_bus_station));
		intent.putExtra("JumpAction", PToPActivity.RouteType.PToP);
		intent.setClass(activity, PToPSelectBusActivity.class);
		activity.startActivity(intent);
	}
	
}
