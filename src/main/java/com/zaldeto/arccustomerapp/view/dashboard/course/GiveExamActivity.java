/*
 * Shows one course exam's questions page by page and submits the customer's answers for grading.
 * onResume resets the list and asks loadExamQuestions for page 1. Each response arrives in
 * onExamQuestionsLoaded, which fills the header and appends questions to the list shared with
 * QuestionsAdapter, and the scroll listener asks for more pages while fewer than totalQuestions
 * are loaded. The submit button packs the answers list into one JSON object and sends it with the
 * course and exam ids, and onExamResultLoaded shows the result dialog before closing the screen.
 * The loading spinner's visibility also serves as the guard against requesting a page while one is
 * in flight.
 */
package com.zaldeto.arccustomerapp.view.dashboard.course;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.zaldeto.arccustomerapp.model.course.CustomerAnswerBaseDO;
import com.zaldeto.arccustomerapp.model.course.CustomerExamResultDO;
import com.zaldeto.arccustomerapp.model.course.ProgramListDO;
import com.zaldeto.arccustomerapp.model.fitnesscenter.memberships.PaymentStatusDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.course.adapter.QuestionsAdapter;
import com.zaldeto.arccustomerapp.viewModel.course.bo.CourseRepository;
import com.zaldeto.arccustomerapp.viewModel.course.bo.ExamQuestionsCallback;
import com.zaldeto.arccustomerapp.viewModel.course.bo.ExamResultCallback;
import com.zaldeto.arccustomerapp.viewModel.course.interfaces.CourseInterface;
import com.borjabravo.readmoretextview.ReadMoreTextView;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * Registers itself as the CourseRepository listener for each request it makes; only
 * onExamQuestionsLoaded, onExamResultLoaded and onError5 have bodies.
 */
public class GiveExamActivity extends AppCompatActivity implements View.OnClickListener, CourseRepository.CourseListener {


    public ImageButton backButton;
    public LinearLayout mainContainer;
    public NestedScrollView scrollView;
    public TextView examNameText, totalQuestionsLabel, totalQuestionsCountText, noQuestionsLabel, submitButton;
    public ReadMoreTextView examDescriptionText;
    public RelativeLayout questionsCountLayout;
    public RecyclerView questionsRecyclerView;
    public SpinKitView loadingView;
    public QuestionsAdapter questionsAdapter;
    public LinearLayoutManager layoutManager;
    /**
     * totalQuestions comes from the server's total question count and limits both paging and
     * submitting; currentPage is 1-based and is reset to 1 in onResume.
     */
    public int totalQuestions, currentPage = 1;
    /**
     * courseId comes from the launching intent, examId is taken from questions responses that
     * carry one, and answersJson is rebuilt on every submit tap.
     */
    public String courseId = "", examId = "", answersJson = "";

