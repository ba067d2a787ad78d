/*
 * Writes a rating bar's current rating, as a string, into the value of the form item at a fixed
 * position in the adapter's item list.
 */
package com.zaldeto.arccustomerapp.view.dashboard.ydlforms;

import android.widget.RatingBar;

public class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    public final SessionFeedbackCustomFormActivity.FormAdapter holder;
    public final int position;

    public RatingChangeListener(SessionFeedbackCustomFormActivity.FormAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // Reads the rating from the bar, not from the callback argument. For example, 3.5 is
        // stored as "3.5" and 4 as "4.0".
        holder.formItems.get(position).setValue(String.valueOf(ratingBar.getRating()));
    }
}
