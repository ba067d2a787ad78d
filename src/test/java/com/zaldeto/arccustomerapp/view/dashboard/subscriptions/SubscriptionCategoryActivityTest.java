/*
 * Checks the membership category list that the MEMBERSHIP deep link opens, with category data
 * served by the stub server behind ServerTestBase. Each test opens the screen through open(),
 * which waits for the category request and lays the list out so rows can be found and clicked. The
 * tests then follow a tap on a row to the activity it starts: a deeper category screen, the plan
 * list, or a sign-up prompt for a guest. A category with nothing under it is expected to show a
 * retry message instead of rows.
 */
package com.zaldeto.arccustomerapp.view.dashboard.subscriptions;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class SubscriptionCategoryActivityTest extends ServerTestBase {

    @Before
    public void atRiverside() {
        // Every test runs as member 101 under this centre key, and the served data is looked up by
        // both; only the signed-in flag changes from test to test.
        AppConstants.apiKey = "dev-api-key-0001";
        PrefsManager.getInstance().putString("USER_ID", "101");
    }

    /** Opens the categories as the MEMBERSHIP deep link does and lays out its list. */
    private SubscriptionCategoryActivity open(String categoryId) {
        Intent intent = AppUtils.buildDeepLinkIntent(ApplicationProvider.getApplicationContext(), "MEMBERSHIP", categoryId, "", "", null, "");
        SubscriptionCategoryActivity screen = Robolectric.buildActivity(SubscriptionCategoryActivity.class, intent).setup().get();
        // The count is the number of category requests to wait for, so the adapter has its rows
        // before the list is laid out.
        waitForRequests("fitness-center-subscription-category/", 1);
        layOut(screen.recyclerView);
        return screen;
    }

    /**
     * The list is measured and laid out at an exact 1080 by 4000 so the RecyclerView creates and
     * binds row holders; without this, findViewHolderForAdapterPosition finds nothing.
     */
    protected static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
    }

    static View row(RecyclerView list, int position, int id) {
        // findViewHolderForAdapterPosition returns null for a position that has not been laid out,
        // so this throws NullPointerException rather than returning null.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void aMemberOpensASubCategoryOrThePlansOfACategory() {
        // The guest test leaves this flag unset, and that is the only difference between the two
        // paths.
        PrefsManager.getInstance().putBoolean("IS_USER_LOGGED_IN", true);
        SubscriptionCategoryActivity screen = open("");

        assertEquals("", lastRequest("fitness-center-subscription-category/").field("CategoryId"));
        assertEquals(2, screen.recyclerView.getAdapter().getItemCount());
        assertEquals("Gym Memberships", ((TextView) row(screen.recyclerView, 0, R.id.title)).getText().toString());
        // Row 1 has sub-categories, so its tap opens this same screen again with that category's
        // id and title as extras.
        row(screen.recyclerView, 1, R.id.container).performClick();
        Intent sub = nextStarted(screen);
        assertEquals(SubscriptionCategoryActivity.class.getName(), className(sub));
        assertEquals("2", sub.getStringExtra("categoryId"));
        assertEquals("Group Classes", sub.getStringExtra("title"));

        // Row 0 has no sub-categories, so its tap goes straight to the plan list for category 1.
        row(screen.recyclerView, 0, R.id.container).performClick();
        Intent plans = nextStarted(screen);
        assertEquals(FCMembershipsActivity.class.getName(), className(plans));
        assertEquals("1", plans.getStringExtra("categoryId"));
    }

    @Test
    public void aGuestIsAskedToSignUpInstead() {
        SubscriptionCategoryActivity screen = open("");

        row(screen.recyclerView, 0, R.id.container).performClick();

        assertTrue(latestDialogText(), latestDialogText().contains("Sign Up to know more about our services"));
        // The sign-up dialog takes the place of navigation, so no activity is started.
        assertNull(nextStarted(screen));
    }

    @Test
    public void aCategoryWithoutSubCategoriesOffersARetry() {
        SubscriptionCategoryActivity screen = open("1");

        // No rows are expected for category 1, only the message.
        assertEquals(0, screen.recyclerView.getChildCount());
        String shown = text(screen.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Unable to load data"));
    }
}
