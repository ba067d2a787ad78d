package com.zaldeto.arccustomerapp.view.dashboard.home;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.course.CourseList;
import com.zaldeto.arccustomerapp.model.home.CategoryListDO;
import com.zaldeto.arccustomerapp.model.home.HomePageDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.course.adapter.CourseListAdapter;
import com.zaldeto.arccustomerapp.view.dashboard.fitnesscenter.bottomsheet.BatchSelectBottomSheet;
import com.zaldeto.arccustomerapp.view.dashboard.home.adapters.CategoryAdapter;
import com.zaldeto.arccustomerapp.view.dashboard.home.adapters.LiveSessionAdapter;
import com.zaldeto.arccustomerapp.view.dashboard.profile.MeasurementNotifReceiver;
import com.zaldeto.arccustomerapp.view.dashboard.videocall.bottomsheet.VideoQualitySheet;
import com.zaldeto.arccustomerapp.view.dashboard.workout.WorkoutReminderNotificationReceiver;
import com.zaldeto.arccustomerapp.viewModel.chat.bo.ChatBO;
import com.zaldeto.arccustomerapp.viewModel.classes.bo.ClassesBO;
import com.zaldeto.arccustomerapp.viewModel.course.bo.CourseBO;
import com.zaldeto.arccustomerapp.viewModel.fitnesscenter.bo.FitnessCenterBO;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Home tab fragment. It shows or hides each card based on AppApplication flags, string resources
 * and the HomePageDO fields.
 */
