/*
 * Lets a user give peer points to other participants in a challenge task. onCreate reads the
 * challenge and task ids from the intent, records today's date as yyyy-MM-dd, and calls
 * loadParticipants. loadParticipants sends the participants request through ChallengeBO's static
 * service, using a callback built with the presenter whose listener is this activity.
 * onParticipantsLoaded fills the list and takes the allowed point range from the response. When a
 * row asks to add points, it opens PeerPointsBottomSheet with that range. When the points reply
 * arrives, onLeaveResponse clears and reloads the list, and onError offers a retry of whichever
 * request failed.
 */
package com.zaldeto.arccustomerapp.view.dashboard.challenges;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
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
import com.zaldeto.arccustomerapp.model.challenges.Customer;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.ItemActionCallback;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.challenges.adapter.GivePeerPointsAdapter;
import com.zaldeto.arccustomerapp.view.dashboard.challenges.bottomSheet.PeerPointsBottomSheet;
import com.zaldeto.arccustomerapp.viewModel.challenges.callbacks.AddPeerPointsCallback;
import com.zaldeto.arccustomerapp.viewModel.challenges.callbacks.ChallengeBO;
import com.zaldeto.arccustomerapp.viewModel.challenges.callbacks.ParticipantsListCallback;

import java.util.ArrayList;
import java.util.Date;

