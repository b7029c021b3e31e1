/*
 * Handles a left-menu tap by opening HzmbparkingWebActivity with a URL from
 * DsatDataLoader.getHzmbParkingUrl and the menu_hzmbparking title. No connectivity check is made.
 */
package com.rennolin.dsatmobile.activity.leftmenu;

import android.content.Intent;
import android.view.View;

import com.rennolin.dsatmobile.DsatDataLoader;
import com.rennolin.dsatmobile.R;
import com.rennolin.dsatmobile.activity.HzmbparkingWebActivity;
import com.rennolin.dsatmobile.activity.index.IndexActivity;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;

class HzmbparkingMenuClickListener implements View.OnClickListener {
	final LeftMenuFragment fragment;

	HzmbparkingMenuClickListener(final LeftMenuFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// When the host already is HzmbparkingWebActivity, the menu is only closed and the page is
		// not reloaded.
		if (!fragment.getActivity().getClass()
				.equals(HzmbparkingWebActivity.class)) {
			((SlidingFragmentActivity) fragment.getActivity()).showContent();

			Intent intent = new Intent();
			intent.setClass(fragment.getActivity(),
					HzmbparkingWebActivity.class);
			intent.putExtra("url",
					DsatDataLoader.getHzmbParkingUrl(fragment.getActivity()));
			intent.putExtra("title",
					fragment.getString((R.string.menu_hzmbparking)));
			fragment.getActivity().startActivity(intent);
		} else {
			((SlidingFragmentActivity) fragment.getActivity()).showContent();
		}

		// This finish can run only after a launch, and neither IndexActivity nor the target is
		// finished here.
		if (!fragment.getActivity().getClass().equals(IndexActivity.class)
				&& !fragment.getActivity().getClass()
						.equals(HzmbparkingWebActivity.class))
			fragment.getActivity().finish();
	}

}
