/*
 * Runs one news ticker step on the UI thread, showing the next item through NewsTicker.showNews.
 */
package com.rennolin.dsatmobile.activity.index;

class TickerRunnable implements Runnable {

	final NewsTicker.TickerThread ticker;
	
	TickerRunnable(NewsTicker.TickerThread ticker){
		this.ticker = ticker;
	}
	
	@Override
	public void run() {
		ticker.newsTicker.showNews();
	}

}
