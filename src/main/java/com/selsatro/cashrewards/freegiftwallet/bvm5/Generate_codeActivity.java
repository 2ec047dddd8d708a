/*
 * Shows a gift amount and a partly masked code, both taken from static AdsConfig fields, and then
 * leads on to InstanceActivity. The instant card shows a StartApp full-page interstitial when the
 * device is connected, then moves on and finishes this screen. It moves on whether the ad is
 * closed or fails to display, and at once when offline. A banner is added in onStart and removed
 * in onStop; a Facebook banner is tried first, with a StartApp banner as the fallback on error.
 */
package com.selsatro.cashrewards.freegiftwallet.bvm5;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.selsatro.cashrewards.freegiftwallet.bvm5.Utils.Preferences;
import com.selsatro.cashrewards.freegiftwallet.bvm5.adsconfig.AdsConfig;
import com.selsatro.cashrewards.freegiftwallet.bvm5.receiver.ConnectivityChangeReceiver;

public class Generate_codeActivity extends AppCompatActivity {
    TextView tvname, tvmoney, tvcoupan, tv0, tvn, tvm;
    Preferences preferences;
    RelativeLayout adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_generate_code);

        preferences = new Preferences(this);

        tvname = findViewById(R.id.tvname);
        tvmoney = findViewById(R.id.tvmoney);
        tvcoupan = findViewById(R.id.tvcoupan);
        tv0 = findViewById(R.id.tv0);
        tvn = findViewById(R.id.tvn);
        tvm = findViewById(R.id.tvm);

        // Both texts are built once, from the values the AdsConfig fields hold at creation. For
        // example, a giftmoney of 25 shows "$25 Code". Only the last group of the shown code comes
        // from randomcode; the first three groups are fixed X characters.
        tvmoney.setText("$" + AdsConfig.giftmoney + " Code");
        tvcoupan.setText("XXXX-XXXX-XXXX-" + AdsConfig.randomcode);
    }

    public void backclick(View view) {
        onBackPressed();
    }

    public void cardgenerateclick(View view) {

    }

    public void cardrate(View view) {
        // Opens this app's store listing through a plain ACTION_VIEW intent, so any app that
        // handles the link can open it.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.selsatro.cashrewards.freegiftwallet.bvm5")));
    }

    public void cardinstantclick(View view) {
        // Every branch starts InstanceActivity and finishes this screen, so pressing back from
        // there does not return here.
        if (ConnectivityChangeReceiver.isConnected()) {
            AdsConfig.setStartAppInterstitialAds(this, StartAppAd.AdMode.FULLPAGE, new AdDisplayListener() {
                @Override
                public void adHidden(Ad ad) {
                    startActivity(new Intent(Generate_codeActivity.this, InstanceActivity.class));
                    finish();
                }

                @Override
                public void adDisplayed(Ad ad) {

                }

                @Override
                public void adClicked(Ad ad) {
                }

                @Override
                public void adNotDisplayed(Ad ad) {
                    startActivity(new Intent(Generate_codeActivity.this, InstanceActivity.class));
                    finish();
                }
            });
        } else {
            startActivity(new Intent(Generate_codeActivity.this, InstanceActivity.class));
            finish();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The banner is reloaded on every start because onStop empties the container. Offline the
        // container is hidden, and any exception is swallowed.
        adView = findViewById(R.id.adView);
        try {
            if (ConnectivityChangeReceiver.isConnected()) {
                loadBannerAd(true);
            } else {
                adView.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }
    }

    private void loadBannerAd(boolean isFbAd) {
        try {
            if (isFbAd) {
                // Unlike the native banner in the other two screens, setFbBanner returns a view
                // that is added here. Its onError re-enters this method with false so that a
                // StartApp banner is used instead.
                adView.addView(AdsConfig.setFbBanner(this, new AdListener() {
                    @Override
                    public void onError(com.facebook.ads.Ad ad, AdError adError) {
                        loadBannerAd(false);
                    }

                    @Override
                    public void onAdLoaded(com.facebook.ads.Ad ad) {

                    }

                    @Override
                    public void onAdClicked(com.facebook.ads.Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(com.facebook.ads.Ad ad) {

                    }
                }));
            } else {
                adView.addView(AdsConfig.setStartAppBanner(this));
            }
        } catch (Exception e) {

        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            // Clearing the container on stop keeps each onStart from stacking a second banner onto
            // the first.
            adView.removeAllViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Back only closes this screen and returns to whatever activity lies below it, unlike
        // DailyRewardActivity, which starts MainActivity.
        finish();
        super.onBackPressed();
    }
}
