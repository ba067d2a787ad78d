/*
 * Lets the user tick reminder weekdays in a bottom sheet, up to maxCount, which is taken from the
 * arguments and defaults to 1. The ticks are kept on the AppFilterDO objects in the static
 * reminderDays list, so they outlive the sheet and the host sees them. Submit joins the ticked
 * titles, saves them and opens the time dialog on the parent fragment manager. Cancel closes the
 * sheet and calls onReminderDone on the activity.
 */
package com.zaldeto.arccustomerapp.view.dashboard.home.logweight;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.generic.AppFilterDO;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.general.ReminderDialog;

import java.util.ArrayList;

/**
 * Picks the weekday of the weight-log reminder (at most "maxCount" days), stores it as
 * LOG_WEIGHT_REMINDER_DAY and goes on to the reminder's time (ReminderDialog, "logWeightReminder").
 * Cancel tells the host, so its switch goes back off.
 */
public class ReminderDaysSheet extends BottomSheetDialogFragment {

    /** Set by the host before the sheet is shown. */
    public static ArrayList<AppFilterDO> reminderDays;

    /**
     * Kept empty; options arrive through the arguments bundle ("maxCount") and the static
     * reminderDays.
     */
    public ReminderDaysSheet() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.app_bottom_recyclerview, container, false);
        // Without arguments, or without the key, only one day can be ticked.
        final int maxCount = getArguments() == null ? 1 : getArguments().getInt("maxCount", 1);
        ((TextView) rootView.findViewById(R.id.titleTxt)).setText("Remind me every");
        RecyclerView daysList = rootView.findViewById(R.id.listRV);
        daysList.setLayoutManager(new LinearLayoutManager(getContext()));
        daysList.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps each
                // inflated row.
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.app_filter_layout_list_item, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
                // reminderDays must be filled before the sheet is shown; its order sets both the
                // row order and the order of the saved titles.
                final AppFilterDO day = reminderDays.get(position);
                TextView dayText = holder.itemView.findViewById(R.id.text);
                dayText.setText(day.getTitle());
                // A ticked day shows the tick icon at the end of its text; an unticked day shows
                // no drawable.
                dayText.setCompoundDrawablesWithIntrinsicBounds(0, 0, day.isSelected() ? R.drawable.tick_icon : 0, 0);
                dayText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A single-day sheet moves the choice; otherwise days toggle up to maxCount.
                        int selected = 0;
                        // With maxCount 1, every other day is cleared first, so the count is 0 or
                        // 1. For example, with Monday ticked, tapping Tuesday clears Monday, the
                        // count is 0, and Tuesday is ticked.
                        for (AppFilterDO other : reminderDays) {
                            if (maxCount == 1 && other != day) {
                                other.setSelected(false);
                            }
                            selected += other.isSelected() ? 1 : 0;
                        }
                        // Unticking always works, and ticking works only below the limit. For
                        // example, with maxCount 2 and Monday and Wednesday ticked, tapping Friday
                        // counts 2 and changes nothing.
                        if (day.isSelected() || selected < maxCount) {
                            day.setSelected(!day.isSelected());
                        }
                        // Every row is rebound, so days cleared in the loop also lose their tick.
                        notifyDataSetChanged();
                    }
                });
            }

            @Override
            public int getItemCount() {
                return reminderDays.size();
            }
        });
        Button submitButton = rootView.findViewById(R.id.btnSubmit);
        Button cancelButton = rootView.findViewById(R.id.btnCancel);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StringBuilder days = new StringBuilder();
                for (AppFilterDO day : reminderDays) {
                    if (day.isSelected()) {
                        // A comma goes only between titles, so ticking Monday and Friday saves
                        // "Monday,Friday".
                        days.append(days.length() == 0 ? "" : ",").append(day.getTitle());
                    }
                }
                // With nothing ticked, the sheet stays open after the toast.
                if (days.length() == 0) {
                    Toast.makeText(getContext(), "Select a day", Toast.LENGTH_SHORT).show();
                    return;
                }
                PrefsManager.getInstance().putString("LOG_WEIGHT_REMINDER_DAY", days.toString());
                // Shown on the parent fragment manager, so the time dialog does not belong to this
                // sheet that is being dismissed.
                ReminderDialog.newInstance("logWeightReminder").show(getParentFragmentManager(), "REMINDER_TIME");
                dismiss();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The activity must implement ReminderDialog.ReminderListener, or the cast on the
                // next line throws ClassCastException.
                dismiss();
                ((ReminderDialog.ReminderListener) requireActivity()).onReminderDone();
            }
        });
        return rootView;
    }

    /** Marker of the sheet's host (the weight log). */
    public interface DaysSheetListener {
    }
}
