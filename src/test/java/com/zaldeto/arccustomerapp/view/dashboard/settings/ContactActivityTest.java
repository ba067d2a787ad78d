package com.zaldeto.arccustomerapp.view.dashboard.settings;

import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.ServerTestBase;
import com.zaldeto.arccustomerapp.utils.AppConstants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * One Robolectric test of the contact screen under key 0001. It waits for fitness-center-info/,
 * checks the phone, mail and social link shown, then taps the call row, picks the chooser's first
 * entry and checks that a dial intent was started for that number.
 */
public class ContactActivityTest extends ServerTestBase {

    /** The centre's phone and mail come from the server; picking the number opens the dialer. */
    @Test
    public void showsTheCentresContactsAndDialsThePickedNumber() {
        AppConstants.apiKey = "dev-api-key-0001";
        ContactActivity screen = Robolectric.buildActivity(ContactActivity.class).setup().get();
        waitForRequests("fitness-center-info/", 1);

        String shown = text(screen.findViewById(R.id.mainContainer));
        assertTrue(shown, shown.contains("+911234500001"));
        assertTrue(shown, shown.contains("desk@riverside.example"));
        // the centre's social link is listed
        assertEquals(1, screen.socialLinkRecycler.getAdapter().getItemCount());

        screen.findViewById(R.id.callLayout).performClick();
        // Tapping the call row shows a list dialog. Item 0 is the centre's number, and
        // performItemClick with a null view is enough to fire the item listener.
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        chooser.getListView().performItemClick(null, 0, 0);
        Intent dial = nextStarted(screen);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The tel: URI uses the number exactly as shown, with no spaces or formatting added.
        assertEquals("tel:+911234500001", dial.getData().toString());
    }
}
