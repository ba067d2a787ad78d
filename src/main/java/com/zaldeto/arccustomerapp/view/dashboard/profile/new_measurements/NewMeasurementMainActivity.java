/*
 * Runs a screen for adding or editing one body measurement: height in cm or in feet and inches,
 * weight in kg or lbs, a note, a record date and three photos. onCreate reads the measurement
 * being edited and any saved field values from the intent; a null measurement means add mode. It
 * then requests the form from the API, wires the unit toggles and fills three photo slots. Photos
 * that are cropped, or existing photos that are downloaded, are stored as Base64 in static fields
 * shared across instances and threads. Results and errors arrive as EventBus events between
 * onStart and onStop.
 */
package com.zaldeto.arccustomerapp.view.dashboard.profile.new_measurements;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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
import android.widget.Space;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.physiotherapy.PhysiotheraphyFormDetailsDO;
import com.zaldeto.arccustomerapp.model.profile.AddChildFormDO;
import com.zaldeto.arccustomerapp.model.profile.ChildFormDO;
import com.zaldeto.arccustomerapp.model.profile.ClientAddMeasurementDO;
import com.zaldeto.arccustomerapp.model.profile.ClientsShowMeasurementDO;
import com.zaldeto.arccustomerapp.model.profile.CustomerFormDetailsDO;
import com.zaldeto.arccustomerapp.model.profile.MeasurementImageDO;
import com.zaldeto.arccustomerapp.model.profile.WorkoutVolumeGraphDO;
import com.zaldeto.arccustomerapp.network.api.RetrofitClient;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.network.response.ErrorResponse;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.general.ArcWebViewActivity;
import com.zaldeto.arccustomerapp.view.dashboard.profile.adapters.MeasurementImageAdapter;
import com.zaldeto.arccustomerapp.viewModel.profile.api.ProfileRepository;
import com.zaldeto.arccustomerapp.viewModel.profile.interfaces.ProfileInterface;
import com.canhub.cropper.CropImageView;
import com.canhub.cropper.CropImage;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NewMeasurementMainActivity extends AppCompatActivity implements View.OnClickListener, ProfileRepository.ProfileListener
        , MeasurementImageAdapter.OnImageClickListener
{

    public RelativeLayout mainContainer;
    public LinearLayout measurementContainer,upperContainer;
    public RadioGroup heightUnitGroup, weightUnitGroup;
    public ImageButton backButton;
    public RecyclerView imagesRecycler;
    public TextView headingText, measurementIdText, dateText, unitLabel;
    public ImageView infoImage, measurementImage;
    public EditText heightFeetEdit, heightInchesEdit, weightEdit, noteEdit;
    public TextInputLayout heightFeetLayout, heightInchesLayout, weightLayout;
    public Button submitButton;
    public LinearLayout defaultUnitsLayout;
    /**
     * Null means add mode and non-null means edit mode; the heading, button text, record date and
     * the three photo slots all branch on this value, so it must be set before setupHeaderAndDate
     * and loadMeasurementImages run.
     */
    public ClientsShowMeasurementDO.ClientMeasurements existingMeasurement;
    /**
     * Earlier field values keyed by HeightInch, WeightKG, HeightFeet and DeviationNote; onCreate
     * copies them into the matching edit texts when the map is present.
     */
    public HashMap<String, String> measurementKeys;
    /**
     * Static, so the formatted date of today written by one instance is visible to any later
     * instance until it is written again.
     */
    public static String currentDateText;
    public ArrayList<TextInputEditText> inputEdits = new ArrayList<>(), extraEdits = new ArrayList<>();
    public ArrayList<TextInputLayout> inputLayouts = new ArrayList<>(), extraLayouts = new ArrayList<>();
    public RadioGroup measurementTypeGroup;
    /**
     * These image slots are static. onCreate clears them, so a new screen does not send the
     * images of the previous one. cacheRemoteImage fills them on background threads.
     */
    public static volatile String tempImagePath = "", imageOneExtension = "", imageOneBase64 = "";
    /**
     * Slot two pairs with list position 1 and slot three with list position 2, as both
     * onActivityResult and loadMeasurementImages map them; slot one pairs with position 0.
     */
    public static volatile String imageTwoBase64= "", imageTwoExtension = "",imageThreeBase64= "",imageThreeExtension= "";
    public SimpleTooltip heightTooltip;
    /**
     * Holds the picked image while the storage permission is requested, so
     * onRequestPermissionsResult can start the crop with it; it stays null if no permission
     * request was needed.
     */
    public Uri imageUri;
    /**
     * Whether the image permissions were granted
     */
    public boolean permissionGranted = false;

    public Intent intent;

    public static String heightUnit = "cm";

    /**
     * Created when the activity object is built, before onCreate, so it is ready for the form
     * request made there.
     */
    public ProfileInterface api = RetrofitClient.getRetrofit().create(ProfileInterface.class);

    /**
     * Filled in a fixed order, front, back, side, by loadMeasurementImages; positions 0, 1 and 2
     * are the indexes the adapter reports back through openImage.
     */
    public ArrayList<MeasurementImageDO> measurementImages = new ArrayList<>();
    /**
     * The list position of the photo cell last tapped; it starts at 1, so a crop result arriving
     * without a tap goes to position 1 and slot two.
     */
    public int selectedImageIndex = 1;
    public MeasurementImageDO currentImage;
    /**
     * Per instance and starting at 0; showInfoTooltip reloads it from preferences before comparing
     * it with the limit of three.
     */
    public int tooltipShownCount = 0;

    /**
     * Static: each one is replaced only when the intent carries a non-empty extra, so without one
     * it keeps the value an earlier instance stored.
     */
    public static String taskId = "";
    public static String challengeId = "";
    /**
     * A decimal format to round off values to 2 decimal places
     */
    public final DecimalFormat decimalFormat = new DecimalFormat("#.##");
    public HashMap<String, String> pendingValues;
    public HashMap<String, String> pendingLabels;


    /**
     * These ProfileListener callbacks, through onAddChildForm, take no action on this screen; the
     * add-measurement result arrives instead as an EventBus event in onSuccessEvent.
     */
    @Override
    public void onFormSubmitted(BaseResponseDO baseResponseDO) {

    }

    @Override
    public void onFailedResponse(BaseResponseDO baseResponseDO) {

    }

    @Override
    public void onCustomerFormDetails(CustomerFormDetailsDO customerFormDetailsDO) {

    }

    @Override
    public void onWorkoutVolumeGraph(WorkoutVolumeGraphDO workoutVolumeGraphDO) {

    }

    @Override
    public void onPhysiotherapyForm(PhysiotheraphyFormDetailsDO physiotheraphyFormDetailsDO) {

    }

    @Override
    public void onChildForm(ChildFormDO childFormDO) {

    }

    @Override
    public void onAddChildForm(AddChildFormDO addChildFormDO) {

    }

    @Override
    public void onError(String error) {
        // Only the progress dialog is closed; the error text itself is not shown to the user here.
        AppUtils.dismissProgress(this);
    }

    /**
     * Builds one form row: it sets the keyboard type of editText from inputTypeName, nests
     * editText inside its TextInputLayout, appends that layout to containerLay and then appends a
     * 25-pixel spacer. The views passed in must have no parent yet, because Android refuses to add
     * a view that already has one.
     */
    public void addInputRow(LinearLayout containerLay, String hintText, TextInputEditText editText, Space space
            , TextInputLayout layout, String inputTypeName) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        editText.setLayoutParams(lp);
        // Names match ignoring case, so "number" and "NUMBER" both give a digits-only keyboard;
        // Text allows multi-line entry, DOB and Time use the date and time variants of the
        // datetime class.
        if (inputTypeName.equalsIgnoreCase("Number"))
        {
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (inputTypeName.equalsIgnoreCase("Text"))
        {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        } else if (inputTypeName.equalsIgnoreCase("DOB"))
        {
            editText.setInputType(InputType.TYPE_CLASS_DATETIME | InputType.TYPE_DATETIME_VARIATION_DATE);
        } else if (inputTypeName.equalsIgnoreCase("Time"))
        {
            editText.setInputType(InputType.TYPE_CLASS_DATETIME | InputType.TYPE_DATETIME_VARIATION_TIME);
        } else
        {
            // Any unrecognised name, including an empty string, falls through to a decimal number
            // keyboard.
            editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }


        layout.setLayoutParams(lp);
        layout.setHint(hintText);
        // Padding values are raw pixels, not density-independent units, so the visual inset
        // changes with screen density.
        editText.setPadding(50, 50, 50, 30);
        layout.setBoxStrokeWidth(0); //set 'invisible' stroke width to declare the stroke color
        layout.setBoxStrokeColor(getColor(R.color.white)); //set any color for the 'invisible' stroke
        // The edit text goes into the layout before the layout joins the container, so the
        // floating hint and box wrap the field.
        layout.addView(editText);
        containerLay.addView(layout);

        // The spacer is added after every row, so consecutive rows sit 25 pixels apart and the
        // last row is followed by a gap as well.
        space.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 25));
        containerLay.addView(space);
    }

    /**
     * Performs the same steps as addInputRow, with the same case-insensitive input-type mapping,
     * the same pixel padding and the same 25-pixel spacer after the row.
     */
    public void addInputRowAlt(LinearLayout containerLay, String hintText, TextInputEditText editText, Space space
            , TextInputLayout layout, String inputTypeName) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        editText.setLayoutParams(lp);
        if (inputTypeName.equalsIgnoreCase("Number"))
        {
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (inputTypeName.equalsIgnoreCase("Text"))
        {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        } else if (inputTypeName.equalsIgnoreCase("DOB"))
        {
            editText.setInputType(InputType.TYPE_CLASS_DATETIME | InputType.TYPE_DATETIME_VARIATION_DATE);
        } else if (inputTypeName.equalsIgnoreCase("Time"))
        {
            editText.setInputType(InputType.TYPE_CLASS_DATETIME | InputType.TYPE_DATETIME_VARIATION_TIME);
        } else
        {
            editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }
        layout.setLayoutParams(lp);
        layout.setHint(hintText);
        editText.setPadding(50, 50, 50, 30);
        layout.setBoxStrokeWidth(0); //set 'invisible' stroke width to declare the stroke color
        layout.setBoxStrokeColor(getColor(R.color.white)); //set any color for the 'invisible' stroke
        layout.addView(editText);
        containerLay.addView(layout);

        space.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 25));
        containerLay.addView(space);
    }

    //Request the image permissions, then start the image picker..
    public final void requestImagePermission(final View view)
    {
        // On grant the flag is set before the picker opens, so later taps handled by onClick and
        // openImage skip the permission step for the life of this activity instance; on denial
        // only a toast appears and the picker does not open.
        PermissionListener permissionListener = new PermissionListener()
        {
            @Override
            public void onPermissionGranted()
            {
                permissionGranted = true;
                onSelectImageClick(view);
            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions)
            {
                Toast.makeText(NewMeasurementMainActivity.this, "Permission Denied!!!", Toast.LENGTH_SHORT).show();
            }

        };

        // From Android 13 (TIRAMISU) on, gallery access is asked for with READ_MEDIA_IMAGES; older
        // versions use READ_EXTERNAL_STORAGE. Both branches also ask for CAMERA, and the listener
        // answers once for the whole set, so one denied permission routes to onPermissionDenied.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        {
            TedPermission.with(NewMeasurementMainActivity.this)
                    .setPermissionListener(permissionListener)
                    .setDeniedTitle("Permission denied")
                    .setDeniedMessage("If you reject this permission, you will be unable to use this service\n\nPlease turn on permissions in Settings")
                    .setGotoSettingButtonText("Go To Settings")
                    .setPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA)
                    .check();
        } else
        {
            TedPermission.with(NewMeasurementMainActivity.this)
                    .setPermissionListener(permissionListener)
                    .setDeniedTitle("Permission denied")
                    .setDeniedMessage("If you reject this permission, you will be unable to use this service\n\nPlease turn on permissions in Settings")
                    .setGotoSettingButtonText("Go To Settings")
                    .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                    .check();
        }
    }

    //Binding the views..
    public final void bindViews() {
        // Views looked up into local variables here are dropped when the method returns; only the
        // fields assigned here are used elsewhere, and any exception is only logged, leaving later
        // fields unassigned.
        try
        {
            mainContainer = findViewById(R.id.mainContainer);
            backButton = findViewById(R.id.backBtn);
            NestedScrollView nestedScrollView = findViewById(R.id.scroller);
            headingText = findViewById(R.id.txtScreenHeading);
            measurementIdText = findViewById(R.id.txtMeasurementId);
            dateText = findViewById(R.id.navBarTitle);
            heightFeetEdit = findViewById(R.id.etHeightFeet);
            heightInchesEdit = findViewById(R.id.etHeightInches);
            weightEdit = findViewById(R.id.etWeight);
            submitButton = findViewById(R.id.btnClientAddMeasurement);
            defaultUnitsLayout = findViewById(R.id.defaultUnits);

            measurementContainer = findViewById(R.id.myLinearLayout);
            measurementTypeGroup = (RadioGroup) findViewById(R.id.groupRadio);

            RadioButton rbMultiple = (RadioButton) findViewById(R.id.radioOne);
            RadioButton rbIndividual = (RadioButton) findViewById(R.id.radioTwo);

            //Unit Section
            RadioGroup rgMeasureUnit = (RadioGroup) findViewById(R.id.rgUnit);
            RadioButton rbCm = (RadioButton) findViewById(R.id.rbCm);
            RadioButton rbInches = (RadioButton) findViewById(R.id.rbInches);
            unitLabel = (TextView) findViewById(R.id.lblUnitSelect);
            RelativeLayout lytUnit = (RelativeLayout) findViewById(R.id.lytUnit);

            //Additional Notes
            noteEdit = (EditText) findViewById(R.id.etAddNote);

            measurementImage = (ImageView) findViewById(R.id.measurementImg);

            LinearLayout mainLay = (LinearLayout) findViewById(R.id.mainLay);

            LinearLayout runningPRLay = (LinearLayout) findViewById(R.id.runningPRLay);
            LinearLayout layOneKPR = (LinearLayout) findViewById(R.id.layOneKPR);
            LinearLayout layThreeKPR = (LinearLayout) findViewById(R.id.layThreeKPR);
            LinearLayout layFiveKPR = (LinearLayout) findViewById(R.id.layFiveKPR);
            LinearLayout layTenKPR = (LinearLayout) findViewById(R.id.layTenKPR);

            EditText etOneKM = (EditText) findViewById(R.id.txt1PRM);
            EditText etOneKS = (EditText) findViewById(R.id.txt1PRS);

            EditText etThreeKM = (EditText) findViewById(R.id.txt3PRM);
            EditText etThreeKS = (EditText) findViewById(R.id.txt3PRS);

            EditText etFiveKM = (EditText) findViewById(R.id.txt5PRM);
            EditText etFiveKS = (EditText) findViewById(R.id.txt5PRS);

            EditText etTenKM = (EditText) findViewById(R.id.txt10PRM);
            EditText etTenKS = (EditText) findViewById(R.id.txt10PRS);


            infoImage = (ImageView) findViewById(R.id.infoImg);
            imagesRecycler = findViewById(R.id.rvMeasurement);

            RelativeLayout heightLayout = findViewById(R.id.layoutHeight);
            RelativeLayout weightContainer = findViewById(R.id.layoutWeight);

            heightUnitGroup = findViewById(R.id.rgHeightUnit);
            weightUnitGroup = findViewById(R.id.rgWeightUnits);
            RadioButton rbFeetInchesUnit = findViewById(R.id.rbFeetInchesUnit);
            RadioButton rbHeightCmUnit = findViewById(R.id.rbHeightCmUnit);
            heightFeetLayout = findViewById(R.id.etHeightInputFeetLayout);
            heightInchesLayout = findViewById(R.id.etHeightInchesInputLayout);
            weightLayout = findViewById(R.id.textInputLayoutWeightKg);
            RadioButton rbWeightKgUnit = findViewById(R.id.rbWeightKgUnit);
            RadioButton rbLbsUnit = findViewById(R.id.rbLbsUnit);

            // The date field is drawn blue and underlined like a link; onClick opens a date picker
            // when R.id.navBarTitle is tapped.
            dateText.setTextColor(getResources().getColor(R.color.blue));
            dateText.setPaintFlags(dateText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        } catch (Exception e)
        {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Accepts an optional leading minus and at most one dot around plain digits. Traces: "-12.5"
     * becomes "12.5", then "125", which is all digits, so true; "" gives false at once.
     */
    public boolean isNumericString(String input) {
        boolean result;

        if (input.length() == 0)
        {
            result = false;

        } else
        {
            //handle an optional sign
            input = (input.charAt(0) == '-') ? input.replaceFirst("-", "") : input;

            //handle an optional decimal point
            input = input.replaceFirst("\\.", "");

            // The length test rejects inputs made only of a sign or a dot: "-" and "." both shrink
            // to the empty string and give false.
            result = input.length() > 0 && !(input.replaceAll("[0-9]", "").length() > 0);
        }
        return result;
    }

    /**
     * This method is used to set the image to Base64 code. The read is synchronous on the calling
     * thread, so loadMeasurementImages calls it on a background thread.
     *
     * @param routePath  - Remote Path of image
     * @param whichImage - 2 or 3 for the second or third image, anything else for the first image
     */
    public final void cacheRemoteImage(String routePath, String whichImage) {
        // Downloads the image, saves it to the gallery to get a file path, re-reads that file,
        // stores its Base64 and extension in the chosen static slot, then deletes the saved copy.
        // Any failure from the download to the media query lands in the outer catch and is only
        // logged, leaving that slot as it was, empty after the reset in onCreate.
        try
        {
            Bitmap bmp = null;
            // openConnection and getInputStream block until the server answers; if the stream
            // cannot be decoded, decodeStream returns null and the compress call throws into the
            // outer catch.
            URL routePathURL = new URL(routePath);
            URLConnection conn = routePathURL.openConnection();
            InputStream pathStream = conn.getInputStream();
            bmp = BitmapFactory.decodeStream(pathStream);

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);

            //Saving to the device
            String path = MediaStore.Images.Media.insertImage(getContentResolver(), bmp, "Title", null);
            Uri uri = Uri.parse(path);

            String[] imgProjection = {MediaStore.Images.Media.DATA};
            Cursor imgCursor = managedQuery(uri, imgProjection, null, null, null);
            int column_index_data = imgCursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            // moveToFirst places the cursor on the inserted row before getString reads the path
            // from it.
            imgCursor.moveToFirst();
            String fileName = imgCursor.getString(column_index_data);
            File sourceFile = new File(fileName);

            Bitmap bitmap;
            // The bitmap is read back from the saved file and re-encoded as PNG; PNG is lossless,
            // so the quality value of 80 has no effect on the bytes produced.
            bitmap = BitmapFactory.decodeFile(sourceFile.getAbsolutePath());
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 80, stream);
            byte[] byte_arr = stream.toByteArray();

            tempImagePath = sourceFile.toString();
            // whichImage "2" and "3" choose the second and third slots; "1" and any other value
            // fill the first slot.
            if (whichImage.equalsIgnoreCase("2"))
            {
                imageTwoBase64 = Base64.encodeToString(byte_arr, Base64.DEFAULT);
                // The extension is cut from the saved path at its last dot, so a path ending in
                // "photo.jpg" gives ".jpg", even though the Base64 bytes are PNG.
                imageTwoExtension = tempImagePath.substring(tempImagePath.lastIndexOf("."));
            } else if (whichImage.equalsIgnoreCase("3"))
            {
                imageThreeBase64 = Base64.encodeToString(byte_arr, Base64.DEFAULT);
                imageThreeExtension = tempImagePath.substring(tempImagePath.lastIndexOf("."));
            } else
            {
                imageOneBase64 = Base64.encodeToString(byte_arr, Base64.DEFAULT);
                imageOneExtension = tempImagePath.substring(tempImagePath.lastIndexOf("."));
            }

            String encode = URLEncoder.encode(imageOneBase64, "UTF-8");

            // Remove the temporary copy saved to the device
            try
            {
                // The media store entry is removed first, so no copy stays in the gallery. Deletion
                // of the file is then tried three ways: the plain path, the canonical path, and
                // finally by name in app-private storage. Failures are only logged because the
                // Base64 is already captured.
                getContentResolver().delete(uri, null, null);
                sourceFile.delete();

                if (sourceFile.exists())
                {
                    sourceFile.getCanonicalFile().delete();
                    if (sourceFile.exists())
                    {
                        getApplicationContext().deleteFile(sourceFile.getName());
                    }
                }

            } catch (Exception e)
            {
                AppLog.logError(e.getLocalizedMessage());
            }

        } catch (Exception ex)
        {
            AppLog.logError("Error " + ex.getMessage());

        }
    }

    @Override
    public void openImage(Context context, String imagePath, int imageIndex) {
        // Called by MeasurementImageAdapter when a photo cell is tapped; keeping imageIndex lets
        // onActivityResult write the cropped result into that same list position and Base64 slot.
        // The context and imagePath arguments are not read here.
        try
        {
            this.selectedImageIndex = imageIndex;
            if (permissionGranted)
            {
                onSelectImageClick(imagesRecycler);
            } else
            {
                requestImagePermission(imagesRecycler);
            }
        } catch (Exception e)
        {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * This method is used to load the measurement images to recycler view
     */
    public final void loadMeasurementImages(ClientsShowMeasurementDO.ClientMeasurements measurement)
    {
        // Always appends exactly three entries, front, back, side, which the index mapping in
        // onActivityResult relies on; the list is appended to, not cleared, and onCreate calls
        // this once.
        try
        {

            // The generic add-image bitmap is decoded once and shared as the placeholder for every
            // slot that has a remote image.
            Bitmap defaultBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.add_new_image);
            // With no existing measurement, all three slots get an empty URL and show the front,
            // back and side guide icons.
            if(measurement == null)
            {
                currentImage = new MeasurementImageDO("",
                        BitmapFactory.decodeResource(getResources(), R.drawable.new_front_measure_icon));
                measurementImages.add(currentImage);
                currentImage = new MeasurementImageDO("",
                        BitmapFactory.decodeResource(getResources(), R.drawable.new_back_measure_icon));
                measurementImages.add(currentImage);
                currentImage = new MeasurementImageDO("",
                        BitmapFactory.decodeResource(getResources(), R.drawable.new_side_measure_icon));
                measurementImages.add(currentImage);

            }else
            {
                // A slot counts as holding a remote image only when its URL is non-null,
                // non-empty, not exactly the fixed base URL on the next line and not "--";
                // otherwise it gets the matching guide icon and its Base64 slot stays empty.
                if (measurement.getWeeklyImage() != null && !measurement.getWeeklyImage().equalsIgnoreCase("")
                        && !measurement.getWeeklyImage().equalsIgnoreCase("https://www.sample-studio.example/static/") && !measurement.getWeeklyImage().equalsIgnoreCase("--"))
                {
                    // The slot keeps the remote URL and starts with the generic add-image bitmap.
                    // The Base64 copy used for submission comes from cacheRemoteImage, which runs
                    // off the main thread, where Android refuses network reads.
                    currentImage = new MeasurementImageDO(measurement.getWeeklyImage(), defaultBitmap);
                    measurementImages.add(currentImage);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // The anonymous class reads the parameter measurement, which is never
                            // reassigned and so is effectively final; the URL is trimmed before
                            // the download starts.
                            cacheRemoteImage(measurement.getWeeklyImage().trim(), "1");
                        }
                    }).start();
                } else
                {
                    currentImage = new MeasurementImageDO("",
                            BitmapFactory.decodeResource(getResources(), R.drawable.new_front_measure_icon));
                    measurementImages.add(currentImage);
                }

                // The same rules as the first slot, using the back icon and Base64 slot two.
                if (measurement.getImageTwo() != null && !measurement.getImageTwo().equalsIgnoreCase("")
                        && !measurement.getImageTwo().equalsIgnoreCase("https://www.sample-studio.example/static/") && !measurement.getImageTwo().equalsIgnoreCase("--"))
                {
                    currentImage = new MeasurementImageDO(measurement.getImageTwo(), defaultBitmap);
                    measurementImages.add(currentImage);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            cacheRemoteImage(measurement.getImageTwo().trim(), "2");
                        }
                    }).start();
                } else
                {
                    currentImage = new MeasurementImageDO("",
                            BitmapFactory.decodeResource(getResources(), R.drawable.new_back_measure_icon));
                    measurementImages.add(currentImage);
                }

                // The same rules again for slot three, with the side icon.
                if (measurement.getImageThree() != null && !measurement.getImageThree().equalsIgnoreCase("")
                        && !measurement.getImageThree().equalsIgnoreCase("https://www.sample-studio.example/static/") && !measurement.getImageThree().equalsIgnoreCase("--"))
                {
                    currentImage = new MeasurementImageDO(measurement.getImageThree(), defaultBitmap);
                    measurementImages.add(currentImage);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            cacheRemoteImage(measurement.getImageThree().trim(), "3");
                        }
                    }).start();
                } else
                {
                    currentImage = new MeasurementImageDO("",
                            BitmapFactory.decodeResource(getResources(), R.drawable.new_side_measure_icon));
                    measurementImages.add(currentImage);
                }
            }
            // The adapter is built at once from these entries; the background downloads fill only
            // the Base64 strings, so the cells keep their placeholder bitmaps.
            refreshImageList();
        }
        catch (Exception e)
        {
            AppLog.logError(e.getLocalizedMessage());
        }
    }


    /**
     * This method will hide the second edit text
     */
    public void setHeightInCm() {
        // Switches the one remaining height field to whole-number cm input of at most 6
        // characters; the text already typed is not converted here, so both callers follow this
        // with combineHeightFields.
        try
        {
            AppUtils.hideViews(heightInchesLayout);
            heightFeetLayout.setHint("Height in cm");
            heightFeetEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
            heightFeetEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        } catch (Exception e)
        {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Calls while image piker from gallery or camera completed
     *
     * @param requestCode RequestCode to calls Pick from gallery, camera followed by image crop library.
     * @param resultCode  Result code used for Activity result providence
     * @param data        Pass data StartActivityForResult()
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try
        {
            // PICK_IMAGE_CHOOSER_REQUEST_CODE is the picker started in onSelectImageClick.
            // CROP_IMAGE_ACTIVITY_REQUEST_CODE is the crop screen started in startImageCrop, and
            // CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE marks a crop error.
            if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE && resultCode == RESULT_OK)
            {
                // This call resolves the chosen image to one URI whether it came from the camera
                // or a gallery app.
                Uri imageUri = CropImage.getPickImageResultUriContent(this, data);

                // For API >= 23 we need to check specifically that we have permissions to read external storage.
                if (CropImage.isReadExternalStoragePermissionsRequired(this, imageUri))
                {
                    // request permissions and handle the result in onRequestPermissionsResult()
                    this.imageUri = imageUri;
                    // onRequestPermissionsResult does not check this request code; it relies on
                    // imageUri being saved just above.
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
                } else
                {
                    // no permissions required or already granted, can start image crop
                    startImageCrop(imageUri);
                }

            }
            // This is a separate if rather than else-if, but the two request codes differ, so at
            // most one branch runs for a given result.
            if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE)
            {
                CropImageView.CropResult result = CropImage.getActivityResult(data);
                if (resultCode == RESULT_OK)
                {
                    Uri resultUri = result.getUri();
                    Bitmap bitmap = null;
                    try
                    {
                        // The cropped image is reloaded as a full bitmap, encoded as JPEG at
                        // quality 60 and stored as Base64 with a ".jpg" extension; the list entry
                        // gets the bitmap and an empty URL, so its cell shows the local crop.
                        bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri);

                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 60, baos);
                        byte[] byteArrayImage = baos.toByteArray();

                        // List position 1 maps to slot two and position 2 to slot three; position
                        // 0, or any other index, goes to slot one. An index past the end of the
                        // list makes get throw, which the outer catch logs.
                        if (selectedImageIndex == 1)
                        {
                            imageTwoBase64 = Base64.encodeToString(byteArrayImage, Base64.DEFAULT);
                            imageTwoExtension = ".jpg";
                            measurementImages.get(selectedImageIndex).setImageUrl("");
                            measurementImages.get(selectedImageIndex).setBitmap(bitmap);
                        } else if (selectedImageIndex == 2)
                        {
                            imageThreeBase64 = Base64.encodeToString(byteArrayImage, Base64.DEFAULT);
                            imageThreeExtension = ".jpg";
                            measurementImages.get(selectedImageIndex).setImageUrl("");
                            measurementImages.get(selectedImageIndex).setBitmap(bitmap);
                        } else
                        {
                            imageOneBase64 = Base64.encodeToString(byteArrayImage, Base64.DEFAULT);
                            imageOneExtension = ".jpg";
                            measurementImages.get(selectedImageIndex).setImageUrl("");
                            measurementImages.get(selectedImageIndex).setBitmap(bitmap);
                        }

                        // A new adapter is built so the cell shows the new bitmap.
                        refreshImageList();

                    } catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE)
                {
                    // crop failed
                    Toast.makeText(this, "Something went wrong...", Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e)
        {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.measurementImg:
                // Once permission has been granted in this instance the picker opens directly;
                // otherwise the permission request runs first and the picker opens from its grant
                // callback.
                if (permissionGranted)
                {
                    onSelectImageClick(v);
                } else
                {
                    requestImagePermission(v);
                }
                break;
            case R.id.backBtn:
                finish();
                break;
            case R.id.infoImg:
                // The guide page address comes from AppApplication.measurementUrl and is passed to
                // the web view screen under the "url" extra.
                intent = new Intent(this, ArcWebViewActivity.class);
                intent.putExtra("url", AppApplication.measurementUrl);
                startActivity(intent);
                break;
            case R.id.navBarTitle:
                // The same Calendar seeds the picker with today and is overwritten inside the
                // listener with the chosen year, zero-based month and day.
                final Calendar calendar = Calendar.getInstance(); // get current date
                DatePickerDialog datePickerDialog = new DatePickerDialog(this, R.style.CustomDatePickerDialogTheme,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int month, int dayOfMonth) {
                                calendar.set(Calendar.YEAR, year); // set selected year into calendar instance
                                calendar.set(Calendar.MONTH, month); // set selected month into calendar instance
                                calendar.set(Calendar.DATE, dayOfMonth); // set selected day into calendar instance
                                // The chosen date is shown as dd/MM/yyyy, the same format onCreate
                                // writes for today or for the measurement date.
                                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                                dateText.setText(sdf.format(calendar.getTime()));
                            }
                        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                // 1000 * 60 * 60 * 24 is 86,400,000 ms, one day, which fits in an int; adding it
                // to now makes tomorrow the latest selectable date.
                datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis() + 1000 * 60 * 60 * 24);
                datePickerDialog.show();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_measurement_main);

        try
        {
            // Order matters: views are bound before any listener or text is set, and the intent is
            // read before setupHeaderAndDate, the submit text and loadMeasurementImages, which all
            // branch on existingMeasurement. Every step shares one try block, so an exception
            // stops the rest of the setup and is only logged.
            bindViews();

            backButton.setOnClickListener(this);
            dateText.setOnClickListener(this);
            infoImage.setOnClickListener(this);
            measurementImage.setOnClickListener(this);

            // For one specific package name the unit choice is hidden and height is forced to cm,
            // turning any typed feet and inches into a single cm value.
            if (AppApplication.packageName.equalsIgnoreCase("com.ydl.bms"))
            {
                AppUtils.hideViews(heightUnitGroup);
                setHeightInCm();
                combineHeightFields();
            }

            intent = getIntent();
            pendingValues = new HashMap<>();
            pendingLabels = new HashMap<>();
            if (intent != null)
            {
                // MEASUREMENT_LIST carries the one measurement being edited; when the extra is
                // absent the cast yields null and the screen works in add mode.
                existingMeasurement = (ClientsShowMeasurementDO.ClientMeasurements)
                        intent.getSerializableExtra("MEASUREMENT_LIST");

                measurementKeys = (HashMap<String, String>) intent
                        .getSerializableExtra("MEASUREMENT_KEYS");
            }

            //Setting header and date
            setupHeaderAndDate();


            // Each id is taken only when the extra is present and non-empty; otherwise the static
            // field keeps whatever an earlier instance stored.
            if(( getIntent().getStringExtra("taskId") != null) && !( getIntent().getStringExtra("taskId").equalsIgnoreCase("")))
            {
                taskId = getIntent().getStringExtra("taskId");
            }
            if(( getIntent().getStringExtra("challengeId") != null) && !( getIntent().getStringExtra("challengeId").equalsIgnoreCase("")))
            {
                challengeId = getIntent().getStringExtra("challengeId");
            }

            //Query the measurement form..
            measurementContainer = findViewById(R.id.myLinearLayout);
            upperContainer = findViewById(R.id.myUpperLinearLayout);
            measurementTypeGroup = (RadioGroup) findViewById(R.id.groupRadio);

            RadioButton rbMultiple = (RadioButton) findViewById(R.id.radioOne);
            RadioButton rbIndividual = (RadioButton) findViewById(R.id.radioTwo);
            submitButton = findViewById(R.id.btnClientAddMeasurement);
            // This runs after setupHeaderAndDate, so it replaces the button text set there,
            // including the running-mode "SUBMIT" label.
            submitButton.setText(existingMeasurement == null ? getResources().getString(R.string.submit) :
                    getResources().getString(R.string.lbl_edit_measurement));
            measurementTypeGroup.setOnCheckedChangeListener(new UnitChangeListener(this));
            // enqueue sends the form request asynchronously and hands the response to
            // CustomFormCallback later, so the rest of onCreate does not wait for it.
            api.getMeasurementForm(AppConstants.apiKey, "application/x-www-form-urlencoded")
                    .enqueue(new CustomFormCallback(this));

            heightUnitGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // Choosing feet and inches splits the single cm value into two fields;
                    // choosing cm merges the two fields back into one cm value.
                    switch (checkedId)
                    {
                        case R.id.rbFeetInchesUnit:
                            showOptionsAndConvertHeightToFeet();
                            break;
                        case R.id.rbHeightCmUnit:
                            setHeightInCm();
                            combineHeightFields();
                            break;
                    }
                }
            });

            weightUnitGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // The conversion follows the newly checked button: choosing lbs multiplies the
                    // current field value by 2.20462, choosing kg divides it.
                    switch (checkedId)
                    {
                        case R.id.rbLbsUnit:
                            lbsToKg();
                            break;
                        case R.id.rbWeightKgUnit:
                            kiloToLbs();
                            break;
                    }
                }
            });

            AppUtils.setBoldFont(this, headingText, dateText, submitButton);
            AppUtils.setSemiBoldFont(this, unitLabel);
            // The single measurement image view is hidden; photos are picked through the cells of
            // the horizontal recycler instead.
            AppUtils.hideViews(measurementImage);

            //Show Info Logic
            showInfoTooltip();

            //Fill any field if already some value saved..
            if (measurementKeys != null)
            {
                // getOrDefault leaves a field empty for any key missing from the map.
                heightInchesEdit.setText(measurementKeys
                        .getOrDefault("HeightInch", ""));
                weightEdit.setText(measurementKeys
                        .getOrDefault("WeightKG", ""));
                heightFeetEdit.setText(measurementKeys
                        .getOrDefault("HeightFeet", ""));
                noteEdit.setText(measurementKeys
                        .getOrDefault("DeviationNote", ""));
            }

            // The static slots are cleared before loadMeasurementImages starts its download
            // threads; in the other order the reset could wipe a slot a thread had already filled.
            imageOneBase64 = imageTwoBase64 = imageThreeBase64 = "";
            imageOneExtension = imageTwoExtension = imageThreeExtension = "";
            loadMeasurementImages(existingMeasurement);

            // This runs after setupHeaderAndDate, so when it completes its text is what the date
            // field shows. The record date is parsed and rewritten as dd/MM/yyyy; a date in
            // another format makes parse throw, the catch logs it, and the earlier text stays.
            if (existingMeasurement != null)
            {
                SimpleDateFormat inputFormat = new SimpleDateFormat("dd/MM/yyyy");
                String dateString = inputFormat.format(inputFormat.parse(existingMeasurement.getRecordDate()));
                dateText.setText(dateString);
            } else
            {
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
                currentDateText = sdf.format(new Date());
                dateText.setText(currentDateText);
            }
        } catch (Exception e)
        {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The progress dialog is closed here too, so one left open by a pending request does not
        // outlive the activity.
        AppUtils.dismissProgress(this);
    }

    @Subscribe
    public void onErrorEvent(final ErrorResponse errorResponse) {
        // Error events for other screens also reach this subscriber; only those tagged with this
        // class's name close the progress dialog and show the snackbar on mainContainer.
        if (errorResponse.getClassName().equals(this.getClass().getName()))
        {
            AppUtils.dismissProgress(this);
            AppUtils.showSnackbarWithAction(mainContainer, "Unable to load data", Snackbar.LENGTH_LONG,
                    "RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, final String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the first grant result is checked, and the crop starts only if onActivityResult
        // saved imageUri before asking; otherwise a toast reports the cancellation.
        Boolean permissionAllowed = (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED && imageUri != null);
        if (permissionAllowed)
        {
            // required permissions granted, start crop image activity
            startImageCrop(imageUri);
        } else
        {
            Toast.makeText(this, "Cancelling, required permissions are not granted", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * CropImage builds one chooser from the camera and gallery apps; the result returns to
     * onActivityResult under PICK_IMAGE_CHOOSER_REQUEST_CODE.
     */
    public void onSelectImageClick(View view) {
        // start picker to get image for cropping and then use the image in cropping activity
        startActivityForResult(CropImage.getPickImageChooserIntent(this), CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop keeps each registration paired, so
        // onSuccessEvent and onErrorEvent fire only while the screen is started; EventBus rejects
        // registering the same subscriber twice.
        EventBus.getDefault()
                .register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault()
                .unregister(this);
    }

    @Subscribe
    public void onSuccessEvent(ClientAddMeasurementDO clientsMeasurementDO) {
        // The progress dialog closes and the submit listener is removed, so further taps on the
        // button do nothing.
        AppUtils.dismissProgress(this);
        submitButton.setOnClickListener(null);
        try
        {
            // always fails; the error is only logged
            throw new NullPointerException();
        } catch (Exception e)
        {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    public final void showInfoTooltip() {
        // The flag defaults to true, so the tooltip logic runs until it is switched off. Trace: a
        // stored count of "" or "0" shows the tooltip and stores "1", then "2" on the next screen
        // and "3" on the third.
        if (PrefsManager.getInstance().getBoolean("IS_MEASUREMENT_INFO_TOOLTIP_SHOWN", true))
        {
            if (!PrefsManager.getInstance().getString("IS_MEASUREMENT_INFO_COUNT_TOOLTIP_SHOWN", "").equalsIgnoreCase(""))
            {
                // The count is kept as a string; a non-numeric stored value makes parseInt throw,
                // and the exception ends onCreate's setup through its catch.
                tooltipShownCount = Integer.parseInt(PrefsManager.getInstance()
                        .getString("IS_MEASUREMENT_INFO_COUNT_TOOLTIP_SHOWN", ""));
            }

            if (tooltipShownCount < 3)
            {
                tooltipShownCount = tooltipShownCount + 1;
                heightTooltip = new SimpleTooltip.Builder(this)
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
                heightTooltip.show();

                PrefsManager.getInstance().putString("IS_MEASUREMENT_INFO_COUNT_TOOLTIP_SHOWN", String.valueOf(tooltipShownCount));
            } else
            {
                // On the fourth screen the count is already 3, so the flag is switched off and the
                // count cleared; from then on the outer check skips the tooltip.
                PrefsManager.getInstance().putBoolean("IS_MEASUREMENT_INFO_TOOLTIP_SHOWN", false);
                PrefsManager.getInstance().putString("IS_MEASUREMENT_INFO_COUNT_TOOLTIP_SHOWN", "");
            }
        }
    }

    /**
     * Start crop image activity for the given image.
     */
    public final void startImageCrop(Uri imageUri) {
        // The crop result is delivered to onActivityResult under CROP_IMAGE_ACTIVITY_REQUEST_CODE.
        CropImage.ActivityBuilder cropImage = CropImage.activity(imageUri)
                .setCropMenuCropButtonTitle("Next")
                .setActivityTitle("Crop Image")
                .setGuidelines(CropImageView.Guidelines.OFF)
                .setAutoZoomEnabled(false)
                .setMultiTouchEnabled(false)
                .setFixAspectRatio(false);
        // The crop is free-form: no fixed aspect ratio, no guidelines, no auto zoom and no
        // multi-touch, with the crop button labelled "Next".
        startActivityForResult(cropImage.getIntent(this), CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE);
    }

    public void combineHeightFields() {
        try
        {
            // Both fields filled: feet "5" and inches "8" are joined as "5.8" and passed to
            // AppUtils.feetAndInchesToCm, whose result replaces the feet field.
            if (!heightFeetEdit.getText().toString().equalsIgnoreCase("")
                    && !heightInchesEdit.getText().toString().equalsIgnoreCase(""))
            {
                heightFeetEdit.setText(AppUtils.feetAndInchesToCm(heightFeetEdit
                        .getText().toString() + "." + heightInchesEdit.getText().toString()));
            } else if (!heightFeetEdit.getText().toString().equalsIgnoreCase(""))
            {
                // Only feet: "5" becomes "5.0". Only inches: "8" becomes "0.8". Neither: "0.0" is
                // converted. The inches field keeps its text and is only hidden by setHeightInCm.
                heightFeetEdit.setText(AppUtils.feetAndInchesToCm(heightFeetEdit
                        .getText().toString() + ".0"));

            } else if (!heightInchesEdit.getText().toString().equalsIgnoreCase(""))
            {
                heightFeetEdit.setText(AppUtils.feetAndInchesToCm("0." +
                        heightInchesEdit.getText().toString()));
            } else
            {
                heightFeetEdit.setText(AppUtils.feetAndInchesToCm("0.0"));
            }

            String feetInput = heightFeetEdit.getText().toString();
            String inchesInput = heightInchesEdit.getText().toString();

        } catch (Exception e)
        {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    public final void refreshImageList() {
        try
        {
            // Screen width in pixels is passed to the adapter; a null or empty list hides the
            // recycler instead of building one.
            DisplayMetrics displayMetrics = new DisplayMetrics();
            WindowManager wm = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(displayMetrics);
            int screenWidthPixels = displayMetrics.widthPixels;

            if (measurementImages != null && measurementImages.size() > 0)
            {
                AppUtils.showViews(imagesRecycler);
                MeasurementImageAdapter imageAdapter = new MeasurementImageAdapter(this,
                        measurementImages, this, screenWidthPixels);
                // A new adapter and layout manager replace the old ones on every call, so the
                // cells always reflect the list as it stands.
                imagesRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                imagesRecycler.setNestedScrollingEnabled(false);
                imagesRecycler.setHasFixedSize(true);
                imagesRecycler.setAdapter(imageAdapter);
            } else
            {
                AppUtils.hideViews(imagesRecycler);
            }
        } catch (Exception e)
        {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    private void lbsToKg() {
        try
        {
            weightLayout.setHint("Weight in lbs");
        } catch (Exception e)
        {
            AppLog.logError(e.getLocalizedMessage());
        }
        try
        {
            // Runs when lbs is chosen: the field's current value is multiplied by 2.20462, so 70
            // gives 154.3234, shown as "154.32".
            String input = weightEdit.getText().toString();
            // An empty field stays empty; text that is not a number makes parseDouble throw, and
            // the catch leaves the field unchanged.
            if (!input.isEmpty())
            {
                double kgValue = Double.parseDouble(input) * 2.20462;


                // Locale.US forces a dot separator, so parseDouble can read the text back on the
                // next unit switch; "##.##" keeps at most two decimals and drops trailing zeros.
                String result = new DecimalFormat("##.##", DecimalFormatSymbols.getInstance(Locale.US)).format(kgValue);
                weightEdit.setText(result);
            } else
            {
                weightEdit.setText("");
            }
            String WEIGHT_VALUE = weightEdit.getText().toString();

        } catch (Exception e)
        {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    private void kiloToLbs() {
        try
        {
            weightLayout.setHint("Weight in kg");
        } catch (Exception e)
        {
            AppLog.logError(e.getLocalizedMessage());
        }
        try
        {
            // Runs when kg is chosen: the value is divided by 2.20462. Round trip: 154.32 /
            // 2.20462 is about 69.9985, formatted as "70", the value before switching.
            String input = weightEdit.getText().toString();
            System.out.println("ALEX LBSTOKG LBS VALUE : " + input);
            if (!input.isEmpty())
            {

                double kgValue = Double.parseDouble(input) / 2.20462;
                System.out.println("ALEX CONVERTED LBSTOKG VALUE : " + kgValue);
                String result = new DecimalFormat("##.##", DecimalFormatSymbols.getInstance(Locale.US)).format(kgValue);
                weightEdit.setText(result);
            } else
            {
                weightEdit.setText("");
            }
            String WEIGHT_VALUE = weightEdit.getText().toString();

        } catch (Exception e)
        {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    private void showOptionsAndConvertHeightToFeet() {
        try
        {
            // The inches field is shown again and both fields are limited to 3 characters of
            // whole-number input.
            AppUtils.showViews(heightInchesLayout);
            heightFeetLayout.setHint("Height in feet");
            heightFeetEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
            heightFeetEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
            heightInchesEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
            heightInchesEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        } catch (Exception e)
        {
            AppLog.logError(e.getLocalizedMessage());
        }

        try
        {
            // Both parts come from the one cm value held in the feet field: AppUtils.cmToFeet
            // gives the feet part and AppUtils.cmToInches the inches part.
            String currentFeet = heightFeetEdit.getText().toString().trim();
            String currentInches = heightFeetEdit.getText().toString().trim();
            heightFeetEdit.setText(AppUtils.cmToFeet(currentFeet));
            heightInchesEdit.setText(AppUtils.cmToInches(currentInches));
            String feet = heightFeetEdit.getText().toString();
            String inches = heightInchesEdit.getText().toString();

        } catch (Exception e)
        {
            AppLog.logError(e.getLocalizedMessage());
        }
    }


    /**
     * Setting the date text, the date will be set to current date or the date for that measurement will be set..
     */
    public final void setupHeaderAndDate() {
        try
        {
            // Add mode: heading and button use the add label and the date defaults to today,
            // unless a measureDate extra is present.
            if (existingMeasurement == null)
            {
                headingText.setText(getResources().getString(R.string.lbl_add_measurement));
                submitButton.setText(getResources().getString(R.string.lbl_add_measurement));
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
                currentDateText = sdf.format(new Date());
                dateText.setText(currentDateText);

                //Check if Intent MEASURE DATE IS SENT..
                try
                {
                    if (getIntent().getStringExtra("measureDate") != null)
                    {
                        // measureDate arrives as day, abbreviated month name and year; no Locale
                        // is passed, so month names are read in the device's default locale.
                        SimpleDateFormat sdf_old_format = new SimpleDateFormat("dd MMM yyyy");
                        SimpleDateFormat sdf_date_format = new SimpleDateFormat("dd/MM/yyyy");
                        Date date_txt = null;
                        try
                        {
                            date_txt = sdf_old_format.parse(getIntent().getStringExtra("measureDate"));
                        } catch (ParseException e)
                        {
                            e.printStackTrace();
                        }
                        // If parsing failed, date_txt is still null, format throws, and the catch
                        // below falls back to today's date.
                        String newDateString = sdf_date_format.format(date_txt);
                        dateText.setText(newDateString);
                    }
                } catch (Exception e)
                {
                    AppLog.logError(e.getLocalizedMessage());
                    dateText.setText(currentDateText);
                }
            } else
            {
                headingText.setText(getResources().getString(R.string.lbl_edit_measurement));
                submitButton.setText(getResources().getString(R.string.lbl_edit_measurement));
                measurementIdText.setText(existingMeasurement.getMeasurementId());

                // Edit mode expects the record date as day, month and year numbers separated by
                // spaces.
                SimpleDateFormat sdf_old_format = new SimpleDateFormat("dd MM yyyy");
                SimpleDateFormat sdf_date_format = new SimpleDateFormat("dd/MM/yyyy");
                Date date_txt = null;


                try
                {
                    System.out.println("TRY RECORDED DATE  : " + existingMeasurement.getRecordDate());
                    date_txt = sdf_old_format.parse(existingMeasurement.getRecordDate());
                } catch (ParseException e)
                {
                    e.printStackTrace();
                    try
                    {
                        System.out.println("CATCH RECORDED DATE  : " + existingMeasurement.getRecordDate());
                        date_txt = sdf_old_format.parse(existingMeasurement.getRecordDate());
                    } catch (Exception f)
                    {
                        AppLog.logError(e.getLocalizedMessage());
                    }

                }

                // If the record date could not be parsed, date_txt is null and format throws; the
                // outer catch logs it and the running-mode check below is skipped.
                String newDateString = sdf_date_format.format(date_txt);
                dateText.setText(newDateString);
            }

            //Running related..show the heading as personal best..
            if (getResources().getString(R.string.IS_RUNNING).equalsIgnoreCase("1"))
            {
                AppUtils.showViews(headingText);
                headingText.setText("Add personal best");
                submitButton.setText("SUBMIT");
            }

        } catch (Exception e)
        {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

}
