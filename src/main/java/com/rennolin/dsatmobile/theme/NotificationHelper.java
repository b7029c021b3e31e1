/*
 * Posts a push message to the status bar with the app name as title and the full text in the
 * expanded view. Tapping it opens IndexActivity with the extra isOpenByPushMsg set to true. On O
 * and later it first registers the "DSAT_01" channel, the same id as BaseService's default
 * channelId.
 */
package com.rennolin.dsatmobile.theme;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.rennolin.dsatmobile.R;
import com.rennolin.dsatmobile.activity.index.IndexActivity;

/**
 * NotificationHelper
 */
public class NotificationHelper {

    /**
     * 在通知栏显示通知信息
     */
    public static void showNotification(Context ctx, String message){
        String ticker = ctx.getString(R.string.app_name);
        NotificationManager notificationManager = (NotificationManager)ctx.getSystemService(Context.NOTIFICATION_SERVICE);//加载通知管理器
        NotificationCompat.Builder builder = new NotificationCompat.Builder(ctx, "DSAT_01")
            .setSmallIcon(R.mipmap.push_icon) //设置图标
            .setContentTitle(ticker) //设置标题
            .setContentText(message) //消息内容
            .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE) // 设置声音震动
            .setAutoCancel(true) //打开程序后隐藏图标
            .setStyle(new NotificationCompat.BigTextStyle().bigText(message));//多行显示

        Intent intent = new Intent(ctx, IndexActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isOpenByPushMsg", true);
        intent.putExtras(bundle);
        // Request code 0 with FLAG_CANCEL_CURRENT cancels any earlier pending intent to
        // IndexActivity with that code before making this one.
        PendingIntent pendingIntent = PendingIntent.getActivity(ctx, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        builder.setContentIntent(pendingIntent);
        //8.0处理
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Default importance with vibration; on O and later the channel's settings, not
            // setDefaults, decide sound and vibration.
            NotificationChannel channel = new NotificationChannel("DSAT_01", "DSAT", NotificationManager.IMPORTANCE_DEFAULT);
            channel.enableVibration(true);
            notificationManager.createNotificationChannel(channel);
            builder.setChannelId("DSAT_01");
        }
        // Fixed id 2, so each new message replaces the one still shown.
        notificationManager.notify(2, builder.build());
    }
}
