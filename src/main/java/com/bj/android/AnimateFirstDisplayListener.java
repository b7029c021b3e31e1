/*
 * Fades in each loaded image the first time its URI is shown, then records the URI so that later
 * loads of the same image appear without animation.
 */
package com.bj.android;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Internal implementation of image loading listener. Shows received bitmaps with animation.
 */
public class AnimateFirstDisplayListener extends SimpleImageLoadingListener {
	
	/**
	 * 已显示过的图片地址列表
	 */
	static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		if (loadedImage != null) {
			ImageView imageView = (ImageView) view;
			// The list is static and shared by all instances, so a URI that has faded in anywhere
			// in the app is not faded in again.
			boolean firstDisplay = !displayedImages.contains(imageUri);
			if (firstDisplay) {
				FadeInBitmapDisplayer.animate(imageView, 500);
				displayedImages.add(imageUri);
			}
		}
	}
}
