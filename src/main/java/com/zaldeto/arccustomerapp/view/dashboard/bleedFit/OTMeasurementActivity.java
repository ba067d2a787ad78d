/*
 * Runs the screen where a client adds a new body measurement or edits a stored one, sends it
 * through ProfileRepository, and closes on success. onCreate binds the views, then loadIntentData
 * picks add or edit mode from the mode extra and, in edit mode, fills the fields from the passed
 * record; only after that are the click and unit listeners attached. The fifteen length fields
 * show the unit picked in the radio group, but on save they are copied out as centimetres into
 * class fields that the retry action reads again. A photo goes from the picker, through an
 * optional storage permission request and the cropper, into Base64 text held in volatile fields,
 * which an edit-mode download thread may also write. Results arrive as EventBus events while the
 * activity is between onStart and onStop: success closes the screen, and an error tagged with this
 * class offers a retry.
 */
package com.zaldeto.arccustomerapp.view.dashboard.bleedFit;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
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

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.profile.ClientAddMeasurementDO;
import com.zaldeto.arccustomerapp.model.profile.ClientsShowMeasurementDO;
import com.zaldeto.arccustomerapp.network.response.ErrorResponse;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.fitnessTools.ToolActivity;
import com.zaldeto.arccustomerapp.viewModel.profile.api.ProfileRepository;
import com.canhub.cropper.CropImageView;
import com.canhub.cropper.CropImage;
import com.gun0912.tedpermission.TedPermission;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the click listener for every view wired in onCreate, and onClick tells them apart by ID.
 * Its public fields are the state shared between calls by click handlers, activity results, the
 * download thread and the retry action.
 */
