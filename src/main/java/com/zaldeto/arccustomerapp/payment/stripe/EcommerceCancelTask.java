/*
 * Runnable that, when run, gets the activity from the given callback's weak reference and calls
 * its finishWithCancelResult method.
 */
package com.zaldeto.arccustomerapp.payment.stripe;

public final class EcommerceCancelTask implements Runnable {

    public final YdlStripeEcommerceActivity.CreatePaymentIntentCallback callback;

    @Override // java.lang.Runnable
    public final void run() {
        this.callback.activityRef.get().finishWithCancelResult();
    }

    public EcommerceCancelTask(YdlStripeEcommerceActivity.CreatePaymentIntentCallback callback) {
        this.callback = callback;
    }
}
