/*
 * Lets the user type a referral code and, if it equals the code stored in Preferences under
 * "refer_code", grants 150 coins one time. Tapping redeem first tries to show an interstitial ad.
 * clickads tries the Facebook ad, switches to StartApp when that is not loaded or reports an
 * error, and skips ads entirely when offline. Each path runs the same code check once the ad
 * closes or cannot show. The "isrefered" flag and the "reward_coins" total in Preferences are the
 * shared state: dialogrefer writes them and onResume reads the total back. onStart fills the ad
 * container with a Facebook native ad or a StartApp banner, and onStop empties it.
 */
package com.selsatro.cashrewards.freegiftwallet.bvm5;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdListener;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.selsatro.cashrewards.freegiftwallet.bvm5.Utils.Preferences;
import com.selsatro.cashrewards.freegiftwallet.bvm5.adsconfig.AdsConfig;
import com.selsatro.cashrewards.freegiftwallet.bvm5.receiver.ConnectivityChangeReceiver;

import es.dmoral.toasty.Toasty;

public class ReferralCodeActivity extends AppCompatActivity
{
    /**
     * tvcoin shows the coin balance; the other three views are only bound in onCreate, and nothing
     * in this class sets their text.
     */
    TextView tvname, tvcoin, tvinvite, tv4;
    ImageView ivcopy;
    /**
     * Set up in onCreate before any click or lifecycle callback reads coin totals or the referral
     * flag.
     */
    Preferences preferences;
    /**
     * Held as a field so the done button's lambda can dismiss the same dialog that dialogrefer
     * created.
     */
    Dialog dialog;
    EditText edreferralcode;
    /**
     * Looked up in onStart instead of onCreate; onStart adds an ad to it and onStop removes its
     * children again.
     */
    RelativeLayout adView;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Fullscreen is requested before setContentView so the layout is inflated into a window
        // that already has no status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_referralcode);

        preferences = new Preferences(this);

