package com.zaldeto.arccustomerapp.view.dashboard.profile;

import android.content.Intent;
import android.text.InputType;
import android.widget.RadioButton;

import com.google.gson.Gson;
import com.zaldeto.arccustomerapp.PictureStandIns;
import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.ServerTestBase;
import com.zaldeto.arccustomerapp.model.profile.ClientsShowMeasurementDO;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.profile.new_measurements.NewMeasurementMainActivity;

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
import static org.junit.Assert.assertTrue;

public class NewMeasurementMainActivityTest extends ServerTestBase {

    private NewMeasurementMainActivity form;

    @Before
    public void openFromTheMeasurementsList() {
        AppConstants.apiKey = "dev-api-key-0001";
        PrefsManager.getInstance().putString("USER_ID", "101");
        // The list is built without extras, and only its add button is used here.
        MeasurementsListActivity list = Robolectric.buildActivity(MeasurementsListActivity.class).setup().get();
        list.findViewById(R.id.linearAddMeasurement).performClick();
        // nextStarted returns the intent the click started, so the form receives exactly the
        // extras the list puts on it.
        Intent add = nextStarted(list);
        assertEquals(NewMeasurementMainActivity.class.getName(), className(add));
        form = Robolectric.buildActivity(NewMeasurementMainActivity.class, add).setup().get();
        waitForRequests("measurement-form/", 1);
    }

    /** The centre's own fields are asked for, and what the member enters is saved as a new measurement. */
    @Test
    public void newMeasurementIsSavedWithTheCentresFields() {
        // The seeded form table yields two marked fields and one other field.
        assertEquals(2, form.inputEdits.size());
        assertEquals(1, form.extraEdits.size());
        form.weightEdit.setText("63");
        form.inputEdits.get(0).setText("76");
        form.extraEdits.get(0).setText("70");
        form.submitButton.performClick();
        waitForRequests("client-add-measurement/", 1);

        Map<String, Object> saved = Store.first("measurements", "MeasurementId", "3");
        assertEquals("63", saved.get("WeightKG"));
        assertEquals("76", saved.get("Waist"));
        assertEquals("70", saved.get("HeartRate"));
        // CustomerUserId 101 comes from the USER_ID preference set in setup.
        assertEquals("101", saved.get("CustomerUserId"));
        // The form finishing shows the successful save closed it.
        assertTrue(form.isFinishing());
    }

    /** On a phone that writes decimals with a comma, a weight switched to lbs and back is stored in kg. */
    @Test
    @Config(qualifiers = "de")
    public void aWeightSwitchedToLbsAndBackOnACommaLocaleIsStoredInKg() {
        // 70 kg is about 154.32 lbs, which this locale writes with a comma. Switching back must
        // parse that value and return exactly 70.
        form.weightEdit.setText("70");
        ((RadioButton) form.findViewById(R.id.rbLbsUnit)).setChecked(true);
        ((RadioButton) form.findViewById(R.id.rbWeightKgUnit)).setChecked(true);
        form.submitButton.performClick();
        waitForRequests("client-add-measurement/", 1);

        assertEquals("70", Store.first("measurements", "MeasurementId", "3").get("WeightKG"));
    }

    /** Opened on a logged measurement, the form is headed as an edit and holds that measurement's id. */
    @Test
    public void aLoggedMeasurementOpensAsAnEdit() {
        Gson gson = new Gson();
        // The stored row is converted to the model with a Gson round trip so it can be put on the
        // intent under MEASUREMENT_LIST.
        ClientsShowMeasurementDO.ClientMeasurements logged = gson.fromJson(
                gson.toJson(Store.first("measurements", "MeasurementId", "2")), ClientsShowMeasurementDO.ClientMeasurements.class);
        NewMeasurementMainActivity edit = Robolectric.buildActivity(NewMeasurementMainActivity.class,
                new Intent().putExtra("MEASUREMENT_LIST", logged).putExtra("mode", "editMeasurement")).setup().get();

        // The heading and id are checked straight after setup, without waiting on the form
        // request.
        assertEquals("Edit Measurement", edit.headingText.getText().toString());
        assertEquals("2", edit.measurementIdText.getText().toString());
    }

