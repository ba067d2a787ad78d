package com.zaldeto.arccustomerapp.view.dashboard.fitnesscenter;

import android.os.Handler;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import java.util.Objects;

/**
 * Sweeps shineImage across buyMembershipCard and reschedules itself every 1000 ms, matching the
 * animation length so passes follow back to back. It stops once the activity is finishing or destroyed.
 */
public class SlideInAnimator implements Runnable {
    public final FCInfoActivity activity;

    @Override
    public void run() {
        if (this.activity.isFinishing() || this.activity.isDestroyed()) {
            return;
        }
        int width = this.activity.buyMembershipCard.getWidth();
        // For example, a 300 px card and a 60 px shine give a 360 px move.
        float distance = this.activity.shineImage.getWidth() + width;
        Animation translateAnimation = new TranslateAnimation(0.0f, distance, 0.0f, 0.0f);
        translateAnimation.setDuration(1000);
        // The image snaps back to its start after each pass.
        translateAnimation.setFillAfter(false);
        translateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        this.activity.shineImage.startAnimation(translateAnimation);
        Objects.requireNonNull(this.activity);
        new Handler().postDelayed(new SlideInAnimator(this.activity), 1000);
    }

    public SlideInAnimator(FCInfoActivity activity) {
        this.activity = activity;
    }
}
