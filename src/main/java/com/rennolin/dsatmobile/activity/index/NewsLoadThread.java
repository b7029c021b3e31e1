/*
 * Refreshes emergency messages off the UI thread, then swaps in the ticker's news list and
 * restarts it from the first item.
 */
package com.rennolin.dsatmobile.activity.index;

import com.rennolin.dsatmobile.DsatDataLoader;

class NewsLoadThread extends Thread {

	final NewsTicker ticker;
	
	NewsLoadThread(NewsTicker ticker){
		this.ticker = ticker;
	}
	@Override
	public void run() {
		//--读取紧急通知及消息------
		DsatDataLoader.downloadEmergencyMessages();
		ticker.newsList = DsatDataLoader.loadNewsItems();
		ticker.newsIndex = 0;
	}

}
