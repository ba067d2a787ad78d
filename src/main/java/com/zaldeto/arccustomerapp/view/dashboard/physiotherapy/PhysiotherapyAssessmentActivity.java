/*
 * A physiotherapy assessment form screen that loads the user's saved answers from the server, lets
 * them edit the answers and attach up to four cropped photos, then validates and submits
 * everything in one form-encoded request. On create, loadPhysioForm asks the server for the saved
 * form, and onPhysiotherapyForm fills the fields and re-downloads any stored photos into their
 * Base64 fields. A photo tap records the slot, passes through the permission check, the image
 * picker and the crop screen, and onActivityResult encodes the cropped bitmap into that slot's
 * field. The four Base64 fields and imageExtension are shared state: the crop flow writes them on
 * the main thread, background downloads write them from other threads, and submit reads them.
 */
package com.zaldeto.arccustomerapp.view.dashboard.physiotherapy;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.physiotherapy.PhysiotheraphyFormDetailsDO;
import com.zaldeto.arccustomerapp.model.profile.AddChildFormDO;
import com.zaldeto.arccustomerapp.model.profile.ChildFormDO;
import com.zaldeto.arccustomerapp.model.profile.CustomerFormDetailsDO;
import com.zaldeto.arccustomerapp.model.profile.WorkoutVolumeGraphDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.viewModel.profile.api.AddPhysioFormCallback;
import com.zaldeto.arccustomerapp.viewModel.profile.api.PhysioFormInfoCallback;
import com.zaldeto.arccustomerapp.viewModel.profile.api.ProfileRepository;
import com.zaldeto.arccustomerapp.viewModel.profile.interfaces.ProfileInterface;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.canhub.cropper.CropImageView;
import com.canhub.cropper.CropImage;
import com.google.android.material.textfield.TextInputLayout;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

/**
 * Acts as its own click listener and as the ProfileListener of each ProfileRepository it creates,
 * so repository results come back through the overridden callbacks below.
 */
public class PhysiotherapyAssessmentActivity extends AppCompatActivity implements View.OnClickListener, ProfileRepository.ProfileListener {

    public ImageButton backButton;
    public TextView screenHeadingText, problemLabel, startLabel, painFormLabel, uploadPhotoLabel;
    public RadioGroup problemGroup, startGroup;
    public RadioButton fewDaysButton, oneMonthButton, moreThanMonthButton, directTraumaButton, overActivityButton, suddenlyButton, unknownStartButton;
    public EditText complainInput, startReasonInput, painGradeInput, additionalNoteInput;
    public TextInputLayout startInputLayout;
    public ImageView photo1Image, photo2Image, photo3Image, photo4Image;
    public Button submitButton;

    /**
     * Becomes true only in the TedPermission grant callback and is never reset, so after one
     * grant, later photo taps open the picker directly.
     */
    public boolean permissionGranted = false;
    /**
     * selectedPhotoSlot holds "1" to "4" for the photo tapped last and routes the crop result to
     * that slot. imageExtension is a single value for all four photos: every encode writes ".jpg"
     * into it, and submit sends it once.
     */
    public volatile String selectedPhotoSlot = "", imageExtension = "", logTagFirst = "", logTagSecond = "";
    /**
     * Each field stays empty until a crop or a download encodes a photo for that slot. The fields
     * are volatile because loadPhotoFromUrl writes them on background threads while onClick reads
     * them on the main thread.
     */
    public volatile String photo1Base64 = "", photo2Base64 = "", photo3Base64 = "", photo4Base64 = "";
    /**
     * Filled during submit validation with the server codes for the checked radio buttons, and
     * read back when the request is built.
     */
    public String problemDuration = "", startType = "";

    /**
     * Set only when the picked image needs the read-storage permission, so that
     * onRequestPermissionsResult can start the crop once the permission is granted.
     */
    public Uri selectedImageUri;
    /**
     * Null until the server's form arrives in onPhysiotherapyForm, and submit reads its physioId.
     */
    public PhysiotheraphyFormDetailsDO formDetails;

    /**
     * Of the ProfileListener callbacks in this class, only onFailedResponse and
     * onPhysiotherapyForm have bodies, and the rest leave the screen unchanged when they are
     * called.
     */
    @Override
    public void onFormSubmitted(BaseResponseDO brdo) {}