        tvname = findViewById(R.id.tvname);
        tvcoin = findViewById(R.id.tvcoin);
        tv4 = findViewById(R.id.tv4);
        tvinvite = findViewById(R.id.tvinvite);
        edreferralcode = findViewById(R.id.edreferralcode);
        ivcopy = findViewById(R.id.ivcopy);
    }

    public void coinclick(View view)
    {
    }

    @Override
    public void onResume()
    {
        // Runs each time the screen comes back to the front, so the balance shown matches the
        // value stored in Preferences.
        if (preferences != null)
        {
            tvcoin.setText(String.valueOf(preferences.getInt("reward_coins", 0)));
        }
        super.onResume();
    }
    /**
     * Always starts with the Facebook attempt (true); clickads picks the fallback by itself.
     */
    public void redeemcodeclick(View view)
    {
        clickads(true);
    }

    // Shows an interstitial (Facebook first, StartApp as fallback) and checks the referral code afterwards
    private void clickads(boolean isFb)
    {
        // When there is no connection, no ad is tried and the code check in the outer else branch
        // runs at once.
        if (ConnectivityChangeReceiver.isConnected())
        {
            if (isFb)
            {
                // An interstitial that is not loaded yet is not waited for. The call recurses with
                // false to use StartApp instead, and that branch never recurses again, so there is
                // at most one fallback.
                if (AdsConfig.mFBInterstitialAd.isAdLoaded())
                {
                    AdsConfig.setFBInterstitial(new InterstitialAdListener()
                    {
                        @Override
                        public void onInterstitialDisplayed(Ad ad)
                        {

                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad)
                        {
                            // The check runs only after the ad is dismissed, so the reward dialog
                            // does not appear on top of the ad. A user who has already redeemed
                            // gets the warning no matter what they typed.
                            if (!preferences.getBoolean("isrefered", false))
                            {
                                // The comparison is exact and case-sensitive, with no trimming.
                                // For example, with "abc" stored, typing "abc " or "ABC" shows the
                                // invalid-code error.
                                if (edreferralcode.getText().toString().equals(preferences.getString("refer_code")))
                                {
                                    dialogrefer();
                                }
                                else
                                {
                                    // Toasty's form with the icon flag is tried first. If it
                                    // throws, the three-argument form without the icon is shown,
                                    // so the user always gets some message.
                                    try
                                    {
                                        Toasty.error(ReferralCodeActivity.this, "Referral Code Invalid !", Toast.LENGTH_SHORT, true).show();
                                    }
                                    catch (Exception e)
                                    {
                                        Toasty.error(ReferralCodeActivity.this, "Referral Code Invalid !", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                            else
                            {
                                try
                                {
                                    Toasty.warning(ReferralCodeActivity.this, "Referral Coins Already Collected  !", Toast.LENGTH_SHORT, true).show();
                                }
                                catch (Exception e)
                                {
                                    Toasty.warning(ReferralCodeActivity.this, "Referral Coins Already Collected  !", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                        // A Facebook display error hands over to the StartApp path, which then
                        // runs the code check itself.
                        @Override
                        public void onError(Ad ad, AdError adError)
                        {
                            clickads(false);
                        }

                        @Override
                        public void onAdLoaded(Ad ad)
                        {

                        }

                        @Override
                        public void onAdClicked(Ad ad)
                        {

                        }

                        @Override
                        public void onLoggingImpression(Ad ad)
                        {

                        }
                    });
                }
                else
                {
                    clickads(false);
                }
            }
            else
            {
                // The same check is wired to both adHidden and adNotDisplayed, so the user gets a
                // result whether or not StartApp actually shows an ad.
                AdsConfig.setStartAppInterstitialAds(this, StartAppAd.AdMode.AUTOMATIC, new AdDisplayListener()
                {
                    @Override
                    public void adHidden(com.startapp.android.publish.adsCommon.Ad ad)
                    {
                        if (!preferences.getBoolean("isrefered", false))
                        {
                            if (edreferralcode.getText().toString().equals(preferences.getString("refer_code")))
                            {
                                dialogrefer();
                            }
                            else
                            {
                                try
                                {
                                    Toasty.error(ReferralCodeActivity.this, "Referral Code Invalid !", Toast.LENGTH_SHORT, true).show();
                                }
                                catch (Exception e)
                                {
                                    Toasty.error(ReferralCodeActivity.this, "Referral Code Invalid !", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                        else
                        {
                            try
                            {
                                Toasty.warning(ReferralCodeActivity.this, "Referral Coins Already Collected  !", Toast.LENGTH_SHORT, true).show();
                            }
                            catch (Exception e)
                            {
                                Toasty.warning(ReferralCodeActivity.this, "Referral Coins Already Collected  !", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad)
                    {

                    }

                    @Override
                    public void adClicked(com.startapp.android.publish.adsCommon.Ad ad)
                    {

                    }

                    // Covers the case where StartApp has nothing to show; without it, tapping
                    // redeem would do nothing in that case.
                    @Override
                    public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad)
                    {
                        if (!preferences.getBoolean("isrefered", false))
                        {
                            if (edreferralcode.getText().toString().equals(preferences.getString("refer_code")))
                            {
                                dialogrefer();
                            }
                            else
                            {
                                try
                                {
                                    Toasty.error(ReferralCodeActivity.this, "Referral Code Invalid !", Toast.LENGTH_SHORT, true).show();
                                }
                                catch (Exception e)
                                {
                                    Toasty.error(ReferralCodeActivity.this, "Referral Code Invalid !", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                        else
                        {
                            try
                            {
                                Toasty.warning(ReferralCodeActivity.this, "Referral Coins Already Collected  !", Toast.LENGTH_SHORT, true).show();
                            }
                            catch (Exception e)
                            {
                                Toasty.warning(ReferralCodeActivity.this, "Referral Coins Already Collected  !", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
            }
        }
        else
        {
            // Offline path: the same three outcomes (reward, invalid code, already collected) with
            // no ad first.
            if (!preferences.getBoolean("isrefered", false))
            {
                if (edreferralcode.getText().toString().equals(preferences.getString("refer_code")))
                {
                    dialogrefer();
                }
                else
                {
                    try
                    {
                        Toasty.error(ReferralCodeActivity.this, "Referral Code Invalid !", Toast.LENGTH_SHORT, true).show();
                    }
                    catch (Exception e)
                    {
                        Toasty.error(ReferralCodeActivity.this, "Referral Code Invalid !", Toast.LENGTH_SHORT).show();
                    }
                }
            }
            else
            {
                try
                {
                    Toasty.warning(ReferralCodeActivity.this, "Referral Coins Already Collected  !", Toast.LENGTH_SHORT, true).show();
                }
                catch (Exception e)
                {
                    Toasty.warning(ReferralCodeActivity.this, "Referral Coins Already Collected  !", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    private void dialogrefer()
    {
        try
        {
            // Any failure to create or start the sound is swallowed so the dialog still opens. The
            // completion listener frees the player once playback ends.
            MediaPlayer mediaPlayer = MediaPlayer.create(this, R.raw.dialog);
            mediaPlayer.setOnCompletionListener(MediaPlayer::release);
            mediaPlayer.start();
        }
        catch (Exception e)
        {

        }
        
        // Not cancelable, so back presses and outside taps are ignored and only carddone closes
        // it.
        dialog = new Dialog(this, R.style.creativeDialogTheme);
        dialog.setContentView(R.layout.congretulation_dialog);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setCancelable(false);

        TextView reward_title = dialog.findViewById(R.id.dialog_title);
        CardView carddone = dialog.findViewById(R.id.carddone);

        reward_title.setText("Congratulations !\n You won 150 Coins.");

        // The reward is saved while the dialog is built, before the user taps done. For example, a
        // balance of 40 becomes 190, and setting isrefered to true sends later redeem taps to the
        // "already collected" branch.
        preferences.putInt("reward_coins", preferences.getInt("reward_coins", 0) + 150);
        preferences.putBoolean("isrefered", true);
        // Updates the visible balance right away, because showing a dialog over the activity does
        // not trigger onResume.
        tvcoin.setText(String.valueOf(preferences.getInt("reward_coins", 0)));

        carddone.setOnClickListener(v ->
        {
            dialog.dismiss();
        });

        dialog.show();
    }

    @Override
    public void onStart()
    {
        super.onStart();

        // Looked up on every start, since onStop has emptied it.
        adView = findViewById(R.id.adView);

        // Any exception during ad setup is swallowed, so a failing ad cannot stop the screen from
        // starting.
        try
        {
            if (ConnectivityChangeReceiver.isConnected())
            {
                // Online, the Facebook native ad is tried first. Offline, the container is hidden
                // so it takes no space.
                loadBannerAd(true);
            }
            else
            {
                adView.setVisibility(View.GONE);
            }
        }
        catch (Exception e)
        {

        }
    }

    // Loads a Facebook native ad, falling back to a StartApp banner on error
    private void loadBannerAd(boolean isFbAdVisible)
    {
        try
        {
            if (isFbAdVisible)
            {
                // A white background with a 2-pixel blue border frames the native ad. The StartApp
                // branch clears this background again.
                GradientDrawable shape = new GradientDrawable();
                shape.setColor(Color.WHITE);
                shape.setStroke(2, 0xFF4267B2);
                adView.setBackground(shape);
                AdsConfig.setFbNative(this, adView, new NativeAdListener()
                {
                    @Override
                    public void onMediaDownloaded(Ad ad)
                    {

                    }

                    @Override
                    public void onError(Ad ad, AdError adError)
                    {
                        // A failed native load falls back to the StartApp banner. The false branch
                        // does not recurse, so this happens at most once per call.
                        loadBannerAd(false);
                    }

                    @Override
                    public void onAdLoaded(Ad ad)
                    {

                    }

                    @Override
                    public void onAdClicked(Ad ad)
                    {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad)
                    {

                    }
                });
            }
            else
            {
                adView.setBackground(null);
                // The banner view is built by AdsConfig and added as a child of the container.
                adView.addView(AdsConfig.setStartAppBanner(this));
            }
        }
        catch (Exception e)
        {

        }
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        try
        {
            // Clearing the container means each onStart begins with it empty, instead of adding a
            // second ad next to the first.
            adView.removeAllViews();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    /**
     * Routes the on-screen back control through the same closing logic as the system back key.
     */
    public void backclick(View view)
    {
        onBackPressed();
    }

    @Override
    public void onBackPressed()
    {
        // The screen is finished explicitly before the default back handling runs, so it closes
        // either way.
        finish();
        super.onBackPressed();
    }
}
