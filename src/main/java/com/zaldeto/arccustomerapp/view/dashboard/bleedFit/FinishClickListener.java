package com.zaldeto.arccustomerapp.view.dashboard.bleedFit;

import android.content.DialogInterface;

/**
 * This class represents a dialog click listener used by the CustomerInformationFormActivity.
 * It implements the DialogInterface.OnClickListener interface to handle the click events in the dialog.
 */
public class FinishClickListener implements DialogInterface.OnClickListener
{
    /**
     * Used only to reach the activity; the listener keeps no state of its own.
     */
    public final CustomerInformationFormActivity host;

    /**
     * Creates a new instance of FinishClickListener with the given CustomerInformationFormActivity as the host.
     * @param host The host of the click listener
     */
    public FinishClickListener(CustomerInformationFormActivity host)
    {
        this.host = host;
    }

    /**
     * This method is the callback for when the user clicks a button in the dialog.
     * It overrides the onClick method of DialogInterface.OnClickListener.
     * It calls the finish() method of the host activity.
     * @param dialog The dialog that received the click
     * @param which The button that was clicked
     */
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // The which argument is not checked, so any dialog button closes the form.
        host.finish();
    }
}
