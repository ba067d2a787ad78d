/*
 * Checks the fitness tools list, which loads the member's profile and passes its weight, height
 * and gender to the tool a row opens. The first test follows the normal launch from the
 * FITNESS_TOOLS deep link. The second holds the server's Store lock, so the profile answer can
 * only arrive after the activity has been paused and stopped, and then checks the list is still
 * built on return.
 */
package com.zaldeto.arccustomerapp.view.dashboard.fitnessTools;

import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.zaldeto.arccustomerapp.ServerTestBase;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import stubserver.Store;

import static org.junit.Assert.assertEquals;

public class FitnessToolsListActivityTest extends ServerTestBase {

    @Test
    public void theToolsOpenWithTheMembersProfileFigures() {
        // The key and both user ids must be set before the activity starts, because the profile
        // request is sent during setup.
        AppConstants.apiKey = "dev-api-key-0001";
        PrefsManager.getInstance().putString("USER_ID", "101");
        PrefsManager.getInstance().putString("OG_USER_ID", "101");
        Intent intent = AppUtils.buildDeepLinkIntent(ApplicationProvider.getApplicationContext(), "FITNESS_TOOLS", "", "", "", null, "");
        FitnessToolsListActivity screen = Robolectric.buildActivity(FitnessToolsListActivity.class, intent).setup().get();
        waitForRequests("customer-profile/", 1);
        // Runs the main-thread tasks queued by the profile answer so options and the adapter are
        // filled before they are read.
        ShadowLooper.idleMainLooper();

        assertEquals("Body Mass Index (BMI)", screen.options.get(0));
        assertEquals(screen.options.size(), screen.recyclerView.getAdapter().getItemCount());
        layOut(screen.recyclerView);
        screen.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(com.zaldeto.arccustomerapp.R.id.container).performClick();
        Intent tool = nextStarted(screen);
        assertEquals(ToolActivity.class.getName(), className(tool));
        // Row 0, the BMI tool, is sent as TOOL_TYPE 1, and the profile's figures travel as
        // strings.
        assertEquals(1, tool.getIntExtra("TOOL_TYPE", 0));
        assertEquals("64", tool.getStringExtra("weightKg"));
        assertEquals("5.4", tool.getStringExtra("height"));
        assertEquals("Female", tool.getStringExtra("gender"));
    }

    /** The member switches away while the profile loads and comes back: the tools are listed with their figures. */
    @Test
    public void aProfileThatArrivesWhileAwayBuildsTheList() {
        AppConstants.apiKey = "dev-api-key-0001";
        PrefsManager.getInstance().putString("USER_ID", "101");
        PrefsManager.getInstance().putString("OG_USER_ID", "101");
        ActivityController<FitnessToolsListActivity> controller;
        // the stand-in answers only after the member has left (its routes wait for the store)
        synchronized (Store.class) {
            controller = Robolectric.buildActivity(FitnessToolsListActivity.class).setup().pause().stop();
        }
        waitForRequests("customer-profile/", 1);
        // Only now, with the answer already in, does the screen come back to the foreground.
        controller.restart().resume();

        assertEquals("64", controller.get().weight);
        assertEquals(controller.get().options.size(), controller.get().recyclerView.getAdapter().getItemCount());
    }
}
