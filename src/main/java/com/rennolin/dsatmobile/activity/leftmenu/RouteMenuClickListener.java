/*
 * Handles a left-menu tap by starting RouteActivity unless that is already the host, closing the
 * menu either way. Connectivity is not checked.
 */
package com.rennolin.dsatmobile.activity.leftmenu;

import android.content.Intent;
import android.view.View;

import com.rennolin.dsatmobile.activity.bus.RouteActivity;
import com.rennolin.dsatmobile.activity.index.IndexActivity;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;

class RouteMenuClickListener implements View.OnClickListener {
	final LeftMenuFragment fragment;

	RouteMenuClickListener(final LeftMenuFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (!fragment.getActivity().getClass().equals(RouteActivity.class)) {
			((SlidingFragmentActivity) fragment.getActivity()).showContent();

			Intent intent = new Intent();
			intent.setClass(fragment.getActivity(), RouteActivity.class);
			fragment.getActivity().startActivity(intent);
		} else {
			((SlidingFragmentActivity) fragment.getActivity()).showContent();
		}

		// Example: tapping from PavementActivity starts RouteActivity and finishes
		// PavementActivity, while from IndexActivity nothing is finished.
		if (!fragment.getActivity().getClass().equals(IndexActivity.class)
				&& !fragment.getActivity().getClass()
						.equals(RouteActivity.class))
			fragment.getActivity().finish();
	}

}
