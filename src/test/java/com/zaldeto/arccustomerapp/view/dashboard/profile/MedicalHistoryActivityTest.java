package com.zaldeto.arccustomerapp.view.dashboard.profile;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.ServerTestBase;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.PrefsManager;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MedicalHistoryActivityTest extends ServerTestBase {

    private MedicalHistoryActivity open(String centreKey, String userId) {
        AppConstants.apiKey = centreKey;
        PrefsManager.getInstance().putString("USER_ID", userId);
        MedicalHistoryActivity screen = Robolectric.buildActivity(MedicalHistoryActivity.class).setup().get();
        waitForRequests("medical-history/", 1);
        return screen;
    }

    /** Ticking a condition and submitting saves it with the one ticked before and the notes. */
    @Test
    public void tickedConditionsAndNotesAreSaved() {
        MedicalHistoryActivity screen = open("dev-api-key-0001", "101");
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // The list is measured and laid out by hand so that its rows exist as child views that can
        // be read and clicked.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("Asthma", ((android.widget.TextView) list.getChildAt(0).findViewById(R.id.titleTxt)).getText().toString());

        list.getChildAt(0).findViewById(R.id.container).performClick();
        ((EditText) screen.findViewById(R.id.inputField)).setText("Inhaler before cardio");
        screen.findViewById(R.id.btnSubmit).performClick();
        waitForRequests("submit-medical-history/", 1);

        // The new tick is appended after the one already saved, which gives "2,1".
        assertEquals("2,1", lastRequest("submit-medical-history/").field("PointerIds"));
        // The stored record is read through Store.text so it can be compared as the same
        // comma-joined string.
        assertEquals("2,1", Store.text(Store.first("medicalHistory", "CustomerUserId", "101").get("PointerIds")));
        assertEquals("Inhaler before cardio", Store.first("medicalHistory", "CustomerUserId", "101").get("Notes"));
        // latestDialogText is also passed as the assertion message, so a failure shows the dialog
        // text that did appear.
        assertTrue(latestDialogText(), latestDialogText().contains("Your medical history has been saved"));
    }

    @Test
    public void nothingTickedAndNoNotesIsRefusedBeforeAnyRequest() {
        MedicalHistoryActivity screen = open("dev-api-key-0002", "201");

        screen.findViewById(R.id.btnSubmit).performClick();

        assertEquals(0, requests("submit-medical-history/"));
        // The selected ids are still empty, so no pointer was preselected for this member either.
        assertEquals("", screen.selectedPointerIds);
    }
}
