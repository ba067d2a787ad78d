package com.zaldeto.arccustomerapp.view.dashboard.profile;

import android.content.Intent;

import com.google.gson.Gson;
import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.ServerTestBase;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.PrefsManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ProfileStatisticsActivityTest extends ServerTestBase {

    private ProfileStatisticsActivity stats;

    @Before
    public void openTheStatistics() {
        AppConstants.apiKey = "dev-api-key-0001";
        PrefsManager.getInstance().putString("USER_ID", "101");
        stats = Robolectric.buildActivity(ProfileStatisticsActivity.class).setup().get();
        waitForRequests("customer-stats/", 1);
    }

    /** Totals come from the member's logged sessions; one bar a body part. */
    @Test
    public void showsTheMembersTotalsAndBodyParts() {
        assertEquals("3", stats.totalCheckins.getText().toString());
        assertEquals("3", stats.recordedWO.getText().toString());
        assertEquals("3:00", stats.workoutHrs.getText().toString());
        assertEquals(2, stats.horizontalBarChart.getData().get(0).size());
        assertTrue(stats.pageDescription.getText().toString().endsWith("03/11/2026"));
    }

    /** A body part's totals open its session log, which keeps the period and the name. */
    @Test
    public void bodyPartTotalsOpenItsSessionLog() {
        Intent bar = new Intent(stats, BodyStatsDetailsActivity.class)
                .putExtra("data", new Gson().toJson(stats.customerStats.getBodyPartSessions().get(0)));
        BodyStatsDetailsActivity bodyPart = Robolectric.buildActivity(BodyStatsDetailsActivity.class, bar).setup().get();
        assertEquals("2", bodyPart.totalValue.getText().toString());

        bodyPart.findViewById(R.id.totalSessionLayout).performClick();
        Intent next = nextStarted(bodyPart);
        assertEquals(DetailedStatsActivity.class.getName(), className(next));
        DetailedStatsActivity log = Robolectric.buildActivity(DetailedStatsActivity.class, next).setup().get();
        waitForRequests("detailed-stats/", 1);

        assertEquals("1", lastRequest("detailed-stats/").field("BodyPartId"));
        assertEquals("All", lastRequest("detailed-stats/").field("StatsPeriod"));
        assertEquals(2, log.detailedStats.getBodyPartSessionsLog().size());
        assertEquals("Incline press, flyes", log.detailedStats.getBodyPartSessionsLog().get(0).getDescription());
        assertTrue(log.logDetailsLabel.getText().toString().contains("CHEST"));
    }
}
