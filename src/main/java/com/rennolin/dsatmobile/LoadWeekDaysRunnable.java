/*
 * Reads the saved off-days text and posts a week-day dialog whose boxes start checked, except for
 * those days.
 */
package com.rennolin.dsatmobile;

import android.text.TextUtils;

import com.britetix.util.SPUtils;
import com.britetix.util.ThreadUtils;
import com.rennolin.dsatmobile.theme.AppUtils;

class LoadWeekDaysRunnable implements Runnable {
    final NotificationCategSettingActivity activity;

    LoadWeekDaysRunnable(NotificationCategSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Index 0 is Sunday and index 6 is Saturday, matching the dialog's item order; every day
        // starts checked.
        boolean[] checked = {true, true, true, true, true, true, true};
        String[] days = SPUtils.getString("categoryWeekDays").split(AppUtils.getSeparator());
        // An empty saved text still splits into one empty element, which the empty check skips.
        // Stored values are 1-based and must lie between 1 and 7: "2" unchecks index 1, Monday.
        if (days.length > 0) {
            for (String s : days) {
                if (!TextUtils.isEmpty(s)) {
                    checked[Integer.valueOf(s) - 1] = false;
                }
            }
        }
        ThreadUtils.post(new WeekDaysDialogRunnable(this, checked));
    }
}
