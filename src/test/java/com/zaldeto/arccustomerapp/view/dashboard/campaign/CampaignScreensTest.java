/*
 * Opens each campaign screen through the app's deep-link builder against a stub server and checks
 * what it shows and what it sends. signIn sets the centre key and member before each test. open
 * asserts that the link routes to the expected activity class before building it, so a routing
 * change fails at that point. Lists are laid out before their rows are counted or read. Each
 * request is awaited by its running count for that path before the Store or the screen is checked,
 * so the counts rise as a test repeats a screen or opens a second one.
 */
package com.zaldeto.arccustomerapp.view.dashboard.campaign;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.ServerTestBase;
import com.zaldeto.arccustomerapp.model.home.WebLinkDO;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The campaign screens as the app's deep links open them, for Riverside's member 101 (Asha). */
public class CampaignScreensTest extends ServerTestBase {

    @Before
    public void signIn() {
        AppConstants.apiKey = "dev-api-key-0001";
        PrefsManager.getInstance().putString("USER_ID", "101");
    }

    /**
     * The deep link is built with the two ids, the role Customer and an empty WebLinkDO, and the
     * activity is set up from it.
     */
    private static <T extends Activity> T open(Class<T> type, String link, String id, String id2) {
        Intent intent = AppUtils.buildDeepLinkIntent(ApplicationProvider.getApplicationContext(), link, id, id2, "Customer", new WebLinkDO(), "");
        assertEquals(type.getName(), className(intent));
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Rows exist only after layout, so the list is found by id and laid out before anything reads
     * it.
     */
    private static RecyclerView laidOut(Activity activity, int id) {
        return laidOut((RecyclerView) activity.findViewById(id));
    }

    /** The campaign's banners are listed; a banner's button opens its link (the leaderboard). */
    @Test
    public void campaignDetailsListBannersAndFollowTheirLink() {
        CampaignDetailsActivity activity = open(CampaignDetailsActivity.class, "CAMPAIGN_DETAILS", "901", "");
        waitForRequests("campaign-details/", 1);

        RecyclerView list = laidOut(activity, R.id.campaignRV);
        // The seeded campaign 901 has two banners.
        assertEquals(2, list.getAdapter().getItemCount());
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(text(first), text(first).contains("See the leaderboard"));
        // A click on the first banner's row starts the leaderboard, carrying the campaign's id.
        first.performClick();
        Intent next = nextStarted(activity);
        assertEquals(LeaderboardActivity.class.getName(), className(next));
        assertEquals("901", next.getStringExtra("campaignId"));
    }

    /** The balance is credits less debits; a date range keeps only the coins earned in it. */
    @Test
    public void coinBalanceShowsTheBalanceAndFiltersByDate() {
        CoinBalanceActivity activity = open(CoinBalanceActivity.class, "CUSTOMER_POINTS_EARNED", "901", "Winter Coins");
        waitForRequests("customer-points/", 1);
        // 50 is the balance left after the seeded debits are taken from the credits.
        assertEquals("50", ((android.widget.TextView) activity.findViewById(R.id.pointsTxt)).getText().toString());
        // The history holds four entries before any date filter is applied.
        assertEquals(4, laidOut(activity, R.id.pointsRV).getAdapter().getItemCount());
        activity.findViewById(R.id.buyReedemTxt).performClick();
        assertEquals(com.zaldeto.arccustomerapp.view.dashboard.home.OffersActivity.class.getName(), className(nextStarted(activity)));

        activity.findViewById(R.id.calendarImg).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The date sheet is a fragment, not a dialog, so it is found among the fragments by type.
        // If it is absent, sheet stays null and the next line fails.
        View sheet = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CampaignDateFragment) {
                sheet = fragment.getView();
            }
        }
        ((EditText) sheet.findViewById(R.id.selectStartDateEt)).setText("2026-12-02");
        ((EditText) sheet.findViewById(R.id.selectEndDateTxt)).setText("2026-12-10");
        // Submit sends both dates as typed, in yyyy-MM-dd form.
        sheet.findViewById(R.id.btnSubmit).performClick();
        waitForRequests("customer-points/", 2);
        assertEquals("2026-12-10", lastRequest("customer-points/").field("EndDate"));
        assertEquals("2026-12-02", lastRequest("customer-points/").field("StartDate"));
        // Only two of the four entries fall inside the chosen range.
        assertEquals(2, laidOut(activity, R.id.pointsRV).getAdapter().getItemCount());
    }

    /** The day's status lists each activity with the coins earned for it on the date. */
    @Test
    public void dailyCoinStatusShowsWhatWasEarnedOnTheDay() {
        DailyCoinStatusActivity activity = open(DailyCoinStatusActivity.class, "CUSTOMER_POINT_DAILY_STATUS", "901", "");
        waitForRequests("customer-earned-point-status/", 1);
        activity.findViewById(R.id.calendarImg).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month 11 is sent as 12 in the request's Date
        // field.
        picker.updateDate(2026, 11, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForRequests("customer-earned-point-status/", 2);
        assertEquals("2026-12-01", lastRequest("customer-earned-point-status/").field("Date"));

        String shown = text(activity.findViewById(R.id.mainContainer));
        assertTrue(shown, shown.contains("Winter Coins"));
        // The day's total is 30 coins across the three activities listed below.
        assertTrue(shown, shown.contains("30 Coins"));
        assertEquals(3, laidOut(activity, R.id.pointsRV).getAdapter().getItemCount());
    }

    /** The leaderboard ranks members by balance on the podium; the winner link shows the winners. */
    @Test
    public void leaderboardRanksByBalanceAndWinnersAreShown() {
        LeaderboardActivity board = open(LeaderboardActivity.class, "LEADERBOARD", "901", "Winter Coins");
        waitForRequests("campaign-leaderboard/", 1);
        // The podium's first and second names follow the order of the seeded balances.
        assertEquals("Asha Rao", ((android.widget.TextView) board.findViewById(R.id.firstNameTxt)).getText().toString());
        assertEquals("Rohan Mehta", ((android.widget.TextView) board.findViewById(R.id.secondNameTxt)).getText().toString());

        // The CAMPAIGN_WINNER link opens the same activity, which then reads campaign-winner and
        // puts the winner first.
        LeaderboardActivity winners = open(LeaderboardActivity.class, "CAMPAIGN_WINNER", "901", "");
        waitForRequests("campaign-winner/", 1);
        assertEquals("Rohan Mehta", ((android.widget.TextView) winners.findViewById(R.id.firstNameTxt)).getText().toString());
    }

    /** Scrolled to the end of a full first page, the leaderboard loads the members ranked after it. */
    @Test
    public void theEndOfTheLeaderboardLoadsTheNextPage() {
        // Ten members, 201 to 210, are added to campaign 901 with copies of member 103's points
        // row, so the first page is full.
        for (int id = 201; id <= 210; id++) {
            java.util.Map<String, Object> coins = new java.util.LinkedHashMap<>(stubserver.Store.first("campaign_points", "CustomerUserId", "103"));
            coins.put("CampaignId", "901");
            coins.put("CustomerUserId", String.valueOf(id));
            stubserver.Store.insert("campaign_points", coins);
        }
        LeaderboardActivity board = open(LeaderboardActivity.class, "LEADERBOARD", "901", "Winter Coins");
        waitForRequests("campaign-leaderboard/", 1);

        // Scrolling far past the end of the content triggers loading of the next page.
        board.scrollView.scrollTo(0, 100000);
        waitForRequests("campaign-leaderboard/", 2);
        assertEquals("2", lastRequest("campaign-leaderboard/").field("Page"));
        // The board now holds 13 members: the ten added here and the three ranked from the seed.
        assertEquals(13, board.clientList.size());
    }

    /** A podium tap while a pull-to-refresh reloads opens nothing; once reloaded it opens the member's profile. */
    @Test
    public void aPodiumTapDuringARefreshWaitsForTheReload() {
        LeaderboardActivity board = open(LeaderboardActivity.class, "LEADERBOARD", "901", "Winter Coins");
        waitForRequests("campaign-leaderboard/", 1);
        // The refresh is still running when the tap comes, so the tap must start nothing.
        board.onRefresh();
        board.findViewById(R.id.firstLinear).performClick();
        assertNull(nextStarted(board));

        waitForRequests("campaign-leaderboard/", 2);
        board.findViewById(R.id.firstLinear).performClick();
        // After the reload, the same podium tap opens the member's community profile.
        assertEquals(com.zaldeto.arccustomerapp.view.dashboard.community.CommunityProfileActivity.class.getName(), className(nextStarted(board)));
    }

    /** A campaign's leaderboard is headed with the screen's name over its podium. */
    @Test
    public void leaderboardIsHeadedWithItsName() {
        // Campaign 901 is copied as 902 under a new name, and member 102's points are copied into
        // 902, so the new board has one member in first place.
        java.util.Map<String, Object> campaign = new java.util.LinkedHashMap<>(stubserver.Store.first("campaigns", "CampaignId", "901"));
        campaign.put("CampaignId", "902");
        campaign.put("CampaignName", "Spring Steps");
        stubserver.Store.insert("campaigns", campaign);
        java.util.Map<String, Object> coins = new java.util.LinkedHashMap<>(stubserver.Store.first("campaign_points", "CustomerUserId", "102"));
        coins.put("CampaignId", "902");
        stubserver.Store.insert("campaign_points", coins);

        LeaderboardActivity board = open(LeaderboardActivity.class, "LEADERBOARD", "902", "Spring Steps");
        waitForRequests("campaign-leaderboard/", 1);
        // Layout gives the title a height, so the check below proves it is drawn and not merely
        // set.
        layOut(board.findViewById(R.id.mainContainer));
        android.widget.TextView title = board.findViewById(R.id.titleLbl);
        assertEquals("Leaderboard", title.getText().toString());
        assertTrue(title.isShown() && title.getHeight() > 0);
        assertEquals("Rohan Mehta", ((android.widget.TextView) board.findViewById(R.id.firstNameTxt)).getText().toString());
    }

    /** Claiming a reward pays its coins and shows the coupon; a second claim is refused. */
    @Test
    public void claimingARewardPaysItsCoinsOnce() {
        ProductDetailsActivity activity = open(ProductDetailsActivity.class, "PRODUCT_DETAILS", "951", "");
        waitForRequests("product-details/", 1);
        // When the balance covers the price, the buy label shows the price in coins.
        assertEquals("40 Coins", ((android.widget.TextView) activity.findViewById(R.id.txtBuyMsg)).getText().toString());

        activity.findViewById(R.id.buyPointLayout).performClick();
        waitForRequests("claim-product/", 1);
        assertTrue(latestDialogText(), latestDialogText().contains("claimed successfully"));
        // The claim takes one unit from stock, which leaves 2.
        assertEquals("2", stubserver.Store.first("campaign_products", "ProductId", "951").get("StockCount"));

        // Reloading the details makes the screen show the coupon code of the claim.
        activity.loadProductDetails();
        waitForRequests("product-details/", 2);
        assertEquals("SHAKE-101", ((android.widget.TextView) activity.findViewById(R.id.lblCouponCode)).getText().toString());
        activity.findViewById(R.id.buyPointLayout).performClick();
        // The second tap on a claimed reward sent nothing, so there is still one claim request.
        assertEquals(1, requests("claim-product/"));
    }

    /** A reward costing more than the balance, or out of stock, says so and cannot be claimed. */
    @Test
    public void rewardsBeyondTheBalanceOrStockCannotBeClaimed() {
        ProductDetailsActivity dear = open(ProductDetailsActivity.class, "PRODUCT_DETAILS", "952", "");
        waitForRequests("product-details/", 1);
        // Product 952 costs more than the balance, so the label refuses it and the tap below sends
        // nothing.
        assertEquals("Not Enough Coins", ((android.widget.TextView) dear.findViewById(R.id.txtBuyMsg)).getText().toString());
        dear.findViewById(R.id.buyPointLayout).performClick();

        // The expired-offer link opens the same details screen. Its product-details request is the
        // second of the test.
        ProductDetailsActivity gone = open(ProductDetailsActivity.class, "EXPIRED_PRODUCT_OFFER", "953", "");
        waitForRequests("product-details/", 2);
        assertEquals("Out of stock", ((android.widget.TextView) gone.findViewById(R.id.txtBuyMsg)).getText().toString());
        gone.findViewById(R.id.buyPointLayout).performClick();
        // Neither tap sent a claim request.
        assertEquals(0, requests("claim-product/"));
    }
}