    /**
     * The adapter renders this same list instance, so it must be changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    public ArrayList<CourseExamQuestionsListDO.Questions> questions = new ArrayList<>();
    /**
     * Handed to QuestionsAdapter at construction; this activity reads it only on submit, comparing
     * its size with questions and serializing it.
     */
    public ArrayList<CustomerAnswerBaseDO.AnswersDO> answers = new ArrayList<>();
    /**
     * Holds the latest questions response and stays null until the first one arrives, which makes
     * submit do nothing before then.
     */
    public CourseExamQuestionsListDO examQuestions;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_give_exam);

        try {

            backButton = findViewById(R.id.backBtn);
            mainContainer = findViewById(R.id.mainContainer);
            scrollView = findViewById(R.id.scrollView);
            examNameText = findViewById(R.id.txtExamName);
            examDescriptionText = findViewById(R.id.txtExamDescription);
            questionsCountLayout = findViewById(R.id.relativeQuestionsCount);
            totalQuestionsLabel = findViewById(R.id.lblTotalQuestions);
            totalQuestionsCountText = findViewById(R.id.txtTotalQuestionsCount);
            noQuestionsLabel = findViewById(R.id.lblNoFound);
            submitButton = findViewById(R.id.btnSubmit);
            questionsRecyclerView = findViewById(R.id.rvQuestions);
            loadingView = findViewById(R.id.spinKitView);


            backButton.setOnClickListener(this);
            submitButton.setOnClickListener(this);


            // Keeps the default empty course id when the extra is missing or blank.
            if (getIntent().getStringExtra("courseId") != null && !getIntent().getStringExtra("courseId").equalsIgnoreCase("")) {
                courseId = getIntent().getStringExtra("courseId");
            }

            // Everything starts hidden; onExamQuestionsLoaded decides which of these to show once
            // data arrives, and loadExamQuestions shows the spinner.
            AppUtils.hideViews(loadingView,
                    questionsRecyclerView,
                    noQuestionsLabel,
                    questionsCountLayout,
                    totalQuestionsLabel,
                    totalQuestionsCountText,
                    submitButton);
            questionsAdapter = new QuestionsAdapter(this, questions, answers);
            layoutManager = new LinearLayoutManager(this, LinearLayout.VERTICAL, false);
            questionsRecyclerView.setLayoutManager(layoutManager);
            // With nested scrolling off, the outer NestedScrollView does the scrolling, which is
            // why paging listens to that view rather than to the RecyclerView.
            questionsRecyclerView.setNestedScrollingEnabled(false);
            questionsRecyclerView.setHasFixedSize(true);
            questionsRecyclerView.setAdapter(questionsAdapter);


            // Loads the next page once the scroll view reaches its bottom
            scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                int visibleChildCount, totalItemCount, pastVisiblesItems;

                // The scroll view's last child is its content, so scrollY reaching content height
                // minus viewport height means the bottom is visible.
                View view = v.getChildAt(v.getChildCount() - 1);
                if (view != null) {
                    if (scrollY >= (view.getMeasuredHeight() - v.getMeasuredHeight()) && scrollY > oldScrollY) {
                        visibleChildCount = layoutManager.getChildCount();
                        totalItemCount = layoutManager.getItemCount();
                        pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();

                        // Loads only when all three conditions hold: no load is in flight, the
                        // server has more questions, and the last loaded item is on screen. For
                        // example, with totalQuestions 25 and 10 items loaded, 10 <= 24, so page 2
                        // is requested; at 25 items the check fails and paging stops.
                        if (loadingView.getVisibility() != View.VISIBLE && totalItemCount <= (totalQuestions - 1) && ((visibleChildCount + pastVisiblesItems) >= totalItemCount)) {
                            currentPage++;
                            loadExamQuestions();
                        }
                    }
                }
            });

        } catch (final Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // onResume also runs right after onCreate, so the first page is loaded here; returning to
        // the screen restarts paging from page 1 with an empty list.
        questions.clear();
        questionsAdapter.notifyDataSetChanged();
        currentPage = 1;
        loadExamQuestions();

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.backBtn) {

            finish();
        } else if (id == R.id.btnSubmit) {

            // Nothing has been loaded yet, so there is no exam to submit.
            if (examQuestions == null) {
                return;
            }

            boolean isFinished = false;

            try {
                // Turns the serialized list of per-question entries into one object keyed by
                // question id. For example, if Gson writes
                // [{"aQuestionId":"5","bAnswerId":"9"},{"aQuestionId":"6","bAnswerId":"2"}],
                // removing the key names gives [{"5":"9"},{"6":"2"}], and the bracket and "},{"
                // replacements leave {"5":"9","6":"2"}.
                answersJson = new Gson().toJson(answers).replace("\"aQuestionId\":", "").replace(",\"bAnswerId\"", "").replace("[{", "{").replace("}]", "}").replace("},{", ",");

                AppLog.logDebug("Respo :" + answersJson);

                // The loop stops at the first question whose answer choice is an empty string and
                // shows one alert for it; the size check below still runs afterwards.
                if (questions.size() > 0) {
                    for (int i = 0; i < questions.size(); i++) {
                        if (questions.get(i).getAnswerChoices().equals("")) {
                            AppUtils.showAlert(this, "Please attempt all Questions!", "Alert");
                            break;
                        }
                    }
                }

            } catch (Exception ex) {
                AppLog.logDebug(ex.getLocalizedMessage());
            }

            // Submitting requires all questions loaded and one answer entry per question.
            if (questions.size() == answers.size() && questions.size() == totalQuestions) {

                isFinished = true;
            } else {
                AppUtils.showAlert(this, "Please attempt all Questions!", "Alert");
            }

            if (isFinished) {


                try {

                    // Creates a fresh repository for this request with this activity as listener,
                    // so the graded result comes back through onExamResultLoaded.
                    CourseRepository courseRepository = new CourseRepository(this);
                    courseRepository.listener = this;
                    CourseInterface courseInterface = CourseRepository.courseInterface;
                    // The user id comes from preferences and defaults to "0"; the request body
                    // carries the answers object built above.
                    courseInterface.customerExamResult(AppConstants.apiKey, "application/x-www-form-urlencoded", PrefsManager.getInstance().getString("USER_ID", "0"), courseId, examId, answersJson)
                            .enqueue(new ExamResultCallback(courseRepository));
                    // onExamResultLoaded dismisses this wait dialog.
                    AppUtils.showWaitDialog(this);
                } catch (Exception ex) {
                    AppLog.logError(ex.getLocalizedMessage());
                }
            }
        }
    }


    /**
     * Requests the page held in currentPage, so callers set it first: onResume sets 1 and the
     * scroll listener increments it. Showing the spinner here stops the scroll listener from
     * starting a second request until a response hides it again.
     */
    public final void loadExamQuestions() {
        try {
            AppUtils.showViews(loadingView);

            CourseRepository courseRepository = new CourseRepository(this);
            courseRepository.listener = this;
            CourseInterface courseInterface = CourseRepository.courseInterface;
            courseInterface.examQuestionsList(AppConstants.apiKey, "application/x-www-form-urlencoded", PrefsManager.getInstance().getString("USER_ID", "0"), courseId, currentPage)
                    .enqueue(new ExamQuestionsCallback(courseRepository));
        } catch (Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    @Override
    public void onError5(String errorMessage) {
        AppUtils.hideViews(loadingView);
        try {
            // Retry reloads the same currentPage, so a page that failed after scrolling is
            // requested again rather than skipped.
            AppUtils.showSnackbarWithAction(mainContainer, "Unable to load data", Snackbar.LENGTH_LONG, "RETRY", v -> {
                loadExamQuestions();
            });
        } catch (final Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());
        }
    }


    @Override
    public void onExamQuestionsLoaded(CourseExamQuestionsListDO ceqldo) {
        AppUtils.hideViews(loadingView);
        try {
            // Stored even when the response has no questions, which lets the submit handler's null
            // check pass.
            examQuestions = ceqldo;

            // examId is overwritten only when the response carries one, so a later page without an
            // id keeps the earlier value.
            if (ceqldo.getExamId() != null) {
                examId = ceqldo.getExamId();
            }

            if (ceqldo.getExamName() != null && !ceqldo.getExamName().equalsIgnoreCase("")) {
                AppUtils.showViews(examNameText);
                examNameText.setText(ceqldo.getExamName());
            } else {
                AppUtils.hideViews(examNameText);
            }
            if (ceqldo.getExamDescription() != null && !ceqldo.getExamDescription().equalsIgnoreCase("")) {
                AppUtils.showViews(examDescriptionText);
                examDescriptionText.setText(ceqldo.getExamDescription());
            } else {
                AppUtils.hideViews(examDescriptionText);
            }

            if (ceqldo.getTotalQuestion() != null && !ceqldo.getTotalQuestion().equalsIgnoreCase("")) {
                AppUtils.showViews(questionsCountLayout, totalQuestionsLabel, totalQuestionsCountText);
                totalQuestionsCountText.setText(ceqldo.getTotalQuestion());
            } else {
                AppUtils.hideViews(questionsCountLayout, totalQuestionsLabel, totalQuestionsCountText);
            }


            // An empty page from an inactive exam shows the no-questions label, but only on page
            // 1; an empty later page leaves the questions already shown untouched. An empty page
            // from an active exam takes the else branch and appends nothing.
            if (ceqldo.getQuestionsList().size() == 0 && ceqldo.getExamIsActive().equalsIgnoreCase("False")) {
                if (currentPage == 1) {
                    AppUtils.hideViews(questionsRecyclerView, submitButton);
                    AppUtils.showViews(noQuestionsLabel);
                }
            } else {
                AppUtils.hideViews(noQuestionsLabel);
                AppUtils.showViews(questionsRecyclerView, submitButton);
                // A missing or non-numeric total throws here, before addAll, so the catch logs it
                // and that page's questions are not added.
                totalQuestions = Integer.parseInt(ceqldo.getTotalQuestion());
                questions.addAll(ceqldo.getQuestionsList());
                questionsAdapter.notifyDataSetChanged();
            }


        } catch (final Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());
        }

    }

    @Override
    public void onExamResultLoaded(CustomerExamResultDO cerdo) {
        // Closes the wait dialog opened when the answers were submitted.
        AppUtils.dismissProgress(this);
        try {
            String alert = "Alert";
            String dialogMsg="";
            // The dialog title is the server's final status, or "Alert" when that is missing or
            // blank.
            if (cerdo.getFinalStatus() != null && !cerdo.getFinalStatus().equalsIgnoreCase("")) {
                alert = cerdo.getFinalStatus();
            }

            // The message prefers the server's alert text. Otherwise a default is picked only for
            // "Pass" or "Fail", case-insensitive, and any other status leaves the message empty.
            if(cerdo.getExamResultAlertMsg()!=null && !cerdo.getExamResultAlertMsg().equalsIgnoreCase("")){
                dialogMsg = cerdo.getExamResultAlertMsg();
            }else{
                if(alert.equalsIgnoreCase("Pass")){
                    dialogMsg="Congratulations, you have passed the exam";
                }
                if(alert.equalsIgnoreCase("Fail")){
                    dialogMsg="Sorry you are fail!";
                }
            }

            // Only the positive "Ok" button closes the exam screen; the negative button's label is
            // empty.
            AppUtils.showConfirmDialog(this, dialogMsg, alert, "Ok", "", (dialog, which) -> {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    finish();
                }
            });
        } catch (final Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());
        }
    }


    /**
     * These CourseListener callbacks have empty bodies; this screen reacts only to exam questions,
     * exam results and errors.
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
    public void onProgramListLoaded(ProgramListDO pldo) {

    }

    @Override
    public void onAttendanceAdded(BaseResponseDO brdo) {

    }

    @Override
    public void onPaymentStatusLoaded(PaymentStatusDO psdo) {

    }



}
