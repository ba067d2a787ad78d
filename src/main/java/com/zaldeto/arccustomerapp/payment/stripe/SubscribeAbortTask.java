/*
 * Runnable that, when run, gets the activity from the given callback's weak reference and calls
 * its finishWithResult method to end the screen.
 */
package com.zaldeto.arccustomerapp.payment.stripe;

public final class SubscribeAbortTask implements Runnable {

    public final YdlStripeEcommerceSubscribeActivity.ClientSecretCallback callback;

    @Override // java.lang.Runnable
    public final void run() {
        this.callback.activityRef.get().finishWithResult();
    }

    public SubscribeAbortTask(YdlStripeEcommerceSubscribeActivity.ClientSecretCallback callback) {
        this.callback = callback;
    }
}
