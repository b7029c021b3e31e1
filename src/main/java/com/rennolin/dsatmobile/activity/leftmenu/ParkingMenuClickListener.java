/*
 * Handles a left-menu tap by closing the menu and starting ParkingActivity unless it is already
 * the host, with no connectivity check. After a launch, the host is finished unless it is
 * IndexActivity, so IndexActivity stays in the back stack.
 */
package com.rennolin.dsatmobile.activity.leftmenu;

import android.content.Intent;
import android.view.View;

import com.rennolin.dsatmobile.activity.index.IndexActivity;
import com.rennolin.dsatmobile.activity.parking.ParkingActivity;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;

class ParkingMenuClickListener implements View.OnClickListener {
	final LeftMenuFragment fragment;

	ParkingMenuClickListener(final LeftMenuFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (!fragment.getActivity().getClass().equals(ParkingActivity.class)) {
			((SlidingFragmentActivity) fragment.getActivity()).showContent();

			Intent intent = new Intent();
			intent.setClass(fragment.getActivity(), ParkingActivity.class);
			fragment.getActivity().startActivity(intent);
		} else {
			((SlidingFragmentActivity) fragment.getActivity()).showContent();
		}

		if (!fragment.getActivity().getClass().equals(IndexActivity.class)
				&& !fragment.getActivity().getClass()
						.equals(ParkingActivity.class))
			fragment.getActivity().finish();
	}

}
