/*
 * Handles the log button of a cardio row. It reads the row index from the clicked view's tag,
 * checks the time and distance inputs, and then does one of two things: it shows a tinted short
 * toast, or it passes the row's values to the adapter's clickListener through onSaveSet. Stored
 * ids, date and units come from adapter.setLogs; time and distance come from the holder's fields.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.workout.logs.SetLogDO;

public class CardioLogSetClickListener implements View.OnClickListener {
    public final WorkoutSetLogAdapter adapter;
    public final CardioViewHolder cardioHolder;

    public CardioLogSetClickListener(WorkoutSetLogAdapter adapter, CardioViewHolder holder) {
        this.adapter = adapter;
        this.cardioHolder = holder;
    }

    @Override
    public void onClick(View v) {
        // The tag must hold an Integer set when the row was bound; a missing tag or one of another
        // type throws on this cast.
        int position = (int) v.getTag();
        SetLogDO sldo = adapter.setLogs.get(position);

        // Only the exact strings "" and "0" are rejected here; text such as "00" or "0.0" passes
        // both checks.
        if (cardioHolder.timeField.getText().toString().equals("") || cardioHolder.timeField.getText().toString().equals("0")) {
            Context context = adapter.context;
            // error toast tinted with the close color
            Toast toast = Toast.makeText(context, "Enter valid distance", Toast.LENGTH_SHORT);
            // Toast.getView returns null for text toasts on newer Android versions, so the tint is
            // skipped there instead of throwing.
            if (toast.getView() != null) {
                toast.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.closeColor));
            }
            toast.show();
        } else if (cardioHolder.distanceField.getText().toString().equals("") || cardioHolder.distanceField.getText().toString().equals("0")) {
            Context context = adapter.context;
            Toast toast = Toast.makeText(context, "Enter valid time", Toast.LENGTH_SHORT);
            if (toast.getView() != null) {
                toast.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.closeColor));
            }
            toast.show();
        } else {
            // A null record id or date is sent as an empty string, and null units fall back to
            // "mins" and "km". Empty strings fill the slots cardio rows leave unused. Arguments
            // are positional, so their order must follow onSaveSet's parameter list.
            adapter.clickListener.onSaveSet(adapter.context, position,
                    sldo.getRecordId() == null ? "" : sldo.getRecordId(),
                    sldo.getRecordDate() == null ? "" : sldo.getRecordDate(),
                    sldo.getSetId(), "", "", "", "",
                    cardioHolder.distanceField.getText().toString(),
                    sldo.getTimeUnit() != null ? sldo.getTimeUnit() : "mins",
                    sldo.getTimeUnit() != null ? sldo.getTimeUnit() : "mins",
                    cardioHolder.timeField.getText().toString(),
                    sldo.getDistanceUnit() != null ? sldo.getDistanceUnit() : "km",
                    sldo.getDistanceUnit() != null ? sldo.getDistanceUnit() : "km",
                    "", "", "", "", "", "", "", "", "", "", "", "");
        }
    }
}
