/*
 * Changes the selected camera row. The refresh thread is stopped before the swap, the old row is
 * hidden, the tapped content's tag (its row) is selected, and a fresh refresh thread starts.
 */
package com.rennolin.dsatmobile.activity.pavement;

import android.view.View;
import android.widget.LinearLayout;

class RowClickListener implements View.OnClickListener {
    final PavementActivity activity;
    RowClickListener(PavementActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.stopRefreshThread();
        activity.deselectRow(activity.selectedRow);
        activity.selectedRow = (LinearLayout) v.getTag();
        activity.selectRow(activity.selectedRow);
        activity.startRefreshThread();
    }
}
