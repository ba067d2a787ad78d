package com.zaldeto.arccustomerapp.view.dashboard.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.ServerTestBase;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.AppHomePageActitvity;
import com.zaldeto.arccustomerapp.view.dashboard.profile.MeasurementNotifReceiver;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
        host = Robolectric.buildActivity(AppHomePageActitvity.class).setup().get();
        waitForRequests("home-page/", 1);
    }

    /** The centre's notifications run in the ticker; tapping one opens the screen it links to. */
    @Test
    public void tappingANotificationOpensItsLink() {
        ViewGroup ticker = host.findViewById(R.id.tickerView);
        TextView first = (TextView) ticker.getChildAt(0);
        assertEquals("Pool closed on Sunday for cleaning", first.getText().toString());

        first.performClick();

        assertEquals("com.zaldeto.arccustomerapp.view.dashboard.settings.ContactActivity", className(nextStarted(host)));
    }

    /** The tracking row of quick actions opens the screen of the action tapped. */
    @Test
    public void quickActionOpensItsScreen() {
        RecyclerView tracking = host.findViewById(R.id.featuresRV);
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
        checkin.put("CheckOutTime", "2026-12-15 08:00:00");
        Store.insert("checkins", checkin);

        ((HomeFragment) host.homeFragment).onRefresh();
        waitForRequests("home-page/", 2);

        assertEquals("3", ((TextView) host.findViewById(R.id.totalCheckInTxt)).getText().toString());
    }

    /** In the build that sets them, each home load clears the weight and measurement reminders and sets them again as tagged work. */
    @Test
    public void remindersAreSetAndTheOldOnesCleared() throws Exception {
        Robolectric.setupContentProvider(InitializationProvider.class, "com.zaldeto.arccustomerapp.androidx-startup");
        AppApplication.packageName = "com.ydl.healthwalafitness";
        HomeFragment home = (HomeFragment) host.homeFragment;
        home.onRefresh();
        waitForRequests("home-page/", 2);
        List<WorkInfo> weight = enqueued("LOG_WEIGHT_REMINDER");
        assertEquals(4, weight.size());
        List<WorkInfo> measurement = enqueued("BODY_MEASUREMENT_REMINDER");
        assertEquals(4, measurement.size());
        assertTrue(measurement.get(0).getTags().contains(MeasurementNotifReceiver.class.getName()));

        home.onRefresh();
        waitForRequests("home-page/", 3);

        assertEquals(4, enqueued("LOG_WEIGHT_REMINDER").size());
        assertEquals(WorkInfo.State.CANCELLED, WorkManager.getInstance(host).getWorkInfoById(weight.get(0).getId()).get().getState());
    }

    private List<WorkInfo> enqueued(String tag) throws Exception {
        List<WorkInfo> found = new ArrayList<>();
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

        assertEquals("11", lastRequest("log-manual-task/").field("TaskId"));
        assertEquals(AppUtils.formatDate(new Date(), "dd/MM/yyyy"), lastRequest("log-manual-task/").field("RecordDate"));
        assertEquals(1, Store.where("task_logs", "CustomerUserId", "201").size());
    }
}
