/*
 * Lets a user create a new body-measurement record or edit an existing one, chosen by the intent's
 * "mode" extra, and sends the record through ProfileRepository. onCreate binds the views and fills
 * them from the intent (in edit mode from a serialized ClientMeasurements object), then attaches
 * the listeners; in edit mode the stored front, back and side images are downloaded on background
 * threads and turned into base64 strings. Picking a new image runs a permission check, an image
 * chooser, a crop screen and then onActivityResult, which stores a JPEG base64 string for the
 * tapped slot. On submit, running times become seconds and body-part sizes become centimetres,
 * held in fields that the retry action reuses. The save result arrives as an EventBus event, so
 * the activity is registered on the bus only between onStart and onStop.
 */
package com.zaldeto.arccustomerapp.view.dashboard.profile;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.profile.ClientAddMeasurementDO;
import com.zaldeto.arccustomerapp.model.profile.ClientsShowMeasurementDO;
import com.zaldeto.arccustomerapp.model.profile.MeasurementImageDO;
import com.zaldeto.arccustomerapp.network.response.ErrorResponse;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.fitnessTools.ToolActivity;
import com.zaldeto.arccustomerapp.view.dashboard.general.ArcWebViewActivity;
import com.zaldeto.arccustomerapp.view.dashboard.profile.adapters.MeasurementImageAdapter;
import com.zaldeto.arccustomerapp.viewModel.profile.api.ProfileRepository;
import com.canhub.cropper.CropImage;
import com.canhub.cropper.CropImageView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Handles the taps of every view it registers in onCreate through the single onClick switch, and
 * gets taps on image list items from MeasurementImageAdapter through openImage. Most fields are
 * public and are shared state between the submit path, the retry action and the background
 * download threads.
 */
public class AddMeasurementActivity extends AppCompatActivity implements View.OnClickListener, MeasurementImageAdapter.OnImageClickListener {

    public RelativeLayout mainContainerLayout;
    public ImageButton backButton;
    public TextView screenHeadingText, measurementIdText,
            measureDateText,
            changeDateText,
            calculateBmiText,
            calculateBmrText,
            dateLabelText, additionalLabelText,unitLabelText;
    public EditText heightFeetInput,
            heightInchesInput,
            weightInput,
            heartRateInput,
            bodyFatInput,
            bloodPressureInput,
            bustInput,
            chestInput,
            waistInput,
            hipsInput,
            midwayInput,
            thighsInput,
            kneesInput,
            calvesInput,
            upperArmsInput,
            forearmInput,
            neckInput,
            shoulderInput,
            wristInput,
            upperAbdomenInput,
            lowerAbdomenInput,
            bmiInput,
            bmrInput,
            visceralFatInput,
            subCutaneousFatInput,
            bodyMetabolicAgeInput,
            muscleMassInput;
    public Button submitButton;
    public LinearLayout expandLayout,additionalLayout,expandContentLayout;
    public ImageView statusImage, infoImage;
    public RadioGroup unitGroup;
    public RadioButton cmRadio, inchesRadio;
    public TextInputLayout bustLayout, chestLayout, waistLayout, hipsLayout, midwayLayout, thighsLayout, kneesLayout, calvesLayout,
            upperArmsLayout, foreArmsLayout, neckLayout, shoulderLayout, wristLayout, upperAbdomenLayout, lowerAbdomenLayout, heartRateLayout, bodyFatLayout, pressureLayout,
            visceralLayout, cutaneousLayout, bmaLayout, muscleMassLayout;
    public RelativeLayout bmiLayout, bmrLayout, expandTitleLayout, unitLayout;
    public EditText noteInput;
    public ImageView measurementImage;
    public LinearLayout mainLayout, runningLayout;
    public EditText pr1MinuteInput,
            pr1SecondInput,
            pr3MinuteInput,
            pr3SecondInput,
            pr5MinuteInput,
            pr5SecondInput,
            pr10MinuteInput,
            pr10SecondInput;

    public SimpleTooltip infoTooltip;
    /**
     * Holds how many times the guide tooltip has been shown. showInfoTooltip reads the stored
     * count into it, adds one and writes it back, so the value itself is not kept across launches.
     */
    public int infoTooltipCount = 0;
    public Intent intent;
    /**
     * mode is the intent's "mode" extra and is read again by loadMeasurementImages and
     * onSuccessEvent, so it must stay set for the life of the screen. measureUnit ends up as "CM"
     * or "IN": the edit path sets it and so does the submit path. currentDate is set only in add
     * mode.
     */
    public String mode, allowedDateChars = "0123456789/", blankText = "", currentDate,measureUnit="";

    /**
     * Personal-best times in whole seconds. They are computed on submit and read directly by
     * saveMeasurement instead of being passed in, so the retry action sends the totals from the
     * last submit.
     */
    public int pr1Total, pr3Total, pr5Total, pr10Total;

    /**
     * Body-part sizes as they were last sent, always in centimetres. They are filled only on
     * submit and are reused by the retry action in onErrorEvent.
     */
    public String waistValue = "", hipsValue = "", midwayValue = "",thighsValue="",kneesValue="",calvesValue="",upperArmsValue="",forearmValue = "",neckValue="",shoulderValue="",wristValue="",upperAbdomenValue="",
    lowerAbdomenValue="",chestValue="",bustValue = "";

    /**
     * Set only in edit mode, from the "measurementData" extra. In add mode it stays null and is
     * passed to loadMeasurementImages without being read.
     */
    public ClientsShowMeasurementDO.ClientMeasurements clientMeasurements;

    /**
     * Both stay empty unless the intent carries a non-empty extra of the same name. They are
     * passed at the end of every save call.
     */
    public String taskId = "",challengeId="";

    /**
     * Remembers the picked image while READ_EXTERNAL_STORAGE is being requested, so
     * onRequestPermissionsResult can start the crop once the permission is granted.
     */
    public Uri cropSourceUri;

    /**
     * Front image data for the save call. It is volatile because a download thread in
     * downloadAndEncodeImage can write it while the main thread reads it on submit. Empty strings
     * mean no front image is sent.
     */
    public volatile String frontImageBase64 = "", frontImageExt = "", imagePath = "";

    /**
     * Position in measurementImages of the slot being replaced: 0 front, 1 back, 2 side. It starts
     * at 1, so a pick that is not started from a list item fills the back slot.
     */
    public int selectedImageIndex = 1;
    /**
     * Back and side image data, written both by the crop result on the main thread and by download
     * threads, hence volatile.
     */
    public volatile String backImageBase64 = "", backImageExt = "", sideImageBase64 = "", sideImageExt = "";

    /**
     * Becomes true once the media and camera permissions have been granted. Later image taps then
     * skip the TedPermission check and open the chooser directly.
     */
    public boolean pendingImagePick = false;

    public RecyclerView measurementList;

    /**
     * After loadMeasurementImages it holds three items in the order front, back, side. The crop
     * result indexes it with selectedImageIndex, so that order must not change.
     */
    public ArrayList<MeasurementImageDO> measurementImages=new ArrayList<>();


