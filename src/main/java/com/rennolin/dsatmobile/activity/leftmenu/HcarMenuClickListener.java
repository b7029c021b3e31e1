/*
 * Handles a left-menu tap by closing the menu and opening HcarWebActivity with a URL from
 * DsatDataLoader.getHcarUrl and the menu_hcar title. If HcarWebActivity is already the host, the
 * menu is only closed.
 */
package com.rennolin.dsatmobile.activity.leftmenu;

import android.content.Intent;
import android.view.View;

import com.rennolin.dsatmobile.DsatDataLoader;
import com.rennolin.dsatmobile.R;
import com.rennolin.dsatmobile.activity.HcarWebActivity;
import com.rennolin.dsatmobile.activity.index.IndexActivity;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;

class HcarMenuClickListener implements View.OnClickListener {
	final LeftMenuFragment fragment;

	HcarMenuClickListener(final LeftMenuFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (!fragment.getActivity().getClass().equals(HcarWebActivity.class)) {
			((SlidingFragmentActivity) fragment.getActivity()).showContent();

			Intent intent = new Intent();
			intent.setClass(fragment.getActivity(), HcarWebActivity.class);
			intent.putExtra("url",
					DsatDataLoader.getHcarUrl(fragment.getActivity()));
			intent.putExtra("title",
					fragment.getString((R.string.menu_hcar)));
			fragment.getActivity().startActivity(intent);
		} else {
			((SlidingFragmentActivity) fragment.getActivity()).showContent();
		}

		// After a launch, the previous host is finished unless it is IndexActivity, so
		// IndexActivity stays in the back stack.
		if (!fragment.getActivity().getClass().equals(IndexActivity.class)
				&& !fragment.getActivity().getClass()
						.equals(HcarWebActivity.class))
			fragment.getActivity().finish();
	}

}
