/*
 * Robolectric tests of QRScanner, started as the dashboard's scan tab starts it, that skip the
 * camera by passing decoded codes straight to its codeScanner. Each test then waits on the stub
 * server and checks three things: what was sent, what the store holds, and which screen, if any,
 * was started next. The cases cover a known door code, an unknown code, a centre that checks in by
 * batch through a sheet and a confirm dialog, a code linked to exercises, and an expired
 * membership that sends nothing.
 */
package com.zaldeto.arccustomerapp.view.dashboard.home;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.ServerTestBase;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.fitnesscenter.bottomsheet.BatchSlotSheet;
import com.zaldeto.arccustomerapp.view.dashboard.workout.ExercisesActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class QRScannerTest extends ServerTestBase {

    /**
     * Built afresh before each test, so every code is scanned into a freshly set-up scanner.
     */
    private QRScanner scanner;

    @Before
    public void openTheScannerFromTheScanTab() {
        AppConstants.apiKey = "dev-api-key-0002";
        PrefsManager.getInstance().putString("USER_ID", "201");
        // Granted before setup(), so the activity starts with camera permission already held.
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.CAMERA);
        // as the dashboard's scan tab starts it
        scanner = Robolectric.buildActivity(QRScanner.class, new Intent().putExtra("from", "Home")
                .putExtra("challengeId", "").putExtra("taskId", "")).setup().get();
    }

    private void scan(String code) {
        // Builds a ZXing Result with only text and format, and no raw bytes or result points, and
        // hands it to the scanner as if the camera had decoded it.
        scanner.codeScanner.decode(new Result(code, null, null, BarcodeFormat.QR_CODE));
    }

    /** The centre's door code checks the member in; the dashboard restarts checked in. */
    @Test
    public void scanningTheDoorCodeChecksIn() {
        scan("NORTH-DOOR-1");
        waitForRequests("scan-qr-code/", 1);

        assertEquals("NORTH-DOOR-1", lastRequest("scan-qr-code/").field("QR_Code"));
        assertEquals("201", lastRequest("scan-qr-code/").field("CustomerUserId"));
        // Member 201 starts with two check-ins, as the unknown-code test confirms, and one
        // accepted scan makes three.
        assertEquals(3, Store.where("checkins", "CustomerUserId", "201").size());
        assertTrue(AppApplication.isCheckedIn);
        assertEquals("com.zaldeto.arccustomerapp.view.dashboard.AppHomePageActitvity", className(nextStarted(scanner)));
    }

    /** A code the centre does not know checks nothing in and leaves the member on the scanner. */
    @Test
    public void unknownCodeIsRefused() {
        scan("SOMEWHERE-ELSE");
        waitForRequests("scan-qr-code/", 1);

        assertEquals(2, Store.where("checkins", "CustomerUserId", "201").size());
        assertNull(nextStarted(scanner));
    }

    /** A centre that checks in by batch: any of its batches may be picked (a full one too), and it goes with the check-in. */
    @Test
    public void theChosenBatchGoesWithTheCheckIn() {
        // Switches to a second centre and member and turns batch check-in on; these are shared
        // static and preference values, not scanner extras.
        AppConstants.apiKey = "dev-api-key-0001";
        PrefsManager.getInstance().putString("USER_ID", "101");
        AppApplication.showBatchesForCheckIn = true;

        scan("RIVER-DOOR-1");
        waitForRequests("batch-listing/", 1);
        BatchSlotSheet sheet = (BatchSlotSheet) scanner.getSupportFragmentManager().findFragmentByTag("");
        RecyclerView batches = laidOut(sheet.getView().findViewById(R.id.slotRV));
        // Adapter position 1, the second batch, is the one whose id B2 the assertions expect in
        // both the request and the stored check-in.
        batches.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.container).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The scan request is awaited only after the dialog's positive button is pressed, so the
        // check-in goes out once the batch is confirmed.
        waitForRequests("scan-qr-code/", 1);

        assertEquals("B2", lastRequest("scan-qr-code/").field("BatchId"));
        assertEquals("B2", Store.first("checkins", "CustomerUserId", "101").get("BatchId"));
    }

    /** A door code linked to a body part opens that part's exercises. */
    @Test
    public void aCodeLinkedToExercisesOpensTheirList() {
        // Adds a code for the same centre whose redirect is EXERCISES for body part 1.
        Map<String, Object> code = new LinkedHashMap<>();
        code.put("CentreKey", "dev-api-key-0002");
        code.put("QRCode", "NORTH-CHEST-RACK");
        code.put("RedirectLink", "EXERCISES");
        code.put("ScanBodyPartId", "1");
        Store.insert("checkin_codes", code);

        scan("NORTH-CHEST-RACK");
        waitForRequests("scan-qr-code/", 1);
        Intent opened = nextStarted(scanner);
        assertEquals(ExercisesActivity.class.getName(), className(opened));
        // The started intent is replayed into a real ExercisesActivity to show that the body
        // part's exercises load.
        ExercisesActivity exercises = Robolectric.buildActivity(ExercisesActivity.class, opened).setup().get();
        waitForRequests("workout-exercises/", 1);

        RecyclerView list = laidOut(exercises.findViewById(R.id.verticalExercisesRV));
        assertTrue(text(list), text(list).contains("Bench press") && text(list).contains("Push up"));
    }

    /** Where an expired membership stops scanning, nothing is sent for a member without one. */
    @Test
    public void expiredMembershipCannotCheckIn() {
        AppApplication.restrictQRScannerOnExpiry = true;
        AppApplication.isSubscribed = false;

        scan("NORTH-DOOR-1");

        // A count of zero shows that the expiry check runs before anything is sent to the server.
        assertEquals(0, requests("scan-qr-code/"));
        assertNull(nextStarted(scanner));
    }
}
