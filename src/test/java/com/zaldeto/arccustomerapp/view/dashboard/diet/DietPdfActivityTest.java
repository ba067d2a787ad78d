/*
 * Checks the PDF diet plan screen in two cases. With a plan, it loads the plan's PDF into the web
 * view, and its menu opens the list of past and upcoming plans. With diet_plans emptied, it shows
 * a no-pdf label instead. open builds the screen from its deep link and waits for the
 * trainer-diet-days reply that decides what the screen shows.
 */
package com.zaldeto.arccustomerapp.view.dashboard.diet;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.PopupMenu;

import androidx.test.core.app.ApplicationProvider;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.ServerTestBase;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPopupMenu;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DietPdfActivityTest extends ServerTestBase {

    @Before
    public void signedIn() {
        AppConstants.apiKey = "dev-api-key-0001";
        PrefsManager.getInstance().putString("USER_ID", "101");
        // the centre shows its members their future and past plans
        AppApplication.showFutureAndHistoryDiets = true;
        AppApplication.showDietHistoryMenu = true;
    }

    private DietPdfActivity open() {
        Intent intent = AppUtils.buildDeepLinkIntent(ApplicationProvider.getApplicationContext(), "SHOW_ONLY_PDF_DIET_PLAN", "", "", "", null, "");
        DietPdfActivity screen = Robolectric.buildActivity(DietPdfActivity.class, intent).setup().get();
        waitForRequests("trainer-diet-days/", 1);
        return screen;
    }

    @Test
    public void thePlansPdfShowsAndTheExpiredPlansAreListed() {
        DietPdfActivity screen = open();
        // The PDF address appears percent-encoded at the end of the loaded URL. The check
        // therefore compares against Uri.encode of the server's PDF path, not the raw address.
        assertTrue(shadowOf(screen.webView).getLastLoadedUrl(), shadowOf(screen.webView).getLastLoadedUrl().endsWith(Uri.encode(server.baseUrl() + "static/diet/plan-501.pdf")));

        screen.moreImage.performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The popup is never drawn, so its listener is called directly with the planHistory item.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.planHistory));
        // The history screen is built from the intent the PDF screen started.
        ViewUpcomingOrExpiredDietPlanActivity history = Robolectric.buildActivity(ViewUpcomingOrExpiredDietPlanActivity.class, nextStarted(screen)).setup().get();
        waitForRequests("customer-diet-history/", 1);
        layOut(history.recyclerView);

        // The history request is made for the signed-in member.
        assertEquals("101", lastRequest("customer-diet-history/").field("CustomerUserId"));
        String shown = text(history.recyclerView);
        // A plan without a PDF shows a no-PDF line under its assignment line, and a plan with one
        // shows a Plan PDF link.
        assertTrue(shown, shown.contains("Plan was assigned on: 01 Sep 2026\nNo PDF available"));
        assertTrue(shown, shown.contains("Plan was assigned on: 01 Oct 2026\nPlan PDF"));
    }

    @Test
    public void withoutAPlanTheScreenSaysSo() {
        // The plans are emptied before opening, so the screen has nothing to load.
        Store.table("diet_plans").clear();
        DietPdfActivity screen = open();

        assertEquals(View.VISIBLE, screen.noDataLabel.getVisibility());
        assertEquals("No pdf found.", screen.noDataLabel.getText().toString());
    }
}
