/*
 * A Gson TypeToken for List<FCCustomerSubscriptionDO>. SubscriptionListCallback passes its
 * getType() to AppUtils.postArrayEvent.
 */
package com.zaldeto.arccustomerapp.viewModel.fitnesscenter.bo;

import com.zaldeto.arccustomerapp.model.fitnesscenter.memberships.FCCustomerSubscriptionDO;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class CustomerSubscriptionListType extends TypeToken<List<FCCustomerSubscriptionDO>> {
    public CustomerSubscriptionListType(SubscriptionListCallback callback) {}
}
