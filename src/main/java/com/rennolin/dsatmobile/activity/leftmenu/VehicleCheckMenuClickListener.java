package com.rennolin.dsatmobile.activity.leftmenu;

import android.content.Intent;
import android.view.View;

import com.rennolin.dsatmobile.DsatDataLoader;
import com.rennolin.dsatmobile.R;
import com.rennolin.dsatmobile.activity.VehicleCheckMobileActivity;
import com.rennolin.dsatmobile.activity.index.IndexActivity;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;

/**
 * Left-menu entry for VehicleCheckMobileActivity. It opens without checking the network first.
 */
class VehicleCheckMenuClickListener implements View.OnClickListener {
	final LeftMenuFragment fragment;

	VehicleCheckMenuClickListener(final LeftMenuFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// If the page is already in front, only the menu closes and nothing is started.
		if (!fragment.getActivity().getClass()
				.equals(VehicleCheckMobileActivity.class)) {
			((SlidingFragmentActivity) fragment.getActivity()).showContent();
			Intent intent = new Intent();
			intent.setClass(fragment.getActivity(),
					VehicleCheckMobileActivity.class);
			intent.putExtra("url",
					DsatDataLoader.getCheckCarDayLicenseUrl());
			intent.putExtra("titleStr",
					fragment.getString((R.string.vehicle_check_mobile)));
			fragment.getActivity().startActivity(intent);
		} else {
			((SlidingFragmentActivity) fragment.getActivity()).showContent();
		}

		// After the start, the caller is finished unless it is the index screen or this target.
		if (!fragment.getActivity().getClass().equals(IndexActivity.class)
				&& !fragment.getActivity().getClass()
						.equals(VehicleCheckMobileActivity.class))
			fragment.getActivity().finish();
	}

}
