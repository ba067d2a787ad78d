/*
 * A single Robolectric test that opens the about screen under key 0001 and waits for its
 * fitness-center-info/ request. It then checks the centre's description and its one social link,
 * and checks that the fetched info is also stored in the static AppApplication.fcInfo, where later
 * screens read it.
 */
package com.zaldeto.arccustomerapp.view.dashboard.settings;

import android.view.View;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.ServerTestBase;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.utils.AppConstants;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AboutUsActivityTest extends ServerTestBase {

    /** The centre's description and social links are shown, and the info is kept for later screens. */
    @Test
    public void showsTheCentresDescriptionAndLinks() {
        AppConstants.apiKey = "dev-api-key-0001";
        AboutUsActivity screen = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        waitForRequests("fitness-center-info/", 1);

        assertTrue(text(screen.mainContainer), text(screen.mainContainer).contains("A neighbourhood gym with classes, trainers and a pool."));
        assertEquals(View.VISIBLE, screen.socialLinksList.getVisibility());
        // One adapter item matches the single social link the stub holds for this centre.
        assertEquals(1, screen.socialLinksList.getAdapter().getItemCount());
        assertEquals("Riverside Fitness", AppApplication.fcInfo.getFitnessCenterName());
    }
}
