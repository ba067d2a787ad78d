/*
 * Robolectric tests for the membership plans screen, opened through the SUBSCRIPTIONS deep link
 * whose fourth argument carries the category id. @Before stores a logged-in member 101 under key
 * 0001, opens category 1, waits for membership-plans/ and takes the plans fragment by its tag,
 * 111. It then lays out the card list with the layOut and row helpers from
 * SubscriptionCategoryActivityTest. Each test taps a card or a button and checks the started
 * intent, building the next screen from it when the flow continues.
 */
package com.zaldeto.arccustomerapp.view.dashboard.subscriptions;

import android.content.Intent;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.ServerTestBase;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import static com.zaldeto.arccustomerapp.view.dashboard.subscriptions.SubscriptionCategoryActivityTest.layOut;
import static com.zaldeto.arccustomerapp.view.dashboard.subscriptions.SubscriptionCategoryActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class FCMembershipsActivityTest extends ServerTestBase {

    private FcMembershipsFragment plans;
    private FCMembershipsActivity screen;

    @Before
    public void openTheGymPlans() {
        AppConstants.apiKey = "dev-api-key-0001";
        PrefsManager.getInstance().putString("USER_ID", "101");
        PrefsManager.getInstance().putBoolean("IS_USER_LOGGED_IN", true);
        Intent intent = AppUtils.buildDeepLinkIntent(ApplicationProvider.getApplicationContext(), "SUBSCRIPTIONS", "", "1", "", null, "");
        screen = Robolectric.buildActivity(FCMembershipsActivity.class, intent).setup().get();
        waitForRequests("membership-plans/", 1);
        // The fragment is looked up by the tag 111. Any other tag would return null and fail every
        // test at its first use.
        plans = (FcMembershipsFragment) screen.getSupportFragmentManager().findFragmentByTag("111");
        // Laying out the list creates the card views that row reads from.
        layOut(plans.membershipCardsList);
    }

    @Test
    public void theCategorysPlansShowAndBuyOpensTheCheckout() {
        // Category 1 from the deep link reaches the request as CategoryId.
        assertEquals("1", lastRequest("membership-plans/").field("CategoryId"));
        assertEquals(2, plans.membershipCardsList.getAdapter().getItemCount());
        assertEquals("Gold Quarterly", ((TextView) row(plans.membershipCardsList, 0, R.id.txtMembershipTitle)).getText().toString());
        assertEquals("Full gym access, all days", plans.descriptionText.getText().toString());
        assertEquals("\u20b95000", plans.totalPriceText.getText().toString());

        // The second card's buy button starts the checkout with that card's plan id, 502. This
        // shows the id follows the row that was tapped, not the first row.
        row(plans.membershipCardsList, 1, R.id.btnBuy).performClick();
        Intent checkout = nextStarted(screen);
        assertEquals(SubscriptionSummaryActivity.class.getName(), className(checkout));
        assertEquals("502", checkout.getStringExtra("membershipPlanId"));
    }

    @Test
    public void aCategoryWithoutPlansOffersToBrowseThemAll() {
        // Category 2 has no plans in the stub data, so the fragment shows its no-subscription
        // layout.
        Intent intent = AppUtils.buildDeepLinkIntent(ApplicationProvider.getApplicationContext(), "SUBSCRIPTIONS", "", "2", "", null, "");
        FCMembershipsActivity empty = Robolectric.buildActivity(FCMembershipsActivity.class, intent).setup().get();
        // The count of 2 includes the request made by the @Before screen.
        waitForRequests("membership-plans/", 2);
        FcMembershipsFragment none = (FcMembershipsFragment) empty.getSupportFragmentManager().findFragmentByTag("111");

        none.noSubscriptionLayout.findViewById(R.id.browseMemberShipsBtn).performClick();
        // The browse button starts FCMembershipsActivity again rather than a different screen.
        assertEquals(FCMembershipsActivity.class.getName(), className(nextStarted(empty)));
    }

    @Test
    public void aPlanCardOpensItsDetailWhereBuyLeadsToTheCheckout() {
        // Tapping the card body, not its buy button, opens the plan's detail.
        row(plans.membershipCardsList, 0, R.id.container).performClick();
        Intent detail = nextStarted(screen);
        assertEquals(UserSubscriptionDetailActivity.class.getName(), className(detail));

        UserSubscriptionDetailActivity planDetail = Robolectric.buildActivity(UserSubscriptionDetailActivity.class, detail).setup().get();
        // The detail screen fetches the plan again by id; 501 is the first card's plan.
        waitForRequests("single-membership-info/", 1);
        assertEquals("501", lastRequest("single-membership-info/").field("MembershipPlanId"));
        String shown = text(planDetail.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Gold Quarterly"));

        planDetail.findViewById(R.id.btnBuy).performClick();
        Intent checkout = nextStarted(planDetail);
        assertEquals(SubscriptionSummaryActivity.class.getName(), className(checkout));
        // Buying from the detail passes the same plan id, 501, on to the checkout.
        assertEquals("501", checkout.getStringExtra("membershipPlanId"));
    }
}
