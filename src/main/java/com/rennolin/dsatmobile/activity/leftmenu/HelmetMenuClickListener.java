/*
 * Handles a left-menu tap by opening WebHelmetMobileActivity on an address read from the
 * helmet_mobile_url string resource, titled menu_helmet_mobile. It first requires a network
 * connection. After a launch, it finishes the host unless it is IndexActivity or
 * WebHelmetMobileActivity.
 */
package com.rennolin.dsatmobile.activity.leftmenu;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.rennolin.dsatmobile.ActivityUiUtils;
import com.rennolin.dsatmobile.R;
import com.rennolin.dsatmobile.activity.WebHelmetMobileActivity;
import com.rennolin.dsatmobile.activity.index.IndexActivity;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;

/**
 * 安全头盔 listener
 * 
 */
class HelmetMenuClickListener implements View.OnClickListener {
	final LeftMenuFragment fragment;

	HelmetMenuClickListener(final LeftMenuFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// Offline taps show the PleaseOnline toast and return without closing the menu.
		if (!ActivityUiUtils.isNetworkAvailable((Context) fragment.getActivity())) {
			Toast.makeText(fragment.getActivity(),
					fragment.getString(R.string.PleaseOnline),
					Toast.LENGTH_SHORT).show();
			return;
		}
		if (!fragment.getActivity().getClass()
				.equals(WebHelmetMobileActivity.class)) {
			((SlidingFragmentActivity) fragment.getActivity()).showContent();

			Intent intent = new Intent();
			intent.setClass(fragment.getActivity(),
					WebHelmetMobileActivity.class);
			// The address comes from resources rather than from DsatDataLoader, and the title is
			// sent under "titleStr", not "title".
			intent.putExtra("url",
					fragment.getString((R.string.helmet_mobile_url)));
			intent.putExtra("titleStr",
					fragment.getString((R.string.menu_helmet_mobile)));
			fragment.getActivity().startActivity(intent);
		} else {
			((SlidingFragmentActivity) fragment.getActivity()).showContent();
		}

		if (!fragment.getActivity().getClass().equals(IndexActivity.class)
				&& !fragment.getActivity().getClass()
						.equals(WebHelmetMobileActivity.class))
			fragment.getActivity().finish();
	}
}
