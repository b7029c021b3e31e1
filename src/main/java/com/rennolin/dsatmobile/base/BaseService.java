/*
 * Abstract service base that registers a notification channel named by its public channelId and
 * channelName fields; createChannel needs API 26 (O) or later.
 */
package com.rennolin.dsatmobile.base;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.os.Build;
import android.support.annotation.RequiresApi;

/**
 * Service基类
 * 使用方法，继承该类，在使用的地方直接调用
 */
public abstract class BaseService extends Service {
    public String channelId = "DSAT_01";
    public String channelName = "DSAT";

    @RequiresApi(api = Build.VERSION_CODES.O)
    public void createChannel(){
        // Low importance with vibration off keeps notifications on this channel silent.
        NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW);
        channel.enableVibration(false);
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // A null manager just skips creation.
        if(manager != null) manager.createNotificationChannel(channel);
    }


}
