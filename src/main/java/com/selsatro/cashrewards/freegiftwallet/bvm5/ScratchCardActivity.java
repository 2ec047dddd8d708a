/*
 * Runs a grid of twenty scratch cards, each paying a fixed number of coins once per cycle. The
 * per-card revealed flags, the claim count, the last claim time and the coin balance all live in
 * Preferences, so they survive restarts. Tapping a covered card opens a reward dialog that credits
 * the coins at once; confirming it stamps the time, raises the claim count and marks the card
 * revealed. Once the count reaches 5, onCreate checks whether 120 minutes have passed since the
 * last claim: if not, a locked dialog counts down the rest, and when the wait ends, there or on
 * the next launch, resetCycle covers and frees every card again.
 */
package com.selsatro.cashrewards.freegiftwallet.bvm5;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.selsatro.cashrewards.freegiftwallet.bvm5.Utils.Constant;
import com.selsatro.cashrewards.freegiftwallet.bvm5.Utils.Preferences;
import com.selsatro.cashrewards.freegiftwallet.bvm5.adsconfig.AdsConfig;
import com.selsatro.cashrewards.freegiftwallet.bvm5.receiver.ConnectivityChangeReceiver;

import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * Each card N is handled through three parallel fields, rlgiftN, ivgiftN and tvgiftN, plus the
 * preference key iscoinN. Adding or removing a card means changing every field list, the lookups
 * and restore blocks in onCreate, resetCycle, a click handler, and the switch in dialogcoin.
 */
