package com.rennolin.dsatmobile.activity.message;

import android.view.View;

import com.rennolin.dsatmobile.activity.setting.FontSizeSetActivity;

/**
 * Opens the font size screen as the message screens' (type 1); on return this screen and the
 * message list recreate with the new size.
 */
class FontSizeClickListener implements View.OnClickListener {
	final MessageInfoActivity activity;

	FontSizeClickListener(MessageInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.needsRecreate = true;
		FontSizeSetActivity.start(activity, 1);
	}
}
