/*
 * Sends the request for all message categories in the saved language to ApiClient.apiUrl. The
 * reply goes to a CategoryRequestCallback, which keeps this runnable and so reaches the activity.
 */
package com.rennolin.dsatmobile;

import com.rennolin.dsatmobile.utils.ApiClient;
import com.rennolin.dsatmobile.utils.LocaleUtils;

import java.util.HashMap;
import java.util.Map;

class FetchCategoriesRunnable implements Runnable {
    final NotificationCategSettingActivity activity;

    FetchCategoriesRunnable(NotificationCategSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Map<String, String> params = new HashMap<>();
        params.put("p", "/service/client/getAllMessageCategory");
        params.put("app_id", "YOUR_APP_ID");
        params.put("language", LocaleUtils.getSavedLanguage());
        ApiClient.sendWithCallback(ApiClient.apiUrl, params,
                new CategoryRequestCallback(this));
    }
}
