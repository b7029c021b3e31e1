/*
 * Terminates the whole app process through System.exit(0) when the agreement is declined; no
 * acceptance is recorded.
 */
package com.rennolin.dsatmobile.activity;

import android.view.View;

/**
 * 拒绝按钮监听器
 */
class AgreeExitListener implements View.OnClickListener {
    final AgreeActivity activity;

    AgreeExitListener(AgreeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        System.exit(0);
    }
}
