/*
 * Handles a left-menu tap that leads to DestinationActivity. With a network connection it closes
 * the menu and starts DestinationActivity unless that is already the host. It then finishes the
 * host unless it is IndexActivity or DestinationActivity.
 */
package com.rennolin.dsatmobile.activity.leftmenu;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.rennolin.dsatmobile.R;
import com.rennolin.dsatmobile.activity.destination.DestinationActivity;
import com.rennolin.dsatmobile.activity.index.IndexActivity;
import com.rennolin.dsatmobile.ActivityUiUtils;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;

class DestinationMenuClickListener implements View.OnClickListener {
	final LeftMenuFragment fragment;

	DestinationMenuClickListener(final LeftMenuFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// The connectivity test comes first, so an offline tap leaves the menu open and only shows
		// the PleaseOnline toast.
		if (!ActivityUiUtils.isNetworkAvailable((Context) fragment.getActivity())) {
			Toast.makeText(fragment.getActivity(),
					fragment.getString(R.string.PleaseOnline),
					Toast.LENGTH_SHORT).show();
			return;
		}

		if (!fragment.getActivity().getClass()
				.equals(DestinationActivity.class)) {
			((SlidingFragmentActivity) fragment.getActivity()).showContent();

			Intent intent = new Intent();
			intent.setClass(fragment.getActivity(), DestinationActivity.class);
			fragment.getActivity().startActivity(intent);
		} else {
			((SlidingFragmentActivity) fragment.getActivity()).showContent();
		}

		// This test is false on the else path, so finish runs only after a launch.
		if (!fragment.getActivity().getClass().equals(IndexActivity.class)
				&& !fragment.getActivity().getClass()
						.equals(DestinationActivity.class))
			fragment.getActivity().finish();
	}

}
