/*
 * Robolectric tests for the settings tab of the home screen. @Before stores the member and name,
 * opens the home activity, switches to the account tab, waits for fitness-center-info/ and lays
 * out the settings list by hand so its rows exist as children. labels reads each row's title, and
 * tap clicks the row at a label's index and returns the intent the home activity started. Tests
 * therefore address rows by their text instead of their position.
 */
package com.zaldeto.arccustomerapp.view.dashboard.settings;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.ServerTestBase;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.AppHomePageActitvity;
import com.zaldeto.arccustomerapp.view.dashboard.profile.MedicalHistoryActivity;
import com.zaldeto.arccustomerapp.view.dashboard.profile.NotificationsActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SettingsFragmentTest extends ServerTestBase {

    private AppHomePageActitvity home;
    private RecyclerView menu;

    @Before
    public void openTheSettingsTab() {
        AppConstants.apiKey = "dev-api-key-0001";
        PrefsManager.getInstance().putString("USER_ID", "101");
        PrefsManager.getInstance().putString("USER_NAME", "Asha Rao");
        home = Robolectric.buildActivity(AppHomePageActitvity.class).setup().get();
        home.selectMyAccountTab();
        waitForRequests("fitness-center-info/", 1);
        menu = home.settingsFragment.getView().findViewById(R.id.settingsTable);
        // Measuring and laying out in a 1000 by 10000 box gives the RecyclerView room to bind its
        // rows. Without this, getChildCount would be 0 and labels would return an empty list.
        menu.measure(0, 0);
        menu.layout(0, 0, 1000, 10000);
    }

    private List<String> labels() {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < menu.getChildCount(); i++) {
            labels.add(((TextView) menu.getChildAt(i).findViewById(R.id.txtTitle)).getText().toString());
        }
        return labels;
    }

    private Intent tap(String label) {
        // indexOf returns -1 for a label that is not in the menu, and getChildAt(-1) returns null,
        // so a missing row fails with a NullPointerException rather than an assertion message.
        View row = menu.getChildAt(labels().indexOf(label));
        row.findViewById(R.id.container).performClick();
        // The intent is read from home because a fragment starts activities through its host
        // activity.
        return nextStarted(home);
    }

    /** The menu's rows open their screens; the member's name heads the tab. */
    @Test
    public void menuRowsOpenTheirScreens() {
        assertTrue(text(home.settingsFragment.getView()), text(home.settingsFragment.getView()).contains("Asha Rao"));
        assertEquals(NotificationsActivity.class.getName(), className(tap("Notifications")));
        assertEquals(FeedbackActivity.class.getName(), className(tap("Feedback or Complaints")));
        assertEquals(ContactActivity.class.getName(), className(tap("Contact Us")));
    }

    /** Labels read from resources still match the menu's cases, so they do not fall to logout. */
    @Test
    public void resourceLabelsOpenTheirScreensNotTheLogoutDialog() {
        // Medical History and My Subscriptions come from string resources. Tapping the first must
        // start its own screen and not fall through to the logout case.
        assertEquals(MedicalHistoryActivity.class.getName(), className(tap("Medical History")));
        assertTrue(labels().toString(), labels().contains("My Subscriptions"));
    }
}
