/*
 * Sends challenge requests through one shared Retrofit service: the challenge list, a page of
 * comments, and adding a comment. Each request carries the API key, a form-urlencoded content type
 * and the saved user id. Each is enqueued with a callback object that is given this instance, so
 * the result arrives later through the public listener field. That field must be set before a
 * response comes back. The constructor's context goes into a static field, so the most recently
 * created instance sets it for every instance.
 */
package com.zaldeto.arccustomerapp.viewModel.challenges.callbacks;

import android.content.Context;

import com.zaldeto.arccustomerapp.model.challenges.AddChallengePostCommentDO;
import com.zaldeto.arccustomerapp.model.challenges.ChallengeBoardListDO;
import com.zaldeto.arccustomerapp.model.challenges.ChallengeInfoDO;
import com.zaldeto.arccustomerapp.model.challenges.ChallengeListDO;
import com.zaldeto.arccustomerapp.model.challenges.ChallengePostCommentDO;
import com.zaldeto.arccustomerapp.model.challenges.ChallengePostReportDO;
import com.zaldeto.arccustomerapp.model.challenges.ChallengeTaskListDO;
import com.zaldeto.arccustomerapp.model.challenges.ChallengeTaskParticipantsListDO;
import com.zaldeto.arccustomerapp.model.challenges.ChallengesLeaderBoardDO;
import com.zaldeto.arccustomerapp.network.api.RetrofitClient;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.viewModel.challenges.interfaces.ChallengeInterface;

public class ChallengeBO {

    /**
     * Built once when the class loads, so every instance and every call share the same service
     * proxy.
     */
    public static ChallengeInterface challengeService= RetrofitClient.getRetrofit().create(ChallengeInterface.class);
    /**
     * Implementers must provide every method, including those for requests their screen never
     * makes; which method fires depends on the callback class that handles the request.
     */
    public interface ChallengeListener{
        void onJoinResponse(BaseResponseDO data);
        void onUpdateResponse(BaseResponseDO data);
        void onLeaveResponse(BaseResponseDO data);
        void onDeleteResponse(BaseResponseDO data);
        void onError(String msg);

        void onBoardLoaded(ChallengeBoardListDO data);

        void onTaskListLoaded(ChallengeTaskListDO data);

        void onParticipantsLoaded(ChallengeTaskParticipantsListDO data);

        void onCommentLoaded(ChallengePostCommentDO data);

        void onLeaderBoardLoaded(ChallengesLeaderBoardDO data);

        void onChallengeInfoLoaded(ChallengeInfoDO data);

        void onChallengeListLoaded(ChallengeListDO data);

        void onCommentPosted(AddChallengePostCommentDO data);

        void onPostReported(ChallengePostReportDO data);

        void onStatusResponse(BaseResponseDO data);
    }
    /**
     * A second, simpler channel that reports an action as success or error, with the raw response
     * in both cases.
     */
    public interface ChallengeResponseCallback{
        void onActionSuccess(BaseResponseDO response);
        void onActionError(BaseResponseDO response);
    }
    public ChallengeListener listener;
    public ChallengeResponseCallback responseListener;
    /**
     * Static, so each new ChallengeBO replaces the context that all existing instances see.
     */
    public static Context context;

    public ChallengeBO(Context c){
        context=c;
    }

    /**
     * This returns at once; ChallengeListCallback delivers the list later. The user id falls back
     * to "0" when none is saved.
     */
    public void getChallengeList(String type, String cid) {
        challengeService.challenegeList(AppConstants.apiKey,
                        "application/x-www-form-urlencoded",
                        PrefsManager.getInstance().getString("USER_ID", "0"),
                        type, cid)
                .enqueue(new ChallengeListCallback(ChallengeBO.this));
    }

    /**
     * The page number is sent as an int, while all the other ids are strings; CommentListCallback
     * delivers the result.
     */
    public void getCommentList(String suid,String sbid,int page) {
        challengeService.challengeCommentList(AppConstants.apiKey,
                "application/x-www-form-urlencoded",
                PrefsManager.getInstance().getString("USER_ID", "0"),
                suid,sbid,page)
                .enqueue(new CommentListCallback(ChallengeBO.this));
    }

    /**
     * The saved user id is sent as well as the uid argument, so the two are separate values in the
     * request; AddCommentCallback handles the reply.
     */
    public void addComment(String uid,String bid,String comment,String cmntid,String type,String detail){
        challengeService.addChallengeComment(AppConstants.apiKey,
                "application/x-www-form-urlencoded",
                PrefsManager.getInstance().getString("USER_ID", "0"),
                        uid,bid,comment,cmntid,type,detail)
                .enqueue(new AddCommentCallback(ChallengeBO.this));
    }
}
