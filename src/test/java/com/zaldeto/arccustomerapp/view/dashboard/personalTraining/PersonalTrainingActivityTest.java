/*
 * Drives the personal-training screens for member 101. These are the PT page inside
 * PersonalTrainingActivity, the subscription details reached through a PTSUBSCRIPTION deep link,
 * and the session list that the details open. Cases seed or change rows in the Store's
 * pt_subscriptions and pt_sessions tables before building a screen, and wait for the requests it
 * makes. They then press buttons in laid-out lists and check the Store or the text shown. Further
 * cases cover a recreate, a second subscription, a refused accept, an unknown subscription id, and
 * a session list whose reply lands while the screen is stopped.
 */
package com.zaldeto.arccustomerapp.view.dashboard.personalTraining;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.ServerTestBase;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class PersonalTrainingActivityTest extends ServerTestBase {

    @Before
    public void signIn() {
        AppConstants.apiKey = "dev-api-key-0001";
        PrefsManager.getInstance().putString("USER_ID", "101");
    }

    @Test
    public void aMemberSeesTheirPtPlanAndAcceptsASessionRequest() {
        PersonalTrainingActivity screen = Robolectric.buildActivity(PersonalTrainingActivity.class).setup().get();
        waitForRequests("personal-training/", 1);
        waitForRequests("pt-request-session-list/", 1);
        // The PT page is added under the tag 111, which is how the case finds it.
        PersonalTrainingFragment page = (PersonalTrainingFragment) screen.getSupportFragmentManager().findFragmentByTag("111");
        String shown = text(page.getView());
        assertTrue(shown, shown.contains("Vikram Rao"));
        assertTrue(shown, shown.contains("Upper body"));

        // The request list is laid out first so that position 0 has a view holder whose accept
        // button can be clicked.
        layOut(page.sessionLogRecycler);
        page.sessionLogRecycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txtAccept).performClick();
        waitForRequests("pt-session-accept-reject/", 1);
        // The Store row itself turns ACCEPTED, which shows the accept reached the server for
        // session P3.
        assertEquals("ACCEPTED", Store.first("pt_sessions", "SessionId", "P3").get("Status"));
    }

    @Test
    public void aMemberWithoutPtBrowsesTheTrainers() {
        // With no subscriptions, the page lists trainers instead of showing a plan.
        Store.table("pt_subscriptions").clear();
        PersonalTrainingActivity screen = Robolectric.buildActivity(PersonalTrainingActivity.class).setup().get();
        waitForRequests("personal-training/", 1);
        PersonalTrainingFragment page = (PersonalTrainingFragment) screen.getSupportFragmentManager().findFragmentByTag("111");
        layOut(page.trainersRecycler);
        assertTrue(text(page.trainersRecycler).contains("Vikram Rao"));
    }

    @Test
    public void theSubscriptionLinkShowsItsCountersAndSessionLog() {
        PTSubscriptionDetailsActivity details = Robolectric.buildActivity(PTSubscriptionDetailsActivity.class,
                AppUtils.buildDeepLinkIntent(ApplicationProvider.getApplicationContext(), "PTSUBSCRIPTION", "PT1", "", "", null, "")).setup().get();
        waitForRequests("personal-training/", 1);
        String shown = text(details.getWindow().getDecorView());
        // 12 and 10 are the subscription's counters; the case checks only that they appear, not
        // which label each sits beside.
        assertTrue(shown, shown.contains("12"));
        assertTrue(shown, shown.contains("10"));

        details.sessionRecordedLayout.performClick();
        // nextStarted returns the intent the details screen started, and the session list is built
        // from it as the system would build it.
        PtSubscriptionSessionListActivity log = Robolectric.buildActivity(PtSubscriptionSessionListActivity.class, nextStarted(details)).setup().get();
        waitForRequests("pt-subscription-session-list/", 1);
        // Tapping the recorded-sessions tile asks for the RECORDED type.
        assertEquals("RECORDED", lastRequest("pt-subscription-session-list/").field("Type"));
        assertTrue(text(log.getWindow().getDecorView()).contains("Strength basics"));
    }

    /** After a rotation the screen holds the restored PT page only, not a second one over it. */
    @Test
    public void aRotatedScreenKeepsOnePtPage() {
        ActivityController<PersonalTrainingActivity> controller = Robolectric.buildActivity(PersonalTrainingActivity.class).setup();
        waitForRequests("personal-training/", 1);
        // recreate destroys and rebuilds the activity as a rotation does, restoring saved
        // fragments.
        controller.recreate();
        int pages = 0;
        // Counts the PT pages among all fragments; a page added again on recreate would make the
        // count 2.
        for (Fragment fragment : controller.get().getSupportFragmentManager().getFragments()) {
            pages += fragment instanceof PersonalTrainingFragment ? 1 : 0;
        }
        assertEquals(1, pages);
    }

    /** Accepting a request on a member's second PT subscription shows that subscription's counters. */
    @Test
    public void acceptingOnASecondSubscriptionShowsItsOwnCounters() {
        // PT2 is a copy of PT1 with 8 sessions in total, so its counter differs from PT1's.
        Map<String, Object> second = new LinkedHashMap<>(Store.first("pt_subscriptions", "SubscriptionId", "PT1"));
        second.put("SubscriptionId", "PT2");
        second.put("TotalPTSessions", "8");
        Store.insert("pt_subscriptions", second);
        // P4 is P3 moved onto PT2, which gives the second subscription its own pending request.
        Map<String, Object> request = new LinkedHashMap<>(Store.first("pt_sessions", "SessionId", "P3"));
        request.put("SubscriptionId", "PT2");
        request.put("SessionId", "P4");
        Store.insert("pt_sessions", request);
        PTSubscriptionDetailsActivity details = Robolectric.buildActivity(PTSubscriptionDetailsActivity.class,
                AppUtils.buildDeepLinkIntent(ApplicationProvider.getApplicationContext(), "PTSUBSCRIPTION", "PT2", "", "", null, "")).setup().get();
        waitForRequests("personal-training/", 1);
        // Two request-list requests are expected before the list is used.
        waitForRequests("pt-request-session-list/", 2);

        layOut(details.sessionLogList);
        details.sessionLogList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txtAccept).performClick();
        waitForRequests("pt-session-accept-reject/", 1);
        // After the accept, the total shown is PT2's 8, not PT1's figure.
        assertEquals("8", details.totalSessionText.getText().toString());
    }

    /** A failed accept closes the wait and offers a retry. */
    @Test
    public void aFailedAcceptOffersARetry() {
        PTSubscriptionDetailsActivity details = Robolectric.buildActivity(PTSubscriptionDetailsActivity.class,
                AppUtils.buildDeepLinkIntent(ApplicationProvider.getApplicationContext(), "PTSUBSCRIPTION", "PT1", "", "", null, "")).setup().get();
        waitForRequests("pt-request-session-list/", 2);
        // the trainer withdrew the request meanwhile
        Store.first("pt_sessions", "SessionId", "P3").put("Status", "CANCELLED");

        // Position 0 is now a cancelled request, so the server refuses the accept.
        layOut(details.sessionLogList);
        details.sessionLogList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txtAccept).performClick();
        waitForRequests("pt-session-accept-reject/", 1);
        // After the refusal, RETRY appears somewhere on the screen.
        assertTrue(text(details.getWindow().getDecorView()).contains("RETRY"));
    }

    /** Tapping the trainer of a subscription link that matched none of the member's subscriptions does nothing. */
    @Test
    public void anUnmatchedSubscriptionLinksTrainerTapDoesNothing() {
        // PT9 matches none of the member's subscriptions.
        PTSubscriptionDetailsActivity details = Robolectric.buildActivity(PTSubscriptionDetailsActivity.class,
                AppUtils.buildDeepLinkIntent(ApplicationProvider.getApplicationContext(), "PTSUBSCRIPTION", "PT9", "", "", null, "")).setup().get();
        waitForRequests("personal-training/", 1);

        details.trainerNameText.performClick();
        // The tap started no activity.
        assertNull(nextStarted(details));
    }

    /** The member leaves while a session log loads and comes back: the sessions that arrived meanwhile are shown. */
    @Test
    public void aSessionLogThatArrivesWhileAwayIsShownOnReturn() {
        // Opens PT1's recorded sessions directly, without going through the details screen.
        android.content.Intent intent = new android.content.Intent(ApplicationProvider.getApplicationContext(), PtSubscriptionSessionListActivity.class)
                .putExtra("sessionType", "RECORDED").putExtra("subscriptionId", "PT1");
        ActivityController<PtSubscriptionSessionListActivity> controller;
        // the stand-in answers only after the member has left (its routes wait for the store)
        synchronized (Store.class) {
            // Holds the Store's monitor through setup, pause and stop, so the reply cannot be
            // produced until the screen is already stopped.
            controller = Robolectric.buildActivity(PtSubscriptionSessionListActivity.class, intent).setup().pause().stop();
        }
        // The reply is handled while the screen is stopped.
        waitForRequests("pt-subscription-session-list/", 1);
        // Brings the screen back to the foreground; the list must show the sessions that arrived
        // while it was away.
        controller.restart().resume();

        assertTrue(text(laidOut(controller.get().sessionLogList)).contains("Strength basics"));
    }
}
