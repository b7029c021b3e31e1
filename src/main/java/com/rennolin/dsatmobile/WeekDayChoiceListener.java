/*
 * Only logs the tapped index and its new state. The dialog itself updates the shared checked array
 * that WeekDaysSaveListener later reads.
 */
package com.rennolin.dsatmobile;

import android.content.DialogInterface;

import com.britetix.util.LogUtils;

class WeekDayChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
    final WeekDaysDialogRunnable runnable;

    WeekDayChoiceListener(WeekDaysDialogRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        LogUtils.test("which = " + which);
        LogUtils.test("isChecked = " + isChecked);
    }
}
