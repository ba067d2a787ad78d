/*
 * Covers the physiotherapy assessment form reached through a PHYSIO_FORM deep link for member 101.
 * open() signs the member in, builds the screen and waits for its physio-form-info request, so a
 * second open() in the same case reloads what was saved. Cases fill the form's fields and radio
 * buttons, submit, and then check the physioForms table, the add-physio-form request and the
 * dialog text. One case swaps the info route for an error and restores it afterwards. Another
 * serves a saved photo and flags any read of that photo on the main thread.
 */
package com.zaldeto.arccustomerapp.view.dashboard.physiotherapy;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.test.core.app.ApplicationProvider;

import com.zaldeto.arccustomerapp.PictureStandIns;
import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.ServerTestBase;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.net.ResponseCache;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import stubserver.Store;
import stubserver.StubServer;
import stubserver.routes.ProfileFormRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class PhysiotherapyAssessmentActivityTest extends ServerTestBase {

    /**
     * Can be called more than once in a case; each call builds a new screen that loads the saved
     * form again.
     */
    private PhysiotherapyAssessmentActivity open() {
        AppConstants.apiKey = "dev-api-key-0001";
        PrefsManager.getInstance().putString("USER_ID", "101");
        // as a notification's PHYSIO_FORM link opens it
        Intent intent = AppUtils.buildDeepLinkIntent(ApplicationProvider.getApplicationContext(), "PHYSIO_FORM", "", "", "", null, "");
        PhysiotherapyAssessmentActivity screen = Robolectric.buildActivity(PhysiotherapyAssessmentActivity.class, intent).setup().get();
        waitForRequests("physio-form-info/", 1);
        return screen;
    }

    /** The member describes a pain of unknown start; it is stored and shown again on the next opening. */
    @Test
    public void assessmentIsSubmittedAndShownAgain() {
        PhysiotherapyAssessmentActivity screen = open();
        ((EditText) screen.findViewById(R.id.etComplain)).setText("Lower back pain");
        ((RadioButton) screen.findViewById(R.id.rbOneMonth)).setChecked(true);
        ((RadioButton) screen.findViewById(R.id.rbUnknown)).setChecked(true);
        // Choosing the unknown-start option reveals the field where its reason is typed.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.inputLayoutStart).getVisibility());
        ((EditText) screen.findViewById(R.id.etStart)).setText("Long desk days");
        ((EditText) screen.findViewById(R.id.etPainForm)).setText("6");

        screen.findViewById(R.id.btnSubmit).performClick();
        waitForRequests("add-physio-form/", 1);

        Map<String, Object> form = Store.first("physioForms", "CustomerUserId", "101");
        // The radio choices are stored as codes: one month becomes ONE_MONTH and an unknown start
        // becomes HowStart UK. The typed reason is kept separately in UnknownReason.
        assertEquals("ONE_MONTH", form.get("ProblemDuration"));
        assertEquals("UK", form.get("HowStart"));
        assertEquals("Long desk days", form.get("UnknownReason"));
        assertEquals("6", form.get("PainGrade"));
        assertTrue(latestDialogText(), latestDialogText().contains("Form updated successfully"));

        // A fresh screen must bring back the saved complaint, duration and reason.
        PhysiotherapyAssessmentActivity again = open();
        assertEquals("Lower back pain", ((EditText) again.findViewById(R.id.etComplain)).getText().toString());
        assertTrue(((RadioButton) again.findViewById(R.id.rbOneMonth)).isChecked());
        assertEquals("Long desk days", ((EditText) again.findViewById(R.id.etStart)).getText().toString());
    }

    /** When the saved form cannot be loaded, the member's answers still go out, as a new form. */
    @Test
    public void assessmentIsSubmittedWhenTheSavedFormDidNotLoad() {
        // From here on, every physio-form-info request gets an error reply.
        server.route("physio-form-info/", request -> StubServer.error("Please try again later"));
        PhysiotherapyAssessmentActivity screen;
        try {
            screen = open();
        } finally {
            // Restores the normal profile-form routes even if open() throws, so the error route
            // does not reach later steps or cases.
            ProfileFormRoutes.register(server);
        }
        ((EditText) screen.findViewById(R.id.etComplain)).setText("Shoulder pain");
        ((RadioButton) screen.findViewById(R.id.rbFewDays)).setChecked(true);
        ((RadioButton) screen.findViewById(R.id.rbOverActivity)).setChecked(true);
        ((EditText) screen.findViewById(R.id.etPainForm)).setText("4");

        screen.findViewById(R.id.btnSubmit).performClick();
        waitForRequests("add-physio-form/", 1);

        // The PhysioId is empty because no saved id was loaded, so the form goes in as a new one.
        assertEquals("", lastRequest("add-physio-form/").field("PhysioId"));
        // The answers are stored even though the saved form never loaded.
        assertEquals("Shoulder pain", Store.first("physioForms", "CustomerUserId", "101").get("CheifComplain"));
        assertTrue(latestDialogText(), latestDialogText().contains("Form updated successfully"));
    }

    /**
     * A saved form's photo is downloaded off the main thread and sent back with the next submit. A read
     * of the photo on the main thread, where it holds up the screen, fails the case.
     */
    @Test
    public void aSavedPhotoIsSentBackWithTheForm() {
        // A saved form for member 101 with id 1, whose ImageOne points at a path on the server.
        Map<String, Object> saved = new LinkedHashMap<>();
        saved.put("CentreKey", "dev-api-key-0001");
        saved.put("CustomerUserId", "101");
        saved.put("PhysioId", "1");
        saved.put("CheifComplain", "Neck pain");
        saved.put("ProblemDuration", "FEW_DAYS");
        saved.put("HowStart", "SDN");
        saved.put("PainGrade", "3");
        saved.put("ImageOne", "static/physio/1-1.jpg");
        Store.insert("physioForms", saved);
        // Serves the picture at that path and returns a flag that is set if the picture is read on
        // the main thread.
        AtomicBoolean readOnMainThread = PictureStandIns.servePicture("/static/physio/1-1.jpg");
        try {
            PhysiotherapyAssessmentActivity screen = open();
            // Waits until the downloaded picture has been encoded into photo1Base64, and only then
            // submits.
            waitFor("the saved photo", () -> !screen.photo1Base64.isEmpty());
            screen.findViewById(R.id.btnSubmit).performClick();
            waitForRequests("add-physio-form/", 1);
        } finally {
            // Resets the default ResponseCache, which is shared by the whole process, so it does
            // not carry into later cases.
            ResponseCache.setDefault(null);
        }

        assertFalse("a picture was read on the main thread", readOnMainThread.get());
        assertEquals("1", lastRequest("add-physio-form/").field("PhysioId"));
        // The photo goes back as non-empty ImageOne data with its .jpg extension, while the stored
        // path stays as it was.
        assertFalse(lastRequest("add-physio-form/").field("ImageOne").isEmpty());
        assertEquals(".jpg", lastRequest("add-physio-form/").field("Extension"));
        assertEquals("static/physio/1-1.jpg", Store.first("physioForms", "PhysioId", "1").get("ImageOne"));
    }

    /** A pain grade outside 0 to 10 is refused before anything is sent. */
    @Test
    public void gradeAboveTenIsNotSent() {
        PhysiotherapyAssessmentActivity screen = open();
        ((EditText) screen.findViewById(R.id.etComplain)).setText("Knee pain");
        ((RadioButton) screen.findViewById(R.id.rbFewDays)).setChecked(true);
        ((RadioButton) screen.findViewById(R.id.rbSuddenly)).setChecked(true);
        ((EditText) screen.findViewById(R.id.etPainForm)).setText("11");

        // 11 is one above the allowed range of 0 to 10, so the submit stops at validation.
        screen.findViewById(R.id.btnSubmit).performClick();

        // Checked right after the click: the form was refused locally and nothing was sent.
        assertEquals(0, requests("add-physio-form/"));
        assertEquals("Enter grade from 0 to 10", ((EditText) screen.findViewById(R.id.etPainForm)).getError().toString());
    }
}
