/*
 * Tests FCListingActivity, which lists a group's centres when no centre key is set. Picking a row
 * stores that centre's key, name and branch, sets the key for the running app, and restarts
 * SplashScreen while finishing the list. An empty centres table leads to the load-error dialog and
 * an empty list.
 */
package com.zaldeto.arccustomerapp.view.starter;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.ServerTestBase;
import com.zaldeto.arccustomerapp.utils.AppConstants;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class FCListingActivityTest extends ServerTestBase {

    /** The centres of the group are listed; picking one stores its key and name and restarts the start screen. */
    @Test
    public void pickingACentreStoresItAndGoesBackToSplash() {
        // An empty key is the state in which no centre has been chosen yet.
        AppConstants.apiKey = "";
        FCListingActivity listing = Robolectric.buildActivity(FCListingActivity.class).setup().get();
        waitForRequests("fitness-center-list/", 1);

        RecyclerView list = listing.findViewById(R.id.fcList);
        // Laid out first so its rows exist as views, since findViewHolderForAdapterPosition gives
        // nothing for rows never bound.
        laidOut(list);
        assertEquals(3, list.getAdapter().getItemCount());
        String shown = text(list);
        assertTrue(shown, shown.contains("Riverside Fitness North"));
        assertTrue(shown, shown.contains("Hebbal"));

        // Position 1 is the second of three rows; its key, name and branch are the values checked
        // below.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        assertEquals("dev-api-key-0002", pref("APP_API_KEY"));
        assertEquals("Riverside Fitness North", pref("FC_NAME"));
        assertEquals("Hebbal", pref("FC_BRANCH"));
        // The key is applied to AppConstants.apiKey for calls made in this run, not only saved in
        // preferences.
        assertEquals("dev-api-key-0002", AppConstants.apiKey);
        Intent next = nextStarted(listing);
        assertEquals(SplashScreen.class.getName(), className(next));
        assertTrue(listing.isFinishing());
    }

    @Test
    public void aFailedListShowsTheLoadError() {
        Store.table("centres").clear();
        FCListingActivity listing = Robolectric.buildActivity(FCListingActivity.class).setup().get();
        waitForRequests("fitness-center-list/", 1);

        assertTrue(latestDialogText(), latestDialogText().contains("Failed to load data"));
        // The list stays empty after the failed load.
        assertEquals(0, ((RecyclerView) listing.findViewById(R.id.fcList)).getAdapter().getItemCount());
    }
}
