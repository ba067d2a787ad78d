package com.zaldeto.arccustomerapp.view.dashboard.home;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.home.CategoryListDO;
import com.zaldeto.arccustomerapp.model.home.HomePageDO;
import com.zaldeto.arccustomerapp.model.home.Notifications;
import com.zaldeto.arccustomerapp.model.home.WebLinkDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.ItemActionCallback;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.utils.ResultCallback;
import com.zaldeto.arccustomerapp.view.dashboard.AppHomePageActitvity;
import com.zaldeto.arccustomerapp.view.dashboard.fitnesscenter.bottomsheet.BatchSlotSheet;
import com.zaldeto.arccustomerapp.view.dashboard.home.adapters.LiveTrainerAdapter;
import com.zaldeto.arccustomerapp.view.dashboard.home.adapters.NotificationAdapter;
import com.zaldeto.arccustomerapp.view.dashboard.home.logweight.LogWeightReminderNotificationReceiver;
import com.zaldeto.arccustomerapp.view.dashboard.videocall.bottomsheet.VideoQualitySheet;
import com.zaldeto.arccustomerapp.viewModel.chat.bo.ChatBO;
import com.zaldeto.arccustomerapp.viewModel.classes.bo.ClassesBO;
import com.zaldeto.arccustomerapp.viewModel.course.bo.CourseRepository;
import com.zaldeto.arccustomerapp.viewModel.fitnesscenter.bo.FitnessCenterRepository;
import com.vinay.ticker.lib.TickerView;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Home tab fragment that binds a HomePageDO into the check-in banner, the notification strip, the
 * action items, the trainer list, and schedules the monthly reminder alarms. Each bind method
 * catches and logs its own exceptions, so a failure stops the rest of that method only.
 */
