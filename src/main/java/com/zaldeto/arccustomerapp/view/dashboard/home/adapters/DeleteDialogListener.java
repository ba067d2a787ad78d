/*
 * Answers the delete confirmation dialog. On the positive button it reads the row position from
 * the tapped view's tag. It then reports that row's measurement ID with the action "delete" to the
 * weight adapter's callback. Any other button dismisses the dialog.
 */
package com.zaldeto.arccustomerapp.view.dashboard.home.adapters;

import android.content.DialogInterface;
import android.view.View;

public class DeleteDialogListener implements DialogInterface.OnClickListener {

    public final View view;
    public final DeleteClickListener holder;

    public DeleteDialogListener(DeleteClickListener holder, View view) {
        this.holder = holder;
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // The tag is read when the user confirms. If the list changed while the dialog was
            // open, the position can point at a different row or lie outside the list.
            int position = (int) view.getTag();
            // The dialog is not dismissed explicitly on this branch; removing the entry is left to
            // the callback.
            holder.adapter.listener.onAction(view, holder.adapter.measurements.get(position).getMeasurementId(), "delete");
        } else {
            // Covers the negative button and any other button value.
            dialog.dismiss();
        }
    }
}
