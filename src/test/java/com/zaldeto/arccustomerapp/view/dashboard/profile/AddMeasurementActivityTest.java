package com.zaldeto.arccustomerapp.view.dashboard.profile;

import android.content.Intent;
import android.widget.EditText;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.ServerTestBase;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.PrefsManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;

import stubserver.Store;

import static org.junit.Assert.assertEquals;

public class AddMeasurementActivityTest extends ServerTestBase {

    private AddMeasurementActivity form;

    @Before
    public void openTheFixedForm() {
        AppConstants.apiKey = "dev-api-key-0001";
        PrefsManager.getInstance().putString("USER_ID", "101");
        form = Robolectric.buildActivity(AddMeasurementActivity.class, new Intent().putExtra("mode", "addMeasurement")).setup().get();
    }

    /** The fixed form's values are saved in the order the server reads them. */
    @Test
    public void measurementIsSaved() {
        ((EditText) form.findViewById(R.id.etWeight)).setText("61");
        ((EditText) form.findViewById(R.id.etWaist)).setText("75");
        form.findViewById(R.id.btnClientAddMeasurement).performClick();
        waitForRequests("client-add-measurement/", 1);

        Map<String, Object> saved = Store.first("measurements", "MeasurementId", "3");
        assertEquals("61", saved.get("WeightKG"));
        assertEquals("75", saved.get("Waist"));
        assertEquals("CM", saved.get("MeasureUnit"));
    }

    @Test
    public void anEmptyFormIsNotSent() {
        form.findViewById(R.id.btnClientAddMeasurement).performClick();

        assertEquals(0, requests("client-add-measurement/"));
    }
}
