/*
 * Runnable whose run does nothing; the traffic listener passed in is ignored.
 */
package com.zaldeto.arccustomerapp.view.dashboard.home;

public class NoOpRunnable
        implements Runnable {
    public NoOpRunnable(FCTrafficActivity.TrafficListener listener) {
    }

    @Override
    public void run() {
    }
}
