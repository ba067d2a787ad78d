/*
 * Handles a tap on a customer's give-points control. The view's tag gives the position in the
 * adapter's customers list. Only when that customer's canGivePoint is exactly "1" does it call the
 * adapter listener's onAction with "addPoints" and the customer's user id, or an empty string if
 * that id is null.
 */
package com.zaldeto.arccustomerapp.view.dashboard.challenges.adapter;

import android.view.View;

import com.zaldeto.arccustomerapp.model.challenges.Customer;

public class GivePointClickListener implements View.OnClickListener {
    public final GivePeerPointsAdapter adapter;

    public GivePointClickListener(GivePeerPointsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {

        int pos = (int) view.getTag();
        Customer customer = adapter.customers.get(pos);

        if (customer.getCanGivePoint() != null && customer.getCanGivePoint().equalsIgnoreCase("1")) {
            adapter.listener.onAction(view, "addPoints", customer.getCustomerUserId() != null ? customer.getCustomerUserId() : "");
        }

    }
}
