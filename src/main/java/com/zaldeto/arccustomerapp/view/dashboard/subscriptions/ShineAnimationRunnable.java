/*
 * Slides the activity's shine image once across the buy button, then calls startShineAnimation to
 * post the next slide, so the two form a loop that runs until the activity sets its stop flag.
 */
package com.zaldeto.arccustomerapp.view.dashboard.subscriptions;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.TranslateAnimation;

public class ShineAnimationRunnable implements Runnable {

    public final SubscriptionSummaryActivity summaryActivity;

    public ShineAnimationRunnable(SubscriptionSummaryActivity summaryActivity) {
        this.summaryActivity = summaryActivity;
    }

    @Override
    public void run() {
        // Travel distance is the button's width plus the image's own width, e.g. 300 + 40 = 340 px
        // to the right of where the image is laid out.
        int width = summaryActivity.buttonLayout.getWidth() + summaryActivity.shineImage.getWidth();

        TranslateAnimation animation = new TranslateAnimation(0.0f, width, 0.0f, 0.0f);
        animation.setDuration(1000);
        animation.setFillAfter(false);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        summaryActivity.shineImage.startAnimation(animation);
        // schedule the next sweep of the shine
        summaryActivity.startShineAnimation();
    }
}
