/*
 * Shows the challenges available on today's date. onCreate finds the views, hides both the list
 * and the no-data text, records today's date as yyyy-MM-dd, and calls loadChallenges.
 * loadChallenges opens a wait dialog and asks a new ChallengeBO, with this activity as its
 * listener, for the challenge list. onChallengeListLoaded closes the dialog and shows either the
 * challenges, through a ChallengeImagesAdapter, or the empty message. onError closes the dialog
 * and offers a retry. The other listener callbacks do nothing on this screen.
 */
package com.zaldeto.arccustomerapp.view.dashboard.challenges;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.view.dashboard.challenges.adapter.ChallengeImagesAdapter;
import com.zaldeto.arccustomerapp.viewModel.challenges.callbacks.ChallengeBO;

import java.util.Date;

public class ChallengeListActivity extends AppCompatActivity implements View.OnClickListener, ChallengeBO.ChallengeListener{

    public ImageButton backButton;
    public RecyclerView challengesList;
    /**
     * Used as the size threshold: a list no larger than this counts as empty.
     */
    public static final int zeroIndex = 0;
    public TextView noDataText;
    /**
     * Set once in onCreate and reused by every retry.
     */
    public String date = "";
    public LinearLayout mainContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_challenge_list);
        try {
            mainContainer=findViewById(R.id.mainContainer);
            backButton=findViewById(R.id.backBtn);
            challengesList=findViewById(R.id.rvChallenge);
            noDataText=findViewById(R.id.lblNoDataFound);
            backButton.setOnClickListener(this);
            // Both views start hidden so that neither appears before the response decides which
            // one applies.
            AppUtils.hideViews(challengesList,noDataText);

            Date dt = new Date();
            date = AppUtils.formatDate(dt,"yyyy-MM-dd");
            loadChallenges();
        } catch (Exception e){
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.backBtn){
            finish();
        }
    }

    public final void loadChallenges(){
        try {
            AppUtils.showWaitDialog(this);
            // A new presenter is created on every call, including retries from onError. Each one
            // is linked to this activity before the request is made.
            ChallengeBO presenter = new ChallengeBO(this);
            presenter.listener=this;
            // The timestamp is fresh on each call, while date stays the day recorded in onCreate.
            presenter.getChallengeList(date,AppUtils.getCurrentTimestamp());
        } catch (Exception e){
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public void onBoardLoaded(ChallengeBoardListDO challengeBoardList) {

    }

    @Override
    public void onChallengeListLoaded(ChallengeListDO challengeListData) {
        // Dismissed before the try so the dialog closes even if binding throws.
        AppUtils.dismissProgress(this);
        try {
            // A null or empty challenge list shows the no-data text; otherwise the list is set up
            // and shown.
            if (challengeListData.getChallenges()!=null&&
                    challengeListData.getChallenges().size()>zeroIndex){
                AppUtils.showViews(challengesList);
                AppUtils.hideViews(noDataText);
                challengesList.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
                challengesList.setNestedScrollingEnabled(false);
                challengesList.setHasFixedSize(true);
                // The adapter is built directly on the response's list, with zeroIndex and false
                // as its extra arguments.
                challengesList.setAdapter(new ChallengeImagesAdapter(this,challengeListData.getChallenges(),
                        zeroIndex,false));
            } else {
                AppUtils.hideViews(challengesList);
                AppUtils.showViews(noDataText);
            }
        } catch (Exception e){
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public void onChallengeInfoLoaded(ChallengeInfoDO challengeInfoDO) {

    }

    @Override
    public void onJoinResponse(BaseResponseDO baseResponseDO) {

    }

    @Override
    public void onTaskListLoaded(ChallengeTaskListDO challengeTaskListDO) {

    }

    @Override
    public void onParticipantsLoaded(ChallengeTaskParticipantsListDO participantsList) {

    }

    @Override
    public void onCommentLoaded(ChallengePostCommentDO challengePostCommentDO) {

    }

    @Override
    public void onCommentPosted(AddChallengePostCommentDO addChallengePostCommentDO) {

    }

    @Override
    public void onPostReported(ChallengePostReportDO challengePostReportDO) {

    }

    @Override
    public void onLeaveResponse(BaseResponseDO baseResponseDO) {

    }

    @Override
    public void onStatusResponse(BaseResponseDO baseResponseDO) {

    }

    @Override
    public void onDeleteResponse(BaseResponseDO baseResponseDO) {

    }

    @Override
    public void onLeaderBoardLoaded(ChallengesLeaderBoardDO challengesLeaderBoardDO) {

    }

    @Override
    public void onUpdateResponse(BaseResponseDO baseResponseDO) {

    }

    @Override
    public void onError(String requestURL) {
        // The dialog is closed first so the retry snackbar is not hidden behind it.
        AppUtils.dismissProgress(this);
        try {
            // The retry ignores requestURL because loadChallenges is the only request this screen
            // sends.
            AppUtils.showSnackbarWithAction(mainContainer, "Unable to load data",
                    0, "RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadChallenges();
                        }
                    });
        } catch (Exception e){
            AppLog.logError(e.getLocalizedMessage());
        }
    }
}
