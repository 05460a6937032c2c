/*
 * Turns an alarm broadcast into a shown notification. The sender packs the Notification as a
 * parcelable extra under NOTIFICATION and its int id under NOTIFICATION_ID, and onReceive unpacks
 * both and hands them to the system NotificationManager.
 */
package com.sellelia.postmaker.model;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the reminder alarm and posts the notification it carries under the id it carries.
 */
public class NotificationPublisher extends BroadcastReceiver {

    public static final String NOTIFICATION_ID = "notification-id";
    public static final String NOTIFICATION = "notification";

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = intent.getParcelableExtra(NOTIFICATION);
        if (notificationManager != null) {
            // Without the id extra the notification is posted under id 0.
            notificationManager.notify(intent.getIntExtra(NOTIFICATION_ID, 0), notification);
        }
    }
}
