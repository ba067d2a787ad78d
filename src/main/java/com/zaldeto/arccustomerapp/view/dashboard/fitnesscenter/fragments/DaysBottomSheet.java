/*
 * Bottom sheet that asks the user to pick an exact number of weekdays and reports the picks to its
 * host. newInstance fills the static dayOptions list with seven unselected days. onViewCreated
 * hands that same list to DaysAdapter, whose rows DayClickListener toggles in place, and the
 * submit handler reads the selections back from it. The host, a parent fragment or else the
 * activity, gets a comma-joined string of three-letter day names only when exactly maxCount days
 * are selected; otherwise a toast asks the user to adjust the picks.
 */
package com.zaldeto.arccustomerapp.view.dashboard.fitnesscenter.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.generic.AppFilterDO;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class DaysBottomSheet extends BottomSheetDialogFragment {
    /**
     * Set in onAttach and cleared in onDetach, so it is only usable while the sheet is attached.
     */
    public DaysSelectedListener listener;
    public Button submitButton;
    /**
     * Static, so every instance shares it; each newInstance call replaces it with a fresh
     * unselected week, which drops earlier picks.
     */
    public static List<AppFilterDO> dayOptions;
    public RecyclerView dayList;
    public int maxCount;

    /**
     * maxCount travels in the arguments bundle, so it survives recreation, while the day list
     * lives only in the static field.
     */
    public static DaysBottomSheet newInstance(int maxCount) {
        List<AppFilterDO> dayOptions = new ArrayList<>();
        dayOptions.add(new AppFilterDO("Monday", false));
        dayOptions.add(new AppFilterDO("Tuesday", false));
        dayOptions.add(new AppFilterDO("Wednesday", false));
        dayOptions.add(new AppFilterDO("Thursday", false));
        dayOptions.add(new AppFilterDO("Friday", false));
        dayOptions.add(new AppFilterDO("Saturday", false));
        dayOptions.add(new AppFilterDO("Sunday", false));
        
        DaysBottomSheet.dayOptions = dayOptions;
        final Bundle args = new Bundle();
        args.putInt("maxCount", maxCount);
        DaysBottomSheet fragment = new DaysBottomSheet();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // When the sheet is shown from a child fragment manager, that parent fragment is told;
        // otherwise the activity must implement DaysSelectedListener, or the cast throws
        // ClassCastException.
        final Fragment parent = getParentFragment();
        if (parent != null) {
            this.listener = (DaysBottomSheet.DaysSelectedListener) parent;
        } else {
            this.listener = (DaysBottomSheet.DaysSelectedListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.days_bottom_sheet_view, container, false);
        this.dayList = root.findViewById(R.id.list);
        this.submitButton = root.findViewById(R.id.btnSubmit);
        this.submitButton = root.findViewById(R.id.btnSubmit);
        TextView titleTxt = root.findViewById(R.id.titleTxt);
        maxCount = getArguments().getInt("maxCount");
        String message = "Select " + maxCount + " days";
        titleTxt.setText(message);

        // With all seven days required, the count adds nothing, so an app-specific title replaces
        // it; the checks run in order, so the package name wins over the yoga flag, which wins
        // over the physiotherapy flag.
        if(maxCount == 7){
            if(AppApplication.packageName.equalsIgnoreCase("com.example.joggingcoach"))
                titleTxt.setText("Select your running days");
            else if(getContext().getResources().getString(R.string.IS_YOGA).equalsIgnoreCase("1")){
                titleTxt.setText("Select your yoga days");
            }else if(getContext().getResources().getString(R.string.IS_PHYSIO_THERAPHY).equalsIgnoreCase("1")){
                titleTxt.setText("Select your exercise days");
            }else
                titleTxt.setText("Select your workout days");
        }

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loop keeps Monday-to-Sunday order and cuts each title to its first three
                // letters, so Monday becomes Mon.
                List<String> selectedDays = new ArrayList<>();
                for(int i = 0; i< dayOptions.size(); i++){
                    AppFilterDO day = dayOptions.get(i);
                    if(day.isSelected()){
                        selectedDays.add(day.getTitle().substring(0,3));
                    }
                }

                if(selectedDays.size() > 0){
                    // Only an exact match submits: with maxCount 3 and Monday, Wednesday and
                    // Friday ticked, the loop builds Mon,Wed,Fri and the listener receives that
                    // string and 3.
                    if(maxCount == selectedDays.size()){
                        String selectedDaysStr = "";
                        for (int i = 0; i < selectedDays.size(); i++) {
                            // The comma is left off after the last entry, so there is no trailing
                            // separator.
                            String seperator = i == selectedDays.size() -1 ? "":",";
                            selectedDaysStr = selectedDaysStr+selectedDays.get(i)+seperator;
                        }
                        listener.onDaysSelected(selectedDaysStr, selectedDays.size());
                        dismiss();
                    }else{
                        // Too few or too many picks: the toast names the required count and picks
                        // its wording in the same order as the title.
                        if(AppApplication.packageName.equalsIgnoreCase("com.example.joggingcoach")){
                            AppUtils.showToastWithDuration(getContext(), "Please select " + maxCount + " running days", Toast.LENGTH_LONG);
                        }else if(getContext().getResources().getString(R.string.IS_YOGA).equalsIgnoreCase("1")){
                            AppUtils.showToastWithDuration(getContext(), "Please select " + maxCount + " yoga days", Toast.LENGTH_LONG);
                        }else if(getContext().getResources().getString(R.string.IS_PHYSIO_THERAPHY).equalsIgnoreCase("1")){
                            AppUtils.showToastWithDuration(getContext(), "Please select " + maxCount + " exercise plan days", Toast.LENGTH_LONG);
                        }else
                            AppUtils.showToastWithDuration(getContext(), "Please select " + maxCount + " workout days", Toast.LENGTH_LONG);
                    }
                }else{
                    // Nothing is selected, so the toast uses the same wording order but gives no
                    // count.
                    if(AppApplication.packageName.equalsIgnoreCase("com.example.joggingcoach")){
                        AppUtils.showToastWithDuration(getContext(), "Please select your running days", Toast.LENGTH_LONG);
                    }else if(getContext().getResources().getString(R.string.IS_YOGA).equalsIgnoreCase("1")){
                        AppUtils.showToastWithDuration(getContext(), "Please select your yoga days", Toast.LENGTH_LONG);
                    }else if(getContext().getResources().getString(R.string.IS_PHYSIO_THERAPHY).equalsIgnoreCase("1")){
                        AppUtils.showToastWithDuration(getContext(), "Please select your exercise plan days", Toast.LENGTH_LONG);
                    }else
                        AppUtils.showToastWithDuration(getContext(), "Please select your workout days", Toast.LENGTH_LONG);
                }
            }
        });
        return root;
    }

    @Override
    public void onDetach() {
        this.listener = null;
        super.onDetach();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // A sheet the system restores without newInstance finds no day list, so it is filled here.
        if (dayOptions == null) {
            newInstance(maxCount);
        }
        // The adapter gets the static list object itself, so toggles made through it are the ones
        // the submit handler counts.
        dayList.setLayoutManager(new LinearLayoutManager(getContext()));
        DaysAdapter adapter = new DaysAdapter(dayOptions);
        dayList.setAdapter(adapter);
    }

    /**
     * An inner class, so each adapter keeps a reference to its enclosing sheet, which
     * DayClickListener uses to refresh dayList.
     */
    public class DaysAdapter extends RecyclerView.Adapter<DaysAdapter.DayViewHolder> {

        public List<AppFilterDO> days;

        // Enclosing sheet, reached by DayClickListener
        public final DaysBottomSheet sheet = DaysBottomSheet.this;

        public DaysAdapter(List<AppFilterDO> days) {
            this.days = days;
        }

        @Override
        public int getItemCount() {
            return this.days.size();
        }

        @Override
        public void onBindViewHolder(DayViewHolder holder, int position) {
            holder.dayLabel.setText(days.get(position).getTitle());
            // Row views are recycled, so an unselected row must clear the end drawable with zeros
            // or it would keep a stale tick.
            if(days.get(position).isSelected())
            {
                holder.dayLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.tick_icon, 0);
            }else{
                holder.dayLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
            // DayClickListener uses the position tag to find which day to toggle; a new listener
            // is attached on every bind.
            holder.dayLabel.setTag(position);
            holder.dayLabel.setOnClickListener(new DayClickListener(this));
        }

        @Override
        public DayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.days_bottom_sheet_list_item, parent, false);
            return new DayViewHolder(view);
        }

        public class DayViewHolder extends RecyclerView.ViewHolder {

            public TextView dayLabel;

            public DayViewHolder(View itemView) {
                super(itemView);
                this.dayLabel = itemView.findViewById(R.id.text);
                AppUtils.setRegularFont(getContext(), dayLabel);
            }
        }
    }

    public interface DaysSelectedListener {
        /**
         * The first argument is the comma-joined day abbreviations and the second is the number
         * selected, which equals maxCount whenever this is called.
         */
        void onDaysSelected(String count, int maxCount);
    }
}
