/*
 * Lists the gift-card brands and, on a tap, swaps the list for that brand's GiftCardItemFragment
 * inside the same screen. Each row's name, background and icon come from three static arrays on
 * GiftCardItemFragment, read at the row's position. onCreateView publishes the list and its
 * container in static fields. The tap handler records the position in AdsConfig.giftpos, hides the
 * list, shows the container and commits the new fragment to the back stack.
 */
package com.selsatro.cashrewards.freegiftwallet.bvm5.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selsatro.cashrewards.freegiftwallet.bvm5.R;
import com.selsatro.cashrewards.freegiftwallet.bvm5.adsconfig.AdsConfig;

/**
 * The gift-card brands. A tap opens the brand's amounts in linear_layout; GiftCardItemFragment's
 * Back brings the list back.
 */
public class GiftCardFragment extends Fragment {
    /**
     * Static so code outside this instance can switch between the list and the container; each
     * onCreateView overwrites both with the newest view's widgets.
     */
    public static RecyclerView recycler_gift_card;
    public static LinearLayout linear_layout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gift_card, container, false);
        recycler_gift_card = view.findViewById(R.id.recycler_gift_card);
        linear_layout = view.findViewById(R.id.linear_layout);
        // Every new view starts on the list with the container hidden, whatever was showing when
        // the previous view went away.
        linear_layout.setVisibility(View.INVISIBLE);
        recycler_gift_card.setVisibility(View.VISIBLE);
        recycler_gift_card.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler_gift_card.setAdapter(new GiftCardAdapter());
        return view;
    }

    public class GiftCardAdapter extends RecyclerView.Adapter<GiftCardAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.gift_card_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            holder.tv_name.setText(GiftCardItemFragment.gift_card_name_array[position]);
            // The row count comes from gift_card_name_array alone, so icon_array and iv_icon_array
            // need at least as many entries or binding a later row throws
            // ArrayIndexOutOfBoundsException.
            holder.rel_icon.setBackgroundResource(GiftCardItemFragment.icon_array[position]);
            holder.iv_icon.setImageResource(GiftCardItemFragment.iv_icon_array[position]);
            holder.itemView.setOnClickListener(view -> {
                // GiftCardItemFragment shows the amounts of the brand at giftpos.
                AdsConfig.giftpos = position;
                recycler_gift_card.setVisibility(View.GONE);
                linear_layout.setVisibility(View.VISIBLE);
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.replace(R.id.linear_layout, new GiftCardItemFragment());
                // Popping this entry removes GiftCardItemFragment from linear_layout, but it does
                // not undo the visibility changes made above; those must be reset separately.
                transaction.addToBackStack(null);
                transaction.commit();
            });
        }

        @Override
        public int getItemCount() {
            return GiftCardItemFragment.gift_card_name_array.length;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            RelativeLayout rel_icon;
            ImageView iv_icon;
            TextView tv_name;

            public ViewHolder(View itemView) {
                super(itemView);
                rel_icon = itemView.findViewById(R.id.rel_icon);
                iv_icon = itemView.findViewById(R.id.iv_icon);
                tv_name = itemView.findViewById(R.id.tv_name);
            }
        }
    }
}
