/*
 * Handles a left-menu tap by closing the menu and starting PavementActivity unless it is already
 * the host. No connectivity check is made.
 */
package com.rennolin.dsatmobile.activity.leftmenu;

import android.content.Intent;
import android.view.View;

import com.rennolin.dsatmobile.activity.index.IndexActivity;
import com.rennolin.dsatmobile.activity.pavement.PavementActivity;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;

class PavementMenuClickListener implements View.OnClickListener {
	final LeftMenuFragment fragment;

	PavementMenuClickListener(final LeftMenuFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (!fragment.getActivity().getClass().equals(PavementActivity.class)) {
			((SlidingFragmentActivity) fragment.getActivity()).showContent();

			Intent intent = new Intent();
			intent.setClass(fragment.getActivity(), PavementActivity.class);
			fragment.getActivity().startActivity(intent);
		} else {
			((SlidingFragmentActivity) fragment.getActivity()).showContent();
		}

		// From any host other than IndexActivity, the launch is followed by finishing that host,
		// so the previous screen leaves the back stack.
		if (!fragment.getActivity().getClass().equals(IndexActivity.class)
				&& !fragment.getActivity().getClass()
						.equals(PavementActivity.class))
			fragment.getActivity().finish();
	}

}
