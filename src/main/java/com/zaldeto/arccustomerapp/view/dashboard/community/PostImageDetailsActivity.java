/*
 * Shows one community post full screen, as a video in ExoPlayer, a zoomable image or HTML text,
 * with its author, date and like and comment counts, plus a bottom sheet listing who liked it. The
 * post comes from a serialized intent extra or, when that is missing, is fetched by id. Replies to
 * that fetch and to every later network call arrive as EventBus events at the @Subscribe methods,
 * so they are only received while the activity is registered between onStart/onResume and
 * onPause/onStop. Clicks, the likers list and the search box all route through performAction,
 * which picks a CommunityApi call from an action string. The fields action, page, searchQuery and
 * clientUserId keep the last request so the retry snackbar can repeat it.
 */
package com.zaldeto.arccustomerapp.view.dashboard.community;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.community.CommunityClientListDO;
import com.zaldeto.arccustomerapp.model.community.CommunityPostListDO;
import com.zaldeto.arccustomerapp.model.community.FriendRequestDO;
import com.zaldeto.arccustomerapp.model.community.PostLikeDO;
import com.zaldeto.arccustomerapp.network.response.ErrorResponse;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.ItemActionCallback;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.community.adapter.ClientListAdapter;
import com.zaldeto.arccustomerapp.viewModel.community.bo.CommunityApi;
import com.zaldeto.arccustomerapp.viewModel.community.bo.CommunityPostListCallback;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.ortiz.touchview.TouchImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class PostImageDetailsActivity extends AppCompatActivity implements View.OnClickListener {

    public Intent intent;
    public PlayerView playerView;
    public ExoPlayer player;
    public CoordinatorLayout mainContainer;
    public ImageView closeImage, profileImage, likeImage, volumeButton;
    public TextView clientNameText, postDateText, postCaptionText, likeCountText, commentCountText, captionText;
    public TouchImageView postImage;
    public LinearLayout commentsLayout, bottomSheetContainer;
    public NestedScrollView bottomScrollView;
    public TextView bottomSheetTitle;
    public ImageView bottomSheetCancel;
    public TextInputLayout searchClientLayout;
    public EditText searchClientEdit;
    public RecyclerView clientListView;
    public TextView noClientLabel;
    public SpinKitView loadMoreLoader;
    public BottomSheetBehavior bottomSheetBehavior;
    /**
     * Backing list shared with clientAdapter; every change to it is followed by
     * notifyDataSetChanged so the RecyclerView stays in step.
     */
    public ArrayList<CommunityClientListDO.AllClient> clients;
    public ClientListAdapter clientAdapter;
    public LinearLayoutManager clientLayoutManager;

    public CommunityPostListDO.AllPost postData;
    /**
     * Last search text and the user id of the last list row acted on; both are passed again on
     * retry and paging calls.
     */
    public String searchQuery = "", clientUserId = "";
    /**
     * clickedPosition is the adapter row last tapped, which onSuccessEvent(FriendRequestDO)
     * updates; totalClients is the server's total count of likers, used to stop paging.
     */
    public int clientPosition = 0, clickedPosition, totalClients;
    public float savedVolume = 0;
    /**
     * postPosition comes from the intent and is passed on to the comments screen and to
     * AppApplication.lastPostIndex; an empty or null value also turns off the comment-count
     * refresh in onResume.
     */
    public String postPosition = "", action = "", postId = "", userType = "", userId = "";
    /**
     * 1-based page of the likers list; page 1 replaces the list and higher pages append to it.
     */
    public int page = 1;
    /**
     * Keeps the scroll listener from requesting another page while one is pending; the likers
     * reply, an error and onPause all clear it.
     */
    private boolean isLoadingMore = false;
    public RelativeLayout videoLayout;
    public ProgressBar bufferProgress;
    /**
     * Set in onStop to whether playback was on, and read and reset in onStart, so a video the user
     * had paused is not restarted.
     */
    private boolean resumeVideoOnStart;
    /**
     * Kept so the previous watcher can be removed before a new one is added, which leaves one
     * active watcher on the search field.
     */
    private TextWatcher searchWatcher;

    /**
     * Fills every view from a post; onCreate calls it with the intent extra, and
     * onSuccessEvent(CommunityPostListDO) calls it after a fetch. Media is chosen in order: video
     * URL, then image URL, then text only. A URL that is blank or equal to the fixed static base
     * prefix counts as no media. Any exception is logged and stops the rest of the filling, so
     * later fields keep their layout values.
     */
    @Subscribe
    public void setData(CommunityPostListDO.AllPost postData) {
        try {
            this.postData = postData;
            postId = postData.getPostId();
            userId = postData.getUserId();
            userType = postData.getUserType();

            // A post with both a video and an image shows only the video, because this branch is
            // tested first.
            if (postData.getVideoUrl() != null && !postData.getVideoUrl().trim().equalsIgnoreCase("") && !postData.getVideoUrl().trim().equalsIgnoreCase("https://media.example/static/")) {
                AppUtils.hideViews(postImage);
                AppUtils.showViews(playerView, volumeButton, videoLayout);

                // A new player is built here and attached to playerView, and pauseVideo, onStop,
                // onStart and onDestroy later reach it only through playerView.getPlayer().
                DefaultTrackSelector trackSelector = new DefaultTrackSelector(PostImageDetailsActivity.this);
                DefaultLoadControl loadControl = new DefaultLoadControl();

                ExoPlayer.Builder playerBuilder = new ExoPlayer.Builder(this);
                playerBuilder.setTrackSelector(trackSelector);
                playerBuilder.setLoadControl(loadControl);
                player = playerBuilder.build();
                playerView.setPlayer(player);

                // playWhenReady is set before prepare, so the video starts on its own once enough
                // is buffered, but muted by the lines below.
                player.setPlayWhenReady(true);
                DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, "VideoPlayer"));
                ProgressiveMediaSource.Factory mediaBuilder = new ProgressiveMediaSource.Factory(dataSourceFactory, new DefaultExtractorsFactory());
                Uri uri = Uri.parse(postData.getVideoUrl().trim());
                ProgressiveMediaSource mediaSource = mediaBuilder.createMediaSource(MediaItem.fromUri(uri));
                // resetPosition true makes playback start at the beginning of the media.
                player.setMediaSource(mediaSource, true);
                player.prepare();
                // savedVolume keeps the value read before setVolume(0), so the first tap on the
                // volume button has a nonzero value to restore.
                savedVolume = player.getVolume();
                player.setVolume(0);

                // Callbacks without own handling do nothing, as the listener's defaults do.
                player.addListener(new Player.Listener() {
                    @Override
                    public void onTimelineChanged(Timeline timeline, int reason) {
                    }

                    @Override
                    public void onTracksChanged(Tracks tracks) {

                    }

                    @Override
                    public void onPlayerError(PlaybackException error) {

                    }

                    @Override
                    public void onPlaybackStateChanged(int state) {
                    }

                    @Override
                    public void onIsLoadingChanged(boolean isLoading) {
                    }

                    @Override
                    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

                    }

                    @Override
                    public void onRepeatModeChanged(int repeatMode) {

                    }

                    @Override
                    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

                    }

                    @Override
                    public void onLoadingChanged(boolean isLoading) {

                    }

                    // Any state other than STATE_BUFFERING hides the progress bar again, so it stays
                    // visible only while that state lasts.
                    @Override
                    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                        if (playbackState == Player.STATE_BUFFERING) {
                            bufferProgress.animate();
                            bufferProgress.setVisibility(View.VISIBLE);
                        } else {
                            bufferProgress.clearAnimation();
                            bufferProgress.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onPositionDiscontinuity(int reason) {

                    }

                    @Override
                    public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
                    }

                    @Override
                    public void onAvailableCommandsChanged(Player.Commands availableCommands) {
                    }

                    @Override
                    public void onEvents(Player eventPlayer, Player.Events events) {
                    }

                    @Override
                    public void onIsPlayingChanged(boolean isPlaying) {
                    }

                    @Override
                    public void onMediaItemTransition(MediaItem mediaItem, int reason) {
                    }

                    @Override
                    public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
                    }

                    @Override
                    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
                    }

                    @Override
                    public void onPlaybackSuppressionReasonChanged(int reason) {
                    }
                });
            } else if (postData.getPost() != null && !postData.getPost().trim().equalsIgnoreCase("") && !postData.getPost().trim().equalsIgnoreCase("https://media.example/static/")) {
                // Image post: the player views are hidden, so playerView.getPlayer() stays null
                // and the video branches of the other methods do nothing.
                AppUtils.hideViews(playerView, videoLayout);
                AppUtils.showViews(postImage);
                AppUtils.loadImage(PostImageDetailsActivity.this, postImage, postData.getPost());
            } else if (postData.getPostText() != null && !postData.getPostText().trim().equalsIgnoreCase("")) {
                AppUtils.hideViews(postImage, videoLayout, playerView);
                AppUtils.showViews(captionText);
                // The flagged Html.fromHtml overload exists from API 24 (N); older devices use the
                // single-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    captionText.setText(Html.fromHtml(postData.getPostText().trim(), Html.FROM_HTML_MODE_COMPACT));
                } else {
                    captionText.setText(Html.fromHtml(postData.getPostText().trim()));
                }
            } else {
                // Reached when there is no usable video, image or text; the author and count
                // fields below are still filled.
                Toast.makeText(PostImageDetailsActivity.this, "Something went wrong...", Toast.LENGTH_SHORT).show();
            }
            // The profile picture follows the same blank and static-prefix test as the media URLs,
            // falling back to a bundled user icon.
            if (postData.getUserProfilePic() != null && !postData.getUserProfilePic().trim().equalsIgnoreCase("") && !postData.getUserProfilePic().trim().equalsIgnoreCase("https://media.example/static/")) {
                AppUtils.loadProfileImage(PostImageDetailsActivity.this, profileImage, postData.getUserProfilePic());
            } else {
                profileImage.setImageResource(R.drawable.ic_user_color);
            }
            // A blank name or date leaves whatever text the layout already shows.
            if (postData.getUserName() != null && !postData.getUserName().trim().equalsIgnoreCase("")) {
                clientNameText.setText(postData.getUserName());
            }
            if (postData.getPostCreatedAt() != null && !postData.getPostCreatedAt().trim().equalsIgnoreCase("")) {
                postDateText.setText(postData.getPostCreatedAt());
            }
            // The small caption is shown only while captionText is GONE, so a text-only post whose
            // text already fills captionText does not show it twice.
            if (postData.getPostText() != null && !postData.getPostText().trim().equalsIgnoreCase("") && captionText.getVisibility() == View.GONE) {
                AppUtils.showViews(postCaptionText);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    postCaptionText.setText(Html.fromHtml(postData.getPostText().trim(), Html.FROM_HTML_MODE_COMPACT));
                } else {
                    postCaptionText.setText(Html.fromHtml(postData.getPostText().trim()));
                }
            } else {
                AppUtils.hideViews(postCaptionText);
            }
            // likedPost is a string flag: "0" gives the white heart, "1" the filled one, null the
            // white heart, and any other value leaves the image unchanged.
            if (postData.getLikedPost() != null) {
                if (postData.getLikedPost().trim().equalsIgnoreCase("0")) {
                    likeImage.setImageResource(R.drawable.ic_heart_white);
                } else if (postData.getLikedPost().trim().equalsIgnoreCase("1")) {
                    likeImage.setImageResource(R.drawable.post_like);
                }
            } else {
                likeImage.setImageResource(R.drawable.ic_heart_white);
            }
            // Counts are strings from the server; only "1" takes the singular, so "0" gives "0
            // Likes" and "7" gives "7 Likes".
            if (postData.getLikesCount() == null) {
                likeCountText.setText("0 Likes");
            } else {
                if (postData.getLikesCount().equalsIgnoreCase("1")) {
                    likeCountText.setText(postData.getLikesCount() + " Like");
                } else {
                    likeCountText.setText(postData.getLikesCount() + " Likes");
                }
            }
            if (postData.getCommentsCount() == null) {
                commentCountText.setText("0 Comments");
            } else {
                if (postData.getCommentsCount().equalsIgnoreCase("1")) {
                    commentCountText.setText(postData.getCommentsCount() + " Comment");
                } else {
                    commentCountText.setText(postData.getCommentsCount() + " Comments");
                }
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Turns an action name, compared without case, into one CommunityApi call. Whatever the
     * action, it first cancels and clears the static CommunityApi.postLikeCall if one is set. An
     * action name that matches no branch makes no call beyond that cancel.
     */
    public final void performAction(String action, String postId, String userType, String userId, int page, String searchQuery,
                               int position, String clientUserId) {
        CommunityApi communityApi = new CommunityApi(PostImageDetailsActivity.this);
        if (CommunityApi.postLikeCall != null) {
            CommunityApi.postLikeCall.cancel();
            CommunityApi.postLikeCall = null;
        }
        if (action.equalsIgnoreCase("likePost")) {
            communityApi.likePost(postId, userType, userId);
        } else if (action.equalsIgnoreCase("postLikeList")) {
            // This tests the page field, while the call passes the page parameter; every caller
            // passes the field, so they agree. On page 1 the list is emptied and the load-more
            // spinner hidden; on page 2 and above the spinner shows under the existing rows.
            if (this.page == 1) {
                AppUtils.hideViews(loadMoreLoader);
                clients.clear();
                clientAdapter.notifyDataSetChanged();
                communityApi.loadPostLikes(postId, page, searchQuery);
            } else {
                AppUtils.showViews(loadMoreLoader);
                communityApi.loadPostLikes(postId, page, searchQuery);
            }
        } else if (action.equalsIgnoreCase("Follow") || action.equalsIgnoreCase("requestCancel") || action.equalsIgnoreCase("Follow Back")) {
            communityApi.sendFriendRequest(clientUserId);
        } else if (action.equalsIgnoreCase("Accept") || action.equalsIgnoreCase("receivedCancel")) {
            communityApi.loadReceivedRequests(clientUserId, position);
        } else if (action.equalsIgnoreCase("Following")) {
            communityApi.unfriendUser(clientUserId);
        }
    }

    /**
     * Reads the id from the "PostId" extra, spelled differently from the "postId" extra sent to
     * the comments screen. A missing or empty id shows a dialog whose button closes the activity.
     * Otherwise a wait dialog is shown and postDetails is enqueued with the current user id from
     * prefs, "0" when unset. onSuccessEvent(CommunityPostListDO) then dismisses the dialog and
     * calls setData with the first post.
     */
    public final void fetchPostDetails() {
        postId = getIntent().getStringExtra("PostId");
        if (postId == null || postId.equals("")) {
            AppUtils.showConfirmDialog(PostImageDetailsActivity.this, "Failed to load the page", "Error", "ok",
                    "", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
        } else {
            AppUtils.showWaitDialog(PostImageDetailsActivity.this);
            CommunityApi communityApi = new CommunityApi(PostImageDetailsActivity.this);
            String currentUserId = PrefsManager.getInstance().getString("USER_ID", "0");
            CommunityApi.service.postDetails(AppConstants.apiKey, "application/x-www-form-urlencoded",
                    currentUserId, postId).enqueue(new CommunityPostListCallback(communityApi));
        }
    }

    /**
     * Stops playback without releasing the player, so onStart or a collapsing bottom sheet can
     * start it again; it does nothing for posts without video.
     */
    public final void pauseVideo() {
        if (playerView.getPlayer() != null) {
            ((ExoPlayer) playerView.getPlayer()).setPlayWhenReady(false);
        }
    }

    /**
     * While the likers sheet is expanded, the first Back press only collapses it, and a second one
     * leaves the screen.
     */
    @Override
    public void onBackPressed() {
        try {
            if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            } else {
                super.onBackPressed();
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.closeImg:
                pauseVideo();
                finish();
                break;
            case R.id.clienProfile:
            case R.id.clientNameTxt:
                if (playerView.getPlayer() != null) {
                    ((ExoPlayer) playerView.getPlayer()).setPlayWhenReady(false);
                }
                intent = new Intent(PostImageDetailsActivity.this, CommunityProfileActivity.class);
                intent.putExtra("profileUserId", postData.getUserId());
                intent.putExtra("profileUserType", postData.getUserType());
                startActivity(intent);
                break;
            // Opening the likers list always starts again from page 1 with the current search
            // text; the sheet itself expands only when a non-empty page arrives.
            case R.id.postLikeCountTxt:
                if (playerView.getPlayer() != null) {
                    ((ExoPlayer) playerView.getPlayer()).setPlayWhenReady(false);
                }
                action = "postLikeList";
                clients.clear();
                clientAdapter.notifyDataSetChanged();
                page = 1;
                performAction(action, postId, userType, userId, page, searchQuery, clientPosition, clientUserId);
                break;
            // The heart and count change at once, before the server answers, and
            // onSuccessEvent(PostLikeDO) later sets the confirmed values. The new count comes from
            // postData, which this click does not change. For example, with likesCount "4" and
            // likedPost "0" the text becomes "5 Likes", and with likedPost "1" it becomes "3
            // Likes".
            case R.id.postLikeImg:
                if (postData.getLikedPost() != null && postData.getLikedPost().trim().equalsIgnoreCase("0")) {
                    likeImage.setImageResource(R.drawable.post_like);
                    int count = (postData.getLikesCount() == null ? 0 : Integer.parseInt(postData.getLikesCount())) + 1;
                    if (count == 1) {
                        likeCountText.setText(String.valueOf(count) + " Like");
                    } else {
                        likeCountText.setText(String.valueOf(count) + " Likes");
                    }
                } else if (postData.getLikedPost() != null && postData.getLikedPost().trim().equalsIgnoreCase("1")) {
                    likeImage.setImageResource(R.drawable.ic_heart_black);
                    int count = (postData.getLikesCount() == null ? 0 : Integer.parseInt(postData.getLikesCount())) - 1;
                    if (count == 1) {
                        likeCountText.setText(String.valueOf(count) + " Like");
                    } else {
                        likeCountText.setText(String.valueOf(count) + " Likes");
                    }
                } else {
                    likeImage.setImageResource(R.drawable.ic_heart_black);
                    int count = (postData.getLikesCount() == null ? 0 : Integer.parseInt(postData.getLikesCount())) - 1;
                    if (count == 1) {
                        likeCountText.setText(String.valueOf(count) + " Like");
                    } else {
                        likeCountText.setText(String.valueOf(count) + " Likes");
                    }
                }
                action = "likePost";
                performAction(action, postId, userType, userId, page, searchQuery, clientPosition, clientUserId);
                break;
            case R.id.linearComments:
                pauseVideo();
                intent = new Intent(PostImageDetailsActivity.this, PostCommentsActivity.class);
                intent.putExtra("postId", postId);
                intent.putExtra("postPosition", postPosition);
                startActivity(intent);
                break;
            // Switches between mute and the saved level. For example, at volume 1.0 a tap saves
            // 1.0 and sets 0, and the next tap restores 1.0. Since setData muted the player after
            // saving its starting volume, the first tap turns sound on.
            case R.id.btnVolume:
                if (player.getVolume() > 0) {
                    savedVolume = player.getVolume();
                    player.setVolume(0f);
                    volumeButton.setImageResource(R.drawable.volume_off);
                } else {
                    player.setVolume(savedVolume);
                    volumeButton.setImageResource(R.drawable.volume_on);
                }
                break;
            // Collapses the likers sheet and pauses the video.
            case R.id.bottomSheetCancelImg:
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                pauseVideo();
                break;
        }
    }

    /**
     * The post views are looked up and given listeners before setData runs, because setData writes
     * to them. The bottom-sheet views, clients and clientAdapter are created afterwards, which
     * works only because setData does not touch them. Any exception in setup is logged, and the
     * screen stays partly built.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_image_details);

        try {
            captionText = findViewById(R.id.postDetailedCaptionTxt);
            videoLayout = findViewById(R.id.videoLayout);
            volumeButton = findViewById(R.id.btnVolume);
            bufferProgress = findViewById(R.id.bufferView);
            mainContainer = findViewById(R.id.mainContainer);
            closeImage = findViewById(R.id.closeImg);
            postImage = findViewById(R.id.postImg);
            playerView = findViewById(R.id.videoView);
            RelativeLayout layout = findViewById(R.id.postDetailRelative);
            profileImage = findViewById(R.id.clienProfile);
            clientNameText = findViewById(R.id.clientNameTxt);
            postDateText = findViewById(R.id.postDateTxt);
            postCaptionText = findViewById(R.id.postCaption);
            LinearLayout layoutPost = findViewById(R.id.postDetailsLinear);
            LinearLayout likeLayout = findViewById(R.id.linearLike);
            likeImage = findViewById(R.id.postLikeImg);
            likeCountText = findViewById(R.id.postLikeCountTxt);
            commentsLayout = findViewById(R.id.linearComments);
            ImageView commentImage = findViewById(R.id.postCommentImg);
            commentCountText = findViewById(R.id.postCommentCountTxt);

            closeImage.setOnClickListener(PostImageDetailsActivity.this);
            profileImage.setOnClickListener(PostImageDetailsActivity.this);
            clientNameText.setOnClickListener(PostImageDetailsActivity.this);
            likeImage.setOnClickListener(PostImageDetailsActivity.this);
            likeCountText.setOnClickListener(PostImageDetailsActivity.this);
            commentsLayout.setOnClickListener(PostImageDetailsActivity.this);
            volumeButton.setOnClickListener(PostImageDetailsActivity.this);

            // Lets the large caption scroll when the text is longer than the view.
            captionText.setMovementMethod(new ScrollingMovementMethod());

            AppUtils.setBoldFont(PostImageDetailsActivity.this, clientNameText, likeCountText, commentCountText);
            AppUtils.setRegularFont(PostImageDetailsActivity.this, postDateText, captionText);

            // A missing extra and a failed read or cast of the extra both fall back to fetching
            // the post by id.
            try {
                postData = (CommunityPostListDO.AllPost) getIntent().getSerializableExtra("postData");
                postPosition = getIntent().getStringExtra("postPosition");
                if (postData == null) {
                    fetchPostDetails();
                } else {
                    setData(postData);
                }
            } catch (Exception e) {
                AppLog.logError(e.getLocalizedMessage());
                fetchPostDetails();
            }

            bottomSheetContainer = findViewById(R.id.bottomSheetContainer);
            bottomScrollView = findViewById(R.id.bottomScrolling);
            bottomSheetTitle = findViewById(R.id.bottomSheetTitleTxt);
            bottomSheetCancel = findViewById(R.id.bottomSheetCancelImg);
            searchClientLayout = findViewById(R.id.inputSearchClientTil);
            searchClientEdit = findViewById(R.id.searchClientEt);
            clientListView = findViewById(R.id.clientListsRV);
            noClientLabel = findViewById(R.id.noClientLbl);
            loadMoreLoader = findViewById(R.id.loadMoreLoader);
            bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetContainer);

            bottomSheetCancel.setOnClickListener(PostImageDetailsActivity.this);

            clients = new ArrayList<>();
            // List rows report their button taps here; onAction does nothing.
            clientAdapter = new ClientListAdapter(PostImageDetailsActivity.this, clients, new ItemActionCallback() {
                @Override
                public void onAction(View view, String title, String onAction) {

                }

                @Override
                public void onActionWithPosition(View view, int position, String actionButton, int clientPosition) {
                    clickedPosition = position;
                    action = actionButton;
                    PostImageDetailsActivity.this.clientPosition = clientPosition;
                    clientUserId = clients.get(position).getClientUserId();
                    performAction(action, postId, userType, userId, page, searchQuery, PostImageDetailsActivity.this.clientPosition, clientUserId);
                }
            });
            clientListView.setAdapter(clientAdapter);
            clientLayoutManager = new LinearLayoutManager(PostImageDetailsActivity.this, RecyclerView.VERTICAL, false);
            clientListView.setLayoutManager(clientLayoutManager);
            // With nested scrolling off, the RecyclerView scrolls as part of bottomScrollView, so
            // the end of the list is found from the scroll view's offsets.
            clientListView.setNestedScrollingEnabled(false);
            clientListView.setHasFixedSize(true);

            // Loads the next page of likers once the list has been scrolled to its end.
            bottomScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // The bottom is reached when scrollY covers the last child's height minus the
                    // viewport, and only while scrolling down. For example, a 2000 px child in an
                    // 800 px view triggers from scrollY 1200. A new page is asked for only when
                    // fewer rows are loaded than totalClients - 1, nothing is pending, and the
                    // visible rows reach the last loaded one. With 25 total and 20 loaded, 20 <
                    // 24, so page 2 is requested.
                    if (view.getChildAt(view.getChildCount() - 1) != null) {
                        if (scrollY >= (view.getChildAt(view.getChildCount() - 1).getMeasuredHeight() - view.getMeasuredHeight()) && scrollY > oldScrollY) {
                            int visibleItemCount = clientLayoutManager.getChildCount();
                            int totalItemCount = clientLayoutManager.getItemCount();
                            int pastVisibleItems = clientLayoutManager.findFirstVisibleItemPosition();
                            if (totalItemCount < (totalClients - 1) && !isLoadingMore) {
                                if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {
                                    isLoadingMore = true;
                                    action = "postLikeList";
                                    ++page;
                                    performAction(action, postId, userType, userId, page, searchQuery, clientPosition, clientUserId);
                                }
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Closes any open progress dialog and releases the player; the player is not used after this.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        AppUtils.dismissProgress(PostImageDetailsActivity.this);
        if (playerView.getPlayer() != null) {
            ((ExoPlayer) playerView.getPlayer()).release();
        }
    }

    /**
     * EventBus delivers to every registered screen, so only errors tagged with this class's name
     * are handled here. Clearing isLoadingMore lets paging try again. RETRY repeats performAction
     * with the current action, page and search fields, so the request is rebuilt from present
     * state rather than copied.
     */
    @Subscribe
    public void onErrorEvent(ErrorResponse errorResponse) {
        if (errorResponse.getClassName().equals(getClass().getName())) {
            isLoadingMore = false;
            AppUtils.dismissProgress(this);
            AppUtils.showSnackbarWithAction(mainContainer, "Unable to load data", 0, "RETRY", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    performAction(action, postId, userType, userId, page, searchQuery, clientPosition, clientUserId);
                }
            });
        }
    }

    /**
     * onPause and onStop both unregister, and onResume registers again only when not already
     * registered.
     */
    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
        // A likes page that answers while paused is not delivered, so paging may ask again on return.
        isLoadingMore = false;
    }

    /**
     * When the screen was opened from a list position, this picks up a comment count left in
     * AppApplication by the comments screen after adding, deleting or reporting a comment. Each of
     * the three cases writes the same plural text, for example "3 Comments".
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (postPosition != null && !postPosition.equals("")) {
            if (AppApplication.lastAction != null) {
                if (AppApplication.lastAction.equalsIgnoreCase("addMainComment")) {
                    commentCountText.setText(AppApplication.lastCommentsCount + " Comments");
                } else if (AppApplication.lastAction.equalsIgnoreCase("deleteMainComment") || AppApplication.lastAction.equalsIgnoreCase("reportMainComment")) {
                    commentCountText.setText(AppApplication.lastCommentsCount + " Comments");
                } else if (AppApplication.lastAction.equalsIgnoreCase("deleteSubComment") || AppApplication.lastAction.equalsIgnoreCase("reportSubComment")) {
                    commentCountText.setText(AppApplication.lastCommentsCount + " Comments");
                }
            }
        }
    }

    /**
     * Registers unconditionally, which depends on onPause or onStop having unregistered first,
     * since EventBus rejects a second registration of the same subscriber.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
        if (resumeVideoOnStart && playerView.getPlayer() != null) {
            ((ExoPlayer) playerView.getPlayer()).setPlayWhenReady(true);
        }
        resumeVideoOnStart = false;
    }

    /**
     * The playing state is read before pauseVideo clears it; reading it afterwards would always
     * give false, and onStart would never resume.
     */
    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        if (playerView.getPlayer() != null) {
            resumeVideoOnStart = playerView.getPlayer().getPlayWhenReady();
            pauseVideo();
        }
    }

    /**
     * Uses only the first post of the reply; an empty or missing list throws, which is caught and
     * shown as a snackbar.
     */
    @Subscribe
    public void onSuccessEvent(CommunityPostListDO postList) {
        try {
            AppUtils.dismissProgress(PostImageDetailsActivity.this);
            setData(postList.getAllPost().get(0));
        } catch (Exception e) {
            AppUtils.showSnackbar(mainContainer, "Something went wrong!", Snackbar.LENGTH_LONG);
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * The server's answer replaces the change onClick made before the reply. isLiked is an
     * Integer, so null, 0 and 1 are handled separately and other values leave the heart unchanged.
     * The outcome is then stored in AppApplication's static fields, the same place onResume reads
     * comment results from; a null isLiked is stored as the string "null" by String.valueOf.
     */
    @Subscribe
    public void onSuccessEvent(PostLikeDO postLikeDO) {
        AppUtils.dismissProgress(PostImageDetailsActivity.this);
        try {
            if (postLikeDO.getIsLiked() != null) {
                if (postLikeDO.getIsLiked() == 0) {
                    likeImage.setImageResource(R.drawable.ic_heart_white);
                } else if (postLikeDO.getIsLiked() == 1) {
                    likeImage.setImageResource(R.drawable.post_like);
                }
            } else {
                likeImage.setImageResource(R.drawable.ic_heart_white);
            }
            if (postLikeDO.getLikesCount() == null) {
                likeCountText.setText("0 Likes");
            } else {
                // Here both "0" and "1" take the singular, so zero likes show as "0 Like", unlike
                // the wording in setData.
                if (postLikeDO.getLikesCount().equalsIgnoreCase("0") || postLikeDO.getLikesCount().equalsIgnoreCase("1")) {
                    likeCountText.setText(postLikeDO.getLikesCount() + " Like");
                } else {
                    likeCountText.setText(postLikeDO.getLikesCount() + " Likes");
                }
            }
            AppApplication.lastAction = "likePost";
            AppApplication.lastPostId = postId;
            AppApplication.lastLiked = String.valueOf(postLikeDO.getIsLiked());
            AppApplication.lastLikesCount = postLikeDO.getLikesCount();
            AppApplication.lastPostIndex = postPosition;
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Handles each page of likers. It clears the loading flag and spinner first, so paging can
     * continue even if the rest fails. An empty page shows "No result found." only on page 1; an
     * empty later page leaves the loaded rows as they are. A non-empty page sets totalClients,
     * appends the rows and expands the sheet.
     */
    @Subscribe
    public void onSuccessEvent(CommunityClientListDO ccldo) {
        isLoadingMore = false;
        AppUtils.dismissProgress(PostImageDetailsActivity.this);
        AppUtils.hideViews(loadMoreLoader);
        try {
            // Each reply from the likers list replaces the search field's TextWatcher.
            bottomSheetTitle.setText("Liked by");
            searchClientEdit.removeTextChangedListener(searchWatcher);
            searchWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // A search runs at two or more characters, or when the field is cleared, and
                    // each restarts from page 1. For example, "a" sends nothing, "ab" requests
                    // page 1 for "ab", and deleting back to "" reloads the unfiltered list.
                    if (s.length() >= 2) {
                        clients.clear();
                        clientAdapter.notifyDataSetChanged();
                        searchQuery = String.valueOf(s);
                        page = 1;
                        action = "postLikeList";
                        performAction(action, postId, userType, userId, page, searchQuery, clientPosition, clientUserId);
                    } else if (s.length() == 0) {
                        clients.clear();
                        clientAdapter.notifyDataSetChanged();
                        searchQuery = String.valueOf(s);
                        page = 1;
                        action = "postLikeList";
                        performAction(action, postId, userType, userId, page, searchQuery, clientPosition, clientUserId);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            };
            searchClientEdit.addTextChangedListener(searchWatcher);
            if (ccldo.getAllClients().size() == 0) {
                if (page == 1) {
                    AppUtils.showViews(noClientLabel);
                    noClientLabel.setText("No result found.");
                    AppUtils.hideViews(clientListView);
                }
            } else {
                AppUtils.hideViews(noClientLabel);
                AppUtils.showViews(clientListView, searchClientLayout, searchClientEdit);
                // totalClients is parsed from a string on each non-empty page, so it follows the
                // count reported for the current search.
                totalClients = Integer.parseInt(ccldo.getTotalClients());
                for (int i = 0; i < ccldo.getAllClients().size(); i++) {
                    clients.add(ccldo.getAllClients().get(i));
                }
                clientAdapter.notifyDataSetChanged();
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                // Collapsing the sheet by any route, whether Back, the cancel icon or a drag, sets
                // playWhenReady on the player again when there is one.
                bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                    @Override
                    public void onStateChanged(View bottomSheet, int newState) {
                        if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                            if (playerView.getPlayer() != null) {
                                ((ExoPlayer) playerView.getPlayer()).setPlayWhenReady(true);
                            }
                        }
                    }

                    @Override
                    public void onSlide(View bottomSheet, float slideOffset) {

                    }
                });
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Applies the new friendship state to the row last tapped and redraws the list; a
     * clickedPosition outside the list throws, and the error is only logged.
     */
    @Subscribe
    public void onSuccessEvent(FriendRequestDO friendRequestDO) {
        try {
            clients.get(clickedPosition).setMutualStatus(friendRequestDO.getMutualStatus());
            clientAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }
}
