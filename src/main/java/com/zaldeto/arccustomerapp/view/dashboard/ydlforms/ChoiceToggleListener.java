/*
 * Toggles a tick-style answer in the session feedback form adapter when its icon is clicked. It
 * flips the stored value between "1" and "0" and swaps the icon and its tint to match.
 */
package com.zaldeto.arccustomerapp.view.dashboard.ydlforms;

import android.content.res.ColorStateList;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.zaldeto.arccustomerapp.R;

public class ChoiceToggleListener implements View.OnClickListener {

    public final SessionFeedbackCustomFormActivity.FormAdapter formState;
    public final int position;
    public final SessionFeedbackCustomFormActivity.FormAdapter.TickViewHolder holder;

    public ChoiceToggleListener(SessionFeedbackCustomFormActivity.FormAdapter formState, int position, SessionFeedbackCustomFormActivity.FormAdapter.TickViewHolder holder) {
        this.formState = formState;
        this.position = position;
        this.holder = holder;

    }

    @Override
    public void onClick(View v) {
        // The tag must hold an Integer or the cast throws. The tag picks the item that gets
        // written, while position picks the item whose current value decides the branch.
        int questionId = (int) v.getTag();
        if (formState.formItems.get(position).getValue().equals("1")){
            formState.formItems.get(questionId).setValue("0");
            // The unticked look is the outline drawable tinted with the dark primary colour.
            holder.icon.setImageResource(R.drawable.circle_outline);
            holder.icon.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(formState.context, R.color.colorPrimaryDark)));
        } else {
            formState.formItems.get(questionId).setValue("1");
            holder.icon.setImageResource(R.drawable.checkin_success);
            holder.icon.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(formState.context, R.color.colorPrimary)));
        }
    }
}
