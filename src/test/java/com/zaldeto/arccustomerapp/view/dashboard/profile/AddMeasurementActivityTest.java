package com.zaldeto.arccustomerapp.view.dashboard.profile;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.ServerTestBase;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.PrefsManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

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

    /** A retry after a refused save sends lengths entered in inches in cm, as the first save does. */
    @Test
    public void retryInInchesSendsCm() {
        ((RadioButton) form.findViewById(R.id.rbInches)).setChecked(true);
        ((EditText) form.findViewById(R.id.etWaist)).setText("30");
        form.findViewById(R.id.btnClientAddMeasurement).performClick();
        waitForRequests("client-add-measurement/", 1);

        ((EditText) form.findViewById(R.id.etWeight)).setText("61");
        form.getWindow().getDecorView().findViewById(R.id.snackbar_action).performClick();
        waitForRequests("client-add-measurement/", 2);

        assertEquals("76", Store.first("measurements", "MeasurementId", "3").get("Waist"));
    }

    /** On a phone that writes decimals with a comma, a length typed in cm and shown in inches is still stored in cm. */
    @Test
    @Config(qualifiers = "de")
    public void inchesOnACommaLocaleAreStoredInCm() {
        ((EditText) form.findViewById(R.id.etWeight)).setText("61");
        ((RadioButton) form.findViewById(R.id.rbCm)).setChecked(true);
        ((EditText) form.findViewById(R.id.etWaist)).setText("100");
        ((RadioButton) form.findViewById(R.id.rbInches)).setChecked(true);
        form.findViewById(R.id.btnClientAddMeasurement).performClick();
        waitForRequests("client-add-measurement/", 1);

        assertEquals("100", Store.first("measurements", "MeasurementId", "3").get("Waist"));
    }

    @Test
    public void anEmptyFormIsNotSent() {
        form.findViewById(R.id.btnClientAddMeasurement).performClick();

        assertEquals(0, requests("client-add-measurement/"));
    }
}
