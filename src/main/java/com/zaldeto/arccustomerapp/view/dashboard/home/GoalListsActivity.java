/*
 * Shows one customer's goals as a paged list, lets a row be swiped to reveal a red delete area,
 * and opens a goal picker sheet from the add button. fetchGoals picks one of four server calls by
 * an action string, and replies are handled by EventBus subscriber methods that match on event
 * type and run only between onStart and onStop. Goal pages are appended to goals, which the
 * adapter was built from, and every onResume or BaseResponseDO event clears it and starts again at
 * page 1. page, loadedPage, pageLoading and totalCount together decide when scrolling asks for the
 * next page.
 */
package com.zaldeto.arccustomerapp.view.dashboard.home;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.home.CustomerGoalListDO;
import com.zaldeto.arccustomerapp.model.home.GoalListDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.network.response.ErrorResponse;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.utils.RevealState;
import com.zaldeto.arccustomerapp.utils.SwipeActionHelper;
import com.zaldeto.arccustomerapp.utils.SwipeCallback;
import com.zaldeto.arccustomerapp.view.dashboard.general.GoalListBottomSheet;
import com.zaldeto.arccustomerapp.view.dashboard.home.adapters.GoalAdapter;
import com.zaldeto.arccustomerapp.viewModel.home.api.BaseResponseTrackCallback;
import com.zaldeto.arccustomerapp.viewModel.home.api.EventTrackedCallback;
import com.zaldeto.arccustomerapp.viewModel.home.api.GoalListTrackCallback;
import com.zaldeto.arccustomerapp.viewModel.home.api.GoalTrackedCallback;
import com.zaldeto.arccustomerapp.viewModel.home.api.HomeRepository;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class GoalListsActivity extends AppCompatActivity implements View.OnClickListener, GoalListBottomSheet.GoalListBottomSheetListener {

    public RecyclerView goalRecyclerView;
    public FloatingActionButton addGoalButton;
    public TextView currentGoalText, goalTitle, errorText;
    public ArrayList<CustomerGoalListDO.CustomerGoalList> goals;
    /**
     * lastAction is the action the error snackbar's Retry repeats; an empty string selects the
     * goal catalogue call, while goalName and goalId are passed through to fetchGoals as they
     * stand.
     */
    public String lastAction = "", goalName ="", goalId = "";
    /**
     * page is the page being requested; totalCount is the server's row total from the last
     * non-empty page, and paging stops once the adapter holds that many rows.
     */
    public int page = 1, totalCount;
    public LinearLayoutManager layoutManager;
    public GoalAdapter adapter;
    public SwipeActionHelper swipeHelper;
    public RelativeLayout mainContainer;
    public ImageButton backButton;
    /**
     * pageLoading is set when a scroll request starts and cleared on a list reply or an error, so
     * one bottom-reach sends one request; loadedPage is the last page whose reply arrived, so
     * after page 2 loads the next request asks for page 3.
     */
    private boolean pageLoading;
    private int loadedPage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE is set before setContentView so the window content is kept out of
        // screenshots and non-secure displays whenever the app-wide switch is on.
        if(AppApplication.restrictScreenshot){
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        setContentView(R.layout.activity_goal_lists);
        // Any failure while wiring views is logged rather than thrown, so a missing view leaves
        // the screen partly set up instead of crashing it.
        try {
            mainContainer = findViewById(R.id.mainContainer);
            backButton = findViewById(R.id.backBtn);
            LinearLayout linearGoal = findViewById(R.id.linearGoal);
            LinearLayout linearCurrentGoal = findViewById(R.id.linearCurrentGoal);
            goalTitle = findViewById(R.id.GoalL);
            currentGoalText = findViewById(R.id.currentGoalL);
            goalRecyclerView = findViewById(R.id.listRV);
            errorText = findViewById(R.id.errorL);
            addGoalButton = findViewById(R.id.fabAddGoal);

            backButton.setOnClickListener(this);
            addGoalButton.setOnClickListener(this);

            Intent intent = getIntent();

            AppUtils.setRegularFont(GoalListsActivity.this, currentGoalText);
            AppUtils.setBoldFont(GoalListsActivity.this, goalTitle);

            goals = new ArrayList<>();
            // goals is handed to the adapter here, and each later change to it is followed by
            // notifyDataSetChanged so the list redraws.
            adapter = new GoalAdapter(GoalListsActivity.this, goals);
            goalRecyclerView.setAdapter(adapter);
            layoutManager = new LinearLayoutManager(GoalListsActivity.this, LinearLayoutManager.VERTICAL, false);
            goalRecyclerView.setLayoutManager(layoutManager);
            goalRecyclerView.setHasFixedSize(true);

            goalRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // No further page is requested until a first page has loaded, while one is
                    // loading, nor once the adapter holds totalCount rows. page is set to the one
                    // after the last loaded page before the request, so a
                    // retry after an error asks for that same next page. For example, with
                    // totalCount 25 and 10 rows shown, reaching the bottom requests page 2.
                    if (goals.size() != 0) {
                        if (!recyclerView.canScrollVertically(1)) { // If scrolled to bottom
                            if (recyclerView.getAdapter().getItemCount() != totalCount && !pageLoading) {
                                pageLoading = true;
                                int nextPage = page = loadedPage + 1;
                                lastAction = "show";
                                fetchGoals(lastAction, goalName, nextPage, goalId);
                            }
                        }
                    }
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                }
            });

            // The swipe helper is attached to the RecyclerView and is also read by the decoration
            // below, which uses its viewHolder, revealState and bounds fields to draw and record
            // the delete area.
            swipeHelper = new SwipeActionHelper(new GoalSwipeCallback(this));

            new ItemTouchHelper(swipeHelper).attachToRecyclerView(goalRecyclerView);


            goalRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {

                @Override
                public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
                    // draw delete background and text if swiping
                    RecyclerView.ViewHolder viewHolder = swipeHelper.viewHolder;
                    if (viewHolder != null) {
                        View itemView = viewHolder.itemView;
                        Paint paint = new Paint();
                        // The delete area is 280 pixels wide at the row's right edge and spans the
                        // row's full height.
                        RectF deleteRect = new RectF(
                                itemView.getRight() - 280,
                                itemView.getTop(),
                                itemView.getRight(),
                                itemView.getBottom());

                        paint.setColor(Color.RED);
                        canvas.drawRoundRect(deleteRect, 16f, 16f, paint); // Rounded corners

                        paint.setColor(Color.WHITE);
                        paint.setAntiAlias(true);
                        paint.setTextSize(40);
                        String text = "DELETE";
                        float textWidth = paint.measureText(text);
                        // The label is centred horizontally, and its baseline sits 20 pixels below
                        // the area's centre, half the 40 text size, so the text looks vertically
                        // centred.
                        canvas.drawText(text, deleteRect.centerX() - textWidth / 2, deleteRect.centerY() + 20, paint);

                        // bounds is reset on every draw and set only while the row is held
                        // open to the right, so it never keeps a stale delete area.
                        swipeHelper.bounds = null;
                        if (swipeHelper.revealState == RevealState.RIGHT_VISIBLE) {
                            swipeHelper.bounds = deleteRect;
                        }
                    }
                }
            });
        }catch (Exception e){
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    public final void fetchGoals(String action, String goalName, int page, String goalId){
        try {
            errorText.setVisibility(View.GONE);
            AppUtils.showProgress(GoalListsActivity.this, "Please wait...", true);

            HomeRepository repository = new HomeRepository(this);

            // equalsIgnoreCase makes "Show" or "SHOW" pick the same call; a null action throws and
            // the error is only logged.
            if(action.equalsIgnoreCase("add")){
                // Each call that needs a user sends the stored USER_ID, falling back to "0" when
                // none is saved.
                repository.homeApi.addGoal(AppConstants.apiKey, "application/x-www-form-urlencoded",
                        PrefsManager.getInstance().getString("USER_ID", "0"), goalName).enqueue(new EventTrackedCallback(repository));

            } else if(action.equalsIgnoreCase("show")){
                repository.homeApi.showGoalList(AppConstants.apiKey, "application/x-www-form-urlencoded",
                        PrefsManager.getInstance().getString("USER_ID", "0"), page).enqueue(new GoalListTrackCallback(repository));
            } else if (action.equalsIgnoreCase("delete")) {
                repository.homeApi.deleteGoal(AppConstants.apiKey, "application/x-www-form-urlencoded",
                        goalId, PrefsManager.getInstance().getString("USER_ID", "0")).enqueue(new BaseResponseTrackCallback(repository));
            }else{
                // Any other action, including the empty string the add button sets, requests the
                // goal catalogue that feeds the picker sheet.
                repository.homeApi.goalLists(AppConstants.apiKey, "application/x-www-form-urlencoded").enqueue(new GoalTrackedCallback(repository));
            }
        }catch (Exception e){
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    public final void populateGoals(CustomerGoalListDO cgldo){
        try {
            // These are reset first so any reply, even an empty one, re-enables paging, and
            // loadedPage records the page number this reply was requested for.
            pageLoading = false;
            loadedPage = page;
            // An empty first page shows the no-data message; an empty later page changes nothing,
            // so the rows already loaded stay in place.
            if(cgldo.getCustomerGoalList().size()==0){
                if(page==1) {
                    errorText.setVisibility(View.VISIBLE);
                    errorText.setText("No data found.");
                    goalTitle.setText("--");
                    goalRecyclerView.setVisibility(View.GONE);
                }
            }else{
                goalRecyclerView.setVisibility(View.VISIBLE);
                // totalCount arrives as a string; a non-numeric value throws here, before any rows
                // are appended, and is only logged.
                totalCount = Integer.parseInt(cgldo.getTotalCount());
                for(int i=0; i<cgldo.getCustomerGoalList().size(); i++){
                    goals.add(cgldo.getCustomerGoalList().get(i));
                }
                if(goals.size()!=0)
                    goalTitle.setText(goals.get(0).getGoalName());
                else
                    goalTitle.setText("--");
                adapter.notifyDataSetChanged();
            }
        }catch (Exception e){
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.backBtn:
                finish();
                break;

            case R.id.fabAddGoal:
                // Clearing lastAction sends fetchGoals to its final branch, so the button fetches
                // the goal catalogue rather than adding a goal directly.
                lastAction = "";
                fetchGoals(lastAction, goalName, page, goalId);
                break;
        }
    }


    @Subscribe
    public void onErrorEvent(ErrorResponse er) {
        // Errors tagged with another class name are ignored, so failures meant for other screens
        // show no snackbar here.
        if (er.getClassName().equals(this.getClass().getName())) {
            // Clearing pageLoading lets a later scroll to the bottom try the next page again.
            pageLoading = false;
            AppUtils.dismissProgress(GoalListsActivity.this);
            AppUtils.showSnackbarWithAction(mainContainer, "Unable to load data", 0,
                    "RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Retry repeats the last action with the current page, for example
                            // page 2 after a failed scroll load.
                            fetchGoals(lastAction, goalName, page, goalId);
                        }
                    });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is cleared and reloaded from page 1 on every resume; while goals is empty the
        // scroll listener sends nothing until page 1 arrives.
        goals.clear();
        adapter.notifyDataSetChanged();
        lastAction = "show";
        page = 1;
        fetchGoals(lastAction, goalName, page, goalId);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop keeps the calls paired, since
        // EventBus throws when an object is registered twice.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onSuccessEvent(BaseResponseDO e) {
        AppUtils.dismissProgress(GoalListsActivity.this);
        try {
            lastAction = "show";
            page = 1;
            goals.clear();
            adapter.notifyDataSetChanged();
            fetchGoals(lastAction, goalName, page, goalId);
        }catch (Exception exc){
            AppLog.logError(exc.getLocalizedMessage());
        }
    }

    @Subscribe
    public void onSuccessEvent(List<Object> e) {
        AppUtils.dismissProgress(GoalListsActivity.this);
    }

    @Subscribe
    public void onSuccessEvent(GoalListDO e) {
        AppUtils.dismissProgress(GoalListsActivity.this);
        try {
            if(e.getGoalList().size()!=0){
                // The sheet reads its goals from a static field, so the field is set before the
                // sheet is shown; an empty catalogue opens no sheet.
                GoalListBottomSheet.goalList = e.getGoalList();
                GoalListBottomSheet sheet = new GoalListBottomSheet();
                sheet.show(GoalListsActivity.this.getSupportFragmentManager(), "");
            }
        }catch (Exception exc){
            AppLog.logError(exc.getLocalizedMessage());
        }
    }

    @Subscribe
    public void onSuccessEvent(CustomerGoalListDO cgldo) {
        AppUtils.dismissProgress(GoalListsActivity.this);
        try {
            populateGoals(cgldo);
        }catch (Exception e){
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses any progress dialog still showing so it does not outlive the activity.
        AppUtils.dismissProgress(GoalListsActivity.this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * What a swiped goal row does: SwipeReleaseListener deletes the goal through this screen.
     */
    public static class GoalSwipeCallback extends SwipeCallback {
        public final GoalListsActivity activity;

        public GoalSwipeCallback(GoalListsActivity activity) {
            this.activity = activity;
        }
    }
}
