/*
 * Opens GoalListsActivity for member 201 through the LOG_GOAL deep link and waits for its first
 * goal-list load, in which one goal is already set. One test adds a goal from the bottom sheet of
 * the centre's goals. The other puts the swipe helper straight into its revealed state and fires a
 * release to delete the goal. Both then wait for the second customer-goal-list call, the reload
 * after the change, before checking the store and screen.
 */
package com.zaldeto.arccustomerapp.view.dashboard.home;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.ServerTestBase;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.utils.RevealState;
import com.zaldeto.arccustomerapp.utils.SwipeReleaseListener;
import com.zaldeto.arccustomerapp.view.dashboard.general.GoalListBottomSheet;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;
import java.util.Map;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class GoalListsActivityTest extends ServerTestBase {

    private GoalListsActivity screen;

    /** North's member 201 opens the goals from the home's "LOG_GOAL" link; one goal is set. */
    @Before
    public void openGoals() {
        AppConstants.apiKey = "dev-api-key-0002";
        PrefsManager.getInstance().putString("USER_ID", "201");
        screen = Robolectric.buildActivity(GoalListsActivity.class, AppUtils.buildDeepLinkIntent(
                ApplicationProvider.getApplicationContext(), "LOG_GOAL", "", "", "", null, "")).setup().get();
        waitForRequests("customer-goal-list/", 1);
    }

    /** The add button offers the centre's goals; the one picked is set and leads the list. */
    @Test
    public void aPickedGoalIsAdded() {
        // GoalL shows the goal leading the list, which here is the seeded one.
        assertEquals("Improve stamina", ((TextView) screen.findViewById(R.id.GoalL)).getText().toString());

        screen.findViewById(R.id.fabAddGoal).performClick();
        waitForRequests("goal-list/", 1);
        // The sheet is added with an empty tag, and its recyclerView field lets the test tap rows
        // directly.
        GoalListBottomSheet sheet = (GoalListBottomSheet) screen.getSupportFragmentManager().findFragmentByTag("");
        RecyclerView.ViewHolder row = sheet.recyclerView.findViewHolderForAdapterPosition(1);
        assertEquals("Build muscle", ((TextView) row.itemView.findViewById(R.id.text)).getText().toString());
        row.itemView.findViewById(R.id.text).performClick();
        waitForRequests("add-goal/", 1);
        // Waiting for the second list call as well as add-goal makes sure the reloaded goals are
        // on screen before they are read.
        waitForRequests("customer-goal-list/", 2);

        List<Map<String, Object>> goals = Store.where("customer_goals", "CustomerUserId", "201");
        assertEquals("Build muscle", goals.get(goals.size() - 1).get("GoalName"));
        assertEquals("Build muscle", ((TextView) screen.findViewById(R.id.GoalL)).getText().toString());
        // The seeded goal plus the one just added.
        assertEquals(2, screen.goals.size());
    }

    /** Releasing a row swiped open over its delete area deletes that goal, and the list reloads. */
    @Test
    public void aSwipedGoalIsDeleted() {
        RecyclerView list = screen.findViewById(R.id.listRV);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        // State and bounds are set by hand in place of a real drag. RIGHT_VISIBLE marks the delete
        // area as open, and the 1000 x 1000 bounds contain the touch at (10, 10).
        screen.swipeHelper.revealState = RevealState.RIGHT_VISIBLE;
        screen.swipeHelper.bounds = new RectF(0, 0, 1000, 1000);
        long now = SystemClock.uptimeMillis();
        // The listener is given the row, a dx of -280 and the swipe action state; an ACTION_UP
        // inside the bounds counts as a release over the delete area.
        new SwipeReleaseListener(screen.swipeHelper, new Canvas(), list, row, -280, ItemTouchHelper.ACTION_STATE_SWIPE, false)
                .onTouch(list, MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
        waitForRequests("delete-goal/", 1);
        waitForRequests("customer-goal-list/", 2);

        // The seeded goal's id is 1. Once it is deleted, the store holds no goals for 201 and the
        // screen shows its empty message.
        assertEquals("1", lastRequest("delete-goal/").field("GoalId"));
        assertTrue(Store.where("customer_goals", "CustomerUserId", "201").isEmpty());
        assertEquals("No data found.", ((TextView) screen.findViewById(R.id.errorL)).getText().toString());
    }
}
