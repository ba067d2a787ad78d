/*
 * Shows a bottom sheet listing five fixed activity levels, each with a title, a description and a
 * multiplier, and reports the tapped level to a host. newInstance fills the static activityLevels
 * list, onAttach picks the host listener, onCreateView reuses the days bottom sheet layout with
 * its own title and the submit button hidden, and onViewCreated binds the list through
 * ActivityLevelAdapter. Each row carries its position as a view tag and an
 * ActivityLevelClickListener, which reads the chosen level, calls the listener and dismisses the
 * sheet. The host must implement ActivityLevelListener, or the cast in onAttach throws
 * ClassCastException.
 */
package com.zaldeto.arccustomerapp.view.dashboard.fitnessTools.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.fitnesstools.ActivityLevelDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class ActivityLevelBottomSheet extends BottomSheetDialogFragment {
    public Button submitButton;
    public RecyclerView recyclerView;
    public ActivityLevelListener listener;
    /**
     * Static, so it is shared by every sheet instance and outlives them; each newInstance call
     * replaces it with a new list holding the same five entries.
     */
    public static List<ActivityLevelDO> activityLevels;

    /**
     * Builds the sheet and refills the shared level list; the third argument of each entry is what
     * the click path later sends to the listener as the multiplier.
     */
    public static ActivityLevelBottomSheet newInstance() {
        ActivityLevelBottomSheet sheet = new ActivityLevelBottomSheet();
        activityLevels = new ArrayList();
        activityLevels.add(new ActivityLevelDO("Sedentary", "little or no exercise", 1.2));
        activityLevels.add(new ActivityLevelDO("Lightly active", "light exercise/sports 1-3 days/week", 1.375));
        activityLevels.add(new ActivityLevelDO("Moderately active", "moderate exercise/sports 3-5 days/week", 1.55));
        activityLevels.add(new ActivityLevelDO("Very active", "hard exercise/sports 6-7 days a week", 1.725));
        activityLevels.add(new ActivityLevelDO("Extra active", "very high intensity exercise/sports & a physical job", 1.9));
        return sheet;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A parent fragment takes priority as the listener, and only a sheet shown straight from
        // an activity falls back to the context; whichever is used must implement
        // ActivityLevelListener or the cast throws during attach.
        Fragment parentFragment = getParentFragment();

        if (parentFragment != null) {
            listener = (ActivityLevelListener) parentFragment;
        } else {
            listener = (ActivityLevelListener) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.days_bottom_sheet_view, container, false);
        recyclerView = v.findViewById(R.id.list);
        submitButton = v.findViewById(R.id.btnSubmit);
        submitButton = v.findViewById(R.id.btnSubmit);
        TextView title = v.findViewById(R.id.titleTxt);
        title.setText("Select your activity level");
        // The shared layout has a submit button, hidden here because a row tap alone completes the
        // choice and dismisses the sheet.
        AppUtils.hideViews(submitButton);
        return v;
    }

    @Override
    public void onDetach() {
        // Cleared so the sheet keeps no reference to its host once it is detached.
        listener = null;
        super.onDetach();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        RecyclerView.LayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        // Needs activityLevels filled first, which newInstance does. A sheet restored without
        // newInstance finds it null, so it is filled here.
        if (activityLevels == null) {
            newInstance();
        }
        recyclerView.setAdapter(new ActivityLevelAdapter(activityLevels));
    }

    /**
     * Callback to the host with the chosen level; the click path reads both factor and multiplier
     * from the same entry's multiplier, so for "Lightly active" both arrive as 1.375, with the
     * title.
     */
    public interface ActivityLevelListener {
        void onActivityLevelSelected(double factor, String title, double multiplier);
    }

    /**
     * Inner class so that its rows and the click listener can reach the enclosing sheet, its
     * listener and its dismiss.
     */
    public class ActivityLevelAdapter extends RecyclerView.Adapter {
        public List<ActivityLevelDO> levels;
        // Enclosing sheet, reached by the row click listener
        public final ActivityLevelBottomSheet bottomSheet = ActivityLevelBottomSheet.this;

        public ActivityLevelAdapter(List<ActivityLevelDO> levels) {
            this.levels = levels;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.fitness_tools_activity_level_item, parent, false);
            return new ActivityLevelAdapter.ActivityLevelViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Holders always come from onCreateViewHolder below, so this cast holds.
            ActivityLevelAdapter.ActivityLevelViewHolder h = (ActivityLevelAdapter.ActivityLevelViewHolder) holder;
            try {
                h.titleText.setText(levels.get(position).getTitle());
                h.descriptionText.setText(levels.get(position).getDescription());
                // The position is stored as the tag because the shared click listener reads it
                // back to pick the level from the list.
                h.container.setTag(position);
                h.container.setOnClickListener(new ActivityLevelClickListener(this));

            } catch (Exception e) {
                // A failure while binding a row is only logged, so that row may be left partly
                // filled while the rest of the list still binds.
                AppLog.logError(e.getLocalizedMessage());
            }
        }

        @Override
        public int getItemCount() {
            return levels.size();
        }

        public class ActivityLevelViewHolder extends RecyclerView.ViewHolder {
            public TextView titleText, descriptionText;
            public LinearLayout container;

            public ActivityLevelViewHolder(View view) {
                super(view);
                titleText = view.findViewById(R.id.titleTxt);
                descriptionText = view.findViewById(R.id.descriptionTxt);
                container = view.findViewById(R.id.container);

                // getContext() here is the sheet's own Fragment.getContext, reached through the
                // enclosing instance.
                AppUtils.setRegularFont(getContext(), descriptionText);
                AppUtils.setSemiBoldFont(getContext(), titleText);
            }
        }
    }
}