    @Override
    public void onWorkoutVolumeGraph(WorkoutVolumeGraphDO wvgdo) {}

    @Override
    public void onCustomerFormDetails(CustomerFormDetailsDO cfddo) { }

    @Override
    public void onChildForm(ChildFormDO cfdo) {}

    /**
     * Closes the wait dialog that submit opened, then shows a one-button dialog whose Ok closes
     * this screen. A failure while building the dialog is logged, and the screen stays open.
     */
    @Override
    public void onFailedResponse(BaseResponseDO brdo) {
        AppUtils.dismissProgress(this);
        try {
            // The empty string passes no second button text to the dialog helper. finish runs
            // before dismiss, and both are needed so that the dialog does not outlive the
            // finishing activity's window.
            AppUtils.showConfirmDialog(this, "Form updated successfully", "Success", "Ok", "", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                    dialog.dismiss();
                }
            });
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public void onError(String error) {}

    @Override
    public void onAddChildForm(AddChildFormDO acfdo) {}


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the flag is on, FLAG_SECURE is set before the layout is inflated, which keeps
        // screenshots and non-secure displays from capturing this form.
        if(AppApplication.restrictScreenshot) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        setContentView(R.layout.activity_physiotherapy__assessment);
        // Lifts every thread restriction on this thread. The network connection of
        // loadPhotoFromUrl is not opened here: onPhysiotherapyForm runs it on a background thread.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        // Any exception during view lookup or listener setup is logged here, and the remaining
        // steps, including the call to loadPhysioForm, are skipped.
        try {
            LinearLayout mainContainer = findViewById(R.id.mainContainer);
            backButton = findViewById(R.id.backBtn);
            NestedScrollView scrollView = findViewById(R.id.scrollView);
            screenHeadingText = findViewById(R.id.txtScreenHeading);
            complainInput = findViewById(R.id.etComplain);
            problemLabel = findViewById(R.id.lblProblem);
            problemGroup = findViewById(R.id.rgProblem);
            fewDaysButton = findViewById(R.id.rbFewDays);
            oneMonthButton = findViewById(R.id.rbOneMonth);
            moreThanMonthButton = findViewById(R.id.rbMoreOneMonth);
            startLabel = findViewById(R.id.lblStart);
            startGroup = findViewById(R.id.rgStart);
            directTraumaButton = findViewById(R.id.rbDirectTrauma);
            overActivityButton = findViewById(R.id.rbOverActivity);
            suddenlyButton = findViewById(R.id.rbSuddenly);
            unknownStartButton = findViewById(R.id.rbUnknown);
            startInputLayout = findViewById(R.id.inputLayoutStart);
            startReasonInput = findViewById(R.id.etStart);
            painFormLabel = findViewById(R.id.lblPainForm);
            painGradeInput = findViewById(R.id.etPainForm);
            LinearLayout uploadPhotoLayout = findViewById(R.id.uploadPhotoLayout);
            uploadPhotoLabel = findViewById(R.id.lblUploadPhoto);
            photo1Image = findViewById(R.id.photo1Img);
            photo2Image = findViewById(R.id.photo2Img);
            photo3Image = findViewById(R.id.photo3Img);
            photo4Image = findViewById(R.id.photo4Img);
            additionalNoteInput = findViewById(R.id.etAdditionalNote);
            submitButton = findViewById(R.id.btnSubmit);

            // A single onClick handles the back button, submit and all four photo slots by
            // switching on the view id.
            backButton.setOnClickListener(this);
            submitButton.setOnClickListener(this);
            photo1Image.setOnClickListener(this);
            photo2Image.setOnClickListener(this);
            photo3Image.setOnClickListener(this);
            photo4Image.setOnClickListener(this);

            // The free-text reason box starts hidden and is shown only when "Unknown" is the
            // chosen start type, either by the start group's listener or by onPhysiotherapyForm.
            AppUtils.hideViews(startInputLayout);
            applyTextStyles();

            // Clears the error that submit validation puts on a duration button, so the warning
            // disappears as soon as the user picks any option.
            problemGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    fewDaysButton.setError(null);
                    oneMonthButton.setError(null);
                    moreThanMonthButton.setError(null);
                }
            });

            // Besides clearing validation errors, this listener keeps the reason box in step with
            // the choice. It also runs when onPhysiotherapyForm calls setChecked, because a
            // RadioGroup reports the checked changes of its child buttons.
            startGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    directTraumaButton.setError(null);
                    overActivityButton.setError(null);
                    suddenlyButton.setError(null);
                    unknownStartButton.setError(null);
                    // Choosing one of the three known causes hides the box and empties its text,
                    // so no stale reason is sent with a known start type. Only rbUnknown shows it.
                    switch (checkedId) {
                        case R.id.rbDirectTrauma:
                        case R.id.rbOverActivity:
                        case R.id.rbSuddenly:
                            AppUtils.hideViews(startInputLayout);
                            startReasonInput.setText("");
                            break;
                        case R.id.rbUnknown:
                            AppUtils.showViews(startInputLayout);
                            break;
                    }
                }
            });

            // Runs after both group listeners are registered, so the setChecked calls in
            // onPhysiotherapyForm already show or hide the reason box.
            loadPhysioForm();
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Applies the bold font to the heading and the submit button, and the regular font to the four
     * section labels.
     */
    public final void applyTextStyles() {
        AppUtils.setBoldFont(this, screenHeadingText, submitButton);
        AppUtils.setRegularFont(this, problemLabel,startLabel, painFormLabel, uploadPhotoLabel);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.backBtn:
                finish();
                break;

            // Each photo case follows the same order: store the slot first, because the picker and
            // crop results that come back later read selectedPhotoSlot to find their target.
            // Without the permission, requestMediaPermission opens the picker itself once access
            // is granted, so one tap is enough.
            case R.id.photo1Img:
                selectedPhotoSlot = "1";
                if(permissionGranted) {
                    openImagePicker();
                } else {
                    requestMediaPermission();
                }
                break;

            case R.id.photo2Img:
                selectedPhotoSlot = "2";
                if(permissionGranted) {
                    openImagePicker();
                } else {
                    requestMediaPermission();
                }
                break;


            case R.id.photo3Img:
                selectedPhotoSlot = "3";
                if(permissionGranted) {
                    openImagePicker();
                } else {
                    requestMediaPermission();
                }
                break;

            case R.id.photo4Img:
                selectedPhotoSlot = "4";
                if(permissionGranted) {
                    openImagePicker();
                } else {
                    requestMediaPermission();
                }
                break;

            // Each check runs even after an earlier one fails, so every invalid field shows its
            // error at the same time. isValid only turns false, and one failure blocks the
            // request.
            case R.id.btnSubmit:
                boolean isValid = true;

                if(complainInput.getText().toString().trim().isEmpty()) {
                    complainInput.setError("Enter your complain");
                    isValid = false;
                } else {
                    complainInput.setError(null);
                }

                // getCheckedRadioButtonId is -1 when no option is checked. The error is put on a
                // single button, which serves as the visible marker for the whole group.
                if(problemGroup.getCheckedRadioButtonId() < 0) {
                    moreThanMonthButton.setError("Please select valid problem");
                    isValid = false;
                } else {
                    fewDaysButton.setError(null);
                    moreThanMonthButton.setError(null);
                    moreThanMonthButton.setError(null);

                    // These codes must match the ones onPhysiotherapyForm compares when it
                    // restores the form, spelling included. For example, a server value of
                    // "MORE_THEN_MONTH" checks moreThanMonthButton.
                    if(problemGroup.getCheckedRadioButtonId() == R.id.rbFewDays) {
                        problemDuration = "FEW_DAYS";
                    } else if(problemGroup.getCheckedRadioButtonId() == R.id.rbOneMonth) {
                        problemDuration = "ONE_MONTH";
                    } else if(problemGroup.getCheckedRadioButtonId() == R.id.rbMoreOneMonth) {
                        problemDuration = "MORE_THEN_MONTH";
                    }
                }

                if(startGroup.getCheckedRadioButtonId() < 0) {
                    unknownStartButton.setError("Please select start");
                    isValid = false;
                } else {
                    directTraumaButton.setError(null);
                    overActivityButton.setError(null);
                    suddenlyButton.setError(null);
                    unknownStartButton.setError(null);

                    // The start codes are the counterparts of those read in onPhysiotherapyForm:
                    // D_T, O_A, SDN and UK map to direct trauma, over activity, sudden and
                    // unknown.
                    if(startGroup.getCheckedRadioButtonId() == R.id.rbDirectTrauma) {
                        startType = "D_T";
                    } else if(startGroup.getCheckedRadioButtonId() == R.id.rbOverActivity) {
                        startType = "O_A";
                    } else if(startGroup.getCheckedRadioButtonId() == R.id.rbSuddenly) {
                        startType = "SDN";
                    } else if(startGroup.getCheckedRadioButtonId() == R.id.rbUnknown) {
                        startType = "UK";
                    }
                }

                // A reason is required only with the unknown start type. With any other type, the
                // listener has already hidden and emptied the box.
                if(startType.equalsIgnoreCase("UK")) {
                    if(startReasonInput.getText().toString().trim().isEmpty()) {
                        startReasonInput.setError("Enter a valid reason");
                        isValid = false;
                    } else {
                        startReasonInput.setError(null);
                    }
                }

                // Accepts 0 to 10 inclusive: "10" passes, "11" and "-1" get the range error. An
                // empty or blank value gets the "valid grade" error without being parsed.
                if(painGradeInput.getText().toString().trim().isEmpty()) {
                    painGradeInput.setError("Enter a valid grade");
                    isValid = false;
                } else {
                    int grade = Integer.parseInt(painGradeInput.getText().toString());
                    if(grade >= 0 && grade <= 10) {
                        painGradeInput.setError(null);
                    } else {
                        painGradeInput.setError("Enter grade from 0 to 10");
                        isValid = false;
                    }
                }

                // The form is not sent unless every check above passed. The errors stay visible
                // until the user corrects the fields.
                if (!isValid) return;

                // A new repository serves each request. Setting the listener before enqueuing is
                // what routes the server's reply back into this activity.
                ProfileRepository repository = new ProfileRepository(this);
                repository.listener = this;

                // A null physioId is sent as an empty string, and so is one of a form that has not
                // loaded: formDetails is assigned in onPhysiotherapyForm only, and the server takes
                // an empty id as a new form.
                String physioId = formDetails == null || formDetails.getPhysioId() == null ? "" : formDetails.getPhysioId();
                String complain = complainInput.getText().toString();
                String duration = problemDuration;
                String start = startType;
                String startReason = startReasonInput.getText().toString();
                String painGrade = painGradeInput.getText().toString();
                String photo1 = photo1Base64;
                String photo2 = photo2Base64;
                String photo3 = photo3Base64;
                String photo4 = photo4Base64;
                String extension = imageExtension;
                String additionalNote = additionalNoteInput.getText().toString();
                // Falls back to "0" when no user id is stored in preferences.
                String userId = PrefsManager.getInstance().getString("USER_ID", "0");

                ProfileInterface api = ProfileRepository.api;
                String apiKey = AppConstants.apiKey;

                // All fields go in one form-encoded call. A photo slot that was never picked or
                // downloaded is sent as an empty string. AddPhysioFormCallback reports the reply
                // to the repository, which forwards it to this activity's listener methods.
                api.addPhysioFormInfo(apiKey, "application/x-www-form-urlencoded", userId, physioId, complain, duration, start, startReason,
                        painGrade, photo1, photo2, photo3, photo4, extension, additionalNote, "")
                        .enqueue(new AddPhysioFormCallback(repository));

                // The wait dialog opens after the request is queued and is dismissed by
                // onFailedResponse.
                AppUtils.showWaitDialog(this);

                break;
        }
    }

    /**
     * Handles the request code 0 permission asked for in onActivityResult. The crop starts only
     * when a picked image is pending and the first permission was granted; otherwise the user sees
     * a cancel message and the pick is dropped.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (selectedImageUri != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startImageCrop(selectedImageUri);
        } else {
            Toast.makeText(this, "Cancelling, required permissions are not granted", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Starts the crop screen for the given image under CROP_IMAGE_ACTIVITY_REQUEST_CODE, which
     * onActivityResult matches.
     */
    public final void startImageCrop(Uri imageUri) {
        CropImage.ActivityBuilder cropImage = CropImage.activity(imageUri)
                .setCropMenuCropButtonTitle("Next")
                .setActivityTitle("Crop Image")
                .setGuidelines(CropImageView.Guidelines.OFF)
                .setAutoZoomEnabled(false)
                .setMultiTouchEnabled(true)
                .setFixAspectRatio(false)
                .setAspectRatio(1, 1);
        Intent intent = cropImage.getIntent(PhysiotherapyAssessmentActivity.this);
        startActivityForResult(intent, CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE);
    }

    /**
     * On grant, the picker opens at once for the slot already stored in selectedPhotoSlot. On
     * denial, only a toast appears, and permissionGranted stays false, so the next tap asks again.
     */
    public final void requestMediaPermission() {
        PermissionListener permissionListener = new PermissionListener() {

            @Override
            public void onPermissionGranted() {
                permissionGranted = true;
                openImagePicker();
            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {
                Toast.makeText(PhysiotherapyAssessmentActivity.this, "Permission Denied!!!", Toast.LENGTH_SHORT).show();
            }
        };

        // Android 13 (TIRAMISU) and later use READ_MEDIA_IMAGES for gallery access in place of
        // READ_EXTERNAL_STORAGE. Both branches also ask for the camera, which the chooser can
        // offer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            TedPermission.Builder builder = TedPermission.with(this);
            builder.setPermissionListener(permissionListener); // set listener
            builder.setDeniedTitle("Permission denied"); // set title message on denied
            builder.setDeniedMessage("If you reject this permission, you will be unable to use this service\n\nPlease turn on permissions in Settings"); // set message on denied
            builder.setGotoSettingButtonText("Go To Settings"); /*text for go to setting button*/
            builder.setPermissions(new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.CAMERA"});
            builder.check();
        } else {
            TedPermission.Builder builder = TedPermission.with(this);
            builder.setPermissionListener(permissionListener); // set listener
            builder.setDeniedTitle("Permission denied"); // set title message on denied
            builder.setDeniedMessage("If you reject this permission, you will be unable to use this service\n\nPlease turn on permissions in Settings"); // set message on denied
            builder.setGotoSettingButtonText("Go To Settings"); /*text for go to setting button*/
            builder.setPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"});
            builder.check();
        }
    }

    /**
     * PICK_IMAGE_CHOOSER_REQUEST_CODE is matched in onActivityResult, where the picked image goes
     * to cropping.
     */
    public void openImagePicker() {
        Intent cropIntent = CropImage.getPickImageChooserIntent(PhysiotherapyAssessmentActivity.this);
        startActivityForResult(cropIntent, CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE);
    }

    /**
     * Two request codes share this handler. PICK_IMAGE_CHOOSER_REQUEST_CODE is the picker started
     * by openImagePicker and CROP_IMAGE_ACTIVITY_REQUEST_CODE is the crop screen started by
     * startImageCrop, so changing either code where it is started means changing it here too.
     * selectedPhotoSlot, set in onClick before the picker opens, decides which slot receives the
     * result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // A picker that returns any result other than RESULT_OK, such as a cancel, does
            // nothing, and the slot keeps its earlier photo.
            if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
                Uri imageUri = CropImage.getPickImageResultUriContent(this, data);
                // If the chosen image still needs storage access, the URI is parked in
                // selectedImageUri, and onRequestPermissionsResult resumes the crop after the
                // system dialog.
                if (CropImage.isReadExternalStoragePermissionsRequired(this, imageUri)) {
                    selectedImageUri = imageUri;
                    // request permissions and handle the result in onRequestPermissionsResult()
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
                } else {
                    startImageCrop(imageUri);
                }
            }

            // A crop that ends in neither RESULT_OK nor the library's error code, such as a
            // cancel, changes nothing.
            if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
                CropImage.ActivityResult result = CropImage.getActivityResult(data);

                if (resultCode == Activity.RESULT_OK) {
                    Uri uri = result.getUri();
                    Bitmap imageBitmap = null;
                    try {
                        imageBitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), uri);
                        // createScaledBitmap makes it 750 px wide in the crop's proportions. For
                        // example, a 1200 by 1200 crop becomes 750 by 750. This
                        // scaled bitmap, not the one Glide loads, is what gets encoded and shown.
                        final Bitmap scaledBitmap = Bitmap.createScaledBitmap(imageBitmap, 750, imageBitmap.getHeight() * 750 / imageBitmap.getWidth(), true);
                        // Integer division truncates the height: a crop 1000 wide and 333 high
                        // gives 333 * 750 / 1000 = 249750 / 1000 = 249 px. The four branches
                        // differ only in their target view and Base64 field, so a change to one
                        // normally belongs in all four.
                        if (selectedPhotoSlot.equalsIgnoreCase("1")) {
                            // The Base64 field is filled only inside onResourceReady, so it stays
                            // at its old value until Glide has finished loading the crop. A submit
                            // before then sends the previous content of that slot.
                            RequestBuilder<Bitmap> requestBuilder = Glide.with(this).asBitmap().load(uri);
                            requestBuilder.into(new BitmapImageViewTarget(photo1Image) {
                                @Override
                                public void onResourceReady(Bitmap object, Transition<? super Bitmap> transistionView) {
                                    super.onResourceReady(object, transistionView);
                                    try {
                                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                                        scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                                        byte[] bitmapByte = stream.toByteArray();
                                        // For a JPEG bitmap at quality 100, the Base64 text is
                                        // about four thirds the size of the compressed bytes, and
                                        // Base64.DEFAULT inserts line breaks into it.
                                        photo1Base64 = Base64.encodeToString(bitmapByte, Base64.DEFAULT);
                                        imageExtension = ".jpg";
                                        URLEncoder.encode(photo1Base64, "UTF-8");
                                        photo1Image.setImageBitmap(scaledBitmap);
                                    } catch (Exception e) {
                                        AppLog.logError(e.getLocalizedMessage());
                                    }
                                }
                            });
                        } else if (selectedPhotoSlot.equalsIgnoreCase("2")) {
                            RequestBuilder<Bitmap> requestBuilder = Glide.with(this).asBitmap().load(uri);
                            requestBuilder.into(new BitmapImageViewTarget(photo2Image) {
                                @Override
                                public void onResourceReady(Bitmap object, Transition<? super Bitmap> transistionView) {
                                    super.onResourceReady(object, transistionView);
                                    try {
                                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                                        scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                                        byte[] bitmapByte = stream.toByteArray();
                                        photo2Base64 = Base64.encodeToString(bitmapByte, Base64.DEFAULT);
                                        imageExtension = ".jpg";
                                        URLEncoder.encode(photo2Base64, "UTF-8");
                                        photo2Image.setImageBitmap(scaledBitmap);
                                    } catch (Exception e) {
                                        AppLog.logError(e.getLocalizedMessage());
                                    }
                                }
                            });
                        } else if (selectedPhotoSlot.equalsIgnoreCase("3")) {
                            RequestBuilder<Bitmap> requestBuilder = Glide.with(this).asBitmap().load(uri);
                            requestBuilder.into(new BitmapImageViewTarget(photo3Image) {
                                @Override
                                public void onResourceReady(Bitmap object, Transition<? super Bitmap> transistionView) {
                                    super.onResourceReady(object, transistionView);
                                    try {
                                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                                        scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                                        byte[] bitmapByte = stream.toByteArray();
                                        photo3Base64 = Base64.encodeToString(bitmapByte, Base64.DEFAULT);
                                        imageExtension = ".jpg";
                                        URLEncoder.encode(photo3Base64, "UTF-8");
                                        photo3Image.setImageBitmap(scaledBitmap);
                                    } catch (Exception e) {
                                        AppLog.logError(e.getLocalizedMessage());
                                    }
                                }
                            });
                        } else if (selectedPhotoSlot.equalsIgnoreCase("4")) {
                            RequestBuilder<Bitmap> requestBuilder = Glide.with(this).asBitmap().load(uri);
                            requestBuilder.into(new BitmapImageViewTarget(photo4Image) {
                                @Override
                                public void onResourceReady(Bitmap object, Transition<? super Bitmap> transistionView) {
                                    super.onResourceReady(object, transistionView);
                                    try {
                                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                                        scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                                        byte[] bitmapByte = stream.toByteArray();
                                        photo4Base64 = Base64.encodeToString(bitmapByte, Base64.DEFAULT);
                                        imageExtension = ".jpg";
                                        URLEncoder.encode(photo4Base64, "UTF-8");
                                        photo4Image.setImageBitmap(scaledBitmap);
                                    } catch (Exception e) {
                                        AppLog.logError(e.getLocalizedMessage());
                                    }
                                }
                            });
                        }
                    } catch (IOException ioException) {
                        ioException.printStackTrace();
                    }
                } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    Toast.makeText(this, "Somethiing went wrong...", Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Fetches the saved form for the stored user id. The reply reaches onPhysiotherapyForm through
     * PhysioFormInfoCallback and the repository listener, and that method dismisses the wait
     * dialog shown here.
     */
    public final void loadPhysioForm() {
        ProfileRepository repository = new ProfileRepository(this);
        repository.listener = this;
        String userId = PrefsManager.getInstance().getString("USER_ID", "0");
        ProfileInterface api = ProfileRepository.api;
        String apiKey = AppConstants.apiKey;
        api.getPhysioFormInfo(apiKey, "application/x-www-form-urlencoded", userId).enqueue(new PhysioFormInfoCallback(repository));
        AppUtils.showWaitDialog(this);
    }

    /**
     * Each field is filled only when the server value is non-null and non-empty, so missing values
     * leave the field in its default state. A null cfddo throws on the first getter, and the catch
     * logs it, so the wait dialog is not dismissed.
     */
    @Override
    public void onPhysiotherapyForm(PhysiotheraphyFormDetailsDO cfddo) {
        try {
            formDetails = cfddo;

            if(formDetails.getCheifComplain()  != null && !formDetails.getCheifComplain() .equalsIgnoreCase("")) {
                complainInput.setText(formDetails.getCheifComplain());
            }

            // A duration value that matches none of the three codes leaves the whole group
            // unchecked, and submit then asks the user to choose one.
            if(formDetails.getProblemDurationValue()  != null && !formDetails.getProblemDurationValue() .equalsIgnoreCase("")) {
                if(formDetails.getProblemDurationValue().equalsIgnoreCase("FEW_DAYS")) {
                    fewDaysButton.setChecked(true);
                } else if(formDetails.getProblemDurationValue().equalsIgnoreCase("ONE_MONTH")) {
                    oneMonthButton.setChecked(true);
                } else if(formDetails.getProblemDurationValue().equalsIgnoreCase("MORE_THEN_MONTH")) {
                    moreThanMonthButton.setChecked(true);
                }
            }

            // setChecked fires the start group's listener from onCreate. For D_T, O_A and SDN,
            // that listener hides the reason box and empties it before the saved reason below is
            // applied.
            if(formDetails.getHowStartValue()  != null && !formDetails.getHowStartValue() .equalsIgnoreCase("")) {
                if(formDetails.getHowStartValue().equalsIgnoreCase("D_T")) {
                    directTraumaButton.setChecked(true);
                } else if(formDetails.getHowStartValue().equalsIgnoreCase("O_A")) {
                    overActivityButton.setChecked(true);
                } else if(formDetails.getHowStartValue().equalsIgnoreCase("SDN")) {
                    suddenlyButton.setChecked(true);
                } else if(formDetails.getHowStartValue().equalsIgnoreCase("UK")) {
                    unknownStartButton.setChecked(true);
                    // The listener has already shown the box for rbUnknown, and this call shows it
                    // again, so the box is visible even if the listener does not run.
                    AppUtils.showViews(startInputLayout);
                }
            }

            // This runs after the start buttons are set, so the listener's clearing for known
            // start types cannot erase the restored reason text.
            if(formDetails.getUnknownReason()  != null && !formDetails.getUnknownReason() .equalsIgnoreCase("")) {
                startReasonInput.setText(formDetails.getUnknownReason());
            }

            if(formDetails.getPainGrade()  != null && !formDetails.getPainGrade() .equalsIgnoreCase("")) {
                painGradeInput.setText(formDetails.getPainGrade());
            }

            // A URL equal to the bare static-directory address has no file name after it, so it is
            // treated like a missing image and the slot stays empty. Each photo is downloaded on
            // its own background thread, so the screen does not wait for it.
            if(formDetails.getImageOne()  != null && !formDetails.getImageOne() .equalsIgnoreCase("") && !formDetails.getImageOne().equalsIgnoreCase("https://www.dev.physio-api.example/static/")) {
                // The URL goes two ways: AppUtils.loadImage shows it in the view at once, while
                // the background download fills photo1Base64 so that a later submit resends the
                // photo.
                AppUtils.loadImage(this, photo1Image, formDetails.getImageOne());
                loadPhotoInBackground(formDetails.getImageOne(), "1");
            }

            if(formDetails.getImageTwo()  != null && !formDetails.getImageTwo() .equalsIgnoreCase("") && !formDetails.getImageTwo().equalsIgnoreCase("https://www.dev.physio-api.example/static/")) {
                AppUtils.loadImage(this, photo2Image, formDetails.getImageTwo());
                loadPhotoInBackground(formDetails.getImageTwo(), "2");
            }

            if(formDetails.getImageThree()  != null && !formDetails.getImageThree() .equalsIgnoreCase("") && !formDetails.getImageThree().equalsIgnoreCase("https://www.dev.physio-api.example/static/")) {
                AppUtils.loadImage(this, photo3Image, formDetails.getImageThree());
                loadPhotoInBackground(formDetails.getImageThree(), "3");
            }

            if(formDetails.getImageFour()  != null && !formDetails.getImageFour() .equalsIgnoreCase("") && !formDetails.getImageFour().equalsIgnoreCase("https://www.dev.physio-api.example/static/")) {
                AppUtils.loadImage(this, photo4Image, formDetails.getImageFour());
                loadPhotoInBackground(formDetails.getImageFour(), "4");
            }

            if(formDetails.getNote()  != null && !formDetails.getNote() .equalsIgnoreCase("")) {
                additionalNoteInput.setText(formDetails.getNote());
            }

            // Reached only if every step above succeeded. An exception in this method skips the
            // dismissal along with the remaining fields.
            AppUtils.dismissProgress(this);
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /** Runs loadPhotoFromUrl on its own background thread, so the screen does not wait for the photo. */
    public final void loadPhotoInBackground(final String imageUri, final String tag) {
        // Each call starts a new thread that nothing cancels or joins. If the user crops a new
        // photo into the same slot before the download finishes, whichever write comes last
        // decides the slot's Base64 field and view.
        new Thread(new Runnable() {
            @Override
            public void run() {
                loadPhotoFromUrl(imageUri, tag);
            }
        }).start();
    }

    /**
     * Downloads a previously uploaded photo and re-encodes it into its slot's Base64 field. This
     * way, submitting again without touching that slot still sends the photo rather than an empty
     * string. The connection blocks the calling thread until the image has arrived, so
     * onPhysiotherapyForm calls this through loadPhotoInBackground, and the slot's view is set on the
     * main thread. The tag must be "1" to "4"; any other value downloads the image but stores
     * nothing.
     */
    public final void loadPhotoFromUrl(String imageUri, String tag) {
        try {
            URL url = new URL(imageUri);
            // openConnection().getInputStream() blocks until data arrives. If the bytes are not a
            // decodable image, decodeStream returns null, compress throws, and the catch below
            // leaves the slot's field unchanged.
            final Bitmap bitmap = BitmapFactory.decodeStream(url.openConnection().getInputStream());

            // Unlike the crop path, the downloaded bitmap is encoded at its original size with no
            // 750 px scaling.
            if(tag.equalsIgnoreCase("1")) {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                photo1Base64 = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
                // Each restored photo overwrites the shared imageExtension as well, so the value
                // sent at submit is whatever the last encode wrote.
                imageExtension = ".jpg";
                URLEncoder.encode(photo1Base64, "UTF-8");
                // Views may only be touched on the main thread, so the decoded bitmap is handed to
                // runOnUiThread instead of being set from this download thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        photo1Image.setImageBitmap(bitmap);
                    }
                });
            } else if(tag.equalsIgnoreCase("2")) {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                photo2Base64 = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
                imageExtension = ".jpg";
                URLEncoder.encode(photo2Base64, "UTF-8");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        photo2Image.setImageBitmap(bitmap);
                    }
                });
            } else if(tag.equalsIgnoreCase("3")) {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                photo3Base64 = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
                imageExtension = ".jpg";
                URLEncoder.encode(photo3Base64, "UTF-8");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        photo3Image.setImageBitmap(bitmap);
                    }
                });
            } else if(tag.equalsIgnoreCase("4")) {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                photo4Base64 = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
                imageExtension = ".jpg";
                URLEncoder.encode(photo4Base64, "UTF-8");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        photo4Image.setImageBitmap(bitmap);
                    }
                });
            }
            // Runs after any tag, including one outside "1" to "4" that stored nothing, so this
            // log line does not show whether a slot was filled.
            AppLog.logError("Encode Image " + logTagFirst + " " + logTagSecond + " " + imageExtension + " ");
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ex) {
                AppLog.logError(ex.getLocalizedMessage());
            }
        }
    }
}
