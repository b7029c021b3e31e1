/*
 * Hides the loading dialog and shows the week-day multi-choice dialog, preset from the checked
 * array that LoadWeekDaysRunnable built. The dialog writes each tap into that same array, and OK
 * hands it to WeekDaysSaveListener. Cancel saves nothing, though the array has already changed.
 */
package com.rennolin.dsatmobile;

import android.app.AlertDialog;

class WeekDaysDialogRunnable implements Runnable {
    final LoadWeekDaysRunnable loader;
    final boolean[] checked;

    WeekDaysDialogRunnable(LoadWeekDaysRunnable loader, boolean[] checked) {
        this.loader = loader;
        this.checked = checked;
    }

    @Override
    public void run() {
        loader.activity.loadingDialog.hide();
        AlertDialog.Builder b = new AlertDialog.Builder(loader.activity);
        b.setTitle(R.string.StopReceivedWeek);
        b.setNegativeButton(android.R.string.cancel, null);
        b.setPositiveButton(android.R.string.ok, new WeekDaysSaveListener(this));
        // The item order, Sunday to Saturday, matches array indexes 0 to 6 and the 1-based day
        // numbers WeekDaysSaveListener stores.
        b.setMultiChoiceItems(
                new String[]{loader.activity.getString(R.string.sunday),
                        loader.activity.getString(R.string.monday),
                        loader.activity.getString(R.string.tuesday),
                        loader.activity.getString(R.string.wednesday),
                        loader.activity.getString(R.string.thursday),
                        loader.activity.getString(R.string.friday),
                        loader.activity.getString(R.string.saturday)
                }, checked, new WeekDayChoiceListener(this));
        b.show();
    }
}
