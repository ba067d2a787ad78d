/*
 * Drives the body-temperature sheet that a QR check-in opens. Setup signs member 201 in under a
 * centre key, grants the camera, starts QRScanner as if from Home and feeds a decoded door code
 * straight to its scanner. Each case then types into the sheet found under the empty tag and
 * checks the server's request log. A valid reading must travel with the scanned code, and a
 * one-character reading must be refused before any request is made.
 */
package com.zaldeto.arccustomerapp.view.dashboard.home.bottomSheet;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.ServerTestBase;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.home.QRScanner;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class BodyTemperatureBottomSheetTest extends ServerTestBase {

    private QRScanner scanner;
    private View sheet;

    /** A centre that asks for the body temperature at check-in: scanning its code opens the sheet. */
    @Before
    public void scanTheDoorCode() {
        // Set before the activity is built, because the screen and its check-in request read the
        // key and USER_ID from these shared places.
        AppConstants.apiKey = "dev-api-key-0002";
        PrefsManager.getInstance().putString("USER_ID", "201");
        // This static flag is set to true so that the scan below opens the sheet the cases look
        // up.
        AppApplication.showAddBodyTemperatureBottomSheet = true;
        // The permission is granted up front so that QRScanner's setup does not stop at a camera
        // permission request.
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.CAMERA);
        scanner = Robolectric.buildActivity(QRScanner.class, new Intent().putExtra("from", "Home")
                .putExtra("challengeId", "").putExtra("taskId", "")).setup().get();
        // Calls the scanner's decode directly with a QR result, as if the camera had read
        // NORTH-DOOR-1, so no camera frames are needed.
        scanner.codeScanner.decode(new Result("NORTH-DOOR-1", null, null, BarcodeFormat.QR_CODE));
        // Runs the queued main-thread work so the sheet's fragment transaction has finished before
        // the sheet is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // The sheet is added under an empty tag, which is why it is found with
        // findFragmentByTag("").
        sheet = scanner.getSupportFragmentManager().findFragmentByTag("").getView();
    }

    /** The entered temperature goes with the check-in. */
    @Test
    public void theTemperatureIsSentWithTheCheckIn() {
        ((EditText) sheet.findViewById(R.id.etBodyTemperature)).setText("98.6");
        sheet.findViewById(R.id.btnSubmit).performClick();
        // Blocks until one scan-qr-code request has arrived; both fields checked below are read
        // from that request.
        waitForRequests("scan-qr-code/", 1);

        assertEquals("98.6", lastRequest("scan-qr-code/").field("BodyTemperature"));
        assertEquals("NORTH-DOOR-1", lastRequest("scan-qr-code/").field("QR_Code"));
    }

    /** Less than two characters is refused and nothing is sent. */
    @Test
    public void aShortTemperatureIsRefused() {
        ((EditText) sheet.findViewById(R.id.etBodyTemperature)).setText("9");
        // "9" has one character, below the two-character minimum, while "98.6" has four and
        // passes; so this click only sets the field's error.
        sheet.findViewById(R.id.btnSubmit).performClick();

        assertEquals("Enter valid body temperature!", String.valueOf(((EditText) sheet.findViewById(R.id.etBodyTemperature)).getError()));
        // Checked without waiting, because the refusal happens in the sheet on click and no
        // scan-qr-code request should ever have been made.
        assertEquals(0, requests("scan-qr-code/"));
    }
}
