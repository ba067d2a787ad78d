/*
 * Loads one challenge's details and fills the screen with them. onCreate binds the views, reads
 * the extras and builds a ChallengeBO whose listener is this activity. loadChallengeDetails then
 * shows a wait dialog and enqueues the details request with a ChallengeDetailsCallback on that
 * presenter. The answer comes back through onChallengeInfoLoaded or onError, and both dismiss the
 * dialog; onError offers a retry that repeats the request. The board button passes the same
 * challengeId and showTabLayout on to ChallengeBoardActivity.
 */
package com.zaldeto.arccustomerapp.view.dashboard.challenges;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.challenges.AddChallengePostCommentDO;
import com.zaldeto.arccustomerapp.model.challenges.ChallengeBoardListDO;
import com.zaldeto.arccustomerapp.model.challenges.ChallengeInfoDO;
import com.zaldeto.arccustomerapp.model.challenges.ChallengeListDO;
import com.zaldeto.arccustomerapp.model.challenges.ChallengePostCommentDO;
import com.zaldeto.arccustomerapp.model.challenges.ChallengePostReportDO;
import com.zaldeto.arccustomerapp.model.challenges.ChallengeTaskListDO;
import com.zaldeto.arccustomerapp.model.challenges.ChallengeTaskParticipantsListDO;
import com.zaldeto.arccustomerapp.model.challenges.ChallengesLeaderBoardDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.viewModel.challenges.callbacks.ChallengeBO;
import com.zaldeto.arccustomerapp.viewModel.challenges.callbacks.ChallengeDetailsCallback;

/**
 * Shows one challenge's details (name, image, description) and opens its board. Reached from the
 * challenge list, the board's info button and the CHALLENGE_DETAILS link, with the extras
 * challengeId and showTabLayout.
 */
public class ChallengesDetailsActivity extends AppCompatActivity implements View.OnClickListener, ChallengeBO.ChallengeListener {

    public LinearLayout mainContainer;
    public ImageButton backButton;
    public ImageView challengeImage;
    public TextView challengeNameView, descriptionView;
    public Button boardButton;
    /**
     * Both default to empty, so a missing extra reaches the request and the board as "" rather
     * than null.
     */
    public String challengeId = "", showTabLayoutFlag = "";
    public ChallengeBO presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_challenge_details);
        // A failure anywhere in setup is only logged: the screen stays open, possibly without
        // click listeners or a request sent.
        try {
            mainContainer = findViewById(R.id.mainContainer);
            backButton = findViewById(R.id.backBtn);
            challengeImage = findViewById(R.id.challengeImg);
            challengeNameView = findViewById(R.id.lblChallengeName);
            descriptionView = findViewById(R.id.lblDescription);
            boardButton = findViewById(R.id.btnViewBoard);
            backButton.setOnClickListener(this);
            boardButton.setOnClickListener(this);
            if (getIntent().getStringExtra("challengeId") != null)
                challengeId = getIntent().getStringExtra("challengeId");
            if (getIntent().getStringExtra("showTabLayout") != null)
                showTabLayoutFlag = getIntent().getStringExtra("showTabLayout");
            // The listener must be set before loadChallengeDetails runs, as the details response
            // is delivered through it.
            presenter = new ChallengeBO(this);
            presenter.listener = this;
            loadChallengeDetails();
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    public final void loadChallengeDetails() {
        AppUtils.showWaitDialog(this);
        // Without a stored USER_ID the request sends "0" as the member id; the challenge id is
        // sent as read from the extras, or "" if there was none.
        ChallengeBO.challengeService.challengeDetails(AppConstants.apiKey, "application/x-www-form-urlencoded",
                PrefsManager.getInstance().getString("USER_ID", "0"), challengeId)
                .enqueue(new ChallengeDetailsCallback(presenter));
    }

    /**
     * Only the back and board buttons have this activity as their listener; any other id falls
     * through and does nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                finish();
                break;
            // The board gets the extras this screen received, unchanged.
            case R.id.btnViewBoard:
                Intent intent = new Intent(this, ChallengeBoardActivity.class);
                intent.putExtra("challengeId", challengeId);
                intent.putExtra("showTabLayout", showTabLayoutFlag);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onChallengeInfoLoaded(ChallengeInfoDO info) {
        // Dismissed before the try, so the wait dialog closes even if filling the views throws.
        AppUtils.dismissProgress(this);
        try {
            challengeNameView.setText(info.getChallengeName());
            descriptionView.setText(info.getDescription());
            // An image path that is null or empty loads nothing, leaving whatever the layout
            // shows.
            if (info.getImage() != null && !info.getImage().equalsIgnoreCase(""))
                AppUtils.loadImage(this, challengeImage, info.getImage());
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public void onError(String action) {
        AppUtils.dismissProgress(this);
        // Retry calls loadChallengeDetails again, which shows a new wait dialog and sends the same
        // request.
        AppUtils.showSnackbarWithAction(mainContainer, "Unable to load data", 0, "RETRY", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadChallengeDetails();
            }
        });
    }

    /**
     * The join, update, leave, delete, board, task, participant, comment, leaderboard, list,
     * report and status callbacks do nothing on this screen.
     */
    @Override
    public void onJoinResponse(BaseResponseDO data) {
    }

    @Override
    public void onUpdateResponse(BaseResponseDO data) {
    }

    @Override
    public void onLeaveResponse(BaseResponseDO data) {
    }

    @Override
    public void onDeleteResponse(BaseResponseDO data) {
    }

    @Override
    public void onBoardLoaded(ChallengeBoardListDO data) {
    }

    @Override
    public void onTaskListLoaded(ChallengeTaskListDO data) {
    }

    @Override
    public void onParticipantsLoaded(ChallengeTaskParticipantsListDO data) {
    }

    @Override
    public void onCommentLoaded(ChallengePostCommentDO data) {
    }

    @Override
    public void onLeaderBoardLoaded(ChallengesLeaderBoardDO data) {
    }

    @Override
    public void onChallengeListLoaded(ChallengeListDO data) {
    }

    @Override
    public void onCommentPosted(AddChallengePostCommentDO data) {
    }

    @Override
    public void onPostReported(ChallengePostReportDO data) {
    }

    @Override
    public void onStatusResponse(BaseResponseDO data) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes a wait dialog that is still showing when the screen goes before a response
        // arrives.
        AppUtils.dismissProgress(this);
    }
}
