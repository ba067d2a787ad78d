/*
 * Shows a paged list of the user's course exam results, fetched from the course API with optional
 * course and exam-date filters. onResume and every filter change clear the list and call
 * loadResults for page 1; loadResults shows the spinner and enqueues the request.
 * onCourseResultsLoaded then hides the spinner, rebuilds the filter banner and appends the page,
 * while onError5 offers a retry. Reaching the bottom of the NestedScrollView asks for the next
 * page, and the spinner's visibility prevents overlapping requests. A separate path requests image
 * and camera permissions and saves the picture at imageUrl into the public Downloads folder.
 */
package com.zaldeto.arccustomerapp.view.dashboard.course;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.course.BuyCourseDO;
import com.zaldeto.arccustomerapp.model.course.CourseDetailsDO;
import com.zaldeto.arccustomerapp.model.course.CourseExamQuestionsListDO;
import com.zaldeto.arccustomerapp.model.course.CourseLessionsDO;
import com.zaldeto.arccustomerapp.model.course.CourseListDO;
import com.zaldeto.arccustomerapp.model.course.CourseResultsListDO;
import com.zaldeto.arccustomerapp.model.course.CustomerExamResultDO;
import com.zaldeto.arccustomerapp.model.course.ProgramListDO;
import com.zaldeto.arccustomerapp.model.fitnesscenter.memberships.PaymentStatusDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.course.adapter.CourseResultsAdapter;
import com.zaldeto.arccustomerapp.viewModel.course.bo.CourseRepository;
import com.zaldeto.arccustomerapp.viewModel.course.bo.CourseResultsCallback;
import com.zaldeto.arccustomerapp.viewModel.course.interfaces.CourseInterface;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import android.graphics.drawable.Drawable;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * This instance is both the toolbar click handler and the repository listener, so every network
 * result arrives here and updates the shared fields below.
 */
public class ViewExamResultsActivity extends AppCompatActivity implements View.OnClickListener, CourseRepository.CourseListener, CourseFilterBottomSheet.CourseFilterCallback, CourseResultsAdapter.ResultActionListener {

    public LinearLayout mainContainer;
    public ImageButton backButton;
    public ImageView filterButton, dateFilterButton;
    public NestedScrollView scrollView;
    public RecyclerView resultsRecycler;
    public RelativeLayout filterLayout;
    public TextView noResultsLabel, filterLabel, clearLabel;
    public SpinKitView progressView;

    public static final int DEFAULT_INDEX = 0;

    public CourseResultsAdapter resultsAdapter;
    /**
     * Rows handed to resultsAdapter; every clear or addAll on this list is followed by
     * notifyDataSetChanged.
     */
    public ArrayList<CourseResultsListDO.Result> resultItems;
    /**
     * Latest response, kept so the filter button can reuse its course list without another
     * request; it stays null until the first load succeeds.
     */
    public CourseResultsListDO resultsData;
    public LinearLayoutManager layoutManager;

    /**
     * pageNumber is the 1-based page the next request asks for. totalCount is the server's row
     * total from the latest non-empty page and is used to stop paging.
     */
    public int pageNumber = 1, totalCount;
    public boolean permissionGranted = false;

    public String imageUrl;
    /**
     * selectedDate goes to the API as yyyy-MM-dd and displayDate is the text shown in the banner;
     * an empty string means no filter. courseId may be seeded from the launching intent.
     */
    public String selectedDate = "", courseId = "", displayDate = "", courseName = "";
    /**
     * True while a load was started only to get the course list for the filter sheet; the next
     * response then opens the sheet instead of appending rows.
     */
    public boolean filterPending = false;

