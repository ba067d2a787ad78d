/*
 * Exercises the day's diet plan screen: its meals and items, logging a planned item at a quantity,
 * deleting a log and refusing an empty quantity. It also covers renaming and retiming a meal,
 * logging an alternate food and scheduling meal reminders. The before-method opens the plan from
 * its deep link, waits for both trainer-diet-days and customer-diet-plan, and lays out the meal
 * list. Each change to data is followed by a wait for the next customer-diet-plan request, because
 * the screen reloads the plan and the checks must read the reloaded rows.
 */
package com.zaldeto.arccustomerapp.view.dashboard.diet;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.ServerTestBase;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.List;
import java.util.Map;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// The meal titles are styled from the font's Typeface, which only native graphics reports as Android does
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DietPlanActivityTest extends ServerTestBase {

    /**
     * Built fresh in the before-method for each test.
     */
    private DietPlanActivity screen;

    /** The view with this id in the item row of the meal row. */
    static View itemRow(RecyclerView meals, int meal, int item, int id) {
        // Each meal row holds its own item list, which needs its own layout before its rows exist.
        RecyclerView items = meals.findViewHolderForAdapterPosition(meal).itemView.findViewById(R.id.rvMealItem);
        layOut(items);
        return items.findViewHolderForAdapterPosition(item).itemView.findViewById(id);
    }

    /**
     * Bottom sheets are found by the tag they were shown with; the result is null until the sheet
     * has been added.
     */
    static Fragment sheet(DietPlanActivity screen, String tag) {
        return screen.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Before
    public void openTodaysPlan() {
        AppConstants.apiKey = "dev-api-key-0001";
        PrefsManager.getInstance().putString("USER_ID", "101");
        Intent intent = AppUtils.buildDeepLinkIntent(ApplicationProvider.getApplicationContext(), "DIET_PLAN", "", "", "", null, "");
        screen = Robolectric.buildActivity(DietPlanActivity.class, intent).setup().get();
        waitForRequests("trainer-diet-days/", 1);
        waitForRequests("customer-diet-plan/", 1);
        layOut(screen.dietRecyclerView);
    }

    /** Opens the quantity sheet from an item's log icon, enters the quantity and submits it. */
    private void logWithQuantity(int meal, int item, String quantity) {
        itemRow(screen.dietRecyclerView, meal, item, R.id.logImg).performClick();
        // The sheet is added asynchronously, so the wait checks both that it exists and that its
        // view has been created.
        waitFor("the quantity sheet", () -> sheet(screen, "FILTER_SHEET") != null && sheet(screen, "FILTER_SHEET").getView() != null);
        View form = sheet(screen, "FILTER_SHEET").getView();
        ((EditText) form.findViewById(R.id.etQuantity)).setText(quantity);
        form.findViewById(R.id.btnSubmit).performClick();
    }

    @Test
    public void theDaysPlanShowsAndALoggedItemIsDeletedAgain() {
        String shown = text(screen.dietRecyclerView);
        assertTrue(shown, shown.contains("Breakfast") && shown.contains("Oats porridge") && shown.contains("Dinner"));
        // Late snack is in the data but must not be shown.
        assertFalse("a meal hidden from the member", shown.contains("Late snack"));

        logWithQuantity(0, 0, "1");
        waitForRequests("customer-diet-plan/", 2);
        Map<String, Object> record = Store.first("diet_records", "CustomerUserId", "101");
        // The log points at item 801, the first breakfast item, and IsAddedByTrainer is 1 for a
        // planned item.
        assertEquals("801", record.get("ItemId"));
        assertEquals("1", record.get("IsAddedByTrainer"));
        // The reload rebuilds the rows, so the list is laid out again before the delete icon is
        // read.
        layOut(screen.dietRecyclerView);
        View delete = itemRow(screen.dietRecyclerView, 0, 0, R.id.logDeleteImg);
        assertEquals(View.VISIBLE, delete.getVisibility());

        delete.performClick();
        waitForRequests("delete-record-diet/", 1);
        // The delete sends the record id back, and the plan is then loaded a third time.
        waitForRequests("customer-diet-plan/", 3);
        assertEquals(record.get("RecordId"), lastRequest("delete-record-diet/").field("RecordId"));
        assertTrue(Store.table("diet_records").isEmpty());
        // With no logs left, consumed is 0 against the 1005 target.
        assertEquals("0/1005 Kcal", screen.earnedCaloriesLabel.getText().toString());
    }

    @Test
    public void aPlannedItemIsLoggedAtTheQuantityTheMemberAte() {
        logWithQuantity(0, 0, "2");
        waitForRequests("record-diet/", 1);
        waitForRequests("customer-diet-plan/", 2);

        Map<String, Object> record = Store.first("diet_records", "CustomerUserId", "101");
        assertEquals("701", record.get("MealId"));
        assertEquals("2", record.get("Quantity"));
        // 300 calories and 54 carbs for 2 units give 150 calories and 27 carbs per unit.
        assertEquals("300", record.get("Calories"));
        assertEquals("54", record.get("Carbs"));
        // consumed: the logged 2 bowls; target: the visible meals' planned items with the logged one
        assertEquals("300/1155 Kcal", screen.earnedCaloriesLabel.getText().toString());
    }

    @Test
    public void anEmptyQuantityIsRefusedInTheSheet() {
        // An empty quantity is submitted; the sheet must stay open and no record-diet request may
        // go out.
        logWithQuantity(0, 0, "");

        assertEquals("Enter a valid quantity", ((EditText) sheet(screen, "FILTER_SHEET").getView().findViewById(R.id.etQuantity)).getError().toString());
        assertEquals(0, requests("record-diet/"));
    }

    @Test
    public void aMealIsRenamedAndRetimed() {
        layOut(screen.dietRecyclerView);
        // Meal row 1 is Lunch, meal 702, and its edit icon opens a popup menu.
        screen.dietRecyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.editMealImg).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.editMeal));
        waitFor("the meal sheet", () -> sheet(screen, "") != null && sheet(screen, "").getView() != null);
        View form = sheet(screen, "").getView();
        // The meal sheet opens with the meal's current name already filled in.
        assertEquals("Lunch", ((EditText) form.findViewById(R.id.etMealName)).getText().toString());
        ((EditText) form.findViewById(R.id.etMealName)).setText("Early lunch");
        ((EditText) form.findViewById(R.id.etTime)).setText("12:15 PM");
        form.findViewById(R.id.txtSubmit).performClick();
        waitForRequests("change-meal-info/", 1);
        waitForRequests("customer-diet-plan/", 2);

        // Both the new name and the new time are stored on meal 702.
        assertEquals("Early lunch", Store.first("diet_meals", "MealId", "702").get("MealName"));
        assertEquals("12:15 PM", Store.first("diet_meals", "MealId", "702").get("MealTime"));
        layOut(screen.dietRecyclerView);
        assertTrue(text(screen.dietRecyclerView).contains("Early lunch"));
    }

    @Test
    public void anAlternateFoodIsLoggedInsteadOfThePlannedOne() {
        // Opens the alternates for the first breakfast item.
        itemRow(screen.dietRecyclerView, 0, 0, R.id.btnAlternateFoods).performClick();
        waitFor("the alternates", () -> sheet(screen, "ALTERNATE_SHEET") != null && sheet(screen, "ALTERNATE_SHEET").getView() != null);
        RecyclerView alternates = sheet(screen, "ALTERNATE_SHEET").getView().findViewById(R.id.recyclerView);
        layOut(alternates);
        assertTrue(text(alternates).contains("Vegetable poha"));
        // Choosing an alternate logs it at once, with one record-diet request and a reload of the
        // plan.
        alternates.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnAlternateFoods).performClick();
        waitForRequests("record-diet/", 1);
        waitForRequests("customer-diet-plan/", 2);

        // The record points at the alternate, item 811, and not at the planned item 801.
        assertEquals("811", Store.first("diet_records", "CustomerUserId", "101").get("ItemId"));
        assertTrue("the sheet closes", sheet(screen, "ALTERNATE_SHEET") == null);
        layOut(screen.dietRecyclerView);
        assertTrue(text(screen.dietRecyclerView).contains("Vegetable poha"));
    }

    @Test
    public void mealRemindersAreSetAndARemindersTapOpensThePlan() {
        // The reminder icon asks for confirmation before scheduling anything.
        screen.reminderImage.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Idling lets the work queued on the main looper by the confirmation finish before the
        // alarms are read.
        shadowOf(Looper.getMainLooper()).idle();
        AlarmManager alarms = (AlarmManager) screen.getSystemService(Context.ALARM_SERVICE);
        List<ShadowAlarmManager.ScheduledAlarm> scheduled = shadowOf(alarms).getScheduledAlarms();
        assertEquals("one a visible meal", 3, scheduled.size());
        Intent reminder = null;
        for (ShadowAlarmManager.ScheduledAlarm alarm : scheduled) {
            Intent saved = shadowOf(alarm.operation).getSavedIntent();
            // Each alarm repeats daily: 24 × 60 × 60 × 1000 = 86,400,000 ms.
            assertEquals(24 * 60 * 60 * 1000L, alarm.interval);
            // Keeps the breakfast alarm's intent for the receiver call below.
            if ("Breakfast".equals(saved.getStringExtra("mealName"))) reminder = saved;
        }

        Context app = ApplicationProvider.getApplicationContext();
        // The receiver is called directly with the saved intent, without waiting for the alarm to
        // fire.
        new DietReminderNotificationReceiver().onReceive(app, reminder);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification posted = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Time for your Breakfast", posted.extras.getString(Notification.EXTRA_TEXT));
        // Tapping the notification opens the plan screen with screen set to notification.
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(DietPlanActivity.class.getName(), className(tap));
        assertEquals("notification", tap.getStringExtra("screen"));
    }
}
