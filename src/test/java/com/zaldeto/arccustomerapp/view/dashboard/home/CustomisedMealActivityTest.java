/*
 * Tests the customised-meal form that the CUSTOMISED_MEAL_SUPPORT deep link opens for store 1. The
 * @Before step fills protein 10, carbs 20 and fats 5, and each test then picks slots, a food type
 * and a serve type as it needs before pressing Proceed. A complete form sends one request to
 * MEAL_PATH and starts the subscription screen. An invalid one sets an error on a field and sends
 * nothing, which is checked as zero calls on MEAL_PATH.
 */
package com.zaldeto.arccustomerapp.view.dashboard.home;

import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.test.core.app.ApplicationProvider;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.ServerTestBase;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

public class CustomisedMealActivityTest extends ServerTestBase {

    /**
     * Both the request waits and the zero-count checks use this path, so it must match the path
     * the screen posts to exactly.
     */
    private static final String MEAL_PATH = "ecommerce/create-dynamic-product-with-data-and-coupon-and-multiple-slots/";

    private CustomisedMealActivity screen;

    /** The home's "CUSTOMISED_MEAL_SUPPORT" link opens the form for the centre's store 1. */
    @Before
    public void openTheForm() {
        AppConstants.apiKey = "dev-api-key-0002";
        PrefsManager.getInstance().putString("USER_ID", "201");
        // The "1" in the second slot is the store id, which comes back as StoreID in the request.
        screen = Robolectric.buildActivity(CustomisedMealActivity.class, AppUtils.buildDeepLinkIntent(
                ApplicationProvider.getApplicationContext(), "CUSTOMISED_MEAL_SUPPORT", "1", "", "", null, "")).setup().get();
        ((EditText) screen.findViewById(R.id.etProtein)).setText("10");
        ((EditText) screen.findViewById(R.id.etCarbs)).setText("20");
        ((EditText) screen.findViewById(R.id.etFats)).setText("5");
    }

    /** The meal is priced from its macros (fats x2, carbs x1, protein x3, x1.25) and goes on to the subscription. */
    @Test
    public void aMealIsPricedAndSubscribed() {
        screen.findViewById(R.id.tvSelectSlot).performClick();
        // The slot picker is a dialog, fetched as the newest dialog Robolectric has shown.
        Dialog slots = ShadowDialog.getLatestDialog();
        ((CheckBox) slots.findViewById(R.id.chkDinner)).setChecked(true);
        ((CheckBox) slots.findViewById(R.id.chkBreakfast)).setChecked(true);
        slots.findViewById(R.id.txtDone).performClick();
        ((RadioButton) screen.findViewById(R.id.rbVeg)).setChecked(true);
        ((RadioButton) screen.findViewById(R.id.rbMeal)).setChecked(true);
        screen.findViewById(R.id.btnProceed).performClick();
        waitForRequests(MEAL_PATH, 1);

        // From the seeded macros: (5 x 2 + 20 x 1 + 10 x 3) x 1.25 = (10 + 20 + 30) x 1.25 = 75.0,
        // sent as FoodPrice.
        assertEquals("75.0", lastRequest(MEAL_PATH).field("FoodPrice"));
        // Slot lists the ticked slots comma-joined; this test ticks dinner, then breakfast.
        assertEquals("DINNER,BREAKFAST", lastRequest(MEAL_PATH).field("Slot"));
        assertEquals("VEG", lastRequest(MEAL_PATH).field("Type"));
        assertEquals("MEAL", lastRequest(MEAL_PATH).field("ServeType"));
        assertEquals("1", lastRequest(MEAL_PATH).field("StoreID"));
        Intent next = nextStarted(screen);
        assertEquals("com.zaldeto.arccustomerapp.view.dashboard.ecommerce.EcommerceSubscribeProductActivity", className(next));
        assertEquals("customisedMeal", next.getStringExtra("screenType"));
    }

    /** A macro that is no number (a lone decimal point) is asked for again; nothing is sent. */
    @Test
    public void aMacroThatIsNoNumberIsAskedForAgain() {
        ((EditText) screen.findViewById(R.id.etProtein)).setText(".");
        ((RadioButton) screen.findViewById(R.id.rbVeg)).setChecked(true);
        ((RadioButton) screen.findViewById(R.id.rbMeal)).setChecked(true);
        screen.findViewById(R.id.btnProceed).performClick();

        // getError returns a CharSequence, so it is turned into a String for the comparison.
        assertEquals("Enter valid protein", String.valueOf(((EditText) screen.findViewById(R.id.etProtein)).getError()));
        assertEquals(0, requests(MEAL_PATH));
    }

    /** Without a food type nothing is sent and the choice is asked for. */
    @Test
    public void aMealNeedsAFoodType() {
        ((RadioButton) screen.findViewById(R.id.rbMeal)).setChecked(true);
        screen.findViewById(R.id.btnProceed).performClick();

        // The food-type error is set on the non-veg radio button, so that is the view checked.
        assertEquals("Select Food Type", String.valueOf(((RadioButton) screen.findViewById(R.id.rbNonVeg)).getError()));
        assertEquals(0, requests(MEAL_PATH));
    }
}
