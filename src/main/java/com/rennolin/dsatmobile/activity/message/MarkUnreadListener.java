/*
 * Sets the read status of every message in the current category to "0" through a MessageDao opened
 * for this one click.
 */
package com.rennolin.dsatmobile.activity.message;

import android.view.View;

import com.rennolin.dsatmobile.service.MessageDao;

class MarkUnreadListener implements android.view.View.OnClickListener {
    final MessageFragment fragment;

    MarkUnreadListener(MessageFragment messageFragment) {
        this.fragment = messageFragment;
    }

    public void onClick(View view) {
        MessageDao messageDao = new MessageDao(this.fragment.getActivity());
        messageDao.updateReadStatusByCategory(this.fragment.activity.categoryId, "0");
        // The DAO is closed right after the single update, before the list is refreshed.
        messageDao.close();
        this.fragment.activity.showContent();
        this.fragment.activity.refreshList();
    }
}
