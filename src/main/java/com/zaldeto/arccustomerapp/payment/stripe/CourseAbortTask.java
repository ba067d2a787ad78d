/*
 * Runnable that, when run, gets the activity from the given callback's weak reference and calls
 * its finishWithResult method.
 */
package com.zaldeto.arccustomerapp.payment.stripe;

public final class CourseAbortTask implements Runnable {

    public final YdlStripeCourseActivity.CheckoutCallback callback;

    @Override // java.lang.Runnable
    public final void run() {
        this.callback.activityRef.get().finishWithResult();
    }

    public CourseAbortTask(YdlStripeCourseActivity.CheckoutCallback callback) {
        this.callback = callback;
    }
}
