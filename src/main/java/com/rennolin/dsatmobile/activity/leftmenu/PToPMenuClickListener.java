/*
 * Handles a left-menu tap that leads to PToPActivity. It requires a network connection and opens
 * PToPActivity unless that is already the host. After the launch, it finishes the host unless it
 * is IndexActivity.
 */
package com.rennolin.dsatmobile.activity.leftmenu;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.rennolin.dsatmobile.R;
import com.rennolin.dsatmobile.activity.index.IndexActivity;
import com.rennolin.dsatmobile.activity.pointToPoint.PToPActivity;
import com.rennolin.dsatmobile.ActivityUiUtils;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;

/**
 * P2P Listener
 * 
 */
class PToPMenuClickListener implements View.OnClickListener {
	final LeftMenuFragment fragment;

	PToPMenuClickListener(final LeftMenuFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// When offline, the toast is shown and the method returns, leaving the menu open.
		if (!ActivityUiUtils.isNetworkAvailable((Context) fragment.getActivity())) {
			Toast.makeText(fragment.getActivity(),
					fragment.getString(R.string.PleaseOnline),
					Toast.LENGTH_SHORT).show();
			return;
		}

		// Because exact classes are compared, a subclass of PToPActivity as host counts as a
		// different screen.
		if (!fragment.getActivity().getClass().equals(PToPActivity.class)) {
			((SlidingFragmentActivity) fragment.getActivity()).showContent();

			Intent intent = new Intent();
			intent.setClass(fragment.getActivity(), PToPActivity.class);
			fragment.getActivity().startActivity(intent);
		} else {
			((SlidingFragmentActivity) fragment.getActivity()).showContent();
		}

		if (!fragment.getActivity().getClass().equals(IndexActivity.class)
				&& !fragment.getActivity().getClass()
						.equals(PToPActivity.class))
			fragment.getActivity().finish();
	}

}
