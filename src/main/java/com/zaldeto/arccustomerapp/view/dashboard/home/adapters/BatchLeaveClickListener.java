/*
 * Asks the user to confirm leaving a batch and passes the row's batch to BatchLeaveDialogListener,
 * which acts on the answer.
 */
package com.zaldeto.arccustomerapp.view.dashboard.home.adapters;

import android.view.View;

import com.zaldeto.arccustomerapp.model.fitnesscenter.BatchList;
import com.zaldeto.arccustomerapp.utils.AppUtils;

public class BatchLeaveClickListener implements View.OnClickListener
{
    // Variable Declaration

    public final BatchSlotAdapter parent;
    public final BatchList batch;

    public BatchLeaveClickListener(BatchSlotAdapter parent, BatchList batch)
    {
        this.parent = parent;
        this.batch = batch;
    }

    @Override
    public void onClick(View view)
    {
        // The tag must hold the row position as an Integer; it picks the batch handed to the
        // dialog, while the message uses the name of the batch given at construction.
        int pos = (int) view.getTag();
        BatchList batchList = this.parent.batches.get(pos);

        String batchName = "";
        if(batch.getBatchName() != null)
            batchName = batch.getBatchName();
        AppUtils.showCancelableOptionDialog(this.parent.context, "Are you sure about leaving this "+batchName+"?", "Alert", "Yes", "No", new BatchLeaveDialogListener(this, view, batchList), true, false);
    }
}
