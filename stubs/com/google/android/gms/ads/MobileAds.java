// Stand-in for Google's ads SDK (not served here; ads are not rebuilt): there is no ad server.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /**
     * Does nothing, unlike SDK.
     */
    public static void initialize(Context context, String applicationCode) {
    }
}
