// Stand-in for the Stripe Android SDK (not served by any registry): what confirmPayment needs, the
// payment intent's client secret and the card to pay with.
package com.stripe.android.model;

public final class ConfirmPaymentIntentParams {

    private final PaymentMethodCreateParams paymentMethodCreateParams;
    private final String clientSecret;

    private ConfirmPaymentIntentParams(PaymentMethodCreateParams paymentMethodCreateParams, String clientSecret) {
        this.paymentMethodCreateParams = paymentMethodCreateParams;
        this.clientSecret = clientSecret;
    }

    public static ConfirmPaymentIntentParams createWithPaymentMethodCreateParams(
            PaymentMethodCreateParams paymentMethodCreateParams, String clientSecret) {
        return new ConfirmPaymentIntentParams(paymentMethodCreateParams, clientSecret);
    }

    public PaymentMethodCreateParams getPaymentMethodCreateParams() {
        return paymentMethodCreateParams;
    }

    public String getClientSecret() {
        return clientSecret;
    }
}
