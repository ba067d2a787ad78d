/*
 * Opens BodyPartAnalysisActivity through the home's deep-link intents for the workout and cardio
 * analyses, against the stub server for member 201. It checks the request sent and then either the
 * totals or the empty message shown. Both tests go through open(), so the centre key and user id
 * are always in place before the screen is built.
 */
package com.zaldeto.arccustomerapp.view.dashboard.home;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.ServerTestBase;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class BodyPartAnalysisActivityTest extends ServerTestBase {

    /**
     * The static API key and the stored USER_ID are set before building, because the screen sends
     * its request during setup(). The WebLinkDO slot is passed as null.
     */
    private BodyPartAnalysisActivity open(String link) {
        AppConstants.apiKey = "dev-api-key-0002";
        PrefsManager.getInstance().putString("USER_ID", "201");
        return Robolectric.buildActivity(BodyPartAnalysisActivity.class, AppUtils.buildDeepLinkIntent(
                ApplicationProvider.getApplicationContext(), link, "", "", "", null, "")).setup().get();
    }

    /** The home's "WORKOUT_ANALYSIS" link shows the member's logged sets per body part. */
    @Test
    public void workoutAnalysisSumsTheLoggedSets() {
        BodyPartAnalysisActivity screen = open("WORKOUT_ANALYSIS");
        // The report request runs asynchronously, so the assertions wait until the stub has seen
        // one workout-report call.
        waitForRequests("workout-report/", 1);

        assertEquals("201", lastRequest("workout-report/").field("CustomerUserId"));
        assertEquals(2, ((RecyclerView) screen.findViewById(R.id.bodyPartRV)).getAdapter().getItemCount());
        assertEquals("2", ((TextView) screen.findViewById(R.id.txtTotalWorkout)).getText().toString());
        // Sets and reps are shown with a decimal (3.0, 26.0), while the workout count is a plain
        // integer.
        assertEquals("3.0", ((TextView) screen.findViewById(R.id.txtTotalSets)).getText().toString());
        assertEquals("26.0", ((TextView) screen.findViewById(R.id.txtTotalReps)).getText().toString());
        assertEquals("1240.0 Kg", ((TextView) screen.findViewById(R.id.txtTotalVolume)).getText().toString());
    }

    /** With no cardio logged, the "CARDIO_ANALYSIS" link says so instead of listing body parts. */
    @Test
    public void cardioAnalysisWithoutCardioSaysSo() {
        BodyPartAnalysisActivity screen = open("CARDIO_ANALYSIS");
        waitForRequests("cardio-report/", 1);

        assertEquals("No data found for cardio analysis", ((TextView) screen.findViewById(R.id.errorTxt)).getText().toString());
        // A null adapter shows the body-part list was never filled on the empty-cardio path.
        assertEquals(null, ((RecyclerView) screen.findViewById(R.id.bodyPartRV)).getAdapter());
    }
}
