/*
 * Handles the pay button on an installment row of the subscription summary. When payment is
 * disabled it shows an alert. Otherwise, an installment with an empty subscription id calls the
 * activity's submitSubscription, and one with an id opens a payment screen chosen by the
 * installment's gateway name. That screen receives price, transaction and plan details and reports
 * back to the summary activity through startActivityForResult.
 */
package com.zaldeto.arccustomerapp.view.dashboard.subscriptions;

import android.content.Intent;
import android.view.View;

import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.fitnesscenter.memberships.SubscriptionInstallmentDO;
import com.zaldeto.arccustomerapp.payment.YDLPaymentActivity;
import com.zaldeto.arccustomerapp.payment.cyber.CyberPaymentActivity;
import com.zaldeto.arccustomerapp.payment.forte.FortePaymentActivity;
import com.zaldeto.arccustomerapp.payment.stripe.YdlStripeMembershipPaymentActivity;
import com.zaldeto.arccustomerapp.utils.AppUtils;

public class PaymentClickListener  implements View.OnClickListener {

    /**
     * The adapter supplies the payment flag, context, installment list and owning activity.
     */
    public final SubscriptionSummaryActivity.InstallmentsAdapter holder;

    public PaymentClickListener(SubscriptionSummaryActivity.InstallmentsAdapter holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (!holder.paymentEnabled) {
            AppUtils.showAlert(holder.context, "Payment has been disabled from the app. Contact your fitness center for more information", "Alert");
        } else {
            // The button's tag must hold an Integer index into holder.installments.
            int pos = ((Integer) v.getTag()).intValue();
            SubscriptionInstallmentDO ob = holder.installments.get(pos);
            // With an empty subscription id no payment screen opens, and the summary activity's
            // submitSubscription runs instead.
            if (ob.getSubscriptionId().equals("")) {
                holder.activity.submitSubscription();
            } else {
                Intent intent;

                // Because && binds tighter than ||, the Forte screen is chosen when the gateway
                // name equals FORTE ignoring case, or when the app's package name matches either
                // listed value, whatever the gateway name is.
                if ((ob.getPgName() != null) && !(ob.getPgName().equalsIgnoreCase("")) && (ob.getPgName().equalsIgnoreCase("FORTE")) || AppApplication.packageName.equalsIgnoreCase("com.ydl.deltabjj") || AppApplication.packageName.equalsIgnoreCase("com.ydl.uprisemma")) {
                    intent = new Intent(holder.activity, FortePaymentActivity.class);
                } else if ((ob.getPgName() != null) && !(ob.getPgName().equalsIgnoreCase("")) && (ob.getPgName().equalsIgnoreCase("CYBER"))) {
                    intent = new Intent(holder.activity, CyberPaymentActivity.class);
                } else if ((ob.getPgName() != null) && !(ob.getPgName().equalsIgnoreCase("")) && (ob.getPgName().equalsIgnoreCase("STRIPE"))) {
                    intent = new Intent(holder.activity, YdlStripeMembershipPaymentActivity.class);
                } else {
                    intent = new Intent(holder.activity, YDLPaymentActivity.class);
                }

                // The gateway key, plan name and currency come from the activity's summaryData and
                // are the same for every installment, while price and transaction fields come from
                // this row's installment.
                intent.putExtra("gatewayKey", holder.activity.summaryData.getGatewayKey());
                intent.putExtra("price", ob.getInstallmentPrice());
                intent.putExtra("transactionId", ob.getTransactionId());
                intent.putExtra("transactionNo", ob.getTransactionNo());
                intent.putExtra("subscriptionId", ob.getSubscriptionId());
                intent.putExtra("description", holder.activity.summaryData.getPlanName());
                intent.putExtra("currencyName", holder.activity.summaryData.getCurrencyStd());
                intent.putExtra("currencyUnicode", holder.activity.summaryData.getCurrencyUnicode());
                // The payment result comes back to the summary activity's onActivityResult under
                // request code 7777.
                holder.activity.startActivityForResult(intent, 7777);

            }
        }
    }
}
