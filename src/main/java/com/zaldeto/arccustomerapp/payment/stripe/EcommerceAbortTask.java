/*
 * Runnable that, when run, gets the activity from the given callback's weak reference and calls
 * its finishWithCancelResult method.
 */
package com.zaldeto.arccustomerapp.payment.stripe;

public final class EcommerceAbortTask implements Runnable {

    public final YdlStripeEcommerceActivity.CreatePaymentIntentCallback callback;

    @Override // java.lang.Runnable
    public final void run() {
        this.callback.activityRef.get().finishWithCancelResult();
    }

    public EcommerceAbortTask(YdlStripeEcommerceActivity.CreatePaymentIntentCallback callback) {
        this.callback = callback;
    }
}
