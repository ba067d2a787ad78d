/*
 * Bottom sheet that lists either the fitness goals or the fitness levels of a workout plan for the
 * user to pick from. newInstance stores the selection type and plan both in static fields and in
 * the fragment arguments. onCreateView fills the parallel names and ids lists from them and sets
 * the title, and onViewCreated hands those same lists to an OptionAdapter. Each row click goes to
 * a NewMemberTrainerClickListener built on that adapter. onAttach resolves the host as a parent
 * fragment or the activity.
 */
package com.zaldeto.arccustomerapp.view.newMember;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.profile.GoalLevelWorkoutPlanDO;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;

import java.util.ArrayList;

public class GoalLevelSheet extends BottomSheetDialogFragment {
    /**
     * Display names of the options. The list is rebuilt on each onCreateView and passed to the
     * adapter by reference, so clearing it here also empties what the adapter shows.
     */
    public ArrayList<String> names = new ArrayList<>();
    /**
     * Ids in the same order as names, so adapter position i maps to ids.get(i).
     */
    public ArrayList<String> ids = new ArrayList<>();
    public RecyclerView recyclerView;
    /**
     * The parent fragment or host activity, cast in onAttach; it is null again after onDetach.
     */
    public SelectionListener listener;
    public Button submitButton;
    /**
     * Static, so the most recent newInstance call decides what every open sheet shows. The values
     * are also kept in the fragment's arguments, from which a sheet the system restores after the
     * process ended takes them back.
     */
    public static String selectionType;
    public static GoalLevelWorkoutPlanDO workoutPlan;

    /**
     * Implemented by whichever host attaches the sheet; onAttach casts the host to this type.
     */
    public interface SelectionListener {
        void onSelected(String selection, String selectionTypeValue, String selectionValue);
    }

    /**
     * Both values must be set before the view is created; selectionType non-null. onCreateView
     * reads selectionType and workoutPlan directly, and a null plan (not arrived yet) lists nothing.
     */
    public static GoalLevelSheet newInstance(GoalLevelWorkoutPlanDO plan, String type) {
        selectionType = type;
        workoutPlan = plan;
        GoalLevelSheet sheet = new GoalLevelSheet();
        Bundle arguments = new Bundle();
        arguments.putString("selectionType", type);
        // The plan is kept as a JSON string so it fits in the Bundle and can be parsed back with
        // Gson when the sheet is restored.
        arguments.putString("workoutPlan", new Gson().toJson(plan));
        sheet.setArguments(arguments);
        return sheet;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A parent fragment wins over the activity. If the chosen host does not implement
        // SelectionListener, the cast throws ClassCastException and attaching fails.
        Fragment parentFragment = getParentFragment();
        if(parentFragment != null){
            listener = (SelectionListener) parentFragment;
        } else {
            listener = (SelectionListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.days_bottom_sheet_view, container, false);
        this.recyclerView = view.findViewById(R.id.list);
        this.submitButton = view.findViewById(R.id.btnSubmit);
        this.submitButton = view.findViewById(R.id.btnSubmit);
        TextView titleTextView = view.findViewById(R.id.titleTxt);
        // Cleared first so that recreating the view does not append duplicates to the lists the
        // adapter shares.
        names.clear();
        ids.clear();
        // Restored by the system after the process ended, so newInstance did not run in this one.
        if (selectionType == null && getArguments() != null) {
            selectionType = getArguments().getString("selectionType");
            workoutPlan = new Gson().fromJson(getArguments().getString("workoutPlan"), GoalLevelWorkoutPlanDO.class);
        }
        // Any type other than "goal", ignoring case, lists levels instead.
        if (selectionType.equalsIgnoreCase("goal")){
          titleTextView.setText("Select fitness goal");
            // No plan yet, or a plan with zero or one goal, adds nothing, so the list stays empty.
            // Blank names are skipped. names and ids grow together, so index i refers to the same
            // entry in both.
            if (workoutPlan != null && workoutPlan.getWorkoutGoals().size() > 1) {
                for (int i = 0; i < workoutPlan.getWorkoutGoals().size(); i++) {
                    if (!workoutPlan.getWorkoutGoals().get(i).getWorkoutGoalName().trim().equalsIgnoreCase("")) {
                        names.add(workoutPlan.getWorkoutGoals().get(i).getWorkoutGoalName().trim());
                        ids.add(workoutPlan.getWorkoutGoals().get(i).getWorkoutGoalId().trim());
                    }
                }
            }
        } else{
            titleTextView.setText("Select fitness level");
            // Same rule as for goals: a plan with fewer than two levels shows an empty list, and a
            // blank level name is dropped together with its id.
            if (workoutPlan != null && workoutPlan.getWorkoutLevels().size() > 1) {
                for (int i = 0; i < workoutPlan.getWorkoutLevels().size(); i++) {
                    if (!workoutPlan.getWorkoutLevels().get(i).getWorkoutLevelName().trim().equalsIgnoreCase("")) {
                        names.add(workoutPlan.getWorkoutLevels().get(i).getWorkoutLevelName().trim());
                        ids.add(workoutPlan.getWorkoutLevels().get(i).getWorkoutLevelId().trim());
                    }
                }
            }
        }
        // Rows carry their own click listener, so the sheet shows no submit button.
        AppUtils.hideViews(submitButton);
        return view;
    }

    @Override
    public void onDetach() {
        // Cleared so the sheet keeps no reference to a host it is leaving.
        this.listener = null;
        super.onDetach();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Runs after onCreateView, so names and ids are already filled when the adapter receives
        // them.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new OptionAdapter(names, ids, selectionType));
    }

    public class OptionAdapter extends RecyclerView.Adapter<OptionAdapter.OptionViewHolder> {
        public ArrayList<String> items;
        public ArrayList<String> itemIds;
        /**
         * The type the sheet was built with, kept on the adapter that each row's click listener is
         * constructed from.
         */
        public String selectedType;
        /**
         * Gives code that holds only the adapter a way back to the enclosing sheet.
         */
        public final GoalLevelSheet sheet = GoalLevelSheet.this;

        public OptionAdapter(ArrayList<String> items, ArrayList<String> itemIds, String selectedType) {
            this.items = items;
            this.itemIds = itemIds;
            this.selectedType = selectedType;
        }

        @Override
        public OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fitness_tools_activity_level_item,
                    parent, false);
            return new OptionViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(OptionViewHolder holder, int position) {
            holder.titleView.setText(items.get(position));
            // The row position rides on the container's tag, so a handler that receives only the
            // clicked view can read it and index items and itemIds.
            holder.container.setTag(position);
            // Each bind creates a fresh listener, each built on this adapter.
            holder.container.setOnClickListener(new NewMemberTrainerClickListener(this));
        }

        public class OptionViewHolder extends RecyclerView.ViewHolder {
            public TextView titleView;
            public TextView descriptionView;
            public LinearLayout container;

            public OptionViewHolder(View view) {
                super(view);
                titleView = view.findViewById(R.id.titleTxt);
                descriptionView = view.findViewById(R.id.descriptionTxt);
                container = view.findViewById(R.id.container);
                // getContext() here is the sheet's, because the holder is an inner class of an
                // inner class of the fragment.
                AppUtils.setRegularFont(getContext(), descriptionView);
                AppUtils.setSemiBoldFont(getContext(), titleView);
            }
        }
    }
}
