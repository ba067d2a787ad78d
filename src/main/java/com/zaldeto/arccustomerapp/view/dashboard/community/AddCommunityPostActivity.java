/*
 * Screen for composing a community post from an image (picked and cropped, or shared in), a shared
 * video, a caption and an optional category, then handing it to CommunityApi. A chosen image ends
 * up as a Base64 JPEG in encodedImage with a dotted extension in fileExtension, while a shared
 * video is copied under external storage and sent to a trimmer. A non-empty videoFilePath switches
 * submission from a plain post to a multipart video upload or to returning the data to the caller.
 * Picker and cropper results come back through onActivityResult, trimmer and video-picker results
 * through the two registered launchers. Outcomes arrive both as CommunityApi callbacks and as
 * EventBus events, and the events are received only between onStart and onStop.
 */
package com.zaldeto.arccustomerapp.view.dashboard.community;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.loader.content.CursorLoader;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.libraries.ProgressRequestBody;
import com.zaldeto.arccustomerapp.model.community.ClientProfileDO;
import com.zaldeto.arccustomerapp.model.community.CommunityCategoryListDO;
import com.zaldeto.arccustomerapp.model.community.CommunityClientListDO;
import com.zaldeto.arccustomerapp.model.community.CommunityPostListDO;
import com.zaldeto.arccustomerapp.network.response.ErrorResponse;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.community.bottomSheet.CommunityCategoryBottomSheet;
import com.zaldeto.arccustomerapp.view.starter.SplashScreen;
import com.zaldeto.arccustomerapp.viewModel.community.bo.CommunityApi;
import com.canhub.cropper.CropImage;
import com.canhub.cropper.CropImageView;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.gowtham.library.utils.CompressOption;
import com.gowtham.library.utils.TrimType;
import com.gowtham.library.utils.TrimVideo;

import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;

import org.apache.commons.io.IOUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import okhttp3.MultipartBody;

public class AddCommunityPostActivity extends AppCompatActivity implements View.OnClickListener, ProgressRequestBody.ProgressListener, CommunityApi.PostListener, CommunityApi.CommunityCallback, CommunityCategoryBottomSheet.CategorySelectListener {

    /**
     * Root of external storage. copySharedVideo writes shared videos here and accepts a
     * destination only if it resolves strictly inside this directory.
     */
    public static final File externalStorageDir = Environment.getExternalStorageDirectory();
    public FirebaseAnalytics analytics;
    public Intent intent;
    /**
     * Set only by the permission listener's grant callback. The media tap handler opens pickers
     * only when it is true, and otherwise asks for permissions again.
     */
    public boolean permissionGranted = false;
    public LinearLayout mainContainer;
    public RelativeLayout addPostLayout;
    public ImageView postImage;
    public ImageView playImage;
    public ImageButton backButton;
    public TextView addPostText;
    public TextView addPostLabel;
    public TextView postLabel;
    public EditText captionEdit;
    public TextView selectCategoryLabel;
    /**
     * Created only by showProgressDialog during a video upload. The upload callbacks dismiss or
     * update it, so it stays null for plain image or text posts.
     */
    public ProgressDialog progressDialog;

    /**
     * Base64 text of the chosen image compressed to JPEG at quality 70. It is empty until an image
     * is picked, cropped or shared.
     */
    public String encodedImage = "";
    /**
     * Extension with its leading dot, such as ".jpg". The submit tap overwrites it with ".jpg"
     * before posting.
     */
    public String fileExtension = "";
    public String postId = "";
    public String categoryId = "";
    public CommunityCategoryListDO categoryList = new CommunityCategoryListDO();
    /**
     * Path of the trimmed video. Any non-empty value makes submitPost take the video route instead
     * of addOrEditPost. A finished crop clears it.
     */
    public String videoFilePath = "";
    /**
     * Local copy of a shared video that is fed to the trimmer and reused by "Edit Video". It
     * becomes null when the copy is rejected or fails.
     */
    public String copiedVideoPath = "";
    /**
     * Set to true for any shared image, text or video in onCreate. It selects upload or
     * return-result in uploadOrReturnResult and is passed on as the "goBack2Home" extra.
     */
    public boolean isVideoPost = false;
    /**
     * Last image Uri picked or shared. It is kept in a field so onRequestPermissionsResult can
     * start the crop after a storage permission prompt.
     */
    public Uri mediaUri;

