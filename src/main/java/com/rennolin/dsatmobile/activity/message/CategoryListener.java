/*
 * Handles a tap on one of the seven message category rows by filtering messages to that row's
 * category, then showing the content, reloading messages and retitling the screen.
 */
package com.rennolin.dsatmobile.activity.message;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rennolin.dsatmobile.ActivityUiUtils;

class CategoryListener implements android.view.View.OnClickListener {
    final int position;
    final MessageFragment fragment;

    CategoryListener(MessageFragment messageFragment, int i) {
        this.fragment = messageFragment;
        this.position = i;
    }

    public void onClick(View view) {
        // The row index becomes the filter as text, so a tap on row 2 sets categoryId to "2",
        // while MarkAllListener sets it to null.
        this.fragment.activity.categoryId = String.valueOf(this.position);
        this.fragment.activity.showContent();
        this.fragment.activity.refreshMessages(false);
        // The category label is the second child of the clicked row
        ActivityUiUtils.setTitle(this.fragment.activity, ((TextView) ((ViewGroup) view).getChildAt(1)).getText().toString());
    }
}
