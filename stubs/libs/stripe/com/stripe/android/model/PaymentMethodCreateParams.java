// Stand-in for the Stripe Android SDK (not served by any registry): the card payment method that a
// payment is confirmed with.
package com.stripe.android.model;

public final class PaymentMethodCreateParams {

    private final Card card;

    private PaymentMethodCreateParams(Card card) {
        this.card = card;
    }

    public static PaymentMethodCreateParams create(Card card) {
        return new PaymentMethodCreateParams(card);
    }

    public Card getCard() {
        return card;
    }
}