public class HomeFragment extends androidx.fragment.app.Fragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, BatchSlotSheet.BatchSelectListener,
        FitnessCenterRepository.FitnessCenterListener, ChatBO.ChatUpdateListener, VideoQualitySheet.VideoQualityListener, ClassesBO.ClassesListener, CourseRepository.CourseListener {
    /**
     * Static, so it is shared by every instance of this fragment. isTodayWorkingDay only matches
     * entries that are the upper-case English day names built below.
     */
    public static  List<String> permissionList;
    public RelativeLayout checkinContainer;
    public TextView notificationCountTxt;
    public TextView tempLabel;
    public RelativeLayout notificationLayout;
    public LinearLayout menuLayout;
    public TextView nutritionText;
    public TickerView counterTicker;
    public TextView checkinMessage;
    public LinearLayout allTrainerLayout;
    public RelativeLayout liveFitnessCenterContainer;
    public RecyclerView allTrainersRV;
    public View rootView;
    public HomeActions host;
    public PendingIntent pendingIntent;
    public Intent  launchIntent;
    public ImageView headerImage;
    public  int adapterMode ;
    public  HomePageDO homePage;
    public CardView bannerCard;
    public RecyclerView actionItemsRV;
    public String filterType = "";
    public  boolean shouldRefresh=false;
    public int scrollThreshold = 470;
    public String categoryId="";
    public String categoryName="";
    public String bookingValue="";
    public String filterClass = "";
    public String filterStatus = "";
    public String filterBatchId = "";
    public  String challengeId="";
    public ArrayList<CategoryListDO>categoryList= new ArrayList<>();

    public interface HomeActions {}

    public final boolean isTodayWorkingDay()
    {
        try
        {
            Calendar calendar = Calendar.getInstance();
            int day = calendar.get(Calendar.DAY_OF_WEEK);
            // Defaults to SUNDAY, so Calendar.SUNDAY needs no branch of its own.
            String dayText="SUNDAY";
            if(day == Calendar.MONDAY){
                dayText="MONDAY";
            }
            else if(day == Calendar.TUESDAY){
                dayText="TUESDAY";
            }
            else if(day == Calendar.WEDNESDAY){
                dayText="WEDNESDAY";
            }
            else if(day == Calendar.THURSDAY){
                dayText="THURSDAY";
            }
            else if(day == Calendar.FRIDAY){
                dayText="FRIDAY";
            }
            else if(day == Calendar.SATURDAY){
                dayText="SATURDAY";
            }
            // contains is case-sensitive. A null or empty list, or any exception, yields false.
            if(permissionList!=null && permissionList.size()>0 && permissionList.contains(dayText)){
               return true;
            }
        }
        catch (Exception e)
        {
            AppLog.logDebug(e.getLocalizedMessage());
        }
        return false;
    }
    public final void bindHomeData()
    {
        try
        {
            AppUtils.showViews(checkinContainer);
            if (getActivity().getPackageName().equals("com.zaldeto.arccustomerapp//TEMP")) {
                AppUtils.showViews(tempLabel);
            } else {
                AppUtils.hideViews(tempLabel);
            }
            if (homePage.getAfterCheckinMsg() != null && !homePage.getAfterCheckinMsg().equalsIgnoreCase("")) {
                AppUtils.showViews(checkinMessage);
                checkinMessage.setText(homePage.getAfterCheckinMsg());
                checkinMessage.setBackgroundResource(R.drawable.rounded_corners);
                checkinMessage.setPadding(20, 20, 20, 20);
                // The cast requires rounded_corners to inflate as a shape drawable. A
                // ClassCastException, or a bad colour string passed to Color.parseColor, ends this
                // method in the catch below, leaving the notification views unbound.
                GradientDrawable drawable = (GradientDrawable) checkinMessage.getBackground();
                if (homePage.getCheckinMsgColorCode() != null && !homePage.getCheckinMsgColorCode().equalsIgnoreCase("")) {
                    drawable.setColor(Color.parseColor(homePage.getCheckinMsgColorCode()));
                } else {
                    drawable.setColor(Color.parseColor("#000000"));
                }
            } else {
                AppUtils.hideViews(checkinMessage);
            }
            // A null unread count throws here. Only the exact string "0", ignoring case, hides the
            // badge.
            if (!homePage.getUnReadNotifications().equalsIgnoreCase("0")) {
                AppUtils.showViews(notificationCountTxt);
                // The surrounding spaces pad the count inside the badge.
                notificationCountTxt.setText(" " + homePage.getUnReadNotifications() + " ");
            } else {
                AppUtils.hideViews(notificationCountTxt);
            }
            if (AppApplication.showHomeNotification) {
                if (homePage.getNotifications() != null) {
                    if (homePage.getNotifications().size() > 0) {
                        AppUtils.showViews(notificationLayout);
                        // More than one notification goes to the ticker; exactly one is shown as
                        // static text in menuLayout instead.
                        if (homePage.getNotifications().size() > 1) {
                            AppUtils.showViews(counterTicker);
                            AppUtils.hideViews(menuLayout);
                            ArrayList<View> mViewList = new ArrayList<>();
                            counterTicker.setChildViews(mViewList);
                            counterTicker.setBackgroundColor(ContextCompat.getColor(getActivity(), android.R.color.transparent));
                            for (int i = 0; i < homePage.getNotifications().size(); i++) {
                                final Notifications notifications = homePage.getNotifications().get(i);
                                TextView textView = new TextView(getActivity());
                                textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                                textView.setTextColor(ContextCompat.getColor(getActivity(), android.R.color.white));
                                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                                textView.setMaxLines(3);
                                textView.setEllipsize(TextUtils.TruncateAt.END);
                                textView.setGravity(Gravity.CENTER);
                                textView.setBackgroundResource(R.drawable.rounded_corners);
                                textView.setPadding(20, 20, 20, 20);
                                GradientDrawable drawable = (GradientDrawable) textView.getBackground();
                                if (!notifications.getColorCode().equalsIgnoreCase("")) {
                                    drawable.setColor(Color.parseColor(notifications.getColorCode()));
                                } else {
                                    drawable.setColor(Color.parseColor("#000000"));
                                }
                                // This comes after the per-notification colour on purpose: when
                                // the flag is "1", the resource colour overrides it.
                                if (getResources().getString(R.string.NOTIFICATION_PRIMARY_BG).equalsIgnoreCase("1")) {
                                    drawable.setColor(this.getResources().getColor(R.color.notification_bg_color));
                                }
                                textView.setText(notifications.getText());
                                // The tag holds the index into homePage.getNotifications(). If
                                // homePage is replaced before the tap, the index refers to the new
                                // list.
                                textView.setTag(i);
                                textView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // This runs later on a tap, outside the try of
                                        // bindHomeData. onNotificationClicked has its own catch
                                        // for an index that no longer exists.
                                        int pos = (int) view.getTag();
                                        onNotificationClicked(pos);
                                    }
                                });
                                counterTicker.a(textView);
                                AppUtils.setSemiBoldFont(getActivity(), textView);
                            }
                            counterTicker.setDisplacement(70);
                            counterTicker.c();
                        } else
                        {
                            Notifications notifications = homePage.getNotifications().get(0);
                            AppUtils.hideViews(counterTicker);
                            AppUtils.showViews(menuLayout);
                            nutritionText.setText( notifications.getText());
                            AppUtils.setSemiBoldFont(getActivity(), nutritionText);
                            nutritionText.setBackgroundResource(R.drawable.rounded_corners);
                            nutritionText.setPadding(20, 20, 20, 20);
                            GradientDrawable drawable = (GradientDrawable) nutritionText.getBackground();
                            if (notifications.getColorCode() != null && !notifications.getColorCode().equalsIgnoreCase("")) {
                                drawable.setColor(Color.parseColor(notifications.getColorCode()));
                            } else {
                                drawable.setColor(Color.parseColor("#000000"));
                            }
                            if (getResources().getString(R.string.NOTIFICATION_PRIMARY_BG).equalsIgnoreCase("1")) {
                                drawable.setColor(this.getResources().getColor(R.color.notification_bg_color));
                            }
                        }
                        NotificationAdapter notificationAdapter = new NotificationAdapter(getActivity(), homePage.getNotifications(), adapterMode, new ResultCallback() {
                            @Override
                            public void onResult(int position, String action, String actionId) {
                                 {
                                    ((AppHomePageActitvity) host).selectCommunityTab();
                                }
                            }
                        }, true);
                    } else {
                        AppUtils.hideViews(notificationLayout);
                    }
                } else {
                    AppUtils.hideViews(notificationLayout);
                }
            } else {
                AppUtils.hideViews(notificationLayout, counterTicker);
            }
        }
        catch (Exception e){
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    public final void onNotificationClicked(final int pos)
    {
        try {
            // An index outside the list throws here and is logged.
            Notifications notifications = homePage.getNotifications().get(pos);
            String action=notifications.getLink();
            // A null or empty link does nothing, so no deep link is built.
            if (action==null ||action.equalsIgnoreCase("")) {
                return;
            }
            // Filled only for WEB. Every other action passes this empty object.
            WebLinkDO webLink=new WebLinkDO();
            // Tab actions switch the tab and then still fall through to buildDeepLinkIntent. A
            // null intent there means no activity is started. host must be an
            // AppHomePageActitvity, or the cast throws and is logged.
            if (action.equalsIgnoreCase("COMMUNITY_TAB")) {
                ((AppHomePageActitvity) host).selectCommunityTab();
            } else if (action.equalsIgnoreCase("SERVICE_TAB")) {
                ((AppHomePageActitvity) host).selectServicesTab();
            } else if (action.equalsIgnoreCase("PT_TAB")) {
                ((AppHomePageActitvity) host).selectPersonalTrainingTab();
            } else if (action.equalsIgnoreCase("COACH_TAB")) {
                ((AppHomePageActitvity) host).selectCoachTab();
            } else if (action.equalsIgnoreCase("SHOP_TAB")) {
                ((AppHomePageActitvity) host).selectShopTab();
            } else if (action.equalsIgnoreCase("MY_ACCOUNT_TAB")) {
                ((AppHomePageActitvity) host).selectMyAccountTab();
            } else if (action.equalsIgnoreCase("TESTIMONIALS_TAB")) {
                ((AppHomePageActitvity) host).selectTestimonialsTab(notifications.getLinkId());
            } else if (action.equalsIgnoreCase("HOW_IT_STARTS_TAB")) {
                ((AppHomePageActitvity) host).selectHowItWorksTab(notifications.getLinkId());
            } else if (action.equalsIgnoreCase("PLANS_TAB")) {
                ((AppHomePageActitvity) host).selectPlansTab();
            } else if (action.equalsIgnoreCase("TRAINER_FREE_TRIAL")) {
                FitnessCenterRepository fitnessCenterRepository = new FitnessCenterRepository(getActivity());
                // The wait dialog is shown before the claim request. Null ids are sent as empty
                // strings.
                AppUtils.showWaitDialog(getActivity());
                fitnessCenterRepository.claimTrainerOffer(notifications.getLinkId()==null?"":notifications.getLinkId(), notifications.getLinkSubId()==null?"":notifications.getLinkSubId());
            } else if (action.equalsIgnoreCase("WEB")) {
                webLink.setBlogId(notifications.getLinkSubId());
                webLink.setWebURL(notifications.getLinkId());
                webLink.setBlogBody("");
                webLink.setBlogTitle("");
                webLink.setBlogSubTitle("");
                webLink.setAppendData("1");
                webLink.setIsExternalLink("0");
            }
            Intent intent = AppUtils.buildDeepLinkIntent(getActivity(), action, notifications.getLinkId(), notifications.getLinkSubId(), notifications.getCustomerUserType(), webLink,"");
            if(intent!=null){
                startActivity(intent);
            }
        }
        catch (Exception e)
        {
            AppLog.logError(e.getLocalizedMessage());
        }

    }

    public final void bindActionItems()
    {
        try
        {
            // With isRncApp set and appMode "10", action items are always hidden, whatever the
            // resource flag says.
            if(AppApplication.isPartnerBrandApp && AppApplication.appMode.equalsIgnoreCase("10"))
            {
                AppUtils.hideViews(actionItemsRV);
            }
            else {
                // Action items show only when the resource flag is "1" and the list is non-empty.
                if(getContext().getResources().getString(R.string.SHOW_ACTION_ITEM_HOME).equalsIgnoreCase("1")) {
                    if (homePage.getActionItems() != null && homePage.getActionItems().size() > 0)
                    {
                        AppUtils.showViews(actionItemsRV);
                        NotificationAdapter notificationAdapter = new NotificationAdapter(getActivity(), homePage.getActionItems(),
                                adapterMode, new ResultCallback() {
                            @Override
                            public void onResult(int position, String action, String actionId) {
                                // This callback runs on a tap, after bindActionItems has returned,
                                // so its catch does not cover a null action here.
                                if (action.equalsIgnoreCase("COMMUNITY_TAB")) {
                                    ((AppHomePageActitvity) host).selectCommunityTab();
                                } else if (action.equalsIgnoreCase("SERVICE_TAB")) {
                                    ((AppHomePageActitvity) host).selectServicesTab();
                                } else if (action.equalsIgnoreCase("PT_TAB")) {
                                    ((AppHomePageActitvity) host).selectPersonalTrainingTab();
                                } else if (action.equalsIgnoreCase("COACH_TAB")) {
                                    ((AppHomePageActitvity) host).selectCoachTab();
                                } else if (action.equalsIgnoreCase("SHOP_TAB")) {
                                    ((AppHomePageActitvity) host).selectShopTab();
                                } else if (action.equalsIgnoreCase("MY_ACCOUNT_TAB")) {
                                    ((AppHomePageActitvity) host).selectMyAccountTab();
                                } else if (action.equalsIgnoreCase("TESTIMONIALS_TAB")) {
                                    ((AppHomePageActitvity)host).bottomNavigationView.setSelectedItemId(R.id.testimonials);
                                } else if (action.equalsIgnoreCase("HOW_IT_STARTS_TAB")) {
                                    ((AppHomePageActitvity)host).bottomNavigationView.setSelectedItemId(R.id.howitsworks);
                                } else if (action.equalsIgnoreCase("PLANS_TAB")) {
                                    ((AppHomePageActitvity) host).selectPlansTab();
                                } else if (action.equalsIgnoreCase("FREE_TRIAL")) {
                                    FitnessCenterRepository fitnessCenterRepository = new FitnessCenterRepository(getActivity());
                                    AppUtils.showWaitDialog(getActivity());
                                    // FREE_TRIAL claims with empty ids, unlike TRAINER_FREE_TRIAL
                                    // in onNotificationClicked, which passes the notification's
                                    // ids.
                                    fitnessCenterRepository.claimTrainerOffer("", "");
                                }
                            }
                        }, false);
                        actionItemsRV.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
                        actionItemsRV.setHasFixedSize(true);
                        actionItemsRV.setAdapter(notificationAdapter);
                    } else {
                        AppUtils.hideViews(actionItemsRV);
                    }
                } else {
                    AppUtils.hideViews(actionItemsRV);
                }
            }
        }
        catch (Exception e){
            AppLog.logError(e.getLocalizedMessage());
        }
    }



    public final void scheduleReminders(){
        try {


            List<PendingIntent> pendingIntents=new ArrayList<>();
            List<Integer>weeklyDays=new ArrayList<>();
            weeklyDays.add(7);
            weeklyDays.add(14);
            weeklyDays.add(21);
            weeklyDays.add(27);
            AlarmManager[] alarm = new AlarmManager[weeklyDays.size()];
            Intent[] intent = new Intent[weeklyDays.size()];

            // 30 days in milliseconds
            long interval = 1000L * 60 * 60 * 24 * 30;
            if (weeklyDays.size() > 0) {
                for (int j = 0; j < alarm.length; j++) {
                    try {
                        Calendar calendar = Calendar.getInstance();
                        // The stored reminder time is overwritten with a fixed value on every
                        // iteration of every call.
                        PrefsManager.getInstance().putString("LOG_WEIGHT_REMINDER_TIME", "10:00 PM");
                        java.text.DateFormat dateFormat = new java.text.SimpleDateFormat("hh:mm aa");
                        // The parsed value is discarded. The only effect is that a ParseException
                        // skips this j and the loop carries on. The key was written just before,
                        // so it always reads back the literal stored above.
                        dateFormat.parse(PrefsManager.getInstance().getString("LOG_WEIGHT_REMINDER_TIME", ""));

                        // Every reminder day is 28 or lower, so it exists in every month. With the
                        // lenient Calendar, a day such as 31 would roll over into the following
                        // month.
                        calendar.set(Calendar.DAY_OF_MONTH, weeklyDays.get(j));
                        calendar.set(Calendar.HOUR_OF_DAY, 10);
                        calendar.set(Calendar.MINUTE, 00);
                        calendar.set(Calendar.SECOND, 0);
                        calendar.set(Calendar.AM_PM, Calendar.PM);
                        if (calendar.before(Calendar.getInstance())) {
                            // If the chosen day has already passed this month, the alarm moves 30
                            // days ahead. For example, on the 20th the dates for days 7 and 14 are
                            // in the past and get pushed 30 days later, while days 21 and 27 stay
                            // in this month.
                            calendar.add(Calendar.DATE, 30);
                        }

                        intent[j] = new Intent(getContext(), LogWeightReminderNotificationReceiver.class);
                        // PendingIntents are matched by request code and Intent equality, with
                        // extras ignored. Reusing the same j with the same receiver gives back the
                        // same PendingIntent, and setting an alarm with it replaces the one
                        // already set instead of adding another. FLAG_IMMUTABLE or FLAG_MUTABLE
                        // must be given when targeting Android 12 or later.
                        pendingIntent = PendingIntent.getBroadcast(getContext(), j, intent[j], PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        // If the fragment is detached, getActivity() or getContext() returns null.
                        // The resulting NullPointerException is not a ParseException, so it
                        // escapes to the outer catch and aborts the remaining alarms, including
                        // the whole body-measurement block.
                        alarm[j] = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
                        // The alarm repeats every 30 days, not once per calendar month, and
                        // inexact delivery lets the system shift it. For example, a first alarm on
                        // 7 January next fires on 6 February.
                        alarm[j].setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), interval, pendingIntent);
                        pendingIntents.add(pendingIntent);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

                // These flags and the count of 4 are written even when some iterations failed. The
                // count is the list size, not the number of alarms actually set.
                PrefsManager.getInstance().putBoolean("LOG_WEIGHT_REMINDER", true);
                PrefsManager.getInstance().putInt("NO_OF_LOG_WEIGHT_REMINDER", weeklyDays.size());
            }

            ////////Body Measurement//////////
            pendingIntents.clear();
            weeklyDays.clear();
            weeklyDays.add(8);
            weeklyDays.add(15);
            weeklyDays.add(22);
            weeklyDays.add(28);
            alarm = new AlarmManager[weeklyDays.size()];
            intent = new Intent[weeklyDays.size()];

            if (weeklyDays.size() > 0) {
                for (int j = 0; j < alarm.length; j++) {
                    try {
                        Calendar calendar = Calendar.getInstance();
                        PrefsManager.getInstance().putString("BODY_MEASUREMENT_REMINDER_TIME", "06:00 AM");
                        java.text.DateFormat dateFormat = new java.text.SimpleDateFormat("hh:mm aa");
                        dateFormat.parse(PrefsManager.getInstance().getString("BODY_MEASUREMENT_REMINDER_TIME", ""));

                        calendar.set(Calendar.DAY_OF_MONTH, weeklyDays.get(j));
                        calendar.set(Calendar.HOUR_OF_DAY, 06);
                        calendar.set(Calendar.MINUTE, 00);
                        calendar.set(Calendar.SECOND, 0);
                        calendar.set(Calendar.AM_PM, Calendar.AM);
                        if (calendar.before(Calendar.getInstance())) {
                            calendar.add(Calendar.DATE, 30);
                        }

                        intent[j] = new Intent(getContext(), LogWeightReminderNotificationReceiver.class);
                        // This loop uses request codes 0 to 3 and the same receiver class as the
                        // log-weight loop above, so each getBroadcast here resolves to the
                        // PendingIntent created there for the same j.
                        pendingIntent = PendingIntent.getBroadcast(getContext(), j, intent[j], PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        alarm[j] = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
                        alarm[j].setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), interval, pendingIntent);
                        pendingIntents.add(pendingIntent);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

                PrefsManager.getInstance().putBoolean("BODY_MEASUREMENT_REMINDER", true);
                PrefsManager.getInstance().putInt("NO_OF_BODY_MEASUREMENT_REMINDER", weeklyDays.size());
            }
        }
        catch (Exception e){
            AppLog.logError(e.getLocalizedMessage());
        }
    }








    public final void bindTrainers()
    {
        try
        {
            // Same app-mode rule as bindActionItems: the trainer strip is hidden and nothing is
            // bound.
            if(AppApplication.isPartnerBrandApp && AppApplication.appMode.equalsIgnoreCase("10")) {
                AppUtils.hideViews(allTrainerLayout);
                return;
            }
            // A null or empty trainer list hides the layout rather than showing an empty strip.
            if (homePage.getAllTrainerDOS() != null && homePage.getAllTrainerDOS().size() > 0) {
                AppUtils.showViews(allTrainerLayout);
                LiveTrainerAdapter trainerAdapter;
                allTrainersRV.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
                allTrainersRV.setAdapter(trainerAdapter=new LiveTrainerAdapter(getActivity(), homePage.getAllTrainerDOS(), "", new ItemActionCallback() {
                    @Override
                    public void onAction(View view, String action, String params) {

                    }

                    @Override
                    public void onActionWithPosition(View view, int i, String action, int pos) {

                    }
                }, true));
            } else {
                AppUtils.hideViews(allTrainerLayout);
            }
        }
        catch (Exception e){
            AppLog.logError(e.getLocalizedMessage());
        }
    }





}
