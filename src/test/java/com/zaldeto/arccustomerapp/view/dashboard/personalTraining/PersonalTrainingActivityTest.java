package com.zaldeto.arccustomerapp.view.dashboard.personalTraining;

import androidx.test.core.app.ApplicationProvider;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.ServerTestBase;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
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
        PersonalTrainingFragment page = (PersonalTrainingFragment) screen.getSupportFragmentManager().findFragmentByTag("111");
        String shown = text(page.getView());
        assertTrue(shown, shown.contains("Vikram Rao"));
        assertTrue(shown, shown.contains("Upper body"));

        layOut(page.sessionLogRecycler);
        page.sessionLogRecycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txtAccept).performClick();
        waitForRequests("pt-session-accept-reject/", 1);
        assertEquals("ACCEPTED", Store.first("pt_sessions", "SessionId", "P3").get("Status"));
    }

    @Test
    public void aMemberWithoutPtBrowsesTheTrainers() {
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
        assertTrue(shown, shown.contains("12"));
        assertTrue(shown, shown.contains("10"));

        details.sessionRecordedLayout.performClick();
        PtSubscriptionSessionListActivity log = Robolectric.buildActivity(PtSubscriptionSessionListActivity.class, nextStarted(details)).setup().get();
        waitForRequests("pt-subscription-session-list/", 1);
        assertEquals("RECORDED", lastRequest("pt-subscription-session-list/").field("Type"));
        assertTrue(text(log.getWindow().getDecorView()).contains("Strength basics"));
    }
}
