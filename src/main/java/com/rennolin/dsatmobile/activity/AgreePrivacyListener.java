/*
 * Opens PrivacyActivity on top of the agreement screen; unlike the language and accept buttons, it
 * does not finish the agreement activity, so Back returns there.
 */
package com.rennolin.dsatmobile.activity;

import android.content.Intent;
import android.view.View;

/**
 * 查看隐私政策按钮监听器
 */
class AgreePrivacyListener implements View.OnClickListener {
    final AgreeActivity activity;

    AgreePrivacyListener(AgreeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, PrivacyActivity.class);
        activity.startActivity(intent);
    }
}
