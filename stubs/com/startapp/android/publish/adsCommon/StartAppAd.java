package com.startapp.android.publish.adsCommon;

import android.content.Context;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

/**
 * Stand-in for StartApp's interstitial and video ad (see StartAppSDK). Every load is filled at
 * once; a shown ad is displayed and closed straight away, and a rewarded video plays to its end.
 */
public class StartAppAd extends Ad {

    public enum AdMode { AUTOMATIC, FULLPAGE, OFFERWALL, REWARDED_VIDEO, VIDEO }

    private AdMode loadedMode;
    private VideoListener videoListener;

    public StartAppAd(Context context) {
    }

    public void setVideoListener(VideoListener listener) {
        videoListener = listener;
    }

    public void loadAd(AdMode mode) {
        loadedMode = mode;
    }

    public void loadAd(AdMode mode, AdEventListener listener) {
        loadAd(mode);
        listener.onReceiveAd(this);
    }

    public boolean showAd() {
        if (loadedMode == null) {
            return false;
        }
        if (loadedMode == AdMode.REWARDED_VIDEO && videoListener != null) {
            videoListener.onVideoCompleted();
        }
        loadedMode = null;
        return true;
    }

    public boolean showAd(AdDisplayListener listener) {
        if (loadedMode == null) {
            listener.adNotDisplayed(this);
            return false;
        }
        listener.adDisplayed(this);
        showAd();
        listener.adHidden(this);
        return true;
    }
}
