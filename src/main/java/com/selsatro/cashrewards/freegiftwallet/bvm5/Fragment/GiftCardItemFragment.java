/*
 * Lists the denominations for one gift card type and redeems a tapped denomination against the
 * user's coin balance. onCreateView binds the RecyclerView and fills it with an adapter of 18
 * rows. Each row takes its price and coin text by row position, but takes its name, background and
 * icon from the card type index in AdsConfig.giftpos. A tap sets the row's coin cost and
 * AdsConfig.giftmoney, and if the shown balance covers the cost it deducts the coins and opens
 * RandomCodeActivity, possibly after an interstitial ad; otherwise it shows an error dialog. The
 * back key returns to GiftCardFragment's card list.
 */
package com.selsatro.cashrewards.freegiftwallet.bvm5.Fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.selsatro.cashrewards.freegiftwallet.bvm5.MainActivity;
import com.selsatro.cashrewards.freegiftwallet.bvm5.R;
import com.selsatro.cashrewards.freegiftwallet.bvm5.RandomCodeActivity;
import com.selsatro.cashrewards.freegiftwallet.bvm5.Utils.Preferences;
import com.selsatro.cashrewards.freegiftwallet.bvm5.adsconfig.AdsConfig;
import com.selsatro.cashrewards.freegiftwallet.bvm5.receiver.ConnectivityChangeReceiver;

public class GiftCardItemFragment extends Fragment {

    private Dialog dialog;
    private Preferences preferences;
    /**
     * Coin cost of the last tapped row. The row click switch sets it, and the same click reads it
     * right after to check and deduct the balance.
     */
    private int coins;

    /**
     * Indexed by AdsConfig.giftpos, as are icon_array and iv_icon_array. These three six-entry
     * arrays must stay in the same order, so that one index picks the name, background and icon of
     * the same card type.
     */
    static int[] gift_card_name_array = {R.string.amazon_gift_card, R.string.xbox_gift_card, R.string.paypal_gift_card, R.string.netflix_gift_card, R.string.g_pay_gift_card,
            R.string.visa_gift_card,
            };

    /**
     * Row text for each denomination, indexed by adapter position together with
     * gift_card_coins_array. Both arrays hold 18 entries, and the row count comes from this one.
     */
    private int[] gift_card_doller_array = {R.string.doller_1, R.string.doller_2, R.string.doller_3, R.string.doller_4, R.string.doller_5,
            R.string.doller_6, R.string.doller_7, R.string.doller_8, R.string.doller_9, R.string.doller_10, R.string.doller_11, R.string.doller_12,
            R.string.doller_13, R.string.doller_14, R.string.doller_15, R.string.doller_16, R.string.doller_17,
            R.string.doller_18,
    };
    private int[] gift_card_coins_array = {R.string.coins_1000, R.string.coins_2000, R.string.coins_3000, R.string.coins_4000, R.string.coins_5000,
            R.string.coins_6000, R.string.coins_7000, R.string.coins_8000, R.string.coins_9000, R.string.coins_10000,
            R.string.coins_11000, R.string.coins_12000, R.string.coins_13000, R.string.coins_14000, R.string.coins_15000,
            R.string.coins_16000, R.string.coins_17000, R.string.coins_18000,
    };
    static int[] icon_array = {R.drawable.bg1, R.drawable.bg2, R.drawable.bg3, R.drawable.bg4, R.drawable.bg5,
            R.drawable.bg6};
    static int[] iv_icon_array = {R.drawable.iv1, R.drawable.iv2, R.drawable.iv3, R.drawable.iv4, R.drawable.iv5,
            R.drawable.iv6};
    /**
     * Filled by ButterKnife.bind in onCreateView and null before that call.
     */
    @BindView(R.id.recylerview_item_click)
    RecyclerView recylerview_item_click;

