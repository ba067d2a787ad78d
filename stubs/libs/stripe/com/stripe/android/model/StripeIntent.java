// Stand-in for the Stripe Android SDK (not served by any registry): an intent to collect a payment
// and the statuses it can end in.
package com.stripe.android.model;

public interface StripeIntent extends StripeModel {

    Status getStatus();

    enum Status {
        Canceled,
        RequiresPaymentMethod,
        Succeeded
    }
}
