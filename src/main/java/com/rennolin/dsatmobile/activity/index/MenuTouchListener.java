/*
 * Pauses the ad banner's auto slide while a finger is down and restarts it on release.
 */
package com.rennolin.dsatmobile.activity.index;

import android.view.MotionEvent;
import android.view.View;

class MenuTouchListener implements View.OnTouchListener{
	//所属广告横幅管理器
	final AdBannerManager target;
	
	MenuTouchListener(AdBannerManager target){
		this.target = target;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if(event.getAction() == MotionEvent.ACTION_DOWN){
			target.stopAutoSlide();
		}else if(event.getAction() == MotionEvent.ACTION_UP){
			target.startAutoSlide();
		}
		// Returning false leaves the event for the view's own handling.
		return false;
	}

}
