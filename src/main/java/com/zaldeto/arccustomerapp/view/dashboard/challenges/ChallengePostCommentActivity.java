/*
 * Shows a challenge post's comments page by page and lets the user add top-level comments, reply
 * to a comment, and delete or report comments or replies. Every request goes through
 * performAction, which picks its work from a string action and either calls ChallengeBO or calls
 * ChallengeBO.challengeService directly. Results come back through the
 * ChallengeBO.ChallengeListener methods, which change the comments list that the adapter shows.
 * The fields action, commentId, parentPosition and subPosition carry a pending operation from its
 * request to its response handler, and resetState clears most of them once the list has been
 * updated.
 */
package com.zaldeto.arccustomerapp.view.dashboard.challenges;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.challenges.AddChallengePostCommentDO;
import com.zaldeto.arccustomerapp.model.challenges.ChallengeBoardListDO;
import com.zaldeto.arccustomerapp.model.challenges.ChallengeInfoDO;
import com.zaldeto.arccustomerapp.model.challenges.ChallengeListDO;
import com.zaldeto.arccustomerapp.model.challenges.ChallengePostCommentDO;
import com.zaldeto.arccustomerapp.model.community.PostCommentsListDO.AllComment;
import com.zaldeto.arccustomerapp.model.community.PostCommentsListDO.AllComment.SubComment;
import com.zaldeto.arccustomerapp.model.challenges.ChallengePostReportDO;
import com.zaldeto.arccustomerapp.model.challenges.ChallengeTaskListDO;
import com.zaldeto.arccustomerapp.model.challenges.ChallengeTaskParticipantsListDO;
import com.zaldeto.arccustomerapp.model.challenges.ChallengesLeaderBoardDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.ItemActionCallback;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.challenges.adapter.PostCommentsAdapter;
import com.zaldeto.arccustomerapp.view.dashboard.community.AddCommentSheet;
import com.zaldeto.arccustomerapp.viewModel.challenges.callbacks.ChallengeBO;
import com.zaldeto.arccustomerapp.viewModel.challenges.callbacks.DeleteCommentCallback;
import com.zaldeto.arccustomerapp.viewModel.challenges.callbacks.ReportCommentCallback;
import com.zaldeto.arccustomerapp.viewModel.challenges.interfaces.ChallengeInterface;
import com.github.ybq.android.spinkit.SpinKitView;

import java.util.ArrayList;

public class ChallengePostCommentActivity extends AppCompatActivity implements View.OnClickListener, AddCommentSheet.CommentSubmitListener, ChallengeBO.ChallengeListener {

    /**
     * View references are looked up once in onCreate; none of them is set before setContentView
     * has run.
     */
    public RelativeLayout mainContainer;
    public LinearLayout navBarLayout;
    public ImageButton backButton, sendButton;
    public TextView titleView;
    public RecyclerView commentRecyclerView;
    public NestedScrollView scrollView;
    public TextView noFoundLabel;
    public PostCommentsAdapter adapter;
    public LinearLayoutManager layoutManager;
    /**
     * Top-level comments in display order, shared with the adapter; every change to it is followed
     * by adapter.notifyDataSetChanged().
     */
    public ArrayList<AllComment> comments;
    public EditText commentInput;
    public RelativeLayout addCommentLayout;

    /**
     * State for the operation in progress: action picks the branch in performAction and in the
     * response handlers. parentPosition and subPosition hold list indexes as strings and are read
     * with Integer.parseInt. resetState blanks all of these except action, postId and challengeId.
     */
    public String postId = "", action = "", commentText = "", commentId = "", parentPosition="", replyText = "", subPosition="", challengeId="";
    /**
     * Page of comments to request next; 1 means the first load, which uses the blocking progress
     * dialog instead of the load-more spinner.
     */
    public int page = 1;

    /**
     * Server's total of comments plus replies, taken from each loaded page and kept current
     * locally on add, delete and report so the load-more check stays right.
     */
    public int totalCommentCount;

