/*
 * Lets the user tick items in a list and returns their comma-joined values to the host. The caller
 * configures it through static fields before showing it: exerciseFilterItems is the shared list
 * that the adapter displays and the submit button reads, and the flags turn on exercise search and
 * body-part splitting. In exercise mode, an initially empty list, each search edit and each scroll
 * to the end call fetchExercises. fetchExercises cancels any pending WorkoutRepository.currentCall
 * and requests a page, and onExercisesLoaded appends that page's rows. FilterItemClickListener
 * toggles an item's selected flag, and rememberSelection carries those flags across searches in
 * selectedIds.
 */
package com.zaldeto.arccustomerapp.view.dashboard.general;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.generic.AppFilterDO;
import com.zaldeto.arccustomerapp.model.workout.BaseWorkoutDO;
import com.zaldeto.arccustomerapp.model.workout.create.ExercisesListDO;
import com.zaldeto.arccustomerapp.model.workout.create.WeightTimeRoundListDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.viewModel.workout.service.WorkoutRepository;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Dialog listing filter items for multi-select. In exercise mode it also searches and pages
 * exercises through WorkoutRepository. The picks go to the host through
 * ExerciseFilterListener.
 */
public class ExerciseFilterFragment extends DialogFragment implements WorkoutRepository.WorkoutCallback {

    /**
     * Wraps exerciseFilterItems itself, so clearing or appending to that list changes what is
     * shown once notifyDataSetChanged runs.
     */
    public FilterAdapter adapter;
    public ExerciseFilterListener listener;
    public RecyclerView recyclerView;
    public Button submitButton, resetButton;
    public EditText searchEditText;
    public TextView noDataLabel;
    public SpinKitView loadingView;
    public TextInputLayout searchInputLayout;
    /**
     * Must be set before the view is created, because the adapter, the submit handler and the
     * loader all use it directly. Being static, it outlives each dialog instance.
     */
    public static List<AppFilterDO> exerciseFilterItems;
    /**
     * Starts at 1, is reset to 1 on every new search, and rises by one each time the list is
     * scrolled to its end.
     */
    public int pageNumber = 1;
    public String searchQuery = "";
    /**
     * Ids treated as selected when exercise pages arrive; preselectedIds seeds it. Toggles in the
     * list change the items, and their state is copied here before a new search reloads the items.
     */
    public List<String> selectedIds = new ArrayList<>();

    /**
     * Set by the caller before showing. hasBodyPartFilters picks onMultiFilterApplied over
     * onSingleFilterApplied on submit; isExerciseMode turns on search, paging and the exercise
     * title.
     */
    public static boolean hasBodyPartFilters, isExerciseMode;
    /**
     * clientId goes into every exercise search; preselectedIds is a comma-separated id list that
     * seeds selectedIds in exercise mode.
     */
    public static String clientId = "", preselectedIds = "";


    public ExerciseFilterFragment() {
    }


    public final void fetchExercises() {
        // A new repository is made for each request, with this dialog as its callback.
        WorkoutRepository repository = new WorkoutRepository(getContext());
        repository.workoutCallback = this;
        AppUtils.showViews(loadingView);
        // The pending call is a static field shared by all instances, so whatever request is
        // stored there is cancelled and cleared first. The scroll listener reads the same field to
        // tell whether a request is pending.
        if (WorkoutRepository.currentCall != null) {
            WorkoutRepository.currentCall.cancel();
            WorkoutRepository.currentCall = null;
        }
        repository.searchExercises(searchQuery, "", clientId, "Mon", pageNumber);
    }

    /**
     * Each listed item's value is first removed and then added back only if the item is ticked.
     * Unticking therefore drops the id, ticking adds it once, and ids of items not in the current
     * list stay. Example: selectedIds [a, b] with item b shown unticked and item c ticked ends as
     * [a, c].
     */
    private void rememberSelection() {
        for (AppFilterDO afdo : exerciseFilterItems) {
            selectedIds.remove(afdo.getValue());
            if (afdo.isSelected()) {
                selectedIds.add(afdo.getValue());
            }
        }
    }