    /**
     * Only a scratch reference to the item most recently added in loadMeasurementImages; nothing
     * reads it afterwards.
     */
    public MeasurementImageDO currentImageItem;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_add_measurement);
        // This policy permits every operation on the main thread. loadMeasurementImages runs
        // downloadAndEncodeImage on threads of its own, so onCreate does not wait for the network.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        // Any exception in the setup below is only logged, and every step after the failing one is
        // skipped, so a failure in bindViews or populateFromIntent can leave listeners unattached.
        try{
            bindViews();
            // populateFromIntent runs before the unit listener is attached. Its setChecked calls
            // therefore do not trigger a conversion, and the explicit convertFieldsToInches call
            // inside it converts the fields exactly once.
            populateFromIntent();

            backButton.setOnClickListener(this);
            changeDateText.setOnClickListener(this);
            calculateBmiText.setOnClickListener(this);
            calculateBmrText.setOnClickListener(this);
            submitButton.setOnClickListener(this);
            infoImage.setOnClickListener(this);
            additionalLabelText.setOnClickListener(this);
            expandLayout.setOnClickListener(this);
            statusImage.setOnClickListener(this);
            measurementImage.setOnClickListener(this);
            // Switching the radio button converts every body-part field that is not empty and
            // relabels its hint. For example, a waist of "100" becomes "39.37" when inches are
            // chosen, and becomes "100" again when centimetres are chosen.
            unitGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    switch (checkedId){
                        case R.id.rbCm:
                            setCmHints();
                            convertFieldsToCm();
                            break;
                        case R.id.rbInches:
                            setInchHints();
                            convertFieldsToInches();
                            break;
                    }
                }
            });
            setupViews();
            // The IS_RUNNING string resource set to "1" turns the screen into a personal-best
            // entry form: the measurement layouts and the guide icon are hidden, and only the
            // running time inputs are shown.
            if (getResources().getString(R.string.IS_RUNNING).equalsIgnoreCase("1")) {
                AppUtils.hideViews( mainLayout, expandContentLayout,infoImage);
                AppUtils.showViews( runningLayout);
            }else {
                AppUtils.hideViews( runningLayout);
                AppUtils.showViews(infoImage);
            }
            // The single measurement image view is always hidden here. Images are picked through
            // the horizontal list, whose taps arrive in openImage.
            AppUtils.hideViews(measurementImage);
            showInfoTooltip();

            // For this one package name the screen is cut down to a few basic fields. The
            // additional section is made visible directly, and its expand header is hidden, so it
            // cannot be collapsed.
            if (AppApplication.packageName.equalsIgnoreCase("com.ydl.kdvskg")){
                AppUtils.hideViews(heartRateLayout,bodyFatLayout,pressureLayout,bmiLayout,bmrLayout,visceralLayout,cutaneousLayout,
                        bmaLayout,muscleMassLayout,expandTitleLayout,unitLayout, bustLayout, midwayLayout, kneesLayout, calvesLayout,
                        foreArmsLayout,neckLayout, shoulderLayout,wristLayout, upperAbdomenLayout,lowerAbdomenLayout);
                additionalLayout.setVisibility(View.VISIBLE);
            }

            // The extra is read twice, so a missing extra gives null on the first read and the
            // field keeps its empty default.
            if (getIntent().getStringExtra("taskId") != null && !getIntent().getStringExtra("taskId").equalsIgnoreCase("")) {
                taskId = getIntent().getStringExtra("taskId");
            }

            if (getIntent().getStringExtra("challengeId") != null && !getIntent().getStringExtra("challengeId").equalsIgnoreCase("")) {
                challengeId = getIntent().getStringExtra("challengeId");
            }

        }catch (Exception ex){
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // EventBus delivers save results only while the activity is registered. If a result is
        // posted after onStop, it is not delivered here, and the progress dialog stays until
        // onDestroy dismisses it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses any progress dialog left open by saveMeasurement when no result event was
        // received.
        AppUtils.dismissProgress(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // This runs for any permission request answer. Only the request made in onActivityResult
        // sets cropSourceUri, so an answer without a stored URI, or a denial, shows the cancel
        // toast.
        if (cropSourceUri != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startImageCrop(cropSourceUri);
        } else {
            Toast.makeText(this, "Cancelling, required permissions are not granted", Toast.LENGTH_LONG).show();
        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        try {
            // PICK_IMAGE_CHOOSER_REQUEST_CODE is the request code used by onSelectImageClick, and
            // CROP_IMAGE_ACTIVITY_REQUEST_CODE is the one used by startImageCrop. The two steps run
            // in that order: pick, then crop.
            if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
                Uri imageUri = CropImage.getPickImageResultUriContent(this,result);
                // When the library reports that reading this URI needs READ_EXTERNAL_STORAGE, the
                // crop waits for the permission answer, and onRequestPermissionsResult starts it
                // with the stored URI.
                boolean requirePermissions = false;
                if (CropImage.isReadExternalStoragePermissionsRequired(this,imageUri)) {
                    requirePermissions = true;
                    cropSourceUri = imageUri;
                    requestPermissions(
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                            0);
                }

                if (!requirePermissions) {
                    startImageCrop(imageUri);
                }
            }
            // CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE is treated as the crop error result. Other
            // non-OK codes, such as a cancelled crop, leave the images unchanged without a message.
            if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
                CropImageView.CropResult imageResult=CropImage.getActivityResult(result);
                if (resultCode == Activity.RESULT_OK){
                    Uri uri=imageResult.getUri();
                    try {
                        // The cropped file is decoded in full and recompressed as JPEG at quality
                        // 60, so the extension is always ".jpg" whatever the picked file was. An
                        // IOException is only printed, and the slot keeps its previous data.
                        Bitmap bitmap=MediaStore.Images.Media.getBitmap(getContentResolver(),uri);
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 60, baos);
                        byte[] imageBytes=baos.toByteArray();
                        // selectedImageIndex 1 fills the back slot, 2 the side slot, and any other
                        // value the front slot. The item's URL is emptied and its bitmap set to
                        // the crop, and setupImageList then builds a new adapter over the same
                        // list.
                        if (selectedImageIndex==1){
                            backImageBase64 = Base64.encodeToString(imageBytes, Base64.DEFAULT);
                            backImageExt = ".jpg";
                            measurementImages.get(selectedImageIndex).setImageUrl("");
                            measurementImages.get(selectedImageIndex).setBitmap(bitmap);
                        }else if (selectedImageIndex==2){
                            sideImageBase64 = Base64.encodeToString(imageBytes, Base64.DEFAULT);
                            sideImageExt = ".jpg";
                            measurementImages.get(selectedImageIndex).setImageUrl("");
                            measurementImages.get(selectedImageIndex).setBitmap(bitmap);
                        }else {
                            frontImageBase64 = Base64.encodeToString(imageBytes, Base64.DEFAULT);
                            frontImageExt = ".jpg";
                            measurementImages.get(selectedImageIndex).setImageUrl("");
                            measurementImages.get(selectedImageIndex).setBitmap(bitmap);
                        }
                        setupImageList();
                    }catch (IOException e){
                        e.printStackTrace();
                    }

                }else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    Toast.makeText(this, "Something went wrong...", Toast.LENGTH_LONG).show();
                }
            }
        }catch (Exception ex){
            AppLog.logError(ex.getLocalizedMessage());
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.txtChange:
                // The calendar is taken at tap time, so the picker opens on today's date rather
                // than on the date already shown. The listener writes the chosen day into that
                // same calendar before formatting it.
                final Calendar calendar = Calendar.getInstance();
                DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        calendar.set(Calendar.YEAR, year);
                        calendar.set(Calendar.MONTH, month);

                        // Shown as day/month/year, for example 7 March of the chosen year becomes
                        // "07/03/yyyy"; DatePicker months are 0-based, and Calendar.MONTH uses the
                        // same numbering, so no offset is needed.
                        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        measureDateText.setText(sdf.format(calendar.getTime()));
                    }
                };
                DatePickerDialog dialog=new DatePickerDialog(this, R.style.CustomDatePickerDialogTheme,
                        date,
                        calendar.get(Calendar.YEAR), calendar
                        .get(Calendar.MONTH), calendar
                        .get(Calendar.DAY_OF_MONTH));
                // The latest selectable date is one day of 86,400,000 ms after the moment of the
                // tap, so tomorrow can be chosen but no later day.
                dialog.getDatePicker().setMaxDate((calendar.getTimeInMillis()+(24*60*60*1000)));
                dialog.show();
                break;
            case R.id.txtCalculateBMI:
                // TOOL_TYPE 1 opens the BMI calculator and 2 the BMR calculator. They are started
                // without expecting a result, so nothing they compute is copied back into the BMI
                // or BMR fields.
                intent = new Intent(AddMeasurementActivity.this, ToolActivity.class);
                intent.putExtra("TOOL_TYPE", 1);
                startActivity(intent);
                break;
            case R.id.txtCalculateBMR:
                intent = new Intent(AddMeasurementActivity.this, ToolActivity.class);
                intent.putExtra("TOOL_TYPE", 2);
                startActivity(intent);
                break;
            case R.id.infoImg:
                // Opens the guide page whose address is held in AppApplication.measurementUrl
                // inside the in-app web view.
                intent = new Intent(AddMeasurementActivity.this, ArcWebViewActivity.class);
                intent.putExtra("url", AppApplication.measurementUrl);
                startActivity(intent);
                break;
            case R.id.btnClientAddMeasurement:
                // Personal best times are converted to total seconds
                if (!pr1MinuteInput.getText().toString().isEmpty()&&!pr1SecondInput.getText().toString().isEmpty()) {
                    // Minutes count 60 seconds each, so "5" minutes and "30" seconds give 330, "2"
                    // minutes alone give 120, "45" seconds alone give 45, and both empty give 0.
                    // Integer.parseInt throws on text that is not a whole number, and nothing in
                    // onClick catches it.
                    int pr1Minutes = Integer.parseInt(pr1MinuteInput.getText().toString())*60;
                    int pr1Seconds = Integer.parseInt(pr1SecondInput.getText().toString());
                    pr1Total =  pr1Minutes+pr1Seconds;
                }else if (!pr1MinuteInput.getText().toString().isEmpty()) {
                    int pr1Minutes = Integer.parseInt(pr1MinuteInput.getText().toString())*60;
                    pr1Total =  pr1Minutes;
                }else if (!pr1SecondInput.getText().toString().isEmpty()) {
                    int pr1Seconds = Integer.parseInt(pr1SecondInput.getText().toString());
                    pr1Total =  0+pr1Seconds;
                }else {
                    pr1Total=0;
                }
                if (!pr3MinuteInput.getText().toString().isEmpty()&&!pr3SecondInput.getText().toString().isEmpty()) {
                    int pr3Minutes = Integer.parseInt(pr3MinuteInput.getText().toString())*60;
                    int pr3Seconds = Integer.parseInt(pr3SecondInput.getText().toString());
                    pr3Total =  pr3Minutes+pr3Seconds;
                }else if (!pr3MinuteInput.getText().toString().isEmpty()) {
                    int pr3Minutes = Integer.parseInt(pr3MinuteInput.getText().toString())*60;
                    pr3Total =  pr3Minutes;
                }else if (!pr3SecondInput.getText().toString().isEmpty()) {
                    int pr3Seconds = Integer.parseInt(pr3SecondInput.getText().toString());
                    pr3Total =  0+pr3Seconds;
                }else {
                    pr3Total=0;
                }

                if (!pr5MinuteInput.getText().toString().isEmpty()&&!pr5SecondInput.getText().toString().isEmpty()) {
                    int pr5Minutes = Integer.parseInt(pr5MinuteInput.getText().toString())*60;
                    int pr5Seconds = Integer.parseInt(pr5SecondInput.getText().toString());
                    pr5Total =  pr5Minutes+pr5Seconds;
                }else if (!pr5MinuteInput.getText().toString().isEmpty()) {
                    int pr5Minutes = Integer.parseInt(pr5MinuteInput.getText().toString())*60;
                    pr5Total =  pr5Minutes;
                }else if (!pr5SecondInput.getText().toString().isEmpty()) {
                    int pr5Seconds = Integer.parseInt(pr5SecondInput.getText().toString());
                    pr5Total =  0+pr5Seconds;
                }else {
                    pr5Total=0;
                }

                if (!pr10MinuteInput.getText().toString().isEmpty()&&!pr10SecondInput.getText().toString().isEmpty()) {
                    int pr10Minutes = Integer.parseInt(pr10MinuteInput.getText().toString())*60;
                    int pr10Seconds = Integer.parseInt(pr10SecondInput.getText().toString());
                    pr10Total =  pr10Minutes+pr10Seconds;
                }else if (!pr10MinuteInput.getText().toString().isEmpty()) {
                    int pr10Minutes = Integer.parseInt(pr10MinuteInput.getText().toString())*60;
                    pr10Total =  pr10Minutes;
                }else if (!pr10SecondInput.getText().toString().isEmpty()) {
                    int pr10Seconds = Integer.parseInt(pr10SecondInput.getText().toString());
                    pr10Total =  0+pr10Seconds;
                }else {
                    pr10Total=0;
                }

                // Centimetre values are sent as typed. Inch values are converted to centimetres
                // first, so the body-part numbers sent are always centimetres, and measureUnit
                // only records which unit was on screen. For example, 10 in is sent as "25.4".
                if (unitGroup.getCheckedRadioButtonId() == R.id.rbCm){
                    measureUnit = "CM";
                    bustValue = bustInput.getText().toString();
                    chestValue = chestInput.getText().toString();
                    waistValue = waistInput.getText().toString();
                    hipsValue = hipsInput.getText().toString();
                    midwayValue = midwayInput.getText().toString();
                    thighsValue = thighsInput.getText().toString();
                    kneesValue = kneesInput.getText().toString();
                    calvesValue = calvesInput.getText().toString();
                    upperArmsValue = upperArmsInput.getText().toString();
                    forearmValue = forearmInput.getText().toString();
                    neckValue = neckInput.getText().toString();
                    shoulderValue = shoulderInput.getText().toString();
                    wristValue = wristInput.getText().toString();
                    upperAbdomenValue = upperAbdomenInput.getText().toString();
                    lowerAbdomenValue = lowerAbdomenInput.getText().toString();
                }else {
                    measureUnit = "IN";
                    bustValue = convertInchesToCm(bustInput.getText().toString());
                    chestValue = convertInchesToCm(chestInput.getText().toString());
                    waistValue = convertInchesToCm(waistInput.getText().toString());
                    hipsValue = convertInchesToCm(hipsInput.getText().toString());
                    midwayValue = convertInchesToCm(midwayInput.getText().toString());
                    thighsValue = convertInchesToCm(thighsInput.getText().toString());
                    kneesValue = convertInchesToCm(kneesInput.getText().toString());
                    calvesValue = convertInchesToCm(calvesInput.getText().toString());
                    upperArmsValue = convertInchesToCm(upperArmsInput.getText().toString());
                    forearmValue = convertInchesToCm(forearmInput.getText().toString());
                    neckValue = convertInchesToCm(neckInput.getText().toString());
                    shoulderValue = convertInchesToCm(shoulderInput.getText().toString());
                    wristValue = convertInchesToCm(wristInput.getText().toString());
                    upperAbdomenValue = convertInchesToCm(upperAbdomenInput.getText().toString());
                    lowerAbdomenValue = convertInchesToCm(lowerAbdomenInput.getText().toString());
                }
                // The record is refused only when every numeric input is empty and all four totals
                // are zero or less. The note and the picked images are not part of this check, so
                // a note or photos alone do not pass.
                if (heightFeetInput.getText().toString().equalsIgnoreCase("")&&heightInchesInput.getText().toString().equalsIgnoreCase("")&&weightInput.getText().toString().equalsIgnoreCase("")&&
                        heartRateInput.getText().toString().equalsIgnoreCase("")&&bodyFatInput.getText().toString().equalsIgnoreCase("")&&bloodPressureInput.getText().toString().equalsIgnoreCase("")
                        &&bustInput.getText().toString().equalsIgnoreCase("")&&chestInput.getText().toString().equalsIgnoreCase("")&&waistInput.getText().toString().equalsIgnoreCase("")
                        &&hipsInput.getText().toString().equalsIgnoreCase("")&&midwayInput.getText().toString().equalsIgnoreCase("")&&thighsInput.getText().toString().equalsIgnoreCase("")
                        &&kneesInput.getText().toString().equalsIgnoreCase("")&&calvesInput.getText().toString().equalsIgnoreCase("")&&upperArmsInput.getText().toString().equalsIgnoreCase("")
                        &&forearmInput.getText().toString().equalsIgnoreCase("")&&neckInput.getText().toString().equalsIgnoreCase("")&&shoulderInput.getText().toString().equalsIgnoreCase("")
                        &&wristInput.getText().toString().equalsIgnoreCase("")&&upperAbdomenInput.getText().toString().equalsIgnoreCase("")
                        &&lowerAbdomenInput.getText().toString().equalsIgnoreCase("")&&bmiInput.getText().toString().equalsIgnoreCase("")
                        &&bmrInput.getText().toString().equalsIgnoreCase("")&&visceralFatInput.getText().toString().equalsIgnoreCase("")&&subCutaneousFatInput.getText().toString().equalsIgnoreCase("")
                        &&bodyMetabolicAgeInput.getText().toString().equalsIgnoreCase("")&&muscleMassInput.getText().toString().equalsIgnoreCase("")&&pr1Total<=0&&pr3Total<=0&&pr5Total<=0&&pr10Total<=0) {
                    AppUtils.showSnackbar(mainContainerLayout, "Fill the details", Snackbar.LENGTH_SHORT);
                } else {
                    // Heights, weight and other non-body-part fields are sent trimmed as typed.
                    // Body-part sizes come from the fields just set, already in centimetres, and
                    // the user id comes from the USER_ID preference, or is empty if it is not
                    // stored.
                    saveMeasurement(PrefsManager.getInstance().getString("USER_ID", ""),
                            "",
                            measurementIdText.getText().toString().trim(),
                            heightFeetInput.getText().toString().trim(),
                            heightInchesInput.getText().toString().trim(),
                            weightInput.getText().toString().trim(),
                            heartRateInput.getText().toString().trim(),
                            bodyFatInput.getText().toString().trim(),
                            bloodPressureInput.getText().toString().trim(),
                            bustValue,
                            chestValue,
                            waistValue,
                            hipsValue,
                            midwayValue,
                            thighsValue,
                            kneesValue,
                            calvesValue,
                            upperArmsValue,
                            forearmValue,
                            measureDateText.getText().toString().trim(),
                            neckValue,
                            shoulderValue,
                            wristValue,
                            upperAbdomenValue,
                            lowerAbdomenValue,
                            bmiInput.getText().toString().trim(),
                            bmrInput.getText().toString().trim(),
                            visceralFatInput.getText().toString().trim(),
                            subCutaneousFatInput.getText().toString().trim(),
                            bodyMetabolicAgeInput.getText().toString().trim(),
                            muscleMassInput.getText().toString().trim(),
                            measureUnit,
                            frontImageBase64,
                            frontImageExt,
                            noteInput.getText().toString().trim(),
                            backImageBase64,
                            backImageExt,
                            sideImageBase64,
                            sideImageExt

                    );
                }
                break;
            case R.id.imgStatus:
            case R.id.lblAdditional:
            case R.id.linearExpand:
                // The chevron icon, the label and the header all share this toggle, which flips
                // the additional section between shown and hidden and points the chevron up while
                // it is shown.
                if (additionalLayout.getVisibility()!= View.VISIBLE) {
                    statusImage.setImageResource(R.drawable.chevron_up_black);
                    AppUtils.showViews(additionalLayout);
                }  else{
                    statusImage.setImageResource(R.drawable.chevron_down_black);
                    AppUtils.hideViews(additionalLayout);
                }
                break;
            case R.id.measurementImg:
                // After the permissions have been granted once in this screen, a tap goes straight
                // to the chooser; before that it goes through requestImagePermission, which opens
                // the chooser on grant.
                if (pendingImagePick){
                    onSelectImageClick(view);
                }else {
                    requestImagePermission(view);
                }
                break;
        }
    }

    /**
     * Must run after setContentView, because every lookup reads the inflated layout. A failed cast
     * stops the lookups that follow, leaving those fields null; the failure is only logged.
     */
    public final void bindViews() {
        try {
            mainContainerLayout = (RelativeLayout) findViewById(R.id.mainContainer);
            backButton = (ImageButton) findViewById(R.id.backBtn);
            screenHeadingText = (TextView) findViewById(R.id.txtScreenHeading);
            measurementIdText = (TextView) findViewById(R.id.txtMeasurementId);
            measureDateText = (TextView) findViewById(R.id.txtMeasureDate);
            changeDateText = (TextView) findViewById(R.id.txtChange);
            calculateBmiText = (TextView) findViewById(R.id.txtCalculateBMI);
            calculateBmrText = (TextView) findViewById(R.id.txtCalculateBMR);
            dateLabelText = (TextView) findViewById(R.id.lblDate);
            additionalLabelText = (TextView) findViewById(R.id.lblAdditional);
            heightFeetInput = (EditText) findViewById(R.id.etHeightFeet);
            heightInchesInput = (EditText) findViewById(R.id.etHeightInches);
            weightInput = (EditText) findViewById(R.id.etWeight);
            heartRateInput = (EditText) findViewById(R.id.etHeartRate);
            bodyFatInput = (EditText) findViewById(R.id.etBodyFact);
            bloodPressureInput = (EditText) findViewById(R.id.etBloodPressure);
            bustInput = (EditText) findViewById(R.id.ettBust);
            chestInput = (EditText) findViewById(R.id.etChest);
            waistInput = (EditText) findViewById(R.id.etWaist);
            hipsInput = (EditText) findViewById(R.id.etHips);
            midwayInput = (EditText) findViewById(R.id.etMidway);
            thighsInput = (EditText) findViewById(R.id.etThighs);
            kneesInput = (EditText) findViewById(R.id.etKnees);
            calvesInput = (EditText) findViewById(R.id.etCalves);
            upperArmsInput = (EditText) findViewById(R.id.etUpperArms);
            forearmInput = (EditText) findViewById(R.id.etForeArm);
            neckInput = (EditText) findViewById(R.id.etNeck);
            shoulderInput = (EditText) findViewById(R.id.etShoulder);
            wristInput = (EditText) findViewById(R.id.etWrist);
            upperAbdomenInput = (EditText) findViewById(R.id.etUpperAbdomen);
            lowerAbdomenInput = (EditText) findViewById(R.id.etLowerAbdomen);
            bmiInput = (EditText) findViewById(R.id.etBMI);
            bmrInput = (EditText) findViewById(R.id.etBMR);
            visceralFatInput = (EditText) findViewById(R.id.etVisceral);
            subCutaneousFatInput = (EditText) findViewById(R.id.etSubCutaneous);
            bodyMetabolicAgeInput = (EditText) findViewById(R.id.etBMA);
            muscleMassInput = (EditText) findViewById(R.id.etMuscleMass);
            submitButton = (Button) findViewById(R.id.btnClientAddMeasurement);

            expandLayout=(LinearLayout) findViewById(R.id.linearExpand);
            statusImage=(ImageView)findViewById(R.id.imgStatus);
            additionalLayout=(LinearLayout) findViewById(R.id.linearAdditional);
            unitGroup = (RadioGroup) findViewById(R.id.rgUnit);
            cmRadio = (RadioButton) findViewById(R.id.rbCm);
            inchesRadio = (RadioButton) findViewById(R.id.rbInches);
            unitLabelText = (TextView) findViewById(R.id.lblUnitSelect);
            bustLayout = (TextInputLayout) findViewById(R.id.bustInputLayout);
            chestLayout = (TextInputLayout) findViewById(R.id.chestInputLayout);
            waistLayout = (TextInputLayout) findViewById(R.id.waistInputLayout);
            hipsLayout = (TextInputLayout) findViewById(R.id.hipsInputLayout);
            midwayLayout = (TextInputLayout) findViewById(R.id.midwayInputLayout);
            thighsLayout = (TextInputLayout) findViewById(R.id.thighsInputLayout);
            kneesLayout = (TextInputLayout) findViewById(R.id.kneesInputLayout);
            calvesLayout = (TextInputLayout) findViewById(R.id.calvesInputLayout);
            upperArmsLayout = (TextInputLayout) findViewById(R.id.upperArmsInputLayout);
            foreArmsLayout = (TextInputLayout) findViewById(R.id.foreArmsInputLayout);
            neckLayout = (TextInputLayout) findViewById(R.id.neckInputLayout);
            shoulderLayout = (TextInputLayout) findViewById(R.id.shoulderInputLayout);
            wristLayout = (TextInputLayout) findViewById(R.id.wristInputLayout);
            upperAbdomenLayout = (TextInputLayout) findViewById(R.id.upperAbdomenInputLayout);
            lowerAbdomenLayout = (TextInputLayout) findViewById(R.id.lowerAbdomenInputLayout);
            heartRateLayout = (TextInputLayout) findViewById(R.id.heartRateInputLayout);
            bodyFatLayout = (TextInputLayout) findViewById(R.id.bodyFatInputLayout);
            pressureLayout = (TextInputLayout) findViewById(R.id.pressureInputLayout);
            bmiLayout = (RelativeLayout) findViewById(R.id.bmiLayout);
            bmrLayout = (RelativeLayout) findViewById(R.id.bmrLayout);
            visceralLayout = (TextInputLayout) findViewById(R.id.visceralInputLayout);
            cutaneousLayout = (TextInputLayout) findViewById(R.id.cutaneousInputLayout);
            bmaLayout = (TextInputLayout) findViewById(R.id.bmaInputLayout);
            muscleMassLayout = (TextInputLayout) findViewById(R.id.muscleMassInputLayout);
            expandTitleLayout = (RelativeLayout) findViewById(R.id.lytExpandTitle);
            unitLayout = (RelativeLayout) findViewById(R.id.lytUnit);
            noteInput = (EditText) findViewById(R.id.etAddNote);
            measurementImage = (ImageView) findViewById(R.id.measurementImg);
            mainLayout = findViewById(R.id.mainLay);
            runningLayout = findViewById(R.id.runningPRLay);
            pr1MinuteInput = findViewById(R.id.txt1PRM);
            pr1SecondInput = findViewById(R.id.txt1PRS);
            pr3MinuteInput = findViewById(R.id.txt3PRM);
            pr3SecondInput = findViewById(R.id.txt3PRS);
            pr5MinuteInput = findViewById(R.id.txt5PRM);
            pr5SecondInput = findViewById(R.id.txt5PRS);
            pr10MinuteInput = findViewById(R.id.txt10PRM);
            pr10SecondInput = findViewById(R.id.txt10PRS);
            expandContentLayout = findViewById(R.id.linearExpand);
            infoImage = findViewById(R.id.infoImg);
            measurementList=(RecyclerView) findViewById(R.id.rvMeasurement);
        }catch (Exception ex){
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    /**
     * Recognises only the modes "addMeasurement" and "editMeasurement"; any other value fills
     * nothing and loads no images, and a missing extra throws, which the catch only logs. In both
     * modes the running flag then overrides the heading and button text.
     */
    public final void populateFromIntent() {
        try{
            intent = getIntent();
            mode = intent.getStringExtra("mode");
            if (mode.equalsIgnoreCase("addMeasurement")) {

                screenHeadingText.setText(getResources().getString(R.string.lbl_add_measurement));
                submitButton.setText(getResources().getString(R.string.lbl_add_measurement));

                // The date is formatted with the default locale, matching the pattern that the
                // date picker writes, so the submitted date text has the same form in both cases.
                String timeStamp = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date());
                currentDate = timeStamp;
                measureDateText.setText(currentDate);
                // clientMeasurements is still null here, and the add branch of
                // loadMeasurementImages only adds the three placeholder icons.
                loadMeasurementImages(clientMeasurements);

            } else if (mode.equalsIgnoreCase("editMeasurement")) {

                screenHeadingText.setText(getResources().getString(R.string.lbl_edit_measurement));
                submitButton.setText(getResources().getString(R.string.lbl_edit_measurement));

                // Only edit mode fills the id, so in add mode the save call sends the empty text
                // of this view.
                measurementIdText.setText(intent.getStringExtra("measurementId"));

                clientMeasurements= (ClientsShowMeasurementDO.ClientMeasurements)intent.getSerializableExtra("measurementData");

                SimpleDateFormat curFormater = new SimpleDateFormat("dd MMM yyyy");
                SimpleDateFormat postFormater = new SimpleDateFormat("dd/MM/yyyy");
                Date dateObj = null;
                // The incoming date is expected in the form "dd MMM yyyy", for example "07 Mar
                // 2020", and is rewritten as "07/03/2020". If the parse fails, dateObj stays null,
                // format throws, and the outer catch logs it, so none of the fields below are
                // filled.
                try {
                    dateObj = curFormater.parse(intent.getStringExtra("measureDate"));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                String newDateStr = postFormater.format(dateObj);

                measureDateText.setText(newDateStr);

                String weight = intent.getStringExtra("clientWeight");
                String feet = intent.getStringExtra("clientHeightFeet");
                String inch = intent.getStringExtra("clientHeightInch");

                // "--" marks a stored value that is absent, so such fields are left empty instead
                // of showing the dashes. Each getter is dereferenced directly, so a null value
                // throws, and the fields after it stay empty.
                if (!clientMeasurements.getHeightFeet().equalsIgnoreCase("--")) {
                    heightFeetInput.setText(clientMeasurements.getHeightFeet());
                }
                if (!clientMeasurements.getHeightInch().equalsIgnoreCase("--")) {
                    heightInchesInput.setText(clientMeasurements.getHeightInch());
                }
                if (!clientMeasurements.getWeightKG().equalsIgnoreCase("--")) {
                    weightInput.setText(clientMeasurements.getWeightKG().trim());
                }
                if (!clientMeasurements.getHeartRate().trim().equalsIgnoreCase("--")) {
                    heartRateInput.setText(clientMeasurements.getHeartRate().trim());
                }
                if (!clientMeasurements.getWaist().trim().equalsIgnoreCase("--")) {
                    waistInput.setText(clientMeasurements.getWaist().trim());
                }
                if (!clientMeasurements.getForearm().trim().equalsIgnoreCase("--")) {
                    forearmInput.setText(clientMeasurements.getForearm().trim());
                }
                if (!clientMeasurements.getUpperArm().trim().equalsIgnoreCase("--")) {
                    upperArmsInput.setText(clientMeasurements.getUpperArm().trim());
                }
                if (!clientMeasurements.getMidway().trim().equalsIgnoreCase("--")) {
                    midwayInput.setText(clientMeasurements.getMidway().trim());
                }
                if (!clientMeasurements.getBust().trim().equalsIgnoreCase("--")) {
                    bustInput.setText(clientMeasurements.getBust().trim());
                }
                if (!clientMeasurements.getBodyFat().trim().equalsIgnoreCase("--")) {
                    bodyFatInput.setText(clientMeasurements.getBodyFat().trim());
                }
                if (!clientMeasurements.getBloodPressure().trim().equalsIgnoreCase("--")) {
                    bloodPressureInput.setText(clientMeasurements.getBloodPressure().trim());
                }
                if (!clientMeasurements.getCalves().trim().equalsIgnoreCase("--")) {
                    calvesInput.setText(clientMeasurements.getCalves().trim());
                }
                if (!clientMeasurements.getChest().trim().equalsIgnoreCase("--")) {
                    chestInput.setText(clientMeasurements.getChest().trim());
                }
                if (!clientMeasurements.getThighs().trim().equalsIgnoreCase("--")) {
                    thighsInput.setText(clientMeasurements.getThighs().trim());
                }

                if (!clientMeasurements.getHips().trim().equalsIgnoreCase("--")) {
                    hipsInput.setText(clientMeasurements.getHips().trim());
                }
                if (!clientMeasurements.getNeck().trim().equalsIgnoreCase("--")) {
                    neckInput.setText(clientMeasurements.getNeck().trim());
                }
                if (!clientMeasurements.getShoulder().trim().equalsIgnoreCase("--")) {
                    shoulderInput.setText(clientMeasurements.getShoulder().trim());
                }
                if (!clientMeasurements.getWrist().trim().equalsIgnoreCase("--")) {
                    wristInput.setText(clientMeasurements.getWrist().trim());
                }
                if (!clientMeasurements.getUpperAbdomen().trim().equalsIgnoreCase("--")) {
                    upperAbdomenInput.setText(clientMeasurements.getUpperAbdomen().trim());
                }
                if (!clientMeasurements.getLowerAbdomen().trim().equalsIgnoreCase("--")) {
                    lowerAbdomenInput.setText(clientMeasurements.getLowerAbdomen().trim());
                }
                if (!clientMeasurements.getbMI().trim().equalsIgnoreCase("--")) {
                    bmiInput.setText(clientMeasurements.getbMI().trim());
                }
                if (!clientMeasurements.getbMR().trim().equalsIgnoreCase("--")) {
                    bmrInput.setText(clientMeasurements.getbMR().trim());
                }
                if (!clientMeasurements.getVisceralFat().trim().equalsIgnoreCase("--")) {
                    visceralFatInput.setText(clientMeasurements.getVisceralFat().trim());
                }
                if (!clientMeasurements.getSubCutaneousFat().trim().equalsIgnoreCase("--")) {
                    subCutaneousFatInput.setText(clientMeasurements.getSubCutaneousFat().trim());
                }
                if (!clientMeasurements.getBodyMetabolicAge().trim().equalsIgnoreCase("--")) {
                    bodyMetabolicAgeInput.setText(clientMeasurements.getBodyMetabolicAge().trim());
                }
                if (!clientMeasurements.getMuscleMass().trim().equalsIgnoreCase("--")) {
                    muscleMassInput.setText(clientMeasurements.getMuscleMass().trim());
                }
                if (!clientMeasurements.getKnees().trim().equalsIgnoreCase("--")) {
                    kneesInput.setText(clientMeasurements.getKnees().trim());
                }
                // The note is the only value checked for null and for the empty string as well as
                // "--".
                if (clientMeasurements.getDeviationNote() != null && !clientMeasurements.getDeviationNote().equalsIgnoreCase("") && !clientMeasurements.getDeviationNote().equalsIgnoreCase("--")) {
                    noteInput.setText(clientMeasurements.getDeviationNote().trim());
                }
                loadMeasurementImages(clientMeasurements);
                // A stored unit that is missing or empty counts as centimetres. Any value other
                // than "cm", in any case, selects inches.
                if (clientMeasurements.getMeasureUnit() != null && !clientMeasurements.getMeasureUnit().equalsIgnoreCase("")) {
                    measureUnit =clientMeasurements.getMeasureUnit();
                }else {
                    measureUnit="cm";
                }
                if (measureUnit.equalsIgnoreCase("cm")){
                    cmRadio.setChecked(true);
                    setCmHints();
                    measureUnit ="CM";
                }else {
                    inchesRadio.setChecked(true);
                    setInchHints();
                    // The fields were just filled with the stored numbers, and they are converted
                    // here to match the inch radio button. This mirrors the submit path, which
                    // sends body-part sizes in centimetres.
                    convertFieldsToInches();
                    measureUnit ="IN";
                }
            }

            // Runs after either mode, so in running mode the heading and button text set above are
            // replaced.
            if (getResources().getString(R.string.IS_RUNNING).equalsIgnoreCase("1")) {
                screenHeadingText.setText("Add personal best");
                submitButton.setText("SUBMIT");

            }

        }catch (Exception ex){
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    /**
     * Appends exactly three items to measurementImages, one per slot in the order front, back,
     * side, whichever branch runs, and then shows them. Called only from populateFromIntent, once
     * per screen.
     */
    public final void loadMeasurementImages(ClientsShowMeasurementDO.ClientMeasurements clientMeasurements){
        try {
            // This icon stands in for a stored image whose download has not been shown yet. Slots
            // without a stored image get their own front, back or side placeholder instead.
            Bitmap icon = BitmapFactory.decodeResource(getResources(),      R.drawable.add_new_image);
            if (mode.equalsIgnoreCase("addMeasurement")) {
                // In add mode all three slots start as placeholders with empty URLs, and no base64
                // data exists until the user crops an image.
                currentImageItem=new MeasurementImageDO("",BitmapFactory.decodeResource(getResources(),R.drawable.new_front_measure_icon));
                measurementImages.add(currentImageItem);
                currentImageItem=new MeasurementImageDO("",BitmapFactory.decodeResource(getResources(),R.drawable.new_back_measure_icon));
                measurementImages.add(currentImageItem);
                currentImageItem=new MeasurementImageDO("",BitmapFactory.decodeResource(getResources(),R.drawable.new_side_measure_icon));
                measurementImages.add(currentImageItem);

            }else {
                // A stored image counts only if it is non-null, non-empty, not "--", and not equal
                // to the fixed prefix string below. Any other value is shown with the add-image
                // icon and downloaded on a thread of its own, so its base64 is set, once the
                // download ends, for a submit without re-picking.
                if (clientMeasurements.getWeeklyImage()!=null && !clientMeasurements.getWeeklyImage().equalsIgnoreCase("")&&
                        !clientMeasurements.getWeeklyImage().equalsIgnoreCase("https://www.fitness-app.example/static/")&&
                        !clientMeasurements.getWeeklyImage().equalsIgnoreCase("--")){
                    currentImageItem=new MeasurementImageDO(clientMeasurements.getWeeklyImage(),icon);
                   measurementImages.add(currentImageItem);
                    // The download runs on a thread of its own, so onCreate does not wait for up to
                    // three network fetches before the screen finishes setting up.
                    final String frontImageUrl = clientMeasurements.getWeeklyImage().trim();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            downloadAndEncodeImage(frontImageUrl, "1");
                        }
                    }).start();
                }else {
                    currentImageItem=new MeasurementImageDO("",BitmapFactory.decodeResource(getResources(),R.drawable.new_front_measure_icon));
                    measurementImages.add(currentImageItem);
                }

                if (clientMeasurements.getImageTwo()!=null && !clientMeasurements.getImageTwo().equalsIgnoreCase("")&&
                        !clientMeasurements.getImageTwo().equalsIgnoreCase("https://www.fitness-app.example/static/")&&
                        !clientMeasurements.getImageTwo().equalsIgnoreCase("--")){
                    currentImageItem=new MeasurementImageDO(clientMeasurements.getImageTwo(),icon);
                    measurementImages.add(currentImageItem);
                    final String backImageUrl = clientMeasurements.getImageTwo().trim();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            downloadAndEncodeImage(backImageUrl, "2");
                        }
                    }).start();
                }else {
                    currentImageItem=new MeasurementImageDO("",BitmapFactory.decodeResource(getResources(),R.drawable.new_back_measure_icon));
                    measurementImages.add(currentImageItem);
                }
                if (clientMeasurements.getImageThree()!=null && !clientMeasurements.getImageThree().equalsIgnoreCase("")&&
                        !clientMeasurements.getImageThree().equalsIgnoreCase("https://www.fitness-app.example/static/")&&
                        !clientMeasurements.getImageThree().equalsIgnoreCase("--")){
                    currentImageItem=new MeasurementImageDO(clientMeasurements.getImageThree(),icon);
                    measurementImages.add(currentImageItem);
                    final String sideImageUrl = clientMeasurements.getImageThree().trim();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            downloadAndEncodeImage(sideImageUrl, "3");
                        }
                    }).start();
                }else {
                    currentImageItem=new MeasurementImageDO("",BitmapFactory.decodeResource(getResources(),R.drawable.new_side_measure_icon));
                    measurementImages.add(currentImageItem);
                }
            }
            // Runs once, after all three items have been added, so the adapter sees the full list.
            // Download threads do not call it when they finish.
            setupImageList();

        }catch (Exception ex){
            AppLog.logError(ex.getLocalizedMessage());
        }
    }
    /**
     * Builds a new adapter on each call and hands it the screen width in pixels. It is called
     * again after every crop, so the list is redrawn with the new bitmap.
     */
    public final void setupImageList() {
        try {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            WindowManager wm = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(displayMetrics);
            int width = displayMetrics.widthPixels;
            // measurementImages is created when the activity is constructed and filled in
            // loadMeasurementImages, so the list is hidden only if that method failed before
            // adding anything.
            if (measurementImages != null && measurementImages.size()>0) {
                AppUtils.showViews(measurementList);
                MeasurementImageAdapter mAdapter = new MeasurementImageAdapter(AddMeasurementActivity.this,measurementImages, this,width);
                measurementList.setLayoutManager(new LinearLayoutManager(AddMeasurementActivity.this, LinearLayoutManager.HORIZONTAL, false));
                measurementList.setNestedScrollingEnabled(false);
                measurementList.setHasFixedSize(true);
                measurementList.setAdapter(mAdapter);
            }else {
                AppUtils.hideViews(measurementList);
            }
        } catch (Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    @Override
    public void openImage(Context context, String imageBase64,int index ) {
        try {
            // index is the tapped item's position in measurementImages (0 front, 1 back, 2 side),
            // and it is read back in onActivityResult for CROP_IMAGE_ACTIVITY_REQUEST_CODE.
            selectedImageIndex = index;
            // The list view itself is passed on as the view argument, though neither path below
            // reads it for anything but the call.
            if (pendingImagePick){
                onSelectImageClick(measurementList);
            }else {
                requestImagePermission(measurementList);
            }
        }catch (Exception ex){
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    /**
     * TedPermission shows its own dialogs and calls the listener only after the user answers. On
     * grant the chooser opens at once; on denial only a toast is shown and pendingImagePick stays
     * false.
     */
    public final void requestImagePermission(View view) {
        PermissionListener permissionlistener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                pendingImagePick = true;
                onSelectImageClick(view);
            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {
                Toast.makeText(AddMeasurementActivity.this, "Permission Denied!!!", Toast.LENGTH_SHORT).show();
            }
        };

        // From Android 13 (TIRAMISU) image access uses READ_MEDIA_IMAGES; earlier versions ask for
        // READ_EXTERNAL_STORAGE. CAMERA is asked for on both.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            TedPermission.with(this)
                    .setPermissionListener(permissionlistener)
                    .setDeniedTitle("Permission denied")
                    .setDeniedMessage("If you reject this permission, you will be unable to use this service\n\nPlease turn on permissions in Settings")
                    .setGotoSettingButtonText("Go To Settings")
                    .setPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA)
                    .check();
        } else {
            TedPermission.with(this)
                    .setPermissionListener(permissionlistener)
                    .setDeniedTitle("Permission denied")
                    .setDeniedMessage("If you reject this permission, you will be unable to use this service\n\nPlease turn on permissions in Settings")
                    .setGotoSettingButtonText("Go To Settings")
                    .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                    .check();
        }
    }

    /**
     * Opens the crop screen with free aspect ratio, no guidelines, no auto-zoom and no
     * multi-touch, with its confirm button titled "Next".
     */
    public final void startImageCrop(Uri imageUri) {

        CropImage.ActivityBuilder builder = CropImage.activity(imageUri)
                .setCropMenuCropButtonTitle("Next")
                .setActivityTitle("Crop Image")
                .setGuidelines(CropImageView.Guidelines.OFF)
                .setAutoZoomEnabled(false)
                .setMultiTouchEnabled(false)
                .setFixAspectRatio(false);
        // The crop result comes back to onActivityResult with this request code.
        startActivityForResult(builder.getIntent(this), CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE);
    }


    public void onSelectImageClick(View view) {
        // The picked image comes back to onActivityResult with this request code, and the crop
        // starts from there.
        startActivityForResult(CropImage.getPickImageChooserIntent(this), CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE);
    }

    /**
     * Only changes the hint text of the fifteen body-part fields; converting their values is done
     * separately by convertFieldsToInches.
     */
    public void setInchHints() {
        try {
            bustLayout.setHint("Bust in inches");
            chestLayout.setHint("Chest in inches");
            waistLayout.setHint("Waist in inches");
            hipsLayout.setHint("Hips in inches");
            midwayLayout.setHint("Midway in inches");
            thighsLayout.setHint("Thighs in inches");
            kneesLayout.setHint("Knees in inches");
            calvesLayout.setHint("Calves in inches");
            upperArmsLayout.setHint("Upper Arms in inches");
            foreArmsLayout.setHint("Fore Arms in inches");
            neckLayout.setHint("Neck in inches");
            shoulderLayout.setHint("Shoulder in inches");
            wristLayout.setHint("Wrist in inches");
            upperAbdomenLayout.setHint("Upper Abdomen in inches");
            lowerAbdomenLayout.setHint("Lower Abdomen in inches");
        } catch (Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    /**
     * The centimetre counterpart of setInchHints, also used when an edited record is loaded in
     * centimetres.
     */
    public void setCmHints() {
        try {
            bustLayout.setHint("Bust in cm");
            chestLayout.setHint("Chest in cm");
            waistLayout.setHint("Waist in cm");
            hipsLayout.setHint("Hips in cm");
            midwayLayout.setHint("Midway in cm");
            thighsLayout.setHint("Thighs in cm");
            kneesLayout.setHint("Knees in cm");
            calvesLayout.setHint("Calves in cm");
            upperArmsLayout.setHint("Upper Arms in cm");
            foreArmsLayout.setHint("Fore Arms in cm");
            neckLayout.setHint("Neck in cm");
            shoulderLayout.setHint("Shoulder in cm");
            wristLayout.setHint("Wrist in cm");
            upperAbdomenLayout.setHint("Upper Abdomen in cm");
            lowerAbdomenLayout.setHint("Lower Abdomen in cm");
        } catch (Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    /**
     * Applies the app fonts to headings, labels and the button through AppUtils; it has no effect
     * on values or listeners.
     */
    public final void setupViews() {
        AppUtils.setBoldFont(this, screenHeadingText,
                measureDateText,
                changeDateText,additionalLabelText,submitButton);
        AppUtils.setRegularFont(this, dateLabelText);

        AppUtils.setSemiBoldFont(this, calculateBmiText,
                calculateBmrText,unitLabelText);
    }

    /**
     * Shows the guide tooltip on the first three opens of this screen. For example, a stored count
     * of "" gives 0 and the tooltip shows and stores "1"; after "3" is stored the next open shows
     * nothing, clears the count and turns the flag off, so it is never shown again.
     */
    public final void showInfoTooltip() {

        // The flag defaults to true, so a fresh install starts counting. Once it is false nothing
        // below runs on later opens.
        if (PrefsManager.getInstance().getBoolean("IS_MEASUREMENT_INFO_TOOLTIP_SHOWN", true)) {
            if (!PrefsManager.getInstance().getString("IS_MEASUREMENT_INFO_COUNT_TOOLTIP_SHOWN", "").equalsIgnoreCase("")) {
                infoTooltipCount = Integer.parseInt(PrefsManager.getInstance().getString("IS_MEASUREMENT_INFO_COUNT_TOOLTIP_SHOWN", ""));
            }
            // The count is a string preference, parsed with Integer.parseInt, so a stored value
            // that is not a whole number throws here, and showInfoTooltip does not catch it.
            if (infoTooltipCount < 3) {
                infoTooltipCount = infoTooltipCount + 1;
                infoTooltip = new SimpleTooltip.Builder(AddMeasurementActivity.this)
                        .anchorView(infoImage)
                        .text("Click to view guide")
                        .gravity(Gravity.BOTTOM)
                        .dismissOnOutsideTouch(true)
                        .dismissOnInsideTouch(true)
                        .backgroundColor(Color.parseColor("#00A4FF"))
                        .arrowColor(Color.parseColor("#00A4FF"))
                        .textColor(Color.WHITE)
                        .animated(false)
                        .build();
                infoTooltip.show();
                PrefsManager.getInstance().putString("IS_MEASUREMENT_INFO_COUNT_TOOLTIP_SHOWN", String.valueOf(infoTooltipCount));
            } else {
                PrefsManager.getInstance().putBoolean("IS_MEASUREMENT_INFO_TOOLTIP_SHOWN", false);
                PrefsManager.getInstance().putString("IS_MEASUREMENT_INFO_COUNT_TOOLTIP_SHOWN", "");
            }

        }
    }

    /**
     * Called from the unit listener and from populateFromIntent. Every conversion rounds to two
     * decimals, so a value can drift slightly over repeated switches.
     */
    public void convertFieldsToInches() {
        try {
            // Empty fields stay empty, and every other field is replaced by its inch value.
            // Text that is not a number is cleared by convertCmToInches.
            bustInput.setText(!bustInput.getText().toString().equalsIgnoreCase("") ? convertCmToInches(bustInput.getText().toString()) : "");

            chestInput.setText(!chestInput.getText().toString().equalsIgnoreCase("") ? convertCmToInches(chestInput.getText().toString()) : "");

            waistInput.setText(!waistInput.getText().toString().equalsIgnoreCase("") ? convertCmToInches(waistInput.getText().toString()) : "");

            hipsInput.setText(!hipsInput.getText().toString().equalsIgnoreCase("") ? convertCmToInches(hipsInput.getText().toString()) : "");

            midwayInput.setText(!midwayInput.getText().toString().equalsIgnoreCase("") ? convertCmToInches(midwayInput.getText().toString()) : "");

            thighsInput.setText(!thighsInput.getText().toString().equalsIgnoreCase("") ? convertCmToInches(thighsInput.getText().toString()) : "");

            kneesInput.setText(!kneesInput.getText().toString().equalsIgnoreCase("") ? convertCmToInches(kneesInput.getText().toString()) : "");

            calvesInput.setText(!calvesInput.getText().toString().equalsIgnoreCase("") ? convertCmToInches(calvesInput.getText().toString()) : "");

            upperArmsInput.setText(!upperArmsInput.getText().toString().equalsIgnoreCase("") ? convertCmToInches(upperArmsInput.getText().toString()) : "");

            forearmInput.setText(!forearmInput.getText().toString().equalsIgnoreCase("") ? convertCmToInches(forearmInput.getText().toString()) : "");

            neckInput.setText(!neckInput.getText().toString().equalsIgnoreCase("") ? convertCmToInches(neckInput.getText().toString()) : "");

            shoulderInput.setText(!shoulderInput.getText().toString().equalsIgnoreCase("") ? convertCmToInches(shoulderInput.getText().toString()) : "");

            wristInput.setText(!wristInput.getText().toString().equalsIgnoreCase("") ? convertCmToInches(wristInput.getText().toString()) : "");

            upperAbdomenInput.setText(!upperAbdomenInput.getText().toString().equalsIgnoreCase("") ? convertCmToInches(upperAbdomenInput.getText().toString()) : "");

            lowerAbdomenInput.setText(!lowerAbdomenInput.getText().toString().equalsIgnoreCase("") ? convertCmToInches(lowerAbdomenInput.getText().toString()) : "");
        } catch (Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());
        }
    }
    /**
     * Rounding adds up over repeated switches: 80.5 cm becomes 31.69 in (80.5 × 0.393701 =
     * 31.6929), and switching back gives 31.69 / 0.393701 = 80.4926, shown as "80.49".
     */
    private void convertFieldsToCm(){
        try {
            // Empty fields stay empty. Text that does not parse is left as it is, and numbers are
            // converted to centimetres with at most two decimals.
            bustInput.setText(!bustInput.getText().toString().equalsIgnoreCase("") ? convertInchesToCm(bustInput.getText().toString()) : "");

            chestInput.setText(!chestInput.getText().toString().equalsIgnoreCase("") ? convertInchesToCm(chestInput.getText().toString()) : "");

            waistInput.setText(!waistInput.getText().toString().equalsIgnoreCase("") ? convertInchesToCm(waistInput.getText().toString()) : "");

            hipsInput.setText(!hipsInput.getText().toString().equalsIgnoreCase("") ? convertInchesToCm(hipsInput.getText().toString()) : "");

            midwayInput.setText(!midwayInput.getText().toString().equalsIgnoreCase("") ? convertInchesToCm(midwayInput.getText().toString()) : "");

            thighsInput.setText(!thighsInput.getText().toString().equalsIgnoreCase("") ? convertInchesToCm(thighsInput.getText().toString()) : "");

            kneesInput.setText(!kneesInput.getText().toString().equalsIgnoreCase("") ? convertInchesToCm(kneesInput.getText().toString()) : "");

            calvesInput.setText(!calvesInput.getText().toString().equalsIgnoreCase("") ? convertInchesToCm(calvesInput.getText().toString()) : "");

            upperArmsInput.setText(!upperArmsInput.getText().toString().equalsIgnoreCase("") ? convertInchesToCm(upperArmsInput.getText().toString()) : "");

            forearmInput.setText(!forearmInput.getText().toString().equalsIgnoreCase("") ? convertInchesToCm(forearmInput.getText().toString()) : "");

            neckInput.setText(!neckInput.getText().toString().equalsIgnoreCase("") ? convertInchesToCm(neckInput.getText().toString()) : "");

            shoulderInput.setText(!shoulderInput.getText().toString().equalsIgnoreCase("") ? convertInchesToCm(shoulderInput.getText().toString()) : "");

            wristInput.setText(!wristInput.getText().toString().equalsIgnoreCase("") ? convertInchesToCm(wristInput.getText().toString()) : "");

            upperAbdomenInput.setText(!upperAbdomenInput.getText().toString().equalsIgnoreCase("") ? convertInchesToCm(upperAbdomenInput.getText().toString()) : "");

            lowerAbdomenInput.setText(!lowerAbdomenInput.getText().toString().equalsIgnoreCase("") ? convertInchesToCm(lowerAbdomenInput.getText().toString()) : "");
        } catch (Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());
        }
    }
    /**
     * Also public for use outside the field conversion. The result is suitable for a text field,
     * not for further arithmetic, since it has already been rounded.
     */
    public String convertCmToInches(String value) {
        try {
            // Decimal centimetre text such as "80.5" converts too. Text that is not a number, or
            // an empty string, makes this return "", which clears the field.
            // Example: "100" × 0.393701 = 39.3701, which becomes "39.37".
            Double val=Double.parseDouble(value) * 0.393701;
            // "##.##" keeps at most two fractional digits and drops trailing zeros. For example,
            // 254 cm gives 100.00054, which is shown as "100". The decimal mark is a point on
            // every locale, so convertInchesToCm can read the text back.
            DecimalFormat df = new DecimalFormat("##.##", DecimalFormatSymbols.getInstance(Locale.US));
            return String.valueOf(df.format(val));
        } catch (Exception e) {
            return "";
        }
    }
    public String convertInchesToCm(String value){
        try{
            // The factor is the one convertCmToInches multiplies by, and the result is formatted
            // as it formats inches. 39.37 / 0.393701 = 99.99975 gives "100", and
            // 10 / 0.393701 = 25.39999 gives "25.4". If the text does not parse, including empty
            // text, the input is returned unchanged.
            value= new DecimalFormat("##.##", DecimalFormatSymbols.getInstance(Locale.US)).format(Double.parseDouble(value) / 0.393701);
        }catch (Exception e){}
        return value;
    }



    /**
     * imageIndex "2" fills the back image, "3" fills the side image, and any other value fills the
     * front image. This is 1-based, unlike the 0-based list positions used for cropped images. Any
     * failure along the way is only logged, and that image's base64 keeps its previous value. It
     * runs on a background thread; synchronized, so the downloads take turns with imagePath.
     */
    public final synchronized void downloadAndEncodeImage (final String URL,final String imageIndex){
        try {
            URL url = new URL(URL);
            // Opens the stored image URL with the default connection settings and decodes it
            // straight from the stream. The first compress writes into a buffer that is never
            // read.
            InputStream inputStream = url.openConnection().getInputStream();

            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
            // The bitmap is written into the MediaStore so that a file path can be read back from
            // its DATA column, and the file at that path is then decoded again.
            String path = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "Title", null);
            Cursor cursor = this.managedQuery(Uri.parse(path), new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            int column_index = cursor
                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            String capturedImageFilePath = cursor.getString(column_index);

            File imgFile = new  File(capturedImageFilePath);


            Bitmap addingLogoBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value 80 has no effect. The base64 text therefore
            // holds PNG bytes, while the extension is taken from the MediaStore file path.
            addingLogoBitmap.compress(Bitmap.CompressFormat.PNG, 80, baos);
            byte[] b = baos.toByteArray();
            // imagePath is shared between the download threads, which is why the method is
            // synchronized. The extension is everything from the last dot of the path, for example
            // ".jpg".
            imagePath = imgFile.toString();
            if (imageIndex.equalsIgnoreCase("2")) {
                backImageBase64 = Base64.encodeToString(b, Base64.DEFAULT);
                backImageExt = imagePath.substring(imagePath.lastIndexOf("."));
            }else if (imageIndex.equalsIgnoreCase("3")) {
                sideImageBase64 = Base64.encodeToString(b, Base64.DEFAULT);
                sideImageExt = imagePath.substring(imagePath.lastIndexOf("."));
            }
            else {
                frontImageBase64 = Base64.encodeToString(b, Base64.DEFAULT);
                frontImageExt = imagePath.substring(imagePath.lastIndexOf("."));
            }
            URLEncoder.encode(frontImageBase64, "UTF-8");
            // The temporary MediaStore entry is removed through the content resolver, so no copy
            // stays in the gallery. Its file is also removed with up to three attempts: a direct
            // delete, a delete through the canonical path, and finally Context.deleteFile by name.
            // Failures are only logged.
            try {
                getContentResolver().delete(Uri.parse(path), null, null);
                imgFile.delete();
                if (imgFile.exists()) {
                    imgFile.getCanonicalFile().delete();
                    if (imgFile.exists()) {
                        getApplicationContext().deleteFile(imgFile.getName());
                    }
                }
            }catch (Exception ex){
                AppLog.logError(ex.getLocalizedMessage());
            }

        }catch (Exception e){
            AppLog.logError("Error "+e.getLocalizedMessage());
        }
    }



    /**
     * Every value is sent as text, except the four personal-best totals, which are read from the
     * fields. The outcome is not returned here; it comes back as a ClientAddMeasurementDO or
     * ErrorResponse event on the EventBus.
     */
    public final void saveMeasurement(
            String userId,
            String clientName,
            String measurementId,
            String heightFeet,
            String heightInches,
            String weight,
            String heartRate,
            String bodyFat,
            String bloodPressure,
            String bust,
            String chest,
            String waist,
            String hips,
            String midway,
            String thighs,
            String knees,
            String calves,
            String upperArms,
            String foreArms,
            String measureDate,
            String neck,
            String shoulder,
            String wrist,
            String upperAbdomen,
            String lowerAbdomen,
            String bmi,
            String bmr,
            String visceralFat,
            String subcutaneousFat,
            String bma,
            String muscleMass,
            String measureUnit,
            String imageString1, String imageExt1,
            String userNote,
            String imageString2, String imageExt2,
            String imageString3, String imageExt3) {

        try {
            // The progress dialog stays until onSuccessEvent, onErrorEvent or onDestroy dismisses
            // it.
            AppUtils.showProgress(this, "Please wait...", true);
            ProfileRepository profileRepository = new ProfileRepository(this);
            // The current timestamp from AppUtils is sent beside the chosen measure date, followed
            // by a run of empty strings, then taskId and challengeId, so the argument order must
            // match ProfileRepository.addClientMeasurement exactly.
            profileRepository.addClientMeasurement(userId, clientName, measurementId, heightFeet, heightInches, weight, heartRate, bodyFat, bloodPressure,
                    bust, chest, waist, hips, midway, thighs, knees, calves, upperArms, foreArms,
                    measureDate, AppUtils.getCurrentTimestamp(), neck, shoulder, wrist, upperAbdomen, lowerAbdomen,
                    bmi, bmr, visceralFat, subcutaneousFat, bma, muscleMass, measureUnit, imageString1, imageExt1, userNote,
                    pr1Total,pr3Total,pr5Total,pr10Total, imageString2, imageExt2,imageString3,imageExt3,
                    "", "", "", "", "", "", "", "", "", "", "",
                    "", "", "", "", "", "", "", "", "", "", "",taskId,challengeId);

        } catch (Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    @Subscribe
    public void onSuccessEvent(ClientAddMeasurementDO addResponse) {
        AppUtils.dismissProgress(this);
        try {
                // The message depends on mode, so the same handler serves both adding and editing.
                AppUtils.showConfirmDialog(this, mode.equalsIgnoreCase("addMeasurement") ? "Record added successfully" : "Record updated successfully",
                        "Success", "Ok", "", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        });

        } catch (Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    @Subscribe
    public void onErrorEvent(ErrorResponse response) {
        // Only errors tagged with this activity's class name are handled; errors from other
        // screens posted on the same bus are ignored.
        if (response.getClassName().equals(getClass().getName())) {
            AppUtils.dismissProgress(this);
            AppUtils.showSnackbarWithAction(mainContainerLayout, "Unable to load data", Snackbar.LENGTH_LONG, "RETRY", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retry sends the body-part values of the last submit, in centimetres as the
                    // submit button converted them. It reuses measureUnit and the personal-best
                    // totals from the last submit too.
                    saveMeasurement(PrefsManager.getInstance().getString("USER_ID", ""),
                            "",
                            measurementIdText.getText().toString(),
                            heightFeetInput.getText().toString(),
                            heightInchesInput.getText().toString(),
                            weightInput.getText().toString(),
                            heartRateInput.getText().toString(),
                            bodyFatInput.getText().toString(),
                            bloodPressureInput.getText().toString(),
                            bustValue,
                            chestValue,
                            waistValue,
                            hipsValue,
                            midwayValue,
                            thighsValue,
                            kneesValue,
                            calvesValue,
                            upperArmsValue,
                            forearmValue,
                            measureDateText.getText().toString(),
                            neckValue,
                            shoulderValue,
                            wristValue,
                            upperAbdomenValue,
                            lowerAbdomenValue,
                            bmiInput.getText().toString().trim(),
                            bmrInput.getText().toString().trim(),
                            visceralFatInput.getText().toString().trim(),
                            subCutaneousFatInput.getText().toString().trim(),
                            bodyMetabolicAgeInput.getText().toString().trim(),
                            muscleMassInput.getText().toString().trim(),
                            measureUnit,
                    frontImageBase64,
                            frontImageExt,
                            noteInput.getText().toString().trim(),
                            backImageBase64,
                            backImageExt,
                            sideImageBase64,
                            sideImageExt);
                }
            });
        }
    }



}