public class ScratchCardActivity extends AppCompatActivity {
    /**
     * tvgiftN is the revealed face of card N, shown only once its iscoinN flag is true. tvcoin
     * shows the reward_coins balance and is refreshed by dialogcoin and onResume.
     */
    TextView tvgift1,tvgift2,tvgift3,tvgift4,tvgift5,tvgift6,tvgift7,tvgift8,tvgift9,
            tvgift10,tvgift11,tvgift12,tvgift13,tvgift14,tvgift15,tvgift16,tvgift17,
            tvgift18,tvgift19,tvgift20,tvcoin;
    /**
     * ivgiftN is the covered face of card N; it is hidden while the revealed text shows and is
     * made visible again by resetCycle.
     */
    ImageView ivgift1,ivgift2,ivgift3,ivgift4,ivgift5,ivgift6,ivgift7,ivgift8,ivgift9,
            ivgift10,ivgift11,ivgift12,ivgift13,ivgift14,ivgift15,ivgift16,ivgift17,
            ivgift18,ivgift19,ivgift20;
    /**
     * rlgiftN is the card container: its background is card_bgnew while covered and card_bg2 once
     * revealed. It is disabled after a claim in dialogcoin and re-enabled in resetCycle.
     */
    RelativeLayout rlgift1,rlgift2,rlgift3,rlgift4,rlgift5,rlgift6,rlgift7,rlgift8,rlgift9,
            rlgift10,rlgift11,rlgift12,rlgift13,rlgift14,rlgift15,rlgift16,rlgift17,rlgift18,
            rlgift19,rlgift20;
    /**
     * Holds whichever dialog was built last, either the lock dialog from error_dialog or the
     * reward dialog from dialogcoin. The countdown's onFinish dismisses whatever this field holds
     * at that moment.
     */
    Dialog dialog;
    Preferences preferences;
    /**
     * Views of the lock dialog, looked up in error_dialog. onTick writes to dialog_wait_message2,
     * so these must be assigned before startTimer runs.
     */
    TextView dialog_title,dialog_wait_message2;
    CardView carddon;
    /**
     * Set to true in onCreate only when CheckTime reports a wait still running; error_dialog reads
     * it to decide whether to start the countdown.
     */
    Boolean Display_Timer = false;
    /**
     * Milliseconds of wait left. CheckTime writes it as a side effect, and error_dialog reads it
     * when it starts the countdown. It stays at its default of zero unless CheckTime finds a
     * positive stored claim time.
     */
    long time;
    /**
     * The running countdown, cancelled when the screen is destroyed; onCreate resets a wait that
     * ended meanwhile.
     */
    CountDownTimer countDownTimer;
    /**
     * Container for the banner ad, looked up again in every onStart.
     */
    RelativeLayout adView;
    /**
     * The findViewById calls must come before the lock check, because resetCycle writes to every
     * card view and would throw on unassigned fields. The restore blocks at the end run after the
     * check, so after a reset they find every flag false and leave all cards covered.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full screen is requested before setContentView. The window flag hides the status bar
        // while this screen is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setContentView(R.layout.activity_scratchcard);

        // Preferences is the single store for card flags, claim count, last claim time and coin
        // balance. Every read and write below goes through this instance.
        preferences = new Preferences(this);
        tvcoin = findViewById(R.id.tvcoin);
        rlgift1 = findViewById(R.id.rlgift1);
        rlgift2 = findViewById(R.id.rlgift2);
        rlgift3 = findViewById(R.id.rlgift3);
        rlgift4 = findViewById(R.id.rlgift4);
        rlgift5 = findViewById(R.id.rlgift5);
        rlgift6 = findViewById(R.id.rlgift6);
        rlgift7 = findViewById(R.id.rlgift7);
        rlgift8 = findViewById(R.id.rlgift8);
        rlgift9 = findViewById(R.id.rlgift9);
        rlgift10 = findViewById(R.id.rlgift10);
        rlgift11 = findViewById(R.id.rlgift11);
        rlgift12 = findViewById(R.id.rlgift12);
        rlgift13 = findViewById(R.id.rlgift13);
        rlgift14 = findViewById(R.id.rlgift14);
        rlgift15 = findViewById(R.id.rlgift15);
        rlgift16 = findViewById(R.id.rlgift16);
        rlgift17 = findViewById(R.id.rlgift17);
        rlgift18 = findViewById(R.id.rlgift18);
        rlgift19 = findViewById(R.id.rlgift19);
        rlgift20 = findViewById(R.id.rlgift20);

        tvgift1 = findViewById(R.id.tvgift1);
        tvgift2 = findViewById(R.id.tvgift2);
        tvgift3 = findViewById(R.id.tvgift3);
        tvgift4 = findViewById(R.id.tvgift4);
        tvgift5 = findViewById(R.id.tvgift5);
        tvgift6 = findViewById(R.id.tvgift6);
        tvgift7 = findViewById(R.id.tvgift7);
        tvgift8 = findViewById(R.id.tvgift8);
        tvgift9 = findViewById(R.id.tvgift9);
        tvgift10 = findViewById(R.id.tvgift10);
        tvgift11 = findViewById(R.id.tvgift11);
        tvgift12 = findViewById(R.id.tvgift12);
        tvgift13 = findViewById(R.id.tvgift13);
        tvgift14 = findViewById(R.id.tvgift14);
        tvgift15 = findViewById(R.id.tvgift15);
        tvgift16 = findViewById(R.id.tvgift16);
        tvgift17 = findViewById(R.id.tvgift17);
        tvgift18 = findViewById(R.id.tvgift18);
        tvgift19 = findViewById(R.id.tvgift19);
        tvgift20 = findViewById(R.id.tvgift20);

        ivgift1 = findViewById(R.id.ivgift1);
        ivgift2 = findViewById(R.id.ivgift2);
        ivgift3 = findViewById(R.id.ivgift3);
        ivgift4 = findViewById(R.id.ivgift4);
        ivgift5 = findViewById(R.id.ivgift5);
        ivgift6 = findViewById(R.id.ivgift6);
        ivgift7 = findViewById(R.id.ivgift7);
        ivgift8 = findViewById(R.id.ivgift8);
        ivgift9 = findViewById(R.id.ivgift9);
        ivgift10 = findViewById(R.id.ivgift10);
        ivgift11 = findViewById(R.id.ivgift11);
        ivgift12 = findViewById(R.id.ivgift12);
        ivgift13 = findViewById(R.id.ivgift13);
        ivgift14 = findViewById(R.id.ivgift14);
        ivgift15 = findViewById(R.id.ivgift15);
        ivgift16 = findViewById(R.id.ivgift16);
        ivgift17 = findViewById(R.id.ivgift17);
        ivgift18 = findViewById(R.id.ivgift18);
        ivgift19 = findViewById(R.id.ivgift19);
        ivgift20 = findViewById(R.id.ivgift20);

        // The lock is checked only when the limit is reached. If the window has already passed, the
        // cycle is reset here, as the countdown would have done.
        if (preferences.getInt("max_limit",Constant.MaxLimit) >= 5)
        {
            // Example: a last claim 30 minutes ago gives time = 7,200,000 − 1,800,000 = 5,400,000
            // ms. CheckTime then returns true, so the lock dialog appears and counts down from
            // roughly one and a half hours.
            if (CheckTime())
            {
                // The flag must be set before error_dialog is called, because that method reads it
                // to decide whether to start the countdown.
                Display_Timer = true;
                error_dialog();
            }
            else
            {
                resetCycle();
            }
        }

        // Each block below restores a card scratched earlier in the cycle to its revealed look.
        // The container stays enabled, so it is the click handler's flag check that blocks a
        // second claim on the same card.
        if (preferences.getBoolean("iscoin1",false)) {
            rlgift1.setBackgroundResource(R.drawable.card_bg2);
            ivgift1.setVisibility(View.GONE);
            tvgift1.setVisibility(View.VISIBLE);
        }

        if (preferences.getBoolean("iscoin2",false)) {
            rlgift2.setBackgroundResource(R.drawable.card_bg2);
            ivgift2.setVisibility(View.GONE);
            tvgift2.setVisibility(View.VISIBLE);
        }

        if (preferences.getBoolean("iscoin3",false)) {
            rlgift3.setBackgroundResource(R.drawable.card_bg2);
            ivgift3.setVisibility(View.GONE);
            tvgift3.setVisibility(View.VISIBLE);
        }
        if (preferences.getBoolean("iscoin4",false)) {
            rlgift4.setBackgroundResource(R.drawable.card_bg2);
            ivgift4.setVisibility(View.GONE);
            tvgift4.setVisibility(View.VISIBLE);
        }
        if (preferences.getBoolean("iscoin5",false)) {
            rlgift5.setBackgroundResource(R.drawable.card_bg2);
            ivgift5.setVisibility(View.GONE);
            tvgift5.setVisibility(View.VISIBLE);
        }
        if (preferences.getBoolean("iscoin6",false)) {
            rlgift6.setBackgroundResource(R.drawable.card_bg2);
            ivgift6.setVisibility(View.GONE);
            tvgift6.setVisibility(View.VISIBLE);
        }
        if (preferences.getBoolean("iscoin7",false)) {
            rlgift7.setBackgroundResource(R.drawable.card_bg2);
            ivgift7.setVisibility(View.GONE);
            tvgift7.setVisibility(View.VISIBLE);
        }
        if (preferences.getBoolean("iscoin8",false)) {
            rlgift8.setBackgroundResource(R.drawable.card_bg2);
            ivgift8.setVisibility(View.GONE);
            tvgift8.setVisibility(View.VISIBLE);
        }
        if (preferences.getBoolean("iscoin9",false)) {
            rlgift9.setBackgroundResource(R.drawable.card_bg2);
            ivgift9.setVisibility(View.GONE);
            tvgift9.setVisibility(View.VISIBLE);
        }
        if (preferences.getBoolean("iscoin10",false)) {
            rlgift10.setBackgroundResource(R.drawable.card_bg2);
            ivgift10.setVisibility(View.GONE);
            tvgift10.setVisibility(View.VISIBLE);
        }
        if (preferences.getBoolean("iscoin11",false)) {
            rlgift11.setBackgroundResource(R.drawable.card_bg2);
            ivgift11.setVisibility(View.GONE);
            tvgift11.setVisibility(View.VISIBLE);
        }
        if (preferences.getBoolean("iscoin12",false)) {
            rlgift12.setBackgroundResource(R.drawable.card_bg2);
            ivgift12.setVisibility(View.GONE);
            tvgift12.setVisibility(View.VISIBLE);
        }
        if (preferences.getBoolean("iscoin13",false)) {
            rlgift13.setBackgroundResource(R.drawable.card_bg2);
            ivgift13.setVisibility(View.GONE);
            tvgift13.setVisibility(View.VISIBLE);
        }
        if (preferences.getBoolean("iscoin14",false)) {
            rlgift14.setBackgroundResource(R.drawable.card_bg2);
            ivgift14.setVisibility(View.GONE);
            tvgift14.setVisibility(View.VISIBLE);
        }
        if (preferences.getBoolean("iscoin15",false)) {
            rlgift15.setBackgroundResource(R.drawable.card_bg2);
            ivgift15.setVisibility(View.GONE);
            tvgift15.setVisibility(View.VISIBLE);
        }
        if (preferences.getBoolean("iscoin16",false)) {
            rlgift16.setBackgroundResource(R.drawable.card_bg2);
            ivgift16.setVisibility(View.GONE);
            tvgift16.setVisibility(View.VISIBLE);
        }
        if (preferences.getBoolean("iscoin17",false)) {
            rlgift17.setBackgroundResource(R.drawable.card_bg2);
            ivgift17.setVisibility(View.GONE);
            tvgift17.setVisibility(View.VISIBLE);
        }
        if (preferences.getBoolean("iscoin18",false)) {
            rlgift18.setBackgroundResource(R.drawable.card_bg2);
            ivgift18.setVisibility(View.GONE);
            tvgift18.setVisibility(View.VISIBLE);
        }
        if (preferences.getBoolean("iscoin19",false)) {
            rlgift19.setBackgroundResource(R.drawable.card_bg2);
            ivgift19.setVisibility(View.GONE);
            tvgift19.setVisibility(View.VISIBLE);
        }
        if (preferences.getBoolean("iscoin20",false)) {
            rlgift20.setBackgroundResource(R.drawable.card_bg2);
            ivgift20.setVisibility(View.GONE);
            tvgift20.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Shows the full-screen lock dialog. It cannot be dismissed with back or an outside tap, so
     * the user must press done or wait out the countdown. Done opens MainActivity and finishes
     * this screen; a running countdown is then stopped in onDestroy.
     */
    private void error_dialog() {

        dialog = new Dialog(this, R.style.creativeDialogTheme);
        dialog.setContentView(R.layout.sad_dialog);
        // The size is set after setContentView so the dialog window fills the screen.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setCancelable(false);
        dialog_title = dialog.findViewById(R.id.dialog_title);
        dialog_wait_message2 = dialog.findViewById(R.id.dialog_wait_message2);
        carddon = dialog.findViewById(R.id.carddone);
        dialog_title.setTextSize(20);
        dialog_wait_message2.setTextSize(20);
        dialog_title.setText("Sorry!\n Scratch Limit is over\n ");
        // The countdown starts only after dialog_wait_message2 has been looked up above, since
        // onTick writes to it. The total comes from the CheckTime call in onCreate, and the timer
        // ticks once per second.
        if (Display_Timer)
        startTimer(time, 1000);

        // Dismissing inside the same click closes the dialog along with the screen, so it is not
        // left attached to a finishing activity.
        carddon.setOnClickListener(v -> {
            startActivity(new Intent(this,MainActivity.class));
            finish();
            dialog.dismiss();
        });

        dialog.show();
    }