    @Override
    public void onExercisesLoaded(ExercisesListDO eldo) {
        // Clearing currentCall marks the request as finished, which lets the scroll listener ask
        // for the next page.
        AppUtils.hideViews(loadingView);
        WorkoutRepository.currentCall = null;
        try {
            if (eldo.getExerciseList().size() == 0) {
                // An empty page after page 1 means the end was reached, so the rows already shown
                // stay as they are.
                if (pageNumber == 1) {
                    AppUtils.hideViews(recyclerView);
                    AppUtils.showViews(noDataLabel);
                }
            } else {
                AppUtils.hideViews(noDataLabel);
                AppUtils.showViews(recyclerView);
                // The parsed total is not kept. A non-numeric value throws here, the catch logs
                // it, and none of this page's rows are added.
                Integer.parseInt(eldo.getTotalCount());
                if (eldo.getExerciseList().size() > 0) {
                    for (int i = 0; i < eldo.getExerciseList().size(); i++) {
                        ExercisesListDO.ExerciseList exercise = eldo.getExerciseList().get(i);
                        // Selection comes from selectedIds, not from earlier rows, so a tick
                        // survives a new search as long as rememberSelection recorded it.
                        // isBodyPart is false for every exercise row.
                        boolean selected = selectedIds.contains(eldo.getExerciseList().get(i).getCustomerWorkoutExerciseId());
                        AppFilterDO afdo = new AppFilterDO(exercise.getCustomerWorkoutExercise(), selected, exercise.getCustomerWorkoutExerciseId(), false);
                        // Rows are appended, so pages accumulate in order.
                        exerciseFilterItems.add(afdo);
                    }
                }
                adapter.notifyDataSetChanged();
            }

        } catch (Exception exception) {
            AppLog.logError(exception.getLocalizedMessage());
        }
    }

    @Override
    public void onError(String errorMsg) {
        try {
            // getResources throws when the fragment is detached; the catch keeps that exception
            // from escaping.
            AppUtils.showCustomToast(getContext(), "Something went wrong. Please try again.", Toast.LENGTH_LONG, getResources().getColor(R.color.closeColor));
        } catch (Exception exception) {
            AppLog.logError(exception.getLocalizedMessage());
        }
    }

    /**
     * The remaining WorkoutCallback methods have nothing to do in this dialog.
     */
    @Override
    public void onWorkoutDetails(BaseWorkoutDO bwdo) {

    }

    @Override
    public void onExerciseAdded(boolean isAdded, int position) {

    }

    @Override
    public void onWeightTimeRoundLoaded(WeightTimeRoundListDO wtrldo) {

    }

    @Override
    public void onSetUpdated(boolean isUpdated, int position) {

    }

    @Override
    public void onStatusChanged(boolean isChanged) {

    }

    /**
     * Receives the submitted values as comma-joined strings; reset sends an empty string to
     * onSingleFilterApplied.
     */
    public interface ExerciseFilterListener {
        void onSingleFilterApplied(String value);

        void onMultiFilterApplied(String selectedValues, String selectedBodyPartValues);
    }


