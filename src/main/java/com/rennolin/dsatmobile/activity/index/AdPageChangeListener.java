package com.rennolin.dsatmobile.activity.index;

import android.support.v4.view.ViewPager;

import com.rennolin.dsatmobile.enter.Ad;

import java.util.List;

/**
 * Moves the banner's page indicators to the page that is shown.
 */
class AdPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
	final AdBannerManager owner;
	final List<Ad> ads;

	AdPageChangeListener(AdBannerManager owner, List<Ad> ads) {
		this.owner = owner;
		this.ads = ads;
	}

	@Override
	public void onPageSelected(int position) {
		owner.showIndicators(ads.size(), position);
	}
}
