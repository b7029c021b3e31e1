/*
 * Handles a left-menu tap by opening VehcileRemoveWebActivity with the menu_vehicleremove title
 * and a URL from DsatDataLoader.getVehicleRemoveUrl, which is called with the host activity.
 */
package com.rennolin.dsatmobile.activity.leftmenu;

import android.content.Intent;
import android.view.View;

import com.rennolin.dsatmobile.DsatDataLoader;
import com.rennolin.dsatmobile.R;
import com.rennolin.dsatmobile.activity.VehcileRemoveWebActivity;
import com.rennolin.dsatmobile.activity.index.IndexActivity;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;

class VehicleRemoveMenuClickListener implements View.OnClickListener {
	final LeftMenuFragment fragment;

	VehicleRemoveMenuClickListener(final LeftMenuFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {

		// If VehcileRemoveWebActivity is already the host, the menu is only closed and no URL is
		// fetched.
		if (!fragment.getActivity().getClass()
				.equals(VehcileRemoveWebActivity.class)) {

			((SlidingFragmentActivity) fragment.getActivity()).showContent();

			Intent intent = new Intent();
			intent.setClass(fragment.getActivity(),
					VehcileRemoveWebActivity.class);
			intent.putExtra("url",
					DsatDataLoader.getVehicleRemoveUrl(fragment.getActivity()));
			intent.putExtra("title",
					fragment.getString((R.string.menu_vehicleremove)));
			fragment.getActivity().startActivity(intent);
		} else {
			((SlidingFragmentActivity) fragment.getActivity()).showContent();
		}

		// After a launch, the host is finished unless it is IndexActivity.
		if (!fragment.getActivity().getClass().equals(IndexActivity.class)
				&& !fragment.getActivity().getClass()
						.equals(VehcileRemoveWebActivity.class))
			fragment.getActivity().finish();
	}

}
