/*
 * Stand-in for the AppMetrica analytics service, whose library refuses the app's placeholder key:
 * the members that the app calls, reporting nothing.
 */
package com.yandex.metrica;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;

public class YandexMetrica {
    /**
     * Empty here; AppMetrica starts reporting.
     */
    public static void activate(Context context, YandexMetricaConfig config) {
    }

    public static void registerReferrerBroadcastReceivers(BroadcastReceiver... receivers) {
    }

    public static void enableActivityAutoTracking(Application application) {
    }
}
