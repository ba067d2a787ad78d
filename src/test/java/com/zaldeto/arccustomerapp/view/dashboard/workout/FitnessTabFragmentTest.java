/*
 * Tests of the fitness tab fragment, hosted in an otherwise empty activity. openTab attaches the
 * fragment with empty challenge and task arguments. It commits with commitNow, so the view exists
 * when the method returns, and then waits for the home-page request. The signed-in user must be
 * set before openTab, because the request is sent as the tab starts. In the stub data member 201
 * has a last session and two activities, and member 202 has no session.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.ServerTestBase;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.PrefsManager;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class FitnessTabFragmentTest extends ServerTestBase {

    /** The dashboard's host: it gives the tab its challenge/task arguments, as AppHomePageActitvity does. */
    public static class Host extends AppCompatActivity implements FitnessTabFragment.OnFragmentInteractionListener {
    }

    private FitnessTabFragment openTab() {
        // The host is built through setup() first, so the fragment is added to a resumed activity.
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        FitnessTabFragment tab = new FitnessTabFragment();
        Bundle arguments = new Bundle();
        arguments.putString("challengeId", "");
        arguments.putString("taskId", "");
        tab.setArguments(arguments);
        // commitNow adds the fragment synchronously into the activity's content view.
        // tab.getView() is therefore non-null as soon as this returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab, "tab").commitNow();
        waitForRequests("fitness-home-page/", 1);
        return tab;
    }

    /** The tab shows the member's last recorded session and the centre's other activities. */
    @Test
    public void showsLastSessionAndActivities() {
        AppConstants.apiKey = "dev-api-key-0002";
        PrefsManager.getInstance().putString("USER_ID", "201");
        FitnessTabFragment tab = openTab();

        View view = tab.getView();
        assertEquals(View.VISIBLE, view.findViewById(R.id.lastWOLayout).getVisibility());
        assertEquals("Chest", ((TextView) view.findViewById(R.id.lastWOName)).getText().toString());
        // The session length is shown with a " mins" suffix added to the stub's value.
        assertEquals("60 mins", ((TextView) view.findViewById(R.id.lastWOSession)).getText().toString());
        assertEquals("2026-12-14", ((TextView) view.findViewById(R.id.lastWODate)).getText().toString());
        // One adapter item per activity in the home-page response; two in the stub data.
        assertEquals(2, ((RecyclerView) view.findViewById(R.id.activitiesRV)).getAdapter().getItemCount());
    }

    /** A member with no session yet gets no last-session card. */
    @Test
    public void noSessionHidesTheCard() {
        AppConstants.apiKey = "dev-api-key-0002";
        PrefsManager.getInstance().putString("USER_ID", "202");
        FitnessTabFragment tab = openTab();

        assertEquals(View.GONE, tab.getView().findViewById(R.id.lastWOLayout).getVisibility());
        // Only the last-session card hides; the rest of the tab still shows.
        assertTrue(tab.getView().findViewById(R.id.scrollview).getVisibility() == View.VISIBLE);
    }
}
