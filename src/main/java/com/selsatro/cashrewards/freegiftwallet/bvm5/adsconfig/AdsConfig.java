/*
 * Wraps two ad SDKs behind static helpers: Facebook Audience Network native, native banner,
 * banner, medium rectangle and interstitial ads, and StartApp banners and interstitials. Each
 * helper builds an ad with a placement key inherited from ConstantKey, wraps the caller's
 * listener, and starts loading. The native helpers inflate and fill a layout into the given group
 * once the SDK reports a load. The interstitial is one shared object created in
 * AppController.onCreate and reloaded after each dismissal or error. Static fields hold
 * process-wide state; AppController sets version and isUpdateAvailable from its server check.
 */
package com.selsatro.cashrewards.freegiftwallet.bvm5.adsconfig;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.ads.banner.BannerListener;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.selsatro.cashrewards.freegiftwallet.bvm5.R;

import java.util.ArrayList;
import java.util.List;

public class AdsConfig extends ConstantKey {

    public static String randomcode;
    /**
     * Static flags start true and ints at zero; they last for the life of the process and are
     * shared by every caller.
     */
    public static boolean issplash = true;
    public static boolean isfirst = true;
    public static boolean isfirst1 = true;
    public static int giftmoney;
    public static int giftpos;
    /**
     * Shared Facebook interstitial that stays null until AppController.onCreate assigns it.
     * setFBInterstitial and AppController.loadFB both dereference it, so neither may run before
     * that.
     */
    public static InterstitialAd mFBInterstitialAd;
    /* Server app version */
    public static float version;
    /**
     * Set true by AppController when the server version code exceeds BuildConfig.VERSION_CODE.
     * It stays false when the device is offline or the check fails.
     */
    public static boolean isUpdateAvailable;
    /**
     * weburl and webstatuscode start as empty strings rather than null; nothing in this class
     * assigns them.
     */
    public static String weburl = "";
    public static String webstatuscode = "";
    /**
     * Starts at 0; this class never changes it.
     */
    public static int fbcounter;

