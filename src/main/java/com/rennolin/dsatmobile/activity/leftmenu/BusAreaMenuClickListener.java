/*
 * Handles a left-menu tap that leads to BusAreaActivity. It needs a network connection, opens
 * BusAreaActivity unless the host already is one, and then finishes the host unless it is
 * IndexActivity or BusAreaActivity.
 */
package com.rennolin.dsatmobile.activity.leftmenu;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.rennolin.dsatmobile.R;
import com.rennolin.dsatmobile.activity.busArea.BusAreaActivity;
import com.rennolin.dsatmobile.activity.index.IndexActivity;
import com.rennolin.dsatmobile.ActivityUiUtils;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;

class BusAreaMenuClickListener implements View.OnClickListener {
	final LeftMenuFragment fragment;

	BusAreaMenuClickListener(final LeftMenuFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// Offline, a toast is shown and the method returns before showContent, so the menu stays
		// open.
		if (!ActivityUiUtils.isNetworkAvailable((Context) fragment.getActivity())) {
			Toast.makeText(fragment.getActivity(),
					fragment.getString(R.string.PleaseOnline),
					Toast.LENGTH_SHORT).show();
			return;
		}

		if (!fragment.getActivity().getClass().equals(BusAreaActivity.class)) {
			((SlidingFragmentActivity) fragment.getActivity()).showContent();

			Intent intent = new Intent();
			intent.setClass(fragment.getActivity(), BusAreaActivity.class);
			fragment.getActivity().startActivity(intent);
		} else {
			((SlidingFragmentActivity) fragment.getActivity()).showContent();
		}

		// From ParkingActivity, the host is finished after the launch; IndexActivity is kept in
		// the back stack.
		if (!fragment.getActivity().getClass().equals(IndexActivity.class)
				&& !fragment.getActivity().getClass()
						.equals(BusAreaActivity.class))
			fragment.getActivity().finish();
	}

}
