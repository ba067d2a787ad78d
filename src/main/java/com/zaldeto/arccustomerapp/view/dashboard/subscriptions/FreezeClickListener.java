/*
 * Validates the freeze form when its submit view is clicked, and asks for confirmation only when
 * every check passes. Each failed check shows one error toast and stops further checks, in this
 * order: empty days, days of exactly "0", empty start date, missing limit, then days above the
 * activity's limit. The fields and values kept here are read later by FreezeConfirmListener when
 * the user confirms.
 */
package com.zaldeto.arccustomerapp.view.dashboard.subscriptions;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.zaldeto.arccustomerapp.utils.AppUtils;

public class FreezeClickListener  implements View.OnClickListener {

    public final UserSubscriptionsActivity activity;
    public final EditText daysField;
    public final EditText startDateField;
    public final String maxFreezeDays;
    public final String subscriptionId;
    public final String reason;
    public final AlertDialog dialog;

    public FreezeClickListener(UserSubscriptionsActivity activity, EditText daysField, EditText startDateField, String maxFreezeDays, String subscriptionId, String reason, AlertDialog dialog) {
        this.activity = activity;
        this.daysField = daysField;
        this.startDateField = startDateField;
        this.maxFreezeDays = maxFreezeDays;
        this.subscriptionId = subscriptionId;
        this.reason = reason;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (daysField.getText().toString().equals("")) {
            AppUtils.showErrorToast(activity, "Please enter freeze days");
        } else if (daysField.getText().toString().equals("0")) {
            AppUtils.showErrorToast(activity, "Please  enter proper freeze days");
        } else if (startDateField.getText().toString().equals("")) {
            AppUtils.showErrorToast(activity, "Please  enter freeze start date");
        } else if (maxFreezeDays == null || maxFreezeDays.equals("") || maxFreezeDays.equals("None")) {
            AppUtils.showErrorToast(activity, "freeze days limit not mentioned!");
        } else if (Integer.parseInt(daysField.getText().toString()) > activity.freezeDays) {
            AppUtils.showErrorToast(activity, "only " + maxFreezeDays + " days are available for freezing this subscription");
        } else {
            // Passes this listener so the confirm handler can read the fields, subscription id,
            // reason and form dialog.
            AppUtils.showOptionDialog(activity, "Do you want to freeze this subscription?", "Alert", "Yes", "No", new FreezeConfirmListener(this), true);
        }
    }
}
