/*
 * Runnable that, when run, gets the activity from the given callback's weak reference and calls
 * its returnResult method to end the screen.
 */
package com.zaldeto.arccustomerapp.payment.stripe;

public final class SlotPaidCancelTask implements Runnable {

    public final YdlStripeMakeAppointmentSlotPaidActivity.IntentRequestCallback callback;

    @Override // java.lang.Runnable
    public final void run() {
        this.callback.activityRef.get().returnResult();
    }

    public SlotPaidCancelTask(YdlStripeMakeAppointmentSlotPaidActivity.IntentRequestCallback callback) {
        this.callback = callback;
    }
}
