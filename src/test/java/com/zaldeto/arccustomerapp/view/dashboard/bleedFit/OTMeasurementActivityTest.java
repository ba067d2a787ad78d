package com.zaldeto.arccustomerapp.view.dashboard.bleedFit;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.zaldeto.arccustomerapp.PictureStandIns;
import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.ServerTestBase;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.profile.ClientsShowMeasurementDO;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;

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

public class OTMeasurementActivityTest extends ServerTestBase {

    /**
     * Each test builds a fresh form, with the signed-in state set before the build.
     */
    private OTMeasurementActivity open() {
        AppConstants.apiKey = "dev-api-key-0001";
        PrefsManager.getInstance().putString("USER_ID", "101");
        // the gym brand's build measures on this form; its ADD_MEASUREMENT link opens it
        AppApplication.isGymBrandApp = true;
        Intent intent = AppUtils.buildDeepLinkIntent(ApplicationProvider.getApplicationContext(), "ADD_MEASUREMENT", "", "", "", null, "");
        return Robolectric.buildActivity(OTMeasurementActivity.class, intent).setup().get();
    }

    /** Lengths entered in inches are stored in cm, with the weight, and the form closes. */
    @Test
    public void measurementInInchesIsStoredInCm() {
        OTMeasurementActivity screen = open();
        ((EditText) screen.findViewById(R.id.etWeight)).setText("63");
        ((RadioButton) screen.findViewById(R.id.rbInches)).setChecked(true);
        ((EditText) screen.findViewById(R.id.etWaist)).setText("30");

        screen.findViewById(R.id.btnClientAddMeasurement).performClick();
        // The test waits for the save to be served before it reads the Store.
        waitForRequests("client-add-measurement/", 1);

        Map<String, Object> saved = Store.first("measurements", "MeasurementId", "3");
        assertEquals("63", saved.get("WeightKG"));
        assertEquals("IN", saved.get("MeasureUnit"));
        // 30 in times 2.54 is 76.2 cm. The weight keeps the text as typed, and the unit is stored
        // as IN.
        assertEquals("76.2", saved.get("Waist"));
        assertTrue(screen.isFinishing());
    }

    /** A retry after a refused save sends lengths entered in inches in cm, as the first save does. */
    @Test
    public void retryInInchesSendsCm() {
        OTMeasurementActivity screen = open();
        ((RadioButton) screen.findViewById(R.id.rbInches)).setChecked(true);
        ((EditText) screen.findViewById(R.id.etWaist)).setText("30");
        // This first save has no weight and is refused, which offers the retry action clicked
        // below.
        screen.findViewById(R.id.btnClientAddMeasurement).performClick();
        waitForRequests("client-add-measurement/", 1);

        ((EditText) screen.findViewById(R.id.etWeight)).setText("63");
        // The retry action sits in the snackbar, so it is found through the window's decor view by
        // the snackbar_action id.
        screen.getWindow().getDecorView().findViewById(R.id.snackbar_action).performClick();
        waitForRequests("client-add-measurement/", 2);

        // The retried save must still turn 30 in into 76.2 cm.
        assertEquals("76.2", Store.first("measurements", "MeasurementId", "3").get("Waist"));
    }

    /** On a phone that writes decimals with a comma, a length typed in cm and shown in inches is still stored in cm. */
    @Test
    @Config(qualifiers = "de")
    public void inchesOnACommaLocaleAreStoredInCm() {
        // Under the de qualifier, 100 cm switched to inches shows about 39.37 with a comma as the
        // separator. The save must turn it back into 100 cm.
        OTMeasurementActivity screen = open();
        ((EditText) screen.findViewById(R.id.etWeight)).setText("63");
        ((RadioButton) screen.findViewById(R.id.rbCm)).setChecked(true);
        ((EditText) screen.findViewById(R.id.etWaist)).setText("100");
        ((RadioButton) screen.findViewById(R.id.rbInches)).setChecked(true);

        screen.findViewById(R.id.btnClientAddMeasurement).performClick();
        waitForRequests("client-add-measurement/", 1);

        assertEquals("100", Store.first("measurements", "MeasurementId", "3").get("Waist"));
    }

    /**
     * A measurement with a picture opens for editing without reading the picture on the main thread or leaving a
     * copy in the gallery, and an unchanged edit sends it back.
     */
    @Test
    public void anEditedMeasurementKeepsItsPicture() {
        AppConstants.apiKey = "dev-api-key-0001";
        PrefsManager.getInstance().putString("USER_ID", "101");
        // Seeded measurement 2 is reused, with its picture pointed at the stub server's static
        // path.
        Map<String, Object> logged = Store.first("measurements", "MeasurementId", "2");
        logged.put("WeeklyImage", server.baseUrl() + "static/measurements/2.jpg");
        Gson gson = new Gson();
        // A Gson round trip turns the stored map into the ClientMeasurements object that the edit
        // extra carries.
        Intent edit = new Intent(ApplicationProvider.getApplicationContext(), OTMeasurementActivity.class)
                .putExtra("mode", "editMeasurement").putExtra("measurementId", "2").putExtra("measureDate", "01 Dec 2026")
                .putExtra("measurementData", gson.fromJson(gson.toJson(logged), ClientsShowMeasurementDO.ClientMeasurements.class));
        AtomicBoolean readOnMainThread = PictureStandIns.servePicture("/static/measurements/2.jpg");
        try {
            OTMeasurementActivity screen = Robolectric.buildActivity(OTMeasurementActivity.class, edit).setup().get();
            // The picture loads off the main thread, so the test waits until its base64 text is
            // filled before saving.
            waitFor("its picture", () -> !screen.imageBase64.isEmpty());
            screen.findViewById(R.id.btnClientAddMeasurement).performClick();
            waitForRequests("client-add-measurement/", 1);
        } finally {
            ResponseCache.setDefault(null);
        }

        assertFalse("the picture was read on the main thread", readOnMainThread.get());
        assertEquals("2", lastRequest("client-add-measurement/").field("MeasurementId"));
        assertFalse(lastRequest("client-add-measurement/").field("WeeklyImage").isEmpty());
        // The extension sent comes from the picture's .jpg path.
        assertEquals(".jpg", lastRequest("client-add-measurement/").field("Extension"));
        assertEquals("a copy left in the gallery", 0, PictureStandIns.galleryCount());
    }

    /** An empty form is not sent. */
    @Test
    public void emptyFormIsNotSent() {
        OTMeasurementActivity screen = open();

        screen.findViewById(R.id.btnClientAddMeasurement).performClick();

        // With every field empty, the add button sends no request at all.
        assertEquals(0, requests("client-add-measurement/"));
    }
}
