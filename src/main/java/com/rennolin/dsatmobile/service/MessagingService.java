/*
 * Handles push messaging callbacks. A data message carrying a "content" key becomes a local
 * notification, and each new registration token is saved to preferences under "token" and then
 * reported through ApiClient.sendDefault.
 */
package com.rennolin.dsatmobile.service;

import com.britetix.util.LogUtils;
import com.britetix.util.SPUtils;
import com.rennolin.dsatmobile.theme.NotificationHelper;
import com.rennolin.dsatmobile.utils.ApiClient;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MessagingService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        LogUtils.push("onMessageReceived");
        // A message with no data payload is logged and produces no notification.
        if (remoteMessage.getData().size() > 0) {
            LogUtils.push("message data = " + remoteMessage.getData());
            if (remoteMessage.getData().containsKey("content")) {
                String content = remoteMessage.getData().get("content");
                NotificationHelper.showNotification(MessagingService.this, content);
            }
        }
    }

    @Override
    public void onNewToken(String firebaseToken) {
        LogUtils.push("onNewToken");
        SPUtils.put("token", firebaseToken);
        ApiClient.sendDefault();
    }
}