    /**
     * The host must implement ExerciseFilterListener, and a parent fragment takes
     * precedence over the activity. A host that does not implement it fails here with
     * ClassCastException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Fragment parentFrag = getParentFragment();
        if (parentFrag != null) {
            listener = (ExerciseFilterListener) parentFrag;
        } else {
            listener = (ExerciseFilterListener) context;
        }
    }

    @Override
    public void onDetach() {
        // Dropped so the dialog keeps no reference to the host after detach.
        listener = null;
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.app_filter_layout, container, false);
        recyclerView = rootView.findViewById(R.id.list);
        submitButton = rootView.findViewById(R.id.btnSubmit);
        resetButton = rootView.findViewById(R.id.btnReset);
        TextView titleText = rootView.findViewById(R.id.titleTxt);
        searchEditText = rootView.findViewById(R.id.etSearch);
        noDataLabel = rootView.findViewById(R.id.noDataFndLbl);
        loadingView = rootView.findViewById(R.id.loadMoreLoader);
        searchInputLayout = rootView.findViewById(R.id.searchLayout);
        AppUtils.setBoldFont(getContext(), resetButton, submitButton);
        titleText.setText("Apply Filters");
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each ticked item's value gets a trailing comma unless it is the very last item
                // in the list. Example: items A (ticked), B (ticked, body part) and C (unticked,
                // last) give "A," and "B,", which the trimming below turns into "A" and "B".
                String selectedValues = "";
                String selectedBodyPartValues = "";
                for (int i = 0; i < exerciseFilterItems.size(); i++) {
                    AppFilterDO afdo = exerciseFilterItems.get(i);
                    if (afdo.isSelected()) {
                        String appendLine = ",";
                        if (i == exerciseFilterItems.size() - 1) {
                            appendLine = "";
                        }
                        if (afdo.isBodyPart()) {
                            selectedBodyPartValues += (afdo.getValue() + appendLine);
                        } else {
                            selectedValues += (afdo.getValue() + appendLine);
                        }
                    }
                }
                // The trim is needed because only the last list item skips the comma, so a
                // trailing comma remains whenever the last ticked item is not last in the list.
                // replaceFirst(".$", "") removes that final character.
                if (selectedValues.length() > 0) {
                    if (selectedValues.substring(selectedValues.length() - 1).equals(",")) {
                        selectedValues = selectedValues.replaceFirst(".$", "");
                    }
                }
                if (selectedBodyPartValues.length() > 0) {
                    if (selectedBodyPartValues.substring(selectedBodyPartValues.length() - 1).equals(",")) {
                        selectedBodyPartValues = selectedBodyPartValues.replaceFirst(".$", "");
                    }
                }

                // Without body-part filters only the non-body-part string is sent, so any
                // body-part values collected above are not passed on.
                if (hasBodyPartFilters) {
                    listener.onMultiFilterApplied(selectedValues, selectedBodyPartValues);
                } else {
                    listener.onSingleFilterApplied(selectedValues);
                }
                dismiss();
            }
        });
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reset does not untick any items; in either mode it sends an empty filter and
                // closes.
                listener.onSingleFilterApplied("");
                dismiss();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        adapter = new FilterAdapter(exerciseFilterItems);

        if (isExerciseMode) {
            AppUtils.showViews(searchInputLayout);
            if (preselectedIds.length() > 0) {
                // The preselected ids replace selectedIds only when the string has content, and
                // split keeps them in their given order.
                selectedIds = new ArrayList<>(Arrays.asList(preselectedIds.split(",")));
            }
            searchEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    // One typed character does nothing, and two or more start a fresh search from
                    // page 1: typing "s" waits, while "sq" searches. Clearing the field reloads
                    // the unfiltered list. The selection is recorded before the clear because the
                    // removed items hold the only copy of the user's toggles.
                    if (charSequence.length() >= 2) {
                        rememberSelection();
                        exerciseFilterItems.clear();
                        adapter.notifyDataSetChanged();
                        searchQuery = String.valueOf(charSequence);
                        pageNumber = 1;
                        fetchExercises();
                    } else if (charSequence.length() == 0) {
                        rememberSelection();
                        exerciseFilterItems.clear();
                        adapter.notifyDataSetChanged();
                        searchQuery = "";
                        pageNumber = 1;
                        fetchExercises();
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int value) {
                    // Load the next page once the last item is fully visible and no request is pending
                    int pos = layoutManager.findLastCompletelyVisibleItemPosition();
                    // With an empty list both sides are -1, so a scroll-state change there also
                    // asks for the next page.
                    if (pos == exerciseFilterItems.size() - 1 && WorkoutRepository.currentCall == null) {
                        pageNumber += 1;
                        fetchExercises();
                    }
                }
            });
            titleText.setText("Select exercises");
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        // The adapter is attached here, after onCreateView has built it.
        recyclerView.setAdapter(adapter);
        if (isExerciseMode) {
            // A list the caller already filled is shown as it is; only an empty list triggers the
            // first fetch.
            if (exerciseFilterItems.size() == 0) {
                fetchExercises();
            }
        } else {
            // Outside exercise mode nothing loads, so the loader is hidden at once.
            AppUtils.hideViews(loadingView);
        }

    }

    /**
     * RecyclerView adapter listing the selectable filter items.
     */
    public class FilterAdapter extends RecyclerView.Adapter {
        /**
         * Gives the view holder a context for fonts and lets FilterItemClickListener reach the
         * RecyclerView.
         */
        final ExerciseFilterFragment fragment;
        public List<AppFilterDO> items;

        public FilterAdapter(List<AppFilterDO> items) {
            this.fragment = ExerciseFilterFragment.this;
            this.items = items;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.app_filter_layout_list_item, parent, false);
            return new FilterViewHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            final FilterViewHolder holder = (FilterViewHolder) viewHolder;
            holder.titleText.setText(items.get(position).getTitle());
            // Selected rows show a tick drawable at the end of the title text.
            if (items.get(position).isSelected()) {
                holder.titleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.tick_icon, 0);
            } else {
                holder.titleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
            // The header and description are shown only when they are non-empty, and hidden
            // otherwise so recycled rows do not keep old text.
            if (items.get(position).getHeader() != null && !items.get(position).getHeader().equals("")) {
                holder.headerText.setText(items.get(position).getHeader());
                AppUtils.showViews(holder.headerText);
            } else {
                AppUtils.hideViews(holder.headerText);
            }
            if (items.get(position).getDesc() != null && !items.get(position).getDesc().equals("")) {
                holder.descText.setText(items.get(position).getDesc());
                AppUtils.showViews(holder.descText);
            } else {
                AppUtils.hideViews(holder.descText);
            }
            // The position stored in the tag lets one listener class find its item, and
            // notifyDataSetChanged rebinds every row, which keeps the tags current.
            holder.titleText.setTag(position);
            holder.titleText.setOnClickListener(new FilterItemClickListener(this));

        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class FilterViewHolder extends RecyclerView.ViewHolder {
            public TextView titleText;
            public TextView headerText;
            public TextView descText;

            public FilterViewHolder(View view) {
                super(view);
                titleText = view.findViewById(R.id.text);
                headerText = view.findViewById(R.id.txtTitle);
                descText = view.findViewById(R.id.txtDesc);
                AppUtils.setSemiBoldFont(fragment.getContext(), headerText);
                AppUtils.setRegularFont(fragment.getContext(), titleText, descText);
            }

        }

    }

}
