package com.calteto.syrifen_kernel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the install referrer broadcasts that AppMetrica hands on.
 */
public class MyTrackerReceiver extends BroadcastReceiver {
    /**
     * A received broadcast has no effect here; the intent is not read.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
