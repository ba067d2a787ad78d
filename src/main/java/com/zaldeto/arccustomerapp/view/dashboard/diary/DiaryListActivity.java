/*
 * Lists diary entries page by page for the stored user id, filtered by the optional checkInId and
 * diaryType extras, and opens AddDiaryActivity from the add button. onResume clears the list and
 * requests page 1, so the list is rebuilt each time the screen comes to the foreground. Scrolling
 * to the bottom increments pageNumber and requests the next page. Replies reach onDiaryListLoaded
 * or onError through a DiaryManager whose viewListener is this activity, and each page is appended
 * to the diaries list the adapter shares. The note-added and note-deleted callbacks reset to page
 * 1 the same way.
 */
package com.zaldeto.arccustomerapp.view.dashboard.diary;

import android.content.Intent;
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
import com.zaldeto.arccustomerapp.model.diary.Diary;
import com.zaldeto.arccustomerapp.model.diary.DiaryListDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.diary.adapter.DiaryAdapter;
import com.zaldeto.arccustomerapp.viewModel.diary.bo.DiaryManager;
import com.zaldeto.arccustomerapp.viewModel.diary.bo.LoadDiaryCallback;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

public class DiaryListActivity extends AppCompatActivity implements View.OnClickListener, DiaryManager.DiaryListener, DiaryAdapter.OnDiaryActionListener, AddNoteBottomSheet.NoteSubmitListener {
    //region Variable and Widget Declaration
    public String checkInId = "", pendingDiaryId = "";
    public String diaryType = "";
    /**
     * pageNumber starts at 1 and is incremented before each further request. totalCount holds the
     * total the server last reported and limits paging.
     */
    public int pageNumber = 1, totalCount;
    /**
     * The adapter shares this list, so it is changed in place and followed by
     * notifyDataSetChanged, never replaced.
     */
    public ArrayList<Diary> diaries;
    public DiaryListDO diaryListData;
    //Widget Declaration
    public RelativeLayout mainContainer;
    public ImageButton backButton;
    public NestedScrollView scrollView;
    public TextView noDataText;
    public SpinKitView loader;
    public RecyclerView recyclerView;
    public FloatingActionButton addButton;
    public DiaryAdapter diaryAdapter;
    public LinearLayoutManager layoutManager;

    //endregion
    @Override
    public void submitNote(String comments, String noteId, String force, String conclusions, String newHabits, String otherNotes, String sessionDate, String useSmartphone, String whichSmartphoneValue, String smartphoneIssues, String felt, String occasions, String purchase, String points, String images) {
        //region Show wait dialog
        AppUtils.showWaitDialog(this);
        //endregion
        //region Add note
        DiaryManager diaryManager = new DiaryManager(this);
        diaryManager.viewListener = this;
        diaryManager.addNote(comments, force, conclusions, newHabits, otherNotes, noteId, sessionDate, AppUtils.getCurrentTimestamp(), useSmartphone, whichSmartphoneValue, smartphoneIssues, felt, occasions, purchase, points, images);
        //endregion
    }

