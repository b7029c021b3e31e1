/*
 * Handles a left-menu tap by closing the menu and opening MessageActivity unless it is already the
 * host. After a launch, the host is finished unless it is IndexActivity. No connectivity check is
 * made.
 */
package com.rennolin.dsatmobile.activity.leftmenu;

import android.content.Intent;
import android.view.View;

import com.rennolin.dsatmobile.activity.index.IndexActivity;
import com.rennolin.dsatmobile.activity.message.MessageActivity;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;

/**
 * 讯息 listener
 * 
 */
class MessageMenuClickListener implements View.OnClickListener {
	final LeftMenuFragment fragment;

	MessageMenuClickListener(final LeftMenuFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (!fragment.getActivity().getClass().equals(MessageActivity.class)) {
			((SlidingFragmentActivity) fragment.getActivity()).showContent();

			Intent intent = new Intent();
			intent.setClass(fragment.getActivity(), MessageActivity.class);
			// The start goes through the fragment, which hands it to its host activity.
			fragment.startActivity(intent);
		} else {
			((SlidingFragmentActivity) fragment.getActivity()).showContent();
		}

		if (!fragment.getActivity().getClass().equals(IndexActivity.class)
				&& !fragment.getActivity().getClass()
						.equals(MessageActivity.class))
			fragment.getActivity().finish();
	}

}
