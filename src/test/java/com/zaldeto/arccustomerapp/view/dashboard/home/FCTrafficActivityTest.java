/*
 * Tests the gym-traffic screen in two ways. The first builds it directly with the meter JSON that
 * the home passes in its data extra; the second reaches it by tapping the home's traffic card.
 * Both insert an open check-in for member 201 today into the stub store before building anything,
 * since the week's bars and the home's live count come from check-ins. The first test also picks
 * the Evening session through the context menu and checks that today's bar is recomputed for that
 * session alone.
 */
package com.zaldeto.arccustomerapp.view.dashboard.home;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.db.chart.model.ChartSet;
import com.db.chart.view.HorizontalBarChartView;
import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.ServerTestBase;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.AppHomePageActitvity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;

import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class FCTrafficActivityTest extends ServerTestBase {

    /**
     * The home's traffic card opens the screen with its live meter; last week's traffic comes from
     * the check-ins, today's bar holding this morning's check-in, and a part of the day can be picked.
     */
    @Test
    public void lastWeeksTrafficIsShownBySession() {
        AppConstants.apiKey = "dev-api-key-0002";
        PrefsManager.getInstance().putString("USER_ID", "201");
        Map<String, Object> checkin = new LinkedHashMap<>();
        checkin.put("CentreKey", "dev-api-key-0002");
        checkin.put("CustomerUserId", "201");
        checkin.put("CheckedInId", "9100");
        // A check-in at 07:15 falls in the morning. It counts in today's bar while no session is
        // chosen and drops out once Evening is picked.
        checkin.put("CheckInTime", LocalDate.now() + " 07:15:00");
        checkin.put("CheckOutTime", "");
        Store.insert("checkins", checkin);
        // the meter the home passes on (HomeFragment: fcTrafficCard)
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), FCTrafficActivity.class)
                .putExtra("data", "{\"TotalMaleCheckins\":\"1\",\"TotalFemaleCheckins\":\"0\",\"TotalOtherCheckins\":\"\","
                        + "\"TotalCheckins\":\"1\",\"TimeNow\":\"07:15 AM\",\"ListGymMeter\":[0,1]}");
        // The extra holds its counts as strings. TotalMaleCheckins shows as given, and the empty
        // TotalOtherCheckins shows as 0.
        FCTrafficActivity screen = Robolectric.buildActivity(FCTrafficActivity.class, intent).setup().get();
        waitForRequests("gym-traffic-meter-stats/", 1);

        assertEquals("1", ((TextView) screen.findViewById(R.id.txtMalesCount)).getText().toString());
        assertEquals("0", ((TextView) screen.findViewById(R.id.txtOthersCount)).getText().toString());
        // SORT is the button's label before any session is picked.
        assertEquals("SORT", ((Button) screen.findViewById(R.id.sessionTxt)).getText().toString());
        // The chart holds one set of seven bars, one per day. Index 6 is the last, today's,
        // holding the single check-in as 1.
        ChartSet week = ((HorizontalBarChartView) screen.findViewById(R.id.horizontalBarChart)).getData().get(0);
        assertEquals(7, week.size());
        assertEquals(1f, week.getEntries().get(6).getValue(), 0f);
        String shown = text(screen.findViewById(R.id.sessionsRV));
        assertTrue(shown, shown.contains("Morning") && shown.contains("Evening"));

        // The menu item carries only its title, so the screen has to choose the session from that
        // title.
        RoboMenuItem evening = new RoboMenuItem(screen);
        evening.setTitle("Evening");
        assertTrue(screen.onContextItemSelected(evening));
        assertEquals("Evening", ((Button) screen.findViewById(R.id.sessionTxt)).getText().toString());
        week = ((HorizontalBarChartView) screen.findViewById(R.id.horizontalBarChart)).getData().get(0);
        // With only the morning check-in logged, today's Evening bar is 0.
        assertEquals(0f, week.getEntries().get(6).getValue(), 0f);
    }

    /** The home's traffic card shows who is working out now (today's open check-ins) and opens this screen with it. */
    @Test
    public void theHomesTrafficCardOpensTheScreen() {
        AppConstants.apiKey = "dev-api-key-0002";
        PrefsManager.getInstance().putString("USER_ID", "201");
        // the checklist of this package turns online training off, so the home loads the traffic
        AppApplication.isOnlineTrainingApp = false;
        Map<String, Object> checkin = new LinkedHashMap<>();
        checkin.put("CentreKey", "dev-api-key-0002");
        checkin.put("CustomerUserId", "201");
        checkin.put("CheckedInId", "9100");
        // The check-in is today and has an empty CheckOutTime, which the card counts as working
        // out now.
        checkin.put("CheckInTime", LocalDate.now() + " 00:15:00");
        checkin.put("CheckOutTime", "");
        Store.insert("checkins", checkin);
        AppHomePageActitvity host = Robolectric.buildActivity(AppHomePageActitvity.class).setup().get();
        waitForRequests("gym-traffic-meter/", 1);
        View home = host.homeFragment.getView();
        layOut(home);

        // The card text holds the count of open check-ins, 1, with the leading asterisk the screen
        // writes.
        assertEquals("*1 people are working out now", ((TextView) home.findViewById(R.id.trafficDetails)).getText().toString());
        home.findViewById(R.id.fcTrafficCard).performClick();
        Intent opened = nextStarted(host);
        assertEquals(FCTrafficActivity.class.getName(), className(opened));
        // The started intent is replayed into a new activity, checking that the card passed its
        // live meter on in the data extra.
        FCTrafficActivity screen = Robolectric.buildActivity(FCTrafficActivity.class, opened).setup().get();
        assertEquals("1", ((TextView) screen.findViewById(R.id.txtMalesCount)).getText().toString());
    }
}
