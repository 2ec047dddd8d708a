/*
 * Binds the fragment's RecyclerView field to the view with the matching id in its inflated layout,
 * and sets that field back to null on unbind. A second unbind throws because the stored target is
 * cleared first.
 */
package com.selsatro.cashrewards.freegiftwallet.bvm5.Fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsatro.cashrewards.freegiftwallet.bvm5.R;

public class GiftCardItemFragment_ViewBinding implements Unbinder {
    private GiftCardItemFragment target;

    //Constructor

    public GiftCardItemFragment_ViewBinding(GiftCardItemFragment target, View source)
    {
        this.target=target;
        target.recylerview_item_click=Utils
                .findRequiredViewAsType(source,R.id.recylerview_item_click,"field 'recylerview_item_click'",
                        RecyclerView.class);

    }

    @Override
    public void unbind() {
        GiftCardItemFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recylerview_item_click = null;
    }
}
