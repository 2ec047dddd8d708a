/*
 * Grants daily coin rewards and enforces a 24-hour wait between claims, keeping the coin total and
 * the last claim time in Preferences under "reward_coins" and "get_extra_time". On creation
 * CheckTime compares the stored claim time with the clock, and while the wait runs error_dialog
 * blocks the screen with a countdown. Otherwise the bonus card grants 500 coins after a StartApp
 * interstitial, and the 2x card grants 1000 coins after a completed rewarded video. Both paths end
 * in display_dialog, which credits the coins and restarts the wait. Banners load in onStart,
 * trying Facebook first and then StartApp, and are cleared in onStop.
 */
package com.selsatro.cashrewards.freegiftwallet.bvm5;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.VideoListener;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;
import com.selsatro.cashrewards.freegiftwallet.bvm5.Utils.Preferences;
import com.selsatro.cashrewards.freegiftwallet.bvm5.adsconfig.AdsConfig;
import com.selsatro.cashrewards.freegiftwallet.bvm5.receiver.ConnectivityChangeReceiver;

import java.util.Date;
import java.util.concurrent.TimeUnit;

public class DailyRewardActivity extends AppCompatActivity {
    /**
     * dialog_title and carddon are rebound to the views of whichever dialog was built last;
     * dialog_wait_message2 is bound only by error_dialog, and the countdown writes to it.
     */
    TextView tvname, tvcoin, dialog_title, dialog_wait_message2;
    CardView carddon;
    Preferences preferences;
    Dialog dialog;
    /**
     * Milliseconds left in the 24-hour wait, set by CheckTime and passed by error_dialog as the
     * countdown length; it stays 0 until CheckTime runs.
     */
    long time;
    CountDownTimer countDownTimer;
    /**
     * Set only when CheckTime finds the wait still running, so error_dialog starts the countdown
     * only in that case.
     */
    Boolean Display_Timer = false;
    RelativeLayout adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_dailyreward);

        preferences = new Preferences(this);

        // This check runs before the coin views are looked up, which works because error_dialog
        // touches only the views of its own dialog.
        if (CheckTime()) {
            Display_Timer = true;
            error_dialog();
        }

        tvname = findViewById(R.id.tvname);
        tvcoin = findViewById(R.id.tvcoin);
    }

    @Override
    public void onResume() {
        if (preferences != null) {
            // The stored total is shown again each time the screen comes back to the foreground,
            // so any change made while it was hidden is picked up.
            tvcoin.setText(String.valueOf(preferences.getInt("reward_coins", 0)));
        }
        super.onResume();
    }

    public void cardbonusclick(View view) {
        // Offline, the interstitial is skipped and the 500 coins are granted at once. Online, both
        // closing the ad and failing to display it grant them, so the reward does not hinge on the
        // ad being seen.
        if (ConnectivityChangeReceiver.isConnected()) {
            AdsConfig.setStartAppInterstitialAds(this, StartAppAd.AdMode.FULLPAGE, new AdDisplayListener() {
                @Override
                public void adHidden(Ad ad) {
                    display_dialog(500);
                }

                @Override
                public void adDisplayed(Ad ad) {
                }

                @Override
                public void adClicked(Ad ad) {
                }

                @Override
                public void adNotDisplayed(Ad ad) {
                    display_dialog(500);
                }
            });
        } else {
            display_dialog(500);
        }
    }

    public void backclick(View view) {
        onBackPressed();
    }

    public void coinclick(View view) {

    }

    public void card2xclick(View view) {

        try {
            // A new player is created for each tap and releases itself when playback completes.
            // Any failure to create or start it is only logged, and the ad flow below still runs.
            MediaPlayer mediaPlayer = MediaPlayer.create(this, R.raw.click);
            mediaPlayer.setOnCompletionListener(MediaPlayer::release);
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Coins are granted only from onVideoCompleted. If the video fails to load,
        // onFailedToReceiveAd does nothing, so the user gets neither a dialog nor coins.
        StartAppAd startAppAd = new StartAppAd(this);

        startAppAd.setVideoListener(new VideoListener() {
            @Override
            public void onVideoCompleted() {
                display_dialog(1000);
            }
        });
        startAppAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {
                // The video is shown as soon as it has loaded, so loading and showing happen
                // within a single tap.
                startAppAd.showAd();
            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {
            }
        });
    }

    /**
     * The coins are added to the stored total, and the claim time is written, as soon as this
     * dialog is built. The dialog cannot be cancelled, so carddone is its only way out.
     */
    private void display_dialog(int coins) {
        try {
            MediaPlayer mediaPlayer = MediaPlayer.create(this, R.raw.dialog);
            mediaPlayer.setOnCompletionListener(MediaPlayer::release);
            mediaPlayer.start();
        } catch (Exception ignored) {

        }

        dialog = new Dialog(this, R.style.creativeDialogTheme);
        dialog.setContentView(R.layout.congretulation_dialog);
        dialog.getWindow().setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        dialog.setCancelable(false);
        dialog_title = dialog.findViewById(R.id.dialog_title);
        carddon = dialog.findViewById(R.id.carddone);

        dialog_title.setText("Congratulations !" + "\n You won " + coins + " Coins.");

        // Example: a stored total of 1200 with coins = 500 becomes 1700. Writing get_extra_time
        // here starts a new 24-hour wait, so the next onCreate inside that window goes straight to
        // error_dialog.
        preferences.putInt("reward_coins", preferences.getInt("reward_coins", 0) + coins);
        preferences.putLong("get_extra_time", getCurrentTime());

        // The count behind the dialog is refreshed at once rather than waiting for onResume.
        tvcoin.setText(String.valueOf(preferences.getInt("reward_coins", 0)));

        carddon.setOnClickListener(v -> {
            startActivity(new Intent(DailyRewardActivity.this, MainActivity.class));
            finish();
            dialog.dismiss();
        });

        // The coins and claim time are already saved before this check, so they stay credited even
        // when the dialog is not shown.
        if (!isFinishing()) dialog.show();
    }

    private void error_dialog() {
        dialog = new Dialog(this, R.style.creativeDialogTheme);
        dialog.setContentView(R.layout.sad_dialog);
        dialog.getWindow().setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        dialog.setCancelable(false);
        dialog_title = dialog.findViewById(R.id.dialog_title);
        dialog_wait_message2 = dialog.findViewById(R.id.dialog_wait_message2);
        carddon = dialog.findViewById(R.id.carddone);

        dialog_title.setTextSize(20);
        dialog_wait_message2.setTextSize(20);

        dialog_title.setText("Sorry!" + "\n Daily Reward Limit is over" + "\n ");

        // The countdown starts from the remaining wait that CheckTime stored in time.
        if (Display_Timer) startTimer(time, 1000);

        carddon.setOnClickListener(v -> {
            startActivity(new Intent(DailyRewardActivity.this, MainActivity.class));
            finish();
            dialog.dismiss();
        });
        dialog.show();
    }

    public void startTimer(long inTime, long intervalTime) {
        countDownTimer = new CountDownTimer(inTime, intervalTime) {
            public void onTick(long millisUntilFinished) {
                // Example: 3,725,000 ms left gives 3725 s, which is hours 1, minutes 2 and seconds
                // 5, shown as 1:2:5 without zero padding.
                long seconds = millisUntilFinished / 1000;
                int hours = (int) (seconds / 3600);
                int minutes = (int) ((seconds % 3600) / 60);
                long second = seconds % 60;
                dialog_wait_message2.setText("Please try after" + "\n" + hours + ":" + minutes + ":" + second);
            }

            public void onFinish() {
                // When the wait reaches zero, the blocking dialog is dismissed, leaving the reward
                // cards on this activity open to a new claim.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                dialog_wait_message2.setText("00:00:00");
                cancel();
            }
        }.start();
    }

    // Returns true while the 24-hour wait since the last claimed reward is still running
    private boolean CheckTime() {
        long initialTime = preferences.getLong("get_extra_time", 0);
        // A stored value of 0, the default when nothing has been claimed yet, means no wait is in
        // force.
        if (initialTime <= 0)
            return false;
        // 24 * 60 minutes is 86,400,000 ms.
        long dayInMillis = TimeUnit.MINUTES.toMillis(24 * 60);
        // Example: a claim stored two hours ago leaves 86,400,000 - 7,200,000 = 79,200,000 ms, so
        // the check returns true and the countdown starts at 22:0:0. Once more than a day has
        // passed, the value is negative and the check returns false.
        long remainingTime = dayInMillis - (getCurrentTime() - initialTime);
        time = remainingTime;
        return remainingTime >= 0;
    }

    private long getCurrentTime() {
        return new Date().getTime();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The container is looked up and reloaded on every start because onStop empties it.
        // Offline it is hidden instead, and exceptions are swallowed so that an ad problem cannot
        // end the screen.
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
                    public void onMediaDownloaded(com.facebook.ads.Ad ad) {
                    }

                    @Override
                    public void onError(com.facebook.ads.Ad ad, AdError adError) {
                        // If the Facebook native banner fails, this method is re-entered with
                        // false so that a StartApp banner fills the container instead.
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
                });
            } else {
                // Only this branch adds a view directly; the Facebook branch hands adView to
                // AdsConfig to fill.
                adView.addView(AdsConfig.setStartAppBanner(this));
            }
        } catch (Exception ignored) {

        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            // Emptying the container here lets the next onStart add a fresh banner without
            // stacking it on the old one.
            adView.removeAllViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelled here so the timer stops writing into the dialog's views once the activity is
        // gone.
        if (countDownTimer != null) countDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back starts MainActivity explicitly before this screen finishes, so it always lands on
        // the main screen.
        startActivity(new Intent(DailyRewardActivity.this, MainActivity.class));
        finish();
        super.onBackPressed();
    }
}
