/*
 * Handles a left-menu tap by opening EPaymentWebActivity with a URL from DsatDataLoader.getEpayUrl
 * and the menu_epayment title. Unlike the BusAreaActivity entry, no connectivity check is made
 * before launching.
 */
package com.rennolin.dsatmobile.activity.leftmenu;

import android.content.Intent;
import android.view.View;

import com.rennolin.dsatmobile.DsatDataLoader;
import com.rennolin.dsatmobile.R;
import com.rennolin.dsatmobile.activity.EPaymentWebActivity;
import com.rennolin.dsatmobile.activity.index.IndexActivity;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;

class EPaymentMenuClickListener implements View.OnClickListener {
	final LeftMenuFragment fragment;

	EPaymentMenuClickListener(final LeftMenuFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (!fragment.getActivity().getClass()
				.equals(EPaymentWebActivity.class)) {
			((SlidingFragmentActivity) fragment.getActivity()).showContent();

			Intent intent = new Intent();
			intent.setClass(fragment.getActivity(), EPaymentWebActivity.class);
			// The host activity is passed to getEpayUrl, and the address is fetched again on each
			// tap.
			intent.putExtra("url",
					DsatDataLoader.getEpayUrl(fragment.getActivity()));
			intent.putExtra("title",
					fragment.getString((R.string.menu_epayment)));
			fragment.getActivity().startActivity(intent);
		} else {
			((SlidingFragmentActivity) fragment.getActivity()).showContent();
		}

		// A host such as RouteActivity is finished after the launch, while IndexActivity is kept.
		if (!fragment.getActivity().getClass().equals(IndexActivity.class)
				&& !fragment.getActivity().getClass()
						.equals(EPaymentWebActivity.class))
			fragment.getActivity().finish();
	}

}
