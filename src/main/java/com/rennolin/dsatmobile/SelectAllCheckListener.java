/*
 * Sets the subscribe flag of every category to the select-all box's new state and refreshes the
 * list. It fires for setChecked calls made in code as well as for taps.
 */
package com.rennolin.dsatmobile;

import android.widget.CompoundButton;

import com.rennolin.dsatmobile.classess.Category;

class SelectAllCheckListener implements CompoundButton.OnCheckedChangeListener {
    final NotificationCategSettingActivity activity;

    SelectAllCheckListener(NotificationCategSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        //底层选中事件处理
        for (Category c : activity.categories) {
            c.setSubscribe(isChecked);
        }
        activity.adapter.notifyDataSetChanged(); //更新ListView显示状态
    }
}
