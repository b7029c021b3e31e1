/*
 * Handles a left-menu tap by opening WebFragmentActivity on the address from
 * DsatDataLoader.getBusStopWaitingUrl, unless that activity is already the host. Only a "url"
 * extra is sent, with no title, and no connectivity check is made.
 */
package com.rennolin.dsatmobile.activity.leftmenu;

import android.content.Intent;
import android.view.View;

import com.rennolin.dsatmobile.DsatDataLoader;
import com.rennolin.dsatmobile.activity.WebFragmentActivity;
import com.rennolin.dsatmobile.activity.index.IndexActivity;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;

class WebFragmentMenuClickListener implements View.OnClickListener {
	final LeftMenuFragment fragment;

	WebFragmentMenuClickListener(final LeftMenuFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (!fragment.getActivity().getClass()
				.equals(WebFragmentActivity.class)) {
			((SlidingFragmentActivity) fragment.getActivity()).showContent();

			Intent intent = new Intent();
			intent.setClass(fragment.getActivity(), WebFragmentActivity.class);
			intent.putExtra("url",
					DsatDataLoader.getBusStopWaitingUrl(fragment.getActivity()));
			fragment.getActivity().startActivity(intent);
		} else {
			((SlidingFragmentActivity) fragment.getActivity()).showContent();
		}

		// After a launch, a host other than IndexActivity is finished; when WebFragmentActivity
		// was already the host, nothing is finished.
		if (!fragment.getActivity().getClass().equals(IndexActivity.class)
				&& !fragment.getActivity().getClass()
						.equals(WebFragmentActivity.class))
			fragment.getActivity().finish();
	}

}
