/*
 * Scans a QR code with the camera and drives a gym check-in. onCreate reads the optional
 * challengeId and taskId, passes decoded results to the UI thread through QRScannerRunnable, and
 * requests camera permission through QRScannerPermissionListener. When a batch list arrives,
 * either a BatchSlotSheet lets the user pick a batch or the batch id is cleared. Then, if
 * AppApplication.showAddBodyTemperatureBottomSheet is set, a temperature sheet runs before
 * performCheckIn. That method reads the shared memberId, selectedBatchId and selectedSlotId
 * fields. The check-in result arrives as an EventBus event, and success routes to a screen chosen
 * by its redirect link.
 */
package com.zaldeto.arccustomerapp.view.dashboard.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.fitnesscenter.BatchList;
import com.zaldeto.arccustomerapp.model.fitnesscenter.BatchListDO;
import com.zaldeto.arccustomerapp.model.fitnesscenter.CheckinDO;
import com.zaldeto.arccustomerapp.model.fitnesscenter.memberships.MembershipListDO;
import com.zaldeto.arccustomerapp.network.response.ErrorResponse;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.AppHomePageActitvity;
import com.zaldeto.arccustomerapp.view.dashboard.fitnesscenter.bottomsheet.BatchSlotSheet;
import com.zaldeto.arccustomerapp.view.dashboard.general.ArcWebViewActivity;
import com.zaldeto.arccustomerapp.view.dashboard.home.bottomSheet.BodyTemperatureBottomSheet;
import com.zaldeto.arccustomerapp.view.dashboard.subscriptions.UserSubscriptionsActivity;
import com.zaldeto.arccustomerapp.view.dashboard.workout.ExercisesActivity;
import com.zaldeto.arccustomerapp.view.dashboard.workout.WorkoutDetailsActivity;
import com.zaldeto.arccustomerapp.viewModel.fitnesscenter.bo.FitnessCenterRepository;
import com.budiyev.android.codescanner.CodeScanner;
import com.budiyev.android.codescanner.CodeScannerView;
import com.budiyev.android.codescanner.DecodeCallback;
import com.google.zxing.Result;
import com.gun0912.tedpermission.TedPermission;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class QRScanner extends AppCompatActivity implements FitnessCenterRepository.FitnessCenterListener, BatchSlotSheet.BatchSelectListener, BodyTemperatureBottomSheet.TemperatureListener {

    public RelativeLayout topLayout;
    public CodeScanner codeScanner;
    public String memberId = "";
    public String selectedBatchId = "";
    public String selectedSlotId = "";
    /**
     * Both stay null unless the intent carries a non-empty value, and they are passed as-is to the
     * check-in request.
     */
    public String challengeId;
    public String taskId;

    /** The scanner a decoded code is handed to (QRScannerRunnable). */
    public static class QRScannerCallback {
        public final QRScanner outer;

        public QRScannerCallback(QRScanner outer) {
            this.outer = outer;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrscanner);

        try{

            topLayout = findViewById(R.id.topLayout);

            CodeScannerView scannerView = findViewById(R.id.scanner_view);
            if(getIntent().getStringExtra("challengeId")!=null && !getIntent().getStringExtra("challengeId").equalsIgnoreCase("")){
                challengeId = getIntent().getStringExtra("challengeId");
            }
            if(getIntent().getStringExtra("taskId")!=null && !getIntent().getStringExtra("taskId").equalsIgnoreCase("")){
                taskId = getIntent().getStringExtra("taskId");
            }

            codeScanner = new CodeScanner(this, scannerView);
            codeScanner.setDecodeCallback(new DecodeCallback() {
                @Override
                public void onDecoded(final Result result) {
                     // runOnUiThread moves the decoded result onto the main thread before any UI
                     // work is done with it.
                     runOnUiThread(new QRScannerRunnable(new QRScannerCallback(QRScanner.this), result));
                }
            });

            scannerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the scanner view restarts the camera preview so the user can scan
                    // again once it has stopped.
                    codeScanner.startPreview();
                }
            });

            QRScannerPermissionListener permissionlistener = new QRScannerPermissionListener(this);
            TedPermission.Builder permissionBuilder = TedPermission.with(this);
            permissionBuilder.setPermissionListener(permissionlistener);
            permissionBuilder.setDeniedTitle("Permission denied");
            permissionBuilder.setDeniedMessage("If you reject this permission,you will be unable to use this service\n\nPlease turn on permissions in Settings");
            permissionBuilder.setGotoSettingButtonText("Go To Settings");
            permissionBuilder.setPermissions(new String[] {android.Manifest.permission.CAMERA});
            // check() shows the camera permission request; the outcome goes to
            // QRScannerPermissionListener.
            permissionBuilder.check();

        }catch(Exception e){

        }

    }

    @Override
    public void onBatchListLoaded(BatchListDO batchListDO) {
        AppUtils.dismissProgress(QRScanner.this.getApplicationContext());
        try {
            String gender = PrefsManager.getInstance().getString("USER_GENDER","");
            if (gender.equalsIgnoreCase("male")) {

            } else if (gender.equalsIgnoreCase("female")) {

            }
            // With at least one batch, the user picks one in the sheet and the flow continues in
            // onBatchSelected.
            if (batchListDO.getBatchList() != null && batchListDO.getBatchList().size() > 0) {

                ArrayList<BatchList> batchesList = new ArrayList<>();
                batchesList.addAll(batchListDO.getBatchList());
                BatchSlotSheet batchSlotSheet = BatchSlotSheet.newInstance(batchesList,false,"checkIn");
                batchSlotSheet.show(getSupportFragmentManager(),"");

            } else {
                // With no batches, the check-in carries an empty batch id.
                selectedBatchId = "";
                if(AppApplication.showAddBodyTemperatureBottomSheet){
                    this.showCheckInSheet();
                }else{
                    performCheckIn();
                }
            }
        }catch(Exception e){
            AppLog.logError(e.getLocalizedMessage());
        }


    }

    /**
     * Runs while the user is subscribed, or when the expiry restriction is off; otherwise only an
     * error toast is shown. The date uses a zero-padded year-month-day pattern in the device's
     * default time zone. The wait dialog shown after the request is dismissed by onSuccessEvent or
     * onErrorEvent.
     */
    public final void performCheckIn(){
        if (AppApplication.isSubscribed || !AppApplication.restrictQRScannerOnExpiry) {
            String checkInDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            FitnessCenterRepository fitnessCenterRepository = new FitnessCenterRepository(QRScanner.this.getApplicationContext());
            fitnessCenterRepository.checkin(memberId, selectedBatchId, AppUtils.getCurrentTimestamp(), checkInDate, selectedSlotId, challengeId, taskId);
            AppUtils.showWaitDialog(QRScanner.this);

        } else {
            AppUtils.showErrorToast(QRScanner.this, "Looks like your subscription has expired. Please contact the admin or your representative at the studio");
        }
    }

    @Override
    public void onBackPressed() {
        Intent i = new Intent(QRScanner.this, AppHomePageActitvity.class);
        // Expects a "from" extra. Coming from "Login", it starts the home screen; otherwise it
        // returns result code 123 carrying the home intent.
        if(getIntent().getStringExtra("from").equals("Login")) {
            startActivity(i);
        }else{
            setResult(123,i);
        }
        super.onBackPressed();
    }

    @Override
    public void onMembershipsLoaded(MembershipListDO membershipList) {

    }
    /**
     * Not cancelable, so the flow continues only through onTemperatureEntered.
     */
    public void showCheckInSheet() {

        DialogFragment checkInSheet = new BodyTemperatureBottomSheet();
        checkInSheet.setCancelable(false);
        checkInSheet.show(getSupportFragmentManager(), "");
    }

    @Override
    public void onError5(String error) {

    }

    @Override
    public void onTemperatureEntered(String bodyTemperature) {
        // The entered temperature is sent in the check-in request's slot id field.
        selectedSlotId = bodyTemperature;
        performCheckIn();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Wrapped in a try block because codeScanner is null when onCreate failed before
            // creating it.
            codeScanner.releaseResources();
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public void onBatchSelected(String batchId) {
        // The chosen batch follows the same temperature-or-check-in path as the no-batch case.
        this.selectedBatchId = batchId;
        if (AppApplication.showAddBodyTemperatureBottomSheet) {
            this.showCheckInSheet();
        } else {
            performCheckIn();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onErrorEvent(ErrorResponse errorResponse) {
        // Any ErrorResponse is handled here, whatever class it is tagged with.
        AppUtils.dismissProgress(QRScanner.this);
        AppUtils.showSnackbar(topLayout, "Something went wrong!. Try again.", com.google.android.material.snackbar.Snackbar.LENGTH_LONG);
    }

    @Subscribe
    public void onSuccessEvent(CheckinDO checkin) {
        AppUtils.dismissProgress(QRScanner.this);
        // Stores the check-in id and flag app-wide before routing.
        AppApplication.checkInId = checkin.getCheckedInId();
        AppApplication.isCheckedIn = true;
        Intent i;
        // Upper-casing makes matching case-insensitive. Any unrecognised link opens the blog URL
        // in a web view and leaves the scanner open.
        switch (checkin.getRedirectLink().toUpperCase()) {
            default:
                i = new Intent(QRScanner.this, com.zaldeto.arccustomerapp.view.dashboard.general.ArcWebViewActivity.class);
                i.putExtra("url", checkin.getBlogWebURL());
                startActivity(i);
                break;
            case "EXERCISES":
                i = new Intent(QRScanner.this, ExercisesActivity.class);
                i.putExtra("bodyPartId", checkin.getScanBodyPartId());
                i.putExtra("makeSilentCall", false);
                i.putExtra("checkInID", checkin.getCheckedInId());
                i.putExtra("title", checkin.getTodaysBodyPartWorkout());
                startActivity(i);
                finish();
                break;
            case "SINGLE_EXERCISE":
                i = new Intent(QRScanner.this, com.zaldeto.arccustomerapp.view.dashboard.workout.WorkoutDetailsActivity.class);
                i.putExtra("excerciseId", checkin.getScanBodyPartId());
                startActivity(i);
                finish();
                break;
            case "PERSONALIZE":
                // Result code 45 with an empty intent tells the caller to handle personalisation.
                setResult(45, new Intent());
                finish();
                break;
            case "SUBSCRIPTION":
                i = new Intent(QRScanner.this, com.zaldeto.arccustomerapp.view.dashboard.subscriptions.UserSubscriptionsActivity.class);
                startActivity(i);
                finish();
                break;
            case "CHECKIN":
                // Coming from "Home", it restarts the home screen in a cleared task. Any other
                // origin just closes the scanner. Every origin marks the user as checked in and
                // records the update time.
                if (getIntent().getStringExtra("from").equalsIgnoreCase("Home")) {
                    AppApplication.isCheckedIn = true;
                    AppApplication.lastUpdate = new Date();
                    i = new Intent(QRScanner.this, AppHomePageActitvity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(i);
                } else if (getIntent().getStringExtra("from").equalsIgnoreCase("LogWO")) {
                    AppApplication.isCheckedIn = true;
                    AppApplication.lastUpdate = new Date();
                    finish();
                } else {
                    AppApplication.isCheckedIn = true;
                    AppApplication.lastUpdate = new Date();
                    finish();
                }
                break;
        }

    }

}
