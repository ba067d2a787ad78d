/*
 * Handles the reply to a post upload that carries a video, reporting the outcome to owner.listener
 * through onPostLoaded, onComplete or onLoadFailed. On success the data is both posted as an event
 * and converted to a typed post for the listener, so two consumers hear of the same post. In
 * onResponse, every path other than a typed success ends in onComplete, including a non-success
 * status, a null body and a failed conversion.
 */
package com.zaldeto.arccustomerapp.viewModel.community.bo;

import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.community.CommunityPostListDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reports to owner.listener and also posts an event on success. It clears
 * AppApplication.isVideoUploading once the call ends.
 */
public class AddPostWithVideoCallback implements Callback<BaseResponseDO> {

    public final CommunityApi owner;

    public AddPostWithVideoCallback(CommunityApi owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        // A cancel reports onLoadFailed instead of onComplete, so the listener can tell
        // the two apart.
        if(call.isCanceled()){
            AppLog.logError("upload video api cancel");
            owner.listener.onLoadFailed();
        }else {
            // A failure that is not a cancel is reported as onComplete, the same callback that
            // onResponse uses for server-side failures.
            owner.listener.onComplete();
            AppLog.logError("Post add api exception3:// ");
        }
        AppApplication.isVideoUploading = false;
        AppLog.logError( t.getLocalizedMessage());
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            // The flag is cleared first, so it drops even when reading the body throws.
            AppApplication.isVideoUploading = false;
            AppLog.logError("post add:// "+response.body().toString());
            if (response.body().getStatus().equals("success")){
                if (!AppConstants.successToastMessage.equals("")) {
                    AppUtils.showInfoToast(CommunityApi.appContext, response.body().getMessage());
                }
                AppUtils.postObjectEvent(CommunityPostListDO.AllPost.class, response.body().getData());
                // This runs after the event is posted. A parse failure here calls onComplete
                // without withdrawing the event already sent.
                try {
                    Gson gson = new Gson();
                    // Round-trips the untyped data through JSON to read it as AllPost. An
                    // exception from onPostLoaded is caught by the same block and also ends in
                    // onComplete.
                    CommunityPostListDO.AllPost post = gson.fromJson(gson.toJson(response.body().getData()),CommunityPostListDO.AllPost.class);
                    owner.listener.onPostLoaded(post);
                }catch (Exception e){
                    owner.listener.onComplete();
                    AppLog.logError("Post add api exception:// "+e.getLocalizedMessage());
                }
            }else {
                owner.listener.onComplete();
                AppLog.logError("Post add api exception1:// ");
            }
        }catch (Exception e){
            owner.listener.onComplete();
            AppLog.logError("Post add api exception2:// ");
        }
    }
}
