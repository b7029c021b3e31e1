/*
 * Keeps an ad banner slide's progress bar and image in step with one image load: the spinner shows
 * while loading, and the image shows again on completion or failure. The image's tag records the
 * last state as started, Failed or complete. On failure the reason type becomes a short message
 * shown as a toast, and an error drawable replaces the image.
 */
package com.rennolin.dsatmobile.activity.index;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.rennolin.dsatmobile.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class ImageLoadingListener extends SimpleImageLoadingListener {
		/**
		 * Adapter whose banner manager supplies the activity used as the toast's context.
		 */
		final AdBannerManager.AdPagerAdapter owner;
		//进度条
		ProgressBar progress;
		//图片
		ImageView image;
		ImageLoadingListener(AdBannerManager.AdPagerAdapter owner, ProgressBar progress, ImageView image){
			this.owner = owner;
			this.progress = progress;
			this.image = image;
		}
		@Override
		public void onLoadingStarted(String imageUri, View view) {
			// The spinner takes the image's place for the whole load.
			progress.setVisibility(View.VISIBLE);
			image.setVisibility(View.GONE);
			image.setTag("started");
		}

		@Override
		public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
			String message = null;
			switch (failReason.getType()) {
				case IO_ERROR:
					message = "Input/Output error";
					break;
				case DECODING_ERROR:
					message = "Image can't be decoded";
					break;
				case NETWORK_DENIED:
					message = "Downloads are denied";
					break;
				case OUT_OF_MEMORY:
					message = "Out Of Memory error";
					break;
				case UNKNOWN:
					message = "Unknown error";
					break;
			}
			image.setImageResource(R.drawable.ic_error);
			image.setTag("Failed");
			progress.setVisibility(View.GONE);
			image.setVisibility(View.VISIBLE);
			Toast.makeText(owner.adBannerManager.activity, message, Toast.LENGTH_SHORT).show(); 
		}

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			image.setTag("complete");
			progress.setVisibility(View.GONE);
			image.setVisibility(View.VISIBLE);
		}
	} // END ImageLoadingListener
