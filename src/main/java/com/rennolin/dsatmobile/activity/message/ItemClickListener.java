/*
 * Handles a tap on a message row by marking that message read in the database and in the adapter's
 * in-memory copy, hiding its unread marker and refreshing the category counts, then opens
 * MessageInfoActivity for it.
 */
package com.rennolin.dsatmobile.activity.message;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.rennolin.dsatmobile.R;
import com.rennolin.dsatmobile.enter.Message;
import com.rennolin.dsatmobile.service.MessageDao;

class ItemClickListener implements AdapterView.OnItemClickListener {
	final MessageActivity activity;

	ItemClickListener(MessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		TextView v = (TextView) view.findViewById(R.id.title);

		// The id comes from the title view's tag, which MessageAdapter.getView sets to the message
		// id for every row.
		long messageId = Long.valueOf(v.getTag().toString());
		MessageDao dao = new MessageDao(activity);
		dao.updateReadStatus(messageId, "1");

		dao.close();
		MessageActivity.MessageAdapter adapter = (MessageActivity.MessageAdapter) activity.messageListView.getAdapter();
		Message msg = adapter.getMessages().get(position);
		msg.setRead_status("1");
		View statusImage = view.findViewById(R.id.read_status);
		statusImage.setVisibility(View.INVISIBLE);

		// The row is updated in place, so the list is not reloaded from the database.
		activity.updateUnreadCounts();
		Intent intent = new Intent();
		// MessageInfoActivity reads this extra with a default of 0.
		intent.putExtra("messageid", messageId);
		intent.setClass(activity, MessageInfoActivity.class);
		activity.startActivity(intent);
	}
}
