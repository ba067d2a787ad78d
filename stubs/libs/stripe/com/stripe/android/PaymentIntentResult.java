// Stand-in for the Stripe Android SDK (not served by any registry): the result of confirming a
// payment intent, holding the intent with its final status.
package com.stripe.android;

import com.stripe.android.model.PaymentIntent;
import com.stripe.android.model.StripeModel;

public final class PaymentIntentResult implements StripeModel {

    private final PaymentIntent intent;

    public PaymentIntentResult(PaymentIntent intent) {
        this.intent = intent;
    }

    public PaymentIntent getIntent() {
        return intent;
    }
}
