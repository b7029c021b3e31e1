/*
 * Closes the menu when the host is IndexActivity. Otherwise it finishes the host, so the activity
 * beneath it in the back stack resumes.
 */
package com.rennolin.dsatmobile.activity.leftmenu;

import android.view.View;

import com.rennolin.dsatmobile.activity.index.IndexActivity;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;

/**
 * 首页 listener
 * 
 */
class IndexMenuClickListener implements View.OnClickListener {
	final LeftMenuFragment fragment;

	IndexMenuClickListener(final LeftMenuFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.getActivity().getClass().equals(IndexActivity.class)) {
			((SlidingFragmentActivity) fragment.getActivity()).showContent();
		} else
			fragment.getActivity().finish();
	}

}