    /**
     * Starts a CountDownTimer with the given total and tick interval and keeps it in
     * countDownTimer so onDestroy can stop it. Each tick rewrites the wait message, and the finish
     * callback ends the lock in place.
     */
    public void startTimer(long timerInMilliseconds, long timeInterval){

        countDownTimer = new CountDownTimer(timerInMilliseconds, timeInterval) {

            public void onTick(long millisecondsUntilDone) {

                // The remaining time is cut to whole seconds and split into hours, minutes and
                // seconds. Example: 5,399,000 ms → 5399 s → 1 hour; 1799 / 60 = 29 minutes; 1799 %
                // 60 = 59 seconds, shown as 1:29:59. Parts are not zero-padded, so 65 seconds
                // reads 0:1:5.
                millisecondsUntilDone = millisecondsUntilDone / 1000;
                int hours = (int) (millisecondsUntilDone / 3600);
                int minutes = (int) ((millisecondsUntilDone % 3600) / 60);
                // The parameter is reused to hold the leftover seconds. For a non-negative count,
                // (s % 3600) % 60 equals s % 60.
                millisecondsUntilDone = (millisecondsUntilDone % 3600) % 60;

                dialog_wait_message2.setText("Please try after\n" + hours + ":" + minutes + ":" + millisecondsUntilDone);
            }

            // Ends the lock without leaving the screen. The dialog goes away, and resetCycle
            // clears the count and card flags and shows every card covered, so the grid is usable
            // at once.
            public void onFinish() {
                dialog.dismiss();
                dialog_wait_message2.setVisibility(View.GONE);
                resetCycle();
                this.cancel();
            }

        }.start();

    }