    public GiftCardItemFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootview = inflater.inflate(R.layout.fragment_gitf_card_item, container, false);
        // Binding must happen before recylerview_item_click is used on the next lines, because
        // ButterKnife fills that field through GiftCardItemFragment_ViewBinding.
        ButterKnife.bind(this, rootview);
        preferences = new Preferences(getActivity());
        // A grid with a span count of 1 lays the rows out as a single column.
        recylerview_item_click.setLayoutManager(new GridLayoutManager(getContext(), 1));
        GiftCardItemAdapter adapter = new GiftCardItemAdapter(getContext(), gift_card_name_array, gift_card_doller_array, gift_card_coins_array, icon_array, iv_icon_array);
        recylerview_item_click.setAdapter(adapter);
        return rootview;
    }
    @Override
    public void onResume() {
        super.onResume();
                    // The root view must be focusable and hold focus to receive key events;
                    // otherwise the back-key listener below is never called.
                    getView().setFocusableInTouchMode(true);
                    getView().requestFocus();
                    getView().setOnKeyListener(new View.OnKeyListener()
                            {
                                @Override
                                public boolean onKey(View v, int keyCode, KeyEvent event)
                                {
                                    // Only the release of Back is handled; the press returns false
                                    // and passes on. On release, GiftCardFragment's static views
                                    // are switched back to the card list before this fragment is
                                    // popped, and returning true stops the default back handling.
                                    if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK)
                                    {
                                        // handle back button's click listener
                                        GiftCardFragment.linear_layout.setVisibility(View.INVISIBLE);
                                        GiftCardFragment.recycler_gift_card.setVisibility(View.VISIBLE);
                                        getFragmentManager().popBackStack();
                                        return true;
                                    }
                                    return false;
                                }
                            }
                    );
    }

    /**
     * Shows a non-cancelable full-screen dialog saying the balance is too low; only the done card
     * dismisses it.
     */
    private void error_dialog() {
        dialog = new Dialog(getContext(), R.style.creativeDialogTheme);
        dialog.setContentView(R.layout.sad_dialog);
        // Setting the window layout after setContentView stretches the dialog to fill the screen.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setCancelable(false);
        TextView dialog_title = dialog.findViewById(R.id.dialog_title);
        TextView dialog_wait_message2 = dialog.findViewById(R.id.dialog_wait_message2);
        CardView carddone = dialog.findViewById(R.id.carddone);
        dialog_title.setTextSize(18f);
        dialog_wait_message2.setTextSize(15f);
        dialog_title.setText("Sorry !\n\n You Don't have enough Coins left!");
        dialog_wait_message2.setText("Make some more Efforts,Collect Coins \n and Earn More Gift Cards!");
        carddone.setOnClickListener((v) -> {
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * As a non-static inner class, it can reach the enclosing fragment's coins field, preferences
     * and error_dialog from its click handler, while the row data comes from the arrays passed in.
     */
    public class GiftCardItemAdapter extends RecyclerView.Adapter<GiftCardItemAdapter.ViewHolder> {

        Context context;
        int[] gift_card_name_array;
        int[] gift_card_doller_array;
        int[] gift_card_coins_array;
        int[] icon_array;
        int[] ivicon_array;

        public GiftCardItemAdapter(Context context, int[] gift_card_name_array,
                                   int[] gift_card_doller_array, int[] gift_card_coins_array, int[] icon_array, int[] ivicon_array) {
            this.context = context;
            this.gift_card_name_array = gift_card_name_array;
            this.gift_card_doller_array = gift_card_doller_array;
            this.gift_card_coins_array = gift_card_coins_array;
            this.icon_array = icon_array;
            this.ivicon_array = ivicon_array;
        }

        @Override
        public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
            final View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.gitf_card_list_item_click, parent, false);
            return new ViewHolder(rootView);
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, final int position) {
            // Price and coin text follow the row position, but name and images follow
            // AdsConfig.giftpos, so every row shows the same card type. giftpos must be 0 to 5, or
            // these lookups throw ArrayIndexOutOfBoundsException.
            viewHolder.tv_doller.setText(gift_card_doller_array[position]);
            viewHolder.tv_name.setText(gift_card_name_array[AdsConfig.giftpos]);
            viewHolder.tv_coins.setText(gift_card_coins_array[position]);
            viewHolder.rel_icon.setBackgroundResource(icon_array[AdsConfig.giftpos]);
            viewHolder.iv_icon.setImageResource(ivicon_array[AdsConfig.giftpos]);

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Maps each of the 18 positions to a coin cost and a giftmoney amount; for
                    // example, position 2 costs 180000 coins and sets giftmoney to 30. A position
                    // outside 0 to 17 leaves both values as the previous tap set them.
                    switch (position) {
                        case 0:
                            coins = 80000;
                            AdsConfig.giftmoney = 10;
                            break;
                        case 1:
                            coins = 130000;
                            AdsConfig.giftmoney = 20;
                            break;
                        case 2:
                            coins = 180000;
                            AdsConfig.giftmoney = 30;
                            break;

                        case 3:
                            coins = 250000;
                            AdsConfig.giftmoney = 70;
                            break;
                        case 4:
                            coins = 350000;
                            AdsConfig.giftmoney = 130;
                            break;
                        case 5:
                            coins = 510000;
                            AdsConfig.giftmoney = 180;
                            break;
                        case 6:
                            coins = 600000;
                            AdsConfig.giftmoney = 170;
                            break;
                        case 7:
                            coins = 650000;
                            AdsConfig.giftmoney = 210;
                            break;
                        case 8:
                            coins = 680000;
                            AdsConfig.giftmoney = 230;
                            break;
                        case 9:
                            coins = 730000;
                            AdsConfig.giftmoney = 270;
                            break;
                        case 10:
                            coins = 770000;
                            AdsConfig.giftmoney = 300;
                            break;
                        case 11:
                            coins = 800000;
                            AdsConfig.giftmoney = 330;
                            break;
                        case 12:
                            coins = 830000;
                            AdsConfig.giftmoney = 370;
                            break;
                        case 13:
                            coins = 850000;
                            AdsConfig.giftmoney = 400;
                            break;
                        case 14:
                            coins = 880000;
                            AdsConfig.giftmoney = 520;
                            break;
                        case 15:
                            coins = 900000;
                            AdsConfig.giftmoney = 820;
                            break;
                        case 16:
                            coins = 1000000;
                            AdsConfig.giftmoney = 1200;
                            break;
                        case 17:
                            coins = 1100000;
                            AdsConfig.giftmoney = 1600;
                            break;

                    }
                    try {
                        // The click sound is best-effort: a failure is logged and the redemption
                        // goes on, and the player releases itself when playback ends.
                        MediaPlayer mp = MediaPlayer.create(getActivity(), R.raw.click);
                        mp.setOnCompletionListener(MediaPlayer::release);
                        mp.start();
                    } catch (final Exception e) {
                        e.printStackTrace();
                    }
                    // The check reads the balance from MainActivity's coin label, which must hold
                    // a plain integer or Integer.valueOf throws. The deduction then works on the
                    // stored reward_coins value. Example: a balance of 200000 on row 2 leaves
                    // 20000, and the label is rewritten from storage.
                    if (Integer.valueOf(MainActivity.tv_coin.getText().toString()) >= coins) {
                        preferences.putInt("reward_coins", preferences.getInt("reward_coins", 0) - coins);
                        MainActivity.tv_coin.setText(String.valueOf(preferences.getInt("reward_coins", 0)));
                        // The coins are already deducted before this branch. RandomCodeActivity
                        // opens after the interstitial is hidden, when it is not displayed, or
                        // directly when there is no connection.
                        if (ConnectivityChangeReceiver.isConnected()) {
                            AdsConfig.setStartAppInterstitialAds(getActivity(), StartAppAd.AdMode.AUTOMATIC, new AdDisplayListener() {
                                @Override
                                public void adHidden(Ad ad) {
                                    startActivity(new Intent(getActivity(), RandomCodeActivity.class));
                                }

                                @Override
                                public void adDisplayed(Ad ad) {

                                }

                                @Override
                                public void adClicked(Ad ad) {

                                }

                                @Override
                                public void adNotDisplayed(Ad ad) {
                                    startActivity(new Intent(getActivity(), RandomCodeActivity.class));

                                }
                            });

                        } else {
                            startActivity(new Intent(getActivity(), RandomCodeActivity.class));
                        }
                    } else {
                        error_dialog();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // The row count is 18, matching the coin array and the switch cases.
            return gift_card_doller_array.length;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.rel_icon)
            RelativeLayout rel_icon;
            @BindView(R.id.iv_icon)
            ImageView iv_icon;
            @BindView(R.id.tv_name)
            TextView tv_name;
            @BindView(R.id.tv_doller)
            TextView tv_doller;
            @BindView(R.id.tv_coins)
            TextView tv_coins;

            /**
             * ButterKnife.bind fills the five annotated fields through the ViewHolder binding
             * class, so they are set once the constructor returns.
             */
            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

}
