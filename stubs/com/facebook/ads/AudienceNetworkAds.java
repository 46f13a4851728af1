package com.facebook.ads;

import android.content.Context;

/** Audience Network stand-in: the SDK initialise, which has no service to reach. */
public class AudienceNetworkAds {
    public static boolean initialized;

    public static void initialize(Context context) {
        initialized = true;
    }
}
