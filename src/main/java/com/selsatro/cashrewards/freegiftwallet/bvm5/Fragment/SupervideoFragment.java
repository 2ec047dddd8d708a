/*
 * Grants a random coin reward after the user watches a rewarded video ad. A tap on the watch card
 * loads a StartApp rewarded video and shows it as soon as it arrives. Only the video-completed
 * callback leads to display_dialog, which adds the coins to the stored balance, updates
 * MainActivity's coin label and shows a congratulation dialog. If no ad is received, nothing
 * happens and no coins are given.
 */
package com.selsatro.cashrewards.freegiftwallet.bvm5.Fragment;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.VideoListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;
import com.selsatro.cashrewards.freegiftwallet.bvm5.MainActivity;
import com.selsatro.cashrewards.freegiftwallet.bvm5.R;
import com.selsatro.cashrewards.freegiftwallet.bvm5.Utils.Preferences;

import java.util.Random;

public class SupervideoFragment extends Fragment {
    Dialog dialog;
    CardView cardwatch;
    Preferences preferences;

    public SupervideoFragment() {
        // Required empty public constructor
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_supervideo, container, false);
        preferences = new Preferences(getActivity());
        cardwatch = view.findViewById(R.id.cardwatch);
        cardwatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                watchvideoclick();
            }
        });

        return view;
    }
    @Override
    public void onResume() {
        // Refreshes the shared coin label from storage on each resume; the null check covers a
        // resume before onCreateView has assigned preferences.
        if (preferences != null) {
            MainActivity.tv_coin.setText(String.valueOf(preferences.getInt("reward_coins", 0)));
        }
        super.onResume();
    }
    public void watchvideoclick(){

        try {
            MediaPlayer mp = MediaPlayer.create(getContext(), R.raw.click);
            mp.setOnCompletionListener(MediaPlayer::release);
            mp.start();
        } catch (final Exception e) {
            e.printStackTrace();
        }

        // A new StartAppAd is made on each tap, and its video listener is set before loading, so
        // the completion of this ad is the one caught.
        final StartAppAd startAppAd = new StartAppAd(getContext());
        startAppAd.setVideoListener(new VideoListener() {
            @Override
            public void onVideoCompleted() {
                display_dialog();
            }
        });
        startAppAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, new AdEventListener() {
            @Override
            public void onFailedToReceiveAd(Ad ad) {
            }
            @Override
            public void onReceiveAd(Ad ad) {
                startAppAd.showAd();
            }
        });
    }
    private void display_dialog() {
        try {
            MediaPlayer mp = MediaPlayer.create(getContext(), R.raw.dialog);
            mp.setOnCompletionListener(MediaPlayer::release);
            mp.start();
        } catch (Exception e) {
        }
        // nextInt(100) yields 0 to 99, so the reward ranges from 98 to 197; for example, a draw of
        // 40 gives 138 coins.
        int coins = 98 + new Random().nextInt(100);
        dialog = new Dialog(getContext(), R.style.creativeDialogTheme);
        dialog.setContentView(R.layout.congretulation_dialog);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setCancelable(false);
        TextView dialog_title = dialog.findViewById(R.id.dialog_title);
        CardView carddone = dialog.findViewById(R.id.carddone);
        dialog_title.setText("Congratulations !\n You won " + coins + " Coins.");
        // The balance is read and written back to the reward_coins preference before any show
        // check, so the coins are kept even if the dialog never appears.
        preferences.putInt("reward_coins", preferences.getInt("reward_coins", 0) + coins);
        MainActivity.tv_coin.setText(String.valueOf(preferences.getInt("reward_coins", 0)));
        carddone.setOnClickListener((v) -> {
            dialog.dismiss();
        });
        // The dialog is shown only while the host activity is not finishing, so no window is
        // opened on an activity that is closing.
        if (!getActivity().isFinishing()) {
            dialog.show();
        }

    }
}
