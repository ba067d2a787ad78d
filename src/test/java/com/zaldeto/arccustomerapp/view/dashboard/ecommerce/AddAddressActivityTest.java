/*
 * Checks the add-address form as it is reached from the cart. openFromCart builds the cart screen,
 * calls its add-address action, and builds the form from the intent the cart actually started, so
 * the form gets the same extras as in use. One case fills every field, picks the office type,
 * enters a contact through the contact sheet, submits, and checks the stored row and the success
 * dialog. The other leaves the building name empty and checks that no request is sent and the
 * field shows an error.
 */
package com.zaldeto.arccustomerapp.view.dashboard.ecommerce;

import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.ServerTestBase;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.ecommerce.bottomSheet.ContactBottomSheet;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class AddAddressActivityTest extends ServerTestBase {

    /**
     * Runs before each case; the saved row must carry this id as CustomerUserId.
     */
    @Before
    public void signIn() {
        PrefsManager.getInstance().putString("USER_ID", "101");
    }

    private AddAddressActivity openFromCart() {
        CartProductListingActivity cart = Robolectric.buildActivity(CartProductListingActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), CartProductListingActivity.class)).setup().get();
        cart.onAddAddressClick();
        Intent add = nextStarted(cart);
        assertEquals(AddAddressActivity.class.getName(), className(add));
        return Robolectric.buildActivity(AddAddressActivity.class, add).setup().get();
    }

    private static void type(AddAddressActivity screen, int id, String value) {
        ((EditText) screen.findViewById(id)).setText(value);
    }

    /** A new address with the contact picked in the contact sheet is saved for the member. */
    @Test
    public void addingAnAddressSavesItWithTheChosenContact() {
        AddAddressActivity screen = openFromCart();
        type(screen, R.id.etBuildingName, "Palm Court");
        type(screen, R.id.etRoadArea, "2nd Main");
        type(screen, R.id.etLocality, "Jayanagar");
        type(screen, R.id.etCity, "Bengaluru");
        type(screen, R.id.etPincode, "560002");
        type(screen, R.id.etState, "Karnataka");
        type(screen, R.id.etCountry, "India");
        // lblOffice sets the address type that is stored as office. lblChange opens the contact
        // sheet, and idling lets its fragment be added before it is searched for.
        screen.findViewById(R.id.lblOffice).performClick();
        screen.findViewById(R.id.lblChange).performClick();
        shadowIdle();
        ContactBottomSheet sheet = null;
        // The sheet is found by type among all fragments, and the last match is kept.
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ContactBottomSheet) {
                sheet = (ContactBottomSheet) fragment;
            }
        }
        assertNotNull(sheet);
        sheet.nameInput.setText("Ravi Rao");
        sheet.contactInput.setText("9876500000");
        // Submitting the sheet writes the contact into the form's person label as name, dash,
        // number, which the saved ContactName and ContactMobileNo later match.
        sheet.submitButton.performClick();
        assertTrue(text(screen.personDetailsLabel), text(screen.personDetailsLabel).contains("Ravi Rao - 9876500000"));

        screen.findViewById(R.id.btnSubmit).performClick();
        waitForRequests("ecommerce/add-address/", 1);

        Map<String, Object> saved = Store.first("shopAddresses", "BuildingName", "Palm Court");
        assertNotNull(saved);
        assertEquals("101", saved.get("CustomerUserId"));
        assertEquals("Ravi Rao", saved.get("ContactName"));
        assertEquals("9876500000", saved.get("ContactMobileNo"));
        assertEquals("office", saved.get("AddressType"));
        assertTrue(latestDialogText(), latestDialogText().contains("Address added"));
    }

    /** A form without a building name is not sent. */
    @Test
    public void anIncompleteAddressIsNotSent() {
        AddAddressActivity screen = openFromCart();
        // Only the city is filled, so validation reports the building name and the add-address
        // request count stays zero.
        type(screen, R.id.etCity, "Bengaluru");
        screen.findViewById(R.id.btnSubmit).performClick();
        shadowIdle();

        assertEquals(0, requests("ecommerce/add-address/"));
        assertEquals("Enter valid building name", String.valueOf(((EditText) screen.findViewById(R.id.etBuildingName)).getError()));
    }

    /**
     * Runs pending main-looper tasks so posted UI work, such as a fragment transaction, finishes
     * before the next check.
     */
    private static void shadowIdle() {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
