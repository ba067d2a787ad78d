/*
 * A Runnable whose run does nothing; its constructor ignores the callback it receives.
 */
package com.zaldeto.arccustomerapp.view.dashboard.home.steps;

public class EmptyRunnable implements Runnable {
    public EmptyRunnable(StepCountActivity.StepCountActivityCallback callback) {
    }

    @Override
    public void run() {
    }
}