    /**
     * The end of the wait, whether the countdown saw it or onCreate found it over: the count goes
     * back to 1 and every card flag is cleared, so all cards can be scratched again.
     */
    private void resetCycle() {
                // Each card gets both its stored flag and its enabled state reset. The flag
                // matters because the click handlers check it; the enabled state matters because
                // dialogcoin disabled the container when the card was claimed during this session.
                preferences.putInt("max_limit",Constant.MaxLimit);
                rlgift1.setEnabled(true);
                preferences.putBoolean("iscoin1",false);
                rlgift2.setEnabled(true);
                preferences.putBoolean("iscoin2",false);
                rlgift3.setEnabled(true);
                preferences.putBoolean("iscoin3",false);
                rlgift4.setEnabled(true);
                preferences.putBoolean("iscoin4",false);
                rlgift5.setEnabled(true);
                preferences.putBoolean("iscoin5",false);
                rlgift6.setEnabled(true);
                preferences.putBoolean("iscoin6",false);
                rlgift7.setEnabled(true);
                preferences.putBoolean("iscoin7",false);
                rlgift8.setEnabled(true);
                preferences.putBoolean("iscoin8",false);
                rlgift9.setEnabled(true);
                preferences.putBoolean("iscoin9",false);
                rlgift10.setEnabled(true);
                preferences.putBoolean("iscoin10",false);
                rlgift11.setEnabled(true);
                preferences.putBoolean("iscoin11",false);
                rlgift12.setEnabled(true);
                preferences.putBoolean("iscoin12",false);
                rlgift13.setEnabled(true);
                preferences.putBoolean("iscoin13",false);
                rlgift14.setEnabled(true);
                preferences.putBoolean("iscoin14",false);
                rlgift15.setEnabled(true);
                preferences.putBoolean("iscoin15",false);
                rlgift16.setEnabled(true);
                preferences.putBoolean("iscoin16",false);
                rlgift17.setEnabled(true);
                preferences.putBoolean("iscoin17",false);
                rlgift18.setEnabled(true);
                preferences.putBoolean("iscoin18",false);
                rlgift19.setEnabled(true);
                preferences.putBoolean("iscoin19",false);
                rlgift20.setEnabled(true);
                preferences.putBoolean("iscoin20",false);

                // The visual reset is the inverse of onCreate's restore blocks: card_bgnew
                // background, image shown, text hidden.
                rlgift1.setBackgroundResource(R.drawable.card_bgnew);
                    ivgift1.setVisibility(View.VISIBLE);
                    tvgift1.setVisibility(View.GONE);
                    rlgift2.setBackgroundResource(R.drawable.card_bgnew);
                    ivgift2.setVisibility(View.VISIBLE);
                    tvgift2.setVisibility(View.GONE);
                    rlgift3.setBackgroundResource(R.drawable.card_bgnew);
                    ivgift3.setVisibility(View.VISIBLE);
                    tvgift3.setVisibility(View.GONE);
                    rlgift4.setBackgroundResource(R.drawable.card_bgnew);
                    ivgift4.setVisibility(View.VISIBLE);
                    tvgift4.setVisibility(View.GONE);
                    rlgift5.setBackgroundResource(R.drawable.card_bgnew);
                    ivgift5.setVisibility(View.VISIBLE);
                    tvgift5.setVisibility(View.GONE);
                    rlgift6.setBackgroundResource(R.drawable.card_bgnew);
                    ivgift6.setVisibility(View.VISIBLE);
                    tvgift6.setVisibility(View.GONE);
                    rlgift7.setBackgroundResource(R.drawable.card_bgnew);
                    ivgift7.setVisibility(View.VISIBLE);
                    tvgift7.setVisibility(View.GONE);
                    rlgift8.setBackgroundResource(R.drawable.card_bgnew);
                    ivgift8.setVisibility(View.VISIBLE);
                    tvgift8.setVisibility(View.GONE);
                    rlgift9.setBackgroundResource(R.drawable.card_bgnew);
                    ivgift9.setVisibility(View.VISIBLE);
                    tvgift9.setVisibility(View.GONE);
                    rlgift10.setBackgroundResource(R.drawable.card_bgnew);
                    ivgift10.setVisibility(View.VISIBLE);
                    tvgift10.setVisibility(View.GONE);
                    rlgift11.setBackgroundResource(R.drawable.card_bgnew);
                    ivgift11.setVisibility(View.VISIBLE);
                    tvgift11.setVisibility(View.GONE);
                    rlgift12.setBackgroundResource(R.drawable.card_bgnew);
                    ivgift12.setVisibility(View.VISIBLE);
                    tvgift12.setVisibility(View.GONE);
                    rlgift13.setBackgroundResource(R.drawable.card_bgnew);
                    ivgift13.setVisibility(View.VISIBLE);
                    tvgift13.setVisibility(View.GONE);
                    rlgift14.setBackgroundResource(R.drawable.card_bgnew);
                    ivgift14.setVisibility(View.VISIBLE);
                    tvgift14.setVisibility(View.GONE);
                    rlgift15.setBackgroundResource(R.drawable.card_bgnew);
                    ivgift15.setVisibility(View.VISIBLE);
                    tvgift15.setVisibility(View.GONE);
                    rlgift16.setBackgroundResource(R.drawable.card_bgnew);
                    ivgift16.setVisibility(View.VISIBLE);
                    tvgift16.setVisibility(View.GONE);
                    rlgift17.setBackgroundResource(R.drawable.card_bgnew);
                    ivgift17.setVisibility(View.VISIBLE);
                    tvgift17.setVisibility(View.GONE);
                    rlgift18.setBackgroundResource(R.drawable.card_bgnew);
                    ivgift18.setVisibility(View.VISIBLE);
                    tvgift18.setVisibility(View.GONE);
                    rlgift19.setBackgroundResource(R.drawable.card_bgnew);
                    ivgift19.setVisibility(View.VISIBLE);
                    tvgift19.setVisibility(View.GONE);
                    rlgift20.setBackgroundResource(R.drawable.card_bgnew);
                    ivgift20.setVisibility(View.VISIBLE);
                    tvgift20.setVisibility(View.GONE);
    }

