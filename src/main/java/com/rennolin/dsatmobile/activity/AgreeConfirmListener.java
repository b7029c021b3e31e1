/*
 * Handles the accept button: once the checkbox tag reads "checkbox_checked", it records acceptance
 * in shared preferences and replaces the agreement screen with IndexActivity.
 */
package com.rennolin.dsatmobile.activity;

import android.content.Intent;
import android.view.View;

import com.rennolin.dsatmobile.Application;
import com.rennolin.dsatmobile.activity.index.IndexActivity;

/**
 * 同意按钮监听器
 */
class AgreeConfirmListener implements View.OnClickListener {
    final AgreeActivity activity;

    AgreeConfirmListener(AgreeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // An unchecked or null tag makes the tap a no-op.
        if (!"checkbox_checked".equals(activity.checkBox.getTag())) {
            return;
        }
        // commit() writes synchronously, so the acceptance flag is stored before the activity
        // finishes.
        activity.preferences.edit().putBoolean(Application.getAcceptKey(activity), true).commit();
        activity.finish();
        Intent intent = new Intent();
        intent.setClass(activity, IndexActivity.class);
        activity.startActivity(intent);
    }
}
