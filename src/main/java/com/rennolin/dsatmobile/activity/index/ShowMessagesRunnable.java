/*
 * Redraws the index message list on the UI thread after CategoryLoadThread's fetch finishes.
 */
package com.rennolin.dsatmobile.activity.index;

class ShowMessagesRunnable implements Runnable {
	
	//数据加载线程对象
	final CategoryLoadThread loader;
	
	ShowMessagesRunnable(CategoryLoadThread loader){
		this.loader = loader;
	}

	@Override
	public void run() {
		loader.messages.showMessages();
	}
}
