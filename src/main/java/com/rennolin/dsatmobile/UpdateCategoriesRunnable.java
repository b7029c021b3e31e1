/*
 * Replaces the contents of the activity's categories list with the parsed ones and refreshes the
 * adapter. The list object itself is kept; only its contents change.
 */
package com.rennolin.dsatmobile;

import java.util.List;

class UpdateCategoriesRunnable implements Runnable {
    final CategoryRequestCallback callback;
    final List categories;

    UpdateCategoriesRunnable(CategoryRequestCallback callback, List categories) {
        this.callback = callback;
        this.categories = categories;
    }

    @Override
    public void run() {
        NotificationCategSettingActivity activity = callback.fetcher.activity;
        activity.categories.clear();
        activity.categories.addAll(categories);
        activity.adapter.notifyDataSetChanged();
    }
}
