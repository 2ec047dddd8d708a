package com.startapp.android.publish.adsCommon;

/** Stand-in for StartApp's ad (see StartAppSDK): what its listeners are handed. */
public class Ad {
}