public class ChallengeGivePeerPointsActivity extends AppCompatActivity implements View.OnClickListener,
        ChallengeBO.ChallengeListener, PeerPointsBottomSheet.PeerPointsListener {

    public ChallengeBO presenter;
    public ImageButton backButton;
    public RecyclerView participantsList;
    /**
     * Strings start empty, and the point range starts at "1" to "10" until a participants response
     * sends its own bounds. selectedUserId and points hold the pending award that submitPeerPoints
     * sends.
     */
    public String date = "", challengeId="", taskId="", points="", selectedUserId="",
            minPoints="1", maxPoints="10";
    /**
     * Used as the size threshold: a list no larger than this counts as empty.
     */
    public static final int zeroIndex = 0;
    public GivePeerPointsAdapter adapter;
    public ChallengeTaskParticipantsListDO participantsData;
    /**
     * This is the adapter's backing list; each load appends to it rather than replacing it.
     */
    public ArrayList<Customer> customers = new ArrayList<>();
    public TextView noDataText;
    public RelativeLayout mainContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_challenge_give_peer_points);
        try {
            mainContainer=findViewById(R.id.mainContainer);
            backButton=findViewById(R.id.backBtn);
            noDataText=findViewById(R.id.lblNoFound);
            participantsList=findViewById(R.id.rvParticipants);
            backButton.setOnClickListener(this);
            presenter = new ChallengeBO(this);
            // Set before loadParticipants, so the presenter given to the request callbacks already
            // refers back to this activity.
            presenter.listener=this;
            // The list and the empty message both start hidden; onParticipantsLoaded reveals one
            // of them.
            AppUtils.hideViews(participantsList,noDataText);
            Date dt = new Date();
            // The date is taken once per activity creation and reused by every request, including
            // retries.
            date = AppUtils.formatDate(dt,"yyyy-MM-dd");

            // A missing or empty extra leaves the id as "", and that value is sent as is.
            if (getIntent().getStringExtra("challengeId")!=null&&
                    !getIntent().getStringExtra("challengeId").equalsIgnoreCase("")){
                challengeId = getIntent().getStringExtra("challengeId");
            }

            if (getIntent().getStringExtra("taskId")!=null&&
                    !getIntent().getStringExtra("taskId").equalsIgnoreCase("")){
                taskId = getIntent().getStringExtra("taskId");
            }

            loadParticipants();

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

    public final void loadParticipants(){
        AppUtils.showWaitDialog(this);
        try {
            // Sends the saved USER_ID ("0" if none is stored), challenge id, date, a fresh
            // timestamp and task id, with the form content type passed explicitly. The wait dialog
            // opened above is closed in onParticipantsLoaded or onError.
            ChallengeBO.challengeService.challengeParticipantsList(AppConstants.apiKey,
                    "application/x-www-form-urlencoded",
                    PrefsManager.getInstance().getString("USER_ID", "0"), challengeId, date,
                    AppUtils.getCurrentTimestamp(), taskId).enqueue(new ParticipantsListCallback(presenter));
        } catch (Exception e){
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public void onBoardLoaded(ChallengeBoardListDO challengeBoardList) {

    }

    @Override
    public void onChallengeListLoaded(ChallengeListDO challengeListDO) {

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
        AppUtils.dismissProgress(this);
        try {
            participantsData=participantsList;
            // A null or empty customer list counts as no data and shows the no-data text instead.
            if (participantsList.getCustomerList()!=null&&participantsData.getCustomerList().size()>zeroIndex){
                AppUtils.hideViews(noDataText);
                AppUtils.showViews(this.participantsList);

                // Each bound is replaced only when the response gives a non-empty value. For
                // example, minPoints "5" with no maxPoints gives a range of 5 to 10.
                if (participantsData.getMinPoints()!=null&&!participantsData.getMinPoints().equalsIgnoreCase("")){
                    minPoints = participantsData.getMinPoints();
                }

                if (participantsData.getMaxPoints()!=null&&!participantsData.getMaxPoints().equalsIgnoreCase("")){
                    maxPoints = participantsData.getMaxPoints();
                }

                // Rows are appended, and a new adapter is built on each load. onLeaveResponse
                // clears customers before reloading so that a refresh does not duplicate rows.
                customers.addAll(participantsList.getCustomerList());
                adapter = new GivePeerPointsAdapter(this, customers, minPoints,
                        maxPoints, new ItemActionCallback() {
                    @Override
                    public void onAction(View view, String type, String selectedUserId) {
                        // The id is recorded for every action type, so it is already set when the
                        // sheet opens and the award is later submitted.
                        ChallengeGivePeerPointsActivity.this.selectedUserId = selectedUserId;
                        if (type.equalsIgnoreCase("addPoints")) {
                            DialogFragment bottomSheet=new PeerPointsBottomSheet();
                            // The bounds are static fields on PeerPointsBottomSheet, so they are
                            // set before show rather than passed to the new instance.
                            PeerPointsBottomSheet.minPoints = minPoints;
                            PeerPointsBottomSheet.maxPoints = maxPoints;
                            bottomSheet.show(getSupportFragmentManager(),"");
                        }
                    }

                    @Override
                    public void onActionWithPosition(View view, int i, String s, int j) {

                    }
                });
                this.participantsList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false));
                this.participantsList.setNestedScrollingEnabled(false);
                this.participantsList.setHasFixedSize(true);
                this.participantsList.setAdapter(adapter);
            } else {
                AppUtils.hideViews(this.participantsList);
                AppUtils.showViews(noDataText);
            }
        } catch (Exception e){
            AppLog.logError(e.getLocalizedMessage());
        }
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
        // Closed outside the try so the dialog goes away even if the steps below throw.
        AppUtils.dismissProgress(this);
        try {
            // The toast treats this reply as a successful peer-points submission. The list is
            // emptied and the adapter notified before reloading, because the reload appends to
            // customers. The pending points value is reset so it is not sent again.
            customers.clear();
            adapter.notifyDataSetChanged();
            points = "";
            loadParticipants();

            AppUtils.showInfoToast(this, "Points has been added!");
        } catch (Exception e){
            AppLog.logError(e.getLocalizedMessage());
        }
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
    public void onError(final String requestURL) {
        AppUtils.dismissProgress(this);
        try {
            // The snackbar's RETRY action checks the failed request's path. If it exactly matches
            // the participants path, loadParticipants runs again; any other path runs
            // submitPeerPoints with the current points and selectedUserId.
            AppUtils.showSnackbarWithAction(mainContainer, "Unable to load data",
                    0, "RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (requestURL.equals("app_challenge/challenge-participants-list/")) {
                                loadParticipants();
                            } else {
                                submitPeerPoints();
                            }
                        }
                    });
        } catch (Exception e){
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    public final void submitPeerPoints(){
        AppUtils.showWaitDialog(this);
        try {
            // Sends the same identifiers as loadParticipants plus the points and the selected user
            // id. The reply goes through AddPeerPointsCallback, which is built with the same
            // presenter.
            ChallengeBO.challengeService.addPeerPoints(AppConstants.apiKey,
                    "application/x-www-form-urlencoded",
                    PrefsManager.getInstance().getString("USER_ID", "0"), challengeId, points, selectedUserId,
                    date, AppUtils.getCurrentTimestamp(), taskId).enqueue(new AddPeerPointsCallback(presenter));
        } catch (Exception e){
            AppLog.logError(e.getLocalizedMessage());
        }
    }
}
