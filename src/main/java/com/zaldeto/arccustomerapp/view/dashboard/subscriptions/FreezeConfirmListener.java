/*
 * Runs when the user answers the freeze confirmation dialog. A positive answer sends the freeze
 * request with the stored user id, the subscription id, the reason, the entered days and the start
 * date held in the activity's searchString. It then shows a wait dialog and closes the freeze
 * form, and FreezeSubscriptionCallback handles the response. Any other button only dismisses the
 * confirmation.
 */
package com.zaldeto.arccustomerapp.view.dashboard.subscriptions;

import android.content.DialogInterface;

import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.viewModel.fitnesscenter.bo.FitnessCenterRepository;
import com.zaldeto.arccustomerapp.viewModel.fitnesscenter.bo.FreezeSubscriptionCallback;
import com.zaldeto.arccustomerapp.viewModel.fitnesscenter.interfaces.FCInterface;

public class FreezeConfirmListener  implements DialogInterface.OnClickListener {

    public final FreezeClickListener freezeClick;

    public FreezeConfirmListener(FreezeClickListener freezeClick) {
        this.freezeClick = freezeClick;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == dialog.BUTTON_POSITIVE) {
            UserSubscriptionsActivity activity = freezeClick.activity;
            String reason = !freezeClick.reason.equals("") ? freezeClick.reason : "";
            String freezeDays = freezeClick.daysField.getText().toString();
            // The start date is taken from searchString, which FreezeDateSetListener sets in
            // dd/MM/yyyy form, not from the visible field text.
            String startDate = freezeClick.activity.searchString;
            FitnessCenterRepository repository = new FitnessCenterRepository(activity);
            // Falls back to "0" when no user id is stored.
            String userId = PrefsManager.getInstance().getString("USER_ID", "0");
            FCInterface fcInterface = FitnessCenterRepository.service;
            fcInterface.freezeSubscription(AppConstants.apiKey, "application/x-www-form-urlencoded", userId, freezeClick.subscriptionId, reason, freezeDays, startDate).enqueue(new FreezeSubscriptionCallback(repository));
            AppUtils.showWaitDialog(activity);
            // Closes the freeze form dialog kept by FreezeClickListener, as opposed to the
            // confirmation dialog passed to this method.
            freezeClick.dialog.dismiss();
        } else {
            dialog.dismiss();
        }
    }
}
