/*
 * Registers the "radio" notification channel at low importance, so its notifications make no
 * sound. LoadingActivityTest expects the channel to exist once the application has started.
 */
package com.calteto.syrifen_kernel.radio_service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

public class RadioNotificationManager {
    public static void createNotificationChannels(Context context) {
        context.getSystemService(NotificationManager.class).createNotificationChannel(
                new NotificationChannel("radio", "Radio", NotificationManager.IMPORTANCE_LOW));
    }
}
