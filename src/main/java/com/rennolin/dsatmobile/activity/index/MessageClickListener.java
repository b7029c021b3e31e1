/*
 * Opens MessageInfoActivity for the message of a clicked index row, passing the message's id as
 * the messageid extra.
 */
package com.rennolin.dsatmobile.activity.index;

import android.content.Intent;
import android.view.View;

import com.rennolin.dsatmobile.activity.message.MessageInfoActivity;
import com.rennolin.dsatmobile.enter.Message;

class MessageClickListener implements View.OnClickListener{

	//父
	final IndexMessageList messages;
	/**
	 * Message bound when showMessages fills the row; each pass gives a reused row a new listener.
	 */
	final Message message;
	MessageClickListener(IndexMessageList messages, Message message){
		this.messages = messages;
		this.message = message;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("messageid", message.getId());
		intent.setClass(messages.activity, MessageInfoActivity.class);
		messages.activity.startActivity(intent);
	}

}
