/*
 * Seeds one exercise log for member 201 in the stub store and opens ExerciseGraphActivity by its
 * EXERCISE_VOLUME_GRAPHS deep link. The test then picks the first body part in the picker fragment
 * and checks both the graph request and the single graph shown. The log is inserted before the
 * activity is built, because the screen's recorded-workout-list call goes out during setup.
 */
package com.zaldeto.arccustomerapp.view.dashboard.home;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.ServerTestBase;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ExerciseGraphActivityTest extends ServerTestBase {

    /** The home's "EXERCISE_VOLUME_GRAPHS" link: picking a body part shows a graph per exercise logged for it. */
    @Test
    public void aBodyPartShowsItsExerciseGraphs() {
        AppConstants.apiKey = "dev-api-key-0002";
        PrefsManager.getInstance().putString("USER_ID", "201");
        // a bench-press set logged today
        Map<String, Object> set = new LinkedHashMap<>();
        set.put("CentreKey", "dev-api-key-0002");
        set.put("CustomerUserId", "201");
        set.put("ExerciseId", "501");
        set.put("CheckedInId", "9002");
        // RecordDate is built at run time from today's date, so the log is current whenever the
        // test runs.
        set.put("RecordDate", LocalDate.now().toString());
        set.put("Reps", "5");
        set.put("Poundage", "50");
        Store.insert("exercise_logs", set);
        ExerciseGraphActivity screen = Robolectric.buildActivity(ExerciseGraphActivity.class, AppUtils.buildDeepLinkIntent(
                ApplicationProvider.getApplicationContext(), "EXERCISE_VOLUME_GRAPHS", "", "", "", null, "")).setup().get();
        waitForRequests("recorded-workout-list/", 1);

        screen.findViewById(R.id.lblSelectPart).performClick();
        // Idling the main looper lets the picker fragment's transaction run before the fragment is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // The picker is added with an empty tag, so it is found by that tag.
        View picker = screen.getSupportFragmentManager().findFragmentByTag("").getView();
        RecyclerView parts = picker.findViewById(R.id.recyclerView);
        parts.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txtValue).performClick();
        waitForRequests("exercise-graph/", 1);

        // Position 0 of the picker is the category with id 1, which the graph request sends as
        // CategoryId.
        assertEquals("1", lastRequest("exercise-graph/").field("CategoryId"));
        RecyclerView graphs = screen.findViewById(R.id.rvExerciseGraph);
        assertEquals(1, graphs.getAdapter().getItemCount());
        String shown = text(graphs);
        // 50, the only poundage logged, is the personal record shown.
        assertTrue(shown, shown.contains("Bench press") && shown.contains("Personal record - 50"));
    }
}
