/*
 * Registers this device with the server: it builds a fixed set of form fields plus the given
 * language and device details, then posts them with ApiClient.postForm to ApiClient.apiUrl. Any
 * exception is printed and swallowed, so a failed registration has no further effect.
 */
package com.rennolin.dsatmobile.utils;

import com.britetix.util.SPUtils;

import java.util.HashMap;
import java.util.Map;

final class SaveClientTask implements Runnable {
    final String language;
    final Map extraParams;

    SaveClientTask(String language, Map extraParams) {
        this.language = language;
        this.extraParams = extraParams;
    }

    @Override
    public void run() {
        Map<String, String> paramsMap = new HashMap();

        paramsMap.put("p", "/service/client/saveClient");

        paramsMap.put("app_id", "dsat");
        paramsMap.put("client_type", "android");
        // device_token and device_id both come from the saved "token" preference and are empty if
        // it is unset.
        paramsMap.put("device_token", SPUtils.getString("token", ""));
        paramsMap.put("device_id", SPUtils.getString("token", ""));
        paramsMap.put("open_push", "1");

        paramsMap.put("language", this.language);
        paramsMap.put("client_version", android.os.Build.VERSION.RELEASE);
        paramsMap.put("app_version", String.valueOf(433));
        paramsMap.put("client_brand",
                android.os.Build.BRAND + " " + android.os.Build.MODEL);
        paramsMap.put("android_send_type", "firebase");

        // Added last, so an extra entry whose key already exists overrides the default value.
        if (this.extraParams != null) {
            paramsMap.putAll(this.extraParams);
        }

        try {
            ApiClient.postForm (ApiClient.apiUrl, paramsMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
