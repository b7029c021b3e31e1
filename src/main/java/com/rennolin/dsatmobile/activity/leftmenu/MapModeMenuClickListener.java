/*
 * Handles a left-menu tap that leads to MapModeActivity. With a network connection it closes the
 * menu and starts MapModeActivity unless that is already the host. It then finishes the host
 * unless it is IndexActivity or MapModeActivity.
 */
package com.rennolin.dsatmobile.activity.leftmenu;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.rennolin.dsatmobile.R;
import com.rennolin.dsatmobile.activity.index.IndexActivity;
import com.rennolin.dsatmobile.activity.map.MapModeActivity;
import com.rennolin.dsatmobile.ActivityUiUtils;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;

/**
 * 地图模式入口 listener
 * 
 */
class MapModeMenuClickListener implements View.OnClickListener {
	final LeftMenuFragment fragment;

	MapModeMenuClickListener(final LeftMenuFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// This check runs before any menu or activity change, so an offline tap changes nothing
		// apart from showing the toast.
		if (!ActivityUiUtils.isNetworkAvailable((Context) fragment.getActivity())) {
			Toast.makeText(fragment.getActivity(),
					fragment.getString(R.string.PleaseOnline),
					Toast.LENGTH_SHORT).show();
			return;
		}

		if (!fragment.getActivity().getClass().equals(MapModeActivity.class)) {
			((SlidingFragmentActivity) fragment.getActivity()).showContent();

			Intent intent = new Intent();
			intent.setClass(fragment.getActivity(), MapModeActivity.class);
			fragment.getActivity().startActivity(intent);
		} else {
			((SlidingFragmentActivity) fragment.getActivity()).showContent();
		}

		// Example: from ParkingActivity, MapModeActivity is started and ParkingActivity is
		// finished.
		if (!fragment.getActivity().getClass().equals(IndexActivity.class)
				&& !fragment.getActivity().getClass()
						.equals(MapModeActivity.class))
			fragment.getActivity().finish();
	}

}
