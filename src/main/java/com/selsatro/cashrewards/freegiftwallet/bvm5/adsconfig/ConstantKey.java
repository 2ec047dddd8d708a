/*
 * Holds the server URLs, contact address and ad placement keys as compile-time constants.
 * AdsConfig extends this abstract class so it can use the package-private keys unqualified, and
 * AppController, in the same package, reads them as ConstantKey fields.
 */
package com.selsatro.cashrewards.freegiftwallet.bvm5.adsconfig;

public abstract class ConstantKey {
    /**
     * Ends in a slash because AppController appends api/public/ directly to it.
     */
    public static final String SERVER_BASE_URL = "https://server.example/";
    /**
     * Ends in id= so that appending a package name yields that app's store listing URL.
     */
    public static final String APP_BASE_URL = "https://play.google.com/store/apps/details?id=";
    public static final String Email = "contact@mail.example";
    /*-----------------------------Facebook Keys -----------------------------*/
    public static final String TestDeviceID_FB = "YOUR_FB_TEST_DEVICE_ID";
    /**
     * These keys have no access modifier, so they are visible only inside the adsconfig package.
     */
    static final String fB_NATIVE_KEY = "YOUR_FB_NATIVE_PLACEMENT_ID";
    static final String fB_NATIVE_BANNER_KEY = "YOUR_FB_NATIVE_BANNER_PLACEMENT_ID";
    static final String fB_INTERSTITIAL_KEY = "YOUR_FB_INTERSTITIAL_PLACEMENT_ID";
    static final String fB_BANNER_KEY = "YOUR_FB_BANNER_PLACEMENT_ID";
    static final String fB_MEDIUM_RECTANGLE_KEY = "YOUR_FB_MEDIUM_RECTANGLE_PLACEMENT_ID";
    /*-----------------------------Start App Ids-----------------------------*/
    static final String startAppAccountId = "YOUR_STARTAPP_ACCOUNT_ID";
    static final String startAppApplicationId = "YOUR_STARTAPP_APPLICATION_ID";
}
