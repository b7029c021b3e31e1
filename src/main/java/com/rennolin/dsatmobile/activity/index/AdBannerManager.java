/*
 * Runs the home screen ad banner: showAds fills the ViewPager through AdPagerAdapter, draws one
 * page indicator per ad and starts an AutoSlideThread. Every 3000 ms that thread posts a
 * SlideAdvanceTask to the UI thread to move to the next page. startAutoSlide and stopAutoSlide
 * share the autoSlideThread field, and the volatile running flag is the only signal between the
 * two threads. Clearing it lets a sleeping thread exit after its current wait and turns any
 * already posted task into a no-op. loadAds hands this manager to a new DataFetchThread.
 */
package com.rennolin.dsatmobile.activity.index;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.rennolin.dsatmobile.ActivityUiUtils;
import com.rennolin.dsatmobile.R;
import com.rennolin.dsatmobile.enter.Ad;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

public class AdBannerManager {
	/**
	 * Current slide thread, or null while sliding is stopped.
	 */
	AutoSlideThread autoSlideThread = null;
	IndexActivity activity;

	public AdBannerManager(IndexActivity activity) {
		super();
		this.activity = activity;

		imageOptions = new DisplayImageOptions.Builder().cacheOnDisk(true)
				.displayer(new FadeInBitmapDisplayer(300)).build();
	}

	public void stopAutoSlide() {
		if (autoSlideThread != null) {
			// The thread is not interrupted; it sees the flag once its sleep ends, up to 3000 ms
			// later.
			autoSlideThread.running = false;
			autoSlideThread = null;
		}
	}

	public class AutoSlideThread extends Thread {
		final AdBannerManager owner = AdBannerManager.this;
		/**
		 * Written on the caller's thread and read by the slide thread and by SlideAdvanceTask on
		 * the UI thread, hence volatile.
		 */
		public volatile boolean running = false;

		public AutoSlideThread() {
			running = true;
		}

		@Override
		public void run() {
			while (running) {
				try {
					sleep(3000);
				} catch (InterruptedException e) {
					// An interrupt only cuts the wait short; the loop keeps going while running is
					// true.
					e.printStackTrace();
				}

				// Checked again after the sleep so that nothing is posted once stop was called
				// during the wait.
				if (running)
					activity.runOnUiThread(new SlideAdvanceTask(this));
			}

		}

	}

	// 增加指示器
	public void showIndicators(int adCount, int selectedIdx) {
		// With zero or one ad, no indicators are drawn and pageContent keeps whatever it held
		// before.
		if (adCount < 2)
			return;
		activity.pageContent.removeAllViews();

		LinearLayout indicator;
		for (int i = 0; i < adCount; i++) {
			// For adCount 3 and selectedIdx 1, row 1 uses the selected layout and rows 0 and 2 use
			// the plain one.
			if (selectedIdx == i)
				indicator = (LinearLayout) activity.inflater.inflate(
						R.layout.image_view_select, null);
			else
				indicator = (LinearLayout) activity.inflater.inflate(
						R.layout.image_view, null);

			activity.pageContent.addView(indicator);
		}
	}

	public void showAds(List<Ad> ads) {
		// A null list also counts as empty, and then the whole ad area is hidden.
		if (CollectionUtils.isNotEmpty(ads)) {
			AdPagerAdapter adapter = new AdPagerAdapter(ads);
			activity.adViewPager.setAdapter(adapter);

			activity.adViewPager
					.setOnPageChangeListener(new AdPageChangeListener(this, ads));

			showIndicators(ads.size(), 0);

			activity.pageContent.setVisibility(View.VISIBLE);
			activity.adViewPager.setVisibility(View.VISIBLE);

			activity.adViewPager.setOnTouchListener(new MenuTouchListener(this));

			// 广告支持自动轮播
			startAutoSlide();
		} else {
			activity.adContainer.setVisibility(View.GONE);
		}
	}

	public void startAutoSlide() {
		// Stops the previous thread first so that two threads never post slides to the same pager.
		stopAutoSlide();
		autoSlideThread = new AutoSlideThread();
		autoSlideThread.start();
	}

	public class AdPagerAdapter extends PagerAdapter {
		final AdBannerManager adBannerManager = AdBannerManager.this;
		List<Ad> ads = null;

		public AdPagerAdapter(List<Ad> ads) {
			this.ads = ads;
		}

		@Override
		public int getCount() {
			return ads.size();
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			ViewGroup vp = (ViewGroup) object;
			ImageView imgAd = (ImageView) vp.findViewById(R.id.image);
			// Cancels a pending load so that no image is put into a view that is being dropped.
			ImageLoader.getInstance().cancelDisplayTask(imgAd);

			// Only a fully loaded image is recycled; the new tag then marks the view as destroyed.
			if ("complete".equals(imgAd.getTag()))
				ActivityUiUtils.recycleImage(imgAd);

			imgAd.setTag("destroy");

			container.removeView(vp);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {

			// Inflated without attaching, then added once below with full-size layout params.
			ViewGroup vp = (ViewGroup) activity.inflater.inflate(
					R.layout.index_ad_row, container, false);
			try {
				Ad ad = ads.get(position);
				String imageUrl = ad.getImageUrl();
				String link = ad.getLink();

				container.addView(vp, ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT);
				ImageView imgAd = (ImageView) vp.findViewById(R.id.image);
				ProgressBar progressBar = (ProgressBar) vp
						.findViewById(R.id.progressBar);

				imgAd.setOnClickListener(new WebLinkClickListener(this, link));
				ImageLoader.getInstance().displayImage(imageUrl, imgAd,
						imageOptions,
						new ImageLoadingListener(this, progressBar, imgAd));

			} catch (Exception e) {
				// If reading the ad fails, the error is printed and the row is still returned as
				// the page key.
				e.printStackTrace();
			}

			return vp;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the row view itself as the page object.
			return view == object;
		}

	}

	/**
	 * Images are cached on disk and shown with a 300 ms fade-in.
	 */
	private final DisplayImageOptions imageOptions;

	public void loadAds() {
		new DataFetchThread(this).start();
	}

}
