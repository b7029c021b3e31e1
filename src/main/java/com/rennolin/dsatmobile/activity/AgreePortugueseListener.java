/*
 * Switches the app to the "pt" language: the choice is saved, applied to the activity's locale,
 * and the agreement screen is finished and started again so it is rebuilt in that language.
 */
package com.rennolin.dsatmobile.activity;

import android.content.Intent;
import android.view.View;

import com.rennolin.dsatmobile.utils.LocaleUtils;

/**
 * 葡语按钮监听器
 */
class AgreePortugueseListener implements View.OnClickListener {
    final AgreeActivity activity;

    AgreePortugueseListener(AgreeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        LocaleUtils.saveLanguage("pt");
        LocaleUtils.setAppLocale(activity, LocaleUtils.toLocale("pt"));
        activity.finish();
        Intent intent = new Intent(activity, AgreeActivity.class);
        activity.startActivity(intent);
    }
}
