/*
 * Screen where the user picks what to log for a check-in: body parts for a gym workout, or one of
 * the other fitness categories. onCreate reads the check-in details from the intent, shows a wait
 * dialog and requests the workouts; the reply comes through EventBus to workOutsReceived, which
 * stores it and builds the lists in setupWorkoutViews. Choosing body parts fills selectedIds and
 * shows the start button, whose click logs the workout through WorkoutRepository. The reply to
 * that arrives in onSuccessEvent, which closes the screen or offers to continue to exercises or to
 * category details. Events are received only between onStart and onStop, while the subscriber is
 * registered.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.log;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.workout.BaseWorkoutDO;
import com.zaldeto.arccustomerapp.model.workout.OtherFitnessWODO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.network.response.ErrorResponse;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.view.dashboard.workout.ExercisesActivity;
import com.zaldeto.arccustomerapp.view.dashboard.workout.OtherFitnessDetailsActivity;
import com.zaldeto.arccustomerapp.view.dashboard.workout.adapters.BodyPartAdapter;
import com.zaldeto.arccustomerapp.view.dashboard.workout.adapters.OtherFitnessAdapter;
import com.zaldeto.arccustomerapp.viewModel.workout.service.WorkoutRepository;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TrackWOActivity extends AppCompatActivity {

    /**
     * Set from the intent; when true, a successful log shows a dialog instead of closing the
     * screen at once.
     */
    public boolean showRecordedAlert = false;
    /**
     * route starts as "" and is replaced only by a non-null extra, so the equals calls on it in
     * onSuccessEvent never see null; the other values come straight from intent extras and may be
     * null.
     */
    public String route = "" ,itemName = "",categoryId = "",categoryType = "", image = "",checkInId = "";

    // For Backend params
    public String selectedIds = "",notes = "",duration = "";

    public ImageButton backButton;
    public TextView sessionLabel,workoutLabel,orLabel;
    public Button startButton;
    public RecyclerView verticalList,horizontalList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window out of screenshots and screen recordings while the app-wide
        // restriction is on.
        if (AppApplication.restrictScreenshot){ getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE); }
        setContentView(R.layout.activity_track_wo);
        try{

            startButton = findViewById(R.id.btnStartWO);
            RelativeLayout parentLayout = findViewById(R.id.mainContainer);
            verticalList = findViewById(R.id.verticalRV);
            workoutLabel = findViewById(R.id.workoutL);
            orLabel = findViewById(R.id.orL);
            horizontalList = findViewById(R.id.horizontalRV);
            sessionLabel = findViewById(R.id.sessionL);

            LinearLayout toolbarLayout = findViewById(R.id.navBarLayout);

            backButton = findViewById(R.id.backBtn);

            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });

            AppUtils.setBoldFont(this,sessionLabel,workoutLabel,startButton);
            AppUtils.setRegularFont(this,orLabel);

            showRecordedAlert = getIntent().getBooleanExtra("showRecordedAlert",false);
            if (getIntent().getStringExtra("Route")!=null){ route = getIntent().getStringExtra("Route"); }
            checkInId = getIntent().getStringExtra("checkInID");
            itemName = getIntent().getStringExtra("name");
            image = getIntent().getStringExtra("image");
            categoryType = getIntent().getStringExtra("categoryType");
            categoryId = getIntent().getStringExtra("categoryId");
            String id = getIntent().getStringExtra("id");

            // The wait dialog stays up until workOutsReceived or onError dismisses it.
            AppUtils.showWaitDialog(this);
            new WorkoutRepository(this,this.getClass().getName()).getWorkouts();

            startButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppUtils.showWaitDialog(TrackWOActivity.this);
                    // Logs the check-in with the chosen body part ids and the category; the reply
                    // is delivered through EventBus to onSuccessEvent or onError.
                    new WorkoutRepository(TrackWOActivity.this).logWorkout(getIntent().getStringExtra("checkInID"), selectedIds
                            , categoryId,notes, duration);
                }
            });
        }catch (Exception e){}
    }

    /**
     * Needs workout to be set first, which workOutsReceived does before calling it; it builds each
     * section from that response and sets which labels and lists are visible.
     */
    public final void setupWorkoutViews(){


        // Other fitness categories list
        if (workout.getOtherFitnessCat()!=null && workout.getOtherFitnessCat().size()>0){
            AppUtils.showViews(sessionLabel,horizontalList);

            LinearLayoutManager hazorLayout = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL,
                    false);
            LinearLayoutManager verticalLayout =
                    new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false);

            // Categories scroll sideways when the gym workout section is also shown, and stack
            // vertically when they are the only choice.
            horizontalList.setLayoutManager(workout.getShowGymWO().equals("1")?hazorLayout:verticalLayout);
            horizontalList.setNestedScrollingEnabled(false);


            DisplayMetrics displayMetrics = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) getApplicationContext()
                    .getSystemService(Context.WINDOW_SERVICE);
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            // The screen width in pixels goes to the adapter together with the gym flag.
            int width = displayMetrics.widthPixels;

            OtherFitnessAdapter workoutListAdapter = new OtherFitnessAdapter(workout.getOtherFitnessCat(), this, workout.getShowGymWO().equals("1"), width, new OtherFitnessAdapter.Listener() {
            });
            horizontalList.setAdapter(workoutListAdapter);
        }

        // A showGymWO of "1" turns on the body part list; any other value hides it and its label.
        if (workout.getShowGymWO().equals("1")){
            AppUtils.showViews(workoutLabel,verticalList);
            BodyPartAdapter bodyPartAdapter = new BodyPartAdapter(workout.getBodyParts(), this, new BodyPartAdapter.SelectionListener() {
                @Override
                public void onSelectionChanged(String ids, String name) {
                    if (ids.length()>0){

                        selectedIds = ids.trim();
                        name.trim();
                        AppUtils.showViews(startButton);
                    }else{
                        selectedIds = "";
                        AppUtils.hideViews(startButton);
                    }
                }
            });

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(AppApplication.appContext);
            verticalList.setLayoutManager(linearLayoutManager);

            DefaultItemAnimator animator = new DefaultItemAnimator();
            verticalList.setItemAnimator(animator);

            verticalList.setNestedScrollingEnabled(false);

            verticalList.setAdapter(bodyPartAdapter);
            bodyPartAdapter.notifyDataSetChanged();
        }else{
            AppUtils.hideViews(workoutLabel,verticalList);
        }

        // The "or" label appears only when both lists are visible, since it separates the two
        // choices.
        if (horizontalList.getVisibility()==View.VISIBLE && verticalList.getVisibility()==View.VISIBLE){
            AppUtils.showViews(orLabel);
        }else{
            AppUtils.hideViews(orLabel);
        }
    }

    public BaseWorkoutDO workout;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the wait dialog when the activity is destroyed, so it does not outlive the
        // screen.
        AppUtils.dismissProgress(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void workOutsReceived(BaseWorkoutDO workoutDO){
        try{
            AppUtils.dismissProgress(this);
                this.workout = workoutDO;
                setupWorkoutViews();
        }catch (Exception e){
            AppLog.logDebug(e.getLocalizedMessage());
        }
    }

    @Subscribe
    public void successResponse(OtherFitnessWODO otherFitnessWODO){
        try{
            AppUtils.dismissProgress(this);
            finish();
        }catch (Exception e){
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Subscribe
    public void onSuccessEvent(final BaseResponseDO baseResponseDO){
        // Only a "success" status is acted on here.
        if (baseResponseDO.getStatus().equals("success")){
            AppUtils.dismissProgress(this);
            if (showRecordedAlert){
                // The positive button wording follows route: "EXERCISES" offers exercise logging,
                // and any other value offers the details view.
                String positiveButton = route.equals("EXERCISES")?"Now Log Exercises":"View Details";

                AppUtils.showOptionDialog(this, getResources().getString(R.string.lbl_workout_has_recorded),
                        "Yay!",
                        positiveButton, "Go Back", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                Intent intent = null;
                                if (i==DialogInterface.BUTTON_POSITIVE){
                                    // An empty route is treated like "EXERCISES", so a screen
                                    // opened without a Route extra goes to ExercisesActivity with
                                    // the selected body part ids.
                                    if (route.equals("EXERCISES") || route.equals("")){
                                        // this is the condition where we can route this to the exercises page
                                        intent = new Intent(TrackWOActivity.this,ExercisesActivity.class);
                                        intent.putExtra("checkInID",checkInId);
                                        intent.putExtra("categoryType", categoryType);
                                        intent.putExtra("ids", selectedIds);
                                        intent.putExtra("performanceFlow",true);
                                    }else{
                                        // Any other route goes to the details page of the other fitness category
                                        intent = new Intent(TrackWOActivity.this, OtherFitnessDetailsActivity.class);
                                        intent.putExtra("checkInID",checkInId);
                                        intent.putExtra("name",itemName);
                                        intent.putExtra("image",image);
                                        intent.putExtra("categoryType",categoryType);
                                        intent.putExtra("categoryId",categoryId);
                                        intent.putExtra("performanceFlow",true);
                                    }
                                    // This screen finishes before the next one starts, so Back
                                    // from the next screen does not return here.
                                    finish();
                                    startActivity(intent);
                                }
                                // "Go Back" closes the screen without opening another.
                                if (i==DialogInterface.BUTTON_NEGATIVE){
                                    finish();
                                }
                            }
                        }, true);
            }else{
                // Without the alert flag, a successful log closes the screen directly.
                finish();
            }
        }
    }

    @Subscribe
    public void onError(ErrorResponse errorResponse){
        AppUtils.dismissProgress(this);
        AppLog.logDebug(errorResponse.getMessage());
    }
}
