/*
 * Saves the unchecked days as 1-based numbers joined by AppUtils.getSeparator under
 * "categoryWeekDays"; checked days are not stored.
 */
package com.rennolin.dsatmobile;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.britetix.util.SPUtils;
import com.rennolin.dsatmobile.theme.AppUtils;

class WeekDaysSaveListener implements DialogInterface.OnClickListener {
    final WeekDaysDialogRunnable runnable;

    WeekDaysSaveListener(WeekDaysDialogRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        StringBuilder builder = new StringBuilder();
        // E.g. with Monday and Saturday unchecked, indexes 1 and 6 give "2", separator, "7". With
        // every day checked, an empty text is saved.
        for (int i = 0; i < runnable.checked.length; i++) {
            if (runnable.checked[i] == false) {
                // The separator goes only between numbers, so the saved text never starts with it.
                if (TextUtils.isEmpty(builder)) {
                    builder.append(i + 1);
                } else {
                    builder.append(AppUtils.getSeparator() + (i + 1));
                }
            }
        }
        SPUtils.put("categoryWeekDays", builder.toString());
    }
}
