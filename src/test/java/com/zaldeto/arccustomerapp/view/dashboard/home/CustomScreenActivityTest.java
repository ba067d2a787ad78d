/*
 * Opens CustomScreenActivity by its CUSTOM_SCREEN deep link for member 201. It checks that the
 * screen asks the stub server for the feeds of the screen named Custom Screen and shows two tiles,
 * and that tapping the second tile starts the weight list.
 */
package com.zaldeto.arccustomerapp.view.dashboard.home;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.ServerTestBase;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class CustomScreenActivityTest extends ServerTestBase {

    /** The home's "CUSTOM_SCREEN" link shows the centre's tiles for it; a tile opens the screen it links to. */
    @Test
    public void tilesOpenTheirScreens() {
        AppConstants.apiKey = "dev-api-key-0002";
        PrefsManager.getInstance().putString("USER_ID", "201");
        CustomScreenActivity screen = Robolectric.buildActivity(CustomScreenActivity.class, AppUtils.buildDeepLinkIntent(
                ApplicationProvider.getApplicationContext(), "CUSTOM_SCREEN", "", "", "", null, "")).setup().get();
        waitForRequests("sponsored-feeds/", 1);

        assertEquals("Custom Screen", lastRequest("sponsored-feeds/").field("ScreenName"));
        RecyclerView tiles = screen.findViewById(R.id.customRV);
        assertEquals(2, tiles.getAdapter().getItemCount());
        // Tile 1 is the second seeded feed, the one linking to WeightListsActivity. The click
        // targets the row's container view.
        tiles.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.container).performClick();
        assertEquals("com.zaldeto.arccustomerapp.view.dashboard.home.logweight.WeightListsActivity", className(nextStarted(screen)));
    }
}