    /** A centre whose form has one field of its own and no other measurement gets that field asked for. */
    @Test
    public void aCentresOnlyFieldIsAskedFor() {
        // Removing every row marked IsAdditionalInfo "1" leaves only the centre's own field, the
        // case where the form has no other measurement.
        Store.table("measurementForm").removeIf(field -> "1".equals(field.get("IsAdditionalInfo")));
        NewMeasurementMainActivity only = Robolectric.buildActivity(NewMeasurementMainActivity.class,
                new Intent().putExtra("mode", "addMeasurement")).setup().get();
        // The count is 2 because setup already made the first form request.
        waitForRequests("measurement-form/", 2);

        assertEquals(1, only.extraEdits.size());
    }

    /** A centre's text and date fields get a text and a date keyboard. */
    @Test
    public void textAndDateFieldsGetTheirKeyboards() {
        for (Map<String, Object> field : Store.table("measurementForm")) {
            // Marked rows become Text and the rest DOB, so inputEdits(0) and extraEdits(0) each
            // get one of the two types.
            field.put("InputType", "1".equals(field.get("IsAdditionalInfo")) ? "Text" : "DOB");
        }
        NewMeasurementMainActivity typed = Robolectric.buildActivity(NewMeasurementMainActivity.class,
                new Intent().putExtra("mode", "addMeasurement")).setup().get();
        waitForRequests("measurement-form/", 2);

        // Masking with TYPE_MASK_CLASS keeps only the class bits and drops the variation and flag
        // bits.
        assertEquals(InputType.TYPE_CLASS_TEXT, typed.inputEdits.get(0).getInputType() & InputType.TYPE_MASK_CLASS);
        assertEquals(InputType.TYPE_CLASS_DATETIME, typed.extraEdits.get(0).getInputType() & InputType.TYPE_MASK_CLASS);
    }

    /**
     * An edited measurement's photo, downloaded and kept by the media store as on a device, is sent
     * back on save and leaves no copy in the gallery; a form opened afterwards does not send it with a
     * new measurement.
     */
    @Test
    public void anEditedMeasurementKeepsItsPhoto() {
        // The photo is served before the form is built, so the request from the form's first load
        // is covered.
        AtomicBoolean readOnMainThread = PictureStandIns.servePicture("/static/measurements/2.jpg");
        try {
            Map<String, Object> row = Store.first("measurements", "MeasurementId", "2");
            row.put("WeeklyImage", server.baseUrl() + "static/measurements/2.jpg");
            Gson gson = new Gson();
            NewMeasurementMainActivity edit = Robolectric.buildActivity(NewMeasurementMainActivity.class, new Intent()
                    .putExtra("MEASUREMENT_LIST", gson.fromJson(gson.toJson(row), ClientsShowMeasurementDO.ClientMeasurements.class))
                    .putExtra("mode", "editMeasurement")).setup().get();
            // The count is 2: setup's form plus this edit form.
            waitForRequests("measurement-form/", 2);
            // imageOneBase64 is static and read on the class; the wait ends once it holds the
            // photo.
            waitFor("its photo", () -> !NewMeasurementMainActivity.imageOneBase64.isEmpty());
            edit.weightEdit.setText("64");
            edit.submitButton.performClick();
            waitForRequests("client-add-measurement/", 1);
        } finally {
            // Clearing the default ResponseCache in finally undoes the picture serving even if a
            // step above throws.
            ResponseCache.setDefault(null);
        }
        assertFalse("a picture was read on the main thread", readOnMainThread.get());
        assertFalse(lastRequest("client-add-measurement/").field("WeeklyImage").isEmpty());
        assertEquals(".jpg", lastRequest("client-add-measurement/").field("Extension"));
        assertEquals("a copy left in the gallery", 0, PictureStandIns.galleryCount());

        // A fresh add form is opened after the edit. Because imageOneBase64 is static, the empty
        // WeeklyImage checked below shows the edit's photo was not sent with this new measurement.
        NewMeasurementMainActivity next = Robolectric.buildActivity(NewMeasurementMainActivity.class,
                new Intent().putExtra("mode", "addMeasurement")).setup().get();
        // The count is 3 after setup's form and the edit form.
        waitForRequests("measurement-form/", 3);
        next.weightEdit.setText("63");
        next.submitButton.performClick();
        waitForRequests("client-add-measurement/", 2);
        assertEquals("", lastRequest("client-add-measurement/").field("WeeklyImage"));
    }
}
