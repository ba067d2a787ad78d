/*
 * Performs the same tick toggle for the YDL form adapter: a click flips the stored value between
 * "1" and "0" and redraws the holder's icon to match.
 */
package com.zaldeto.arccustomerapp.view.dashboard.ydlforms;

import android.content.res.ColorStateList;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.zaldeto.arccustomerapp.R;

public class ChoiceViewToggleListener implements View.OnClickListener {

    public final YDLFormActivity.FormAdapter adapter;
    public final int position;
    public final YDLFormActivity.FormAdapter.TickViewHolder holder;


    public ChoiceViewToggleListener(YDLFormActivity.FormAdapter adapter, int position, YDLFormActivity.FormAdapter.TickViewHolder  holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The tag must hold an Integer or the cast throws. It picks the item that is written,
        // while position picks the item tested.
        int questionId = (int) v.getTag();
        if (adapter.formItems.get(position).getValue().equals("1")){
            adapter.formItems.get(questionId).setValue("0");
            holder.iconView.setImageResource(R.drawable.circle_outline);
            holder.iconView.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(adapter.context, R.color.colorPrimaryDark)));
        } else {
            adapter.formItems.get(questionId).setValue("1");
            holder.iconView.setImageResource(R.drawable.checkin_success);
            // The ticked look is the success drawable tinted with the primary colour.
            holder.iconView.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(adapter.context, R.color.colorPrimary)));
        }
    }
}
