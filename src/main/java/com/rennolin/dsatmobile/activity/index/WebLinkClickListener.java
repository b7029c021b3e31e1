/*
 * Opens WebActivity on the URL of a clicked ad banner slide, passing it as the url extra and using
 * the banner manager's activity as the context.
 */
package com.rennolin.dsatmobile.activity.index;

import android.content.Intent;
import android.view.View;

import com.rennolin.dsatmobile.activity.WebActivity;

/**
 * 链接查看
 * 
 */
class WebLinkClickListener implements View.OnClickListener {
	/**
	 * Adapter used only to reach the activity for the intent.
	 */
	final AdBannerManager.AdPagerAdapter owner;
	final String url;

	WebLinkClickListener(AdBannerManager.AdPagerAdapter owner, String url) {
		this.owner = owner;
		this.url = url;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(owner.adBannerManager.activity, WebActivity.class);
		intent.putExtra("url", url);
		owner.adBannerManager.activity.startActivity(intent);
	}

}
