// Stand-in for the Stripe Android SDK (not served by any registry): a payment intent, known by its
// client secret, with the status the confirmation left it in.
package com.stripe.android.model;

public final class PaymentIntent implements StripeIntent {

    private final String clientSecret;
    private final Status status;

    public PaymentIntent(String clientSecret, Status status) {
        this.clientSecret = clientSecret;
        this.status = status;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    @Override
    public Status getStatus() {
        return status;
    }
}
