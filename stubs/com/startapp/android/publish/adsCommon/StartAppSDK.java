package com.startapp.android.publish.adsCommon;

import android.content.Context;

/**
 * Stand-in for the StartApp SDK (not served by the package registries): a plain ad network that
 * fills every request at once. init only records that the SDK was set up.
 */
public class StartAppSDK {
    static String applicationId;

    public static void init(Context context, String appId, boolean returnAds) {
        applicationId = appId;
    }
}