    /**
     * Runs before onCreate, so resultItems already exists when the adapter is built there.
     */
    public ViewExamResultsActivity() {

        this.pageNumber = 1;
        this.permissionGranted = false;
        this.selectedDate = "";
        this.courseId = "";
        this.displayDate = "";
        this.courseName = "";
        this.imageUrl = "";
        this.filterPending = false;
        this.resultItems = new ArrayList<CourseResultsListDO.Result>();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_exam_results);
        try {

            mainContainer = (LinearLayout) findViewById(R.id.mainContainer);
            backButton = (ImageButton) findViewById(R.id.backBtn);
            filterButton = (ImageView) findViewById(R.id.imgFilter);
            dateFilterButton = (ImageView) findViewById(R.id.imgDateFilter);
            scrollView = (NestedScrollView) findViewById(R.id.scrollView);
            final TextView headingLabel = (TextView) findViewById(R.id.txtScreenHeading);
            resultsRecycler = (RecyclerView) findViewById(R.id.rvResults);
            noResultsLabel = (TextView) findViewById(R.id.lblNoFound);
            progressView = (SpinKitView) findViewById(R.id.spinKitView);

            filterLayout = (RelativeLayout) findViewById(R.id.lytFilter);
            filterLabel = (TextView) findViewById(R.id.lblFilter);
            clearLabel = (TextView) findViewById(R.id.lblClear);

            backButton.setOnClickListener(ViewExamResultsActivity.this);
            dateFilterButton.setOnClickListener(ViewExamResultsActivity.this);
            filterButton.setOnClickListener(ViewExamResultsActivity.this);
            clearLabel.setOnClickListener(ViewExamResultsActivity.this);

            // Only a non-empty courseId extra replaces the default, so a missing or blank extra
            // leaves the results unfiltered by course.
            if (getIntent().getStringExtra("courseId") != null && !getIntent().getStringExtra("courseId").equalsIgnoreCase("")) {
                courseId = getIntent().getStringExtra("courseId");
            }

            // Everything starts hidden; the first response decides whether the list or the empty
            // label appears.
            AppUtils.hideViews(filterLayout, progressView, resultsRecycler, noResultsLabel);

            // Create adapter passing in the items
            resultsAdapter = new CourseResultsAdapter(this, resultItems, this);

            // Attach the adapter to the recyclerview to populate items
            layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            resultsRecycler.setLayoutManager(layoutManager);
            // The outer NestedScrollView does the scrolling, which is why paging is driven by its
            // scroll listener rather than by the RecyclerView's.
            resultsRecycler.setNestedScrollingEnabled(false);
            resultsRecycler.setHasFixedSize(true);
            resultsRecycler.setAdapter(resultsAdapter);

            // Loads the next page once the bottom of the scroll content is reached
            scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // The last child is the scroll content. scrollY reaching its height minus the
                    // viewport height means the bottom is visible.
                    View view = v.getChildAt(v.getChildCount() - 1);

                    if (view != null && scrollY >= (view.getMeasuredHeight() - v.getMeasuredHeight())) {
                        // Only downward movement triggers paging, so reaching the bottom any other
                        // way does not request a page.
                        if (scrollY > oldScrollY) {
                            final int visibleThreshold = 0;

                            int visibleItemCount = layoutManager.getChildCount();
                            int totalItemCount = layoutManager.getItemCount();
                            int pastVisibleItems = layoutManager.findFirstVisibleItemPosition();

                            // Stops once all rows are loaded, and also while a request is in
                            // flight (spinner visible). With totalCount 25 and 10 rows loaded, 10
                            // <= 24 holds, so page 2 is requested. With 25 rows loaded, 25 <= 24
                            // fails and paging ends.
                            if (layoutManager.getItemCount() <= (totalCount - 1) && progressView.getVisibility() != View.VISIBLE) {
                                // With the threshold at 0, this holds once the last adapter
                                // position is on screen. pageNumber is advanced before the call,
                                // so loadResults asks for the following page.
                                if ((visibleItemCount + pastVisibleItems) >= (totalItemCount + visibleThreshold)) {
                                    pageNumber++;
                                    loadResults();
                                }
                            }
                        }
                    }
                }
            });

        } catch (Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Every return to the screen restarts from page 1 with an empty list, so rows from an
        // earlier visit are never duplicated. This is also the first load after onCreate.
        resultItems.clear();
        resultsAdapter.notifyDataSetChanged();
        pageNumber = 1;
        loadResults();
    }

    /**
     * Asks for image-read and camera access, using READ_MEDIA_IMAGES from TIRAMISU onward and
     * READ_EXTERNAL_STORAGE before it.
     */
    public final void permission() {

        try {
            PermissionListener permissionlistener = new PermissionListener() {
                // Permission granted
                @Override
                public void onPermissionGranted() {
                    // Saving starts only from the grant callback, so imageUrl must be set before
                    // permission() is called.
                    permissionGranted = true;
                    saveImage(imageUrl);

                }

                // Permission denied
                @Override
                public void onPermissionDenied(List<String> deniedPermissions) {

                    Toast.makeText(getApplicationContext(), "Permission Denied!!!", Toast.LENGTH_SHORT).show();
                }
            };

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                TedPermission.Builder permissionBuilder = TedPermission.with(ViewExamResultsActivity.this);
                permissionBuilder.setPermissionListener(permissionlistener);
                permissionBuilder.setDeniedTitle("Permission denied");
                permissionBuilder.setDeniedMessage("If you reject this permission, you will be unable to use this service\n\nPlease turn on permissions in Settings");
                permissionBuilder.setGotoSettingButtonText("Go To Settings");
                permissionBuilder.setPermissions(new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA});
                permissionBuilder.check();

            } else {
                TedPermission.Builder permissionBuilder = TedPermission.with(ViewExamResultsActivity.this);
                permissionBuilder.setPermissionListener(permissionlistener);
                permissionBuilder.setDeniedTitle("Permission denied");
                permissionBuilder.setDeniedMessage("If you reject this permission, you will be unable to use this service\n\nPlease turn on permissions in Settings");
                permissionBuilder.setGotoSettingButtonText("Go To Settings");
                permissionBuilder.setPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA});
                permissionBuilder.check();
            }
        } catch (Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    /**
     * Requests page pageNumber for the current courseId and selectedDate filters. The call is
     * stored in the static CourseRepository.resultListCall. Setting the repository's listener to
     * this activity lets the repository call back into this activity.
     */
    public final void loadResults() {
        try {
            // The visible spinner doubles as the in-flight flag read by the scroll listener; the
            // result and error handlers hide it again.
            AppUtils.showViews(progressView);

            CourseRepository repo = new CourseRepository(ViewExamResultsActivity.this);
            repo.listener = ViewExamResultsActivity.this;

            CourseInterface courseInterface = CourseRepository.courseInterface;
            // USER_ID falls back to "0" when no user id is stored in preferences.
            CourseRepository.resultListCall = courseInterface.courseResultList(AppConstants.apiKey,
                    "application/x-www-form-urlencoded", PrefsManager.getInstance().getString("USER_ID", "0"),
                    courseId, selectedDate, pageNumber);
            CourseRepository.resultListCall.enqueue(new CourseResultsCallback(repo));

        } catch (Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    /**
     * Glide loads url as a bitmap asynchronously. When it is ready, the bitmap is written as a
     * JPEG at quality 100 into the public Downloads folder and a media scan is broadcast.
     */
    public final void saveImage(final String url) {
        try {

            RequestBuilder<Bitmap> requestBuilder = Glide.with(getApplicationContext()).asBitmap();
            requestBuilder.load(url).into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onLoadCleared(Drawable placeholder) {
                        }

                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {

                            Bitmap bitmap = resource;
                            File myDir;
                            Random random = new Random();

                            // nextInt covers the whole int range, so a name can be negative, for
                            // example IMG_-1234.jpg.
                            String fname = "IMG_" + random.nextInt() + ".jpg";
                            String root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/";

                            myDir = new File(root);
                            // Writing goes ahead only if the folder exists or can be created;
                            // otherwise nothing is saved and no toast appears.
                            if (myDir.exists() || myDir.mkdirs()) {
                                File file = new File(myDir, fname);
                                String uri = file.getAbsolutePath();
                                try {
                                    FileOutputStream out = new FileOutputStream(file);
                                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                                    out.close();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // Registers the new file with the media scanner so gallery apps
                                // can list it.
                                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                File f = new File(uri);
                                Uri contentUri = Uri.fromFile(f);
                                mediaScanIntent.setData(contentUri);
                                getApplicationContext().sendBroadcast(mediaScanIntent);

                                AppUtils.showInfoToast(getApplicationContext(), "Image Saved Successfully.");
                            }

                        }
                    });


        } catch (Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    /**
     * The sheet reads its course list from the static CourseFilterBottomSheet.courses, so that
     * field must be set before show(). A null resultsData throws here, and the exception is only
     * logged.
     */
    public final void showCourseFilter() {
        try {
            CourseFilterBottomSheet.courses = resultsData.getCourseList();
            CourseFilterBottomSheet sheet = new CourseFilterBottomSheet();
            sheet.show(getSupportFragmentManager(), "");
        } catch (Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.imgDateFilter:
                // The same Calendar seeds the picker with today and caps the selectable date at
                // today through setMaxDate. It is then overwritten with the picked date.
                final java.util.Calendar calendar = java.util.Calendar.getInstance();
                DatePickerDialog dialog = new DatePickerDialog(ViewExamResultsActivity.this, R.style.CustomDatePickerDialogTheme, new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        calendar.set(Calendar.YEAR, year);
                        // DatePicker months are zero-based like Calendar.MONTH, so the value is
                        // stored unchanged.
                        calendar.set(Calendar.MONTH, month);
                        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                        String myFormat = "yyyy-MM-dd";
                        // Locale.US keeps the API date in ASCII digits whatever the device locale
                        // is.
                        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                        selectedDate = sdf.format(calendar.getTime());
                        displayDate = AppUtils.formatDate(calendar.getTime(), "dd MMM yyyy");

                        // A new date filter invalidates the loaded pages, so the list is emptied
                        // and paging restarts from page 1.
                        resultItems.clear();
                        resultsAdapter.notifyDataSetChanged();
                        pageNumber = 1;
                        loadResults();

                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                dialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
                dialog.setTitle("Select a start date");
                dialog.show();
                break;
            case R.id.imgFilter:
                // If rows are already loaded, the cached course list is used at once. Otherwise
                // filterPending makes the next response open the sheet instead of filling the
                // list.
                if (resultsData != null) {
                    if (resultsData.getResultList().size() > 0) {
                        filterPending = false;
                        showCourseFilter();
                    } else {
                        filterPending = true;
                        loadResults();
                    }

                } else {
                    filterPending = true;
                    loadResults();
                }
                break;
            case R.id.lblClear:
                // Clears every filter and reloads page 1. The banner hides itself in
                // onCourseResultsLoaded because filterLabel ends up empty.
                selectedDate = "";
                courseId = "";
                courseName = "";

                filterLabel.setText("");
                resultItems.clear();
                resultsAdapter.notifyDataSetChanged();
                pageNumber = 1;
                loadResults();
                break;
            default:
                break;
        }
    }

    /**
     * Left empty; this screen reacts only to the results and error callbacks of
     * CourseRepository.CourseListener.
     */
    @Override
    public void onCourseListLoaded(CourseListDO data) {

    }

    @Override
    public void onCourseDetailsLoaded(CourseDetailsDO data) {

    }

    /**
     * Handles both paging loads and filter-sheet loads. It hides the spinner, caches the response
     * in resultsData and rebuilds the filter banner before deciding what to do with the rows.
     */
    @Override
    public void onCourseResultsLoaded(CourseResultsListDO data) {
        AppUtils.hideViews(progressView);
        try {
            resultsData = data;
            filterLabel.setText("");

            // The banner lists the course first and adds the exam date on a following line. With
            // courseName "Math" and a date set, it reads "Course Name: Math" with "Exam Date: ..."
            // below. With only a date, it starts with the date line.
            if (courseName != null && !courseName.equalsIgnoreCase("")) {
                AppUtils.showViews(filterLayout);
                filterLabel.setText("Course Name: " + courseName);
            }

            if (selectedDate != null && !selectedDate.equalsIgnoreCase("")) {
                if (displayDate != null && !displayDate.equalsIgnoreCase("")) {
                    AppUtils.showViews(filterLayout);

                    if (filterLabel.getText().equals("")) {
                        filterLabel.setText("Exam Date: " + displayDate);
                    } else {
                        filterLabel.append("\nExam Date: " + displayDate);
                    }
                }
            }

            // Hides the banner when neither filter added any text above.
            if (filterLabel.getText().toString().equalsIgnoreCase("")) {
                AppUtils.hideViews(filterLayout);
            }

            if (!filterPending) {
                // An empty page shows the no-results label only on page 1; an empty later page
                // leaves the loaded rows as they are.
                if (data.getResultList().size() == 0) {
                    if (pageNumber == 1) {
                        AppUtils.hideViews(resultsRecycler);
                        AppUtils.showViews(noResultsLabel);
                    }
                } else {
                    AppUtils.hideViews(noResultsLabel);
                    AppUtils.showViews(resultsRecycler);

                    // totalCount arrives as a string. A value that fails to parse throws before
                    // the rows are added, and the exception is only logged.
                    totalCount = Integer.parseInt(data.getTotalCount());

                    resultItems.addAll(data.getResultList());
                    resultsAdapter.notifyDataSetChanged();
                }
            } else {
                // This response was fetched for the filter sheet, so its rows are not appended.
                // The flag is reset first so later responses page normally.
                filterPending = false;
                if (resultsData != null && resultsData.getCourseList().size() > 0) {
                    showCourseFilter();
                } else {
                    AppUtils.showAlert(ViewExamResultsActivity.this, "No filter found.", "Alert");
                }
            }

        } catch (Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    @Override
    public void onCourseLessonsLoaded(CourseLessionsDO data) {

    }

    /**
     * Hiding the spinner lets paging resume. RETRY repeats the request for the current pageNumber,
     * including a page the scroll listener has already advanced to.
     */
    @Override
    public void onError5(String error) {
        AppUtils.hideViews(progressView);
        try {
            AppUtils.showSnackbarWithAction(mainContainer, "Unable to load data", Snackbar.LENGTH_LONG, "RETRY", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadResults();
                }
            });

        } catch (Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    @Override
    public void onBuyCourseLoaded(BuyCourseDO data) {

    }

    @Override
    public void onProgramListLoaded(ProgramListDO data) {

    }

    @Override
    public void onPaymentStatusLoaded(PaymentStatusDO data) {

    }

    @Override
    public void onAttendanceAdded(BaseResponseDO data) {

    }

    @Override
    public void onExamResultLoaded(CustomerExamResultDO data) {

    }

    @Override
    public void onExamQuestionsLoaded(CourseExamQuestionsListDO data) {

    }
}
