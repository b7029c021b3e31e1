/*
 * Opens MessageActivity for one message category when the index page's more view is clicked,
 * passing the category id as the categoryId extra.
 */
package com.rennolin.dsatmobile.activity.index;

import android.content.Intent;
import android.view.View;

import com.rennolin.dsatmobile.activity.message.MessageActivity;

class CategoryClickListener implements View.OnClickListener{

	//父
	final IndexMessageList messages;
	/**
	 * Category id string that showMessages read from the markCategoryId preference.
	 */
	final String categoryId;
	CategoryClickListener(IndexMessageList messages, String categoryId){
		this.messages = messages;
		this.categoryId = categoryId;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("categoryId", categoryId);
		intent.setClass(messages.activity, MessageActivity.class);
		messages.activity.startActivity(intent);
	}
}
