/*
 * Binds and releases the three views of one task row holder. The constructor looks each view up by
 * id in the row view and stores it on the holder, and unbind later clears those fields.
 */
package com.selsatro.cashrewards.freegiftwallet.bvm5.Fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsatro.cashrewards.freegiftwallet.bvm5.R;

public class TaskFragment$TaskAdapter$ViewHolder_ViewBinding implements Unbinder {
    private TaskFragment.TaskAdapter.ViewHolder target;

    public TaskFragment$TaskAdapter$ViewHolder_ViewBinding(TaskFragment.TaskAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is absent or the view has a
        // different type.
        target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.subtv_name = Utils.findRequiredViewAsType(source, R.id.subtv_name, "field 'subtv_name'", TextView.class);
    }

    @Override
    public void unbind() {
        TaskFragment.TaskAdapter.ViewHolder target = this.target;
        // Clearing target before the fields makes any second unbind call fail here rather than
        // repeat the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_icon = null;
        target.tv_name = null;
        target.subtv_name = null;
    }
}
