/*
 * Marks every stored message read ("1") from the category menu, closes the sliding menu, and
 * reloads the visible list from the database.
 */
package com.rennolin.dsatmobile.activity.message;

import android.view.View;

import com.rennolin.dsatmobile.service.MessageDao;

class ClearClickListener implements View.OnClickListener {
	final MessageFragment fragment;

	ClearClickListener(MessageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		MessageDao dao = new MessageDao(fragment.getActivity());
		dao.updateAllReadStatus("1");

		dao.close();
		fragment.activity.showContent();
		fragment.activity.refreshList();
	}
}
