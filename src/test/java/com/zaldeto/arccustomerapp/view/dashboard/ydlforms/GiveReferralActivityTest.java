/*
 * Covers referring a friend from the referral form, opened the way a notification link opens it.
 * The shared open helper signs the member in and waits for the list of needs, and each test then
 * fills the name, mobile number and relation fields. One test picks a need from the bottom sheet
 * and checks the stored referral and the success dialog. The other leaves the need unset and
 * checks that no submit request goes out.
 */
package com.zaldeto.arccustomerapp.view.dashboard.ydlforms;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.ServerTestBase;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class GiveReferralActivityTest extends ServerTestBase {

    /**
     * Sets the centre key and member 101, then builds the screen from the same deep-link intent a
     * notification uses. Waiting for the needs list means the sheet already has items when it is
     * opened.
     */
    private GiveReferralActivity open() {
        AppConstants.apiKey = "dev-api-key-0001";
        PrefsManager.getInstance().putString("USER_ID", "101");
        // as a notification's GIVE_REFERRAL link opens it
        Intent intent = AppUtils.buildDeepLinkIntent(ApplicationProvider.getApplicationContext(), "GIVE_REFERRAL", "", "", "", null, "");
        GiveReferralActivity screen = Robolectric.buildActivity(GiveReferralActivity.class, intent).setup().get();
        waitForRequests("referral-need-list/", 1);
        return screen;
    }

    /** The member picks a need in the sheet and refers a friend; the referral is stored. */
    @Test
    public void referralWithANeedIsSubmitted() {
        GiveReferralActivity screen = open();
        ((EditText) screen.findViewById(R.id.etReferralName)).setText("Nikhil Rao");
        ((EditText) screen.findViewById(R.id.etReferralMobileNo)).setText("9876500199");
        ((EditText) screen.findViewById(R.id.etRelationWithReferral)).setText("Brother");

        // Tapping the needs field shows a dialog fragment. Idling the looper commits it, so it
        // becomes the first fragment in the manager.
        screen.findViewById(R.id.spSelectReferralNeeds).performClick();
        ShadowLooper.idleMainLooper();
        DialogFragment sheet = (DialogFragment) screen.getSupportFragmentManager().getFragments().get(0);
        RecyclerView needs = sheet.getView().findViewById(R.id.rvReferralNeed);
        // Measuring with both specs at 0 leaves the size unspecified. Laying the list out at 1000
        // by 2000 creates its rows as children, so index 1, the second need, can be clicked.
        needs.measure(0, 0);
        needs.layout(0, 0, 1000, 2000);
        needs.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        // The chosen need's name is written back onto the field that opened the sheet.
        assertEquals("Personal training", ((TextView) screen.findViewById(R.id.spSelectReferralNeeds)).getText().toString());

        screen.findViewById(R.id.btnSubmit).performClick();
        waitForRequests("submit-referral/", 1);

        // Picking the second row stores need id 2 with the referral. The member id comes from the
        // USER_ID set in open.
        assertEquals("2", Store.text(Store.first("referrals", "ReferralName", "Nikhil Rao").get("ReferralNeedId")));
        assertEquals("101", Store.text(Store.first("referrals", "ReferralName", "Nikhil Rao").get("CustomerUserId")));
        assertTrue(latestDialogText(), latestDialogText().contains(screen.getString(R.string.lbl_referral_successful)));
    }

    /** Without a need chosen nothing is sent. */
    @Test
    public void referralWithoutANeedIsNotSent() {
        GiveReferralActivity screen = open();
        ((EditText) screen.findViewById(R.id.etReferralName)).setText("Nikhil Rao");
        ((EditText) screen.findViewById(R.id.etReferralMobileNo)).setText("9876500199");
        ((EditText) screen.findViewById(R.id.etRelationWithReferral)).setText("Brother");

        // No wait follows this click: with no need chosen it must not issue a request, so the
        // count is checked right away.
        screen.findViewById(R.id.btnSubmit).performClick();

        assertEquals(0, requests("submit-referral/"));
    }
}
