package com.zaldeto.arccustomerapp.view.dashboard.fitnesscenter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;
import com.google.android.material.snackbar.Snackbar;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.diet.BaseDietPlanDO;
import com.zaldeto.arccustomerapp.model.workout.WOPlansDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.network.response.ErrorResponse;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.diet.DietPlanActivity;
import com.zaldeto.arccustomerapp.view.dashboard.fitnesscenter.fragments.DaysBottomSheet;
import com.zaldeto.arccustomerapp.view.dashboard.settings.ContactActivity;
import com.zaldeto.arccustomerapp.view.dashboard.workout.WorkoutDaysActivity;
import com.zaldeto.arccustomerapp.viewModel.diet.presenter.DietService;
import com.zaldeto.arccustomerapp.viewModel.diet.presenter.TypedDataCallback;
import com.zaldeto.arccustomerapp.viewModel.diet.interfaces.DietInterface;
import com.zaldeto.arccustomerapp.viewModel.workout.service.GenericWorkoutCallback;
import com.zaldeto.arccustomerapp.viewModel.workout.service.WoPlansCallback;
import com.zaldeto.arccustomerapp.viewModel.workout.service.WorkoutRepository;
import com.zaldeto.arccustomerapp.viewModel.workout.interfaces.WorkoutInterface;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

public class PlansActivity extends AppCompatActivity implements DaysBottomSheet.DaysSelectedListener {

