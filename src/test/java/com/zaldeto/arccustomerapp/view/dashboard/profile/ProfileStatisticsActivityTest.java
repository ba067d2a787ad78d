/*
 * Robolectric tests for the profile statistics screens: the totals screen, its body-part-only mode
 * and the session log behind a body part. The shared @Before opens ProfileStatisticsActivity as
 * member 101 under key 0001 and waits for customer-stats/, so every test starts with stats loaded.
 * Later steps build the next activity from an intent, either one the previous screen started or
 * one made by hand, and wait for that screen's own request. Store edits are always made before the
 * screen that reads them is built.
 */
package com.zaldeto.arccustomerapp.view.dashboard.profile;

import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.ServerTestBase;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.workout.ExercisesActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ProfileStatisticsActivityTest extends ServerTestBase {

    /**
     * Opened fresh for each test by openTheStatistics. Its customerStats supplies the body-part
     * entry used in bodyPartTotalsOpenItsSessionLog.
     */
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
        // Three check-ins, three recorded sessions and 3:00 hours are the totals for member 101's
        // stub sessions.
        assertEquals("3", stats.totalCheckins.getText().toString());
        assertEquals("3", stats.recordedWO.getText().toString());
        assertEquals("3:00", stats.workoutHrs.getText().toString());
        // The chart's first data set has one entry per body part, and the stub data has two body
        // parts.
        assertEquals(2, stats.horizontalBarChart.getData().get(0).size());
        // Only the trailing date is checked, so the wording before it can change without breaking
        // the test.
        assertTrue(stats.pageDescription.getText().toString().endsWith("03/11/2026"));
    }

    /** The body-part link shows the body parts alone, a bar each, a session the member logged since counted. */
    @Test
    public void bodyPartLinkShowsTheBodyParts() {
        // A copy of check-in 501's session is stored as check-in 504 on body part 3, which raises
        // the body-part count from two to three.
        Map<String, Object> back = new LinkedHashMap<>(Store.first("workoutSessions", "CheckedInId", "501"));
        back.put("CheckedInId", "504");
        back.put("BodyPartId", "3");
        back.put("BodyPartName", "Back");
        Store.insert("workoutSessions", back);
        // The BODYPART_REPORTS deep link opens the same activity in its body-part-only mode, with
        // the other arguments left blank.
        Intent link = AppUtils.buildDeepLinkIntent(ApplicationProvider.getApplicationContext(), "BODYPART_REPORTS", "", "", "", null, "");
        ProfileStatisticsActivity bodyParts = Robolectric.buildActivity(ProfileStatisticsActivity.class, link).setup().get();
        // Two customer-stats/ requests in total: one from the @Before screen and one from this
        // second instance, which sees the inserted row.
        waitForRequests("customer-stats/", 2);
        // Layout is forced so that isShown and getHeight reflect a real measure; a view that has
        // never been laid out has a height of 0.
        layOut(bodyParts.getWindow().getDecorView());

        assertFalse(bodyParts.statsView.isShown());
        assertTrue(bodyParts.horizontalBarChart.isShown());
        // A positive height shows the chart was given room on screen, not just made visible.
        assertTrue(bodyParts.horizontalBarChart.getHeight() > 0);
        assertEquals(3, bodyParts.horizontalBarChart.getData().get(0).size());
    }

    /** A body part's totals open its session log, which keeps the period and the name. */
    @Test
    public void bodyPartTotalsOpenItsSessionLog() {
        // The intent carries the first body-part entry as Gson JSON under the data extra, which is
        // what BodyStatsDetailsActivity reads.
        Intent bar = new Intent(stats, BodyStatsDetailsActivity.class)
                .putExtra("data", new Gson().toJson(stats.customerStats.getBodyPartSessions().get(0)));
        BodyStatsDetailsActivity bodyPart = Robolectric.buildActivity(BodyStatsDetailsActivity.class, bar).setup().get();
        assertEquals("2", bodyPart.totalValue.getText().toString());

        bodyPart.findViewById(R.id.totalSessionLayout).performClick();
        // Robolectric does not launch started activities on its own, so the started intent is
        // captured and built into the log screen below.
        Intent next = nextStarted(bodyPart);
        assertEquals(DetailedStatsActivity.class.getName(), className(next));
        DetailedStatsActivity log = Robolectric.buildActivity(DetailedStatsActivity.class, next).setup().get();
        waitForRequests("detailed-stats/", 1);

        // Body part 1 and the All period both reach the detailed-stats/ request, so each of them
        // survived the hand-off between screens.
        assertEquals("1", lastRequest("detailed-stats/").field("BodyPartId"));
        assertEquals("All", lastRequest("detailed-stats/").field("StatsPeriod"));
        assertEquals(2, log.detailedStats.getBodyPartSessionsLog().size());
        assertEquals("Incline press, flyes", log.detailedStats.getBodyPartSessionsLog().get(0).getDescription());
        // The label carries the body-part name in capitals.
        assertTrue(log.logDetailsLabel.getText().toString().contains("CHEST"));
    }

    /** A titled session logged without a type opens its exercises. */
    @Test
    public void aSessionWithoutATypeOpensItsExercises() {
        // Type is removed from check-in 503's stored session before the log is built, so the
        // response lists that session without a type.
        Store.first("workoutSessions", "CheckedInId", "503").remove("Type");
        // The log is opened directly with the extras it reads, skipping the body-part screen.
        DetailedStatsActivity log = Robolectric.buildActivity(DetailedStatsActivity.class, new Intent(stats, DetailedStatsActivity.class)
                .putExtra("bodyPartId", "1").putExtra("StatsParam", "All")).setup().get();
        waitForRequests("detailed-stats/", 1);

        // laidOut lays out the list so that position 0's view holder exists. Tapping that row's
        // container must start ExercisesActivity.
        laidOut(log.logList).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.container).performClick();
        assertEquals(ExercisesActivity.class.getName(), className(nextStarted(log)));
    }
}
