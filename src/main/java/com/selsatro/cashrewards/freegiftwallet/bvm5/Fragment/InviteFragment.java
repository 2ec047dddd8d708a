/*
 * Shows the invite screen, where the user can copy the referral code shown on screen or share a
 * fixed invitation text through the system share chooser. Both click handlers are set in
 * onCreateView. onResume writes the stored coin balance into the coin label that MainActivity
 * holds statically.
 */
package com.selsatro.cashrewards.freegiftwallet.bvm5.Fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.selsatro.cashrewards.freegiftwallet.bvm5.MainActivity;
import com.selsatro.cashrewards.freegiftwallet.bvm5.R;
import com.selsatro.cashrewards.freegiftwallet.bvm5.Utils.Preferences;

import es.dmoral.toasty.Toasty;

public class InviteFragment extends Fragment {
    TextView tv4;
    TextView tvrefercode;
    TextView tvinvite;

    ImageView ivcopy;

    CardView card_invite_friends;
    Preferences preferences;



    public InviteFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_invite, container, false);
        preferences = new Preferences(getActivity());
        tv4= view.findViewById(R.id.tv4);
        tvinvite= view.findViewById(R.id.tvinvite);
        tvrefercode= view.findViewById(R.id.tvrefercode);
        ivcopy= view.findViewById(R.id.ivcopy);
        card_invite_friends=view.findViewById(R.id.card_invite_friends);
        card_invite_friends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                invitefriendsclick(v);
            }
        });

        ivcopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clip label is fixed, and the copied text is whatever tvrefercode shows, so
                // changing that view's text changes what is copied.
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Copied Text", tvrefercode.getText().toString());
                clipboard.setPrimaryClip(clip);
                // The four-argument Toasty call shows the message with its icon. If it throws, the
                // plain three-argument form is tried so the user still sees the confirmation.
                try{
                    Toasty.info(getActivity(), "Copied To Clipboard !", Toast.LENGTH_SHORT, true).show();
                }catch (Exception e){
                    Toasty.info(getActivity(), "Copied To Clipboard !", Toast.LENGTH_SHORT).show();
                }
            }
        });
        return view;
    }
    public void coinclick(View view) {
    }

    public void invitefriendsclick(View view) {

        // The click sound is best-effort: any failure to create or start the player is logged and
        // the share still goes ahead.
        try {
            MediaPlayer mp = MediaPlayer.create(getActivity(), R.raw.click);
            mp.setOnCompletionListener(MediaPlayer::release);
            mp.start();
        } catch (final Exception e) {
            e.printStackTrace();
        }
        try{
            // ACTION_SEND with text/plain and EXTRA_TEXT lets any installed text-sharing app take
            // the message. createChooser shows the picker each time instead of using a remembered
            // default.
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            String text=" "+getResources().getString(R.string.app_name) +"\n \n" +
                    "Enter this invitation Code 'Rgf3ERw34' in Referral code and earn 150 Bonus Coins.\n Get it here:- \n\n" +
                    "https://play.google.com/store/apps/details?id=com.selsatro.cashrewards.freegiftwallet.bvm5";

            share.putExtra(Intent.EXTRA_TEXT,text);
            startActivity(Intent.createChooser(share, "choose one"));
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    @Override
    public void onResume() {
        // preferences is assigned only in onCreateView, so this guard skips the label refresh if
        // the view was never created.
        if (preferences != null) {
            MainActivity.tv_coin.setText(String.valueOf(preferences.getInt("reward_coins", 0)));
        }
        super.onResume();
    }
}
