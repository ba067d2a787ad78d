/*
 * Tests of the workout-plan screen opened through the WORKOUT_PLAN deep link: showing a plan, the
 * empty state and creating a plan, weekly reminders, and the options after a member-id sign-in.
 * openPlan builds the screen and waits for the plan-days request. Callbacks that the day and
 * reminder sheets would normally trigger are called on the screen directly. In the stub data
 * member 201 has a three-day plan and member 202 has none.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.ServerTestBase;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.signin.MemberIdSignInActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WorkoutDaysActivityTest extends ServerTestBase {

    /**
     * Runs before each test. noPlanThenCreateOne overrides the user id afterwards, before opening
     * the plan.
     */
    @Before
    public void signedInAtNorth() {
        AppConstants.apiKey = "dev-api-key-0002";
        PrefsManager.getInstance().putString("USER_ID", "201");
    }

    private WorkoutDaysActivity openPlan() {
        Context app = ApplicationProvider.getApplicationContext();
        // Built the same way the app builds a plan notification link. The empty arguments add
        // nothing beyond the WORKOUT_PLAN target.
        Intent intent = AppUtils.buildDeepLinkIntent(app, "WORKOUT_PLAN", "", "", "", null, "");
        WorkoutDaysActivity screen = Robolectric.buildActivity(WorkoutDaysActivity.class, intent).setup().get();
        waitForRequests("customer-workout-days/", 1);
        return screen;
    }

    /** The plan link opens the member's plan: who made it and one card per day. */
    @Test
    public void showsThePlanAndItsDays() {
        WorkoutDaysActivity screen = openPlan();

        RecyclerView days = screen.findViewById(R.id.workoutDayRecyler);
        // Both specs are 0, UNSPECIFIED, so the list sizes to its content. The layout that follows
        // binds the three day cards for text(days).
        days.measure(0, 0);
        days.layout(0, 0, 1000, 3000);
        assertEquals(3, days.getAdapter().getItemCount());
        assertEquals("Asha Rao", ((TextView) screen.findViewById(R.id.txtCreatedBy)).getText().toString());
        // The assigned line combines the plan's name and its assignment date.
        assertEquals("Strength basics was assigned to you on 01 Dec 2026",
                ((TextView) screen.findViewById(R.id.planAssignedDate)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.emptyLayout).getVisibility());
        String shown = text(days);
        // A card lists its day's body parts joined with ", " and shows the day's note after "Note:
        // ".
        assertTrue(shown, shown.contains("Back, Biceps") && shown.contains("Note: Light weights"));
    }

    /** A member with no plan sees the empty state; choosing days creates a plan that is then shown. */
    @Test
    public void noPlanThenCreateOne() {
        // Must be set before openPlan, because the first request uses it.
        PrefsManager.getInstance().putString("USER_ID", "202");
        WorkoutDaysActivity screen = openPlan();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.emptyLayout).getVisibility());

        // what DaysBottomSheet hands back after the member picks Tuesday and Thursday
        screen.onDaysSelected("Tue,Thu", 2);
        waitForRequests("create-customer-workout-plan/", 1);
        // Creating the plan is followed by a reload, which is the second plan-days request.
        waitForRequests("customer-workout-days/", 2);

        // The chosen days are sent exactly as the sheet gives them, comma-joined.
        assertEquals("Tue,Thu", lastRequest("create-customer-workout-plan/").field("WorkoutDays"));
        RecyclerView days = screen.findViewById(R.id.workoutDayRecyler);
        // One card per chosen day: two.
        assertEquals(2, days.getAdapter().getItemCount());
        assertEquals(View.GONE, screen.findViewById(R.id.emptyLayout).getVisibility());
    }

    /** Setting the reminder schedules one weekly alarm a plan day; the alarm posts a notification. */
    @Test
    public void reminderSchedulesWeeklyAlarmsThatNotify() {
        WorkoutDaysActivity screen = openPlan();
        // Sets the reminder time, with the second argument empty.
        screen.onReminderSet("07:30 PM", "");

        AlarmManager alarms = (AlarmManager) screen.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager shadow = shadowOf(alarms);
        // One alarm for each of the plan's three days.
        assertEquals(3, shadow.getScheduledAlarms().size());
        // Each alarm repeats every seven days, so it fires on the same weekday each week.
        assertEquals(AlarmManager.INTERVAL_DAY * 7, shadow.getScheduledAlarms().get(0).interval);
        // A preference records that the reminder is on.
        assertTrue(PrefsManager.getInstance().getBoolean("WORKOUT_PLAN_REMINDER", false));

        Context app = ApplicationProvider.getApplicationContext();
        // The receiver is called directly with an empty intent. It needs no extras to post its one
        // notification.
        new WorkoutReminderNotificationReceiver().onReceive(app, new Intent());
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());

        screen.cancelReminders();
        // Cancelling removes all three alarms.
        assertEquals(0, shadow.getScheduledAlarms().size());
    }

    /** Signed in as RN201, on the app's next start North's checklist offers creating a plan, tracking directly and adding to a day. */
    @Test
    public void centreOffersCreatingAPlanAndAddingExercises() {
        PrefsManager.getInstance().putString("APP_API_KEY", "dev-api-key-0002"); // as choosing the North branch leaves it
        // A real sign-in through the member-id screen, so the centre's options come from the login
        // response and not from values set in the test.
        MemberIdSignInActivity signIn = Robolectric.buildActivity(MemberIdSignInActivity.class).setup().get();
        ((EditText) signIn.findViewById(R.id.etUserId)).setText("RN201");
        ((EditText) signIn.findViewById(R.id.etPassword)).setText("north201");
        signIn.findViewById(R.id.btnSignIn).performClick();
        waitForRequests("member-login/", 1);
        ((AppApplication) ApplicationProvider.getApplicationContext()).onCreate();
        AppApplication.baseUrl = server.baseUrl();
        WorkoutDaysActivity screen = openPlan();

        // laidOut gives the day list a layout pass, so the first day card can be clicked.
        laidOut(screen.findViewById(R.id.workoutDayRecyler)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.dayCard).performClick();
        ExercisesActivity day = Robolectric.buildActivity(ExercisesActivity.class, nextStarted(screen)).setup().get();
        // For this centre, the day screen offers adding an exercise.
        assertEquals(View.VISIBLE, day.findViewById(R.id.fabAddExercise).getVisibility());

        // the plan's menu: change the plan, and the empty state offers the ways to start
        screen.findViewById(R.id.otherImg).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Robolectric shows no popup, so the menu listener is called directly with the change-plan
        // item.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.changeWOPlan));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work queued by the confirmation so the empty state replaces the plan.
        shadowOf(Looper.getMainLooper()).idle();
        // Lays the whole window out, so the empty layout's text is in place to be read.
        layOut(screen.getWindow().getDecorView());
        String shown = text(screen.findViewById(R.id.emptyLayout));
        // The empty state offers creating a plan and tracking directly.
        assertTrue(shown, shown.contains("Create your own plan") && shown.contains("Track directly"));
    }
}