    /**
     * Requests one Facebook native ad for viewGroup. When it loads, the native_ad_unit layout is
     * inflated into the group, filled from the ad's metadata and registered for clicks, and then
     * adListener.onAdLoaded is called.
     */
    public static void setFbNative(Context context, final ViewGroup viewGroup, final NativeAdListener adListener) {

        // A new NativeAd is made on every call, so each call issues its own request. It is final
        // so the listener below can use it and compare it with the ad passed to callbacks.
        final NativeAd mFBNativeAd = new NativeAd(context, fB_NATIVE_KEY);
        // set a listener
        mFBNativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                try {
                    // The try makes any exception thrown by the caller's listener get swallowed
                    // instead of reaching the SDK callback.
                    adListener.onError(ad, adError);
                } catch (Exception e) {
                    // TODO: handle exception
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ad loaded callback
                try {
                    // If the SDK reports an ad other than this request's, the caller is told here
                    // and again after the setup below, so in that case onAdLoaded reaches it
                    // twice.
                    if (mFBNativeAd != ad) {
                        adListener.onAdLoaded(ad);
                    }
                    // Drops any earlier view registration for this ad before
                    // registerViewForInteraction binds the new views further down.
                    mFBNativeAd.unregisterView();

                    // Create native UI using the ad metadata.
                    LayoutInflater inflater = LayoutInflater.from(context);
                    // attachToRoot is false: the group's layout params apply, but the view is
                    // added explicitly on the next line.
                    View adView = inflater.inflate(R.layout.native_ad_unit, viewGroup, false);
                    // Appends rather than replaces. The group is not cleared, so a second load
                    // into a group that already holds an ad stacks another ad view.
                    viewGroup.addView(adView);
                    // The group is made visible only once an ad has loaded.
                    viewGroup.setVisibility(View.VISIBLE);

                    // Create a AdChoices icon.
                    LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
                    AdChoicesView adChoicesView = new AdChoicesView(context, mFBNativeAd, true);
                    // Index 0 puts the AdChoices icon ahead of any existing children of its
                    // container.
                    adChoicesContainer.addView(adChoicesView, 0);

                    AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
                    TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
                    TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
                    MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
                    TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
                    TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
                    final Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

                    // Set the Text.
                    nativeAdSocialContext.setText(mFBNativeAd.getAdSocialContext());
                    nativeAdCallToAction.setText(mFBNativeAd.getAdCallToAction());
                    // INVISIBLE, not GONE, keeps the button's space, so the layout keeps its shape
                    // when an ad has no call to action.
                    nativeAdCallToAction.setVisibility(mFBNativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                    nativeAdTitle.setText(mFBNativeAd.getAdvertiserName());
                    nativeAdBody.setText(mFBNativeAd.getAdBodyText());
                    sponsoredLabel.setText(mFBNativeAd.getSponsoredTranslation());

                    // Create list of clickable views
                    List<View> clickableViews = new ArrayList<>();
                    // Only the icon, media and call-to-action respond to taps; title, body and
                    // social context do not. The whole viewGroup is passed as the ad container.
                    clickableViews.add(nativeAdIcon);
                    clickableViews.add(nativeAdMedia);
                    clickableViews.add(nativeAdCallToAction);

                    // Register the icon, media and CTA button to listen for clicks.
                    mFBNativeAd.registerViewForInteraction(
                            viewGroup,
                            nativeAdMedia,
                            nativeAdIcon,
                            clickableViews);
                    // Runs after the views are filled, so the caller sees a fully built ad. If any
                    // step above throws, for example a layout without one of these ids, the catch
                    // drops the exception and this call is skipped.
                    adListener.onAdLoaded(ad);
                } catch (Exception e) {
                    // TODO: handle exception
                }
            }

            // Clicks, impressions and media downloads are not forwarded to the caller's listener.
            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }
        });
        // Request an ad
        mFBNativeAd.loadAd();
    }


    /**
     * Same flow as setFbNative, but with a NativeBannerAd and the native_banner_ad_unit layout.
     * There is no media view, and the inflated adView, not the group, is registered as the ad
     * container.
     */
    public static void setFbNativeBanner(Context context, final ViewGroup viewGroup, final NativeAdListener adListener) {

        final NativeBannerAd mFBNativeBannerAd = new NativeBannerAd(context, fB_NATIVE_BANNER_KEY);
        mFBNativeBannerAd.setAdListener(new NativeAdListener() {

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                try {
                    adListener.onError(ad, adError);
                } catch (Exception e) {
                    // TODO: handle exception
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                try {
                    // As in setFbNative, an ad other than this request's makes onAdLoaded fire
                    // here and again at the end.
                    if (mFBNativeBannerAd != ad) {
                        adListener.onAdLoaded(ad);
                    }
                    mFBNativeBannerAd.unregisterView();

                    // Add the Ad view into the ad container.
                    LayoutInflater inflater = LayoutInflater.from(context);
                    // Inflate the Ad view.
                    View adView = inflater.inflate(R.layout.native_banner_ad_unit, viewGroup, false);
                    // Appended like the native ad, so repeated loads into one group stack views.
                    viewGroup.addView(adView);
                    viewGroup.setVisibility(View.VISIBLE);

                    // Add the AdChoices icon
                    RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
                    AdChoicesView adChoicesView = new AdChoicesView(context, mFBNativeBannerAd, true);
                    adChoicesContainer.addView(adChoicesView, 0);

                    TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
                    TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
                    TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
                    AdIconView nativeAdIcon = adView.findViewById(R.id.native_icon_view);
                    Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

                    // Set the Text.
                    nativeAdCallToAction.setText(mFBNativeBannerAd.getAdCallToAction());
                    nativeAdCallToAction.setVisibility(
                            mFBNativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                    nativeAdTitle.setText(mFBNativeBannerAd.getAdvertiserName());
                    nativeAdSocialContext.setText(mFBNativeBannerAd.getAdSocialContext());
                    sponsoredLabel.setText(mFBNativeBannerAd.getSponsoredTranslation());

                    // Register the Title and CTA button to listen for clicks.
                    List<View> clickableViews = new ArrayList<>();
                    // The title and call-to-action are the tap targets; the icon is passed to
                    // registerViewForInteraction separately.
                    clickableViews.add(nativeAdTitle);
                    clickableViews.add(nativeAdCallToAction);

                    mFBNativeBannerAd.registerViewForInteraction(
                            adView, nativeAdIcon, clickableViews);
                    // Reached only if every lookup and setter above succeeded. Otherwise the catch
                    // swallows the error and the caller hears nothing.
                    adListener.onAdLoaded(ad);
                } catch (Exception e) {
                    // TODO: handle exception
                }
            }

            // Clicks, impressions and media downloads are not forwarded.
            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }
        });
        // Loading is asynchronous; the listener above does all view work when the result arrives.
        mFBNativeBannerAd.loadAd();
    }

    /**
     * Shows the shared interstitial without loading it first, so it needs mFBInterstitialAd
     * created by AppController.onCreate and loaded beforehand; AppController.loadFB starts such a
     * load.
     */
    public static void setFBInterstitial(final InterstitialAdListener adListener) {
        // The listener is replaced on every call, so from then on only the latest caller's
        // adListener receives events.
        mFBInterstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
                adListener.onInterstitialDisplayed(ad);
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                adListener.onInterstitialDismissed(ad);
                // Starts loading the next interstitial as soon as this one closes, so a later call
                // has an ad ready.
                mFBInterstitialAd.loadAd();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                adListener.onError(ad, adError);
                // Each error also triggers a new load, so repeated failures keep retrying with no
                // limit or delay.
                mFBInterstitialAd.loadAd();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ad loaded callback
                adListener.onAdLoaded(ad);

            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                adListener.onAdClicked(ad);
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                adListener.onLoggingImpression(ad);
            }
        });
        // Called straight after setting the listener, whether or not isAdLoaded is true.
        mFBInterstitialAd.show();
    }

    /**
     * Returns a 50 dp Facebook banner that is already loading; the caller must add it to a layout
     * to show it. Each of the four listener events is forwarded to adListener.
     */
    public static AdView setFbBanner(Context activity, final AdListener adListener) {
        AdView adView = new AdView(activity, fB_BANNER_KEY, AdSize.BANNER_HEIGHT_50);
        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                adListener.onError(ad, adError);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ad loaded callback
                adListener.onAdLoaded(ad);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                adListener.onAdClicked(ad);
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                adListener.onLoggingImpression(ad);
            }
        });

        adView.loadAd();
        return adView;
    }

    public static AdView setFbMediumRectBanner(Context activity, final AdListener adListener) {
        // A 250 dp tall medium rectangle. Otherwise it matches setFbBanner, including that the
        // caller places the returned view.
        AdView adView = new AdView(activity, fB_MEDIUM_RECTANGLE_KEY, AdSize.RECTANGLE_HEIGHT_250);
        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                adListener.onError(ad, adError);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ad loaded callback
                adListener.onAdLoaded(ad);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                adListener.onAdClicked(ad);
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                adListener.onLoggingImpression(ad);
            }
        });
        adView.loadAd();
        return adView;
    }

    /**
     * Builds a StartApp banner whose listener ignores all events, so the caller gets no signal on
     * load or failure. The returned view still has to be added to a layout.
     */
    public static Banner setStartAppBanner(Activity activity) {

        // Create the Banner object.
        Banner banner = new Banner(activity, new BannerListener() {
            @Override
            public void onReceiveAd(View view) {
                // TODO Auto-generated method stub
            }

            @Override
            public void onFailedToReceiveAd(View view) {
                // TODO Auto-generated method stub
            }

            @Override
            public void onClick(View view) {
                // TODO Auto-generated method stub
            }
        });
        return banner;
    }


    /**
     * Creates a StartAppAd, loads it in the requested mode and asks it to show right away without
     * waiting for a load callback. All four display events go to adListener.
     */
    public static void setStartAppInterstitialAds(Activity activity, StartAppAd.AdMode adMode, final AdDisplayListener adListener) {

        // Nothing in this class keeps a reference after return, so each call starts a fresh load.
        StartAppAd startAppAd = new StartAppAd(activity);
        final AdDisplayListener startAppInterstitialAdsListener = new AdDisplayListener() {
            @Override
            public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
                // Interstitial Ad has beed closed.
                adListener.adHidden(ad);
            }

            @Override
            public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                // Interstitial ad displayed callback
                adListener.adDisplayed(ad);
            }

            @Override
            public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                // Interstitial ad was not displayed.
                adListener.adNotDisplayed(ad);
            }

            @Override
            public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {
                // Ad has beed clicked callback
                adListener.adClicked(ad);
            }
        };
        // Each named mode loads that same mode. FULLPAGE, and any mode without a case, falls to
        // default and loads FULLPAGE. A null adMode throws NullPointerException here, as a switch
        // on a null enum does.
        switch (adMode) {
            case AUTOMATIC:
                startAppAd.loadAd(StartAppAd.AdMode.AUTOMATIC);
                startAppAd.showAd(startAppInterstitialAdsListener);
                break;

            case VIDEO:
                startAppAd.loadAd(StartAppAd.AdMode.VIDEO);
                startAppAd.showAd(startAppInterstitialAdsListener);
                break;

            case OFFERWALL:
                startAppAd.loadAd(StartAppAd.AdMode.OFFERWALL);
                startAppAd.showAd(startAppInterstitialAdsListener);
                break;

            case REWARDED_VIDEO:
                startAppAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO);
                startAppAd.showAd(startAppInterstitialAdsListener);
                break;

            case FULLPAGE:
            default:
                startAppAd.loadAd(StartAppAd.AdMode.FULLPAGE);
                // displays an interstitial ad (full screen).
                startAppAd.showAd(startAppInterstitialAdsListener);
                break;
        }
    }
}
