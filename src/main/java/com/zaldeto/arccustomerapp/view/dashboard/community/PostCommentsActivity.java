/*
 * Shows a post's comments and replies, pages more in as the user scrolls, and lets the user add,
 * reply to, delete or report them. Each request goes through performCommentAction, and its result
 * comes back as an EventBus event to one of the @Subscribe handlers, which only receive between
 * onStart and onStop. The handlers read the shared fields action, commentId, position and
 * subPosition to learn which request a response answers, so these must still hold the values of
 * the last request. After each change the new count and affected ids are published on
 * AppApplication's static last* fields.
 */
package com.zaldeto.arccustomerapp.view.dashboard.community;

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
import com.zaldeto.arccustomerapp.model.community.AddPostCommentDO;
import com.zaldeto.arccustomerapp.model.community.PostCommentsListDO;
import com.zaldeto.arccustomerapp.model.community.PostCommentsListDO.AllComment;
import com.zaldeto.arccustomerapp.model.community.ReportCommentDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.network.response.ErrorResponse;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.ItemActionCallback;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.community.adapter.CommentsAdapter;
import com.zaldeto.arccustomerapp.viewModel.community.bo.BaseResponseCallback;
import com.zaldeto.arccustomerapp.viewModel.community.bo.CommunityApi;
import com.zaldeto.arccustomerapp.viewModel.community.bo.ReportCommentCallback;
import com.zaldeto.arccustomerapp.viewModel.community.interfaces.CommunityInterface;
import com.github.ybq.android.spinkit.SpinKitView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Serves as the click listener for the back and send buttons and as the submit listener for the
 * reply sheet.
 */
public class PostCommentsActivity extends AppCompatActivity implements View.OnClickListener, AddCommentSheet.CommentSubmitListener {
    public RelativeLayout mainContainer, addCommentLayout;
    public LinearLayout navBarLayout;
    public ImageButton backButton, sendButton;
    public TextView titleView, noCommentsLabel;
    public NestedScrollView scrollView;
    public RecyclerView commentRecyclerView;
    public EditText commentInput;
    public SpinKitView loadMoreProgress; // for pagination

    /**
     * postId names the post whose comments are loaded; postPosition is only forwarded to
     * AppApplication.lastPostIndex.
     */
    public String postId = "", postPosition = "";
    /**
     * totalCommentCount is the server's total, adjusted locally on add, delete and report;
     * pageNumber is the last page requested, starting at 1.
     */
    public int totalCommentCount, pageNumber = 1;
    /**
     * Set before a later page is requested and cleared on success, error or stop, so one scroll
     * burst asks for only one page.
     */
    private boolean isLoadingMore = false;
    /**
     * Request state shared between the adapter callback, the send button, the reply sheet and the
     * response handlers. position and subPosition hold list indices as strings and are parsed back
     * with Integer.parseInt.
     */
    public String action = "", commentText = "", commentId = "", position = "", replyText = "", subPosition = "";

