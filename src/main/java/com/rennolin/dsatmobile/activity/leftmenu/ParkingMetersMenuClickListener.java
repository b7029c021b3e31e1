/*
 * Handles a left-menu tap by opening EPaymentWebActivity with a URL from
 * DsatDataLoader.getStreetMeterUrl and the parking_meters title. No connectivity check is made.
 */
package com.rennolin.dsatmobile.activity.leftmenu;

import android.content.Intent;
import android.view.View;

import com.rennolin.dsatmobile.DsatDataLoader;
import com.rennolin.dsatmobile.R;
import com.rennolin.dsatmobile.activity.EPaymentWebActivity;
import com.rennolin.dsatmobile.activity.index.IndexActivity;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;

/**
 * 咪表 listener
 * 
 */
class ParkingMetersMenuClickListener implements View.OnClickListener {
	final LeftMenuFragment fragment;

	ParkingMetersMenuClickListener(final LeftMenuFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// The check is by class, and EPaymentMenuClickListener also opens EPaymentWebActivity. So
		// with that screen as host, this tap only closes the menu and the meter page is not
		// loaded.
		if (!fragment.getActivity().getClass()
				.equals(EPaymentWebActivity.class)) {
			((SlidingFragmentActivity) fragment.getActivity()).showContent();

			Intent intent = new Intent();
			intent.setClass(fragment.getActivity(), EPaymentWebActivity.class);
			intent.putExtra("url",
					DsatDataLoader.getStreetMeterUrl());
			intent.putExtra("title",
					fragment.getString((R.string.parking_meters)));
			fragment.getActivity().startActivity(intent);
		} else {
			((SlidingFragmentActivity) fragment.getActivity()).showContent();
		}

		if (!fragment.getActivity().getClass().equals(IndexActivity.class)
				&& !fragment.getActivity().getClass()
						.equals(EPaymentWebActivity.class))
			fragment.getActivity().finish();
	}

}
