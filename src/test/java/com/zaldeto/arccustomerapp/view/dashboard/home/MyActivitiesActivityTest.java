/*
 * Robolectric test that opens MyActivitiesActivity with a challenge id extra, as the workout
 * plan's direct tracking does, and waits for the fitness home page request. It then checks the
 * fragment tagged "111": its arguments carry the challenge id, and its view shows the last workout
 * name from the stub data.
 */
package com.zaldeto.arccustomerapp.view.dashboard.home;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.ServerTestBase;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.PrefsManager;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class MyActivitiesActivityTest extends ServerTestBase {

    /** Opened as the workout plan's "track directly" does, the screen shows the member's activities tab with the challenge ids. */
    @Test
    public void showsTheActivitiesTab() {
        AppConstants.apiKey = "dev-api-key-0002";
        PrefsManager.getInstance().putString("USER_ID", "201");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), MyActivitiesActivity.class).putExtra("challengeId", "7");
        MyActivitiesActivity screen = Robolectric.buildActivity(MyActivitiesActivity.class, intent).setup().get();
        // The fragment's view is read only after this wait, so the last workout name it shows
        // comes from the handled response.
        waitForRequests("fitness-home-page/", 1);

        Fragment tab = screen.getSupportFragmentManager().findFragmentByTag("111");
        assertEquals("7", tab.getArguments().getString("challengeId"));
        assertEquals("", tab.getArguments().getString("taskId"));
        assertEquals("Chest", ((TextView) tab.getView().findViewById(R.id.lastWOName)).getText().toString());
    }
}
