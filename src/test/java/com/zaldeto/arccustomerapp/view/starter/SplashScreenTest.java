/*
 * Tests how SplashScreen chooses the next screen from stored state. No centre key leads to the
 * centre listing; a first start goes to the walk-through. After the walk-through, centre info is
 * fetched and stored and sign-in follows after splashDelay, even if that fetch fails. A stored
 * member goes straight to the dashboard. Tests advance the main looper by splashDelay to run the
 * delayed start, and one follows a notification's link through the dashboard.
 */
package com.zaldeto.arccustomerapp.view.starter;

import android.content.Intent;
import android.os.Looper;

import com.zaldeto.arccustomerapp.ServerTestBase;
import com.zaldeto.arccustomerapp.utils.AppConfig;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.AppHomePageActitvity;
import com.zaldeto.arccustomerapp.view.signin.ArcSignIn;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SplashScreenTest extends ServerTestBase {

    /** First start with the centre key set: the walk-through comes first. */
    @Test
    public void firstStartOpensTheWalkThrough() {
        // The walk-through-done flag is unset, so the splash moves on without requesting centre
        // info.
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();

        assertEquals(AppWalkThroughActivity.class.getName(), className(nextStarted(splash)));
        assertEquals(0, requests("fitness-center-info/"));
    }

    /** After the walk-through: the centre's info is fetched and stored, then sign-in opens. */
    @Test
    public void afterWalkThroughFetchesCentreInfoThenOpensSignIn() {
        PrefsManager.getInstance().putBoolean("IS_WALK_THRU_DONE", true);
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();

        waitForRequests("fitness-center-info/", 1);
        assertEquals("Riverside Fitness", pref("FC_NAME"));
        assertEquals("12.9716", pref("FC_LAT"));
        assertEquals("PHONE_LOGIN", pref("FC_LOGIN_TYPE"));

        // The splash waits splashDelay before moving on; idling the main looper for that long runs
        // its delayed start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(splash.splashDelay));
        Intent next = nextStarted(splash);
        assertEquals(ArcSignIn.class.getName(), className(next));
        assertTrue(next.getBooleanExtra("isSignIn", false));
    }

    /** The centre's info fails to load: the splash still moves on after its delay. */
    @Test
    public void failedCentreInfoStillOpensSignIn() {
        PrefsManager.getInstance().putBoolean("IS_WALK_THRU_DONE", true);
        // With the centres table emptied the info request fails, yet the delayed start still
        // happens.
        stubserver.Store.table("centres").clear();
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        waitForRequests("fitness-center-info/", 1);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(splash.splashDelay));
        assertEquals(ArcSignIn.class.getName(), className(nextStarted(splash)));
    }

    @Test
    public void withoutChosenCentreOpensTheCentreListing() {
        // An empty key means no centre is chosen, so the listing opens before anything is fetched.
        AppConstants.apiKey = "";
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();

        assertEquals(FCListingActivity.class.getName(), className(nextStarted(splash)));
        assertEquals(0, requests("fitness-center-info/"));
    }

    @Test
    public void signedInMemberGoesToTheDashboardWithoutFetching() {
        PrefsManager.getInstance().putBoolean("IS_WALK_THRU_DONE", true);
        // A stored user id and centre latitude, with the walk-through done, are the state of a
        // member already signed in at a chosen centre.
        PrefsManager.getInstance().putString("USER_ID", "101");
        PrefsManager.getInstance().putString("FC_LAT", "12.9716");
        // as on a later start: AppApplication loads the stored centre values
        AppConfig.getInstance().syncFromPreferences();
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(splash.splashDelay));
        Intent next = nextStarted(splash);
        assertEquals("com.zaldeto.arccustomerapp.view.dashboard.AppHomePageActitvity", className(next));
        // ScreenType is "notification" here even though no notification link was given.
        assertEquals("notification", next.getStringExtra("ScreenType"));
        assertEquals(0, requests("fitness-center-info/"));
    }

    /** A tapped notification's link: Splash hands it to the dashboard, which opens the link's screen. */
    @Test
    public void notificationLinkOpensItsScreenThroughTheDashboard() {
        PrefsManager.getInstance().putBoolean("IS_WALK_THRU_DONE", true);
        PrefsManager.getInstance().putString("USER_ID", "101");
        PrefsManager.getInstance().putString("FC_LAT", "12.9716");
        AppConfig.getInstance().syncFromPreferences();
        // These extras carry a tapped notification's link, its id and its sub-id into the splash.
        Intent notification = new Intent(ApplicationProvider.getApplicationContext(), SplashScreen.class)
                .putExtra("Link", "HYDRATION").putExtra("LinkId", "ch7").putExtra("LinkSubId", "t3");
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, notification).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(splash.splashDelay));

        // The dashboard is built from the Intent the splash started, so the link extras reach it
        // through that Intent.
        AppHomePageActitvity home = Robolectric.buildActivity(AppHomePageActitvity.class, nextStarted(splash)).setup().get();

        Intent screen = nextStarted(home);
        assertEquals("com.zaldeto.arccustomerapp.view.dashboard.waterintake.WaterIntakeActivity", className(screen));
        // LinkId and LinkSubId arrive renamed as challengeId and taskId on the opened screen.
        assertEquals("ch7", screen.getStringExtra("challengeId"));
        assertEquals("t3", screen.getStringExtra("taskId"));
    }
}
