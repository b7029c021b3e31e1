/*
 * Loads the ad list on a background thread and posts it to the UI thread through
 * ApplyListRunnable; any failure is only printed, so showAds is not called.
 */
package com.rennolin.dsatmobile.activity.index;

import com.rennolin.dsatmobile.DsatDataLoader;

import java.util.List;

class DataFetchThread extends Thread {
	
	//所属广告横幅管理器
	final AdBannerManager owner;
	
	DataFetchThread(AdBannerManager owner){
		this.owner = owner;
	}

	@Override
	public void run() {
		try {
			//读取数据
			List list = DsatDataLoader.fetchAds();
			owner.activity.runOnUiThread(new ApplyListRunnable(this, list));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
