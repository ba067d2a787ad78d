/*
 * Does nothing when run; the SliderTask passed to the constructor is not kept.
 */
package com.zaldeto.arccustomerapp.view.dashboard.profile;

public class EmptyRunnable implements Runnable {
    public EmptyRunnable(ProfileStatisticsActivity.SliderTask listener) {
    }

    @Override
    public void run() {
    }
}
