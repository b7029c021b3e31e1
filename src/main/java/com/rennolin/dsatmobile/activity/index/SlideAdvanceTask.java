/*
 * Moves the ad pager one page forward, wrapping from the last page back to the first, each time
 * AutoSlideThread posts it on the UI thread.
 */
package com.rennolin.dsatmobile.activity.index;

import com.rennolin.dsatmobile.enter.Ad;

import java.util.List;

class SlideAdvanceTask implements Runnable {
	final AdBannerManager.AutoSlideThread autoSlideThread;

	SlideAdvanceTask(AdBannerManager.AutoSlideThread autoSlideThread) {
		this.autoSlideThread = autoSlideThread;
	}

	@Override
	public void run() {
		// A task queued before stopAutoSlide does nothing.
		if (!autoSlideThread.running)
			return;

		AdBannerManager.AdPagerAdapter adapter = (AdBannerManager.AdPagerAdapter) autoSlideThread.owner.activity.adViewPager
				.getAdapter();
		if (adapter != null) {
			List<Ad> ads = adapter.ads;
			// With a single ad there is no other page to move to.
			if (ads != null && ads.size() > 1) {
				int curIdx = autoSlideThread.owner.activity.adViewPager
						.getCurrentItem();
				// With 3 ads, item 0 goes to 1, and item 2 wraps back to 0.
				autoSlideThread.owner.activity.adViewPager
						.setCurrentItem(curIdx == adapter.getCount() - 1 ? 0
								: curIdx + 1);
			}
		}
	}
}
