/*
 * Clears the category filter by setting categoryId to null, then shows the content, reloads every
 * message and sets the "all" title.
 */
package com.rennolin.dsatmobile.activity.message;

import android.view.View;

import com.rennolin.dsatmobile.ActivityUiUtils;
import com.rennolin.dsatmobile.R;

class MarkAllListener implements android.view.View.OnClickListener {
    final MessageFragment fragment;

    MarkAllListener(MessageFragment messageFragment) {
        this.fragment = messageFragment;
    }

    public void onClick(View view) {
        this.fragment.activity.categoryId = null;
        this.fragment.activity.showContent();
        this.fragment.activity.refreshMessages(false);
        ActivityUiUtils.setTitle(this.fragment.activity, this.fragment.getString(R.string.Title_All));
    }
}