    //progress
    public SpinKitView loadMoreProgress;

    public ChallengeBO challengeBO;

    //submit comment
    @Override
    public void submitComment(String comment) {
        action = "replyMainComment";
        performAction(action, postId, page, commentText, commentId, comment);
    }

    /**
     * Sends one request chosen by action. Errors thrown while building the request are only
     * logged, so a failed dispatch leaves the screen unchanged with no message.
     */
    public final void performAction(String action, String postId, int page, String vCommentText, String vCommentId, String reply) {
        try {
            if (action.equalsIgnoreCase("showComment")) {
                // The first page blocks the screen with a dialog, and later pages show only the
                // footer spinner. That spinner's visibility is also the guard that stops the
                // scroll listener from requesting a page twice.
                if (page == 1) {
                    AppUtils.showProgress(this, "Please wait...", true);
                    challengeBO.getCommentList(challengeId, postId, page);
                } else {
                    AppUtils.showViews(loadMoreProgress);
                    challengeBO.getCommentList(challengeId, postId, page);
                }
            } else if (action.equalsIgnoreCase("addMainComment")) {
                String createdAt = AppUtils.getCurrentTimestamp();
                // A new top-level comment has an empty parent id. The text goes in the fourth
                // argument and vCommentId in the last, and onClick clears vCommentId first.
                challengeBO.addComment(challengeId, postId, "", vCommentText, createdAt, vCommentId);
            } else if (action.equalsIgnoreCase("replyMainComment")) {
                String createdAt = AppUtils.getCurrentTimestamp();
                // A reply puts the parent comment's id in the third argument and the reply text in
                // the fourth.
                challengeBO.addComment(challengeId, postId, vCommentId, reply, createdAt, "");
            } else if (action.equalsIgnoreCase("deleteMainComment") || action.equalsIgnoreCase("deleteSubComment")) {
                // Delete and report skip the ChallengeBO wrapper methods. They call the static
                // service with the API key, a form content type, the stored USER_ID (default "0")
                // and the comment id. No progress dialog is shown for them.
                ChallengeInterface challengeInterface = ChallengeBO.challengeService;
                String userId = PrefsManager.getInstance().getString("USER_ID", "0");
                challengeInterface.deleteChallengeComment(AppConstants.apiKey, "application/x-www-form-urlencoded", userId, vCommentId)
                        .enqueue(new DeleteCommentCallback(challengeBO));
            } else if (action.equalsIgnoreCase("reportMainComment") || action.equalsIgnoreCase("reportSubComment")) {
                ChallengeInterface challengeInterface = ChallengeBO.challengeService;
                String userId = PrefsManager.getInstance().getString("USER_ID", "0");
                challengeInterface.reportChallengeComment(AppConstants.apiKey, "application/x-www-form-urlencoded", userId, vCommentId)
                        .enqueue(new ReportCommentCallback(challengeBO));
            }
        } catch (Exception e) {
            AppLog.logDebug(e.getLocalizedMessage());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With restrictScreenshot set, FLAG_SECURE stops screenshots and screen recording of this
        // window.
        if (AppApplication.restrictScreenshot)
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_challenge_post_comment);
        mainContainer = findViewById(R.id.mainContainer);
        navBarLayout = findViewById(R.id.navBarLayout);
        backButton = findViewById(R.id.backBtn);
        scrollView = findViewById(R.id.scrollView);
        titleView = findViewById(R.id.title);
        commentRecyclerView = findViewById(R.id.commentRecyclerView);
        noFoundLabel = findViewById(R.id.noFoundLbl);
        addCommentLayout = findViewById(R.id.addCommentLayout);
        commentInput = findViewById(R.id.etPostComment);
        sendButton = findViewById(R.id.sendBtn);

        //progress
        loadMoreProgress = findViewById(R.id.loadMoreComment);

        backButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);

        //hide views first
        AppUtils.hideViews(navBarLayout, scrollView, addCommentLayout, loadMoreProgress);

