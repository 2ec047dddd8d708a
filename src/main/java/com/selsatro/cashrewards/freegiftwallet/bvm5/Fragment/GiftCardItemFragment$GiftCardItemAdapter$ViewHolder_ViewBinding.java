/*
 * Connects one gift-card row's views to the matching fields of the adapter's ViewHolder, and
 * clears them again later. The constructor looks up five views by id in the row layout and stores
 * each one in the holder. unbind drops both the holder reference and those fields, so it can run
 * only once after construction.
 */
package com.selsatro.cashrewards.freegiftwallet.bvm5.Fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsatro.cashrewards.freegiftwallet.bvm5.R;

public class GiftCardItemFragment$GiftCardItemAdapter$ViewHolder_ViewBinding implements Unbinder {
    private GiftCardItemFragment.GiftCardItemAdapter.ViewHolder target;

    //Constructor

    public GiftCardItemFragment$GiftCardItemAdapter$ViewHolder_ViewBinding(
            GiftCardItemFragment.GiftCardItemAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the inflated row or if the view is not of
        // the named type, so the row layout must contain all five ids with these types.
        target.rel_icon = Utils.findRequiredViewAsType(source, R.id.rel_icon, "field 'rel_icon'", RelativeLayout.class);
        target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_doller = Utils.findRequiredViewAsType(source, R.id.tv_doller, "field 'tv_doller'", TextView.class);
        target.tv_coins = Utils.findRequiredViewAsType(source, R.id.tv_coins, "field 'tv_coins'", TextView.class);
    }

    @Override
    public void unbind() {
        GiftCardItemFragment.GiftCardItemAdapter.ViewHolder target = this.target;
        // The target is cleared right after this check, so a second unbind finds null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rel_icon = null;
        target.iv_icon = null;
        target.tv_name = null;
        target.tv_doller = null;
        target.tv_coins = null;
    }
}
