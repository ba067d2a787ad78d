/*
 * Covers the new-member landing page. The tests check arriving from the dashboard, opening the
 * centre's listed options, keeping the plan row hidden for one app, asking for and storing
 * acceptance of the centre's terms, and resetting the member's data. Each test seeds the stub
 * store and prefs first, then builds the page. Where the route matters, the page is built from the
 * intent the dashboard started. The test then waits for the page request and acts on the options
 * list, dialogs and buttons.
 */
package com.zaldeto.arccustomerapp.view.newMember;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.ServerTestBase;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.AppHomePageActitvity;
import com.zaldeto.arccustomerapp.view.dashboard.home.logweight.WeightListsActivity;
import com.zaldeto.arccustomerapp.view.starter.SplashScreen;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class NewMemberActivityTest extends ServerTestBase {

    /** A new member lands here from the dashboard; the centre's options open their screens. */
    @Test
    public void newMemberPageShowsTheCentresOptions() {
        AppConstants.apiKey = "dev-api-key-0001";
        PrefsManager.getInstance().putString("USER_ID", "101");
        PrefsManager.getInstance().putString("OG_USER_ID", "101");
        // Building the home page with CustomerUserType NEW makes it start the new-member page.
        // That started intent is reused so the page gets the same extras.
        Intent landing = nextStarted(Robolectric.buildActivity(AppHomePageActitvity.class,
                new Intent().putExtra("CustomerUserType", "NEW")).setup().get());
        NewMemberActivity page = Robolectric.buildActivity(NewMemberActivity.class, landing).setup().get();
        waitForRequests("new-member-page/", 1);

        // The page request carries the member id taken from USER_ID.
        assertEquals("101", lastRequest("new-member-page/").field("CustomerUserId"));
        RecyclerView options = page.findViewById(R.id.featuresRV);
        // Measure specs of 0 leave both dimensions unspecified. The 1000 by 1000 layout creates
        // the view holders that are looked up by position.
        options.measure(0, 0);
        options.layout(0, 0, 1000, 1000);
        // Position 1 must be the complete-profile option, whose container click opens that screen.
        View completeProfile = options.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Complete profile", ((TextView) completeProfile.findViewById(R.id.featureLbl)).getText().toString());

        completeProfile.findViewById(R.id.mainContainer).performClick();

        assertEquals(CompleteProfileActivity.class.getName(), className(nextStarted(page)));
    }

    /** An option linked by its label as written ("Log Weight") opens its screen. */
    @Test
    public void optionLinkedByItsLabelOpensItsScreen() {
        AppConstants.apiKey = "dev-api-key-0001";
        PrefsManager.getInstance().putString("OG_USER_ID", "101");
        // The stored action linked as CONTACT is relinked by its label text, so the click shows
        // that a label also resolves to a screen.
        Store.first("new_member_actions", "Link", "CONTACT").put("Link", "Log Weight");
        NewMemberActivity page = Robolectric.buildActivity(NewMemberActivity.class, new Intent()).setup().get();
        waitForRequests("new-member-page/", 1);

        // laidOut gives the list a size; position 2 is the relinked option.
        laidOut(page.findViewById(R.id.featuresRV)).findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.mainContainer).performClick();

        Intent screen = nextStarted(page);
        assertEquals(WeightListsActivity.class.getName(), className(screen));
        assertEquals("weight", screen.getStringExtra("screenType"));
    }

    /** For the centre app whose plan row is hidden at start, the loaded page keeps it hidden. */
    @Test
    public void theHiddenPlanRowStaysHiddenAfterTheLoad() {
        AppConstants.apiKey = "dev-api-key-0001";
        PrefsManager.getInstance().putString("USER_ID", "101");
        // Sets the static package name the page checks, before the page is built.
        AppApplication.packageName = "com.ydl.amifitness";
        NewMemberActivity page = Robolectric.buildActivity(NewMemberActivity.class, new Intent()).setup().get();
        waitForRequests("new-member-page/", 1);

        // The first half shows the plan option is on and the list was filled, so the load has run.
        // Even so, the plan row must stay GONE.
        assertTrue(AppApplication.showBrowsePlanOption && ((RecyclerView) page.findViewById(R.id.featuresRV)).getAdapter() != null);
        assertEquals(View.GONE, page.findViewById(R.id.relativePlan).getVisibility());
    }

    /** A new member who has not accepted the centre's terms is asked to on landing; accepting them is stored. */
    @Test
    public void newMemberAcceptsTheCentresTermsOnLanding() {
        AppConstants.apiKey = "dev-api-key-0001";
        PrefsManager.getInstance().putString("USER_ID", "101");
        // as the start stores them from the centre's info
        PrefsManager.getInstance().putString("TERM_MESSAGE", "Members agree to the house rules.");
        PrefsManager.getInstance().putString("FITNESS_CENTER_TERM_USER_URL", "https://riverside.example/terms");
        Intent landing = nextStarted(Robolectric.buildActivity(AppHomePageActitvity.class,
                new Intent().putExtra("CustomerUserType", "NEW")).setup().get());
        Robolectric.buildActivity(NewMemberActivity.class, landing).setup();
        waitForRequests("new-member-page/", 1);

        Dialog terms = null;
        // Every shown dialog is scanned and the last one holding the terms checkbox is kept, since
        // other dialogs may have been shown before it.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            terms = shown.findViewById(R.id.chkTerm) != null ? shown : terms;
        }
        String asked = text(terms.getWindow().getDecorView());
        // The dialog must be open and show both the stored message and the terms heading.
        assertTrue(asked, terms.isShowing() && asked.contains("Members agree to the house rules.") && asked.contains("Fitness Center Terms"));
        ((CheckBox) terms.findViewById(R.id.chkTerm)).setChecked(true);
        terms.findViewById(R.id.lblSubmit).performClick();
        waitForRequests("terms-conditions-acceptance/", 1);

        assertFalse(terms.isShowing());
        assertEquals("OVERALL", Store.first("terms_accepted", "CustomerUserId", "101").get("ScreenType"));
    }

    /** The reset deletes the member's data at the server, then the app starts again signed out. */
    @Test
    public void resetDeletesTheMembersDataAndStartsAgain() {
        AppConstants.apiKey = "dev-api-key-0001";
        PrefsManager.getInstance().putString("USER_ID", "101");
        PrefsManager.getInstance().putString("OG_USER_ID", "101");
        // A measurement row for member 101 is inserted so the reset can be seen removing data
        // beyond the profile.
        Map<String, Object> measurement = new LinkedHashMap<>();
        measurement.put("CentreKey", "dev-api-key-0001");
        measurement.put("CustomerUserId", "101");
        measurement.put("MeasurementId", "90");
        measurement.put("RecordDate", "15/12/2026");
        Store.insert("measurements", measurement);
        NewMemberActivity page = Robolectric.buildActivity(NewMemberActivity.class, new Intent()).setup().get();
        waitForRequests("new-member-page/", 1);

        page.findViewById(R.id.btnResetApp).performClick();
        // Tapping reset first shows a confirmation. The delete request is awaited only after its
        // positive button is pressed.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(latestDialogText(), latestDialogText().contains("All your data will be deleted"));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForRequests("delete-user-data/", 1);

        // Both tables must lose the member's rows, the signed-in id must be cleared, and the app
        // must restart at the splash screen.
        assertTrue(Store.where("measurements", "CustomerUserId", "101").isEmpty());
        assertTrue(Store.where("profiles", "CustomerUserId", "101").isEmpty());
        assertEquals("", pref("USER_ID"));
        assertEquals(SplashScreen.class.getName(), className(nextStarted(page)));
    }
}
