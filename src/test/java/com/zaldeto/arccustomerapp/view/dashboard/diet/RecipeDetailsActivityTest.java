/*
 * Opens the recipe details screen through a RECIPE_DETAILS deep link for item 912, signed in as
 * member 101. The case checks the details request, the name and figures shown, and the PDF link.
 * The main looper is idled after the request so the response has reached the views before they are
 * read.
 */
package com.zaldeto.arccustomerapp.view.dashboard.diet;

import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.zaldeto.arccustomerapp.ServerTestBase;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.general.ArcWebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class RecipeDetailsActivityTest extends ServerTestBase {

    @Test
    public void aLinkedRecipeShowsItsFiguresAndOpensItsPdf() {
        AppConstants.apiKey = "dev-api-key-0001";
        PrefsManager.getInstance().putString("USER_ID", "101");
        Intent intent = AppUtils.buildDeepLinkIntent(ApplicationProvider.getApplicationContext(), "RECIPE_DETAILS", "912", "", "", null, "");
        RecipeDetailsActivity screen = Robolectric.buildActivity(RecipeDetailsActivity.class, intent).setup().get();
        waitForRequests("reciepe-details/", 1);
        ShadowLooper.idleMainLooper();

        assertEquals("912", lastRequest("reciepe-details/").field("MasterItemId"));
        assertEquals("Overnight oats", screen.getRecipeName().getText().toString());
        // Figures are shown with their units appended, Kcal for calories and gm for protein.
        assertEquals("320 Kcal", screen.getEarnedCaloriesText().getText().toString());
        assertEquals("14 gm", screen.getProteinText().getText().toString());
        screen.getViewPdfLabel().performClick();
        Intent pdf = nextStarted(screen);
        assertEquals(ArcWebViewActivity.class.getName(), className(pdf));
        // Only the end of the URL is checked, so whatever server base precedes the static PDF path
        // does not matter.
        assertTrue(pdf.getStringExtra("url"), pdf.getStringExtra("url").endsWith("static/diet/overnight-oats.pdf"));
    }
}
