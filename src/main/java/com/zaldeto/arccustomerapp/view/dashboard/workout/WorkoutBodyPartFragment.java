/*
 * Runs the workout home screen. It fetches body-part workout data for the current user, then
 * builds a selectable body-part list and shows or hides the today's-workout, plan and last-workout
 * cards by check-in state and server flags. fetchWorkouts shows the loader and enqueues the
 * request. Results arrive through EventBus as BaseWorkoutDO or ErrorResponse and are handled only
 * while the fragment is registered, between onResume and onPause. The selection from the adapter
 * fills selectedIds and selectedTitle, which the start button and WorkoutStartDialogListener pass
 * to startExercises to open ExercisesActivity.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.snackbar.Snackbar;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.workout.BaseWorkoutDO;
import com.zaldeto.arccustomerapp.network.response.ErrorResponse;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.fitnesscenter.PlansActivity;
import com.zaldeto.arccustomerapp.view.dashboard.profile.BodyStatsDetailsActivity;
import com.zaldeto.arccustomerapp.view.dashboard.workout.adapters.BodyPartAdapter;
import com.zaldeto.arccustomerapp.viewModel.workout.service.BaseWorkoutCallback;
import com.zaldeto.arccustomerapp.viewModel.workout.service.WorkoutRepository;
import com.zaldeto.arccustomerapp.viewModel.workout.interfaces.WorkoutInterface;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

public class WorkoutBodyPartFragment extends Fragment {

    public TextView ofListInfo, woSectionLabel, lastWoNameView, lastWoDateView, lastWoSession, todayWoName, todayWoTitle, lastWoLabel, lastWoView, clickToStartWoText, woOrLabel, postCheckinTitle, lastWoDetailsButton, titleText, lastWoTitle, chooseWoTitle, startWoInfoLabel, chooseWoInfo, screenTitleView;
    public ImageView woImage;
    public CardView viewWoPlanCard, todayWoCard, lastWoContainer;
    public LinearLayout otherFitnessLayout,bodyPartListLayout, startWoLayout;
    public RelativeLayout mainContainer, lastWoCard, workoutsLayout;
    public Button startWoButton;
    public RecyclerView bodyPartsList;
    public View errorLayout, woPlan1Divider, woPlan2Divider, woDivider, loaderLayout;
    /**
     * This stays null until the first BaseWorkoutDO event arrives; the card and button click
     * handlers read it without a null check.
     */
    public BaseWorkoutDO workoutData;
    /**
     * These default to empty and are overwritten only from fragment arguments; startExercises and
     * the plan card forward them as intent extras.
     */
    public String categoryId = "", challengeId = "", taskId = "";
    /**
     * The adapter callback fills this with the trimmed id string of the chosen body parts; an
     * empty value means nothing is selected and the start button is hidden.
     */
    public String selectedIds = "";
    public String selectedTitle = "";

    public WorkoutBodyPartFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_body_part_wise_wo,
                container, false);
        startWoLayout = v.findViewById(R.id.btnStartWOLayout);
        startWoInfoLabel = v.findViewById(R.id.btnStartWOInfo);
        ImageView image = v.findViewById(R.id.image);
        woPlan2Divider = v.findViewById(R.id.divWOPlan2);
        woPlan1Divider = v.findViewById(R.id.divWOPlan1);
        titleText = v.findViewById(R.id.title);
        woImage = v.findViewById(R.id.image);
        lastWoSession = v.findViewById(R.id.lastWOSession);
        woDivider = v.findViewById(R.id.woDivider);
        ofListInfo = v.findViewById(R.id.OFListInfo);
        woOrLabel = v.findViewById(R.id.woORLabel);
        bodyPartListLayout = v.findViewById(R.id.bodyPartListLayout);
        viewWoPlanCard = v.findViewById(R.id.btnViewWOPlan);
        woSectionLabel = v.findViewById(R.id.woSectionL);
        otherFitnessLayout = v.findViewById(R.id.otherFitnessListLayout);
        RecyclerView otherFitnessListView = v.findViewById(R.id.otherFitnessRV);
        TextView otherFitnessLabel = v.findViewById(R.id.OFListLabel);
        lastWoContainer = v.findViewById(R.id.lastWOLayout);
        lastWoDateView = v.findViewById(R.id.lastWODate);
        lastWoNameView = v.findViewById(R.id.lastWOName);
        lastWoLabel = v.findViewById(R.id.lastWOL);
        mainContainer = v.findViewById(R.id.mainContainer);
        errorLayout = v.findViewById(R.id.errorLayout);
        loaderLayout = v.findViewById(R.id.loaderLayout);

        workoutsLayout = v.findViewById(R.id.workoutsLayout);
        RecyclerView bodyPartListview = v.findViewById(R.id.bodyPartList);
        lastWoView = v.findViewById(R.id.lastWO);
        clickToStartWoText = v.findViewById(R.id.txtClickToStartWO);
        startWoButton = v.findViewById(R.id.btnStartWO);
        chooseWoInfo = v.findViewById(R.id.chooseWOInfo);
        chooseWoTitle = v.findViewById(R.id.chooseWOTitle);
        todayWoCard = v.findViewById(R.id.todayWOCard);
        lastWoCard = v.findViewById(R.id.lastWOCard);
        lastWoTitle = v.findViewById(R.id.lastWOTitle);
        todayWoName = v.findViewById(R.id.todayWO);
        todayWoTitle = v.findViewById(R.id.todayWOTitle);
        lastWoDetailsButton = v.findViewById(R.id.btnLastWODetails);
        postCheckinTitle = v.findViewById(R.id.postCheckinTitle);
        screenTitleView = v.findViewById(R.id.screenTitle);
        bodyPartsList = v.findViewById(R.id.bodyPartList);



        AppUtils.hideViews(v.findViewById(R.id.backBtn));

        // getArguments() must be non-null here. Each id replaces its empty default only when the
        // argument is present.
        if (getArguments().getString("categoryId") != null) {
            categoryId = getArguments().getString("categoryId");
        }
        if (getArguments().getString("challengeId") != null) {
            challengeId = getArguments().getString("challengeId");
        }
        if (getArguments().getString("taskId") != null) {
            taskId = getArguments().getString("taskId");
        }
        new ArrayList<>();

        todayWoCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A non-personalized plan ("0") opens the plan list instead of starting exercises.
                if (workoutData.getIsPersonalized().equals("0")) {
                    Intent intent = new Intent(getActivity(), PlansActivity.class);
                    intent.putExtra("Type", "WORKOUT_PLANS");
                    startActivity(intent);
                } else {
                    // While a workout is in progress, the ongoing ids and name replace today's
                    // plan. The last flag is true when the card's visible name differs from
                    // today's workout name, for example when an ongoing workout's name is shown.
                    startExercises(WorkoutBodyPartFragment.this, AppApplication.isWorkoutInProgress, AppApplication.isWorkoutInProgress ? AppApplication.ongoingWorkoutIds : workoutData.getTodayWOID(), AppApplication.isWorkoutInProgress ? AppApplication.ongoingWorkoutName : workoutData.getTodayWOName(),
                            !todayWoName.getText().toString().equals(workoutData.getTodayWOName()));
                }
            }
        });

        lastWoDetailsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This swaps the details button for the full last-workout card, a one-way reveal
                // until the views are rebuilt.
                AppUtils.hideViews(lastWoDetailsButton);
                AppUtils.showViews(lastWoCard);
            }
        });

        AppUtils.hideViews(postCheckinTitle);

        startWoButton.setOnClickListener(new WorkoutStartClickListener());

        AppUtils.setLightFont(getActivity(), chooseWoInfo, woOrLabel, lastWoDateView);
        AppUtils.setBoldFont(getActivity(), screenTitleView, postCheckinTitle, chooseWoTitle, todayWoTitle,
                todayWoName, lastWoTitle, lastWoView, startWoButton, woSectionLabel, viewWoPlanCard,
                lastWoNameView, lastWoSession, titleText);
        AppUtils.setRegularFont(getActivity(), lastWoDetailsButton, clickToStartWoText, lastWoLabel, ofListInfo, startWoInfoLabel);
        // The greeting uses the stored first name, or an empty string if none is saved.
        screenTitleView.setText("Hi, " + PrefsManager.getInstance().getString("USER_F_NAME", ""));

        lastWoContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent WOIntent = new Intent(getActivity(), BodyStatsDetailsActivity.class);
                WOIntent.putExtra("title", "");
                WOIntent.putExtra("type", "RECORDED_WORKOUTS");
                startActivity(WOIntent);
            }
        });
        return v;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that does not implement WorkoutFragmentListener fails immediately
        // with a RuntimeException.
        if (!(context instanceof WorkoutFragmentListener)) {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment becomes visible with data already loaded, the views are refreshed from
        // the cached data.
        if (!hidden && workoutData != null) {
            updateWorkoutViews();
        }
        // A new fetch happens when the fragment becomes visible and either no data exists yet or
        // the application asked for a refresh. The flag is cleared so the next reveal uses the
        // cache.
        if ((!hidden && workoutData != null && AppApplication.refreshWorkouts) || (!hidden && workoutData == null)) {
            fetchWorkouts();
            AppApplication.refreshWorkouts = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // EventBus registration is also released in onPause; this call covers the view being torn
        // down.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The subscriber is registered before the request is sent, so a response can find this
        // fragment listening. Each resume triggers a fresh fetch.
        EventBus.getDefault().register(this);
        fetchWorkouts();
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    @Subscribe
    public void workOutsReceived(BaseWorkoutDO workoutsDO) {
        try {

            AppUtils.hideViews(loaderLayout);
            workoutData = workoutsDO;
            populateBodyParts();

        } catch (Exception e) {
            AppLog.logDebug(e.getLocalizedMessage());
        }
    }

    public final void showLoader() {
        AppUtils.showViews(loaderLayout);
    }

    @Subscribe
    public void onError(ErrorResponse errorResponse) {
        // The repository is tagged with this class name in fetchWorkouts, and only errors carrying
        // that same name change this screen.
        if (errorResponse.getClassName().equals(getClass().getName())) {
            AppUtils.showViews(errorLayout);
            AppUtils.hideViews(loaderLayout);
            AppUtils.showSnackbar(mainContainer, "Failed to connect with server!", Snackbar.LENGTH_LONG);
        }
    }

    public final void populateBodyParts() {
        AppUtils.hideViews(errorLayout, loaderLayout);
        AppUtils.showViews(workoutsLayout, screenTitleView);
        // A new adapter is built for every payload, so any earlier body-part selection in the list
        // is not carried over.
        BodyPartAdapter adapter = new BodyPartAdapter(workoutData.getBodyParts(), getActivity(), new BodyPartAdapter.SelectionListener() {
            @Override
            public void onSelectionChanged(String ids, String title) {
                // A non-empty id string shows the start button; an empty one resets both selection
                // fields and hides it.
                if (ids.length() > 0) {
                    selectedIds = ids.trim();
                    selectedTitle = title.trim();
                    AppUtils.showViews(startWoLayout, startWoButton);
                } else {
                    selectedIds = "";
                    selectedTitle = "";
                    AppUtils.hideViews(startWoLayout, startWoButton);
                }
            }
        });
        // The layout manager uses the application context, not the activity.
        LinearLayoutManager layoutManager = new LinearLayoutManager(AppApplication.appContext);
        bodyPartsList.setLayoutManager(layoutManager);
        bodyPartsList.setItemAnimator(new DefaultItemAnimator());
        bodyPartsList.setNestedScrollingEnabled(false);
        bodyPartsList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        updateWorkoutViews();
    }

    public final void updateWorkoutViews() {
        // When checked in, the post-check-in title replaces the greeting title; otherwise the
        // greeting is shown.
        if (AppApplication.isCheckedIn) {
            AppUtils.showViews(postCheckinTitle);
            postCheckinTitle.setText("TRACK & RECORD YOUR WORKOUTS");
            AppUtils.hideViews(screenTitleView);
        } else {
            AppUtils.hideViews(postCheckinTitle);
            AppUtils.showViews(screenTitleView);
        }
        //show hide last completed wo
        if (workoutData.getLastWOName().equals("") && workoutData.getLastSession().equals("")) {
            // The last-workout card is hidden only when both the last workout name and the last
            // session are empty.
            AppUtils.hideViews(lastWoContainer);
        } else {
            AppUtils.showViews(lastWoContainer);
            // The label says "session" whenever other-fitness categories exist, even if the list
            // is later hidden.
            if (workoutData.getOtherFitnessCat() != null && workoutData.getOtherFitnessCat().size() > 0) {
                lastWoLabel.setText("Your last session was");
            } else {
                lastWoLabel.setText("Your last workout was");
            }
            if (!workoutData.getLastWOName().equals("")) {
                AppUtils.showViews(lastWoNameView);
                lastWoNameView.setText(workoutData.getLastWOName());
            } else
                AppUtils.hideViews(lastWoNameView);
            lastWoSession.setText(workoutData.getLastSession());
            lastWoDateView.setText(workoutData.getLastWOdate());
        }

        //show hide wo section
        AppUtils.showViews(bodyPartListLayout);
        // The section label shown here is hidden again further down, so it ends up hidden.
        AppUtils.showViews(workoutsLayout, woSectionLabel);
        // For a non-personalized plan the plan card is hidden and today's card gets generic texts;
        // for a personalized plan today's card is hidden and the plan card shows the workout
        // image.
        if (workoutData.getIsPersonalized().equals("0")) {

            AppUtils.hideViews(viewWoPlanCard);
            todayWoTitle.setText(getResources().getString(R.string.lbl_really_cool_workout));
            clickToStartWoText.setText(getResources().getString(R.string.lbl_tap_own_workout_plan));
            AppUtils.hideViews(todayWoName);
            AppUtils.showViews(todayWoCard);
            AppUtils.hideViews(todayWoCard);

        } else {
            
            AppUtils.hideViews(todayWoCard);
            AppUtils.showViews(viewWoPlanCard);
            AppUtils.loadImage(getActivity(), woImage, workoutData.getWoImage());
        }

        // This text decides the makeSilentCall value later. It is the start label only when
        // checked in and the browse label otherwise.
        if (!AppApplication.isCheckedIn) {
            AppUtils.hideViews(woOrLabel);
            startWoButton.setText(getResources().getString(R.string.lbl_browse_workout));
            startWoInfoLabel.setText("");
            AppUtils.hideViews(startWoInfoLabel);
            chooseWoTitle.setText(getResources().getString(R.string.lbl_select_bodyparts_workout));
            chooseWoInfo.setText("* Also see what other people are  doing in the gym now.");
        } else {
            
            AppUtils.showViews(woOrLabel);
            startWoButton.setText(getResources().getString(R.string.lbl_workout_start));
            startWoInfoLabel.setText("Selected bodyparts will be automatically recorded");
            AppUtils.showViews(startWoInfoLabel);
            chooseWoTitle.setText("Tell us what's on your mind today");
            chooseWoInfo.setText("* Select body part you want to train today. \n   Also see what other people are  doing in the gym now.");
        }
        // The listener is set again on every refresh. makeSilentCall is read from the button text
        // at click time, so it follows the check-in state from the latest update.
        viewWoPlanCard.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                boolean makeSilentCall = startWoButton.getText().toString().equals(getResources().getString(R.string.lbl_workout_start));
                Intent planIntent = new Intent(getActivity(), WorkoutDaysActivity.class);
                planIntent.putExtra("checkInID", workoutData.getCheckInId());
                planIntent.putExtra("categoryId", categoryId);
                planIntent.putExtra("makeSilentCall", makeSilentCall);
                planIntent.putExtra("screenType", "bardPartWiseFragment");
                startActivity(planIntent);
            }
        });

        // This check comes after the personalized branch so that the server flag "0" overrides any
        // card shown above.
        if (workoutData.getShowPersonalizeCard().equals("0")) {
            AppUtils.hideViews(todayWoCard, viewWoPlanCard, woOrLabel, woSectionLabel);
        }

        // This runs after every other branch, so the other-fitness layout and section label always
        // end hidden.
        AppUtils.hideViews(otherFitnessLayout, woSectionLabel);

        // The academy resource flag, compared ignoring case, hides the greeting and the info text
        // regardless of check-in state.
        if (getContext().getResources().getString(R.string.IS_ACADEMY).equalsIgnoreCase("1")) {
            AppUtils.hideViews(screenTitleView,chooseWoInfo);
        }
        if(AppApplication.hideWorkoutInfo){
            AppUtils.hideViews(chooseWoInfo);
        }
    }

    /**
     * The content views are hidden and the loader is shown until workOutsReceived or onError
     * responds. The user id defaults to "0" when none is stored.
     */
    public final void fetchWorkouts() {
        String title = getResources().getString(R.string.lbl_workout);
        String msg = getResources().getString(R.string.lbl_fetching_workout);
        showLoader();
        AppUtils.hideViews(startWoButton, startWoInfoLabel, errorLayout, postCheckinTitle, screenTitleView, workoutsLayout);
        // The repository gets this class name so its error responses can be matched in onError.
        WorkoutRepository workoutRepository = new WorkoutRepository(getActivity(), getClass().getName());
        WorkoutInterface workoutInterface = WorkoutRepository.workoutInterface;
        workoutInterface.getBodyParts(AppConstants.apiKey, "application/x-www-form-urlencoded", PrefsManager.getInstance().getString("USER_ID", "0"))
                .enqueue(new BaseWorkoutCallback(workoutRepository));
    }

    /**
     * The start button handler is a named inner class so the confirmation dialog listener can
     * reach the fragment through it.
     */
    class WorkoutStartClickListener implements View.OnClickListener {
        /**
         * This holds the enclosing fragment so WorkoutStartDialogListener can read its button and
         * selection.
         */
        final WorkoutBodyPartFragment fragment = WorkoutBodyPartFragment.this;

        @Override
        public void onClick(View view) {
            boolean makeSilentCall = startWoButton.getText().toString().equals(getResources().getString(R.string.lbl_workout_start));
            // The dialog appears only when the start label is showing (checked in) and today's
            // workout id is non-empty. Otherwise exercises start at once with the current
            // body-part selection.
            if (makeSilentCall && !workoutData.getTodayWOID().equals("")) {
                // a workout is already planned for today, so ask before replacing it
                AppUtils.showConfirmDialog(getActivity(), getResources().getString(R.string.lbl_changing_your_workout), getResources().getString(R.string.lbl_changing_workout), "OK", "CANCEL", new WorkoutStartDialogListener(this));
            } else {
                startExercises(fragment, makeSilentCall, selectedIds, selectedTitle, true);

            }

        }
    }

    /**
     * This is static, so both click handlers and the dialog listener can call it with an explicit
     * fragment. It reads workoutData from that fragment, which must already be loaded.
     * bodyPartWiseFlow is forwarded unchanged as an extra.
     */
    public static void startExercises(WorkoutBodyPartFragment fragment, boolean makeSilentCall, String ids, String title, boolean bodyPartWiseFlow) {
        Intent exerciseIntent = new Intent(fragment.getActivity(), ExercisesActivity.class);
        exerciseIntent.putExtra("ids", ids);
        exerciseIntent.putExtra("makeSilentCall", makeSilentCall);
        exerciseIntent.putExtra("checkInID", fragment.workoutData.getCheckInId());
        exerciseIntent.putExtra("title", title);
        exerciseIntent.putExtra("categoryId", fragment.categoryId);
        exerciseIntent.putExtra("bodyPartWiseFlow", bodyPartWiseFlow);
        exerciseIntent.putExtra("challengeId", fragment.challengeId);
        exerciseIntent.putExtra("taskId", fragment.taskId);
        fragment.startActivity(exerciseIntent);
    }


    /**
     * This interface has no methods; onAttach only checks that the host implements it.
     */
    public interface WorkoutFragmentListener {
    }
}
