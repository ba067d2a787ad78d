/*
 * Shows the customer's profile screen. onCreate binds views and click handlers, then starts a load
 * through ProfileRepository behind a wait dialog. Results arrive as EventBus events, which are
 * only received between onStart and onStop. They fill the fields, save name and picture URL to
 * PrefsManager, or show a failure snackbar. A picked image (request code 2) is recompressed to
 * JPEG and size-checked by isWithinSizeLimit, then uploaded as Base64; a later BaseResponseDO
 * event reloads the profile. Edit screens launched with editRequestCode can also trigger a reload
 * through onActivityResult.
 */
package com.zaldeto.arccustomerapp.view.dashboard.profile;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.loader.content.CursorLoader;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.profile.CustomerProfileDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.network.response.ErrorResponse;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.home.GoalListsActivity;
import com.zaldeto.arccustomerapp.view.dashboard.home.logweight.WeightListsActivity;
import com.zaldeto.arccustomerapp.viewModel.profile.api.ProfileRepository;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.gun0912.tedpermission.TedPermission;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class UserProfileActivity extends AppCompatActivity {
    /**
     * onActivityResult compares this value with the result code, not the request code. The reload
     * after editing therefore happens only when the edit screen finishes with 124 as its result
     * code.
     */
    public int editRequestCode = 124;
    public TextView locationText, userNameText, motivationText, levelLabel, goalLabel, aboutLabel, weightLabel, heightLabel,
            memberIdNoLabel, checkInsLabel, emailLabel, phoneLabel, profileMeterDescription, profileMeterTitle, goalText, levelText,
            memberIdText, emailText, phoneText, heightText, weightText, checkInsText, ageGenderText, editDpText;
    public ImageButton backButton;
    public ImageView profileImage, editButton;
    public RelativeLayout mainContainer;
    /**
     * Null until the first CustomerProfileDO event arrives. While it is null, the edit screens
     * open without the "data" extra.
     */
    public CustomerProfileDO profile;
    /**
     * dpUrl holds the current picture URL, from the profile or from the saved USER_DP_URL
     * preference. fileUnit is written by isWithinSizeLimit as "kb", "mb" or "gb".
     */
    public String dpUrl, fileUnit;
    /**
     * The size in fileUnit, rounded to two decimals by isWithinSizeLimit, for example 488.28 with
     * "kb".
     */
    public float fileSize;
    public LinearLayout goalLayout, levelLayout, heightLayout, weightLayout, checkInsLayout, meterLayout;
    public ProgressBar profileMeter;

    public View divider1, divider2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window out of screenshots and screen recordings.
        if (AppApplication.restrictScreenshot) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        // Any exception while binding is only logged, so later views may stay unwired and the
        // profile may not load.
        try {
            this.setContentView(R.layout.activity_user_profile);

            meterLayout = findViewById(R.id.meterLayout);
            profileMeterDescription = findViewById(R.id.profileMeterDescription);
            profileMeterTitle = findViewById(R.id.profileMeterTitle);

            memberIdText = findViewById(R.id.memberId);
            memberIdNoLabel = findViewById(R.id.memberIdNoL);
            LinearLayout aboutLayout = findViewById(R.id.aboutLayout);
            phoneText = findViewById(R.id.phone);
            phoneLabel = findViewById(R.id.phoneLabel);
            emailText = findViewById(R.id.email);
            emailLabel = findViewById(R.id.emailLabel);
            aboutLabel = findViewById(R.id.aboutLabel);
            divider2 = findViewById(R.id.div2);
            LinearLayout lvlGoalLayout = findViewById(R.id.levelGoalLayout);
            goalText = findViewById(R.id.goal);
            goalLabel = findViewById(R.id.goalLabel);
            levelText = findViewById(R.id.level);
            levelLabel = findViewById(R.id.levelLabel);
            divider1 = findViewById(R.id.div1);
            LinearLayout bodyStatsView = findViewById(R.id.bodyStatsView);
            heightLabel = findViewById(R.id.heightLabel);
            heightText = findViewById(R.id.height);
            weightLabel = findViewById(R.id.weightLabel);
            weightText = findViewById(R.id.weight);
            checkInsLabel = findViewById(R.id.checkInsLabel);
            checkInsText = findViewById(R.id.checkIns);
            ageGenderText = findViewById(R.id.txtAgeGender);
            editButton = findViewById(R.id.navEditBtn);
            mainContainer = findViewById(R.id.mainContainer);
            TextView occupation = findViewById(R.id.txtOccupation);
            TextView additInfo = findViewById(R.id.additionalDetails);
            TextView eRel = findViewById(R.id.txtERelation);
            TextView eEmail = findViewById(R.id.txtEEmail);
            TextView eMobile = findViewById(R.id.txtEMobile);
            TextView eName = findViewById(R.id.txtEName);
            TextView eHeading = findViewById(R.id.emergencyContactDetails);
            TextView weightTitle = findViewById(R.id.txtWeight);
            TextView heightTitle = findViewById(R.id.txtHeight);
            TextView bodyStatsH = findViewById(R.id.bodyStatsHeader);
            LinearLayout dobLay = findViewById(R.id.dobLay);
            TextView dobTv = findViewById(R.id.txtDOB);
            LinearLayout emailLay = findViewById(R.id.emailLay);
            TextView emailTv = findViewById(R.id.txtEmail);
            LinearLayout phoneLay = findViewById(R.id.phoneLay);
            TextView phoneTv = findViewById(R.id.txtPhone);
            LinearLayout locationLay = findViewById(R.id.locationLay);
            locationText = findViewById(R.id.txtLocation);
            LinearLayout nameMotivationLay = findViewById(R.id.nameImgCard);
            motivationText = findViewById(R.id.txtGoal);
            userNameText = findViewById(R.id.txtUserName);
            profileImage = findViewById(R.id.userImage);
            LinearLayout navBarLayout = findViewById(R.id.navBarLayout);
            backButton = findViewById(R.id.backBtn);
            editDpText = findViewById(R.id.editDP);
            goalLayout = findViewById(R.id.goalLayout);
            levelLayout = findViewById(R.id.levelLayout);
            heightLayout = findViewById(R.id.heightLayout);
            weightLayout = findViewById(R.id.weightLayout);
            checkInsLayout = findViewById(R.id.checkInsLayout);
            profileMeter = findViewById(R.id.profileMeter);

            goalLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(UserProfileActivity.this, GoalListsActivity.class);
                    startActivity(intent);
                }
            });

            weightLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(UserProfileActivity.this, WeightListsActivity.class);
                    // The "screenType" extra tells the list screen to show weight entries.
                    intent.putExtra("screenType", "weight");
                    startActivity(intent);
                }
            });

            // The level, height and edit-button handlers all open ProfileEditActivity with the
            // profile serialised by Gson under "data".
            levelLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(UserProfileActivity.this, ProfileEditActivity.class);
                    if (profile != null) {
                        Gson gson = new Gson();
                        String json = gson.toJson(profile);
                        intent.putExtra("data", json);
                    }
                    startActivityForResult(intent, editRequestCode);
                }
            });

            heightLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(UserProfileActivity.this, ProfileEditActivity.class);
                    if (profile != null) {
                        Gson gson = new Gson();
                        String json = gson.toJson(profile);
                        intent.putExtra("data", json);
                    }
                    startActivityForResult(intent, editRequestCode);
                }
            });

            checkInsLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(UserProfileActivity.this, ProfileStatisticsActivity.class);
                    startActivity(intent);
                }
            });

            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });

            editButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(UserProfileActivity.this, ProfileEditActivity.class);
                    if (profile != null) {
                        Gson gson = new Gson();
                        String json = gson.toJson(profile);
                        intent.putExtra("data", json);
                    }
                    startActivityForResult(intent, editRequestCode);
                }
            });

            // Inside this listener `this` is the listener, not the activity.
            // ZoomImageDialogListener reaches the activity through the inherited activity field.
            profileImage.setOnClickListener(new ProfilePicDialogListener() {
                @Override
                public void onClick(View view) {
                    AppUtils.showOptionDialog(UserProfileActivity.this, "View or Edit Profile Picture", "Profile Picture", "View Picture",
                            "Edit Picture", new ZoomImageDialogListener(this), true);
                }
            });

            // hide meterLayout
            AppUtils.hideViews(meterLayout);

            editDpText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Image picking continues in ImagePickPermissionListener once the permissions
                    // are handled.
                    UserProfileActivity.requestStoragePermission(UserProfileActivity.this);
                }
            });

            loadProfile();
            applyFonts();
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Android 13 (TIRAMISU) and later ask for READ_MEDIA_IMAGES plus CAMERA. Older versions ask
     * for READ_EXTERNAL_STORAGE plus CAMERA. Both paths use the same listener and the same denial
     * texts.
     */
    public static void requestStoragePermission(UserProfileActivity userProfileActivity) {
        ImagePickPermissionListener permissionlistener = new ImagePickPermissionListener(userProfileActivity);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            TedPermission.with(userProfileActivity)
                    .setPermissionListener(permissionlistener)
                    .setDeniedTitle("Permission denied")
                    .setDeniedMessage("If you reject this permission, you will be unable to use this service" +
                    "\n\nPlease turn on permissions in Settings")
                    .setGotoSettingButtonText("Go To Settings")
                    .setPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA)
                    .check();
        } else {
            TedPermission.with(userProfileActivity)
                    .setPermissionListener(permissionlistener)
                    .setDeniedTitle("Permission denied")
                    .setDeniedMessage("If you reject this permission, you will be unable to use this service" +
                    "\n\nPlease turn on permissions in Settings")
                    .setGotoSettingButtonText("Go To Settings")
                    .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA)
                    .check();
        }
    }

    /**
     * The load runs through the repository. The profile or error comes back later as an EventBus
     * event, and that handler dismisses the wait dialog.
     */
    public final void loadProfile() {
        ProfileRepository profileRepository = new ProfileRepository(this);
        profileRepository.loadProfile();
        AppUtils.showWaitDialog(this);
    }

    public final void applyFonts() {
        AppUtils.setBoldFont(this, userNameText, checkInsText, weightText, heightText, levelLabel, goalLabel, aboutLabel,
                editDpText, profileMeterTitle);
        AppUtils.setRegularFont(this, ageGenderText, motivationText, checkInsLabel, weightLabel, heightLabel,
                levelText, goalText, emailLabel, emailText, phoneLabel, phoneText, memberIdNoLabel, memberIdText, profileMeterDescription);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A missing "status" extra reads as 0, so only an explicit 1 reloads.
        if (resultCode == editRequestCode) {
            if (intent.getIntExtra("status", 0) == 1) {
                // Load profile again if the status is 1.
                loadProfile();
            }
        }
        // Handles an image picked with request code 2. A cancelled pick (any result other than
        // RESULT_OK) does nothing.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            final Uri selectedImageUri = intent.getData();
            // Looks up the DATA column for a file path. If the column is absent its index is -1
            // and the path stays null, so decoding later falls back to the Uri.
            final String filePathColumn[] = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(selectedImageUri, filePathColumn, null, null, null);
            cursor.moveToFirst();
            int filePathIndex = cursor.getColumnIndex(filePathColumn[0]);
            final String filePath = filePathIndex >= 0 ? cursor.getString(filePathIndex) : null;
            cursor.close();
            // Glide decodes the Uri into a bitmap and delivers it to the target below, which
            // displays it and then starts the upload.
            RequestBuilder<Bitmap> glideRequest = Glide.with(UserProfileActivity.this).asBitmap();
            glideRequest.load(intent.getData());
            glideRequest.into(new ExitDialogListener(profileImage) {
                @Override
                public void onResourceReady(Bitmap bitmapResource, Transition<? super Bitmap> glideAnimation) {
                    // The parent target sets the plain bitmap first. It is then replaced by a
                    // circular drawable of the same bitmap.
                    super.onResourceReady(bitmapResource, glideAnimation);

                    try {
                        Resources res = getResources();
                        RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(res, bitmapResource);
                        circularBitmapDrawable.setCircular(true);
                        profileImage.setImageDrawable(circularBitmapDrawable);
                        // The upload is decoded again from the file path, or from the Uri when no
                        // path is available, not taken from Glide's bitmap, and then recompressed
                        // as JPEG at quality 50.
                        Bitmap bitmap = filePath != null ? BitmapFactory.decodeFile(filePath) : null;
                        if (bitmap == null) {
                            try (InputStream imageStream = getContentResolver().openInputStream(selectedImageUri)) {
                                bitmap = BitmapFactory.decodeStream(imageStream);
                            }
                        }
                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        // The size limit is checked on these compressed bytes, not on the original
                        // file. A 9 MB photo can pass if quality-50 JPEG brings it under the
                        // limit.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, byteArrayOutputStream);
                        byte[] byteArray = byteArrayOutputStream.toByteArray();
                        // Base64.DEFAULT inserts line breaks into the encoded text.
                        String encodedImage = Base64.encodeToString(byteArray, Base64.DEFAULT);

                        Uri uriFromPath = selectedImageUri;
                        String[] projection = {MediaStore.Images.Media.DATA};
                        // A second DATA lookup on the same Uri, giving a path and File that the
                        // upload below does not use.
                        Cursor pathCursor = new CursorLoader(UserProfileActivity.this, uriFromPath, projection, null, null,
                                null).loadInBackground();
                        int columnIndex = pathCursor.getColumnIndex(MediaStore.Images.Media.DATA);
                        pathCursor.moveToFirst();
                        String selectedFilePath = columnIndex >= 0 ? pathCursor.getString(columnIndex) : null;
                        pathCursor.close();
                        File file = selectedFilePath != null ? new File(selectedFilePath) : null;
                        // The upload is tagged "UPLOAD_PIC" so that onErrorEvent can tell its
                        // failures apart from profile-load failures.
                        if (UserProfileActivity.isWithinSizeLimit(UserProfileActivity.this, byteArray)) {
                            AppUtils.showWaitDialog(UserProfileActivity.this);
                            ProfileRepository profileRepository = new ProfileRepository(UserProfileActivity.this, "UPLOAD_PIC");
                            AppLog.logDebug("Profile pic url: " + filePath);
                            profileRepository.uploadPic(encodedImage, ".jpg");
                        } else {
                            // When the image is too large, the previous picture is restored from
                            // the saved URL before the alert is shown. An empty URL or the bare
                            // static base URL shows the default icon.
                            PrefsManager prefsManager = PrefsManager.getInstance();
                            dpUrl = prefsManager.getString("USER_DP_URL", "");
                            if (dpUrl.equals("") || dpUrl.equals("https://www.gymapp.example/static/")) {
                                AppUtils.loadResourceImage(UserProfileActivity.this, profileImage, R.drawable.ic_user_color);
                            } else {
                                AppUtils.loadProfileImage(UserProfileActivity.this, profileImage, dpUrl);
                            }
                            // Here `this` is the Glide target instance, whose activity field gives
                            // FinishDialogListener the screen.
                            AppUtils.showCancelableOptionDialog(UserProfileActivity.this,
                                    "Image size should not exceed more than 5 MB.", "Alert", "Ok",
                                    "", new FinishDialogListener(this), false, false);
                        }
                    } catch (Exception e) {
                        AppLog.logError(e.getLocalizedMessage());
                        AppUtils.showSnackbar(mainContainer, "Failed to update Profile Picture", Snackbar.LENGTH_LONG);
                    }
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses any wait dialog still showing so it does not outlive the screen.
        AppUtils.dismissProgress(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop means events posted while the screen
        // is stopped are not received here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onSuccessEvent(CustomerProfileDO customerProfileDO) {
        AppUtils.dismissProgress(UserProfileActivity.this);
        profile = customerProfileDO; // to send data for editing the customer profile
        try {
            dpUrl = customerProfileDO.getCustomerProfilePic().trim();

            // An empty URL or the bare static base URL means no picture, so the default icon is
            // shown.
            if (dpUrl.equals("") || dpUrl.equals("https://www.gymapp.example/static/")) {
                AppUtils.loadResourceImage(this, profileImage, R.drawable.ic_user_color);
            } else {
                AppUtils.loadProfileImage(this, profileImage, dpUrl);
            }
            userNameText.setText(profile.getCustomerFirstName().toUpperCase().trim() + " " + profile.getCustomerLastName().toUpperCase().trim());
            motivationText.setText(profile.getMotivationStatus().trim());

            // Each optional field shows "--" when it is empty after trimming, for example "  "
            // becomes "--".
            if (!profile.getCustomerGoal().trim().equalsIgnoreCase("")) {
                goalText.setText(profile.getCustomerGoal().trim());
            } else {
                goalText.setText("--");
            }
            if (!profile.getCustomerLevel().trim().equalsIgnoreCase("")) {
                levelText.setText(profile.getCustomerLevel().trim());
            } else {
                levelText.setText("--");
            }
            // Any gender other than "MALE" in any case shows Female. "male" gives Male; "" or
            // "other" gives Female.
            String cGender = customerProfileDO.getCustomerGender().toUpperCase().equals("MALE") ? "Male" : "Female";

            ageGenderText.setText(customerProfileDO.getCustomerAge().trim() + " " + cGender);

            if (!profile.getTotalCheckins().trim().equalsIgnoreCase("")) {
                checkInsText.setText(profile.getTotalCheckins().trim());
            } else {
                checkInsText.setText("--");
            }
            if (!profile.getCustomerCity().trim().equalsIgnoreCase("")) {
                locationText.setText(profile.getCustomerCity().trim());
            } else {
                locationText.setText("--");
            }
            if (!profile.getCustomerMobile().trim().equalsIgnoreCase("")) {
                phoneText.setText(profile.getCustomerMobile().trim());
            } else {
                phoneText.setText("--");
            }
            if (!profile.getCustomerEmail().trim().equalsIgnoreCase("")) {
                emailText.setText(profile.getCustomerEmail().trim());
            } else {
                emailText.setText("--");
            }
            if (!profile.getCustomerHeight().trim().equalsIgnoreCase("")) {
                heightText.setText(profile.getCustomerHeight().trim());
            } else {
                heightText.setText("--");
            }
            if (!profile.getCustomerWeightKg().trim().equalsIgnoreCase("")) {
                weightText.setText(profile.getCustomerWeightKg().trim());
            } else {
                weightText.setText("--");
            }

            // Saves first name, full name and the raw picture URL. The oversized-image path reads
            // USER_DP_URL back to restore the picture.
            PrefsManager.getInstance().putString("USER_F_NAME", profile.getCustomerFirstName().trim());
            PrefsManager.getInstance().putString("USER_NAME", profile.getCustomerFirstName().trim() + " " + profile.getCustomerLastName().trim());
            PrefsManager.getInstance().putString("USER_DP_URL", profile.getCustomerProfilePic().trim());

            if (!profile.getMemberId().trim().equalsIgnoreCase("")) {
                // Unlike the other fields, the member id is shown untrimmed.
                memberIdText.setText(profile.getMemberId());
            } else {
                memberIdText.setText("--");
            }


            // The meter is hidden for null, empty or "101". Otherwise "60" gives the title "Your
            // Profile is 60% complete" and progress 60. A non-numeric value makes parseInt throw
            // after the title and message are set.
            if (profile.getProfileMeterPercent() == null || profile.getProfileMeterPercent().equals("") || profile.getProfileMeterPercent().equals("101")) {
                AppUtils.hideViews(meterLayout);
            } else {
                AppUtils.showViews(meterLayout);
                profileMeterTitle.setText("Your Profile is " + profile.getProfileMeterPercent() + "% complete");
                profileMeterDescription.setText(profile.getProfileMeterMsg());
                profileMeter.setProgress(Integer.parseInt(profile.getProfileMeterPercent()));
            }
        } catch (Exception e) {
            AppLog.logDebug(e.getLocalizedMessage());
        }
    }

    @Subscribe
    public void onSuccessEvent(BaseResponseDO baseResponseDO) {
        AppUtils.dismissProgress(this);
        loadProfile();
    }

    @Subscribe
    public void onErrorEvent(ErrorResponse errorResponse) {
        AppUtils.dismissProgress(this);
        // Errors tagged with this class's name get the load message and those tagged "UPLOAD_PIC"
        // get the upload message. Any other tag only closes the dialog and logs the status code.
        if (errorResponse.getClassName().equals(getClass().getName())) {
            AppUtils.showSnackbar(mainContainer, "Failed to load data", Snackbar.LENGTH_LONG);
        } else if (errorResponse.getClassName().equals("UPLOAD_PIC")) {
            AppUtils.showSnackbar(mainContainer, "Failed to update Profile Picture", Snackbar.LENGTH_LONG);
        }
        AppLog.logDebug(errorResponse.getStatus_code());
    }

    /**
     * Classifies the byte count as kb below 1 MiB, mb below 1 GiB, otherwise gb, and stores the
     * two-decimal size and unit on the activity. 500,000 bytes gives 488.28 kb, which passes.
     * 3,145,728 bytes gives 3.00 mb, which passes. 6,000,000 bytes gives 5.72 mb, which fails.
     * Because the size is rounded first, 5,247,074 bytes (5.004 mb) becomes 5.00 and passes.
     */
    public static boolean isWithinSizeLimit(UserProfileActivity activity, byte[] bytes) {
        boolean status;
        long length = bytes.length;
        // US symbols make the formatted text use '.' as the decimal point, so Float.parseFloat can
        // read it back in any device locale.
        DecimalFormat decimalFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
        float floatLength = length;
        if (floatLength < 1048576F) {
            activity.fileSize = Float.parseFloat(decimalFormat.format(floatLength / 1024F));
            activity.fileUnit = "kb";
        } else if (floatLength < 1073741824F) {
            activity.fileSize = Float.parseFloat(decimalFormat.format(floatLength / 1048576F));
            activity.fileUnit = "mb";
        } else if (floatLength < 1.0995116E12F) {
            activity.fileSize = Float.parseFloat(decimalFormat.format(floatLength / 1073741824F));
            activity.fileUnit = "gb";
        }

        if (activity.fileUnit.equalsIgnoreCase("gb")) {
            status = false; // image should be equal to or smaller than 5MB
        } else if (activity.fileUnit.equalsIgnoreCase("kb")) {
            status = true;
        } else {
            // Only the mb case is measured against the limit, and only at 5.00 or less after
            // rounding.
            status = activity.fileUnit.contains("mb") && (activity.fileSize <= 5);
        }
        return status;
    }

    /** A click listener of this screen; the picture dialog's buttons act on its activity. */
    public abstract class ProfilePicDialogListener implements View.OnClickListener {
        /**
         * Captures the enclosing screen, so code holding only the listener can still reach the
         * activity.
         */
        public final UserProfileActivity activity = UserProfileActivity.this;
    }

    /** The picked picture's target; the size alert closes its activity. */
    public abstract class ExitDialogListener extends BitmapImageViewTarget {
        /**
         * Captures the enclosing screen for dialogs opened from within the image callback.
         */
        public final UserProfileActivity activity = UserProfileActivity.this;

        /**
         * BitmapImageViewTarget sets each bitmap Glide delivers onto this view.
         */
        public ExitDialogListener(ImageView view) {
            super(view);
        }
    }
}
