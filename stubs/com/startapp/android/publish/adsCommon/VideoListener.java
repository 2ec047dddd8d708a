package com.startapp.android.publish.adsCommon;

/** Stand-in for StartApp's rewarded-video listener (see StartAppSDK). */
public interface VideoListener {
    void onVideoCompleted();
}
