/*
 * Toggles the image checkbox on the agreement screen, keeping its checked state in the view tag
 * and recoloring the accept button to match; AgreeConfirmListener reads the same tag.
 */
package com.rennolin.dsatmobile.activity;

import android.view.View;

import com.rennolin.dsatmobile.R;

/**
 * 复选框监听器
 */
class AgreeCheckboxListener implements View.OnClickListener {
    final AgreeActivity activity;

    AgreeCheckboxListener(AgreeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A tag other than "checkbox_uncheck", including null, falls to the else branch, so an
        // untagged checkbox is switched to unchecked on first tap.
        if ("checkbox_uncheck".equals(activity.checkBox.getTag())) {
            activity.checkBox.setImageResource(R.drawable.checkbox_checked);
            activity.checkBox.setTag("checkbox_checked");
            activity.acceptButton.setBackgroundResource(R.color.agree_select);
        } else {
            activity.checkBox.setImageResource(R.drawable.checkbox_uncheck);
            activity.checkBox.setTag("checkbox_uncheck");
            activity.acceptButton.setBackgroundResource(R.color.agree_no_select);
        }

    }
}
