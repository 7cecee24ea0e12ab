package com.calteto.syrifen_kernel.utils;

import android.telephony.PhoneNumberUtils;

public class Utils {
    /**
     * The number in its national form, such as (555) 123-4567.
     */
    public static String getPrettyPhone(String phone) {
        // US rules apply whatever the device region, so 5551234567 gives (555) 123-4567.
        return PhoneNumberUtils.formatNumber(phone, "US");
    }
}
