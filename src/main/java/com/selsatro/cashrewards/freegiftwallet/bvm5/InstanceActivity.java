/*
 * Final screen of the code flow. It builds a block of share text from hashtags, the app name
 * string resource and the package name. The user can copy that text to the clipboard, share an
 * invite through the system chooser, open the store listing, or go back to MainActivity. A banner
 * is loaded in onStart with the same order as DailyRewardActivity: a Facebook native banner first,
 * then a StartApp banner if that fails. The banner is removed again in onStop.
 */
package com.selsatro.cashrewards.freegiftwallet.bvm5;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.selsatro.cashrewards.freegiftwallet.bvm5.Utils.Preferences;
import com.selsatro.cashrewards.freegiftwallet.bvm5.adsconfig.AdsConfig;
import com.selsatro.cashrewards.freegiftwallet.bvm5.receiver.ConnectivityChangeReceiver;

import es.dmoral.toasty.Toasty;

public class InstanceActivity extends AppCompatActivity {
    TextView tvname, tv0, tvn, tvnote;
    ImageView ivcopy;
    Preferences preferences;
    RelativeLayout adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_instance);

        preferences = new Preferences(this);

        tvname = findViewById(R.id.tvname);
        tv0 = findViewById(R.id.tv0);
        tvn = findViewById(R.id.tvn);
        tvnote = findViewById(R.id.tvnote);
        ivcopy = findViewById(R.id.ivcopy);

        // The copy icon copies exactly this text, so any edit here changes what lands on the
        // clipboard.
        tvn.setText("#Free #Amazon #Ebay #Spotify #Netflix #Paypal #GameTwist #XBox #GaneStop #StreamWallet #PlayStation #Itunes #Google Play #Gift #Code #Cards #Generator\n" +
                getResources().getString(R.string.app_name) + "\n" + "com.selsatro.cashrewards.freegiftwallet.bvm5");

        ivcopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // "Copied Text" is only the clip's label; the content copied is whatever tvn shows
                // at the moment of the tap.
                ClipData clip = ClipData.newPlainText("Copied Text", tvn.getText().toString());
                clipboard.setPrimaryClip(clip);

                // The toast first tries the Toasty overload that takes an icon flag; if that
                // throws, it retries without the flag so the confirmation is still shown.
                try {
                    Toasty.info(InstanceActivity.this, "Copied To Clipboard !", Toast.LENGTH_SHORT, true).show();
                } catch (Exception e) {
                    Toasty.info(InstanceActivity.this, "Copied To Clipboard !", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    public void backclick(View view) {
        onBackPressed();
    }


    public void cardshareclick(View view) {
        try {
            // A chooser lets the user pick which app sends the plain-text invite, and any
            // exception while building or starting it is only logged.
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_TEXT, "This app provides different free gift card. " +
                    "try this new app  \n\n" + "https://play.google.com/store/apps/details?id=com.selsatro.cashrewards.freegiftwallet.bvm5");
            startActivity(Intent.createChooser(share, "choose one"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void cardrate(View view) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.selsatro.cashrewards.freegiftwallet.bvm5")));
    }

    public void cardhomeclick(View view) {
        // Home starts MainActivity and finishes this screen, taking it off the back stack.
        startActivity(new Intent(InstanceActivity.this, MainActivity.class));
        finish();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The banner is reloaded on each start because onStop empties the container; offline the
        // container is hidden instead.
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
                AdsConfig.setFbNativeBanner(this, adView, new NativeAdListener() {
                    @Override
                    public void onMediaDownloaded(Ad ad) {
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // A failed Facebook native banner falls back to a StartApp banner by
                        // re-entering this method with false.
                        loadBannerAd(false);
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {

                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });
            } else {
                adView.addView(AdsConfig.setStartAppBanner(this));
            }
        } catch (Exception ignored) {

        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            // Cleared on stop so the next onStart adds a single fresh banner.
            adView.removeAllViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Back only closes this screen, returning to the activity below it.
        finish();
        super.onBackPressed();
    }
}
