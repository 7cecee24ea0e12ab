/*
 * Opens the kernel's single private preferences file, which holds the primary_station and
 * shortcut_station keys.
 */
package com.calteto.syrifen_kernel.managers;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesManager {
    public static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences("syrifen", Context.MODE_PRIVATE);
    }
}
