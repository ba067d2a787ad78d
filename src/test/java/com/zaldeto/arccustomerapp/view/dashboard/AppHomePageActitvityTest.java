package com.zaldeto.arccustomerapp.view.dashboard;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.ServerTestBase;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.home.HomeFragment;
import com.zaldeto.arccustomerapp.view.dashboard.home.ServiceListFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AppHomePageActitvityTest extends ServerTestBase {

    @Before
    public void signedInAtNorth() {
        AppConstants.apiKey = "dev-api-key-0002";
        PrefsManager.getInstance().putString("USER_ID", "201");
    }

    /** As SplashScreen opens it for a signed-in member: the home tab loads the member's page. */
    @Test
    public void opensOnTheHomeTabWithTheMembersPage() {
        AppHomePageActitvity host = Robolectric.buildActivity(AppHomePageActitvity.class,
                new Intent().putExtra("Link", "").putExtra("ScreenType", "notification")).setup().get();
        waitForRequests("home-page/", 1);

        assertTrue(host.currentFragment instanceof HomeFragment);
        assertEquals("201", lastRequest("home-page/").field("CustomerUserId"));
        // the centre's trainers and the member's unread notifications, as the stand-in counts them
        String shown = text(host.findViewById(R.id.homeContainer));
        assertTrue(shown, shown.contains("Rohan Mehta"));
        assertEquals(" 1 ", ((TextView) host.findViewById(R.id.notificationCountTxt)).getText().toString());
    }

    /** A member the centre does not know gets no page; the home can be pulled to try again. */
    @Test
    public void refusedHomePageLeavesPullToRefreshOn() {
        PrefsManager.getInstance().putString("USER_ID", "999");
        AppHomePageActitvity host = Robolectric.buildActivity(AppHomePageActitvity.class).setup().get();
        waitForRequests("home-page/", 1);

        // the home turns pulling off until an answer, and only the error turns it back on here
        assertTrue(((SwipeRefreshLayout) host.findViewById(R.id.refreshLayout)).isEnabled());
        assertNull(((HomeFragment) host.homeFragment).homePage);
    }

    /** The scan tab opens the QR scanner from the home; backing out of it returns to the home tab. */
    @Test
    public void scanTabOpensTheScannerAndComesBackHome() {
        AppHomePageActitvity host = Robolectric.buildActivity(AppHomePageActitvity.class).setup().get();
        host.bottomNavigationView.setSelectedItemId(R.id.scanner);

        Intent scan = nextStarted(host);
        assertEquals("com.zaldeto.arccustomerapp.view.dashboard.home.QRScanner", className(scan));
        assertEquals("Home", scan.getStringExtra("from"));
        assertEquals(R.id.scanner, host.bottomNavigationView.getSelectedItemId());

        shadowOf(host).receiveResult(scan, 123, new Intent());
        assertEquals(R.id.home, host.bottomNavigationView.getSelectedItemId());
        assertEquals("home", host.currentTabName);
    }

    /** A tapped notification's link opens its screen over the dashboard. */
    @Test
    public void notificationLinkOpensItsScreen() {
        AppHomePageActitvity host = Robolectric.buildActivity(AppHomePageActitvity.class,
                new Intent().putExtra("Link", "CONTACT").putExtra("LinkId", "").putExtra("LinkSubId", "")).setup().get();

        assertEquals("com.zaldeto.arccustomerapp.view.dashboard.settings.ContactActivity", className(nextStarted(host)));
    }

    /** A tapped notification that names a tab shows that tab: the community feed, with the post just added. */
    @Test
    public void notificationLinkToATabShowsThatTab() {
        AppConstants.apiKey = "dev-api-key-0001";
        PrefsManager.getInstance().putString("USER_ID", "101");
        Map<String, Object> post = new LinkedHashMap<>(Store.first("community_posts", "PostId", "501"));
        post.put("PostId", "601");
        post.put("PostText", "Spin classes are back on Fridays");
        Store.insert("community_posts", post);

        AppHomePageActitvity host = Robolectric.buildActivity(AppHomePageActitvity.class,
                new Intent().putExtra("Link", "COMMUNITY_TAB").putExtra("LinkId", "").putExtra("LinkSubId", "")).setup().get();
        waitForRequests("home-post-list/", 1);

        assertEquals(R.id.community, host.bottomNavigationView.getSelectedItemId());
        assertTrue(host.communityFragment.isVisible() && !host.homeFragment.isVisible());
        RecyclerView feed = laidOut(host.communityFragment.getView().findViewById(R.id.recyclerviewPostList));
        assertTrue(text(feed), text(feed).contains("Spin classes are back on Fridays"));
    }

    /** A member the notification names as new lands on the new-member page instead. */
    @Test
    public void newMemberLandsOnTheNewMemberPage() {
        Activity host = Robolectric.buildActivity(AppHomePageActitvity.class,
                new Intent().putExtra("CustomerUserType", "NEW")).setup().get();

        assertEquals("com.zaldeto.arccustomerapp.view.newMember.NewMemberActivity", className(nextStarted(host)));
        assertTrue(host.isFinishing());
    }

    /** Turning the device rebuilds the dashboard: one tab is shown, not the old home under the new one. */
    @Test
    public void aRebuiltDashboardShowsOneTab() {
        AppHomePageActitvity host = Robolectric.buildActivity(AppHomePageActitvity.class).setup().recreate().get();
        shadowOf(Looper.getMainLooper()).idle();

        long shown = host.fragmentManager.getFragments().stream()
                .filter(fragment -> fragment.getId() == R.id.homeContainer && !fragment.isHidden()).count();
        assertEquals(1, shown);
    }

    /** The centre's own service list, as the services tab shows it, names each category. */
    @Test
    public void ownServiceListNamesEachCategory() {
        AppConstants.apiKey = "dev-api-key-0001";
        PrefsManager.getInstance().putString("USER_ID", "101");
        AppHomePageActitvity host = Robolectric.buildActivity(AppHomePageActitvity.class).setup().get();
        ServiceListFragment services = new ServiceListFragment();
        host.addTab(services).beginTransaction().hide(host.currentFragment).show(services).commitNow();
        waitForRequests("fitness-center-subscription-category/", 1);

        RecyclerView list = laidOut(services.getView().findViewById(R.id.rvService));
        assertTrue(text(list), text(list).contains("Gym Memberships"));
    }
}
