package com.zaldeto.arccustomerapp.view.dashboard.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.diet.DietList;
import com.zaldeto.arccustomerapp.model.home.HomePageDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.view.dashboard.diet.DietNavigator;
import com.zaldeto.arccustomerapp.view.dashboard.diet.adapters.RecipeListAdapter;
import com.zaldeto.arccustomerapp.view.dashboard.fitnesscenter.bottomsheet.BatchSlotSheet;
import com.zaldeto.arccustomerapp.view.dashboard.home.adapters.QuickActionAdapter;
import com.zaldeto.arccustomerapp.view.dashboard.videocall.bottomsheet.VideoQualitySheet;
import com.zaldeto.arccustomerapp.viewModel.chat.bo.ChatBO;
import com.zaldeto.arccustomerapp.viewModel.classes.bo.ClassesBO;
import com.zaldeto.arccustomerapp.viewModel.course.bo.CourseRepository;
import com.zaldeto.arccustomerapp.viewModel.fitnesscenter.bo.FitnessCenterRepository;
import java.util.ArrayList;

/**
 * Builds the home screen sections from homePage and the AppApplication flags, and receives
 * callbacks from the sheets and repositories it implements.
 */
public class HomeFragment extends Fragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener,
        BatchSlotSheet.BatchSelectListener, FitnessCenterRepository.FitnessCenterListener,
        ChatBO.ChatUpdateListener, VideoQualitySheet.VideoQualityListener, ClassesBO.ClassesListener,
        CourseRepository.CourseListener {

    /**
     * Must be set before any update method runs. Those methods read it without a null check and
     * rely on the catch to log the failure.
     */
    public HomePageDO homePage;

    /**
     * adapterMode is passed unchanged to RecipeListAdapter.
     */
    public int adapterMode, scrollThreshold = 470;


    public TextView hydrationTxt;
    public RelativeLayout recipesLayout;
    /**
     * articleLayout, announcementsLayout and chartLayout hold quick-action rows one, two and
     * three. contentLayout holds the hydration block, and recipesLayout holds the recipe block.
     */
    public LinearLayout contentLayout, chartLayout, articleLayout, announcementsLayout;
    /**
     * fitnessActionsRV, badgeList and featuresRV show quick-action rows one, two and three.
     * occupancyList shows today's recipes.
     */
    public RecyclerView fitnessActionsRV, badgeList, featuresRV, occupancyList;
    public TextView lblNoTodayRecipe;


    public Intent launchIntent;

    /**
     * The checks are tried in order and the first match wins. Only the fourth branch can show the
     * block, and it needs allowRecipes true and HIDE_HOME_RECIPE_BLOCK equal to "0". Every other
     * case hides it. A null homePage or a detached fragment throws, the error is logged, and the
     * views stay as they were.
     */
    public final void updateRecipesSection() {
        try {
            if (AppApplication.isPartnerBrandApp && AppApplication.rncAppType.equalsIgnoreCase("10")) {
                AppUtils.hideViews(recipesLayout);
            } else if (AppApplication.packageName.equalsIgnoreCase("com.example.clienteight") && !AppApplication.isSubscribed) {
                AppUtils.hideViews(recipesLayout);
            } else if (getContext().getResources().getString(R.string.SHOW_RECIPE_ON_HOME).equalsIgnoreCase("0")) {
                AppUtils.hideViews(recipesLayout);
            } else if (AppApplication.allowRecipes && getResources().getString(R.string.HIDE_HOME_RECIPE_BLOCK).equalsIgnoreCase("0")) {

                AppUtils.showViews(recipesLayout);

                // A null or empty recipe list shows lblNoTodayRecipe in place of the list. The
                // recipe block itself stays visible.
                if (homePage.getRecipes() != null && homePage.getRecipes().size() > 0) {
                    AppUtils.hideViews(lblNoTodayRecipe);
                    AppUtils.showViews(occupancyList);
                    // A new layout manager and adapter are set on every call, replacing the
                    // previous ones.
                    occupancyList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));

                    // The recipes are copied into a new ArrayList, so adding to or removing from
                    // homePage's recipe list later does not change the list this adapter was
                    // given.
                    final ArrayList<DietList> diets = new ArrayList<>();
                    diets.addAll(homePage.getRecipes());

                    RecipeListAdapter listAdapter = new RecipeListAdapter(getActivity(), diets, new DietNavigator() {
                        @Override
                        public void openDietList(Context activity, DietList obj) {

                        }

                        @Override
                        public void openDietDay(Context activity, String title, int dayNo) {

                        }
                    }, adapterMode, true);
                    occupancyList.setAdapter(listAdapter);
                } else {
                    AppUtils.hideViews(occupancyList);
                    AppUtils.showViews(lblNoTodayRecipe);
                }
            } else {
                AppUtils.hideViews(recipesLayout);
            }


        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * SHOW_STEP_COUNT_HYDRATION "0" hides the whole contentLayout, not just the hydration text.
     * rncAppType "10" hides it before the resource is read.
     */
    public final void updateWaterSection() {
        try {
            if (AppApplication.isPartnerBrandApp && AppApplication.rncAppType.equalsIgnoreCase("10")) {
                AppUtils.hideViews(contentLayout);
            } else if (getContext().getResources().getString(R.string.SHOW_STEP_COUNT_HYDRATION).equalsIgnoreCase("0")) {
                AppUtils.hideViews(contentLayout);
            } else {
                AppUtils.showViews(contentLayout);

                // A null or empty value shows "0 L". Any other text, including whitespace, is
                // shown unchanged.
                if (homePage.getWaterConsumedToday() != null && !homePage.getWaterConsumedToday().equalsIgnoreCase("")) {
                    hydrationTxt.setText(homePage.getWaterConsumedToday());
                } else {
                    hydrationTxt.setText("0 L");
                }
            }

        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Called after an attended class is cancelled. It tells the user and reloads the home page.
     */
    @Override
    public void onAttendedClassCancelled(BaseResponseDO response) {
        // The progress dialog is dismissed outside the try, so it closes even if the toast or the
        // reload throws.
        AppUtils.dismissProgress(getActivity());
        try {

            AppUtils.showInfoToast(getActivity(), getResources().getString(R.string.class_attendance_cancel));

            // reload the home page
            fetchHomePage(true);

        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    // Drops quick actions of features that are turned off, then fills the three quick-action rows.
    public final void applyQuickActionVisibility() {

        try {
            if (!AppApplication.showQuickAction) {
                // With quick actions turned off, all three rows are hidden and the shared lists
                // are left unpruned.
                AppUtils.hideViews(chartLayout, articleLayout, announcementsLayout);

            } else {

                if (!AppApplication.isWOPlanAllowed) {
                    // Items are matched by exact label text taken from resources, compared with
                    // equals and so case-sensitive. indexOf then remove(int) drops only the first
                    // match, so a label listed twice in one row stays visible once. Each lookup
                    // also reads the resource again.
                    if (AppConstants.workoutItems.indexOf(getResources().getString(R.string.lbl_quick_workout_plan)) != -1) {
                        AppConstants.workoutItems.remove(AppConstants.workoutItems.indexOf(getResources().getString(R.string.lbl_quick_workout_plan)));
                    }
                    if (AppConstants.dietItems.indexOf(getResources().getString(R.string.lbl_quick_workout_plan)) != -1) {
                        AppConstants.dietItems.remove(AppConstants.dietItems.indexOf(getResources().getString(R.string.lbl_quick_workout_plan)));
                    }
                    if (AppConstants.trackingItems.indexOf(getResources().getString(R.string.lbl_quick_workout_plan)) != -1) {
                        AppConstants.trackingItems.remove(AppConstants.trackingItems.indexOf(getResources().getString(R.string.lbl_quick_workout_plan)));
                    }
                }
                if (!AppApplication.isWeightTrainingAllowed) {
                    if (AppConstants.workoutItems.indexOf(getResources().getString(R.string.lbl_quick_workout_analysis)) != -1) {
                        AppConstants.workoutItems.remove(AppConstants.workoutItems.indexOf(getResources().getString(R.string.lbl_quick_workout_analysis)));
                    }
                    if (AppConstants.dietItems.indexOf(getResources().getString(R.string.lbl_quick_workout_analysis)) != -1) {
                        AppConstants.dietItems.remove(AppConstants.dietItems.indexOf(getResources().getString(R.string.lbl_quick_workout_analysis)));
                    }
                    if (AppConstants.trackingItems.indexOf(getResources().getString(R.string.lbl_quick_workout_analysis)) != -1) {
                        AppConstants.trackingItems.remove(AppConstants.trackingItems.indexOf(getResources().getString(R.string.lbl_quick_workout_analysis)));
                    }
                }
                if (!AppApplication.showExerciseVolumeGraph) {
                    if (AppConstants.workoutItems.indexOf(getResources().getString(R.string.lbl_quick_exercise_graph)) != -1) {
                        AppConstants.workoutItems.remove(AppConstants.workoutItems.indexOf(getResources().getString(R.string.lbl_quick_exercise_graph)));
                    }
                    if (AppConstants.dietItems.indexOf(getResources().getString(R.string.lbl_quick_exercise_graph)) != -1) {
                        AppConstants.dietItems.remove(AppConstants.dietItems.indexOf(getResources().getString(R.string.lbl_quick_exercise_graph)));
                    }
                    if (AppConstants.trackingItems.indexOf(getResources().getString(R.string.lbl_quick_exercise_graph)) != -1) {
                        AppConstants.trackingItems.remove(AppConstants.trackingItems.indexOf(getResources().getString(R.string.lbl_quick_exercise_graph)));
                    }
                }
                if (!AppApplication.isCardioAllowed) {
                    if (AppConstants.workoutItems.indexOf(getResources().getString(R.string.lbl_quick_cardio_analysis)) != -1) {
                        AppConstants.workoutItems.remove(AppConstants.workoutItems.indexOf(getResources().getString(R.string.lbl_quick_cardio_analysis)));
                    }
                    if (AppConstants.dietItems.indexOf(getResources().getString(R.string.lbl_quick_cardio_analysis)) != -1) {
                        AppConstants.dietItems.remove(AppConstants.dietItems.indexOf(getResources().getString(R.string.lbl_quick_cardio_analysis)));
                    }
                    if (AppConstants.trackingItems.indexOf(getResources().getString(R.string.lbl_quick_cardio_analysis)) != -1) {
                        AppConstants.trackingItems.remove(AppConstants.trackingItems.indexOf(getResources().getString(R.string.lbl_quick_cardio_analysis)));
                    }
                }
                // A disabled diet plan removes both the diet plan and the weekly diet analysis
                // labels from every row.
                if (!AppApplication.isDietPlanAllowed) {
                    if (AppConstants.dietItems.indexOf(getResources().getString(R.string.lbl_quick_diet_plan)) != -1) {
                        AppConstants.dietItems.remove(AppConstants.dietItems.indexOf(getResources().getString(R.string.lbl_quick_diet_plan)));
                    }
                    if (AppConstants.dietItems.indexOf(getResources().getString(R.string.lbl_quick_weekly_diet_analysis)) != -1) {
                        AppConstants.dietItems.remove(AppConstants.dietItems.indexOf(getResources().getString(R.string.lbl_quick_weekly_diet_analysis)));
                    }
                    if (AppConstants.workoutItems.indexOf(getResources().getString(R.string.lbl_quick_diet_plan)) != -1) {
                        AppConstants.workoutItems.remove(AppConstants.workoutItems.indexOf(getResources().getString(R.string.lbl_quick_diet_plan)));
                    }
                    if (AppConstants.workoutItems.indexOf(getResources().getString(R.string.lbl_quick_weekly_diet_analysis)) != -1) {
                        AppConstants.workoutItems.remove(AppConstants.workoutItems.indexOf(getResources().getString(R.string.lbl_quick_weekly_diet_analysis)));
                    }
                    if (AppConstants.trackingItems.indexOf(getResources().getString(R.string.lbl_quick_diet_plan)) != -1) {
                        AppConstants.trackingItems.remove(AppConstants.trackingItems.indexOf(getResources().getString(R.string.lbl_quick_diet_plan)));
                    }
                    if (AppConstants.trackingItems.indexOf(getResources().getString(R.string.lbl_quick_weekly_diet_analysis)) != -1) {
                        AppConstants.trackingItems.remove(AppConstants.trackingItems.indexOf(getResources().getString(R.string.lbl_quick_weekly_diet_analysis)));
                    }
                }
                // The diary label is tied to canUploadVideo. When uploads are allowed, the diary
                // is still removed for non-active members of one package name.
                if (!AppApplication.canUploadVideo) {
                    if (AppConstants.workoutItems.indexOf(getResources().getString(R.string.lbl_quick_diary)) != -1) {
                        AppConstants.workoutItems.remove(AppConstants.workoutItems.indexOf(getResources().getString(R.string.lbl_quick_diary)));
                    }
                    if (AppConstants.dietItems.indexOf(getResources().getString(R.string.lbl_quick_diary)) != -1) {
                        AppConstants.dietItems.remove(AppConstants.dietItems.indexOf(getResources().getString(R.string.lbl_quick_diary)));
                    }
                    if (AppConstants.trackingItems.indexOf(getResources().getString(R.string.lbl_quick_diary)) != -1) {
                        AppConstants.trackingItems.remove(AppConstants.trackingItems.indexOf(getResources().getString(R.string.lbl_quick_diary)));
                    }
                } else {
                    if (AppApplication.packageName.equalsIgnoreCase("com.example.clientone") && !AppApplication.isSubscribed) {
                        if (AppConstants.workoutItems.indexOf(getResources().getString(R.string.lbl_quick_diary)) != -1) {
                            AppConstants.workoutItems.remove(AppConstants.workoutItems.indexOf(getResources().getString(R.string.lbl_quick_diary)));
                        }
                        if (AppConstants.dietItems.indexOf(getResources().getString(R.string.lbl_quick_diary)) != -1) {
                            AppConstants.dietItems.remove(AppConstants.dietItems.indexOf(getResources().getString(R.string.lbl_quick_diary)));
                        }
                        if (AppConstants.trackingItems.indexOf(getResources().getString(R.string.lbl_quick_diary)) != -1) {
                            AppConstants.trackingItems.remove(AppConstants.trackingItems.indexOf(getResources().getString(R.string.lbl_quick_diary)));
                        }
                    }
                }
                if (!AppApplication.allowRecipes) {
                    if (AppConstants.workoutItems.indexOf(getResources().getString(R.string.lbl_quick_recipes)) != -1) {
                        AppConstants.workoutItems.remove(AppConstants.workoutItems.indexOf(getResources().getString(R.string.lbl_quick_recipes)));
                    }
                    if (AppConstants.dietItems.indexOf(getResources().getString(R.string.lbl_quick_recipes)) != -1) {
                        AppConstants.dietItems.remove(AppConstants.dietItems.indexOf(getResources().getString(R.string.lbl_quick_recipes)));
                    }
                    if (AppConstants.trackingItems.indexOf(getResources().getString(R.string.lbl_quick_recipes)) != -1) {
                        AppConstants.trackingItems.remove(AppConstants.trackingItems.indexOf(getResources().getString(R.string.lbl_quick_recipes)));
                    }
                }
                if (!AppApplication.showWaterIntake) {
                    if (AppConstants.workoutItems.indexOf(getResources().getString(R.string.lbl_quick_my_water_consumption)) != -1) {
                        AppConstants.workoutItems.remove(AppConstants.workoutItems.indexOf(getResources().getString(R.string.lbl_quick_my_water_consumption)));
                    }
                    if (AppConstants.dietItems.indexOf(getResources().getString(R.string.lbl_quick_my_water_consumption)) != -1) {
                        AppConstants.dietItems.remove(AppConstants.dietItems.indexOf(getResources().getString(R.string.lbl_quick_my_water_consumption)));
                    }
                    if (AppConstants.trackingItems.indexOf(getResources().getString(R.string.lbl_quick_my_water_consumption)) != -1) {
                        AppConstants.trackingItems.remove(AppConstants.trackingItems.indexOf(getResources().getString(R.string.lbl_quick_my_water_consumption)));
                    }

                }
                // The e-commerce label is only looked for in row three. A copy placed in another
                // row is never removed.
                if (!AppApplication.isAllowedEcommerce) {
                    if (AppConstants.trackingItems.indexOf(getResources().getString(R.string.lbl_quick_ecommerce)) != -1) {
                        AppConstants.trackingItems.remove(AppConstants.trackingItems.indexOf(getResources().getString(R.string.lbl_quick_ecommerce)));
                    }
                }
                if (!AppApplication.showSleepTracker) {
                    if (AppConstants.workoutItems.indexOf(getResources().getString(R.string.lbl_quick_sleep_tracker)) != -1) {
                        AppConstants.workoutItems.remove(AppConstants.workoutItems.indexOf(getResources().getString(R.string.lbl_quick_sleep_tracker)));
                    }
                    if (AppConstants.dietItems.indexOf(getResources().getString(R.string.lbl_quick_sleep_tracker)) != -1) {
                        AppConstants.dietItems.remove(AppConstants.dietItems.indexOf(getResources().getString(R.string.lbl_quick_sleep_tracker)));
                    }
                    if (AppConstants.trackingItems.indexOf(getResources().getString(R.string.lbl_quick_sleep_tracker)) != -1) {
                        AppConstants.trackingItems.remove(AppConstants.trackingItems.indexOf(getResources().getString(R.string.lbl_quick_sleep_tracker)));
                    }

                }
                // Package-specific removals apply only when the user is not an active member. Each
                // one targets just the row named in it.
                if (AppApplication.packageName.equalsIgnoreCase("com.example.clienttwo") && !AppApplication.isSubscribed) {
                    if (AppConstants.trackingItems.indexOf(getResources().getString(R.string.lbl_quick_my_programs)) != -1) {
                        AppConstants.trackingItems.remove(AppConstants.trackingItems.indexOf(getResources().getString(R.string.lbl_quick_my_programs)));
                    }
                    if (AppConstants.dietItems.indexOf(getResources().getString(R.string.lbl_quick_herbalife_products)) != -1) {
                        AppConstants.dietItems.remove(AppConstants.dietItems.indexOf(getResources().getString(R.string.lbl_quick_herbalife_products)));
                    }

                }
                if (AppApplication.packageName.equalsIgnoreCase("com.example.clientthree") && !AppApplication.isSubscribed) {
                    if (AppConstants.trackingItems.indexOf(getResources().getString(R.string.lbl_quick_subscriptions)) != -1) {
                        AppConstants.trackingItems.remove(AppConstants.trackingItems.indexOf(getResources().getString(R.string.lbl_quick_subscriptions)));
                    }
                }
                // For this package this removes the diet plan from row three only, even when
                // isDietPlanAllowed is true. Rows one and two keep it.
                if (AppApplication.packageName.equalsIgnoreCase("com.example.clientone") && !AppApplication.isSubscribed) {
                    if (AppConstants.trackingItems.indexOf(getResources().getString(R.string.lbl_quick_diet_plan)) != -1) {
                        AppConstants.trackingItems.remove(AppConstants.trackingItems.indexOf(getResources().getString(R.string.lbl_quick_diet_plan)));
                    }
                }
                // rncAppType "10" hides each row no matter what it contains, but the lists above
                // are pruned for it as well. isRncApp is checked first, so rncAppType is only read
                // when isRncApp is true.
                if (AppApplication.isPartnerBrandApp && AppApplication.rncAppType.equalsIgnoreCase("10")) {
                    AppUtils.hideViews(articleLayout);
                } else if (AppConstants.workoutItems.size() > 0) {
                    AppUtils.showViews(articleLayout);

                    // With nested scrolling off, this list does not send nested scroll events to
                    // its scrolling parent.
                    fitnessActionsRV.setNestedScrollingEnabled(false);
                    boolean isHorizontal;
                    // Only the exact value "1" (ignoring case) gives a grid. Any other value gives
                    // a single horizontal row, and isHorizontal tells the adapter which one it
                    // got.
                    if (getActivity().getResources().getString(R.string.SHOW_VERTICAL_ACTIONS).equalsIgnoreCase("1")) {
                        // qaRowCount must be a whole number of at least 1. A non-numeric value
                        // throws NumberFormatException, and a value below 1 makes
                        // GridLayoutManager throw. Either way the row has already been shown but
                        // gets no adapter.
                        int spanCount = Integer.parseInt(getContext().getResources().getString(R.string.qaRowCount));
                        fitnessActionsRV.setLayoutManager(new GridLayoutManager(getActivity(), spanCount));
                        isHorizontal = false;
                    } else {
                        fitnessActionsRV.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
                        isHorizontal = true;
                    }

                    // The adapter gets the shared AppConstants list object itself, not a copy made
                    // here, plus the notification indicators from homePage. homePage must
                    // therefore be set before this runs.
                    fitnessActionsRV.setAdapter(new QuickActionAdapter(getActivity(), AppConstants.workoutItems, homePage.getNotifIndicators(), isHorizontal));
                } else {
                    AppUtils.hideViews(articleLayout);
                }

                if (AppApplication.isPartnerBrandApp && AppApplication.rncAppType.equalsIgnoreCase("10")) {
                    AppUtils.hideViews(announcementsLayout);
                } else if (AppConstants.dietItems.size() > 0) {
                    AppUtils.showViews(announcementsLayout);

                    badgeList.setNestedScrollingEnabled(false);
                    boolean isHorizontal;
                    if (getActivity().getResources().getString(R.string.SHOW_VERTICAL_ACTIONS).equalsIgnoreCase("1")) {
                        int spanCount = Integer.parseInt(getContext().getResources().getString(R.string.qaRowCount));
                        badgeList.setLayoutManager(new GridLayoutManager(getActivity(), spanCount));
                        isHorizontal = false;
                    } else {
                        badgeList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
                        isHorizontal = true;
                    }

                    badgeList.setAdapter(new QuickActionAdapter(getActivity(), AppConstants.dietItems, homePage.getNotifIndicators(), isHorizontal));
                } else {
                    AppUtils.hideViews(announcementsLayout);
                }

                if (AppApplication.isPartnerBrandApp && AppApplication.rncAppType.equalsIgnoreCase("10")) {
                    AppUtils.hideViews(chartLayout);
                } else if (AppConstants.trackingItems.size() > 0) {
                    AppUtils.showViews(chartLayout);

                    featuresRV.setNestedScrollingEnabled(false);
                    boolean isHorizontal;
                    if (getActivity().getResources().getString(R.string.SHOW_VERTICAL_ACTIONS).equalsIgnoreCase("1")) {
                        int spanCount = Integer.parseInt(getContext().getResources().getString(R.string.qaRowCount));
                        featuresRV.setLayoutManager(new GridLayoutManager(getActivity(), spanCount));
                        isHorizontal = false;
                    } else {
                        featuresRV.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
                        isHorizontal = true;
                    }

                    featuresRV.setAdapter(new QuickActionAdapter(getActivity(), AppConstants.trackingItems, homePage.getNotifIndicators(), isHorizontal));
                } else {
                    AppUtils.hideViews(chartLayout);
                }
                // This runs after all three rows have been filled, so for these package names it
                // overrides the visibility set above whenever the user is not an active member.
                // The lists are still pruned and the adapters still set.
                if ((AppApplication.packageName.equalsIgnoreCase("com.example.clientfour") || AppApplication.packageName.equalsIgnoreCase("com.example.clientfive") || AppApplication.packageName.equalsIgnoreCase("com.example.clientsix") || AppApplication.packageName.equalsIgnoreCase("com.example.clientseven")) && !AppApplication.isSubscribed) {
                    AppUtils.hideViews(articleLayout, announcementsLayout, chartLayout);

                }
            }

        } catch (Exception e) {
            // Any exception, such as a detached fragment giving a null activity or a bad
            // qaRowCount, stops the method where it is. Removals already made stay in the shared
            // lists, and rows after the failure keep whatever visibility they had before.
            AppLog.logError(e.getLocalizedMessage());
        }
    }

}
