/*
 * Hands an ad list fetched by DataFetchThread to its banner manager's showAds once posted to the
 * UI thread.
 */
package com.rennolin.dsatmobile.activity.index;

import java.util.List;

class ApplyListRunnable implements Runnable {

	//数据加载线程对象
	final DataFetchThread loader; 
	
	//获取的数据集合
	final List list;
	
	ApplyListRunnable(DataFetchThread loader, List list){
		this.loader = loader;
		this.list = list;
	}
	
	@Override
	public void run() {
		loader.owner.showAds(list);
	}

}