        // The listener is set before the first request below, so every result of that request
        // reaches this activity.
        challengeBO = new ChallengeBO(this);
        challengeBO.listener = this;

        AppUtils.setBoldFont(this, titleView);
        AppUtils.setRegularFont(this, commentInput);

        challengeId = getIntent().getStringExtra("challengeId");
        postId = getIntent().getStringExtra("postId");
        getIntent().getStringExtra("postPosition");

        // The first load is requested before comments and adapter are assigned further down.
        // onCommentLoaded appends to both, so it depends on the result arriving after onCreate has
        // returned; otherwise its exception is caught and only logged.
        action = "showComment";
        performAction(action, postId, page, commentText, commentId, replyText);

        //set adapter
        comments = new ArrayList<>();
        adapter = new PostCommentsAdapter(this, comments, new ItemActionCallback() {
            @Override
            public void onAction(View view, String action, String itemId) {

            }

            @Override
            public void onActionWithPosition(View view, int parentPos, String action, int childPos) {
                // Positions and action are saved in fields because the delete and report responses
                // arrive later and need them to find the item to remove.
                parentPosition = String.valueOf(parentPos);
                ChallengePostCommentActivity.this.action = action;
                subPosition = String.valueOf(childPos);
                if (ChallengePostCommentActivity.this.action.equalsIgnoreCase("replyMainComment") || ChallengePostCommentActivity.this.action.equalsIgnoreCase("deleteMainComment") || ChallengePostCommentActivity.this.action.equalsIgnoreCase("reportMainComment")) {
                    // For top-level actions parentPos indexes comments directly. In the else
                    // branch childPos, stored in subPosition, selects the top-level comment and
                    // parentPos selects the reply inside it.
                    commentId = comments.get(Integer.parseInt(parentPosition)).getCommentId();
                } else {
                    commentId = comments.get(Integer.parseInt(subPosition)).getSubComments().get(Integer.parseInt(parentPosition)).getCommentId();
                }

                if (action.equalsIgnoreCase("replyMainComment")) {
                    AddCommentSheet addCommentSheet = new AddCommentSheet();
                    // No request is sent here. The reply goes out later from submitComment, which
                    // reads the commentId stored above.
                    addCommentSheet.show(getSupportFragmentManager(), "");
                } else {
                    performAction(ChallengePostCommentActivity.this.action, postId, page, commentText, commentId, replyText);
                }
            }
        });
        commentRecyclerView.setAdapter(adapter);

        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        commentRecyclerView.setLayoutManager(layoutManager);
        // Item size does not depend on adapter contents, so the RecyclerView can skip re-measuring
        // itself when items change.
        commentRecyclerView.setHasFixedSize(true);

        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The last child of the scroll view holds all the content. scrollDiff is how far
                // it can scroll: with content 2400 px tall and a 1600 px viewport, scrollDiff is
                // 800, so scrollY of 800 or more means the bottom has been reached.
                View contentView = v.getChildAt(v.getChildCount() - 1);
                if (contentView != null) {
                    int scrollDiff = (contentView.getMeasuredHeight() - v.getMeasuredHeight());
                    if (scrollY >= scrollDiff) {
                        // Only downward scrolling at the bottom can trigger a load; an upward
                        // bounce at the end does not.
                        if (scrollY > oldScrollY) {
                            int visibleItemCount = layoutManager.getChildCount();
                            int totalItemCount = layoutManager.getItemCount();
                            int firstVisibleItemPos = layoutManager.findFirstVisibleItemPosition();

                            // More pages are requested only while fewer comments and replies are
                            // held than totalCommentCount. For example, with 20 held and a total
                            // of 30, 20 < 30 holds, so the next page is fetched.
                            if (heldCommentCount() < totalCommentCount) {
                                // For example, with 5 visible rows, the first at position 15 and
                                // 20 items in total, 5 + 15 >= 20 means the last row is on screen.
                                // The spinner check drops this trigger while an earlier page
                                // request is still in flight.
                                if ((visibleItemCount + firstVisibleItemPos) >= totalItemCount && loadMoreProgress.getVisibility() != View.VISIBLE) {
                                    action = "showComment";
                                    // page is raised before the request, so a failed load and its
                                    // RETRY fetch this same page again.
                                    page += 1;
                                    performAction(action, postId, page, commentText, commentId, replyText);
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sendBtn:
                AppUtils.hideKeyboard(ChallengePostCommentActivity.this, mainContainer);
                // Blank or whitespace-only input shows a field error and sends nothing.
                if (!commentInput.getText().toString().trim().equals("")) {
                    commentText = commentInput.getText().toString().trim();
                    action = "addMainComment";
                    // commentId is cleared so a reply target left from an earlier action is not
                    // sent with a new top-level comment.
                    commentId = "";
                    performAction(action, postId, page, commentText, commentId, replyText);
                } else {
                    commentInput.setError("Enter Comments");
                }
                break;

            case R.id.backBtn:
                finish();
                break;
        }
    }

    //load comments
    @Override
    public void onCommentLoaded(ChallengePostCommentDO postComments) {
        // Both progress indicators are cleared first, so whichever one the request showed is gone,
        // even when handling the response throws.
        AppUtils.dismissProgress(this);
        AppUtils.hideViews(loadMoreProgress);
        try {
            AppUtils.showViews(navBarLayout, scrollView, addCommentLayout);
            // An empty first page shows the empty label. An empty later page falls to the else
            // branch and appends nothing.
            if (postComments.getAllComments().size() == 0 && page == 1) {
                AppUtils.hideViews(commentRecyclerView);
                AppUtils.showViews(noFoundLabel);
                noFoundLabel.setText("No Comment available.");
            } else {
                AppUtils.hideViews(noFoundLabel);
                AppUtils.showViews(commentRecyclerView);
                // If the total is not a number, parseInt throws, the page is not appended, and the
                // error is only logged.
                totalCommentCount = Integer.parseInt(postComments.getTotalCommentCount());
                comments.addAll(postComments.getAllComments());
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    //comment posted
    @Override
    public void onCommentPosted(AddChallengePostCommentDO addPostComment) {
        AppUtils.dismissProgress(this);
        try {
            commentInput.setText("");
            // The server's comment type decides the branch: ParentComment is inserted at the top
            // of the list, SubComment under the comment whose id is in commentId.
            if (addPostComment.getCommentType().equalsIgnoreCase("ParentComment")) {
                //add posted main comment
                AllComment newComment = new AllComment();
                newComment.setCommentId(addPostComment.getCommentId());
                newComment.setComment(addPostComment.getComment());
                newComment.setUserId(addPostComment.getUserId());
                newComment.setUserName(addPostComment.getUserName());
                newComment.setUserProfilePic(addPostComment.getUserProfilePic());
                newComment.setUserType(addPostComment.getUserType());
                comments.add(0, newComment);
                if (comments.size() == 0) {
                    AppUtils.hideViews(commentRecyclerView);
                    AppUtils.showViews(noFoundLabel);
                    noFoundLabel.setText("No comment available");
                } else {
                    AppUtils.hideViews(noFoundLabel);
                    AppUtils.showViews(commentRecyclerView);
                }
                adapter.notifyDataSetChanged();
                // One new comment raises the total by one, which keeps the load-more comparison in
                // the scroll listener aligned with the server.
                totalCommentCount += 1;
                resetState();
            } else if (addPostComment.getCommentType().equalsIgnoreCase("SubComment")) {
                //add posted sub comment
                for (int i = 0; i < comments.size(); i++) {
                    // commentId still holds the parent id that the adapter callback stored before
                    // the reply sheet opened.
                    if (comments.get(i).getCommentId().equalsIgnoreCase(commentId)) {
                        SubComment newSubComment = new SubComment();
                        newSubComment.setCommentId(addPostComment.getCommentId());
                        newSubComment.setComment(addPostComment.getComment());
                        newSubComment.setUserId(addPostComment.getUserId());
                        newSubComment.setUserName(addPostComment.getUserName());
                        newSubComment.setUserProfilePic(addPostComment.getUserProfilePic());
                        newSubComment.setUserType(addPostComment.getUserType());
                        newSubComment.setCreatedAt(addPostComment.getCreatedAt());
                        comments.get(i).getSubComments().add(0, newSubComment);
                        adapter.notifyDataSetChanged();

                        //update sub comment count
                        int count = comments.get(i).getSubComments().size();
                        comments.get(i).setSubCommentsCount(String.valueOf(count));

                        if (comments.size() == 0) {
                            AppUtils.hideViews(commentRecyclerView);
                            AppUtils.showViews(noFoundLabel);
                            noFoundLabel.setText("No comment available");
                        } else {
                            AppUtils.hideViews(noFoundLabel);
                            AppUtils.showViews(commentRecyclerView);
                        }
                        totalCommentCount += 1;
                        resetState();
                    }
                }
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public void onError(String errorMsg) {
        // Any failed request ends here, so both progress indicators are cleared before the retry
        // prompt is shown.
        AppUtils.dismissProgress(this);
        AppUtils.hideViews(loadMoreProgress);
        try {
            AppUtils.showSnackbarWithAction(mainContainer, "Unable to load data", 0, "RETRY", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // RETRY repeats whatever action and page the fields hold when it is tapped,
                    // not necessarily those of the request that failed.
                    performAction(action, postId, page, commentText, commentId, replyText);
                }
            });
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public void onJoinResponse(BaseResponseDO response) {
        AppUtils.dismissProgress(this);
        try {
            // Only delete actions are handled here; any other action value leaves the list
            // unchanged.
            if (action.equalsIgnoreCase("deleteMainComment")) {
                // The reply count is read before removal because the removed comment's replies
                // also leave the total. With a count of "3" the total drops by 4, and with "0" it
                // drops by 1.
                String count = comments.get(Integer.parseInt(parentPosition)).getSubCommentsCount();
                comments.remove(Integer.parseInt(parentPosition));
                adapter.notifyDataSetChanged();

                //subtract the comment and its replies from the total
                if (count.equalsIgnoreCase("0")) {
                    totalCommentCount -= 1;
                } else {
                    totalCommentCount -= (Integer.parseInt(count) + 1);
                }
                if (comments.size() == 0) {
                    AppUtils.hideViews(commentRecyclerView);
                    AppUtils.showViews(noFoundLabel);
                    noFoundLabel.setText("No comment available");
                } else {
                    AppUtils.hideViews(noFoundLabel);
                    AppUtils.showViews(commentRecyclerView);
                }
                // Clears the stored positions so a later response cannot act on indexes from this
                // operation.
                resetState();
            } else if (action.equalsIgnoreCase("deleteSubComment")) {
                // subPosition indexes the top-level comment and parentPosition the reply, the same
                // pairing used when commentId was chosen.
                String count = comments.get(Integer.parseInt(subPosition)).getSubCommentsCount();
                SubComment removedSubComment = comments.get(Integer.parseInt(subPosition)).getSubComments().get(Integer.parseInt(parentPosition));
                comments.get(Integer.parseInt(subPosition)).getSubComments().remove(removedSubComment);
                adapter.notifyDataSetChanged();

                //update subcomments count
                int updatedCount = Integer.parseInt(count) - 1;
                comments.get(Integer.parseInt(subPosition)).setSubCommentsCount(String.valueOf(updatedCount));
                if (comments.size() == 0) {
                    AppUtils.hideViews(commentRecyclerView);
                    AppUtils.showViews(noFoundLabel);
                    noFoundLabel.setText("No comment available");
                } else {
                    AppUtils.hideViews(noFoundLabel);
                    AppUtils.showViews(commentRecyclerView);
                }
                resetState();
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public void onPostReported(ChallengePostReportDO reportResponse) {
        AppUtils.dismissProgress(this);
        try {
            // Reporting removes the item from the list exactly as deleting does, using the same
            // positions and count arithmetic.
            if (action.equalsIgnoreCase("reportMainComment")) {
                String count = comments.get(Integer.parseInt(parentPosition)).getSubCommentsCount();
                comments.remove(Integer.parseInt(parentPosition));
                adapter.notifyDataSetChanged();

                //subtract the comment and its replies from the total
                if (count.equalsIgnoreCase("0")) {
                    totalCommentCount -= 1;
                } else {
                    // For example, a reported comment with "2" replies lowers the total by 3.
                    totalCommentCount -= (Integer.parseInt(count) + 1);
                }
                if (comments.size() == 0) {
                    AppUtils.hideViews(commentRecyclerView);
                    AppUtils.showViews(noFoundLabel);
                    noFoundLabel.setText("No comment available");
                } else {
                    AppUtils.hideViews(noFoundLabel);
                    AppUtils.showViews(commentRecyclerView);
                }
                resetState();
            } else if (action.equalsIgnoreCase("reportSubComment")) {
                String count = comments.get(Integer.parseInt(subPosition)).getSubCommentsCount();
                // The reply is found by index and then removed by object from its parent's list.
                SubComment removedSubComment = comments.get(Integer.parseInt(subPosition)).getSubComments().get(Integer.parseInt(parentPosition));
                comments.get(Integer.parseInt(subPosition)).getSubComments().remove(removedSubComment);
                adapter.notifyDataSetChanged();

                //update subcomments count
                int updatedCount = Integer.parseInt(count) - 1;
                comments.get(Integer.parseInt(subPosition)).setSubCommentsCount(String.valueOf(updatedCount));
                if (comments.size() == 0) {
                    AppUtils.hideViews(commentRecyclerView);
                    AppUtils.showViews(noFoundLabel);
                    noFoundLabel.setText("No comment available");
                } else {
                    AppUtils.hideViews(noFoundLabel);
                    AppUtils.showViews(commentRecyclerView);
                }
                resetState();
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Clears the per-operation text, id and position fields after a successful change. action and
     * page are kept, so RETRY and paging still see them.
     */
    public final void resetState() {
        try {
            commentText = "";
            commentId = "";
            parentPosition = "";
            replyText = "";
            subPosition = "";
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Counts the held top-level comments plus their replies, matching how totalCommentCount is
     * counted.
     */
    private int heldCommentCount() {
        int held = 0;
        for (AllComment comment : comments) {
            held += 1;
            try {
                // For example, two held comments with reply counts "3" and "0" give 1 + 3 + 1 + 0
                // = 5.
                held += Integer.parseInt(comment.getSubCommentsCount());
            } catch (Exception e) {
                // no reply count: the comment counts alone
            }
        }
        return held;
    }

    /**
     * The remaining ChallengeBO.ChallengeListener callbacks are empty, so any of these results
     * reaching this screen has no effect.
     */
    @Override
    public void onLeaveResponse(BaseResponseDO response) {

    }

    @Override
    public void onStatusResponse(BaseResponseDO response) {

    }

    @Override
    public void onChallengeListLoaded(ChallengeListDO posts) {

    }

    @Override
    public void onDeleteResponse(BaseResponseDO response) {

    }

    @Override
    public void onUpdateResponse(BaseResponseDO response) {

    }

    @Override
    public void onBoardLoaded(ChallengeBoardListDO info) {

    }

    @Override
    public void onTaskListLoaded(ChallengeTaskListDO taskListDO) {

    }

    @Override
    public void onParticipantsLoaded(ChallengeTaskParticipantsListDO participants) {

    }

    @Override
    public void onLeaderBoardLoaded(ChallengesLeaderBoardDO boardDO) {

    }

    @Override
    public void onChallengeInfoLoaded(ChallengeInfoDO infoDO) {

    }
}
