package com.zaldeto.arccustomerapp.view.dashboard.general;

import android.os.Bundle;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.zaldeto.arccustomerapp.R;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test host for the shared sheets and dialogs whose callers (other areas' screens) do not run yet:
 * it implements their listeners as those screens do and records each call.
 */
public class DialogHost extends AppCompatActivity implements ReminderDialog.ReminderListener, PauseDateRangeDialog.DateRangeListener,
        ExerciseFilterFragment.ExerciseFilterListener,
        WeightAddBottomSheet.WeightAddListener, GoalListBottomSheet.GoalListBottomSheetListener {

    public final List<String> calls = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
    }

    /** Shows the dialog as the callers do and lets it build its view. */
    public <T extends DialogFragment> T show(T dialog) {
        dialog.show(getSupportFragmentManager(), "");
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Override public void onReminderSet(String time, String effectiveDate) { calls.add("reminder " + time + "|" + effectiveDate); }
    @Override public void onReminderDone() { calls.add("reminderDone"); }
    @Override public void onDateRangeSelected(String fromDate, String toDate, boolean isSubmit) { calls.add("range " + fromDate + "|" + toDate + "|" + isSubmit); }
    @Override public void onSingleFilterApplied(String value) { calls.add("single " + value); }
    @Override public void onMultiFilterApplied(String selectedValues, String selectedBodyPartValues) { calls.add("multi " + selectedValues + "|" + selectedBodyPartValues); }
}