    public TextView emptyText;
    public TextView contactText;
    public RelativeLayout mainContainer;
    public RecyclerView plansRecyclerView;
    public List<WOPlansDO> workoutPlans;
    public List<BaseDietPlanDO> dietPlans;
    public String planId = "";
    public int screenWidth;
    public static final int defaultValue = 0;
    public String planType = "";
    public boolean freePlan;
    public TextView titleText;
    public boolean assignRequested = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (AppApplication.restrictScreenshot)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_plans);
            emptyText = (TextView) findViewById(R.id.emptyText);
            contactText = (TextView) findViewById(R.id.contactText);
            mainContainer = (RelativeLayout) findViewById(R.id.mainContainer);
            plansRecyclerView = (RecyclerView) findViewById(R.id.plansRV);
            titleText = (TextView) findViewById(R.id.screenTitle);

            if(this.getResources().getString(R.string.IS_HERBALIFE).equals("1")){
                AppUtils.hideViews(contactText);
            }
            findViewById(R.id.backBtn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            DisplayMetrics displayMetrics = new DisplayMetrics();
            WindowManager wm = (WindowManager) getApplicationContext()
                    .getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(displayMetrics);
            screenWidth = displayMetrics.widthPixels;

            plansRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            new PagerSnapHelper().attachToRecyclerView(plansRecyclerView);

            if (getIntent().getStringExtra("Type") != null)
                planType = getIntent().getStringExtra("Type");

            freePlan = getIntent().getBooleanExtra("FreePlan", false);

            if (planType.equals("WORKOUT_PLANS")) {
                titleText.setText("Plans");
                WorkoutRepository workoutRepository = new WorkoutRepository(this);
                WorkoutInterface workoutInterface = WorkoutRepository.workoutInterface;
                workoutInterface.getWOPlans(AppConstants.apiKey, "application/x-www-form-urlencoded", PrefsManager.getInstance().getString("USER_ID", "0")).enqueue(new WoPlansCallback(workoutRepository));
            } else if (planType.equals("DIET_PLANS")) {
                titleText.setText("Plans");
                DietService dietService= new DietService(this);
                DietInterface dietInterface = DietService.dietApi;
                dietInterface.getDietPlanList(AppConstants.apiKey, "application/x-www-form-urlencoded", PrefsManager.getInstance().getString("USER_ID", "0"),"").enqueue(new TypedDataCallback(dietService));
            }
            else{
                titleText.setText("Plans");

            }

            AppUtils.showWaitDialog(this);
            AppUtils.setBoldFont(this, titleText, contactText);
            contactText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(AppApplication.contactViaEmail){
                        Intent intent = new Intent(Intent.ACTION_SENDTO);
                        intent.setData(Uri.parse("mailto:"));
                        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"training@gym.example"});
                        startActivity(Intent.createChooser(intent, "Send mail"));
                    }
                    else {
                        startActivity(new Intent(PlansActivity.this, ContactActivity.class));
                    }
                }
            });
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }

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
    public void onError(ErrorResponse response) {
        if (response.getClassName().equals(this.getClass().getName())) {
            AppUtils.dismissProgress(this);
            AppUtils.showSnackbar(mainContainer, "Something went wrong!", Snackbar.LENGTH_LONG);
            if(!assignRequested){
                AppUtils.hideViews(plansRecyclerView);
                AppUtils.showViews(emptyText);
            }
        }
    }

    @Subscribe
    public void assigned(BaseResponseDO baseResponseDO) {
        AppUtils.dismissProgress(this);
        if (baseResponseDO.getStatus().equals("success")) {
            if (planType.equals("WORKOUT_PLANS")) {
                AppUtils.showConfirmDialog(this, getResources().getString(R.string.lbl_assigned_workout_plan), "Alert", "Check My Plan Now", "", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Intent returnIntent = new Intent(PlansActivity.this, WorkoutDaysActivity.class);
                        if (freePlan) {
                            startActivity(returnIntent);
                            finish();
                        } else {
                            setResult(RESULT_OK, returnIntent);
                            finish();
                        }
                    }
                });
            } else if (planType.equals("DIET_PLANS")) {
                AppUtils.showConfirmDialog(this, "Diet Plan has been Assigned", "Alert", "Check My Plan Now", "", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (freePlan) {
                            Intent intent = new Intent(PlansActivity.this, DietPlanActivity.class);
                            startActivity(intent);
                            finish();
                        } else
                            finish();

                    }
                });
            }
        } else {
            AppUtils.showSnackbar(mainContainer, "Something went wrong!", Snackbar.LENGTH_LONG);
        }
    }

    @Subscribe
    public void onWOsRecieved(List<WOPlansDO> woPlansDOList) {
        AppUtils.dismissProgress(this);
        try {
            if (woPlansDOList.size() > 0) {
                WOPlansDO woPlansDO=woPlansDOList.get(0);
            }
            this.workoutPlans = woPlansDOList;
            if (workoutPlans.size() > 0) {
                AppUtils.hideViews(emptyText,contactText);
                AppUtils.showViews(plansRecyclerView);
                WorkoutPlansAdapter workoutPlansAdapter = new WorkoutPlansAdapter(workoutPlans, this, screenWidth);
                plansRecyclerView.setAdapter(workoutPlansAdapter);
                plansRecyclerView.setNestedScrollingEnabled(false);
            } else {
                AppUtils.hideViews(plansRecyclerView);
                AppUtils.showViews(emptyText);
                if(this.getResources().getString(R.string.IS_HERBALIFE).equals("0"))
                    AppUtils.showViews(contactText);

            }
        } catch (Exception e) {

        }
    }
    @Subscribe
    public void onDietsRecieved(List<BaseDietPlanDO> baseDietPlanDOList) {
        AppUtils.dismissProgress(this);
        try {
            if (baseDietPlanDOList.size() > 0) {
                BaseDietPlanDO woPlansDO=baseDietPlanDOList.get(0);
            }
            this.dietPlans = baseDietPlanDOList;
            if (dietPlans.size() > 0) {
                AppUtils.hideViews(emptyText,contactText);
                AppUtils.showViews(plansRecyclerView);
                DietPlansAdapter dietPlansAdapter = new DietPlansAdapter(dietPlans, this, screenWidth);
                plansRecyclerView.setAdapter(dietPlansAdapter);
                plansRecyclerView.setNestedScrollingEnabled(false);
            } else {
                AppUtils.hideViews(plansRecyclerView);
                AppUtils.showViews(emptyText);
                if(this.getResources().getString(R.string.IS_HERBALIFE).equals("0"))
                    AppUtils.showViews(contactText);

            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onDaysSelected(String days, int workeoutPlanId) {
        WorkoutRepository workoutRepository = new WorkoutRepository(this);
        WorkoutInterface workoutInterface = WorkoutRepository.workoutInterface;
        workoutInterface.assignWOPlan(AppConstants.apiKey, "application/x-www-form-urlencoded", PrefsManager.getInstance().getString("USER_ID", "0"), planId, days).enqueue(new GenericWorkoutCallback(workoutRepository));
        assignRequested = true;
        AppUtils.showWaitDialog(this);
    }

    public class WorkoutPlansAdapter extends RecyclerView.Adapter<WorkoutPlansAdapter.WorkoutPlanViewHolder> {

        public Context context;
        public List<WOPlansDO> workoutPlans;

        public WorkoutPlansAdapter(List<WOPlansDO> workoutPlans, Context context, int screenWidth) {
            this.workoutPlans = workoutPlans;
            this.context = context;
        }

        @Override
        public void onBindViewHolder(WorkoutPlanViewHolder holder, int position) {
            try {
                WOPlansDO workoutPlanDO = workoutPlans.get(position);
                if (workoutPlanDO.getWoPlanImage() == null)
                    AppUtils.hideViews(holder.image);
                else {
                    AppUtils.showViews(holder.image);
                    AppUtils.loadImage(context, holder.image, workoutPlanDO.getWoPlanImage());
                }
                holder.titleTxt.setText(workoutPlanDO.getWorkoutPlanName());
                holder.descriptionTxt.setText(" - " + workoutPlanDO.getWorkoutPlanTotalDays() + " days plan" +
                        "\n - " + workoutPlanDO.getWorkoutPlanDaysInAWeek() + " days in a week" +
                        "\n - " + workoutPlanDO.getWorkoutPlanGoal() +
                        "\n - " + workoutPlanDO.getWorkoutPlanLevel());
                holder.container.setTag(position);
                holder.container.setOnClickListener(new WorkoutDaysClickListener(this, position));
                if (workoutPlanDO.getIsCreatedByGym() != null) {
                    AppUtils.showViews(holder.createdBy, holder.dpImg);
                    if (workoutPlanDO.getIsCreatedByGym().equals("1")) {
                        holder.createdBy.setText("Created By " + AppConstants.gymName + " on " + workoutPlanDO.getCreatedDate());
                        AppUtils.loadProfileImage(context, holder.dpImg, AppConstants.gymLogo);
                    } else {
                        holder.createdBy.setText("Created By " + workoutPlanDO.getTrainerName() + " on " + workoutPlanDO.getCreatedDate());
                        AppUtils.loadProfileImage(context, holder.dpImg, workoutPlanDO.getDp());
                    }
                } else
                    AppUtils.hideViews(holder.createdBy, holder.dpImg);
                holder.dpImg.setTag(position);
                holder.dpImg.setOnClickListener(new PlanCardClickListener(this));
            } catch (Exception e) {
                AppLog.logError(e.getLocalizedMessage());
            }
        }

        @Override
        public WorkoutPlanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.plans_list_item, parent, false);
            WorkoutPlanViewHolder workoutPlanViewHolder = new WorkoutPlanViewHolder(itemView);
            return workoutPlanViewHolder;
        }

        @Override
        public int getItemCount() {
            return workoutPlans.size();
        }

        public class WorkoutPlanViewHolder extends RecyclerView.ViewHolder {
            public LinearLayout container;
            public TextView descriptionTxt, titleTxt,createdBy;
            public ImageView image,dpImg;

            public WorkoutPlanViewHolder(View itemView) {
                super(itemView);
                container = (LinearLayout) itemView.findViewById(R.id.container);
                TextView btnSelectPlan = (TextView) itemView.findViewById(R.id.btnSelectPlan);
                descriptionTxt = (TextView) itemView.findViewById(R.id.descriptionTxt);
                titleTxt = (TextView) itemView.findViewById(R.id.titleTxt);
                image = (ImageView) itemView.findViewById(R.id.image);
                dpImg=(ImageView) itemView.findViewById(R.id.dpImg);
                createdBy=(TextView)itemView.findViewById(R.id.createdBy);

                AppUtils.setBoldFont(context,titleTxt);
                AppUtils.setRegularFont(context,descriptionTxt);

            }
        }
    }
    public class DietPlansAdapter extends RecyclerView.Adapter<DietPlansAdapter.DietPlanViewHolder> {

        public Context context;
        public List<BaseDietPlanDO> dietPlans;

        public DietPlansAdapter(List<BaseDietPlanDO> dietPlans, Context context, int screenWidth) {
            this.dietPlans = dietPlans;
            this.context = context;
        }

        @Override
        public void onBindViewHolder(DietPlanViewHolder holder, int position) {
            try {
                BaseDietPlanDO baseDietPlanDO = dietPlans.get(position);
                if (baseDietPlanDO.getDietPlanImage() == null)
                    AppUtils.hideViews(holder.image);
                else {
                    AppUtils.showViews(holder.image);
                    AppUtils.loadImage(context, holder.image, baseDietPlanDO.getDietPlanImage());
                }
                holder.titleTxt.setText(baseDietPlanDO.getDietPlanName());
                holder.descriptionTxt.setText(((!baseDietPlanDO.getDietPlanTotalDays().equals("")&&!baseDietPlanDO.getDietPlanTotalDays().equals("0"))?" - " + baseDietPlanDO.getDietPlanTotalDays() + " days plan" + "\n":"") + " - " + baseDietPlanDO.getDietPlanGoal() +
                        "\n - " + baseDietPlanDO.getDietPlanLevel());
                holder.container.setTag(position);
                holder.container.setOnClickListener(new DietPlanAssignClickListener(this));
                if (baseDietPlanDO.getIsCreatedByGym() != null) {
                    AppUtils.showViews(holder.createdBy, holder.dpImg);
                    if (baseDietPlanDO.getIsCreatedByGym().equals("1")) {
                        holder.createdBy.setText("Created By " + AppConstants.gymName + " on " + baseDietPlanDO.getCreatedDate());
                        AppUtils.loadProfileImage(context, holder.dpImg, AppConstants.gymLogo);
                    } else {
                        holder.createdBy.setText("Created By " + baseDietPlanDO.getTrainerName() + " on " + baseDietPlanDO.getCreatedDate());
                        AppUtils.loadProfileImage(context, holder.dpImg, baseDietPlanDO.getDp());
                    }
                } else
                    AppUtils.hideViews(holder.createdBy, holder.dpImg);
                holder.dpImg.setTag(position);
                holder.dpImg.setOnClickListener(new PlanItemClickListener(this));
            } catch (Exception e) {
                AppLog.logWtf(e.getLocalizedMessage());
            }
        }

        @Override
        public DietPlanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.plans_list_item, parent, false);
            DietPlanViewHolder dietPlanViewHolder = new DietPlanViewHolder(itemView);
            return dietPlanViewHolder;
        }

        @Override
        public int getItemCount() {
            return dietPlans.size();
        }

        public class DietPlanViewHolder extends RecyclerView.ViewHolder {
            public LinearLayout container;
            public TextView descriptionTxt, titleTxt,createdBy;
            public ImageView image,dpImg;

            public DietPlanViewHolder(View itemView) {
                super(itemView);
                container = (LinearLayout) itemView.findViewById(R.id.container);
                TextView btnSelectPlan = (TextView) itemView.findViewById(R.id.btnSelectPlan);
                descriptionTxt = (TextView) itemView.findViewById(R.id.descriptionTxt);
                titleTxt = (TextView) itemView.findViewById(R.id.titleTxt);
                image = (ImageView) itemView.findViewById(R.id.image);
                dpImg=(ImageView) itemView.findViewById(R.id.dpImg);
                createdBy=(TextView)itemView.findViewById(R.id.createdBy);

                AppUtils.setBoldFont(context,titleTxt);
                AppUtils.setRegularFont(context,descriptionTxt);

            }
        }

    }

}
