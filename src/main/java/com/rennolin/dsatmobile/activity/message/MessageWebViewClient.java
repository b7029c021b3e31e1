package com.rennolin.dsatmobile.activity.message;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.rennolin.dsatmobile.activity.WebActivity;

/**
 * A link tapped in the message body opens in the app's web page, as the link button does.
 */
class MessageWebViewClient extends WebViewClient {
	final MessageInfoActivity activity;

	MessageWebViewClient(MessageInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		Intent intent = new Intent();
		intent.putExtra("url", url);
		intent.setClass(activity, WebActivity.class);
		activity.startActivity(intent);
		return true;
	}
}
