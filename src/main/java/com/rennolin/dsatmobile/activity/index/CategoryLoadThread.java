/*
 * Fetches one category's messages off the UI thread, then posts ShowMessagesRunnable so the index
 * list redraws on the UI thread.
 */
package com.rennolin.dsatmobile.activity.index;

import com.rennolin.dsatmobile.DsatDataLoader;
import com.rennolin.dsatmobile.R;

class CategoryLoadThread extends Thread{	
	//父
	final IndexMessageList messages;
	//要加载的类别
	final String categoryId;
	
	CategoryLoadThread(IndexMessageList messages, String categoryId){
		this.messages = messages;
		this.categoryId = categoryId;
	}

	@Override
	public void run() {
		try {
			// The id is parsed as an index into the category_url array; a bad id throws, skipping
			// the redraw.
			DsatDataLoader.fetchMessages(messages.activity, messages.activity.getResources().getStringArray(R.array.category_url)[Integer.valueOf(categoryId)], categoryId);
			messages.activity.runOnUiThread(new ShowMessagesRunnable(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
