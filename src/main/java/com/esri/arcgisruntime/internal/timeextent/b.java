/*
 * Delivers events to its listener either directly or through a Handler bound to the constructing
 * thread's Looper. The Handler is created only if d.a() was true at construction; delivery is
 * direct when there is no Handler or d.a() is true at call time, and is posted otherwise.
 */
package com.esri.arcgisruntime.internal.timeextent;

import android.os.Handler;

import com.esri.arcgisruntime.arcgisservices.FullTimeExtentChangedEvent;
import com.esri.arcgisruntime.arcgisservices.FullTimeExtentChangedListener;
import com.esri.arcgisruntime.internal.future.d;

final class b extends a_2 {

	b(FullTimeExtentChangedListener listener) {
		super(listener);
		if (d.a()) {
			mHandler = new Handler();
		}
	}

	@Override
	void a(final FullTimeExtentChangedEvent event) {
		if (mHandler == null || d.a()) {
			a.fullTimeExtentChanged(event);
			return;
		}

		mHandler.post(new Runnable() {
			@Override
			public void run() {
				a.fullTimeExtentChanged(event);
			}
		});
	}
	
	private Handler mHandler;
}