    //region Listener methods
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                //region Go back to previous screen
                finish();
                //endregion
                break;
            case R.id.fabAdd:
                //region Open add diary screen
                Intent intent = new Intent(this, AddDiaryActivity.class);
                intent.putExtra("checkInId",checkInId);
                intent.putExtra("diaryType",diaryType);
                startActivity(intent);
                //endregion
                break;
        }
    }

    /**
     * The first page blocks behind the wait dialog, while later pages show only the bottom loader.
     * The scroll listener treats a visible loader as a request in flight.
     */
    public final void loadDiaries() {
        if (pageNumber == 1) {
            //region Show wait dialog
            AppUtils.showWaitDialog(DiaryListActivity.this);
            //endregion
        } else {
            //region Show loader at bottom of recyclerview
            AppUtils.showViews(loader);
            //endregion
        }
        //region Call API for load diary data
        DiaryManager diaryManager = new DiaryManager(this);
        diaryManager.viewListener = this;
        DiaryManager.diaryInterface.diaryList(AppConstants.apiKey, "application/x-www-form-urlencoded", PrefsManager.getInstance().getString("USER_ID", "0"), pageNumber, checkInId, diaryType)
                .enqueue(new LoadDiaryCallback(diaryManager));
        //endregion
    }

    /**
     * Runs after onCreate and on every return to the screen, so it does both the first load and
     * each refresh. Clearing first stops pages from being appended twice.
     */
    @Override
    public void onResume() {
        super.onResume();
        diaries.clear();
        diaryAdapter.notifyDataSetChanged();
        pageNumber = 1;
        loadDiaries();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diary_lists);
        try {
            //region Initialize widgets
            mainContainer = findViewById(R.id.mainContainer);
            LinearLayout navBarLayout = findViewById(R.id.navBarLayout);
            backButton = findViewById(R.id.backBtn);
            scrollView = findViewById(R.id.scrollView);
            TextView navBarTitle = findViewById(R.id.navBarTitle);
            noDataText = findViewById(R.id.lblNoData);
            loader = findViewById(R.id.loader);
            recyclerView = findViewById(R.id.recyclerView);
            addButton = findViewById(R.id.fabAdd);
            //endregion
            //region Setup initial displays
            //region Setup event listeners
            backButton.setOnClickListener(this);
            addButton.setOnClickListener(this);
            //endregion
            AppUtils.hideViews(noDataText, loader, recyclerView);
            // A missing or empty extra keeps the empty default, and that empty value is sent as
            // the filter.
            if (getIntent().getStringExtra("checkInId") != null && !getIntent().getStringExtra("checkInId").equalsIgnoreCase("")) {
                checkInId = getIntent().getStringExtra("checkInId");
            }
            if (getIntent().getStringExtra("diaryType") != null && !getIntent().getStringExtra("diaryType").equalsIgnoreCase("")) {
                diaryType = getIntent().getStringExtra("diaryType");
            }
            diaries = new ArrayList<>();
            diaryAdapter = new DiaryAdapter(DiaryListActivity.this, diaries, this);
            layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            recyclerView.setAdapter(diaryAdapter);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setHasFixedSize(true);
            recyclerView.setNestedScrollingEnabled(false);
            //region Setup scrollview scroll listener
            scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(final NestedScrollView v, final int scrollX, final int scrollY, final int oldScrollX, final int oldScrollY) {
                    // Load the next page when scrolled down to the bottom of the last child
                    if (v.getChildAt(v.getChildCount() - 1) != null) {
                        // Fires only on a downward scroll that reaches the bottom. With a child
                        // 3000 px tall in a 1000 px viewport, any scrollY of 2000 or more
                        // qualifies.
                        if (scrollY >= (v.getChildAt(v.getChildCount() - 1).getMeasuredHeight() - v.getMeasuredHeight()) && scrollY > oldScrollY) {
                            int visibleItemCount = layoutManager.getChildCount();
                            int totalItemCount = layoutManager.getItemCount();
                            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                            // A page is requested only when no load is showing, fewer items are
                            // loaded than totalCount, and the last loaded item is on screen. For
                            // example, with totalCount 25 and 10 loaded, 4 visible from position 6
                            // gives 10 >= 10, so the next page is requested.
                            if (loader.getVisibility() != View.VISIBLE && (totalItemCount <= (totalCount - 1)) && (visibleItemCount + firstVisibleItemPosition >= totalItemCount)) {
                                pageNumber++;
                                loadDiaries();
                            }
                        }
                    }
                }
            });
            //endregion
            //endregion
        } catch (Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    @Override
    public void onDiaryListLoaded(final DiaryListDO data) {
        //region Dismiss wait dialog
        AppUtils.dismissProgress(this);
        AppUtils.hideViews(loader);
        //endregion
        try {
            //region Display diary list
            diaryListData = data;
            // An empty reply on page 1 shows the no-data text. On a later page it leaves the list
            // as it is and does not update totalCount.
            if (data.getDiary().size() == 0) {
                if (pageNumber == 1) {
                    AppUtils.hideViews(recyclerView);
                    //region Display no data message
                    AppUtils.showViews(noDataText);
                    //endregion
                }
            } else {
                AppUtils.hideViews(noDataText);
                AppUtils.showViews(recyclerView);
                // totalCount arrives as a string. If parsing fails, control jumps to the catch
                // before addAll, so that page's items are dropped.
                totalCount = Integer.parseInt(data.getTotalCount());
                diaries.addAll(diaryListData.getDiary());
                diaryAdapter.notifyDataSetChanged();
            }
            //endregion
        } catch (Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    @Override
    public void onError(final String message) {
        //region Dismiss loader
        AppUtils.dismissProgress(this);
        AppUtils.hideViews(loader);
        //endregion
        try {
            //region Display error message
            AppUtils.showSnackbarWithAction(mainContainer, "Unable to load data", 0, "RETRY", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Retry repeats the current pageNumber, which was already incremented for a
                    // failed later page, so the same page is requested again.
                    loadDiaries();
                }
            });
            //endregion
        } catch (Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    /**
     * Intentionally empty, because this screen works only with pages of diaries.
     */
    @Override
    public void onDiaryLoaded(Diary data) {
        //doesn't require
    }

    //endregion

    @Override
    public void onDiaryNoteAdded(BaseResponseDO data) {
        //region Dismiss wait dialog
        AppUtils.dismissProgress(this);
        //endregion
        try {
            //region Show success message and reload diary list
            pendingDiaryId = "";
            AppUtils.showInfoToast(this, getResources().getString(R.string.lbl_successfully_note));
            // The shared list is cleared and the adapter notified before page 1 is requested, so
            // the reply is not appended to old rows.
            diaries.clear();
            diaryAdapter.notifyDataSetChanged();
            pageNumber = 1;
            loadDiaries();
            //endregion
        } catch (Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    @Override
    public void onNoteDeleted(BaseResponseDO data) {
        //region Dismiss wait dialog
        AppUtils.dismissProgress(this);
        //endregion
        try {
            //region Show success message and reload diary list
            pendingDiaryId = "";
            AppUtils.showInfoToast(this, getResources().getString(R.string.lbl_delete_diary));
            // The same reset as after adding a note, so the deleted entry is gone once page 1
            // comes back.
            diaries.clear();
            diaryAdapter.notifyDataSetChanged();
            pageNumber = 1;
            loadDiaries();
            //endregion
        } catch (Exception ex) {
            AppLog.logError(ex.getLocalizedMessage());
        }
    }
}