    /**
     * Click handler for card 1, with the public (View) signature a layout's android:onClick
     * attribute needs. Below 5 claims it opens the reward dialog for 5 coins unless the card is
     * already flagged, in which case the tap does nothing. At 5 or more it leaves for MainActivity
     * without checking the wait. The nineteen handlers below repeat this with their own card and
     * amount.
     */
    public void rl1click(View view) {
        if (preferences.getInt("max_limit",Constant.MaxLimit) < 5) {
            if (!preferences.getBoolean("iscoin1",false))
                dialogcoin(5,1);
        } else {
            startActivity(new Intent(ScratchCardActivity.this, MainActivity.class));
            finish();
        }
    }


    /**
     * Card 2 pays 25 coins. Each card's amount exists only as the literal passed to dialogcoin in
     * its handler, so changing a payout means editing that call.
     */
    public void rl2click(View view) {
        if (preferences.getInt("max_limit",Constant.MaxLimit) < 5) {
            if (!preferences.getBoolean("iscoin2",false))
                dialogcoin(25,2);
        } else {
            startActivity(new Intent(ScratchCardActivity.this, MainActivity.class));
            finish();
        }
    }

    /**
     * Card 3 pays 10. The limit check reads the stored count on every tap, so a claim confirmed a
     * moment ago counts immediately.
     */
    public void rl3click(View view) {
        if (preferences.getInt("max_limit",Constant.MaxLimit) < 5) {
            if (!preferences.getBoolean("iscoin3",false))
                dialogcoin(10,3);
        } else {
            startActivity(new Intent(ScratchCardActivity.this, MainActivity.class));
            finish();
        }
    }

    public void rl4click(View view) {
        if (preferences.getInt("max_limit",Constant.MaxLimit) < 5) {
            if (!preferences.getBoolean("iscoin4",false))
                dialogcoin(5,4);
        } else {
            startActivity(new Intent(ScratchCardActivity.this, MainActivity.class));
            finish();
        }
    }

    public void rl5click(View view) {
        if (preferences.getInt("max_limit",Constant.MaxLimit) < 5) {
            if (!preferences.getBoolean("iscoin5",false))
                dialogcoin(25,5);
        } else {
            startActivity(new Intent(ScratchCardActivity.this, MainActivity.class));
            finish();
        }
    }

    public void rl6click(View view) {
        if (preferences.getInt("max_limit",Constant.MaxLimit) < 5) {
            if (!preferences.getBoolean("iscoin6",false))
                dialogcoin(20,6);
        } else {
            startActivity(new Intent(ScratchCardActivity.this, MainActivity.class));
            finish();
        }
    }

