/*
 * Tests the dashboard home fragment inside AppHomePageActitvity for member 201 against the stub
 * server and store. The @Before step turns three home sections on through static AppApplication
 * flags and waits for the first home-page load. Most tests then insert rows into the stub store
 * and call onRefresh through reloaded(), waiting for the next cumulative home-page count so the
 * page shows the new data. Other tests cover reminders queued with WorkManager, the batch join and
 * leave round trip, a new member's service choice, step logging and joining a live session.
 */
package com.zaldeto.arccustomerapp.view.dashboard.home;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;
import androidx.test.core.app.ApplicationProvider;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpec;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.zbn;
import com.google.android.gms.fitness.HistoryClient;
import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.ServerTestBase;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.AppHomePageActitvity;
import com.zaldeto.arccustomerapp.view.dashboard.diet.MyRecipesActivity;
import com.zaldeto.arccustomerapp.view.dashboard.fitnesscenter.bottomsheet.BatchSlotSheet;
import com.zaldeto.arccustomerapp.view.dashboard.physiotherapy.PhysiotherapyAssessmentActivity;
import com.zaldeto.arccustomerapp.view.dashboard.profile.MeasurementNotifReceiver;
import com.zaldeto.arccustomerapp.view.dashboard.videocall.bottomsheet.VideoQualitySheet;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeFragmentTest extends ServerTestBase {

    private AppHomePageActitvity host;

    @Before
    public void openTheHomeOfASignedInMember() {
        AppConstants.apiKey = "dev-api-key-0002";
        PrefsManager.getInstance().putString("USER_ID", "201");
        // the member's checklist turns these home sections on
        AppApplication.showHomeNotification = true;
        AppApplication.showTrackActivity = true;
        AppApplication.showQuickAction = true;
        // The flags are static and the fragment reads them as it builds its sections, so they are
        // set before setup().
        host = Robolectric.buildActivity(AppHomePageActitvity.class).setup().get();
        // This first home-page call is count 1, and every later wait in the class counts on from
        // it.
        waitForRequests("home-page/", 1);
    }

    /** The centre's notifications run in the ticker; tapping one opens the screen it links to. */
    @Test
    public void tappingANotificationOpensItsLink() {
        ViewGroup ticker = host.findViewById(R.id.tickerView);
        // The ticker's first child is the text view of the first notification.
        TextView first = (TextView) ticker.getChildAt(0);
        assertEquals("Pool closed on Sunday for cleaning", first.getText().toString());

        first.performClick();

        // The seeded notification links to the contact screen.
        assertEquals("com.zaldeto.arccustomerapp.view.dashboard.settings.ContactActivity", className(nextStarted(host)));
    }

    /** The tracking row of quick actions opens the screen of the action tapped. */
    @Test
    public void quickActionOpensItsScreen() {
        RecyclerView tracking = host.findViewById(R.id.featuresRV);
        // measure and layout give the RecyclerView a size so it binds its rows; without them
        // findViewHolderForAdapterPosition returns null.
        tracking.measure(0, 0);
        tracking.layout(0, 0, 2000, 400);
        View logWeight = tracking.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Log Weight", ((TextView) logWeight.findViewById(R.id.featureLbl)).getText().toString());

        logWeight.findViewById(R.id.mainContainer).performClick();

        assertEquals("com.zaldeto.arccustomerapp.view.dashboard.home.logweight.WeightListsActivity", className(nextStarted(host)));
    }

    /** Pulling down asks the server again and shows its new totals. */
    @Test
    public void pullToRefreshShowsTheNewTotals() {
        assertEquals("2", ((TextView) host.findViewById(R.id.totalCheckInTxt)).getText().toString());
        Map<String, Object> checkin = new LinkedHashMap<>();
        checkin.put("CentreKey", "dev-api-key-0002");
        checkin.put("CustomerUserId", "201");
        checkin.put("CheckedInId", "9003");
        // The new row has only a check-out time, yet it still counts towards the total, raising it
        // from 2 to 3.
        checkin.put("CheckOutTime", "2026-12-15 08:00:00");
        Store.insert("checkins", checkin);

        ((HomeFragment) host.homeFragment).onRefresh();
        // onRefresh is the pull-to-refresh callback, and its reload is the second home-page call.
        waitForRequests("home-page/", 2);

        assertEquals("3", ((TextView) host.findViewById(R.id.totalCheckInTxt)).getText().toString());
    }

    /** A member who is checked in sees the check-in card with the time of the check-in. */
    @Test
    public void theCheckInCardShowsAnOpenCheckIn() {
        // One hour ago in epoch milliseconds, kept as a string. The same stamp yields both the
        // stored CheckInTime and the expected card text.
        String stamp = String.valueOf(System.currentTimeMillis() - 3_600_000L);
        Map<String, Object> checkin = new LinkedHashMap<>();
        checkin.put("CentreKey", "dev-api-key-0002");
        checkin.put("CustomerUserId", "201");
        checkin.put("CheckedInId", "9004");
        checkin.put("CheckInTimeStamp", stamp);
        checkin.put("CheckInTime", AppUtils.formatTime(stamp, "yyyy-MM-dd HH:mm:ss"));
        checkin.put("CheckOutTime", "");
        Store.insert("checkins", checkin);

        View home = reloaded(2);

        assertEquals(View.VISIBLE, home.findViewById(R.id.checkedInCard).getVisibility());
        assertTrue(text(home), text(home).contains("You checked in at " + AppUtils.formatTime(stamp, "hh:mm aa")));
        assertTrue(home.findViewById(R.id.checkoutBtn).isShown());
        // The screen also keeps the open check-in's id in the static AppApplication.checkInId.
        assertEquals("9004", AppApplication.checkInId);
    }

    /** A member who is not checked in has no check-in card, so no check-out button to tap. */
    @Test
    public void aMemberNotCheckedInSeesNoCheckOutButton() {
        View home = host.homeFragment.getView();
        layOut(home);

        assertTrue(home.findViewById(R.id.refreshLayout).isShown());
        // isShown checks the view and all of its ancestors, so the button reads as hidden whether
        // it is gone itself or its card is.
        assertFalse(home.findViewById(R.id.checkoutBtn).isShown());
    }

    /** In the build that sets them, each home load clears the weight and measurement reminders and sets them again as tagged work. */
    @Test
    public void remindersAreSetAndTheOldOnesCleared() throws Exception {
        // Starting the androidx startup provider initialises WorkManager, which the fragment needs
        // in order to queue the reminders.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.zaldeto.arccustomerapp.androidx-startup");
        // The static packageName is switched to the build that sets reminders before the refresh
        // runs.
        AppApplication.packageName = "com.ydl.healthwalafitness";
        HomeFragment home = (HomeFragment) host.homeFragment;
        home.onRefresh();
        waitForRequests("home-page/", 2);
        List<WorkInfo> weight = enqueued("LOG_WEIGHT_REMINDER");
        assertEquals(4, weight.size());
        List<WorkInfo> measurement = enqueued("BODY_MEASUREMENT_REMINDER");
        assertEquals(4, measurement.size());
        // The receiver's class name is added as a further tag next to the reminder tag.
        assertTrue(measurement.get(0).getTags().contains(MeasurementNotifReceiver.class.getName()));

        home.onRefresh();
        waitForRequests("home-page/", 3);

        // After the second refresh there are still four queued, and the first batch's work reports
        // CANCELLED, so old reminders are replaced rather than added to.
        assertEquals(4, enqueued("LOG_WEIGHT_REMINDER").size());
        assertEquals(WorkInfo.State.CANCELLED, WorkManager.getInstance(host).getWorkInfoById(weight.get(0).getId()).get().getState());
    }

    /** The weight reminders are set for 10 pm and the measurement reminders for 6 am, as their stored times say. */
    @Test
    public void remindersAreSetForTheirHours() throws Exception {
        Robolectric.setupContentProvider(InitializationProvider.class, "com.zaldeto.arccustomerapp.androidx-startup");
        AppApplication.packageName = "com.ydl.healthwalafitness";
        ((HomeFragment) host.homeFragment).onRefresh();
        waitForRequests("home-page/", 2);

        assertEquals(22, firstRunHour(enqueued("LOG_WEIGHT_REMINDER").get(0)));
        assertEquals(6, firstRunHour(enqueued("BODY_MEASUREMENT_REMINDER").get(0)));
    }

    /**
     * Reads the WorkSpec from WorkManager's database on another thread, because Room rejects
     * main-thread queries by default. The first run is the last enqueue time plus the initial
     * delay; for example, enqueued at 21:00 with a one-hour delay gives hour 22.
     */
    private int firstRunHour(WorkInfo reminder) throws Exception {
        WorkSpec spec = Executors.newSingleThreadExecutor().submit(() -> WorkManagerImpl.getInstance(host)
                .getWorkDatabase().workSpecDao().getWorkSpec(reminder.getId().toString())).get();
        Calendar firstRun = Calendar.getInstance();
        firstRun.setTimeInMillis(spec.lastEnqueueTime + spec.initialDelay);
        return firstRun.get(Calendar.HOUR_OF_DAY);
    }

    /** The recipes section's "See all" opens the recipes. */
    @Test
    public void seeAllOfTheRecipesOpensThem() {
        host.homeFragment.getView().findViewById(R.id.recipesSMBtn).performClick();

        assertEquals(MyRecipesActivity.class.getName(), className(nextStarted(host)));
    }

    /**
     * Keeps only ENQUEUED work, so reminders cancelled by an earlier load drop out of the count.
     */
    private List<WorkInfo> enqueued(String tag) throws Exception {
        List<WorkInfo> found = new ArrayList<>();
        // getWorkInfosByTag returns a future, and get() blocks until the list is ready.
        for (WorkInfo reminder : WorkManager.getInstance(host).getWorkInfosByTag(tag).get()) {
            if (reminder.getState() == WorkInfo.State.ENQUEUED) {
                found.add(reminder);
            }
        }
        return found;
    }

    /** Logging a daily check sends the task for today; the reloaded page shows it logged. */
    @Test
    public void loggingADailyCheckStoresItForToday() {
        RecyclerView checks = host.findViewById(R.id.todayTaskRV);
        assertEquals(View.VISIBLE, host.findViewById(R.id.todayTaskLayout).getVisibility());
        checks.measure(0, 0);
        checks.layout(0, 0, 1000, 2000);
        View first = checks.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.container);

        first.performClick();
        waitForRequests("log-manual-task/", 1);

        // The first row, tapped through its container, is the seeded task with id 11.
        assertEquals("11", lastRequest("log-manual-task/").field("TaskId"));
        // RecordDate is today in dd/MM/yyyy, the format the screen sends.
        assertEquals(AppUtils.formatDate(new Date(), "dd/MM/yyyy"), lastRequest("log-manual-task/").field("RecordDate"));
        assertEquals(1, Store.where("task_logs", "CustomerUserId", "201").size());
    }

    /**
     * Matches AppConstants.apiKey, tying every inserted row to this member's centre.
     */
    private static final String NORTH = "dev-api-key-0002";

    /**
     * Builds an ordered row from alternating keys and values; for example, row("A", "1", "B", "2")
     * gives {A=1, B=2}. The arguments must come in pairs, or reading the last key's value throws
     * ArrayIndexOutOfBoundsException.
     */
    private static Map<String, Object> row(String... keysAndValues) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            row.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return row;
    }

    /**
     * Seeds batch N1 with 5 of 12 places taken; the join and leave test expects TotalEnrolled to
     * go to 6 and back to 5.
     */
    private static void addNorthBatch() {
        Store.insert("centre_batches", row("CentreKey", NORTH, "TrainerUserId", "7101", "BatchId", "N1", "BatchName", "Sunrise yoga", "BatchImage", "",
                "GenderType", "unisex", "StartTime", "06:00", "EndTime", "07:00", "Capacity", "12", "TotalEnrolled", "5", "BatchBooked", "0", "BatchFull", "0",
                "DaysSelected", "Mon,Thu", "ServiceName", "Yoga"));
    }

    private View reloaded(int homeLoads) {
        HomeFragment home = (HomeFragment) host.homeFragment;
        home.onRefresh();
        waitForRequests("home-page/", homeLoads);
        layOut(home.getView());
        return home.getView();
    }

    /** The centre's sections fill the home: banners, action items, running challenges, recipes, members and transformations. */
    @Test
    public void theCentresSectionsShow() {
        // One offer per banner screen, so both the primary and the secondary banner have content
        // to show.
        for (String screen : new String[]{"HomePrimaryScreen", "HomeSecondaryScreen"}) {
            Store.insert("sponsored_feeds", row("CentreKey", NORTH, "ScreenName", screen, "Type", "OFFERS", "BlogId", "", "BlogTitle", screen + " offer",
                    "BlogSubTitle", "This week", "BlogShortDescription", "At the desk", "BlogImage", "", "BlogGif", "", "VideoUrl", "", "Category", "", "CustomerUserType", ""));
        }
        Store.insert("home_action_items", row("CentreKey", NORTH, "Text", "Book your assessment", "ColorCode", "#2E7D32", "Link", "SERVICE_TAB",
                "LinkId", "", "LinkSubId", "", "CustomerUserType", "", "Icon", ""));
        Store.insert("challenges", row("CentreKey", NORTH, "ChallengeId", "811", "Image", "", "ShowTabLayout", "0", "StartDate", "2026-01-01", "EndDate", "2099-12-31"));
        Store.insert("diet_foods", row("CentreKey", NORTH, "ItemId", "931", "ItemName", "Masala oats", "IsRecipe", "1", "IsVeg", "1", "PrepTime", "10", "Image", ""));
        Store.insert("community_members", row("CentreKey", NORTH, "UserId", "202", "UserType", "Customer", "UserName", "Kiran Das", "UserProfilePic", ""));
        Store.insert("centre_clients", row("CentreKey", NORTH, "Id", "81", "Title", "Kiran lost 8 kg", "SubTitle", "Four months", "ShortDescription", "Three days a week",
                "Image", "", "Link", "", "TrainerId", "71"));
        // Recipes need the static allowRecipes flag on before the reload.
        AppApplication.allowRecipes = true;

        View home = reloaded(2);

        String shown = text(home);
        for (String section : new String[]{"HomePrimaryScreen offer", "HomeSecondaryScreen offer", "Book your assessment", "Masala oats", "Kiran Das", "Kiran lost 8 kg"}) {
            assertTrue(section + " in " + shown, shown.contains(section));
        }
        // Challenges are checked by bound rows rather than by text, because the seeded challenge
        // row has no text to find.
        assertEquals(1, ((RecyclerView) home.findViewById(R.id.challengesRV)).getChildCount());
    }

    /** The member's own sections: the batch joined, water drunk today, weights, profile meter and own trainer. */
    @Test
    @SuppressWarnings("unchecked")
    public void theMembersOwnSectionsShow() {
        addNorthBatch();
        Store.insert("batch_members", row("CentreKey", NORTH, "CustomerUserId", "201", "BatchId", "N1"));
        // Water is logged under today's date in dd/MM/yyyy so it counts as drunk today.
        Store.insert("water_logs", row("CentreKey", NORTH, "CustomerUserId", "201", "RecordDate", AppUtils.formatDate(new Date(), "dd/MM/yyyy"), "Quantity", "1.25"));
        Store.insert("weight_log", row("CentreKey", NORTH, "CustomerUserId", "201", "MeasurementId", "9", "Type", "weight", "WeightKG", "77.2", "RecordDate", "10/12/2026"));
        Store.insert("profiles", row("CentreKey", NORTH, "CustomerUserId", "201", "ProfileMeterPercent", "70", "ProfileMeterMsg", "Add your goal weight"));
        ((Map<String, Object>) Store.first("members", "CustomerUserId", "201").get("Checklist")).put("OtTrainerId", "71");
        // the member's checklist shows batches and the trainer and weight line
        AppApplication.showBatchInfo = true;
        AppApplication.showTrainerNameInHomePage = true;

        // The trainer's name comes from the OtTrainerId put into the member's checklist just
        // above.
        String shown = text(reloaded(2));

        for (String section : new String[]{"Sunrise yoga", "1.25 L", "Weight loss : 2.3 Kg", "Last updated weight : ( 10/12/2026 ) 77.2 Kg", "Meera Nair",
                "Your Profile is 70% complete", "Add your goal weight"}) {
            assertTrue(section + " in " + shown, shown.contains(section));
        }
    }

    /** From the home's batch card a member joins one of the centre's batches, and leaves it again. */
    @Test
    public void aMemberJoinsABatchAndLeavesIt() {
        addNorthBatch();
        AppApplication.showBatchInfo = true;
        HomeFragment home = (HomeFragment) host.homeFragment;
        // The join label opens a sheet of batches fetched from batch-listing.
        reloaded(2).findViewById(R.id.joinBatchesLbl).performClick();
        waitForRequests("batch-listing/", 1);
        BatchSlotSheet sheet = (BatchSlotSheet) home.getChildFragmentManager().findFragmentByTag("");
        // laidOut sizes the slot list so that row 0 exists. Tapping it asks for confirmation,
        // which the positive button accepts.
        laidOut(sheet.getView().findViewById(R.id.slotRV)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.container).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForRequests("customer-join-batch/", 1);
        // Joining triggers a home reload, the third home-page call counting the setup load and
        // reloaded().
        waitForRequests("home-page/", 3);

        layOut(home.getView());
        RecyclerView joined = home.getView().findViewById(R.id.rvBatch);
        assertTrue(text(joined), text(joined).contains("Sunrise yoga"));
        // The join is stored on the server side: the batch's enrolment rose from 5 to 6.
        assertEquals("6", Store.first("centre_batches", "BatchId", "N1").get("TotalEnrolled"));

        joined.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForRequests("customer-delete-batch/", 1);
        // Leaving triggers the fourth load, after which TotalEnrolled is back to 5 and the
        // empty-batch message shows.
        waitForRequests("home-page/", 4);

        assertEquals("You are yet to join a batch", ((TextView) home.getView().findViewById(R.id.lblNoBatch)).getText().toString());
        assertEquals("5", Store.first("centre_batches", "BatchId", "N1").get("TotalEnrolled"));
    }

    /** A service-mode centre asks a member who has just signed up what service they want; the answer goes to the desk. */
    @Test
    public void aNewMembersServiceChoiceIsSent() {
        // Service mode is a static flag read as the host builds, so it is set before the new host.
        AppApplication.isServiceModeApp = true;
        AppHomePageActitvity signedUp = Robolectric.buildActivity(AppHomePageActitvity.class,
                new Intent(ApplicationProvider.getApplicationContext(), AppHomePageActitvity.class).putExtra("signUpFlow", true)).setup().get();
        // The count is 2 because the @Before host already made one home-page call.
        waitForRequests("home-page/", 2);

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForRequests("service-alert/", 1);

        // The AlertType stored is the fragment's defaultValue, the answer taken when the dialog is
        // confirmed without changing it.
        assertEquals(String.valueOf(((HomeFragment) signedUp.homeFragment).defaultValue), Store.first("service_alerts", "CustomerUserId", "201").get("AlertType"));
        // After sending, the screen goes on to the physiotherapy assessment.
        assertEquals(PhysiotherapyAssessmentActivity.class.getName(), className(nextStarted(signedUp)));
    }

    /** With Google Fit on, the home logs today's steps with the centre. */
    @Test
    public void todaysStepsAreLogged() {
        Context app = ApplicationProvider.getApplicationContext();
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        // Only the hour and minute are set, so seconds and milliseconds keep their current values
        // and "midnight" is up to a minute past it. The injected one-minute window still lies
        // inside today.
        HistoryClient.addSteps(midnight.getTimeInMillis() + 1, midnight.getTimeInMillis() + 60_000, 4200);
        try {
            // Both the activity-recognition permission and the G_FIT_IS_ON preference are in place
            // before the new host is built.
            shadowOf((Application) app).grantPermissions("android.permission.ACTIVITY_RECOGNITION");
            PrefsManager.getInstance().putBoolean("G_FIT_IS_ON", true);
            // the member signed in to Google Fit and granted the step scopes (recorded as the library's own sign-in records it)
            zbn.zbc(app).zbe(GoogleSignInOptions.DEFAULT_SIGN_IN, GoogleSignInAccount.zaa("g201", null, "vikram@example.com", null, null, null, null,
                    4102444800L, "g201", new HashSet<>(((HomeFragment) host.homeFragment).fitnessClient.getImpliedScopes())));

            // the member comes back to the app
            Robolectric.buildActivity(AppHomePageActitvity.class).setup();
            // A second host is built because the home reads and logs the steps when it starts,
            // which must happen after these settings exist.
            waitForRequests("log-step-count/", 1);

            assertEquals("4200", Store.first("step_logs", "RecordDate", AppUtils.formatDate(new Date(), "dd/MM/yyyy")).get("Steps"));
        } finally {
            // The injected steps are reset in finally, so they do not carry into other tests even
            // when an assertion fails.
            HistoryClient.clearSteps();
            zbn.zbc(app).zbd();
        }
    }

    /** Joining one of the centre's live sessions from the home is recorded, and the call's quality is asked. */
    @Test
    public void joiningALiveSessionIsRecorded() {
        Store.insert("live_sessions", row("CentreKey", NORTH, "IsSessionActive", "1", "RoomName", "north-hiit", "SessionName", "Lunch HIIT", "LiveSessionId", "LS7",
                "ExternalLink", "", "JwtToken", "", "ApiKeyJitsi", "", "IsPaidJitsi", "0", "JitsiDomain", "meet.jit.si", "ProgramId", "", "SessionTiming", "12:30 PM",
                "StartTimeStamp", "", "TrainerFirstName", "Rohan", "TrainerLastName", "Mehta", "TrainerUserPic", ""));
        HomeFragment home = (HomeFragment) host.homeFragment;
        // The session row is active, so the reload lists it in the live-session list.
        RecyclerView sessions = reloaded(2).findViewById(R.id.liveSessionRV);

        sessions.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.joinNowL).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForRequests("join-session/", 1);

        // The session's id LS7 is stored as EventId against member 201.
        assertEquals("LS7", Store.first("session_joins", "CustomerUserId", "201").get("EventId"));
        // The quality sheet is added to the home's child fragments with an empty tag.
        assertTrue(home.getChildFragmentManager().findFragmentByTag("") instanceof VideoQualitySheet);
    }
}
