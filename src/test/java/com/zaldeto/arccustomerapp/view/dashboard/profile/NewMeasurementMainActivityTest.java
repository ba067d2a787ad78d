package com.zaldeto.arccustomerapp.view.dashboard.profile;

import android.content.Intent;

import com.google.gson.Gson;
import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.ServerTestBase;
import com.zaldeto.arccustomerapp.model.profile.ClientsShowMeasurementDO;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.profile.new_measurements.NewMeasurementMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class NewMeasurementMainActivityTest extends ServerTestBase {

    private NewMeasurementMainActivity form;

    @Before
    public void openFromTheMeasurementsList() {
        AppConstants.apiKey = "dev-api-key-0001";
        PrefsManager.getInstance().putString("USER_ID", "101");
        MeasurementsListActivity list = Robolectric.buildActivity(MeasurementsListActivity.class).setup().get();
        list.findViewById(R.id.linearAddMeasurement).performClick();
        Intent add = nextStarted(list);
        assertEquals(NewMeasurementMainActivity.class.getName(), className(add));
        form = Robolectric.buildActivity(NewMeasurementMainActivity.class, add).setup().get();
        waitForRequests("measurement-form/", 1);
    }

    /** The centre's own fields are asked for, and what the member enters is saved as a new measurement. */
    @Test
    public void newMeasurementIsSavedWithTheCentresFields() {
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
        assertEquals("101", saved.get("CustomerUserId"));
        assertTrue(form.isFinishing());
    }

    /** Opened on a logged measurement, the form is headed as an edit and holds that measurement's id. */
    @Test
    public void aLoggedMeasurementOpensAsAnEdit() {
        Gson gson = new Gson();
        ClientsShowMeasurementDO.ClientMeasurements logged = gson.fromJson(
                gson.toJson(Store.first("measurements", "MeasurementId", "2")), ClientsShowMeasurementDO.ClientMeasurements.class);
        NewMeasurementMainActivity edit = Robolectric.buildActivity(NewMeasurementMainActivity.class,
                new Intent().putExtra("MEASUREMENT_LIST", logged).putExtra("mode", "editMeasurement")).setup().get();

        assertEquals("Edit Measurement", edit.headingText.getText().toString());
        assertEquals("2", edit.measurementIdText.getText().toString());
    }

    /** A centre whose form has one field of its own and no other measurement gets that field asked for. */
    @Test
    public void aCentresOnlyFieldIsAskedFor() {
        Store.table("measurementForm").removeIf(field -> "1".equals(field.get("IsAdditionalInfo")));
        NewMeasurementMainActivity only = Robolectric.buildActivity(NewMeasurementMainActivity.class,
                new Intent().putExtra("mode", "addMeasurement")).setup().get();
        waitForRequests("measurement-form/", 2);

        assertEquals(1, only.extraEdits.size());
    }
}