    public void rl7click(View view) {
        if (preferences.getInt("max_limit",Constant.MaxLimit) < 5) {
            if (!preferences.getBoolean("iscoin7",false))
                dialogcoin(5,7);
        } else {
            startActivity(new Intent(ScratchCardActivity.this, MainActivity.class));
            finish();
        }
    }

    public void rl8click(View view) {
        if (preferences.getInt("max_limit",Constant.MaxLimit) < 5) {
            if (!preferences.getBoolean("iscoin8",false))
                dialogcoin(35,8);
        } else {
            startActivity(new Intent(ScratchCardActivity.this, MainActivity.class));
            finish();
        }
    }

    public void rl9click(View view) {
        if (preferences.getInt("max_limit",Constant.MaxLimit) < 5) {
            if (!preferences.getBoolean("iscoin9",false))
                dialogcoin(15,9);
        } else {
            startActivity(new Intent(ScratchCardActivity.this, MainActivity.class));
            finish();
        }
    }

    /**
     * Card 10 pays 40. With card 13's 45, it is among the two largest amounts in the grid.
     */
    public void rl10click(View view) {
        if (preferences.getInt("max_limit",Constant.MaxLimit) < 5) {
            if (!preferences.getBoolean("iscoin10",false))
                dialogcoin(40,10);
        } else {
            startActivity(new Intent(ScratchCardActivity.this, MainActivity.class));
            finish();
        }
    }

    public void rl11click(View view) {
        if (preferences.getInt("max_limit",Constant.MaxLimit) < 5) {
            if (!preferences.getBoolean("iscoin11",false))
                dialogcoin(25,11);
        } else {
            startActivity(new Intent(ScratchCardActivity.this, MainActivity.class));
            finish();
        }
    }

    public void rl12click(View view) {
        if (preferences.getInt("max_limit",Constant.MaxLimit) < 5) {
            if (!preferences.getBoolean("iscoin12",false))
                dialogcoin(10,12);
        } else {
            startActivity(new Intent(ScratchCardActivity.this, MainActivity.class));
            finish();
        }
    }

    /**
     * Card 13 pays 45, the largest single amount among the twenty cards.
     */
    public void rl13click(View view) {
        if (preferences.getInt("max_limit",Constant.MaxLimit) < 5) {
            if (!preferences.getBoolean("iscoin13",false))
                dialogcoin(45,13);
        } else {
            startActivity(new Intent(ScratchCardActivity.this, MainActivity.class));
            finish();
        }
    }

    public void rl14click(View view) {
        if (preferences.getInt("max_limit",Constant.MaxLimit) < 5) {
            if (!preferences.getBoolean("iscoin14",false))
                dialogcoin(5,14);
        } else {
            startActivity(new Intent(ScratchCardActivity.this, MainActivity.class));
            finish();
        }
    }

    public void rl15click(View view) {
        if (preferences.getInt("max_limit",Constant.MaxLimit) < 5) {
            if (!preferences.getBoolean("iscoin15",false))
                dialogcoin(15,15);
        } else {
            startActivity(new Intent(ScratchCardActivity.this, MainActivity.class));
            finish();
        }
    }

    public void rl16click(View view) {
        if (preferences.getInt("max_limit",Constant.MaxLimit) < 5) {
            if (!preferences.getBoolean("iscoin16",false))
                dialogcoin(30,16);
        } else {
            startActivity(new Intent(ScratchCardActivity.this, MainActivity.class));
            finish();
        }
    }

    public void rl17click(View view) {
        if (preferences.getInt("max_limit",Constant.MaxLimit) < 5) {
            if (!preferences.getBoolean("iscoin17",false))
                dialogcoin(25,17);
        } else {
            startActivity(new Intent(ScratchCardActivity.this, MainActivity.class));
            finish();
        }
    }

    public void rl18click(View view) {
        if (preferences.getInt("max_limit",Constant.MaxLimit) < 5) {
            if (!preferences.getBoolean("iscoin18",false))
                dialogcoin(10,18);
        } else {
            startActivity(new Intent(ScratchCardActivity.this, MainActivity.class));
            finish();
        }
    }

    public void rl19click(View view) {
        if (preferences.getInt("max_limit",Constant.MaxLimit) < 5) {
            if (!preferences.getBoolean("iscoin19",false))
                dialogcoin(5,19);
        } else {
            startActivity(new Intent(ScratchCardActivity.this, MainActivity.class));
            finish();
        }
    }

    /**
     * Card 20 pays 15. Its position, 20, is the last case handled in the switch inside dialogcoin.
     */
    public void rl20click(View view) {
        if (preferences.getInt("max_limit",Constant.MaxLimit) < 5) {
            if (!preferences.getBoolean("iscoin20",false))
                dialogcoin(15,20);
        } else {
            startActivity(new Intent(ScratchCardActivity.this, MainActivity.class));
            finish();
        }
    }


