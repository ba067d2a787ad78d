/*
 * Robolectric tests for WorkoutPdfActivity, opened the way a deep link opens it. open() puts the
 * user id in preferences, builds the intent with AppUtils.buildDeepLinkIntent and waits for the
 * customer-workout-days request. The workout_plans row for plan 71 decides what the activity
 * shows. A test changes that row before open(): once with an empty PdfUrl and once with the key
 * removed, two separate cases.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.ServerTestBase;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WorkoutPdfActivityTest extends ServerTestBase {

    /**
     * USER_ID has to be stored before setup(), since the request made during setup is for that
     * user; the key and the empty extras match the deep-link builder's arguments.
     */
    private WorkoutPdfActivity open(String userId) {
        AppConstants.apiKey = "dev-api-key-0002";
        PrefsManager.getInstance().putString("USER_ID", userId);
        Intent intent = AppUtils.buildDeepLinkIntent(ApplicationProvider.getApplicationContext(), "SHOW_ONLY_WORKOUT_PLAN_PDF", "", "", "", null, "");
        WorkoutPdfActivity screen = Robolectric.buildActivity(WorkoutPdfActivity.class, intent).setup().get();
        waitForRequests("customer-workout-days/", 1);
        return screen;
    }

    /** The plan's PDF is loaded in the viewer; share opens the PDF itself. */
    @Test
    public void loadsThePlanPdf() {
        WorkoutPdfActivity screen = open("201");

        WebView webView = screen.findViewById(R.id.webView);
        assertEquals(View.VISIBLE, webView.getVisibility());
        String loaded = shadowOf(webView).getLastLoadedUrl();
        // The viewer URL ends with the PDF path URL-encoded (%2F in place of /), so the PDF link
        // is passed encoded inside the URL the viewer loads.
        assertTrue(loaded, loaded.endsWith("static%2Fplans%2Fstrength-basics.pdf"));

        screen.findViewById(R.id.imgShare).performClick();
        // Share starts a chooser; the real view intent is wrapped in its EXTRA_INTENT. That inner
        // intent carries the raw link, with plain slashes.
        Intent chooser = nextStarted(screen);
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(view.getDataString().endsWith("static/plans/strength-basics.pdf"));
    }

    /** A plan without a PDF says so instead of loading the viewer. */
    @Test
    public void planWithoutPdfSaysSo() {
        // An empty PdfUrl is the case of a plan that has a link field with nothing in it; the
        // viewer is hidden and lblNoData shows the message.
        Store.first("workout_plans", "PlanId", "71").put("PdfUrl", "");
        WorkoutPdfActivity screen = open("201");

        assertEquals(View.GONE, screen.findViewById(R.id.webView).getVisibility());
        assertEquals("No pdf found.", ((TextView) screen.findViewById(R.id.lblNoData)).getText().toString());
    }

    /** A plan sent without a PDF link: share opens nothing. */
    @Test
    public void shareWithoutPdfLinkOpensNothing() {
        // Removing the key, rather than blanking it, tests a response with no PdfUrl field at all.
        Store.first("workout_plans", "PlanId", "71").remove("PdfUrl");
        WorkoutPdfActivity screen = open("201");

        screen.findViewById(R.id.imgShare).performClick();
        // getNextStartedActivity returns null when nothing was started after the share click.
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }
}
