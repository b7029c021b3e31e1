package com.rennolin.dsatmobile.activity.leftmenu;

import android.content.Intent;
import android.view.View;

import com.rennolin.dsatmobile.DsatDataLoader;
import com.rennolin.dsatmobile.R;
import com.rennolin.dsatmobile.activity.OnlineServiceActivity;
import com.rennolin.dsatmobile.activity.index.IndexActivity;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;

/**
 * Left-menu entry for OnlineServiceActivity. The host must extend SlidingFragmentActivity for the
 * showContent casts.
 */
class OnlineServiceMenuClickListener implements View.OnClickListener {
	final LeftMenuFragment fragment;

	OnlineServiceMenuClickListener(final LeftMenuFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// The exact-class check avoids stacking a second OnlineServiceActivity; the menu just
		// closes.
		if (!fragment.getActivity().getClass()
				.equals(OnlineServiceActivity.class)) {
			((SlidingFragmentActivity) fragment.getActivity()).showContent();

			Intent intent = new Intent();
			intent.setClass(fragment.getActivity(), OnlineServiceActivity.class);
			intent.putExtra("url",
					DsatDataLoader.getOnlineApplyUrl());
			intent.putExtra("titleStr",
					fragment.getString((R.string.menu_online_service)));
			fragment.getActivity().startActivity(intent);
		} else {
			((SlidingFragmentActivity) fragment.getActivity()).showContent();
		}

		// The index screen and the target stay. Any other calling screen is finished.
		if (!fragment.getActivity().getClass().equals(IndexActivity.class)
				&& !fragment.getActivity().getClass()
						.equals(OnlineServiceActivity.class))
			fragment.getActivity().finish();
	}

}
