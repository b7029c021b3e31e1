/*
 * Click handler that opens EmergencyMessageActivity, passing the ticker's newsIndex as
 * "emergencyMessageIndex"; the index is read at click time, so it names whichever item the ticker
 * points at then.
 */
package com.rennolin.dsatmobile.activity.index;

import android.content.Intent;
import android.view.View;

import com.rennolin.dsatmobile.activity.EmergencyMessageActivity;

/**
 * 点击紧急事件
 */
class EmergencyClickListener implements View.OnClickListener {
    final NewsTicker panel;

    EmergencyClickListener(NewsTicker panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(panel.activity, EmergencyMessageActivity.class);
        // 当前选中的紧急信息
        intent.putExtra("emergencyMessageIndex", panel.newsIndex);
        //
        panel.activity.startActivity(intent);
    }
}
