/*
 * Opens the current message's link in WebActivity, passed as the "url" extra; MessageInfoActivity
 * attaches this listener only when the link is non-empty.
 */
package com.rennolin.dsatmobile.activity.message;

import android.content.Intent;
import android.view.View;

import com.rennolin.dsatmobile.activity.WebActivity;

class LinkClickListener implements View.OnClickListener {
	final MessageInfoActivity activity;

	LinkClickListener(MessageInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("url", activity.message.getLink());
		intent.setClass(activity, WebActivity.class);
		activity.startActivity(intent);
	}
}
