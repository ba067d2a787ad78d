/*
 * Lists courses or workshops page by page, with a search box and a switch between all courses and
 * the user's bought courses. Intent extras set the starting mode (workshop, bought or category),
 * and the mode decides the heading, the search hint and the label text. Every load goes through
 * fetchCourses, which shows the loader and enqueues a request through CourseRepository. Results
 * come back in onCourseListLoaded, which replaces courseList on page 1 and appends to it on later
 * pages; onError only rolls the page back. Scrolling to the bottom asks for the next page. Typing,
 * onResume, back navigation and the bought-count link all restart from page 1.
 */
package com.zaldeto.arccustomerapp.view.dashboard.course;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.course.BuyCourseDO;
import com.zaldeto.arccustomerapp.model.course.CourseDetailsDO;
import com.zaldeto.arccustomerapp.model.course.CourseExamQuestionsListDO;
import com.zaldeto.arccustomerapp.model.course.CourseLessionsDO;
import com.zaldeto.arccustomerapp.model.course.CourseList;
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
import com.zaldeto.arccustomerapp.view.dashboard.course.adapter.CourseListAdapter;
import com.zaldeto.arccustomerapp.viewModel.course.bo.CourseListCallback;
import com.zaldeto.arccustomerapp.viewModel.course.bo.CourseRepository;
import com.github.ybq.android.spinkit.SpinKitView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CourseListActivity extends AppCompatActivity implements View.OnClickListener, CourseRepository.CourseListener {

    public TextView headingText,buyCourseCountView,noDataLabel;
    public EditText searchField;
    public ImageButton backButton;
    public ImageView filterButton;
    public NestedScrollView scrollView;

    public CourseListDO courseListResponse;
    public CourseListAdapter courseAdapter;
    public RecyclerView courseRecyclerView;
    public SpinKitView loader;
    private ArrayList<String> categoryList = new ArrayList<>();

    public List<String> quickActions;

    /**
     * "1" switches headings, hints and labels to workshop text. The value is also sent with every
     * list request.
     */
    public String workshopFlag = "";

    /**
     * 1-based page of the latest request. A load-more raises it before fetching, and onError
     * lowers it again so the same page is retried.
     */
    public int pageNumber = 1;
    /**
     * Total number of courses the server reported in the last response. Load-more stops once the
     * adapter holds this many items.
     */
    public int totalCount = 0;
    public String searchText = "";
    /**
     * "0" lists all courses and "1" lists bought ones. While it is "1", back returns to the full
     * list instead of closing the screen.
     */
    public String showBoughtCourses = "0";
    /**
     * The list object handed to the adapter in initRecyclerView. The code changes it in place
     * (clear, addAll) and then calls notifyDataSetChanged.
     */
    public ArrayList<CourseList> courseList = new ArrayList<>();
    public LinearLayoutManager layoutManager;
    /**
     * Prefix text used in the bought-count link and, in bought mode, in the heading.
     */
    public String courseLabel = "";
    public String categoryId = "";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE blocks screenshots and screen recording of this window when the app-wide
        // restriction is on.
        if (AppApplication.restrictScreenshot) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        setContentView(R.layout.activity_course_list);

        try {
            RelativeLayout rlMain =(RelativeLayout)findViewById(R.id.mainContainer);
            RelativeLayout rlBack = (RelativeLayout) findViewById(R.id.backBtnLayout);
            backButton = (ImageButton) findViewById(R.id.backBtn);
            filterButton = (ImageView) findViewById(R.id.btnFilter);
            headingText = (TextView)findViewById(R.id.txtScreenHeading);
            scrollView = (NestedScrollView)findViewById(R.id.scrollView);
            buyCourseCountView = (TextView)findViewById(R.id.txtBuyCourseCount);
            searchField = (EditText)findViewById(R.id.etSearchCourse);
            courseRecyclerView = (RecyclerView)findViewById(R.id.rvCourseList);
            noDataLabel = (TextView)findViewById(R.id.lblNoData);
            loader = (SpinKitView)findViewById(R.id.loader);
            backButton.setOnClickListener(this);
            filterButton.setOnClickListener(this);
            buyCourseCountView.setOnClickListener(this);
            AppUtils.setBoldFont(this,headingText,buyCourseCountView);
            AppUtils.setRegularFont(this,noDataLabel);

            AppUtils.hideViews(noDataLabel,buyCourseCountView);



            // Each extra replaces its default only when present and non-empty, so an empty string
            // keeps "", "0" or "" respectively.
            if(getIntent().getStringExtra("isWorkshop") !=null && !getIntent().getStringExtra("isWorkshop").equalsIgnoreCase("")) {
                workshopFlag = getIntent().getStringExtra("isWorkshop");
            }

            if(getIntent().getStringExtra("showBoughtCourses") !=null && !getIntent().getStringExtra("showBoughtCourses").equalsIgnoreCase("")) {
                showBoughtCourses = getIntent().getStringExtra("showBoughtCourses");
            }
            if(getIntent().getStringExtra("categoryId") !=null && !getIntent().getStringExtra("categoryId").equalsIgnoreCase("")) {
                categoryId = getIntent().getStringExtra("categoryId");
            }
            quickActions = Arrays.asList(getResources().getStringArray(R.array.QuickActions));

            if(showBoughtCourses.equalsIgnoreCase("0")) {
                headingText.setText(getResources().getString(R.string.lbl_course_screen_heading));

            } else {
                headingText.setText(getResources().getString(R.string.lbl_bought_course_screen_heading));
            }
            courseLabel = "" +getResources().getString(R.string.lbl_course_prefix);
            // For a brand app with brandId "10", the heading and label become fixed text. The
            // workshop check below runs later, so a workshop flag of "1" still overrides both.
            if(AppApplication.isBrandApp && AppApplication.brandId.equalsIgnoreCase("10")) {
                headingText.setText("Choreography Courses");
                courseLabel ="Choreography Courses";
            }
            searchField.setHint(getResources().getString(R.string.lbl_course_search));
            if(workshopFlag !=null && workshopFlag.equalsIgnoreCase("1")) {
                headingText.setText(getResources().getString(R.string.workshop_header_title));
                searchField.setHint(getResources().getString(R.string.lbl_workshop_name));
                courseLabel = "" +getResources().getString(R.string.workshop_prefix);
            }
            // Must run before the listeners and onResume, because they call
            // courseAdapter.notifyDataSetChanged and read layoutManager.
            initRecyclerView();


            scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // on scroll change we are checking when users scroll as bottom.
                    if (v.getChildAt(v.getChildCount() - 1) != null) {
                        int childHeight = (v.getChildAt(v.getChildCount() - 1).getMeasuredHeight());
                        if (scrollY >= childHeight - v.getMeasuredHeight() && scrollY > oldScrollY) {
                            int visibleItemCount = layoutManager.getChildCount();
                            int totalItemCount = layoutManager.getItemCount();
                            int pastVisibleItems = layoutManager.findFirstVisibleItemPosition();
                            // More pages are requested only while the loaded count is below
                            // totalCount. For example, with totalCount 25, 20 or 24 loaded items
                            // fetch again but 25 do not.
                            if (totalItemCount < totalCount && loader.getVisibility() != View.VISIBLE) {
                                // The first visible position plus the visible count reaching the
                                // item count means the last row is on screen. The loader check
                                // above skips this while a request is already running, so one
                                // bottom scroll does not request a page twice.
                                if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {

                                    pageNumber = pageNumber + 1;
                                    fetchCourses(searchText, pageNumber, showBoughtCourses,categoryId,workshopFlag);
                                }
                            }
                        }
                    }

                }
            });

            searchField.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Searching starts at two characters, and each qualifying change reloads from
                    // page 1 with the new text. A single character changes nothing, and clearing
                    // the box reloads the unfiltered first page.
                    if(charSequence.length() >=2) {
                        courseList.clear();
                        courseAdapter.notifyDataSetChanged();
                        pageNumber = 1;
                        searchText = String.valueOf(charSequence);
                        fetchCourses(searchText, pageNumber, showBoughtCourses,categoryId,workshopFlag);
                    } else if(charSequence.length() ==0) {
                        courseList.clear();
                        courseAdapter.notifyDataSetChanged();
                        pageNumber = 1;
                        searchText = "";
                        fetchCourses("", 1, showBoughtCourses,categoryId,workshopFlag);
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also runs right after onCreate, so this is the first load. On every return to the screen
        // it reloads from page 1 and keeps the current search text.
        courseList.clear();
        courseAdapter.notifyDataSetChanged();
        pageNumber = 1;
        fetchCourses(searchText, pageNumber, showBoughtCourses,categoryId,workshopFlag);
    }

    /* Api Integration */
    public final void fetchCourses(String searchText,int pageNumber,String showBoughtCourses,String categoryId,String workshopFlag)
    {
        // The loader's visibility also serves as the in-flight marker that the scroll listener
        // checks.
        AppUtils.showViews(loader);
        // A new repository is made for each request, and this activity is its listener, so
        // responses come back through the CourseListener methods below.
        CourseRepository repo = new CourseRepository(this);
        repo.listener = this;
        // activeCall is set here and cleared in onCourseListLoaded or onError. When no user is stored, the
        // user ID "0" is sent.
        CourseRepository.activeCall = CourseRepository.courseInterface.courseList(AppConstants.apiKey, "application/x-www-form-urlencoded",
                PrefsManager.getInstance().getString("USER_ID", "0"), "", searchText, pageNumber, showBoughtCourses, categoryId, workshopFlag);
        CourseRepository.activeCall.enqueue(new CourseListCallback(repo));
    }

    @Override
    public void onCourseListLoaded(CourseListDO response) {
        CourseRepository.activeCall = null;
        AppUtils.hideViews(loader);
        try {
            AppUtils.showViews(filterButton);
            this.courseListResponse = response;
            // A null or non-numeric total throws here. The catch below logs it, and the loader is
            // already hidden, but the list and labels are not updated.
            totalCount = Integer.parseInt(response.getTotalCount());

            // In all-courses mode, the link appears only when the bought count is non-empty, not
            // "0", and hideBoughtCourses is off. For example, a count of "3" shows "View " +
            // courseLabel + " (3)".
            if(showBoughtCourses.equalsIgnoreCase("0")) {
                if(courseListResponse.getBoughtCoursesCount() !=null && !courseListResponse.getBoughtCoursesCount().equalsIgnoreCase("") && !courseListResponse.getBoughtCoursesCount().equalsIgnoreCase("0") && !AppApplication.hideBoughtCourses) {
                    AppUtils.showViews(buyCourseCountView);
                    buyCourseCountView.setText("View " +courseLabel+" (" +courseListResponse.getBoughtCoursesCount()+")");
                } else {
                    AppUtils.hideViews(buyCourseCountView);
                }
            } else {
                // In bought mode the link stays hidden and the count moves into the heading, or
                // the heading is just courseLabel when the count is missing or "0".
                AppUtils.hideViews(buyCourseCountView);
                if(courseListResponse.getBoughtCoursesCount() !=null && !courseListResponse.getBoughtCoursesCount().equalsIgnoreCase("") && !courseListResponse.getBoughtCoursesCount().equalsIgnoreCase("0"))
                    headingText.setText(courseLabel+ " (" + courseListResponse.getBoughtCoursesCount()+")");
                else
                    headingText.setText(courseLabel);
            }



            // Only an empty first page shows "No data found". An empty later page leaves the rows
            // already loaded.
            if (response.getCourseList().size() == 0 && pageNumber ==1) {
                AppUtils.hideViews(courseRecyclerView);
                AppUtils.showViews(noDataLabel);
                noDataLabel.setText("No data found");
            } else {
                AppUtils.hideViews(noDataLabel);
                AppUtils.showViews(courseRecyclerView);
                // Page 1 replaces the list rather than appending, so a first page never stacks
                // onto rows left by an earlier mode or search.
                if(pageNumber ==1)
                    courseList.clear();
                courseList.addAll(response.getCourseList());
                courseAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public void onCourseDetailsLoaded(CourseDetailsDO response) {

    }

    @Override
    public void onBuyCourseLoaded(BuyCourseDO response) {

    }

    @Override
    public void onPaymentStatusLoaded(PaymentStatusDO response) {

    }

    @Override
    public void onProgramListLoaded(ProgramListDO response) {

    }

    @Override
    public void onCourseLessonsLoaded(CourseLessionsDO response) {

    }

    @Override
    public void onExamQuestionsLoaded(CourseExamQuestionsListDO response) {

    }

    @Override
    public void onCourseResultsLoaded(CourseResultsListDO response) {

    }

    @Override
    public void onAttendanceAdded(BaseResponseDO response) {

    }

    @Override
    public void onExamResultLoaded(CustomerExamResultDO response) {

    }

    @Override
    public void onError(String response) {
        CourseRepository.activeCall = null;
        AppUtils.hideViews(loader);
        // Undoes the load-more increment, so the next bottom scroll asks for the same page again.
        // Page 1 stays at 1.
        if (pageNumber > 1) {
            pageNumber = pageNumber - 1;
        }
    }

    /**
     *  init RecyclerView
     */

    public final void initRecyclerView() {
        try {
         // A new adapter and layout manager are built on each call. The adapter receives the
         // current showBoughtCourses and workshopFlag, which is why mode switches call this
         // method. The scroll listener reads the layoutManager field, so it picks up the new
         // manager.
         courseAdapter = new CourseListAdapter(this, courseList,showBoughtCourses,workshopFlag,false);
         layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
         courseRecyclerView.setLayoutManager(layoutManager);
         courseRecyclerView.setNestedScrollingEnabled(false);
         courseRecyclerView.setHasFixedSize(true);
         courseRecyclerView.setAdapter(courseAdapter); } catch (Exception e){
            AppLog.logError(e.getLocalizedMessage());
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.backBtn:
                // In bought mode, the on-screen back button returns to the full list, just as
                // onBackPressed does. Outside bought mode it closes the screen.
                if(showBoughtCourses.equalsIgnoreCase("1")) {
                    headingText.setText(getResources().getString(R.string.lbl_course_screen_heading));
                    if(workshopFlag !=null && workshopFlag.equalsIgnoreCase("1")) {
                        headingText.setText(getResources().getString(R.string.workshop_header_title));
                        searchField.setHint(getResources().getString(R.string.lbl_workshop_name));
                        courseLabel = getResources().getString(R.string.workshop_prefix);
                    }
                    showBoughtCourses = "0";
                    courseList.clear();
                    // Rebuilt after showBoughtCourses changes, so the adapter gets "0".
                    initRecyclerView();
                    courseAdapter.notifyDataSetChanged();
                    pageNumber = 1;
                    searchText = "";
                    fetchCourses("", 1, showBoughtCourses,categoryId,workshopFlag);
                } else {
                    finish();
                }
                break;
            case R.id.txtBuyCourseCount:
                AppUtils.hideViews(buyCourseCountView);
                // Switching to bought courses also clears categoryId, so the later return to all
                // courses is no longer filtered by category.
                showBoughtCourses = "1";
                courseList.clear();
                initRecyclerView();
                courseAdapter.notifyDataSetChanged();
                pageNumber = 1;
                searchText = "";
                categoryId = "";
                fetchCourses("", 1, showBoughtCourses,"",workshopFlag);
                // Runs after the fetch is enqueued, but before its response can update the heading
                // with the count. The workshop branch below then overrides the heading.
                headingText.setText(getResources().getString(R.string.lbl_bought_course_screen_heading));
                if(workshopFlag !=null && workshopFlag.equalsIgnoreCase("1")) {
                    headingText.setText(getResources().getString(R.string.workshop_header_title));
                    searchField.setHint(getResources().getString(R.string.lbl_workshop_name));
                    courseLabel = getResources().getString(R.string.workshop_prefix);
                }


                break;
        }
    }


    @Override
    public void onBackPressed() {
        try {
            // The system back button follows the same path as the on-screen back button: leave
            // bought mode and reload page 1, or finish when already in all-courses mode.
            if(showBoughtCourses.equalsIgnoreCase("1")) {
                headingText.setText(getResources().getString(R.string.lbl_course_screen_heading));
                if(workshopFlag !=null && workshopFlag.equalsIgnoreCase("1")) {
                    headingText.setText(getResources().getString(R.string.workshop_header_title));
                    searchField.setHint(getResources().getString(R.string.lbl_workshop_name));
                    courseLabel = getResources().getString(R.string.workshop_prefix);
                }
                showBoughtCourses = "0";
                courseList.clear();
                initRecyclerView();
                courseAdapter.notifyDataSetChanged();
                pageNumber = 1;
                searchText = "";
                fetchCourses("", 1, showBoughtCourses,categoryId,workshopFlag);
            } else {
                finish();
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }

    }
}