    /**
     * Credits the coins for card position and asks the user to confirm. The balance in
     * reward_coins grows, and tvcoin updates, as soon as the dialog opens. The claim count, last
     * claim time and card flag change only when done is pressed. Because the dialog cannot be
     * cancelled, done is the only way out of it.
     */
    private void dialogcoin(int coins,int position) {
        try {
            // The player is released when playback completes. A null player or any exception while
            // creating or starting it is swallowed, so the reward dialog still appears.
            MediaPlayer mp = MediaPlayer.create(this, R.raw.dialog);
            mp.setOnCompletionListener(MediaPlayer::release);
            mp.start();
        } catch (Exception e) {
        }
        dialog = new Dialog(this, R.style.creativeDialogTheme);
        dialog.setContentView(R.layout.congretulation_dialog);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setCancelable(false);
        // These locals shadow the fields of the same names, so the lock dialog's views, which the
        // countdown writes to, stay untouched.
        TextView dialog_title = dialog.findViewById(R.id.dialog_title);
        CardView carddon = dialog.findViewById(R.id.carddone);
        dialog_title.setText("Congratulations !\n You won "+coins+" Coins.");
        // Example: a balance of 100 and card 8 (35 coins) stores 135 and shows 135 right away.
        preferences.putInt("reward_coins",preferences.getInt("reward_coins",0)+coins);
        tvcoin.setText(String.valueOf(preferences.getInt("reward_coins",0)));

        carddon.setOnClickListener(v -> {
            // The stamp is rewritten on every claim, so the 120-minute wait in CheckTime runs from
            // the most recent claim, the one that brought the count to 5.
            preferences.putLong("get_coin_limit",getCurrentTime());
            // Each confirmation adds 1 to the stored count. Once it reaches 5, every click handler
            // stops opening rewards, and the next onCreate starts checking the wait.
            preferences.putInt("max_limit",preferences.getInt("max_limit",Constant.MaxLimit)+1);
            // The position selects which card is marked: the flag is stored for later launches,
            // the container is disabled for this session, and the card is shown revealed. A
            // position outside 1 to 20 falls to default and marks nothing, although the coins and
            // the count have already been applied.
            switch (position) {
                case 1:
                    rlgift1.setEnabled(false);
                    preferences.putBoolean("iscoin1",true);
                    rlgift1.setBackgroundResource(R.drawable.card_bg2);
                    ivgift1.setVisibility(View.GONE);
                    tvgift1.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    rlgift2.setEnabled(false);
                    preferences.putBoolean("iscoin2",true);
                    rlgift2.setBackgroundResource(R.drawable.card_bg2);
                    ivgift2.setVisibility(View.GONE);
                    tvgift2.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    rlgift3.setEnabled(false);
                    preferences.putBoolean("iscoin3",true);
                    rlgift3.setBackgroundResource(R.drawable.card_bg2);
                    ivgift3.setVisibility(View.GONE);
                    tvgift3.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    rlgift4.setEnabled(false);
                    preferences.putBoolean("iscoin4",true);
                    rlgift4.setBackgroundResource(R.drawable.card_bg2);
                    ivgift4.setVisibility(View.GONE);
                    tvgift4.setVisibility(View.VISIBLE);
                    break;
                case 5:
                    rlgift5.setEnabled(false);
                    preferences.putBoolean("iscoin5",true);
                    rlgift5.setBackgroundResource(R.drawable.card_bg2);
                    ivgift5.setVisibility(View.GONE);
                    tvgift5.setVisibility(View.VISIBLE);
                    break;
                case 6:
                    rlgift6.setEnabled(false);
                    preferences.putBoolean("iscoin6",true);
                    rlgift6.setBackgroundResource(R.drawable.card_bg2);
                    ivgift6.setVisibility(View.GONE);
                    tvgift6.setVisibility(View.VISIBLE);
                    break;
                case 7:
                    rlgift7.setEnabled(false);
                    preferences.putBoolean("iscoin7",true);
                    rlgift7.setBackgroundResource(R.drawable.card_bg2);
                    ivgift7.setVisibility(View.GONE);
                    tvgift7.setVisibility(View.VISIBLE);
                    break;
                case 8:
                    rlgift8.setEnabled(false);
                    preferences.putBoolean("iscoin8",true);
                    rlgift8.setBackgroundResource(R.drawable.card_bg2);
                    ivgift8.setVisibility(View.GONE);
                    tvgift8.setVisibility(View.VISIBLE);
                    break;
                case 9:
                    rlgift9.setEnabled(false);
                    preferences.putBoolean("iscoin9",true);
                    rlgift9.setBackgroundResource(R.drawable.card_bg2);
                    ivgift9.setVisibility(View.GONE);
                    tvgift9.setVisibility(View.VISIBLE);
                    break;
                case 10:
                    rlgift10.setEnabled(false);
                    preferences.putBoolean("iscoin10",true);
                    rlgift10.setBackgroundResource(R.drawable.card_bg2);
                    ivgift10.setVisibility(View.GONE);
                    tvgift10.setVisibility(View.VISIBLE);
                    break;
                case 11:
                    rlgift11.setEnabled(false);
                    preferences.putBoolean("iscoin11",true);
                    rlgift11.setBackgroundResource(R.drawable.card_bg2);
                    ivgift11.setVisibility(View.GONE);
                    tvgift11.setVisibility(View.VISIBLE);
                    break;
                case 12:
                    rlgift12.setEnabled(false);
                    preferences.putBoolean("iscoin12",true);
                    rlgift12.setBackgroundResource(R.drawable.card_bg2);
                    ivgift12.setVisibility(View.GONE);
                    tvgift12.setVisibility(View.VISIBLE);
                    break;
                case 13:
                    rlgift13.setEnabled(false);
                    preferences.putBoolean("iscoin13",true);
                    rlgift13.setBackgroundResource(R.drawable.card_bg2);
                    ivgift13.setVisibility(View.GONE);
                    tvgift13.setVisibility(View.VISIBLE);
                    break;
                case 14:
                    rlgift14.setEnabled(false);
                    preferences.putBoolean("iscoin14",true);
                    rlgift14.setBackgroundResource(R.drawable.card_bg2);
                    ivgift14.setVisibility(View.GONE);
                    tvgift14.setVisibility(View.VISIBLE);
                    break;
                case 15:
                    rlgift15.setEnabled(false);
                    preferences.putBoolean("iscoin15",true);
                    rlgift15.setBackgroundResource(R.drawable.card_bg2);
                    ivgift15.setVisibility(View.GONE);
                    tvgift15.setVisibility(View.VISIBLE);
                    break;
                case 16:
                    rlgift16.setEnabled(false);
                    preferences.putBoolean("iscoin16",true);
                    rlgift16.setBackgroundResource(R.drawable.card_bg2);
                    ivgift16.setVisibility(View.GONE);
                    tvgift16.setVisibility(View.VISIBLE);
                    break;
                case 17:
                    rlgift17.setEnabled(false);
                    preferences.putBoolean("iscoin17",true);
                    rlgift17.setBackgroundResource(R.drawable.card_bg2);
                    ivgift17.setVisibility(View.GONE);
                    tvgift17.setVisibility(View.VISIBLE);
                    break;
                case 18:
                    rlgift18.setEnabled(false);
                    preferences.putBoolean("iscoin18",true);
                    rlgift18.setBackgroundResource(R.drawable.card_bg2);
                    ivgift18.setVisibility(View.GONE);
                    tvgift18.setVisibility(View.VISIBLE);
                    break;
                case 19:
                    rlgift19.setEnabled(false);
                    preferences.putBoolean("iscoin19",true);
                    rlgift19.setBackgroundResource(R.drawable.card_bg2);
                    ivgift19.setVisibility(View.GONE);
                    tvgift19.setVisibility(View.VISIBLE);
                    break;
                case 20:
                    rlgift20.setEnabled(false);
                    preferences.putBoolean("iscoin20",true);
                    rlgift20.setBackgroundResource(R.drawable.card_bg2);
                    ivgift20.setVisibility(View.GONE);
                    tvgift20.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
            dialog.dismiss();

        });
        dialog.show();
    }

    /**
     * Wall-clock milliseconds since the epoch. Both the stored claim stamp and CheckTime use this
     * clock, so changing the device clock moves the end of the wait.
     */
    private long getCurrentTime(){
        return new Date().getTime();
    }
    /**
     * Reports whether the wait after the last claim is still running and stores the remainder in
     * time. A missing or non-positive stamp counts as no wait. Example: a claim 130 minutes ago
     * gives 7,200,000 − 7,800,000 = −600,000, so it returns false and onCreate resets the cycle;
     * exactly 120 minutes gives 0, which still returns true.
     */
    private boolean CheckTime(){

        long currentTime = getCurrentTime();
        long lastTime = preferences.getLong("get_coin_limit",0);
        if (lastTime <= 0)
            return false;

        long diff = currentTime - lastTime;
        // 120 minutes is 7,200,000 ms. A clock set back before the stamp makes diff negative and
        // time larger than that.
        time = TimeUnit.MINUTES.toMillis(120) - diff;

        if (time < 0)
            return false;

        return true;
    }

    @Override
    public void onResume() {
        // preferences is set in onCreate. This refreshes the balance whenever the screen returns,
        // since other screens may have changed it.
        if (preferences!=null)
            tvcoin.setText(String.valueOf(preferences.getInt("reward_coins",0)));
        super.onResume();
    }

    /**
     * Attaches a new banner each time the screen becomes visible, but only if
     * ConnectivityChangeReceiver reports a connection; otherwise the container is hidden. Any
     * exception is ignored, so an ad failure never stops the screen from starting.
     */
    @Override
    public void onStart() {
        super.onStart();
        adView = findViewById(R.id.adView);
        try {
            if (ConnectivityChangeReceiver.isConnected()) {
                adView.addView(AdsConfig.setStartAppBanner(this));
            } else {
                adView.setVisibility(View.GONE);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Removing the banner here pairs with onStart, so returning to the screen adds one banner
     * instead of stacking another beside the old one.
     */
    @Override
    protected void onStop() {
        super.onStop();
        try {
            adView.removeAllViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Without this cancel, a countdown still running would keep calling onTick and onFinish,
     * writing to the dialog and to preferences after the screen is gone.
     */
    @Override
    protected void onDestroy() {
        if (countDownTimer != null) countDownTimer.cancel();
        super.onDestroy();
    }

    /**
     * Layout click handler for the back control. It routes through onBackPressed so the on-screen
     * control and the system back key close the screen the same way.
     */
    public void backclick(View view) {

        onBackPressed();
    }

    /**
     * Finishes this activity, returning to whatever screen is below it in the task, and opens
     * nothing new.
     */
    @Override
    public void onBackPressed() {

        finish();
        super.onBackPressed();
    }
}
