/*
 * Lists programmes from the server and lets the customer open one, recording attendance on the
 * way. onCreate can block screenshots and calls loadPrograms, whose response arrives in
 * onProgramListLoaded. That method keeps either every programme or only the one matching the
 * programId extra, then builds a ProgramAdapter over the result. When the adapter calls
 * shareProgram, the activity posts an attendance record for today and opens the programme link in
 * an app the user picks.
 */
package com.zaldeto.arccustomerapp.view.dashboard.course;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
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
import com.zaldeto.arccustomerapp.model.course.CourseListDO;
import com.zaldeto.arccustomerapp.model.course.CourseResultsListDO;
import com.zaldeto.arccustomerapp.model.course.CustomerExamResultDO;
import com.zaldeto.arccustomerapp.model.course.Program;
import com.zaldeto.arccustomerapp.model.course.ProgramListDO;
import com.zaldeto.arccustomerapp.model.fitnesscenter.memberships.PaymentStatusDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.course.adapter.ProgramAdapter;
import com.zaldeto.arccustomerapp.viewModel.course.bo.CourseRepository;
import com.zaldeto.arccustomerapp.viewModel.course.bo.ProgramListCallback;
import com.zaldeto.arccustomerapp.viewModel.course.interfaces.CourseInterface;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class VfnProgramActivity extends AppCompatActivity implements View.OnClickListener, CourseRepository.CourseListener, ProgramAdapter.ProgramCallback {

    public ImageButton backButton;
    public RecyclerView programRecyclerView;
    public TextView noDataLabel;
    public ProgramListDO programList;
    /**
     * Holds an empty string when the launching intent gives no programId, which means every
     * programme is shown.
     */
    public String programId;
    public ProgramAdapter programAdapter;
    /**
     * Filled from each response and then wrapped by a new adapter; it is only appended to, never
     * cleared.
     */
    public List<Program> programs = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When the app-wide switch is on, FLAG_SECURE keeps the window out of screenshots and the
        // recent-apps preview.
        if (AppApplication.restrictScreenshot) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        setContentView(R.layout.activity_vfn_program);
        try {

            LinearLayout container = findViewById(R.id.container);
            backButton = findViewById(R.id.backBtn);
            NestedScrollView scrollView = findViewById(R.id.scrollView);
            TextView txtScreenHeading = findViewById(R.id.txtScreenHeading);
            programRecyclerView = findViewById(R.id.programRV);
            noDataLabel = findViewById(R.id.lblNoData);

            backButton.setOnClickListener(this);

            AppUtils.hideViews(programRecyclerView, noDataLabel);

            programId = getIntent().getStringExtra("programId") == null ? "" : getIntent().getStringExtra("programId");

            // Loading starts here, once per activity creation, not on resume.
            loadPrograms();

        } catch (final Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());
        }

    }

    @Override
    public void onClick(View v) {

        int id = v.getId();

        if (id == R.id.backBtn) {
            finish();
        }
    }


    @Override
    public void onProgramListLoaded(ProgramListDO pldo) {
        // Closes the wait dialog shown by loadPrograms.
        AppUtils.dismissProgress(this);
        try {
            programList = pldo;

            if (pldo.getProgram() != null && programList.getProgram().size() > 0) {
                AppUtils.hideViews(noDataLabel);
                AppUtils.showViews(programRecyclerView);

                // With a programId, only the first programme whose id matches is kept. For
                // example, ids 3, 7 and 9 with programId "7" leave one item; with no match the
                // list stays empty while the RecyclerView is still shown.
                if(!programId.equalsIgnoreCase("")) {
                    for (int i = 0; i < programList.getProgram().size(); i++) {
                        if (programId.equals(programList.getProgram().get(i).getProgramId())) {
                            programs.add(programList.getProgram().get(i));
                            break;
                        }
                    }
                }else {
                    programs.addAll(programList.getProgram());
                }

                // A new adapter and layout manager are set on every response rather than
                // refreshing an existing adapter.
                programAdapter = new ProgramAdapter(this, programs, this);
                programRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                programRecyclerView.setNestedScrollingEnabled(false);
                programRecyclerView.setHasFixedSize(true);
                programRecyclerView.setAdapter(programAdapter);
            } else {
                AppUtils.hideViews(programRecyclerView);
                AppUtils.showViews(noDataLabel);
                noDataLabel.setText("No programme found");
            }
        } catch (final Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    @Override
    public void onAttendanceAdded(BaseResponseDO brdo) {
        // Dismisses the progress dialog once the attendance request reports back; the response
        // itself is not inspected.
        AppUtils.dismissProgress(this);
    }


    /**
     * Shows the wait dialog first, and onProgramListLoaded dismisses it. The user id comes from
     * preferences and defaults to "0".
     */
    public final void loadPrograms() {
        AppUtils.showWaitDialog(this);

        CourseRepository courseRepository = new CourseRepository(this);
        courseRepository.listener = this;
        CourseInterface courseInterface = CourseRepository.courseInterface;
        courseInterface.programList(AppConstants.apiKey, "application/x-www-form-urlencoded", PrefsManager.getInstance().getString("USER_ID", "0"))
                .enqueue(new ProgramListCallback(courseRepository));
    }

    @Override
    public void shareProgram(String link, String programId) {

        // The attendance date is formatted as yyyy-MM-dd in the device's default time zone and is
        // sent with AppUtils' current timestamp.
        String currentDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

        CourseRepository courseRepository = new CourseRepository(this);
        courseRepository.listener = this;
        // The attendance call is only started here, so the link below opens without waiting for
        // its result.
        courseRepository.addProgramAttendance(programId, currentDate, AppUtils.getCurrentTimestamp());

        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets the chosen app start in its own task, and the chooser asks the user each
        // time instead of using a default app.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse(link));
        startActivity(Intent.createChooser(intent, "Select App"));
    }

    /**
     * These CourseListener callbacks, onError5 included, have empty bodies on this screen.
     */
    @Override
    public void onCourseLessonsLoaded(CourseLessionsDO cldo) {

    }

    @Override
    public void onCourseResultsLoaded(CourseResultsListDO crldo) {

    }

    @Override
    public void onCourseListLoaded(CourseListDO cldo) {

    }

    @Override
    public void onCourseDetailsLoaded(CourseDetailsDO cddo) {

    }

    @Override
    public void onBuyCourseLoaded(BuyCourseDO bcdo) {

    }

    @Override
    public void onExamQuestionsLoaded(CourseExamQuestionsListDO ceqldo) {

    }

    @Override
    public void onExamResultLoaded(CustomerExamResultDO cerdo) {

    }

    @Override
    public void onPaymentStatusLoaded(PaymentStatusDO psdo) {

    }

    @Override
    public void onError5(String errorMessage) {

    }

}