    /**
     * Records that the user tapped the category label before categories were loaded, so
     * onCategories opens the sheet once they arrive.
     */
    public boolean pendingCategorySheet = false;

    /**
     * Registered as a field initializer because registerForActivityResult must run before the
     * activity is started. Results go to VideoTrimResultCallback, which holds this activity.
     */
    public ActivityResultLauncher<Intent> trimVideoLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new VideoTrimResultCallback(this)
    );

    /**
     * Registered at construction for the same reason. Its results are handled by
     * VideoPickResultCallback.
     */
    public ActivityResultLauncher<Intent> pickMediaLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new VideoPickResultCallback(this)
    );


    /**
     * Upload listener callback. It closes the upload dialog and shows a cancellation notice whose
     * button finishes the screen. It assumes showProgressDialog already created progressDialog.
     */
    @Override
    public void onLoadFailed() {
        progressDialog.dismiss();
        AppUtils.showConfirmDialog(this, "Upload Cancelled", "Cancelled", "Ok", "", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
    }

    /**
     * Receives the category list requested by fetchCategories, makes the category label visible
     * and stores the list for later taps.
     */
    @Override
    public void onCategories(CommunityCategoryListDO categories) {
        AppUtils.dismissProgress(this);
        try {
            AppUtils.showViews(selectCategoryLabel);
            this.categoryList = categories;

            // Opens the sheet only when a tap was waiting on this load. Background loads started
            // from onCreate just store the list.
            if (pendingCategorySheet) {
                CommunityCategoryBottomSheet.newInstance(categories)
                        .show(getSupportFragmentManager(), "");
            }
            // Cleared in every case so a later reload does not pop the sheet up unasked.
            pendingCategorySheet = false;

        } catch (Exception ex) {
            AppLog.logDebug(ex.getLocalizedMessage());
        }
    }

    /**
     * Shows the shared progress and starts an asynchronous category load. onCategories dismisses
     * the progress when the result arrives. Exceptions thrown while starting are swallowed.
     */
    public final void fetchCategories() {
        try {
            AppUtils.showProgress(this, "Please wait...", true);

            CommunityApi cApi = new CommunityApi(this);
            // Setting the callback is what routes the result to onCategories.
            cApi.callback = this;
            cApi.loadCategories();
        } catch (Exception e) {
            e.getLocalizedMessage();
        }

    }

    /**
     * Required by the CommunityCallback interface. This screen takes no action for it or for the
     * next three callbacks.
     */
    @Override
    public void onError() {

    }

    @Override
    public void onClientList(CommunityClientListDO clientList) {

    }

    @Override
    public void onProfile(ClientProfileDO profile) {

    }

    @Override
    public void onPostList(CommunityPostListDO profile) {

    }

    /**
     * Chooses the route from videoFilePath, not from the arguments. With a trimmed video it defers
     * to uploadOrReturnResult, which reads the fields directly. Otherwise it sends an add-or-edit
     * request stamped with the current time, under the shared progress indicator.
     */
    public final void submitPost(String encodedImage, String fileExtension, String caption, String postId, String categoryId) {
        try {
            if (!this.videoFilePath.equals("")) {
                uploadOrReturnResult();
            } else {
                AppUtils.showProgress(this, "Please wait...", true);
                CommunityApi pAPi = new CommunityApi(this);
                pAPi.addOrEditPost(encodedImage, fileExtension, caption, postId, categoryId, AppUtils.getCurrentTimestamp());
            }
        } catch (Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    /**
     * Asks for media and camera permissions through TedPermission. A grant only sets
     * permissionGranted, so the user must tap the media area again to open a picker. A denial
     * shows a toast, and TedPermission's denied dialog offers to open Settings.
     */
    public final void requestMediaPermissions() {

        PermissionListener permissionListener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                permissionGranted = true;
            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {
                Toast.makeText(AddCommunityPostActivity.this, "Permission Denied!!!", Toast.LENGTH_SHORT).show();
            }
        };

        // From Android 13 (TIRAMISU) storage reads are split into READ_MEDIA_IMAGES and
        // READ_MEDIA_VIDEO. Older releases use READ_EXTERNAL_STORAGE instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            TedPermission.Builder permissionBuilder = TedPermission.with(this);
            permissionBuilder.setPermissionListener(permissionListener);
            permissionBuilder.setDeniedTitle("Permission denied");
            permissionBuilder.setDeniedMessage("If you reject this permission, you will be unable to use this service\n\nPlease turn on permissions in Settings");
            permissionBuilder.setGotoSettingButtonText("Go To Settings");
            permissionBuilder.setPermissions(
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.CAMERA
            );
            permissionBuilder.check();
        } else {
            TedPermission.Builder permissionBuilder = TedPermission.with(this);
            permissionBuilder.setPermissionListener(permissionListener);
            permissionBuilder.setDeniedTitle("Permission denied");
            permissionBuilder.setDeniedMessage("If you reject this permission, you will be unable to use this service\n\nPlease turn on permissions in Settings");
            permissionBuilder.setGotoSettingButtonText("Go To Settings");
            permissionBuilder.setPermissions(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
            );
            permissionBuilder.check();
        }
    }

    /**
     * Resolves a content Uri to a filesystem path by querying the MediaStore DATA column and
     * reading the first row. It expects the query to return a cursor with at least one row.
     */
    public final String getPathFromUri(Uri contentUri) {
        String result;
        String[] proj = {MediaStore.Images.Media.DATA};
        CursorLoader loader = new CursorLoader(this, contentUri, proj, null, null, null);
        // loadInBackground runs the query synchronously on the calling thread, here the main
        // thread.
        Cursor cursor = loader.loadInBackground();
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        result = cursor.getString(column_index);
        cursor.close();

        return result;
    }

    /**
     * Loads the image from an EXTRA_STREAM share, compresses it, stores it as Base64 with a fixed
     * ".jpg" extension and shows it filling the preview. Both branches of the type check produce
     * the same encodedImage and fileExtension. Any failure shows a "Failed!" toast and leaves the
     * previous values unchanged.
     */
    public final void handleSharedImage(Intent intent) {
        Bitmap bitmap;
        ByteArrayOutputStream byteArrayOutputStream;
        byte[] imageBytes;

        // Get the image uri from the intent
        Uri imageUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
        if (imageUri != null) {
            try {
                mediaUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);

                if (intent.getType().equalsIgnoreCase("/image")) {
                    bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), mediaUri);
                    byteArrayOutputStream = new ByteArrayOutputStream();
                    // JPEG at quality 70 keeps the Base64 payload smaller than the source image.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 70, byteArrayOutputStream);
                    imageBytes = byteArrayOutputStream.toByteArray();
                    encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
                    File file = new File(getPathFromUri(mediaUri));
                    String mimetype = "";
                    mimetype = ".jpg";
                    fileExtension = mimetype;


                    postImage.setImageBitmap(bitmap);
                    postImage.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                    AppLog.logDebug("Data Gallery " + encodedImage + " " + fileExtension);
                } else {
                    bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), mediaUri);
                    byteArrayOutputStream = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 70, byteArrayOutputStream);
                    imageBytes = byteArrayOutputStream.toByteArray();
                    encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
                    String mimetype = "";
                    mimetype = ".jpg";
                    fileExtension = mimetype;

                    postImage.setImageBitmap(bitmap);
                    postImage.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    AppLog.logDebug("Data Gallery " + encodedImage + " " + fileExtension);
                }

            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, "Failed!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Success callback of the video upload, which set listener to this. It closes the upload
     * dialog, then on "Ok" opens the timeline and finishes this screen.
     */
    @Override
    public void onPostLoaded(CommunityPostListDO.AllPost post) {
        progressDialog.dismiss();
        AppUtils.showCancelableOptionDialog(this, "Your post has been submitted for review. Once approved, your post will be visible to all members", "Yay! Post Submitted", "Ok", "", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(AddCommunityPostActivity.this, TimelinePostActivity.class);
                // Carries isVideoPost, so any post started from a share tells the timeline to go
                // back home.
                intent.putExtra("goBack2Home", isVideoPost);
                startActivity(intent);
                finish();
            }
        }, true, false);
    }

    /**
     * Only the positive button ("Video") opens the Gallery/Camera choice. Any other button opens
     * the image picker with PICK_IMAGE_CHOOSER_REQUEST_CODE, whose result leads to cropping.
     */
    public final void showMediaPicker() {
        AppUtils.showCancelableOptionDialog(this, "Select an option", "Add Post", "Video", "Photo", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    AppUtils.showCancelableOptionDialog(AddCommunityPostActivity.this, "Select an option", "Add Post", "Gallery", "Camera", new VideoSourceDialogListener(AddCommunityPostActivity.this), true, true);
                } else {
                    startActivityForResult(CropImage.getPickImageChooserIntent(AddCommunityPostActivity.this), CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE);
                    return;
                }
            }
        }, true, true);
    }

    /**
     * Opens the trimmer on the given path with the library's default compression and
     * MIN_MAX_DURATION trimming. The result is delivered to trimVideoLauncher.
     */
    public final void trimVideo(String oriVideoPath) {

        TrimVideo.ActivityBuilder builder = TrimVideo.activity(oriVideoPath)
                .setCompressOption(new CompressOption())  //empty constructor for default compress option
                .setTrimType(TrimType.MIN_MAX_DURATION);

        // 10 and 60 are the lower and upper duration bounds the trimmer enforces.
        builder.setMinToMax(10L, 60).start(this, trimVideoLauncher);
    }

    /**
     * Shows the bitmap, stores it as Base64 JPEG at quality 70 and derives fileExtension. With no
     * path the bitmap is first saved to MediaStore under the title "PostImage" and the extension
     * is read from the stored file. Otherwise the extension comes from the given path.
     */
    public final void setSelectedImage(String croppedImagePath, Bitmap bitmap) {

        postImage.setImageBitmap(bitmap);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 70, byteArrayOutputStream);
        byte[] imageBytes = byteArrayOutputStream.toByteArray();
        encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);

        // An empty path means no cropped file exists, so a MediaStore copy is needed to have a
        // real file to take an extension from.
        if (croppedImagePath.equals("")) {
            String picname = "PostImage";
            String picpath = MediaStore.Images.Media.insertImage(
                    getContentResolver(),
                    bitmap,
                    picname,
                    null);

            this.mediaUri = Uri.parse(picpath);
            File file = new File(getPathFromUri(mediaUri));
            String mimetype = file.getAbsolutePath();
            // Extension runs from the last '.' to the end, e.g.
            // "/storage/emulated/0/Pictures/123.jpg" gives ".jpg". The path must contain a '.' or
            // substring throws.
            int lastIndex = mimetype.lastIndexOf(".");
            String extension = mimetype.substring(lastIndex);
            fileExtension = extension;
        } else {
            // For a cropped file such as "/cache/cropped123.jpg" this yields ".jpg".
            String extension = croppedImagePath.substring(croppedImagePath.lastIndexOf("."));
            fileExtension = extension;
        }


        postImage.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Hiding the "add post" prompt leaves the image as the only content of the media area.
        AppUtils.hideViews(addPostLabel);
        AppLog.logDebug("Post Image " + encodedImage + " " + fileExtension + " path: " + croppedImagePath);
    }

    /**
     * PICK_IMAGE_CHOOSER_REQUEST_CODE is the image picker and CROP_IMAGE_ACTIVITY_REQUEST_CODE is
     * the cropper started by startImageCrop. A cancelled result returns silently. Any other result
     * that is not RESULT_OK, for any request code, shows the snackbar.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handle the case when the user cancels the operation
        if (resultCode == RESULT_CANCELED) {
            return;
        }

        // Handle the case when the user picked an image
        if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE
                && resultCode == RESULT_OK) {

            Uri mediaUri = CropImage.getPickImageResultUriContent(AddCommunityPostActivity.this, data);
            // If reading this Uri needs storage permission, it is kept in mediaUri and requested
            // with code 0. onRequestPermissionsResult resumes the crop.
            if (CropImage.isReadExternalStoragePermissionsRequired(this, mediaUri)) {
                this.mediaUri = mediaUri;
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
                return;
            }

            // After starting the crop, control falls through to the next check, which does nothing
            // for the picker request code.
            startImageCrop(mediaUri);
        }

        // Handle the case when the user cropped an image
        if (resultCode == RESULT_OK) {
            if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {

                Uri resultUri = CropImage.getActivityResult(data).getUri();
                // A cropped image replaces any video, and clearing both paths sends submitPost
                // down the image route.
                videoFilePath = "";
                copiedVideoPath = "";

                Bitmap bitmap = null;
                try {
                    bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), resultUri);
                    // getPath() of the cropper's file Uri supplies the extension used by
                    // setSelectedImage.
                    setSelectedImage(resultUri.getPath(), bitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Reached for any non-OK, non-cancelled result, whatever the request code.
            AppUtils.showSnackbar(mainContainer, "Something went wrong!", Snackbar.LENGTH_LONG);
        }
    }

    /**
     * Handles taps for the views registered in onCreate. The play icon is registered but has no
     * case here, so its taps do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.addPostRelative:
            case R.id.postImg: {

                if (permissionGranted) {
                    // With no trimmed video the picker opens at once. Otherwise the user chooses
                    // between replacing the media and re-trimming the copied video.
                    if (videoFilePath.equals("")) {
                        showMediaPicker();
                    } else {
                        AppUtils.showCancelableOptionDialog(this, "Select an option", "", "Change", "Edit Video", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    showMediaPicker();
                                } else {
                                    // Re-trims from copiedVideoPath, the local copy, not from the
                                    // trimmer's output.
                                    trimVideo(copiedVideoPath);
                                }
                            }
                        }, true, true);
                    }

                } else {
                    requestMediaPermissions();
                }

                break;
            }
            case R.id.backBtn:
                finish();
                break;

            case R.id.addPostTxt: {
                // Rejects only when both are missing: there is no image or extension, and the
                // caption is empty. Example: caption "hi" with no image passes, and so does an
                // image with an empty caption.
                if ((encodedImage.trim().equalsIgnoreCase("") || fileExtension.trim().equalsIgnoreCase("")) &&
                        captionEdit.getText().toString().equals("")) {

                    AppUtils.showSnackbar(mainContainer, "Select an image or enter a message", Snackbar.LENGTH_SHORT);

                } else {

                    AppLog.logError("Data " + fileExtension + " " + captionEdit.getText().toString() + " " + encodedImage);

                    // Every submit sends ".jpg" as the extension, whatever setSelectedImage
                    // derived.
                    fileExtension = ".jpg";

                    submitPost(encodedImage, fileExtension, captionEdit.getText().toString(), postId, categoryId);
                }
                break;
            }


            case R.id.lblSelectCategory:
                // categoryList starts non-null and is replaced only by onCategories' argument, so
                // the fetch branch runs only when that argument was null. pendingCategorySheet
                // then opens the sheet after loading.
                if (categoryList != null) {
                    CommunityCategoryBottomSheet.newInstance(categoryList)
                            .show(getSupportFragmentManager(), "");
                } else {
                    fetchCategories();
                    pendingCategorySheet = true;
                }

                break;
        }
    }

    /**
     * Binds views and click handlers, optionally starts a category load, asks for permissions,
     * then handles an incoming share. Any exception during setup is logged and the screen stays
     * open as it stands.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_community_post);
        try {

            this.mainContainer = findViewById(R.id.mainContainer);
            RelativeLayout toolbarLayout = findViewById(R.id.relativeHeader);
            this.backButton = findViewById(R.id.backBtn);
            this.addPostText = findViewById(R.id.addPostTxt);
            NestedScrollView scoller = findViewById(R.id.scoller);
            this.addPostLayout = findViewById(R.id.addPostRelative);
            this.postImage = findViewById(R.id.postImg);
            this.playImage = findViewById(R.id.playImg);
            this.addPostLabel = findViewById(R.id.addPostLbl);
            this.postLabel = findViewById(R.id.postLbl);
            this.captionEdit = findViewById(R.id.captionEdit);
            this.selectCategoryLabel = findViewById(R.id.lblSelectCategory);

            //Register click/touch events
            this.backButton.setOnClickListener(this);
            this.addPostText.setOnClickListener(this);
            this.addPostLayout.setOnClickListener(this);
            this.postImage.setOnClickListener(this);
            this.playImage.setOnClickListener(this);
            this.selectCategoryLabel.setOnClickListener(this);


            //Configure the analytics engine
            this.analytics = FirebaseAnalytics.getInstance(this);

            // The category label stays hidden until onCategories shows it, so it never appears
            // when the string resource is not "1".
            AppUtils.hideViews(selectCategoryLabel);
            if (this.getResources().getString(R.string.SHOW_COMMUNITY_CATEGORY).equalsIgnoreCase("1")) {
                fetchCategories();
            }

            AppUtils.setBoldFont(this, this.addPostText);
            AppUtils.setSemiBoldFont(this, this.postLabel);

            requestMediaPermissions();

            intent = getIntent();
            // Share handling runs only when no "mode" extra is present. A caller that supplies a
            // mode skips both the share branch and the login check.
            if (intent.getStringExtra("mode") == null) {
                if (PrefsManager.getInstance().getBoolean("IS_USER_LOGGED_IN", false)) {
                    String action = intent.getAction();
                    String type = intent.getType();
                    // Only ACTION_SEND with a declared MIME type is treated as a share.
                    if (Intent.ACTION_SEND.equals(action) && type != null) {
                        // Text shares match this first branch because of the "text/" test, so the
                        // video branch below is reached only for "video/" types.
                        if (type.startsWith("image/") || type.startsWith("text/")) {
                            isVideoPost = true;
                            if (type.startsWith("image/")) {
                                AppUtils.hideViews(addPostLabel);
                                handleSharedImage(intent);
                            }

                            String sharedText = intent.getStringExtra(Intent.EXTRA_TEXT);
                            if (sharedText != null) {
                                captionEdit.setText(sharedText);
                            }
                        } else if (type.startsWith("video/") || type.startsWith("text/")) {
                            isVideoPost = true;
                            if (type.startsWith("video/")) {
                                AppUtils.hideViews(addPostLabel);
                                // Copies the video locally and, if that succeeds, opens the
                                // trimmer straight away.
                                copySharedVideo(intent);
                            }

                            String sharedText = intent.getStringExtra(Intent.EXTRA_TEXT);
                            if (sharedText != null) {
                                captionEdit.setText(sharedText);
                            }


                        }
                    }
                } else {
                    // A share from a logged-out user sends them to the splash screen. NEW_TASK
                    // with CLEAR_TASK replaces the whole task so back does not return here.
                    AppUtils.showInfoToast(this, "Please login before uploading a post");
                    Intent intent = new Intent(this, SplashScreen.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                }

            }
        } catch (Exception ex) {
            AppLog.logDebug(ex.getLocalizedMessage());
        }
    }

    /**
     * Closes any progress shown through AppUtils so it does not outlive the activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        AppUtils.dismissProgress(this);
    }

    /**
     * Receives error events from EventBus while the activity is started. Only events whose class
     * name matches this activity are handled, so errors raised for other screens are ignored.
     */
    @Subscribe
    public void onErrorEvent(ErrorResponse response) {
        if (response.getClassName().equals(this.getClass().getName())) {
            AppUtils.dismissProgress(this);
            try {
                // progressDialog is null unless a video upload created it, and the empty catch
                // absorbs that case.
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
            } catch (Exception ex) {
            }

            AppUtils.showSnackbarWithAction(mainContainer,
                    "Unable to load data",
                    Snackbar.LENGTH_LONG,
                    "RETRY",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Retry re-reads the current fields and caption, so edits made since
                            // the failure are included.
                            submitPost(encodedImage, fileExtension, captionEdit.getText().toString(), postId, categoryId);
                        }
                    });
        }
    }

    /**
     * Handles the storage request made in onActivityResult. It ignores the request code and checks
     * only the first result, starting the crop for the stored mediaUri when it was granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode,
                permissions, grantResults);

        if (this.mediaUri != null
                && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startImageCrop(this.mediaUri);
        } else {
            Toast.makeText(this, "Cancelling, required permissions are not granted", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Registering here and unregistering in onStop limits EventBus delivery to the visible
     * lifetime. Events posted while stopped are not delivered to this screen.
     */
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

    /**
     * EventBus success path for plain posts. It dismisses the AppUtils progress that submitPost
     * showed and offers the same confirmation as onPostLoaded.
     */
    @Subscribe
    public void onSuccessEvent(CommunityPostListDO.AllPost response) {
        AppUtils.dismissProgress(this);

        try {
            AppUtils.showCancelableOptionDialog(this, "Your post has been submitted for review. Once approved, your post will be visible to all members", "Yay! Post Submitted", "Ok", "", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(AddCommunityPostActivity.this, TimelinePostActivity.class);
                    intent.putExtra("goBack2Home", isVideoPost);
                    startActivity(intent);
                    finish();
                }
            }, true, false);
        } catch (Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());
        }


    }

    /**
     * Copies a shared video into externalStorageDir under the last segment of the Uri path, then
     * shows the play icon and opens the trimmer. Example: path "/external/video/media/42" is
     * copied to "<externalStorageDir>/42". copiedVideoPath becomes null when no name is found, the
     * destination escapes the directory, or copying throws an IOException.
     */
    public final void copySharedVideo(Intent intent) {
        Uri uri = (Uri) intent.getParcelableExtra(Intent.EXTRA_STREAM);
        String videoPath = null;
        String filePath = null;
        if (uri != null) {
            String uriString = uri.getPath();
            int lastSlashIndex = uriString.lastIndexOf('/');
            if (lastSlashIndex != -1) {
                String fileName = uriString.substring(lastSlashIndex + 1);
                filePath = fileName;
            }
        }

        // A Uri whose path ends in '/' gives an empty name and skips the copy, leaving
        // copiedVideoPath null.
        if (!TextUtils.isEmpty(filePath)) {
            String destinationPath = externalStorageDir + File.separator + filePath;
            File destinationFile = new File(destinationPath);
            // Rejects names that resolve outside the directory, such as "..", before any file is
            // written.
            if (!isInsideDirectory(externalStorageDir, destinationFile)) {
                copiedVideoPath = null;
                return;
            }

            OutputStream outputStream = null;
            try {
                // Makes sure the directory exists and creates an empty "VID_<millis>.mp4" file
                // there, which is closed at once. Failures in this step are ignored, and the copy
                // below writes to destinationFile instead.
                File externalFilesDir = new File(externalStorageDir.toString());
                if (!externalFilesDir.exists()) {
                    externalFilesDir.mkdirs();
                }
                File customFile = new File(externalFilesDir, "VID_" + System.currentTimeMillis() + ".mp4");
                outputStream = new FileOutputStream(customFile);
            } catch (Exception e) {
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            try {

                InputStream inputStream;
                // A null stream skips the copy, yet destinationFile's path is still recorded
                // below.
                inputStream = getContentResolver().openInputStream(uri);

                if (inputStream != null) {
                    outputStream = new FileOutputStream(destinationFile);
                    IOUtils.copy(inputStream, outputStream);

                    inputStream.close();
                    outputStream.close();
                }

            } catch (IOException e) {
                e.printStackTrace();
                // A failed copy leaves copiedVideoPath null and skips the trimmer.
                copiedVideoPath = null;
                return;
            }

            videoPath = destinationFile.getAbsolutePath();
        }

        copiedVideoPath = videoPath;
        if (videoPath != null) {
            AppUtils.showViews(playImage);
            trimVideo(copiedVideoPath);
        }
    }

    /**
     * Compares canonical paths, so ".." and symbolic links are resolved before the check.
     * Appending the separator keeps "/sdcard0x" from matching base "/sdcard0", and the directory
     * itself is not counted as inside. Any IOException counts as outside.
     */
    private static boolean isInsideDirectory(File dir, File file) {
        try {
            String base = dir.getCanonicalPath();
            String target = file.getCanonicalPath();
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * The cropper's result comes back under CROP_IMAGE_ACTIVITY_REQUEST_CODE. Failures are logged
     * to analytics with the time and the error message.
     */
    public final void startImageCrop(Uri mediaUri) {
        try {
            // A fixed aspect ratio, with guidelines, auto zoom and multi-touch off, keeps cropping
            // to simple drags. The crop button reads "Next".
            CropImage.ActivityBuilder cropImage = CropImage.activity(mediaUri)
                    .setCropMenuCropButtonTitle("Next")
                    .setActivityTitle("Crop Image")
                    .setGuidelines(CropImageView.Guidelines.OFF)
                    .setAutoZoomEnabled(false)
                    .setMultiTouchEnabled(false)
                    .setFixAspectRatio(true);

            startActivityForResult(cropImage.getIntent(this), CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        } catch (Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());
            Bundle analyticBundle = new Bundle();
            analyticBundle.putString("open_time", AppUtils.getCurrentTimestamp());
            analyticBundle.putString("error", ex.getLocalizedMessage());
            analytics.logEvent("AddCommunityPostActivity", analyticBundle);
        }
    }

    /**
     * Final step for a trimmed video. When isVideoPost is set, it uploads videoFilePath with the
     * caption and category and shows a dialog that onProgress updates. Otherwise it returns the
     * video path, extension, caption, post id and category to the calling activity as a RESULT_OK
     * and finishes.
     */
    public final void uploadOrReturnResult() {
        if (this.isVideoPost) {
            try {

                File originalFile = new File(videoFilePath);

                ProgressRequestBody requestFile = new ProgressRequestBody(
                        originalFile,
                        "video/*",
                        this);
                // The server receives the file under the form field "PostVideo" with its own file
                // name. ProgressRequestBody reports progress to this activity through onProgress.
                MultipartBody.Part vBody =
                        MultipartBody.Part.createFormData("PostVideo", originalFile.getName(), requestFile);

                CommunityApi pAPi = new CommunityApi(this);
                pAPi.listener = this;
                pAPi.uploadVideoPost(encodedImage, fileExtension, captionEdit.getText().toString().trim(), vBody, categoryId, AppUtils.getCurrentTimestamp());
                // The dialog is created after the upload call, and the listener callbacks that use
                // it assume it already exists.
                showProgressDialog("Uploading Post... 1%");
            } catch (Exception e) {
                AppLog.logError(e.getLocalizedMessage());
            }
        } else {
            // Returning a result lets the launching screen perform the upload itself using these
            // extra keys.
            try {
                Intent intent = new Intent();
                intent.putExtra("trimmedVideoPath", videoFilePath);
                intent.putExtra("extension", fileExtension);
                intent.putExtra("caption", captionEdit.getText().toString().trim());
                intent.putExtra("postId", postId);
                intent.putExtra("categoryId", categoryId);

                setResult(RESULT_OK, intent);
                finish();
            } catch (Exception ex) {
                AppLog.logError(ex.getLocalizedMessage());
            }
        }
    }

    /**
     * Replaces progressDialog with a new non-cancelable dialog, so the user cannot back out while
     * an upload runs.
     */
    public final void showProgressDialog(String message) {
        try {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(message);
            progressDialog.setCancelable(false);
            progressDialog.show();
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Upload listener callback. It closes the upload dialog and shows a "Failed to Upload" notice
     * whose button finishes the screen.
     */
    @Override
    public void onComplete() {
        progressDialog.dismiss();
        AppUtils.showConfirmDialog(this, "Failed to Upload", "Failed", "Ok", "", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
    }

    /**
     * Receives the percentage from ProgressRequestBody, e.g. 45 becomes "Uploading post... 45 %".
     */
    @Override
    public void onProgress(int percent) {
        progressDialog.setMessage("Uploading post... " + percent + " %");
    }

    /**
     * Called by the category sheet. The id is sent with the next submit or upload, and the label
     * shows the chosen name.
     */
    @Override
    public void onCategorySelected(String id, String name) {
        categoryId = id;
        selectCategoryLabel.setText(name);
    }
}
