/*
 * Handles a left-menu tap by opening WebCarSortingActivity, passing a page address from
 * DsatDataLoader.getCheckCarUrl() and the menu_carsorting title as extras. A network connection is
 * required first. After a launch, the host is finished unless it is IndexActivity or
 * WebCarSortingActivity.
 */
package com.rennolin.dsatmobile.activity.leftmenu;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.rennolin.dsatmobile.DsatDataLoader;
import com.rennolin.dsatmobile.R;
import com.rennolin.dsatmobile.activity.WebCarSortingActivity;
import com.rennolin.dsatmobile.activity.index.IndexActivity;
import com.rennolin.dsatmobile.ActivityUiUtils;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;

class CarSortingMenuClickListener implements View.OnClickListener {
	final LeftMenuFragment fragment;

	CarSortingMenuClickListener(final LeftMenuFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (!ActivityUiUtils.isNetworkAvailable((Context) fragment.getActivity())) {
			Toast.makeText(fragment.getActivity(),
					fragment.getString(R.string.PleaseOnline),
					Toast.LENGTH_SHORT).show();
			return;
		}
		// If WebCarSortingActivity is already the host, only the menu is closed and no new page is
		// loaded.
		if (!fragment.getActivity().getClass()
				.equals(WebCarSortingActivity.class)) {
			((SlidingFragmentActivity) fragment.getActivity()).showContent();

			Intent intent = new Intent();
			intent.setClass(fragment.getActivity(),
					WebCarSortingActivity.class);
			// Extras use the keys "url" and "titleStr", so the receiving activity must read the
			// same spelling.
			intent.putExtra("url",
					DsatDataLoader.getCheckCarUrl());
			intent.putExtra("titleStr",
					fragment.getString((R.string.menu_carsorting)));
			fragment.getActivity().startActivity(intent);
		} else {
			((SlidingFragmentActivity) fragment.getActivity()).showContent();
		}

		if (!fragment.getActivity().getClass().equals(IndexActivity.class)
				&& !fragment.getActivity().getClass()
						.equals(WebCarSortingActivity.class))
			fragment.getActivity().finish();
	}

}
