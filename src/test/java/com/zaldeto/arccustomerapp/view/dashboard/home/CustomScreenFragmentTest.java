/*
 * Reaches CustomScreenFragment through the bottom navigation of AppHomePageActitvity rather than
 * through its own activity. Each test waits for the host's first home-page load, then selects
 * R.id.customScreen and waits for one more sponsored-feeds call than had been counted before the
 * switch. The second test then edits the stub's sponsored_feeds table and pauses and resumes the
 * host, to show that the tab reloads on resume.
 */
package com.zaldeto.arccustomerapp.view.dashboard.home;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.ServerTestBase;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.AppHomePageActitvity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

import stubserver.Store;

import static org.junit.Assert.assertEquals;

public class CustomScreenFragmentTest extends ServerTestBase {

    /** The dashboard's custom-screen tab (the host's switch for R.id.customScreen) shows the centre's tiles. */
    @Test
    public void theCustomTabShowsTheTiles() {
        AppConstants.apiKey = "dev-api-key-0002";
        PrefsManager.getInstance().putString("USER_ID", "201");
        AppHomePageActitvity host = Robolectric.buildActivity(AppHomePageActitvity.class,
                new Intent().putExtra("Link", "").putExtra("ScreenType", "notification")).setup().get();
        waitForRequests("home-page/", 1);

        // Counting first makes the wait relative; a fixed count of 1 could be met by a call the
        // host made before the tab switch.
        int before = requests("sponsored-feeds/");
        host.onNavigationItemSelected(new RoboMenuItem(R.id.customScreen));
        waitForRequests("sponsored-feeds/", before + 1);

        assertEquals("Custom Screen", lastRequest("sponsored-feeds/").field("ScreenName"));
        // currentFragment holds the host's shown tab, and the cast fails if the switch put up a
        // different fragment.
        CustomScreenFragment tab = (CustomScreenFragment) host.currentFragment;
        assertEquals(2, ((RecyclerView) tab.getView().findViewById(R.id.customRV)).getAdapter().getItemCount());
    }

    /** Paused and resumed without being stopped (a dialog over it), the tab loads again and shows what the centre has now. */
    @Test
    public void theTabShowsItsReloadAfterAPause() {
        AppConstants.apiKey = "dev-api-key-0002";
        PrefsManager.getInstance().putString("USER_ID", "201");
        ActivityController<AppHomePageActitvity> controller = Robolectric.buildActivity(AppHomePageActitvity.class,
                new Intent().putExtra("Link", "").putExtra("ScreenType", "notification")).setup();
        waitForRequests("home-page/", 1);
        int before = requests("sponsored-feeds/");
        controller.get().onNavigationItemSelected(new RoboMenuItem(R.id.customScreen));
        waitForRequests("sponsored-feeds/", before + 1);

        // Removing the LOG_WEIGHT feed leaves one tile, so a count of 1 after resume proves the
        // list came from the new load.
        Store.table("sponsored_feeds").removeIf(row -> "LOG_WEIGHT".equals(row.get("Type")));
        // pause().resume() skips onStop, as happens with a dialog over the screen. The wait for
        // before + 2 counts the reload this triggers.
        controller.pause().resume();
        waitForRequests("sponsored-feeds/", before + 2);

        CustomScreenFragment tab = (CustomScreenFragment) controller.get().currentFragment;
        assertEquals(1, ((RecyclerView) tab.getView().findViewById(R.id.customRV)).getAdapter().getItemCount());
    }
}
