/*
 * Switches the app to the "zh_TW" language: the choice is saved, applied to the activity's locale,
 * and the agreement screen is finished and started again so it is rebuilt in that language.
 */
package com.rennolin.dsatmobile.activity;

import android.content.Intent;
import android.view.View;

import com.rennolin.dsatmobile.utils.LocaleUtils;

/**
 * 中文按钮监听器
 */
class AgreeChineseListener implements View.OnClickListener {
    final AgreeActivity activity;

    AgreeChineseListener(AgreeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        LocaleUtils.saveLanguage("zh_TW");
        LocaleUtils.setAppLocale(activity, LocaleUtils.toLocale("zh_TW"));
        activity.finish();
        Intent intent = new Intent(activity, AgreeActivity.class);
        activity.startActivity(intent);
    }
}
