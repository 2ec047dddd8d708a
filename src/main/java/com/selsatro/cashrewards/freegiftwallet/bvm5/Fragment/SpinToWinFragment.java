/*
 * Runs the prize wheel. A tap on cardspin draws a weighted random slot, spins iv_wheel for three
 * seconds to land on it, then shows a dialog and adds that slot's coins to the "reward_coins"
 * preference and to MainActivity.tv_coin. isSpinning blocks new spins from the draw until the
 * animation ends. onResume takes over the Back key so that it also hides
 * TaskFragment.linear_layout1 and shows recycler_task while popping this fragment.
 */
package com.selsatro.cashrewards.freegiftwallet.bvm5.Fragment;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.selsatro.cashrewards.freegiftwallet.bvm5.MainActivity;
import com.selsatro.cashrewards.freegiftwallet.bvm5.R;
import com.selsatro.cashrewards.freegiftwallet.bvm5.Utils.LuckySpinValue;
import com.selsatro.cashrewards.freegiftwallet.bvm5.Utils.Preferences;

import java.util.List;
import java.util.Random;

/**
 * The wheel of LuckySpinValue's slots. A spin picks a slot by its weight, turns the wheel to it,
 * then credits the slot's coins. Back shows the task list again.
 */
public class SpinToWinFragment extends Fragment {
    /**
     * Built once per fragment instance; the weights read at spin time and the rewards read at
     * payout come from this same list, so slot indices stay consistent.
     */
    private final List<LuckySpinValue> luckySpinValues = LuckySpinValue.LuckySpin_GetPrize();
    private Preferences preferences;
    private ImageView iv_wheel;
    private boolean isSpinning;
    Dialog dialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_spin_to_win, container, false);
        preferences = new Preferences(getActivity());
        iv_wheel = view.findViewById(R.id.iv_wheel);
        CardView cardspin = view.findViewById(R.id.cardspin);
        cardspin.setOnClickListener(v -> spinclick());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The root view must be focusable and hold focus for the key listener to receive Back.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener((v, keyCode, event) -> {
            // Both the down and the up event reach the listener; acting only on ACTION_UP handles
            // a press once, and returning true keeps the activity from handling it too.
            if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                TaskFragment.linear_layout1.setVisibility(View.INVISIBLE);
                TaskFragment.recycler_task.setVisibility(View.VISIBLE);
                getFragmentManager().popBackStack();
                return true;
            }
            return false;
        });
    }

    /**
     * The slot whose share of the total weight holds point (0 up to the total weight). Slot i's
     * share starts where slot i - 1's ends; the last slot also takes what rounding leaves over.
     */
    static int pickSlot(List<LuckySpinValue> slots, float point) {
        // Example with weights 10, 20, 70 and point 25: 25 - 10 = 15 is kept, then 15 - 20 = -5 is
        // below zero, so slot 1 wins. A point exactly on a boundary, such as 10, goes to the later
        // slot. An empty list returns -1.
        for (int i = 0; i < slots.size() - 1; i++) {
            point -= slots.get(i).LuckySpin_GetProbability();
            if (point < 0) {
                return i;
            }
        }
        return slots.size() - 1;
    }

    private void spinclick() {
        if (isSpinning) {
            return;
        }
        try {
            MediaPlayer mp = MediaPlayer.create(getContext(), R.raw.click);
            mp.setOnCompletionListener(MediaPlayer::release);
            mp.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
        float totalWeight = 0;
        for (LuckySpinValue value : luckySpinValues) {
            totalWeight += value.LuckySpin_GetProbability();
        }
        final int slot = pickSlot(luckySpinValues, new Random().nextFloat() * totalWeight);
        isSpinning = true;
        // Slot i is drawn i slices clockwise from the top: five full turns, then back by i slices.
        iv_wheel.setRotation(0);
        // For example, with 8 slots and slot 3: 5 × 360 - 3 × 45 = 1665 degrees, which comes to
        // rest 135 degrees back from the top.
        iv_wheel.animate().rotation(5 * 360 - slot * 360f / luckySpinValues.size()).setDuration(3000)
                .withEndAction(() -> {
                    isSpinning = false;
                    display_dialog(luckySpinValues.get(slot).LuckySpin_GetReward());
                });
    }

    private void display_dialog(int coins) {
        try {
            MediaPlayer mp = MediaPlayer.create(getContext(), R.raw.dialog);
            mp.setOnCompletionListener(MediaPlayer::release);
            mp.start();
        } catch (Exception e) {
        }
        dialog = new Dialog(getContext(), R.style.creativeDialogTheme);
        dialog.setContentView(R.layout.congretulation_dialog);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setCancelable(false);
        TextView dialog_title = dialog.findViewById(R.id.dialog_title);
        CardView carddone = dialog.findViewById(R.id.carddone);
        dialog_title.setText("Congratulations !\n You won " + coins + " Coins.");
        // Coins are credited when the dialog is built, before carddone is tapped, and even when
        // the activity is finishing and the dialog is never shown.
        preferences.putInt("reward_coins", preferences.getInt("reward_coins", 0) + coins);
        MainActivity.tv_coin.setText(String.valueOf(preferences.getInt("reward_coins", 0)));
        carddone.setOnClickListener((v) -> dialog.dismiss());
        if (!getActivity().isFinishing()) {
            dialog.show();
        }
    }
}