public class OTMeasurementActivity extends AppCompatActivity implements
        View.OnClickListener {
    public TextView screenHeadingText, measurementIdText, measureDateText, changeDateText, calculateBmiText, calculateBmrText, dateLabel, additionalLabel;
    /**
     * The fifteen fields from bustEditText to lowerAbdomenEditText are lengths that follow the
     * unit radio group. The rest, including both height fields, are never unit-converted and are
     * sent as typed.
     */
    public EditText heightFeetEditText, heightInchesEditText, weightEditText, heartRateEditText, bodyFatEditText, bloodPressureEditText,
            bustEditText, chestEditText, waistEditText, hipsEditText, midwayEditText, thighsEditText, kneesEditText, calvesEditText, upperArmsEditText,
            forearmEditText, neckEditText, shoulderEditText, wristEditText, upperAbdomenEditText, lowerAbdomenEditText, bmiEditText, bmrEditText,
            visceralFatEditText, subCutaneousFatEditText, bodyMetabolicAgeEditText, muscleMassEditText;
    public Button addMeasurementButton;
    /**
     * expandLayout is a tap target that shows and hides additionalLayout, the collapsible section.
     */
    public LinearLayout expandLayout, additionalLayout;
    public ImageView statusImage, measurementImage;
    /**
     * When this is true, onClick opens the picker at once. Otherwise it first asks for media and
     * camera permissions through TedPermission.
     */
    public boolean permissionGranted = false;
    /**
     * Holds a picked image that needs storage permission to read. It is set when onActivityResult
     * makes the request and read in onRequestPermissionsResult, which then crops it.
     */
    public Uri pendingImageUri;
    public RelativeLayout mainContainer;
    public ImageButton backButton;
    public RadioGroup unitRadioGroup;
    public RadioButton cmRadioButton, inchesRadioButton;
    public TextView unitSelectLabel;
    public TextInputLayout bustInputLayout, chestInputLayout, waistInputLayout, hipsInputLayout, midwayInputLayout, thighsInputLayout, kneesInputLayout, calvesInputLayout, upperArmsInputLayout, foreArmsInputLayout,
            neckInputLayout, shoulderInputLayout, wristInputLayout, upperAbdomenInputLayout, lowerAbdomenInputLayout;
    /**
     * The stored record passed in edit mode. loadIntentData copies its values into the fields and
     * treats "--" as no value.
     */
    public ClientsShowMeasurementDO.ClientMeasurements measurements;
    public EditText noteEditText;
    /**
     * mode selects add or edit in loadIntentData and must be present, because it is compared
     * without a null check. taskId and challengeId keep their defaults unless the intent carries
     * non-empty extras, and they are passed at the end of every submit.
     */
    public String mode, taskId = "", challengeId = "";
    /**
     * Today's date in dd/MM/yyyy, set only in add mode as the starting measure date.
     */
    public String currentDate;
    /**
     * These image fields are volatile because the edit-mode download thread writes them while the
     * main thread reads them on save and retry. volatile makes each write visible to the other
     * thread.
     */
    public volatile String imagePath = "";
    public volatile String encodedImageUrl;
    public volatile String imageExtension = "";
    /**
     * This is the text submitted as the image. It keeps its default until a crop or download gets
     * far enough to set it, so a save with no picture sends the default together with an unchanged
     * imageExtension.
     */
    public volatile String imageBase64 = "";
    public Intent intent;
    public String digitsAndSlash = "0123456789/";
    /**
     * Field text equal to this after trimming counts as blank in the save check. The unit switches
     * clear such fields instead of converting them.
     */
    public String placeholder = "";
    /**
     * Set to "CM" or "IN" on save and during edit-mode loading, and read again by the retry
     * action.
     */
    public String unit = "";
    /**
     * Copies of the fifteen lengths taken on save, in centimetres wherever the inch text parses.
     * The retry action reuses these copies instead of the fields, whose text may have been
     * switched to another unit since.
     */
    public String bust = "", chest = "", waist = "", hips = "", midway = "",
            thighs = "", knees = "", calves = "", upperArms = "", forearm = "",
            neck = "", shoulder = "", wrist = "", upperAbdomen = "", lowerAbdomen = "";

    /**
     * Converts centimetres to inches with at most two decimals: "100" gives 39.3701, shown as
     * "39.37". Text that does not parse, including "", gives "". The decimal mark is always a
     * point, whatever the device's locale, so inchesToCm can read the text back.
     */
    public String cmToInches(String cm) {
        String strInches = "";
        try {
            double inches;
            // 0.393701 is inches per centimetre. parseDouble throws on blank or non-numeric text
            // and on null, and the catch turns that into an empty result.
            inches = Double.parseDouble(cm) * 0.393701;
            // The pattern ##.## rounds to two decimals and drops trailing zeros, but does not cap
            // the whole digits. For example, 254 cm gives 100.000054, shown as "100", and 5 cm
            // gives 1.968505, shown as "1.97".
            DecimalFormat format = new DecimalFormat("##.##", DecimalFormatSymbols.getInstance(Locale.US));
            strInches = String.valueOf(format.format(inches));
        } catch (Exception e) {
            // Any failure gives empty text, so convertFieldsToInches writes a cleared field back
            // for unparsable input.
            strInches = "";
        }
        return strInches;
    }

    /**
     * Takes every value as text and adds only the send timestamp and the fixed blanks. It neither
     * checks nor converts anything, so callers must already hold lengths in centimetres.
     */
    public final void submitMeasurement(String clientId,
                                   String trainerId, String measurementId,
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
                                   String forearm,
                                   String measureDate,
                                   String neck,
                                   String shoulder,
                                   String wrist,
                                   String upperAbdomen,
                                   String lowerAbdomen,
                                   String bmi,
                                   String bmr,
                                   String visceralFat,
                                   String subCutaneousFat,
                                   String bodyMetabolicAge,
                                   String muscleMass,
                                   String measureUnit,
                                   String image_data,
                                   String image_ext,
                                   String deviationNote) {
        try {
            // The progress indicator stays up until onSuccessEvent, a matching onErrorEvent, or
            // onDestroy dismisses it.
            AppUtils.showProgress(OTMeasurementActivity.this, "Please wait...", true);
            // The send time comes from AppUtils.getCurrentTimestamp(), separate from the
            // user-chosen measureDate. The trailing 0s and empty strings fill every further
            // parameter of addClientMeasurement that this screen does not collect.
            new ProfileRepository(this).addClientMeasurement(clientId, trainerId, measurementId, heightFeet, heightInches, weight, heartRate, bodyFat, bloodPressure,
                    bust, chest, waist, hips, midway, thighs, knees, calves, upperArms,
                    forearm, measureDate, AppUtils.getCurrentTimestamp(), neck, shoulder, wrist, upperAbdomen, lowerAbdomen, bmi,
                    bmr, visceralFat, subCutaneousFat, bodyMetabolicAge, muscleMass, measureUnit, image_data, image_ext, deviationNote,
                    0, 0, 0, 0,
                    "", "", "", "", "",
                    "", "", "", "", "",
                    "", "", "", "", "",
                    "", "", "", "", "",
                    "", "", "", "", "",
                    "",
                    taskId, challengeId);

        } catch (Exception e) {
            // Only failures raised while starting the request end up here. The outcome of the
            // request arrives later as an EventBus event.
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Must run after setContentView, because every lookup searches activity_otmeasurement. The
     * casts run in order inside one try, so a view of the wrong type stops binding at that point:
     * that field and all later ones stay null, and the error is only logged.
     */
    public final void bindViews() {
        try {
            mainContainer = findViewById(R.id.mainContainer);
            backButton = (ImageButton) findViewById(R.id.backBtn);
            screenHeadingText = (TextView) findViewById(R.id.txtScreenHeading);
            measurementIdText = (TextView) findViewById(R.id.txtMeasurementId);
            measureDateText = (TextView) findViewById(R.id.txtMeasureDate);
            changeDateText = (TextView) findViewById(R.id.txtChange);
            calculateBmiText = (TextView) findViewById(R.id.txtCalculateBMI);
            calculateBmrText = (TextView) findViewById(R.id.txtCalculateBMR);
            dateLabel = (TextView) findViewById(R.id.lblDate);
            additionalLabel = (TextView) findViewById(R.id.lblAdditional);
            heightFeetEditText = (EditText) findViewById(R.id.etHeightFeet);
            heightInchesEditText = (EditText) findViewById(R.id.etHeightInches);
            weightEditText = (EditText) findViewById(R.id.etWeight);
            heartRateEditText = (EditText) findViewById(R.id.etHeartRate);
            bodyFatEditText = (EditText) findViewById(R.id.etBodyFact);
            bloodPressureEditText = (EditText) findViewById(R.id.etBloodPressure);
            bustEditText = (EditText) findViewById(R.id.ettBust);
            chestEditText = (EditText) findViewById(R.id.etChest);
            waistEditText = (EditText) findViewById(R.id.etWaist);
            hipsEditText = (EditText) findViewById(R.id.etHips);
            midwayEditText = (EditText) findViewById(R.id.etMidway);
            thighsEditText = (EditText) findViewById(R.id.etThighs);
            kneesEditText = (EditText) findViewById(R.id.etKnees);
            calvesEditText = (EditText) findViewById(R.id.etCalves);
            upperArmsEditText = (EditText) findViewById(R.id.etUpperArms);
            forearmEditText = (EditText) findViewById(R.id.etForeArm);
            neckEditText = (EditText) findViewById(R.id.etNeck);
            shoulderEditText = (EditText) findViewById(R.id.etShoulder);
            wristEditText = (EditText) findViewById(R.id.etWrist);
            upperAbdomenEditText = (EditText) findViewById(R.id.etUpperAbdomen);
            lowerAbdomenEditText = (EditText) findViewById(R.id.etLowerAbdomen);
            bmiEditText = (EditText) findViewById(R.id.etBMI);
            bmrEditText = (EditText) findViewById(R.id.etBMR);
            visceralFatEditText = (EditText) findViewById(R.id.etVisceral);
            subCutaneousFatEditText = (EditText) findViewById(R.id.etSubCutaneous);
            bodyMetabolicAgeEditText = (EditText) findViewById(R.id.etBMA);
            muscleMassEditText = (EditText) findViewById(R.id.etMuscleMass);
            addMeasurementButton = (Button) findViewById(R.id.btnClientAddMeasurement);
            expandLayout = (LinearLayout) findViewById(R.id.linearExpand);
            statusImage = (ImageView) findViewById(R.id.imgStatus);
            additionalLayout = (LinearLayout) findViewById(R.id.linearAdditional);
            unitRadioGroup = (RadioGroup) findViewById(R.id.rgUnit);
            cmRadioButton = (RadioButton) findViewById(R.id.rbCm);
            inchesRadioButton = (RadioButton) findViewById(R.id.rbInches);
            unitSelectLabel = (TextView) findViewById(R.id.lblUnitSelect);
            // The input layouts need no cast because findViewById infers its return type from the
            // field it is assigned to.
            bustInputLayout = findViewById(R.id.bustInputLayout);
            chestInputLayout = findViewById(R.id.chestInputLayout);
            waistInputLayout = findViewById(R.id.waistInputLayout);
            hipsInputLayout = findViewById(R.id.hipsInputLayout);
            midwayInputLayout = findViewById(R.id.midwayInputLayout);
            thighsInputLayout = findViewById(R.id.thighsInputLayout);
            kneesInputLayout = findViewById(R.id.kneesInputLayout);
            calvesInputLayout = findViewById(R.id.calvesInputLayout);
            upperArmsInputLayout = findViewById(R.id.upperArmsInputLayout);
            foreArmsInputLayout = findViewById(R.id.foreArmsInputLayout);
            neckInputLayout = findViewById(R.id.neckInputLayout);
            shoulderInputLayout = findViewById(R.id.shoulderInputLayout);
            wristInputLayout = findViewById(R.id.wristInputLayout);
            upperAbdomenInputLayout = findViewById(R.id.upperAbdomenInputLayout);
            lowerAbdomenInputLayout = findViewById(R.id.lowerAbdomenInputLayout);
            noteEditText = (EditText) findViewById(R.id.etAddNote);
            measurementImage = (ImageView) findViewById(R.id.measurementImg);
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Changes only the floating labels of the fifteen length inputs. The values are converted
     * separately, by the radio listener or convertFieldsToInches.
     */
    public void setCmHints() {
        bustInputLayout.setHint("Bust in cm");
        chestInputLayout.setHint("Chest in cm");
        waistInputLayout.setHint("Waist in cm");
        hipsInputLayout.setHint("Hips in cm");
        midwayInputLayout.setHint("Midway in cm");
        thighsInputLayout.setHint("Thighs in cm");
        kneesInputLayout.setHint("Knees in cm");
        calvesInputLayout.setHint("Calves in cm");
        upperArmsInputLayout.setHint("Upper Arms in cm");
        foreArmsInputLayout.setHint("Fore Arms in cm");
        neckInputLayout.setHint("Neck in cm");
        shoulderInputLayout.setHint("Shoulder in cm");
        wristInputLayout.setHint("Wrist in cm");
        upperAbdomenInputLayout.setHint("Upper Abdomen in cm");
        lowerAbdomenInputLayout.setHint("Lower Abdomen in cm");
    }

    /**
     * The inch counterpart of setCmHints. loadIntentData and the radio listener call it before
     * converting the values.
     */
    public void setInchHints() {
        bustInputLayout.setHint("Bust in inches");
        chestInputLayout.setHint("Chest in inches");
        waistInputLayout.setHint("Waist in inches");
        hipsInputLayout.setHint("Hips in inches");
        midwayInputLayout.setHint("Midway in inches");
        thighsInputLayout.setHint("Thighs in inches");
        kneesInputLayout.setHint("Knees in inches");
        calvesInputLayout.setHint("Calves in inches");
        upperArmsInputLayout.setHint("Upper Arms in inches");
        foreArmsInputLayout.setHint("Fore Arms in inches");
        neckInputLayout.setHint("Neck in inches");
        shoulderInputLayout.setHint("Shoulder in inches");
        wristInputLayout.setHint("Wrist in inches");
        upperAbdomenInputLayout.setHint("Upper Abdomen in inches");
        lowerAbdomenInputLayout.setHint("Lower Abdomen in inches");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes the result to the base class before handling the two request codes used here.
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // The picker result, from either camera or gallery. A cancelled pick fails the
            // RESULT_OK test and is ignored.
            if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE && resultCode == RESULT_OK) {
                // Resolves the chosen picture's content URI from the result data, whether it came
                // from the camera or the gallery.
                Uri imageUri = CropImage.getPickImageResultUriContent(this, data);
                // If the URI can only be read with storage permission, it is parked and the
                // request uses code 0. onRequestPermissionsResult resumes the crop once the
                // permission is granted.
                if (CropImage.isReadExternalStoragePermissionsRequired(this, imageUri)) {
                    pendingImageUri = imageUri;
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
                } else {
                    startCropper(imageUri);
                }
            }
            // CROP_IMAGE_ACTIVITY_REQUEST_CODE is the cropper result started by startCropper. The
            // crop is stored as a full-quality JPEG. imageBase64 is what gets submitted, and
            // encodedImageUrl is the same text URL-encoded.
            if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
                // Read before the result code is checked, but result is only dereferenced on
                // RESULT_OK.
                CropImage.ActivityResult result = CropImage.getActivityResult(data);
                if (resultCode == RESULT_OK) {
                    Uri resultUri = result.getUri();
                    try {
                        // Decodes the whole cropped picture into memory from the cropper's output
                        // URI.
                        Bitmap bm = MediaStore.Images.Media.getBitmap(this.getContentResolver(), resultUri);
                        // The bitmap goes into the media store only to obtain a file path for
                        // imagePath. The file is deleted again below.
                        Uri imageContentUri = saveBitmapToUri(this, bm);
                        File imageFile = new File(getRealPathFromUri(imageContentUri));
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        // Quality 100 keeps the JPEG as close to the crop as the format allows, at
                        // the cost of longer Base64 text.
                        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                        byte[] b = baos.toByteArray();
                        // Base64.DEFAULT wraps its output, so the submitted text has a line break
                        // every 76 characters.
                        imageBase64 = Base64.encodeToString(b, Base64.DEFAULT);
                        imagePath = imageFile.toString();
                        // Fixed to ".jpg" because the bytes encoded above are JPEG.
                        imageExtension = ".jpg";
                        encodedImageUrl = URLEncoder.encode(imageBase64, "UTF-8");
                        measurementImage.setImageBitmap(bm);
                        // Remove the temporary copy that was inserted into the media store
                        try {
                            // Deletion is tried three ways, each only if the file still exists: by
                            // its path, by its canonical path, then as an app-private file with
                            // the same name. Failures are logged and do not undo the image fields
                            // already set.
                            imageFile.delete();
                            if (imageFile.exists()) {
                                imageFile.getCanonicalFile().delete();
                                if (imageFile.exists()) {
                                    getApplicationContext().deleteFile(imageFile.getName());
                                }
                            }
                        } catch (Exception e) {
                            AppLog.logError(e.getLocalizedMessage());
                        }
                        AppLog.logError("Encode Image " + imagePath + " " + encodedImageUrl + " " + imageExtension + " " + imageBase64 + " ");
                    } catch (IOException e) {
                        // A failed decode or save here leaves the previous image fields and
                        // preview in place.
                        e.printStackTrace();
                    }
                } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    // A cancelled crop matches neither branch and changes nothing.
                    Toast.makeText(this, "Somethiing went wrong...", Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            // Failures that are not IOExceptions end up here and are only logged, including the
            // exception thrown when the media store returns no URI.
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * The crop screen reports back to onActivityResult with CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    public final void startCropper(Uri imageUri) {
        // Builds the cropper request with guidelines hidden, auto-zoom off, pinch gestures on, and
        // the crop button labelled Next.
        CropImage.ActivityBuilder cropImage = CropImage.activity(imageUri)
                .setCropMenuCropButtonTitle("Next")
                .setActivityTitle("Crop Image")
                .setGuidelines(CropImageView.Guidelines.OFF)
                .setAutoZoomEnabled(false)
                .setMultiTouchEnabled(true)
                .setFixAspectRatio(false)
                .setAspectRatio(4, 3);
        Intent intent = cropImage.getIntent(this);
        // This request code matches the second branch of onActivityResult, which encodes and
        // previews the result.
        startActivityForResult(intent, CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE);
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the ID of the tapped view. Only views given this listener in onCreate
        // arrive here.
        switch (view.getId()) {
            case R.id.measurementImg:
                if (permissionGranted) {
                    onSelectImageClick(view);
                } else {
                    // The outcome of the permission request goes to this handler, which is built
                    // with this activity and the tapped view.
                    OtMeasurementPermissionHandler permissionlistener = new OtMeasurementPermissionHandler(this, view);
                    // Android 13 (TIRAMISU) and later ask for READ_MEDIA_IMAGES, and earlier
                    // versions ask for READ_EXTERNAL_STORAGE. Both also ask for CAMERA, and the
                    // two builders differ only in that permission list.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        TedPermission.Builder builder = TedPermission.with(this);
                        builder.setPermissionListener(permissionlistener);
                        builder.setDeniedTitle("Permission denied");
                        builder.setDeniedMessage("If you reject this permission, you will be unable to use this service\n\nPlease turn on permissions in Settings");
                        builder.setGotoSettingButtonText("Go To Settings");
                        builder.setPermissions(new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA});
                        // check() starts the request. A refusal shows the denied dialog, which has
                        // a button into the app's settings.
                        builder.check();
                    } else {
                        TedPermission.Builder builder = TedPermission.with(this);
                        builder.setPermissionListener(permissionlistener);
                        builder.setDeniedTitle("Permission denied");
                        builder.setDeniedMessage("If you reject this permission, you will be unable to use this service\n\nPlease turn on permissions in Settings");
                        builder.setGotoSettingButtonText("Go To Settings");
                        builder.setPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA});
                        builder.check();
                    }
                }
                break;
            case R.id.txtChange:
                // The calendar holds the time of the tap, so the dialog opens on today rather than
                // on the date currently shown. The listener then writes the chosen day into this
                // same calendar.
                final Calendar calendar = Calendar.getInstance();
                DatePickerDialog.OnDateSetListener onDateSetListener = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        calendar.set(Calendar.YEAR, year);
                        calendar.set(Calendar.MONTH, month);
                        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        // Uses the same dd/MM/yyyy pattern that loadIntentData writes, so the save
                        // path reads one format from measureDateText in both modes.
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
                        measureDateText.setText(simpleDateFormat.format(calendar.getTime()));
                    }
                };
                DatePickerDialog datePickerDialog = new DatePickerDialog(this, R.style.CustomDatePickerDialogTheme, onDateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH));
                // 1000 * 60 * 60 * 24 is 86,400,000 ms, well inside int range. The latest
                // selectable day is therefore the day after the tap.
                datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis() + (1000 * 60 * 60 * 24));
                datePickerDialog.show();
                break;
            case R.id.txtCalculateBMI:
                // TOOL_TYPE 1 opens the BMI tool and 2 opens the BMR tool. Plain startActivity
                // returns no result, so nothing is written back into bmiEditText or bmrEditText.
                intent = new Intent(this, ToolActivity.class);
                intent.putExtra("TOOL_TYPE", 1);
                startActivity(intent);
                break;
            case R.id.txtCalculateBMR:
                intent = new Intent(this, ToolActivity.class);
                intent.putExtra("TOOL_TYPE", 2);
                startActivity(intent);
                break;
            // Tapping the row, its label, or the chevron toggles the section.
            case R.id.linearExpand:
            case R.id.lblAdditional:
            case R.id.imgStatus:
                // Any state other than VISIBLE, including GONE or INVISIBLE, counts as closed and
                // opens the section with the chevron pointing up.
                if (additionalLayout.getVisibility() != View.VISIBLE) {
                    statusImage.setImageResource(R.drawable.chevron_up_black);
                    AppUtils.showViews(additionalLayout);
                } else {
                    statusImage.setImageResource(R.drawable.chevron_down_black);
                    AppUtils.hideViews(additionalLayout);
                }
                break;
            // The radio group decides the unit. Any checked ID other than rbCm, including none
            // (-1), takes the inch branch.
            case R.id.btnClientAddMeasurement:
                // The length fields are copied into the class fields before the empty check. The
                // submit call below uses these copies, which are cm in the inch branch.
                if (unitRadioGroup.getCheckedRadioButtonId() == R.id.rbCm) {
                    unit = "CM";
                    bust = bustEditText.getText().toString();
                    chest = chestEditText.getText().toString();
                    waist = waistEditText.getText().toString();
                    hips = hipsEditText.getText().toString();
                    midway = midwayEditText.getText().toString();
                    thighs = thighsEditText.getText().toString();
                    knees = kneesEditText.getText().toString();
                    calves = calvesEditText.getText().toString();
                    upperArms = upperArmsEditText.getText().toString();
                    forearm = forearmEditText.getText().toString();
                    neck = neckEditText.getText().toString();
                    shoulder = shoulderEditText.getText().toString();
                    wrist = wristEditText.getText().toString();
                    upperAbdomen = upperAbdomenEditText.getText().toString();
                    lowerAbdomen = lowerAbdomenEditText.getText().toString();
                } else {
                    // Inch values are converted back to cm before sending
                    unit = "IN";
                    bust = inchesToCm(bustEditText.getText().toString());
                    chest = inchesToCm(chestEditText.getText().toString());
                    waist = inchesToCm(waistEditText.getText().toString());
                    hips = inchesToCm(hipsEditText.getText().toString());
                    midway = inchesToCm(midwayEditText.getText().toString());
                    thighs = inchesToCm(thighsEditText.getText().toString());
                    knees = inchesToCm(kneesEditText.getText().toString());
                    calves = inchesToCm(calvesEditText.getText().toString());
                    upperArms = inchesToCm(upperArmsEditText.getText().toString());
                    forearm = inchesToCm(forearmEditText.getText().toString());
                    neck = inchesToCm(neckEditText.getText().toString());
                    shoulder = inchesToCm(shoulderEditText.getText().toString());
                    wrist = inchesToCm(wristEditText.getText().toString());
                    upperAbdomen = inchesToCm(upperAbdomenEditText.getText().toString());
                    lowerAbdomen = inchesToCm(lowerAbdomenEditText.getText().toString());
                }


                // Save is blocked only when all 27 listed fields equal placeholder after trimming.
                // The note and the image are not in the list, so a note or a picture on its own
                // does not pass.
                if (heightFeetEditText.getText().toString().trim().equals(placeholder) && heightInchesEditText.getText().toString().trim().equals(placeholder) && weightEditText.getText().toString().trim().equals(placeholder) &&
                        heartRateEditText.getText().toString().trim().equals(placeholder) && bodyFatEditText.getText().toString().trim().equals(placeholder) && bloodPressureEditText.getText().toString().trim().equals(placeholder)
                        && bustEditText.getText().toString().trim().equals(placeholder) && chestEditText.getText().toString().trim().equals(placeholder) && waistEditText.getText().toString().trim().equals(placeholder)
                        && hipsEditText.getText().toString().trim().equals(placeholder) && midwayEditText.getText().toString().trim().equals(placeholder) && thighsEditText.getText().toString().trim().equals(placeholder)
                        && kneesEditText.getText().toString().trim().equals(placeholder) && calvesEditText.getText().toString().trim().equals(placeholder) && upperArmsEditText.getText().toString().trim().equals(placeholder) && forearmEditText.getText().toString().trim().equals(placeholder)
                        && neckEditText.getText().toString().trim().equals(placeholder) && shoulderEditText.getText().toString().trim().equals(placeholder) && wristEditText.getText().toString().trim().equals(placeholder)
                        && upperAbdomenEditText.getText().toString().trim().equals(placeholder) && lowerAbdomenEditText.getText().toString().trim().equals(placeholder)
                        && bmiEditText.getText().toString().trim().equals(placeholder) && bmrEditText.getText().toString().trim().equals(placeholder) && visceralFatEditText.getText().toString().trim().equals(placeholder) && subCutaneousFatEditText.getText().toString().trim().equals(placeholder)
                        && bodyMetabolicAgeEditText.getText().toString().trim().equals(placeholder) && muscleMassEditText.getText().toString().trim().equals(placeholder)
                ) {
                    // The snackbar is the only feedback, and nothing is sent.
                    AppUtils.showSnackbar(mainContainer, "Fill the details", Snackbar.LENGTH_SHORT);

                } else {
                    // The client ID is USER_ID from preferences, or "" when absent. trainerId is
                    // always empty on this screen.
                    String clientId = PrefsManager.getInstance().getString("USER_ID", "");
                    String trainerId = "";
                    // Set only in edit mode from the measurementId extra. In add mode it is
                    // whatever text the layout gives this view.
                    String measurementId = measurementIdText.getText().toString().trim();
                    String heightFeet = heightFeetEditText.getText().toString().trim();
                    String heightInches = heightInchesEditText.getText().toString().trim();
                    String weight = weightEditText.getText().toString().trim();
                    String heartRate = heartRateEditText.getText().toString().trim();
                    String bodyFat = bodyFatEditText.getText().toString().trim();
                    String bloodPressure = bloodPressureEditText.getText().toString().trim();
                    // Sent in the dd/MM/yyyy form shown on screen.
                    String measureDate = measureDateText.getText().toString().trim();
                    String bmi = bmiEditText.getText().toString().trim();
                    String bmr = bmrEditText.getText().toString().trim();
                    String visceralFat = visceralFatEditText.getText().toString().trim();
                    String subCutaneousFat = subCutaneousFatEditText.getText().toString().trim();
                    String bodyMetabolicAge = bodyMetabolicAgeEditText.getText().toString().trim();
                    String muscleMass = muscleMassEditText.getText().toString().trim();
                    String note = noteEditText.getText().toString().trim();
                    // The lengths come from the class-field copies made above, and every other
                    // value from freshly trimmed field text.
                    submitMeasurement(clientId, trainerId, measurementId, heightFeet, heightInches, weight, heartRate, bodyFat, bloodPressure,
                            bust, chest, waist, hips, midway, thighs, knees, calves, upperArms,
                            forearm, measureDate, neck, shoulder, wrist, upperAbdomen,
                            lowerAbdomen, bmi, bmr, visceralFat, subCutaneousFat, bodyMetabolicAge, muscleMass, unit, imageBase64,
                            imageExtension, note);

                }
                break;
            case R.id.backBtn:
                // Leaves without saving and without asking for confirmation.
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Writes img into the shared media store with the title "Title" and returns its content URI.
     */
    public final Uri saveBitmapToUri(Context context, Bitmap img) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        img.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        // If the insert fails, insertImage returns null and Uri.parse throws. The exception
        // surfaces in the callers' catch blocks.
        String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), img, "Title", null);
        return Uri.parse(path);
    }

    /**
     * Maps a media-store content URI to a file path by reading the DATA column of the first row.
     * managedQuery leaves the cursor to the activity to manage. An empty result makes getString
     * throw into the callers' catch blocks.
     */
    public String getRealPathFromUri(Uri tempUri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = managedQuery(tempUri, projection, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bindViews looks anything up.
        setContentView(R.layout.activity_otmeasurement);
        // This policy permits every operation on the main thread. The edit path in loadIntentData
        // downloads the stored image on a thread of its own, so the screen does not wait for it.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        try {
            // The order matters. bindViews fills the fields that loadIntentData writes to.
            // loadIntentData runs before the radio listener exists, so its setChecked call does
            // not fire the listener, and the lengths are converted only once, by its own
            // convertFieldsToInches call.
            bindViews();
            // A missing mode extra, an unparsable measureDate, or a missing record throws inside
            // loadIntentData. The catch below then skips all listener and font setup that follows.
            loadIntentData();
            backButton.setOnClickListener(this);
            changeDateText.setOnClickListener(this);
            calculateBmiText.setOnClickListener(this);
            calculateBmrText.setOnClickListener(this);
            addMeasurementButton.setOnClickListener(this);
            additionalLabel.setOnClickListener(this);
            expandLayout.setOnClickListener(this);
            statusImage.setOnClickListener(this);
            measurementImage.setOnClickListener(this);
            unitRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // Switching units rewrites the length fields in place, so what is shown is
                    // always in the selected unit. Going to cm keeps at most two decimals, for
                    // example 39.37 in becomes 100. Empty fields stay empty.
                    switch (checkedId) {
                        // Converting back to cm uses inchesToCm, which leaves unparsable text as
                        // it is. convertFieldsToInches clears such text instead.
                        case R.id.rbCm:
                            setCmHints();
                            bustEditText.setText((!bustEditText.getText().toString().equals(placeholder)) ? inchesToCm(bustEditText.getText().toString()) : "");
                            chestEditText.setText((!chestEditText.getText().toString().equals(placeholder)) ? inchesToCm(chestEditText.getText().toString()) : "");
                            waistEditText.setText((!waistEditText.getText().toString().equals(placeholder)) ? inchesToCm(waistEditText.getText().toString()) : "");
                            hipsEditText.setText((!hipsEditText.getText().toString().equals(placeholder)) ? inchesToCm(hipsEditText.getText().toString()) : "");
                            midwayEditText.setText((!midwayEditText.getText().toString().equals(placeholder)) ? inchesToCm(midwayEditText.getText().toString()) : "");
                            thighsEditText.setText((!thighsEditText.getText().toString().equals(placeholder)) ? inchesToCm(thighsEditText.getText().toString()) : "");
                            kneesEditText.setText((!kneesEditText.getText().toString().equals(placeholder)) ? inchesToCm(kneesEditText.getText().toString()) : "");
                            calvesEditText.setText((!calvesEditText.getText().toString().equals(placeholder)) ? inchesToCm(calvesEditText.getText().toString()) : "");
                            upperArmsEditText.setText((!upperArmsEditText.getText().toString().equals(placeholder)) ? inchesToCm(upperArmsEditText.getText().toString()) : "");
                            forearmEditText.setText((!forearmEditText.getText().toString().equals(placeholder)) ? inchesToCm(forearmEditText.getText().toString()) : "");
                            neckEditText.setText((!neckEditText.getText().toString().equals(placeholder)) ? inchesToCm(neckEditText.getText().toString()) : "");
                            shoulderEditText.setText((!shoulderEditText.getText().toString().equals(placeholder)) ? inchesToCm(shoulderEditText.getText().toString()) : "");
                            wristEditText.setText((!wristEditText.getText().toString().equals(placeholder)) ? inchesToCm(wristEditText.getText().toString()) : "");
                            upperAbdomenEditText.setText((!upperAbdomenEditText.getText().toString().equals(placeholder)) ? inchesToCm(upperAbdomenEditText.getText().toString()) : "");
                            lowerAbdomenEditText.setText((!lowerAbdomenEditText.getText().toString().equals(placeholder)) ? inchesToCm(lowerAbdomenEditText.getText().toString()) : "");
                            break;
                        case R.id.rbInches:
                            setInchHints();
                            convertFieldsToInches();
                            break;
                    }
                }
            });
            // Fonts are applied last, once every view is bound and filled.
            applyFonts();
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Sets bold, regular and semi-bold fonts through AppUtils on the heading, labels, date texts
     * and save button. The input fields keep the layout's font.
     */
    public final void applyFonts() {
        AppUtils.setBoldFont(this, screenHeadingText, measureDateText, changeDateText, additionalLabel, addMeasurementButton);
        AppUtils.setRegularFont(this, dateLabel);
        AppUtils.setSemiBoldFont(this, calculateBmiText, calculateBmrText, unitSelectLabel);
    }

    public final void loadIntentData() {
        // The intent is kept in the shared intent field, which onClick later reuses for the tool
        // screens.
        intent = getIntent();
        mode = intent.getStringExtra("mode");
        // A null or empty extra leaves taskId at its default. challengeId follows the same rule
        // below.
        if (intent.getStringExtra("taskId") != null && !intent.getStringExtra("taskId").equalsIgnoreCase("")) {
            taskId = getIntent().getStringExtra("taskId");
        }
        if (intent.getStringExtra("challengeId") != null && !intent.getStringExtra("challengeId").equalsIgnoreCase("")) {
            challengeId = getIntent().getStringExtra("challengeId");
        }
        // Any mode other than the two named leaves the layout's headings as they are, with no date
        // set.
        if (mode.equalsIgnoreCase("addMeasurement")) {
            screenHeadingText.setText("Add Measurement");
            addMeasurementButton.setText("Add Measurement");
            // Formats with the device locale, while the picker listener formats with none given.
            // Both use dd/MM/yyyy.
            SimpleDateFormat sformat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
            currentDate = sformat.format(new Date());
            measureDateText.setText(currentDate);
        } else if (mode.equalsIgnoreCase("editMeasurement")) {
            screenHeadingText.setText("Edit Measurement");
            addMeasurementButton.setText("Edit Measurement");
            // The ID is held in a text view and read back on save, which ties the submit to this
            // record.
            measurementIdText.setText(intent.getStringExtra("measurementId"));
            // measurementData must hold a ClientMeasurements. A null record makes the first getter
            // call below throw into onCreate's catch.
            measurements = (ClientsShowMeasurementDO.ClientMeasurements) intent.getSerializableExtra("measurementData");
            // Stored dates arrive as dd MMM yyyy: a two-digit day, a month name abbreviated in the
            // default locale, and the year. They are redisplayed as dd/MM/yyyy.
            SimpleDateFormat sdfSource = new SimpleDateFormat("dd MMM yyyy");
            SimpleDateFormat sdfDestination = new SimpleDateFormat("dd/MM/yyyy");
            Date date = null;
            try {
                // If parsing fails, date stays null and formatting it throws. That ends
                // loadIntentData and lands in onCreate's catch.
                date = sdfSource.parse(intent.getStringExtra("measureDate"));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            String strDate = sdfDestination.format(date);
            measureDateText.setText(strDate);
            String weight = intent.getStringExtra("clientWeight");
            String height = intent.getStringExtra("clientHeightFeet");
            String heightInch = intent.getStringExtra("clientHeightInch");
            // Each stored value is copied only when it is not "--", the record's mark for no
            // value, so such fields stay blank.
            if (!measurements.getHeightFeet().equalsIgnoreCase("--")) {
                heightFeetEditText.setText(measurements.getHeightFeet());
            }
            if (!measurements.getHeightInch().equalsIgnoreCase("--")) {
                heightInchesEditText.setText(measurements.getHeightInch());
            }
            if (!measurements.getWeightKG().equalsIgnoreCase("--")) {
                weightEditText.setText(measurements.getWeightKG().trim());
            }
            if (!measurements.getHeartRate().trim().equalsIgnoreCase("--")) {
                heartRateEditText.setText(measurements.getHeartRate().trim());
            }
            if (!measurements.getWaist().trim().equalsIgnoreCase("--")) {
                waistEditText.setText(measurements.getWaist().trim());

            }
            if (!measurements.getForearm().trim().equalsIgnoreCase("--")) {
                forearmEditText.setText(measurements.getForearm().trim());

            }
            if (!measurements.getUpperArm().trim().equalsIgnoreCase("--")) {
                upperArmsEditText.setText(measurements.getUpperArm().trim());
            }

            if (!measurements.getMidway().trim().equalsIgnoreCase("--")) {
                midwayEditText.setText(measurements.getMidway().trim());
            }
            if (!measurements.getBust().trim().equalsIgnoreCase("--")) {
                bustEditText.setText(measurements.getBust().trim());
            }
            if (!measurements.getBodyFat().trim().equalsIgnoreCase("--")) {
                bodyFatEditText.setText(measurements.getBodyFat().trim());

            }
            if (!measurements.getBloodPressure().trim().equalsIgnoreCase("--")) {
                bloodPressureEditText.setText(measurements.getBloodPressure().trim());
            }
            if (!measurements.getCalves().trim().equalsIgnoreCase("--")) {
                calvesEditText.setText(measurements.getCalves().trim());
            }

            if (!measurements.getChest().trim().equalsIgnoreCase("--")) {
                chestEditText.setText(measurements.getChest().trim());

            }

            if (!measurements.getThighs().trim().equalsIgnoreCase("--")) {
                thighsEditText.setText(measurements.getThighs().trim());
            }

            if (!measurements.getHips().trim().equalsIgnoreCase("--")) {
                hipsEditText.setText(measurements.getHips().trim());
            }
            if (!measurements.getNeck().trim().equalsIgnoreCase("--")) {
                neckEditText.setText(measurements.getNeck().trim());
            }
            if (!measurements.getShoulder().trim().equalsIgnoreCase("--")) {
                shoulderEditText.setText(measurements.getShoulder().trim());
            }
            if (!measurements.getWrist().trim().equalsIgnoreCase("--")) {
                wristEditText.setText(measurements.getWrist().trim());
            }
            if (!measurements.getUpperAbdomen().trim().equalsIgnoreCase("--")) {
                upperAbdomenEditText.setText(measurements.getUpperAbdomen().trim());
            }
            if (!measurements.getLowerAbdomen().trim().equalsIgnoreCase("--")) {
                lowerAbdomenEditText.setText(measurements.getLowerAbdomen().trim());
            }
            if (!measurements.getbMI().trim().equalsIgnoreCase("--")) {
                bmiEditText.setText(measurements.getbMI().trim());
            }
            if (!measurements.getbMR().trim().equalsIgnoreCase("--")) {
                bmrEditText.setText(measurements.getbMR().trim());
            }
            if (!measurements.getVisceralFat().trim().equalsIgnoreCase("--")) {
                visceralFatEditText.setText(measurements.getVisceralFat().trim());
            }
            if (!measurements.getSubCutaneousFat().trim().equalsIgnoreCase("--")) {
                subCutaneousFatEditText.setText(measurements.getSubCutaneousFat().trim());
            }
            if (!measurements.getBodyMetabolicAge().trim().equalsIgnoreCase("--")) {
                bodyMetabolicAgeEditText.setText(measurements.getBodyMetabolicAge().trim());
            }
            if (!measurements.getMuscleMass().trim().equalsIgnoreCase("--")) {
                muscleMassEditText.setText(measurements.getMuscleMass().trim());
            }
            if (!measurements.getKnees().trim().equalsIgnoreCase("--")) {
                kneesEditText.setText(measurements.getKnees().trim());
            }
            // The note also skips null and empty values, unlike the fields above.
            if (measurements.getDeviationNote() != null && !measurements.getDeviationNote().equalsIgnoreCase("") && !measurements.getDeviationNote().equalsIgnoreCase("--")) {
                noteEditText.setText(measurements.getDeviationNote().trim());
            }

            // Four values mean "no image": null, "", the fixed prefix URL with no file name, and
            // "--". Anything else is both shown and downloaded. The download, on its own thread, is
            // then re-encoded so an unchanged edit resubmits the same picture.
            if (measurements.getWeeklyImage() != null && !measurements.getWeeklyImage().equalsIgnoreCase("") && !measurements.getWeeklyImage().equalsIgnoreCase("https://www.measurements.example/static/") && !measurements.getWeeklyImage().equalsIgnoreCase("--")) {
                // Shows the stored picture straight from its URL while the thread below fetches
                // the bytes for resubmission.
                AppUtils.loadImage(this, measurementImage, measurements.getWeeklyImage());
                String url = measurements.getWeeklyImage().trim();
                AppLog.logError("Data " + url);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            URL imageUrl = new URL(url);
                            // The network read happens on this thread, off the main thread.
                            Bitmap bm = BitmapFactory.decodeStream(imageUrl.openConnection().getInputStream());
                            Uri imageContentUri = saveBitmapToUri(OTMeasurementActivity.this, bm);
                            // The saved copy's file path supplies imageExtension, and the file is
                            // decoded back to a bitmap for encoding.
                            File imageFile = new File(getRealPathFromUri(imageContentUri));
                            Bitmap theImage = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            // PNG is lossless, so the encoder ignores the quality value 80.
                            theImage.compress(Bitmap.CompressFormat.PNG, 80, baos);
                            byte[] b = baos.toByteArray();
                            imageBase64 = Base64.encodeToString(b, Base64.DEFAULT);
                            imagePath = imageFile.toString();
                            // The extension is the suffix from the last dot in the file path, for
                            // example ".jpg" for a name ending in .jpg. A path with no dot makes
                            // substring throw after imageBase64 and imagePath are set, leaving
                            // imageExtension and encodedImageUrl unchanged.
                            imageExtension = imagePath.substring(imagePath.lastIndexOf("."));
                            encodedImageUrl = URLEncoder.encode(imageBase64, "UTF-8");
                            // Views may only be changed on the main thread, so the preview goes
                            // through runOnUiThread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    measurementImage.setImageBitmap(theImage);
                                }
                            });
                            AppLog.logError("Encode Image1 " + imagePath + " " + encodedImageUrl + " " + imageExtension + " " + imageBase64 + " ");
                            try {
                                // The media-store entry goes too, so no copy stays in the gallery.
                                getContentResolver().delete(imageContentUri, null, null);
                                // After the media-store row is removed, the file deletions follow
                                // the same three-step fallback as the crop path.
                                imageFile.delete();
                                if (imageFile.exists()) {
                                    imageFile.getCanonicalFile().delete();
                                    if (imageFile.exists()) {
                                        getApplicationContext().deleteFile(imageFile.getName());
                                    }
                                }
                            } catch (Exception e) {
                                AppLog.logError(e.getLocalizedMessage());
                            }
                            AppLog.logError("Encode Image " + imagePath + " " + encodedImageUrl + " " + imageExtension + " " + imageBase64 + " ");
                        } catch (Exception e) {
                            // Any failure is logged, and the image fields keep whatever they
                            // reached. The preview from loadImage stays on screen.
                            AppLog.logError("Error " + e.getMessage());
                        }
                    }
                }).start();
            }

            // A record with no unit is treated as centimetres.
            if (measurements.getMeasureUnit() != null && !measurements.getMeasureUnit().equalsIgnoreCase("")) {
                unit = measurements.getMeasureUnit();
            } else {
                unit = "cm";
            }

            // For cm, the record's lengths are shown as fetched. Otherwise they are run through
            // cmToInches for display, so 254 becomes "100".
            if (unit.equalsIgnoreCase("cm")) {
                cmRadioButton.setChecked(true);
                setCmHints();
                // Normalised to the upper-case codes that the save path sends.
                unit = "CM";
            } else {
                inchesRadioButton.setChecked(true);
                setInchHints();
                convertFieldsToInches();
                unit = "IN";
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onStart() {
        super.onStart();
        // Registered only while the activity is started, so events posted while it is stopped are
        // not delivered here. Unregistering in onStop pairs with this call.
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
        // Dismisses any progress still showing so it does not outlive the activity.
        AppUtils.dismissProgress(OTMeasurementActivity.this);
    }

    @Subscribe
    public void onSuccessEvent(ClientAddMeasurementDO dccdo) {
        // Any ClientAddMeasurementDO event closes the screen. Unlike onErrorEvent, this does not
        // check which screen made the request.
        AppUtils.dismissProgress(OTMeasurementActivity.this);
        try {
            finish();
        } catch (Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    @Subscribe
    public void onErrorEvent(ErrorResponse errorResponse) {
        // Only errors tagged with this activity's class name are handled here. Errors posted for
        // other screens are ignored.
        if (errorResponse.getClassName().equals(this.getClass().getName())) {
            AppUtils.dismissProgress(OTMeasurementActivity.this);
            // Tapping RETRY submits again and shows the progress indicator anew.
            AppUtils.showSnackbarWithAction(mainContainer, "Unable to load data", Snackbar.LENGTH_LONG, "RETRY", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retry rebuilds the other values from the current field text. The lengths (cm
                    // in the inch branch), unit, image and extension are the last values held in
                    // the fields of this class, as the save button sent them.
                    String clientId = PrefsManager.getInstance().getString("USER_ID", "");
                    String trainerId = "";
                    // These values are used untrimmed, unlike the save path.
                    String measurementId = measurementIdText.getText().toString();
                    String heightFeet = heightFeetEditText.getText().toString();
                    String heightInches = heightInchesEditText.getText().toString();
                    String weight = weightEditText.getText().toString();
                    String heartRate = heartRateEditText.getText().toString();
                    String bodyFat = bodyFatEditText.getText().toString();
                    String bloodPressure = bloodPressureEditText.getText().toString();
                    String bust = OTMeasurementActivity.this.bust;
                    String chest = OTMeasurementActivity.this.chest;
                    String waist = OTMeasurementActivity.this.waist;
                    String hips = OTMeasurementActivity.this.hips;
                    String midway = OTMeasurementActivity.this.midway;
                    String thighs = OTMeasurementActivity.this.thighs;
                    String knees = OTMeasurementActivity.this.knees;
                    String calves = OTMeasurementActivity.this.calves;
                    String upperArms = OTMeasurementActivity.this.upperArms;
                    String forearm = OTMeasurementActivity.this.forearm;
                    String measureDate = measureDateText.getText().toString();
                    String neck = OTMeasurementActivity.this.neck;
                    String shoulder = OTMeasurementActivity.this.shoulder;
                    String wrist = OTMeasurementActivity.this.wrist;
                    String upperAbdomen = OTMeasurementActivity.this.upperAbdomen;
                    String lowerAbdomen = OTMeasurementActivity.this.lowerAbdomen;
                    String bmi = bmiEditText.getText().toString().trim();
                    String bmr = bmrEditText.getText().toString().trim();
                    String visceralFat = visceralFatEditText.getText().toString().trim();
                    String subCutaneousFat = subCutaneousFatEditText.getText().toString().trim();
                    String bodyMetabolicAge = bodyMetabolicAgeEditText.getText().toString().trim();
                    String muscleMass = muscleMassEditText.getText().toString().trim();
                    String note = noteEditText.getText().toString();
                    submitMeasurement(clientId, trainerId, measurementId, heightFeet, heightInches, weight, heartRate, bodyFat, bloodPressure,
                            bust, chest, waist, hips, midway, thighs, knees, calves, upperArms,
                            forearm, measureDate, neck, shoulder, wrist, upperAbdomen,
                            lowerAbdomen, bmi, bmr, visceralFat, subCutaneousFat, bodyMetabolicAge, muscleMass, unit, imageBase64,
                            imageExtension, note);

                }
            });
        }
    }

    /**
     * Returns centimetres with at most two decimals, by the factor cmToInches multiplies by: "70"
     * gives 70 / 0.393701 = 177.79996, sent as "177.8". Text that does not parse, including "", is
     * returned unchanged rather than cleared.
     */
    public String inchesToCm(String inches) {
        try {
            // Double.valueOf throws NumberFormatException on blank or non-numeric text and
            // NullPointerException on null. Both leave the parameter untouched.
            Double convertedInches = Double.valueOf(inches);
            Double cms;
            // Round trip example: 100 cm shows as "39.37" in inches, and 39.37 / 0.393701 =
            // 99.99975, which formats back to "100".
            cms = convertedInches / 0.393701;
            // The parameter is overwritten only after the division succeeds, so it doubles as the
            // fallback value.
            inches = new DecimalFormat("##.##", DecimalFormatSymbols.getInstance(Locale.US)).format(cms);
        } catch (Exception e) {
        }
        return inches;
    }

    /**
     * Rewrites each of the fifteen length fields in place, from cm to inches. Fields equal to
     * placeholder are set to "" directly, and text cmToInches cannot parse is cleared. The radio
     * listener and the edit-mode load both call this.
     */
    public void convertFieldsToInches() {
        bustEditText.setText((!bustEditText.getText().toString().equals(placeholder)) ? cmToInches(bustEditText.getText().toString()) : "");
        chestEditText.setText((!chestEditText.getText().toString().equals(placeholder)) ? cmToInches(chestEditText.getText().toString()) : "");
        waistEditText.setText((!waistEditText.getText().toString().equals(placeholder)) ? cmToInches(waistEditText.getText().toString()) : "");
        hipsEditText.setText((!hipsEditText.getText().toString().equals(placeholder)) ? cmToInches(hipsEditText.getText().toString()) : "");
        midwayEditText.setText((!midwayEditText.getText().toString().equals(placeholder)) ? cmToInches(midwayEditText.getText().toString()) : "");
        thighsEditText.setText((!thighsEditText.getText().toString().equals(placeholder)) ? cmToInches(thighsEditText.getText().toString()) : "");
        kneesEditText.setText((!kneesEditText.getText().toString().equals(placeholder)) ? cmToInches(kneesEditText.getText().toString()) : "");
        calvesEditText.setText((!calvesEditText.getText().toString().equals(placeholder)) ? cmToInches(calvesEditText.getText().toString()) : "");
        upperArmsEditText.setText((!upperArmsEditText.getText().toString().equals(placeholder)) ? cmToInches(upperArmsEditText.getText().toString()) : "");
        forearmEditText.setText((!forearmEditText.getText().toString().equals(placeholder)) ? cmToInches(forearmEditText.getText().toString()) : "");
        neckEditText.setText((!neckEditText.getText().toString().equals(placeholder)) ? cmToInches(neckEditText.getText().toString()) : "");
        shoulderEditText.setText((!shoulderEditText.getText().toString().equals(placeholder)) ? cmToInches(shoulderEditText.getText().toString()) : "");
        wristEditText.setText((!wristEditText.getText().toString().equals(placeholder)) ? cmToInches(wristEditText.getText().toString()) : "");
        upperAbdomenEditText.setText((!upperAbdomenEditText.getText().toString().equals(placeholder)) ? cmToInches(upperAbdomenEditText.getText().toString()) : "");
        lowerAbdomenEditText.setText((!lowerAbdomenEditText.getText().toString().equals(placeholder)) ? cmToInches(lowerAbdomenEditText.getText().toString()) : "");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked, which matches the single permission requested in
        // onActivityResult. The crop starts only when a URI is parked and that permission was
        // granted; otherwise a toast reports the cancel.
        if (pendingImageUri != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startCropper(pendingImageUri);
        } else {
            Toast.makeText(this, "Cancelling, required permissions are not granted", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Opens the image picker. The result comes back to onActivityResult with
     * PICK_IMAGE_CHOOSER_REQUEST_CODE.
     */
    public void onSelectImageClick(View view) {
        // The chooser from getPickImageChooserIntent offers camera and gallery sources together.
        startActivityForResult(CropImage.getPickImageChooserIntent(this), CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE);
    }
}
