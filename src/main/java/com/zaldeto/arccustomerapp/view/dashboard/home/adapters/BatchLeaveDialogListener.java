/*
 * Acts on the answer to the leave-batch confirmation dialog: a positive answer reports the batch
 * id through the callback of the BatchSlotAdapter that owns the click listener, and every answer
 * closes the dialog.
 */
package com.zaldeto.arccustomerapp.view.dashboard.home.adapters;

import android.content.DialogInterface;
import android.view.View;

import com.zaldeto.arccustomerapp.model.fitnesscenter.BatchList;

public class BatchLeaveDialogListener implements DialogInterface.OnClickListener
{
    // Variable Declaration

    public final BatchLeaveClickListener parent;
    public final View view;
    public final BatchList batch;

    public BatchLeaveDialogListener(BatchLeaveClickListener parent, View view, BatchList batch)
    {
        this.parent = parent;
        this.view = view;
        this.batch = batch;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        switch (which)
        {
            case DialogInterface.BUTTON_POSITIVE:
                // Yes button clicked
                parent.parent.callback.onAction(view, this.batch.getBatchId(), "");
                // The dialog is dismissed only after onAction returns, so it is still showing
                // while the callback runs.
                dialog.dismiss();
                break;
            default:
                // Any other button clicked
                dialog.dismiss();
                break;
        }
    }
}
