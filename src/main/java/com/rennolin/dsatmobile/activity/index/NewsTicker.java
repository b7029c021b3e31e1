package com.rennolin.dsatmobile.activity.index;

import android.text.Html;
import android.view.View;

import com.bj.utls.CodeUtils;
import com.bj.utls.DateHelper;
import com.rennolin.dsatmobile.DsatDataLoader;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 新闻滚动条 
 *
 */
public class NewsTicker {
	IndexActivity activity = null;
	TickerThread tickerThread;	
	/**
	 * Posts one showNews every 5 seconds while running; the first post happens as soon as the
	 * thread starts.
	 */
	public class TickerThread extends Thread{
		final NewsTicker newsTicker = NewsTicker.this;
		public volatile boolean running = false;
		public TickerThread(){
			this.running = true;
		}
		@Override
		public void run() {			
			// A stopped thread finishes its current sleep, sees running false and exits without
			// posting again. An interrupt is only logged and the loop goes on.
			while(running){
				activity.runOnUiThread(new TickerRunnable(this));												
				//休眠5秒
				try {
					Thread.sleep(5 * 1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}//end try catch		
			}//end while
		}//end method
		
	}//end class
	
	//新闻列表
	List<Map> newsList = null;
	int newsIndex = 0;
	//构造
	public NewsTicker(IndexActivity activity){
		this.activity = activity; 
	}
	/**
	 * 停止Ticker Thread
	 */
	public void stopTicker(){
		if(tickerThread != null){
			tickerThread.running = false;
			tickerThread = null;
		}
	}
	
	/**
	 * 显示新闻
	 */
	public void showNews(){
		//如果没有新闻内容则不显示面板
		if(CodeUtils.isEmpty(newsList)){
			// A null or empty list hides the panel; the next tick checks again.
			activity.emergencyContentView.setVisibility(View.GONE);
			return;
		}//end if
		
		//显示新闻面板
		activity.emergencyContentView.setVisibility(View.VISIBLE);
		//垫正数据
		if(newsIndex>=newsList.size()){
			// Wraps once the index passes the last item: with 3 items the ticker shows 0, 1, 2, 0.
			newsIndex = 0;
		}//end if
		
		//取得数据
		Map news = newsList.get(newsIndex);
		String subject = (String)news.get("title");
		Date pubDate = (Date)news.get("pubDate");
		String body = (String)news.get("description");
		
		//显示数据
		activity.emergencyMessageTitle.setText(subject);
		// A missing pubDate shows dashes instead of a date.
		activity.emergencyMessageDate.setText(pubDate == null ? "----" : DateHelper.formatDate(pubDate, "yyyy-MM-dd"));
		activity.emergencyMessageDescription.setText(Html.fromHtml(body));
		
		//数据下移
		newsIndex++;
	}//end method
	
	/**
	 * 启动滚动并读取新闻
	 */
	public void init(){
		//读取新闻
		newsList = DsatDataLoader.loadNewsItems();
		//启动滚动
		startTicker();
		
		// Cached items show at once; the background thread then downloads and swaps in fresh ones.
		activity.emergencyContentView.setOnClickListener(new EmergencyClickListener(this));
		
		//开启线程，更新新闻
		new NewsLoadThread(this).start();
	}

	/**
	 * 启动滚动
	 */
	public void startTicker(){
		// Stopping first keeps only one ticker thread posting.
		stopTicker();
		tickerThread = new TickerThread();
		tickerThread.start();
	}//end method

}//end class