    public LinearLayoutManager layoutManager;
    public ArrayList<AllComment> comments;
    public CommentsAdapter commentsAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window's content out of screenshots and off non-secure displays.
        if (AppApplication.restrictScreenshot) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }
        setContentView(R.layout.activity_post_comments);

        mainContainer = findViewById(R.id.mainContainer);
        navBarLayout = findViewById(R.id.navBarLayout);
        backButton = findViewById(R.id.backBtn);
        scrollView = findViewById(R.id.scrollView);
        titleView = findViewById(R.id.title);
        commentRecyclerView = findViewById(R.id.commentRecyclerView);
        noCommentsLabel = findViewById(R.id.noFoundLbl);
        addCommentLayout = findViewById(R.id.addCommentLayout);
        commentInput = findViewById(R.id.etPostComment);
        sendButton = findViewById(R.id.sendBtn);
        loadMoreProgress = findViewById(R.id.loadMoreComment);

        backButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);

        // Hidden until the first page arrives; onSuccessEvent(PostCommentsListDO) shows them
        // again.
        AppUtils.hideViews(navBarLayout, scrollView, addCommentLayout, loadMoreProgress);

        AppUtils.setBoldFont(this, titleView);
        AppUtils.setRegularFont(this, commentInput);

        postId = getIntent().getStringExtra("postId");
        postPosition = getIntent().getStringExtra("postPosition");


        action = "showComment";
        // The first page is requested before the list and adapter are built; its result is handled
        // only once onStart has registered with EventBus.
        performCommentAction(action, postId, pageNumber, commentText, commentId, replyText);

        comments = new ArrayList<>();
        // The adapter reports row actions here with an action string and two indices, and this
        // callback records them in the shared fields before acting.
        commentsAdapter = new CommentsAdapter(this, comments, new ItemActionCallback() {
            @Override
            public void onActionWithPosition(View view, int pos, String action, int subPos) {
                position = String.valueOf(pos);
                PostCommentsActivity.this.action = action;
                subPosition = String.valueOf(subPos);

                // For main-comment actions pos indexes comments directly. For reply actions subPos
                // picks the parent and pos picks the reply inside it, so subPos 2 and pos 0 select
                // the first reply of the third comment.
                if (PostCommentsActivity.this.action.equalsIgnoreCase("replyMainComment")
                        || PostCommentsActivity.this.action.equalsIgnoreCase("deleteMainComment")
                        || PostCommentsActivity.this.action.equalsIgnoreCase("reportMainComment")
                ) {
                    commentId = comments.get(Integer.parseInt(position)).getCommentId();
                } else {
                    commentId = comments.get(Integer.parseInt(subPosition)).getSubComments().get(Integer.parseInt(position)).getCommentId();

                }
                // A reply needs text, so the sheet is opened and submitComment continues the
                // request; every other action is sent at once.
                if (action.equalsIgnoreCase("replyMainComment")) {
                    AddCommentSheet addCommentSheet = new AddCommentSheet();
                    addCommentSheet.show(getSupportFragmentManager(), "");
                } else {
                    performCommentAction(PostCommentsActivity.this.action, postId, pageNumber, commentText, commentId, replyText);
                }
            }

            @Override
            public void onAction(View view, String action, String itemId) {
            }
        });
        commentRecyclerView.setAdapter(commentsAdapter);

        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        commentRecyclerView.setLayoutManager(layoutManager);
        // Item changes do not resize the RecyclerView itself.
        commentRecyclerView.setHasFixedSize(true);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                //Only if the user is at the bottom of the page and the data has not been fully loaded

                if (nestedScrollView.getChildAt(nestedScrollView.getChildCount() - 1) != null) {
                    // Bottom test: with a 3000 px child and a 1000 px viewport, this fires once
                    // scrollY reaches 2000 and only while scrolling down.
                    if ((scrollY >= (nestedScrollView.getChildAt(nestedScrollView.getChildCount() - 1).getMeasuredHeight() - nestedScrollView.getMeasuredHeight()))
                            && scrollY > oldScrollY) {
                        int visibleItemCount = layoutManager.getChildCount();
                        int totalItemCount = layoutManager.getItemCount();
                        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

                        // Another page is requested only while fewer than totalCommentCount
                        // items are loaded. With 25 total, 24 loaded fetches more and 25 loaded
                        // stops.
                        if (totalItemCount < totalCommentCount && !isLoadingMore) {
                            // The loaded list is only asked for more once its last item is on
                            // screen.
                            if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount) {
                                isLoadingMore = true;
                                action = "showComment";
                                // pageNumber stays advanced unless the request fails, and later adds
                                // and retries pass this value along.
                                pageNumber++;
                                performCommentAction(action, postId, pageNumber, commentText, commentId, replyText);
                            }
                        }
                    }
                }
            }
        });

    }

    /**
     * Routes a request by its action string to CommunityApi; any exception is only logged, so a
     * failed call shows nothing to the user.
     */
    public final void performCommentAction(String action, String postId, int pageNumber, String commentText, String commentId, String replyText) {
        try {
            CommunityApi communityApi = new CommunityApi(this);
            if (action.equalsIgnoreCase("showComment")) {
                // The first page shows a blocking progress dialog, later pages only the small
                // spinner below the list.
                if (pageNumber == 1) {
                    AppUtils.showProgress(this, "Please wait...", true);
                    communityApi.loadPostComments(postId, pageNumber); // get all the comments including subcomments
                } else {
                    AppUtils.showViews(loadMoreProgress);
                    communityApi.loadPostComments(postId, pageNumber); // get all the comments including subcomments
                }

            } else if (action.equalsIgnoreCase("addMainComment")) {
                // An empty commentId marks a top-level comment; onClick clears it before this
                // call.
                communityApi.addComment(postId, commentId, commentText, AppUtils.getCurrentTimestamp()); // onSuccessEvent(AddPostCommentDO)

            } else if (action.equalsIgnoreCase("replyMainComment")) {
                // The same endpoint is used for replies, with commentId holding the parent's id
                // and replyText the body.
                communityApi.addComment(postId, commentId, replyText, AppUtils.getCurrentTimestamp()); // onSuccessEvent(AddPostCommentDO)

            } else if (action.equalsIgnoreCase("deleteMainComment") || action.equalsIgnoreCase("deleteSubComment")) {
                CommunityInterface communityInterface = CommunityApi.service;
                // Delete and report call the service directly as a form-encoded request; the
                // callback wraps communityApi so the response reaches the matching handler below.
                communityInterface.deletePostComment(AppConstants.apiKey, "application/x-www-form-urlencoded", commentId).
                        enqueue(new BaseResponseCallback(communityApi));
            } else if (action.equalsIgnoreCase("reportMainComment") || action.equalsIgnoreCase("reportSubComment")) {
                // The reporter id comes from stored preferences, defaulting to "0" when no user id
                // is saved.
                String clientId = PrefsManager.getInstance().getString("USER_ID", "0");
                CommunityInterface communityInterface = CommunityApi.service;
                communityInterface.reportPostComment(AppConstants.apiKey, "application/x-www-form-urlencoded", clientId, commentId).
                        enqueue(new ReportCommentCallback(communityApi));
            }
        } catch (Exception e) {
            AppLog.logDebug(e.getLocalizedMessage());
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.backBtn) {
            finish();
        } else if (view.getId() == R.id.sendBtn) {
            AppUtils.hideKeyboard(PostCommentsActivity.this, mainContainer);
            // Empty input only sets an error on the field and sends nothing.
            if (!Objects.requireNonNull(commentInput.getText()).toString().equalsIgnoreCase("")) {
                commentText = commentInput.getText().toString();
                action = "addMainComment";
                // Clearing commentId makes the add call post a top-level comment, not a reply to
                // the last selected one.
                commentId = "";
                performCommentAction(action, postId, pageNumber, commentText, commentId, replyText);
            } else {
                commentInput.setError("Enter Comments");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears a progress dialog that may still be shown if the activity ends before a response
        // arrives.
        AppUtils.dismissProgress(PostCommentsActivity.this);

    }

    @Subscribe
    public void onErrorEvent(ErrorResponse errorResponse) {
        // Errors are posted for many screens, so only those tagged with this activity's class name
        // are handled.
        if (errorResponse.getClassName().equals(getClass().getName())) {
            isLoadingMore = false;
            AppUtils.dismissProgress(PostCommentsActivity.this);
            // A failed later page is handed back so the next scroll requests the same page again.
            final boolean pageReleased = action.equalsIgnoreCase("showComment") && pageNumber > 1;
            if (pageReleased) {
                pageNumber--;
            }
            // Retry repeats whatever action was last recorded. For a released page, e.g. page 3
            // failing, pageNumber drops to 2 and retry raises it back to 3 before re-requesting.
            AppUtils.showSnackbarWithAction(mainContainer, "Unable to load data", 0, "RETRY", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (pageReleased && action.equalsIgnoreCase("showComment")) {
                        pageNumber++;
                    }
                    performCommentAction(action, postId, pageNumber, commentText, commentId, replyText);
                }
            });
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration must match the unregister in onStop.
        EventBus.getDefault().register(PostCommentsActivity.this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(PostCommentsActivity.this);
        // A page that answers while stopped is not delivered, so paging may ask again on return.
        isLoadingMore = false;
    }

    @Subscribe
    public void onSuccessEvent(PostCommentsListDO pcldo) {
        // all comments and subcomments
        isLoadingMore = false;
        // Both progress indicators are cleared because the same handler serves the first page and
        // later pages.
        AppUtils.dismissProgress(this);
        AppUtils.hideViews(loadMoreProgress);
        try {
            AppUtils.showViews(navBarLayout, scrollView, addCommentLayout);
            // The empty label is only shown for an empty first page; an empty later page leaves
            // the list as it is.
            if (pcldo.getAllComments().size() == 0 && pageNumber == 1) {
                AppUtils.hideViews(commentRecyclerView);
                AppUtils.showViews(noCommentsLabel);
                noCommentsLabel.setText("No Comment available.");
            } else {
                AppUtils.hideViews(noCommentsLabel);
                AppUtils.showViews(commentRecyclerView);
                // The server sends the total as a string; it bounds paging in the scroll listener.
                totalCommentCount = Integer.parseInt(pcldo.getTotalCommentCount());

                // Pages are appended in order, so page 2 follows page 1 in the list.
                for (int i = 0; i < pcldo.getAllComments().size(); i++) {
                    comments.add(pcldo.getAllComments().get(i));
                }
                commentsAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());

        }
    }

    @Override
    public void submitComment(String replyText) {
        // called when the user submits reply to a specific comment (replyMainComment)
        action = "replyMainComment";
        // commentId still holds the parent chosen in the adapter callback before the sheet was
        // opened.
        performCommentAction(action, postId, pageNumber, commentText, commentId, replyText);
    }

    @Subscribe
    public void onSuccessEvent(AddPostCommentDO apcdo) {
        AppUtils.dismissProgress(this);
        try {
            // Clears the input after any successful add, whether a comment or a reply.
            commentInput.setText("");
            // The response's comment type decides whether a new top-level row is built or a reply
            // is attached to an existing row.
            if (apcdo.getCommentType().equalsIgnoreCase("ParentComment")) {
                AllComment allComment = new AllComment();
                allComment.setCommentId(apcdo.getCommentId());
                allComment.setComment(apcdo.getComment());
                allComment.setUserId(apcdo.getUserId());
                allComment.setUserName(apcdo.getUserName());
                allComment.setUserProfilePic(apcdo.getUserProfilePic());
                allComment.setUserType(apcdo.getUserType());
                // New comments go to the top of the list, above any loaded pages.
                comments.add(0, allComment);
                if (comments.size() == 0) {
                    AppUtils.hideViews(commentRecyclerView);
                    AppUtils.showViews(noCommentsLabel);
                    noCommentsLabel.setText("No comment available");
                } else {
                    AppUtils.hideViews(noCommentsLabel);
                    AppUtils.showViews(commentRecyclerView);
                }
                commentsAdapter.notifyDataSetChanged();
                // Each added comment or reply counts as one toward the published total.
                totalCommentCount += 1;
                AppApplication.lastAction = "addMainComment";
                AppApplication.lastPostId = postId;
                AppApplication.lastPostIndex = postPosition;
                AppApplication.lastCommentsCount = String.valueOf(totalCommentCount);
            } else if (apcdo.getCommentType().equalsIgnoreCase("SubComment")) {
                for (int i = 0; i < comments.size(); i++) {
                    // The parent is found by matching commentId, the id recorded when reply was
                    // chosen.
                    if (comments.get(i).getCommentId().equalsIgnoreCase(commentId)) {
                        AllComment.SubComment subComment = new AllComment.SubComment();
                        subComment.setCommentId(apcdo.getCommentId());
                        subComment.setComment(apcdo.getComment());
                        subComment.setUserId(apcdo.getUserId());
                        subComment.setUserName(apcdo.getUserName());
                        subComment.setUserProfilePic(apcdo.getUserProfilePic());
                        subComment.setUserType(apcdo.getUserType());
                        subComment.setCreatedAt(apcdo.getCreatedAt());
                        // The reply goes first in its parent's replies, and the parent's count is
                        // recomputed from that list's size.
                        comments.get(i).getSubComments().add(0, subComment);
                        commentsAdapter.notifyDataSetChanged();
                        int totalSubCount = comments.get(i).getSubComments().size();
                        comments.get(i).setSubCommentsCount(String.valueOf(totalSubCount));

                        if (comments.size() == 0) {
                            AppUtils.hideViews(commentRecyclerView);
                            AppUtils.showViews(noCommentsLabel);
                            noCommentsLabel.setText("No comment available");
                        } else {
                            AppUtils.hideViews(noCommentsLabel);
                            AppUtils.showViews(commentRecyclerView);
                        }

                        totalCommentCount += 1;
                        AppApplication.lastAction = "addMainComment";
                        AppApplication.lastPostId = postId;
                        AppApplication.lastPostIndex = postPosition;
                        AppApplication.lastCommentsCount = String.valueOf(totalCommentCount);
                    }
                }
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Subscribe
    public void onSuccessEvent(BaseResponseDO brdo) {
        AppUtils.dismissProgress(this);
        try {
            // A delete response carries no item, so the recorded action and indices decide what is
            // removed.
            if (action.equalsIgnoreCase("deleteMainComment")) {
                // The reply count is read before the row is removed, because removing it also
                // drops its replies.
                String subCommentCount = comments.get(Integer.parseInt(position)).getSubCommentsCount();
                comments.remove(Integer.parseInt(position));
                commentsAdapter.notifyDataSetChanged();
                // The total drops by the comment plus its replies: a count of "3" lowers it by 4.
                if (subCommentCount.equalsIgnoreCase("0")) {
                    totalCommentCount -= 1;
                } else {
                    totalCommentCount -= 1;
                    totalCommentCount -= Integer.parseInt(subCommentCount);
                }

                if (comments.size() == 0) {
                    AppUtils.hideViews(commentRecyclerView);
                    AppUtils.showViews(noCommentsLabel);
                    noCommentsLabel.setText("No comment available");
                } else {
                    AppUtils.hideViews(noCommentsLabel);
                    AppUtils.showViews(commentRecyclerView);
                }


                AppApplication.lastAction = "deleteMainComment";
                AppApplication.lastPostId = postId;
                AppApplication.lastCommentId = commentId;
                AppApplication.lastPostIndex = postPosition;
                AppApplication.lastCommentsCount = String.valueOf(totalCommentCount);
            } else if (action.equalsIgnoreCase("deleteSubComment")) {
                // For a reply, subPosition is the parent index and position the reply index, as
                // set in the adapter callback.
                String subCommentCount = comments.get(Integer.parseInt(subPosition)).getSubCommentsCount();
                AllComment.SubComment subComment =
                        comments.get(Integer.parseInt(subPosition)).getSubComments().get(Integer.parseInt(position));
                comments.get(Integer.parseInt(subPosition)).getSubComments().remove(subComment);
                commentsAdapter.notifyDataSetChanged();

                // The parent's stored count, not its list size, is decremented, so "5" becomes
                // "4".
                int totalSubCount = Integer.parseInt(subCommentCount) - 1;
                comments.get(Integer.parseInt(subPosition)).setSubCommentsCount(String.valueOf(totalSubCount));

                if (comments.size() == 0) {
                    AppUtils.hideViews(commentRecyclerView);
                    AppUtils.showViews(noCommentsLabel);
                    noCommentsLabel.setText("No comment available");
                } else {
                    AppUtils.hideViews(noCommentsLabel);
                    AppUtils.showViews(commentRecyclerView);
                }

                AppApplication.lastAction = "deleteSubComment";
                AppApplication.lastPostId = postId;
                AppApplication.lastCommentId = commentId;
                AppApplication.lastPostIndex = postPosition;
                // The removed reply is subtracted from totalCommentCount before it is published.
                totalCommentCount -= 1;
                AppApplication.lastCommentsCount = String.valueOf(totalCommentCount);

            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Subscribe
    public void onSuccessEvent(ReportCommentDO rcdo) {
        AppUtils.dismissProgress(this);
        try {
            // Reporting removes the item from view exactly as deleting does, with the same count
            // updates.
            if (action.equalsIgnoreCase("reportMainComment")) {
                // it removes all the subcomments and main comments itself
                String subCommentCount = comments.get(Integer.parseInt(position)).getSubCommentsCount();
                comments.remove(Integer.parseInt(position));
                commentsAdapter.notifyDataSetChanged();
                if (subCommentCount.equalsIgnoreCase("0")) {
                    totalCommentCount -= 1;
                } else {
                    totalCommentCount -= 1;
                    totalCommentCount -= Integer.parseInt(subCommentCount);
                }

                if (comments.size() == 0) {
                    AppUtils.hideViews(commentRecyclerView);
                    AppUtils.showViews(noCommentsLabel);
                    noCommentsLabel.setText("No comment available");
                } else {
                    AppUtils.hideViews(noCommentsLabel);
                    AppUtils.showViews(commentRecyclerView);
                }

                AppApplication.lastAction = "reportMainComment";
                AppApplication.lastPostId = postId;
                AppApplication.lastCommentId = commentId;
                AppApplication.lastPostIndex = postPosition;
                AppApplication.lastCommentsCount = String.valueOf(totalCommentCount);

            } else if (action.equalsIgnoreCase("reportSubComment")) {
                // subPosition picks the parent row and position the reply inside it.
                String subCommentCount = comments.get(Integer.parseInt(subPosition)).getSubCommentsCount();
                AllComment.SubComment subComment =
                        comments.get(Integer.parseInt(subPosition)).getSubComments().get(Integer.parseInt(position));
                comments.get(Integer.parseInt(subPosition)).getSubComments().remove(subComment);
                commentsAdapter.notifyDataSetChanged();

                // As with delete, the parent's stored count string is decremented by one.
                int totalSubCount = Integer.parseInt(subCommentCount) - 1;
                comments.get(Integer.parseInt(subPosition)).setSubCommentsCount(String.valueOf(totalSubCount));

                if (comments.size() == 0) {
                    AppUtils.hideViews(commentRecyclerView);
                    AppUtils.showViews(noCommentsLabel);
                    noCommentsLabel.setText("No comment available");
                } else {
                    AppUtils.hideViews(noCommentsLabel);
                    AppUtils.showViews(commentRecyclerView);
                }

                // Published so other screens can learn which comment was reported and the post's
                // new count.
                AppApplication.lastAction = "reportSubComment";
                AppApplication.lastPostId = postId;
                AppApplication.lastCommentId = commentId;
                AppApplication.lastPostIndex = postPosition;
                // The reported reply is subtracted from totalCommentCount before it is published.
                totalCommentCount -= 1;
                AppApplication.lastCommentsCount = String.valueOf(totalCommentCount);

            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }


}
