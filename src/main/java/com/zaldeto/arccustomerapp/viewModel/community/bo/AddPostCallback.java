/*
 * Turns the reply to an add-post request into events: the returned data as a
 * CommunityPostListDO.AllPost on success, the whole response as an error event for any other
 * status, and an API error on transport failure or any exception. Errors are tagged with the class
 * name of CommunityApi.appContext.
 */
package com.zaldeto.arccustomerapp.viewModel.community.bo;

import com.zaldeto.arccustomerapp.model.community.CommunityPostListDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddPostCallback implements Callback<BaseResponseDO> {

    public AddPostCallback(CommunityApi owner) {
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        AppUtils.postApiError(t.getLocalizedMessage(), CommunityApi.appContext.getClass().getName());
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            AppLog.logError("post add:// "+response.body().toString());
            // A null body, which Retrofit gives for a non-2xx reply, or a null status throws here
            // and ends in the catch.
            if (response.body().getStatus().equals("success")){
                // The shared setting only decides whether a toast appears; the text shown is the
                // server's message.
                if (!AppConstants.successToastMessage.equals("")) {
                    AppUtils.showInfoToast(CommunityApi.appContext, response.body().getMessage());
                }
                AppUtils.postObjectEvent(CommunityPostListDO.AllPost.class, response.body().getData());
            }else {
                AppUtils.postBaseResponseEvent(response.body(), CommunityApi.appContext.getClass().getName());
            }
        }catch (Exception e){
            AppUtils.postApiError(e.getLocalizedMessage(), CommunityApi.appContext.getClass().getName());
        }
    }
}
