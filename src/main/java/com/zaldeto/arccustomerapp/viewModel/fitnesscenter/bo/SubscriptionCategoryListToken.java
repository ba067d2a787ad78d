/*
 * Gson TypeToken subclass that captures List<SubscriptionCategoryDO> as a full generic type, so
 * Gson can parse a JSON array into that list.
 */
package com.zaldeto.arccustomerapp.viewModel.fitnesscenter.bo;

import com.zaldeto.arccustomerapp.model.fitnesscenter.memberships.SubscriptionCategoryDO;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class SubscriptionCategoryListToken extends TypeToken<List<SubscriptionCategoryDO>> {

    public SubscriptionCategoryListToken(MembershipCategoryCallback callback) {
    }
}
