/*
 * Saves a reps-only set when its log button is tapped. It reads the row index from the view's tag,
 * checks the reps field, and then either reports the save to the adapter's click listener or shows
 * an error toast.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.workout.logs.SetLogDO;
import com.zaldeto.arccustomerapp.utils.AppUtils;

public class SetLogClickListener implements View.OnClickListener {
            public final WorkoutSetLogAdapter adapter;
            public final RepsSetViewHolder holder;

            public SetLogClickListener(WorkoutSetLogAdapter adapter, RepsSetViewHolder holder) {
                this.adapter = adapter;
                this.holder = holder;
            }

            @Override
            public void onClick(View view) {
                // The button's tag must be an Integer row index into adapter.setLogs.
                int tag = (Integer) view.getTag();
                SetLogDO setLog = adapter.setLogs.get(tag);
                // The checks compare strings, so "" and "0" are rejected but "00" or " 5" pass
                // through as typed.
                if (!holder.reps.getText().toString().equals("") && !holder.reps.getText().toString().equals("0")) {
                    // Only the record id, record date, set id and reps are filled; every other
                    // field goes as "", and a null id or date becomes "" so a never-saved set is
                    // sent without an id.
                    adapter.clickListener.onSaveSet(adapter.context, tag,
                            setLog.getRecordId() == null ? "" : setLog.getRecordId(),
                            setLog.getRecordDate() == null ? "" : setLog.getRecordDate(),
                            setLog.getSetId(), "", "",
                            holder.reps.getText().toString(), "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                            "");
                } else {
                    // Invalid reps show a short toast in the close colour and nothing is saved.
                    Context context = adapter.context;
                    AppUtils.showCustomToast(context, "Enter valid reps", Toast.LENGTH_SHORT, context.getResources().getColor(R.color.closeColor));
                }
            }
        }
