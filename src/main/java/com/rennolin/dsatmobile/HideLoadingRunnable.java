/*
 * Hides the loading dialog that loadCategories showed, reached through the callback's fetcher and
 * its activity.
 */
package com.rennolin.dsatmobile;

class HideLoadingRunnable implements Runnable {
    final CategoryRequestCallback callback;

    HideLoadingRunnable(CategoryRequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.fetcher.activity.loadingDialog.hide();
    }
}