public class HomeFragment extends Fragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, BatchSelectBottomSheet.BatchSelectListener, FitnessCenterBO.FitnessCenterListener,
        ChatBO.ChatUpdateListener, VideoQualitySheet.VideoQualityListener, ClassesBO.ClassesListener, CourseBO.CourseListener {
    
    public RelativeLayout categoryLayout;
    public HomePageDO homePage;
    public RelativeLayout workshopLayout;
    public RecyclerView workshopRecycler, liveSessionRV, advertisementRV, homeRecyclerView;
    public LinearLayout actionLayout;
    public RelativeLayout promoLayout,contentLayout2,headerLayout;
    public TextView promoText, categoryName, historyText, lblRefTitle, currentWeight, articleTitle, lblTrainer, lblNoWorkshop, footerLabel, greetingText, weightDeviationText;
    public ImageView gymLogoImage, ecommerceImage,assessmentImage;
    public LinearLayout bottomActionsLayout;
    public CardView bookingCard, liveCardView, assessmentCard, ownProgramCard, notificationCard, bannerCard, chartCard, ecommerceCV,danceCV;
    public ImageView customScreenImage;
    public boolean isLoaded=false, isEmpty=false, isVisible=false;
    public Intent launchIntent;
    public String filterClass="", filterType="", filterStatus="", offerValue="", bookingValue="", historyValue="", jitsiDomain="";
    public String screenSource="", sessionNote="";
    public CardView campaignBannerCard;    public TextView campaignRankText;
    public ProgressBar loadingBar;
    public ArrayList<CategoryListDO> categoryList = new ArrayList<>();
    public LinearLayout categoryContainer;
    public ImageView headerImage;
    public RecyclerView categoryRecycler;
    public CardView shortcutCard;
    public boolean checkInPending=false;
    public boolean hasPendingSync = false;
    public int scrollThreshold=470, minValue=469, defaultValue=84, offlineRequestCode=191;
    public int adapterMode;
    public static List<String> permissionList;

    public interface HomeInteractionListener {}

    /**
     * Fills the home screen from homePage and the AppApplication flags. homePage must be set and
     * the fragment must be attached, since getActivity() and getContext() are dereferenced. Each
     * section both shows and hides its views, so calling this again after homePage changes fully
     * resets them.
     */
    public final void populateHomeScreen() {

        try{

            AppUtils.showViews(headerLayout);
            // A null value or anything other than "1" counts as not subscribed.
            AppApplication.isOnlineSubscribed = homePage.getIsOnlineSubscribed() != null && homePage.getIsOnlineSubscribed().equals("1");

            // A name that is blank after trimming falls back to "Welcome".
            if (!PrefsManager.getInstance().getString("USER_F_NAME", "").trim().equalsIgnoreCase("")) {

                if(getActivity().getPackageName().equalsIgnoreCase("com.example.brandone"))
                greetingText.setText(PrefsManager.getInstance().getString("USER_F_NAME", "").trim());
                else
                    greetingText.setText("Hi " + PrefsManager.getInstance().getString("USER_F_NAME", "").trim());
            } else {

                greetingText.setText("Welcome");
            }

            // Category type "10" always hides the assessment card, whatever showAssessment says.
            if (AppApplication.isCategoryBasedApp && AppApplication.appType.equalsIgnoreCase("10")) {

                AppUtils.hideViews(assessmentCard);
            } else if(AppApplication.showAssessment){

                AppUtils.showViews(assessmentCard);
                // A URL equal to the bare static media base path carries no image file, so it is
                // treated like an empty value.
                if (homePage.getAssessmentImage() != null && !homePage.getAssessmentImage().equalsIgnoreCase("") && !homePage.getAssessmentImage().equalsIgnoreCase("https://media.appserver.example/static/")) {

                    AppUtils.loadImageWithOption(getActivity(), assessmentImage, homePage.getAssessmentImage(), true);
                } else {

                    assessmentImage.setImageResource(R.drawable.image_placeholder);
                }
            } else {

                AppUtils.hideViews(assessmentCard);
            }

            if (AppApplication.isCategoryBasedApp && AppApplication.appType.equalsIgnoreCase("10")) {

                AppUtils.showViews(chartCard, danceCV);
            } else {

                AppUtils.hideViews(chartCard, danceCV);
            }

            if(AppApplication.isCategoryBasedApp){

                // Cleared first so that repeated calls rebuild the list instead of appending
                // duplicates.
                categoryList.clear();
                if(AppApplication.appType != null && AppApplication.appType.equalsIgnoreCase("10")) {

                    AppUtils.showViews(categoryLayout);
                    categoryName.setText("Selected category is Dance");
                    CategoryListDO cldo = new CategoryListDO("122", "Dance Regular");
                    categoryList.add(cldo);
                    CategoryListDO cldo1 = new CategoryListDO("123", "Dance Personal Training");
                    categoryList.add(cldo1);
                    // Id "125" appears in both category sets.
                    CategoryListDO cldo2 = new CategoryListDO("125", "Dance Workshops");
                    categoryList.add(cldo2);
                } else {

                    AppUtils.showViews(categoryLayout);
                    categoryName.setText("Selected category is Fitness");
                    CategoryListDO cldo = new CategoryListDO("120", "Fitness Regular");
                    categoryList.add(cldo);
                    CategoryListDO cldo1 = new CategoryListDO("121", "Fitness Transformation");
                    categoryList.add(cldo1);
                    CategoryListDO cldo2 = new CategoryListDO("124", "Fitness Program Personal Training");
                    categoryList.add(cldo2);
                    CategoryListDO cldo3 = new CategoryListDO("125", "Fitness Workshops");
                    categoryList.add(cldo3);
                }

                if(categoryList != null && categoryList.size() > 0) {

                    AppUtils.showViews(categoryContainer);
                    CategoryAdapter categoryAdapter = new CategoryAdapter(getContext(), categoryList, adapterMode);
                    categoryRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
                    categoryRecycler.setHasFixedSize(true);
                    categoryRecycler.setNestedScrollingEnabled(false);
                    categoryRecycler.setAdapter(categoryAdapter);
                } else {

                    AppUtils.hideViews(categoryContainer);
                }
            } else {

                AppUtils.hideViews(categoryLayout);
            }

            if (AppApplication.canReferFriend) {

                AppUtils.showViews(bookingCard); 
                // The card stays visible even without a refer message. Title and description are
                // only overwritten when present, so otherwise the views keep their earlier text.
                if (homePage.getReferMsg() != null && !homePage.getReferMsg().equalsIgnoreCase("")) {

                    if (homePage.getReferTitle() != null && !homePage.getReferTitle().equalsIgnoreCase("")) {

                        lblRefTitle.setText(homePage.getReferTitle());
                    }

                    if (homePage.getReferDesc() != null && !homePage.getReferDesc().equalsIgnoreCase("")) {

                        historyText.setText(homePage.getReferDesc());
                    }
                }
            } else {

                AppUtils.hideViews(bookingCard);
            }

            if (AppApplication.isAllowedEcommerce) {

                // Both the e-commerce flag and a usable image are needed to show the card.
                if (homePage.getEcommerceImg() != null && !homePage.getEcommerceImg().equalsIgnoreCase("") && !homePage.getEcommerceImg().equalsIgnoreCase("https://media.appserver.example/static/")) {

                    AppUtils.showViews(ecommerceCV);
                    AppUtils.loadImageWithOption(getContext(), ecommerceImage, homePage.getEcommerceImg(), true);
                } else {

                    AppUtils.hideViews(ecommerceCV);
                }
            } else {

                AppUtils.hideViews(ecommerceCV);
            }

            if (homePage.getCustomScreenImg() != null && !homePage.getCustomScreenImg().equalsIgnoreCase("") && !homePage.getCustomScreenImg().equalsIgnoreCase("https://media.appserver.example/static/")) {

                AppUtils.showViews(bannerCard);
                AppUtils.loadImageWithOption(getContext(), customScreenImage, homePage.getCustomScreenImg(), true);
            } else {

                AppUtils.hideViews(bannerCard);
            }

            // The promo is shown only to promo apps whose user is not subscribed.
            if (AppApplication.isPromoApp && !AppApplication.isSubscribed) {
                AppUtils.showViews(promoLayout);
            } else {
                AppUtils.hideViews(promoLayout);
            }

            // The greeting text set above stays hidden when this resource flag is "1".
            if(getContext().getResources().getString(R.string.SHOW_GYM_LOGO_HOME_SCREEN).equalsIgnoreCase("1")){

                AppUtils.hideViews(greetingText);
                AppUtils.showViews(gymLogoImage);
                gymLogoImage.setImageResource(R.drawable.gym_about_us_logo);
            }else {

                AppUtils.hideViews(gymLogoImage);
                AppUtils.showViews(greetingText);
            }

            // Ask once which kind of service the user wants
            if(!checkInPending){

                if(AppApplication.isServiceModeApp || AppApplication.packageName.equalsIgnoreCase("com.example.brandtwo")){

                    // Service-mode apps are asked only while hasPendingSync is true. Otherwise no
                    // dialog appears and checkInPending stays false.
                    if (hasPendingSync){

                        AppUtils.showCancelableOptionDialog(getContext(), "What kind of service are you are looking for?", "", "ONLINE", "OFFLINE", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                // Any button other than the positive one takes the offline path.
                                if(which==DialogInterface.BUTTON_POSITIVE){

                                    // Both choices set checkInPending, so later calls to
                                    // populateHomeScreen skip the question. Only a button press
                                    // sets it, so the question can come back on the next call if
                                    // neither branch ran.
                                    isLoaded=false;
                                    isEmpty=false;
                                    isVisible=true;
                                    checkInPending=true;
                                    sendServiceAlert(HomeFragment.this, defaultValue);
                                    dialog.dismiss();
                                }else{

                                    isLoaded=false;
                                    isEmpty=false;
                                    isVisible=false;
                                    checkInPending=true;
                                    sendServiceAlert(HomeFragment.this, offlineRequestCode);
                                    dialog.dismiss();
                                }
                            }
                        },true,false);
                    }
                }else if(AppApplication.packageName.equalsIgnoreCase("com.example.brandthree")){

                    AppUtils.showCancelableOptionDialog(getContext(),"What kind of service are you are looking for?", "", "Fitness Products", "Fitness Services", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // Any button other than the positive one takes the services path.
                            if (which == DialogInterface.BUTTON_POSITIVE) {

                                isEmpty=true;
                                isLoaded=false;
                                isVisible=false;
                                checkInPending=true;
                                sendServiceAlert(HomeFragment.this, minValue);
                                dialog.dismiss();
                            } else {

                                isEmpty=false;
                                isLoaded=true;
                                isVisible=false;
                                checkInPending=true;
                                sendServiceAlert(HomeFragment.this, scrollThreshold);
                                dialog.dismiss();
                            }
                        }
                    }, true, false);
                }
            }

            // Appointments are never shown in the base package, even with showAppointment set.
            if (AppApplication.showAppointment && !AppApplication.packageName.equalsIgnoreCase("com.zaldeto.arccustomerapp")) {

                AppUtils.showViews(liveCardView);
            } else {

                AppUtils.hideViews(liveCardView);
            }

            // The own-program card needs this resource to be "1" and the second resource to be
            // "0".
            if (getContext().getResources().getString(R.string.SHOW_OWN_PROGRAM).equalsIgnoreCase("1")) {

                if(getContext().getResources().getString(R.string.IS_HERBALIFE).equalsIgnoreCase("0")){

                    AppUtils.showViews(ownProgramCard);
                }else{

                    AppUtils.hideViews(ownProgramCard);
                }
            } else {

                AppUtils.hideViews(ownProgramCard);
            }

            if (homePage.getShowWeightLog() != null && !homePage.getShowWeightLog().equalsIgnoreCase("")) {

                // This has its own catch, so a failure here is logged and the rest of the screen
                // still gets populated.
                try {

                    // Splits on commas without trimming, so "1, 2" yields "1" and " 2". The list
                    // is static and shared by every HomeFragment instance.
                    permissionList = Arrays.asList(homePage.getShowWeightLog().split("\\,"));
                    if(isTodayWorkingDay()){

                        AppUtils.showViews(footerLabel);
                    }else{

                        AppUtils.hideViews(footerLabel);
                    }
                } catch (Exception e) {

                    AppLog.logError(e.getLocalizedMessage());
                }
            }

            // A non-empty reward value is shown as-is in promoText. An empty or null value hides
            // the whole action row.
            if (homePage.getTrainerRewardPoints() != null && !homePage.getTrainerRewardPoints().equalsIgnoreCase("")) {

                AppUtils.showViews(actionLayout);
                promoText.setText(homePage.getTrainerRewardPoints());
            } else {

                AppUtils.hideViews(actionLayout);
            }

            if(AppApplication.showTrainerNameInHomePage){

                if (homePage.getWeightDeviation() != null && !homePage.getWeightDeviation().equalsIgnoreCase("")) {

                    AppUtils.showViews(weightDeviationText);
                    // For example, "2.5" becomes "Weight loss : 2.5 Kg".
                    weightDeviationText.setText("Weight loss : " + homePage.getWeightDeviation() + " Kg");
                } else {

                    AppUtils.hideViews(weightDeviationText);
                }

                if (homePage.getCurrentWeightDate() != null && !homePage.getCurrentWeightDate().equalsIgnoreCase("")) {

                    // The line needs both a date and a weight. If either one is missing, the view
                    // is hidden.
                    if (homePage.getCurrentWeightInKG() != null && !homePage.getCurrentWeightInKG().equalsIgnoreCase("")) {

                        AppUtils.showViews(currentWeight);
                        // Reformats the stored yyyy-MM-dd date as dd/MM/yyyy for display.
                        DateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
                        DateFormat fmtOut = new SimpleDateFormat("dd/MM/yyyy");
                        Date date = null;
                        try {

                            date = fmt.parse(homePage.getCurrentWeightDate());
                        } catch (ParseException ex) {

                            ex.printStackTrace();
                        }

                        String newDate = fmtOut.format(date);
                        currentWeight.setText("Last updated weight : ( " + newDate + " ) " + homePage.getCurrentWeightInKG() + " Kg");
                    } else {
                        AppUtils.hideViews(currentWeight);
                    }
                } else {

                    AppUtils.hideViews(currentWeight);
                }

                if (homePage.getTrainerName() != null && !homePage.getTrainerName().equalsIgnoreCase("")) {

                    AppUtils.showViews(articleTitle, lblTrainer);
                    articleTitle.setText(homePage.getTrainerName());
                } else {

                    AppUtils.hideViews(articleTitle, lblTrainer);
                }

                // This must stay after the weight, date and trainer blocks above, because it reads
                // the visibility they just set. The row is shown when at least one of the three
                // ended up visible.
                if (weightDeviationText.getVisibility() == View.VISIBLE || currentWeight.getVisibility() == View.VISIBLE || articleTitle.getVisibility() == View.VISIBLE) {

                    AppUtils.showViews(bottomActionsLayout);
                } else {

                    AppUtils.hideViews(bottomActionsLayout);
                }
            }
        } catch(Exception e){

            // Any exception ends population at the step that threw. Views not reached keep their
            // previous state.
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Binds homePage's live sessions into a horizontal list. A null or empty list hides
     * contentLayout2.
     */
    public final void setupLiveSessions() {

        try {

            if (homePage.getLiveSessions() != null && homePage.getLiveSessions().size() > 0) {

                AppUtils.showViews(contentLayout2);
                liveSessionRV.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
                liveSessionRV.setAdapter(
                        new LiveSessionAdapter(getActivity(),
                                homePage.getLiveSessions(),
                                true,
                                adapterMode,
                                new LiveSessionAdapter.SessionActionListener() {
                                    @Override
                                    public void onSessionAction(String action,
                                                                String bookingId,
                                                                String classPlanId,
                                                                String className,
                                                                String centerId,
                                                                String title,
                                                                String image,
                                                                String startTime,
                                                                String trainerMessage) {

                                        // The callback values are stored on the fragment before
                                        // any dialog is shown, so they are in place when a
                                        // dialog's listener runs.
                                        filterClass = classPlanId;
                                        filterStatus = action;
                                        offerValue = bookingId;
                                        bookingValue = centerId;
                                        filterType = title;
                                        historyValue = image;
                                        jitsiDomain = startTime;

                                        if (AppApplication.canChatTrainer) {

                                            if(AppApplication.joinWithoutPurchase) {

                                                AppUtils.showConfirmDialog(getActivity(), "Are you sure about joining this live session?", "Alert", "Yes", "No", new ActionDialogClickListener(HomeFragment.this, trainerMessage, className));
                                            } else{

                                                // trainerMessage must be non-null here. An empty
                                                // message words the prompt as "program.", anything
                                                // else as "session.".
                                                String ans=trainerMessage.equalsIgnoreCase("") ? "program." : "session.";
                                                // Inside this anonymous class, "this" is the
                                                // SessionActionListener, not the fragment.
                                                AppUtils.showConfirmDialog(getActivity(), "Browse and buy a new subscription to join our "+ans, "Alert", "Ok", "Cancel", new MembershipDialogClickListener(this));
                                            }
                                        } else {

                                            // Without trainer chat, the join confirmation is shown
                                            // with no subscription check.
                                            AppUtils.showConfirmDialog(getActivity(), "Are you sure about joining this live session?", "Alert", "Yes", "No", new ActionDialogClickListener(HomeFragment.this, trainerMessage, className));
                                        }
                                        return;
                                    }
                                })
                );

                if(getActivity().getResources().getString(R.string.SHOW_RECYCLERVIEW_SCROLLBAR).equalsIgnoreCase("1")) {

                    // Turning fading off with a zero fade duration keeps the scrollbar visible at
                    // all times.
                    liveSessionRV.setScrollbarFadingEnabled(false);
                    liveSessionRV.setScrollBarFadeDuration(0);
                }
            } else {

                AppUtils.hideViews(contentLayout2);
            }
        } catch (Exception e) {

            AppLog.logError(e.getLocalizedMessage());
        }
    }

    public PendingIntent pendingIntent;
    /**
     * Cancels every weight-log and body-measurement reminder counted in prefs, then clears their
     * flags and counts. A count of 0 or less skips that kind. The pendingIntent field keeps the
     * last intent built.
     */
    public void cancelReminders(){

        try {

            if ( PrefsManager.getInstance().getInt("NO_OF_LOG_WEIGHT_REMINDER", 0)>0) {

                int cnt =  PrefsManager.getInstance().getInt("NO_OF_LOG_WEIGHT_REMINDER", 0);
                AlarmManager[] alarmManager = new AlarmManager[cnt];

                for (int i = 0; i < cnt; i++){

                    alarmManager[i] = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
                    Intent alarmIntent1 = new Intent(getContext(), WorkoutReminderNotificationReceiver.class);
                    // AlarmManager.cancel only matches a PendingIntent with the same request code
                    // and an equal intent, so this reaches alarms registered for this receiver
                    // with request codes 0 to cnt-1. FLAG_IMMUTABLE is required when targeting
                    // Android 12 or later.
                    pendingIntent = PendingIntent.getBroadcast(getContext(), i, alarmIntent1, PendingIntent.FLAG_IMMUTABLE|PendingIntent.FLAG_UPDATE_CURRENT);
                    alarmManager[i].cancel(pendingIntent);
                }

                PrefsManager.getInstance().putBoolean("LOG_WEIGHT_REMINDER", false);
                 // Resetting the count to 0 makes a second call skip this block.
                 PrefsManager.getInstance().putInt("NO_OF_LOG_WEIGHT_REMINDER", 0);
            }

            if ( PrefsManager.getInstance().getInt("NO_OF_BODY_MEASUREMENT_REMINDER", 0)>0) {

                int cnt =  PrefsManager.getInstance().getInt("NO_OF_BODY_MEASUREMENT_REMINDER", 0);
                AlarmManager[] alarmManager = new AlarmManager[cnt];

                for (int i = 0; i < cnt; i++){

                    alarmManager[i] = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
                    Intent alarmIntent1 = new Intent(getContext(), MeasurementNotifReceiver.class);
                    // Same matching rule as above: request codes 0 to cnt-1 with the
                    // MeasurementNotifReceiver intent.
                    pendingIntent = PendingIntent.getBroadcast(getContext(), i, alarmIntent1, PendingIntent.FLAG_IMMUTABLE|PendingIntent.FLAG_UPDATE_CURRENT);
                    alarmManager[i].cancel(pendingIntent);
                }

                PrefsManager.getInstance().putBoolean("BODY_MEASUREMENT_REMINDER", false);
                 PrefsManager.getInstance().putInt("NO_OF_BODY_MEASUREMENT_REMINDER", 0);
            }
        } catch (Exception e){

            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Shows workshops as a horizontal course list. Category type "10" and the base package always
     * hide the section, even when showWorkshop is set.
     */
    public final void setupWorkshops() {

        try {

            if ((AppApplication.isCategoryBasedApp && AppApplication.appType.equalsIgnoreCase("10")) || AppApplication.packageName.equalsIgnoreCase("com.zaldeto.arccustomerapp")){

                AppUtils.hideViews(workshopLayout);
            } else if(AppApplication.showWorkshop){

                AppUtils.showViews(workshopLayout);
                // An empty or null workshop list hides the whole section.
                if (homePage.getWorkshop() != null && homePage.getWorkshop().size() > 0) {

                    AppUtils.hideViews(lblNoWorkshop);
                    AppUtils.showViews(workshopRecycler);
                    workshopRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
                    ArrayList<CourseList> courseList = new ArrayList<>();
                    // The adapter gets its own ArrayList, so it does not hold homePage's list.
                    courseList.addAll(homePage.getWorkshop());
                    CourseListAdapter courseListAdapter = new CourseListAdapter(getActivity(), courseList, "0", adapterMode, "1", true);
                    workshopRecycler.setAdapter(courseListAdapter);
                } else {

                    AppUtils.hideViews(workshopLayout);
                }
            } else {

                AppUtils.hideViews(workshopLayout);
            }
        } catch (Exception e) {

            AppLog.logError(e.getLocalizedMessage());
        }
    }


}
