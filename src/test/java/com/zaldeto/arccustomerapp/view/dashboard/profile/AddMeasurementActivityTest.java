package com.zaldeto.arccustomerapp.view.dashboard.profile;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;

import com.google.gson.Gson;
import com.zaldeto.arccustomerapp.PictureStandIns;
import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.ServerTestBase;
import com.zaldeto.arccustomerapp.model.profile.ClientsShowMeasurementDO;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.PrefsManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.net.ResponseCache;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class AddMeasurementActivityTest extends ServerTestBase {

    private AddMeasurementActivity form;

    @Before
    public void openTheFixedForm() {
        // Both values are set before the activity is built, so they are in place for any request
        // the form makes.
        AppConstants.apiKey = "dev-api-key-0001";
        PrefsManager.getInstance().putString("USER_ID", "101");
        // Mode "addMeasurement" opens an empty form; the edit test passes "editMeasurement"
        // together with a logged row instead.
        form = Robolectric.buildActivity(AddMeasurementActivity.class, new Intent().putExtra("mode", "addMeasurement")).setup().get();
    }

    /** The fixed form's values are saved in the order the server reads them. */
    @Test
    public void measurementIsSaved() {
        ((EditText) form.findViewById(R.id.etWeight)).setText("61");
        ((EditText) form.findViewById(R.id.etWaist)).setText("75");
        form.findViewById(R.id.btnClientAddMeasurement).performClick();
        waitForRequests("client-add-measurement/", 1);

        // Only weight and waist were typed, yet the stored unit is "CM", so cm is the form's unit
        // when no radio button is touched.
        Map<String, Object> saved = Store.first("measurements", "MeasurementId", "3");
        assertEquals("61", saved.get("WeightKG"));
        assertEquals("75", saved.get("Waist"));
        assertEquals("CM", saved.get("MeasureUnit"));
    }

    /** A retry after a refused save sends lengths entered in inches in cm, as the first save does. */
    @Test
    public void retryInInchesSendsCm() {
        ((RadioButton) form.findViewById(R.id.rbInches)).setChecked(true);
        ((EditText) form.findViewById(R.id.etWaist)).setText("30");
        // This first save is the refused one that the retry follows; the weight is typed only
        // afterwards.
        form.findViewById(R.id.btnClientAddMeasurement).performClick();
        waitForRequests("client-add-measurement/", 1);

        ((EditText) form.findViewById(R.id.etWeight)).setText("61");
        // The snackbar's action view is looked up from the window's decor view because the
        // snackbar is not inside the activity's own content layout.
        form.getWindow().getDecorView().findViewById(R.id.snackbar_action).performClick();
        waitForRequests("client-add-measurement/", 2);

        // 30 inches times 2.54 is 76.2 cm, so the retry converted the inches value before sending
        // it.
        assertEquals("76.2", Store.first("measurements", "MeasurementId", "3").get("Waist"));
    }

    /** A length typed in cm with a decimal keeps its value through a switch to inches and back, and is sent from inches in cm. */
    @Test
    public void aDecimalCmLengthSurvivesUnitSwitches() {
        EditText waist = (EditText) form.findViewById(R.id.etWaist);
        ((EditText) form.findViewById(R.id.etWeight)).setText("61");
        ((RadioButton) form.findViewById(R.id.rbCm)).setChecked(true);
        // 76.2 cm divided by 2.54 is exactly 30 inches, so the inches view shows "30" with no
        // decimals.
        waist.setText("76.2");
        ((RadioButton) form.findViewById(R.id.rbInches)).setChecked(true);
        assertEquals("30", waist.getText().toString());
        ((RadioButton) form.findViewById(R.id.rbCm)).setChecked(true);
        // Switching back must show 76.2 again, so the decimal is not lost to rounding on the way
        // through inches.
        assertEquals("76.2", waist.getText().toString());

        ((RadioButton) form.findViewById(R.id.rbInches)).setChecked(true);
        // Inches is left selected for the save so that the conversion on sending is tested as
        // well.
        form.findViewById(R.id.btnClientAddMeasurement).performClick();
        waitForRequests("client-add-measurement/", 1);

        assertEquals("76.2", Store.first("measurements", "MeasurementId", "3").get("Waist"));
    }

    /** On a phone that writes decimals with a comma, a length typed in cm and shown in inches is still stored in cm. */
    @Test
    @Config(qualifiers = "de")
    public void inchesOnACommaLocaleAreStoredInCm() {
        ((EditText) form.findViewById(R.id.etWeight)).setText("61");
        ((RadioButton) form.findViewById(R.id.rbCm)).setChecked(true);
        ((EditText) form.findViewById(R.id.etWaist)).setText("100");
        ((RadioButton) form.findViewById(R.id.rbInches)).setChecked(true);
        // 100 cm is 39.37… inches, which this locale writes with a decimal comma. The save must
        // still read that value back and store 100 cm.
        form.findViewById(R.id.btnClientAddMeasurement).performClick();
        waitForRequests("client-add-measurement/", 1);

        assertEquals("100", Store.first("measurements", "MeasurementId", "3").get("Waist"));
    }

    /**
     * A measurement with pictures opens for editing without reading them on the main thread or leaving copies
     * in the gallery, and an unchanged edit sends them back.
     */
    @Test
    public void anEditedMeasurementKeepsItsPictures() {
        Map<String, Object> logged = Store.first("measurements", "MeasurementId", "2");
        // Both picture columns point at the same served file, so both images load from one URL.
        logged.put("WeeklyImage", server.baseUrl() + "static/measurements/2.jpg");
        logged.put("ImageTwo", server.baseUrl() + "static/measurements/2.jpg");
        Gson gson = new Gson();
        // The logged row is converted to the model class with a Gson round trip so that it can be
        // put on the intent as the measurementData extra.
        Intent edit = new Intent().putExtra("mode", "editMeasurement").putExtra("measurementId", "2").putExtra("measureDate", "01 Dec 2026")
                .putExtra("measurementData", gson.fromJson(gson.toJson(logged), ClientsShowMeasurementDO.ClientMeasurements.class));
        // servePicture returns a flag that the test later expects to stay false, meaning no
        // picture read happened on the main thread.
        AtomicBoolean readOnMainThread = PictureStandIns.servePicture("/static/measurements/2.jpg");
        try {
            AddMeasurementActivity editForm = Robolectric.buildActivity(AddMeasurementActivity.class, edit).setup().get();
            // The save waits until both Base64 fields are non-empty. Pressing it earlier could
            // send the images empty.
            waitFor("its pictures", () -> !editForm.frontImageBase64.isEmpty() && !editForm.backImageBase64.isEmpty());
            editForm.findViewById(R.id.btnClientAddMeasurement).performClick();
            waitForRequests("client-add-measurement/", 1);
        } finally {
            // Clearing the JVM-wide default ResponseCache in finally undoes the picture serving
            // even when something above throws, so it cannot reach later tests.
            ResponseCache.setDefault(null);
        }

        assertFalse("a picture was read on the main thread", readOnMainThread.get());
        assertEquals("2", lastRequest("client-add-measurement/").field("MeasurementId"));
        assertFalse(lastRequest("client-add-measurement/").field("WeeklyImage").isEmpty());
        assertEquals(".jpg", lastRequest("client-add-measurement/").field("Extension"));
        assertFalse(lastRequest("client-add-measurement/").field("ImageTwo").isEmpty());
        assertEquals(".jpg", lastRequest("client-add-measurement/").field("ImageTwoExtension"));
        // A gallery count of zero shows that loading the two pictures left no media store entries
        // behind.
        assertEquals("copies left in the gallery", 0, PictureStandIns.galleryCount());
    }

    @Test
    public void anEmptyFormIsNotSent() {
        // Both fields are empty, so the form is expected to stop before making any request.
        form.findViewById(R.id.btnClientAddMeasurement).performClick();

        assertEquals(0, requests("client-add-measurement/"));
    }
}
