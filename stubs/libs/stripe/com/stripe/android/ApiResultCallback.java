// Stand-in for the Stripe Android SDK (not served by any registry): the callback through which
// Stripe.onPaymentResult reports a confirmed payment intent or an error.
package com.stripe.android;

import com.stripe.android.model.StripeModel;

public interface ApiResultCallback<ResultType extends StripeModel> {

    void onSuccess(ResultType result);

    void onError(Exception e);
}
