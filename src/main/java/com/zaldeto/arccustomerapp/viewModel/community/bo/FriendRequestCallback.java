/*
 * Handles the friend request list response. On success the data is posted as a
 * CommunityClientListDO event; otherwise the whole body is posted as an event tagged with the
 * current context's class name. Failures and unreadable bodies toast their message.
 */
package com.zaldeto.arccustomerapp.viewModel.community.bo;

import com.zaldeto.arccustomerapp.model.community.CommunityClientListDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FriendRequestCallback implements Callback<BaseResponseDO> {

    public FriendRequestCallback(CommunityApi presenter) {
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            // Reading a null body throws, and the catch turns that into an error toast.
            AppLog.logError(response.body().toString());
            if (response.body().getStatus().equals("success")) {
                AppUtils.postObjectEvent(CommunityClientListDO.class, response.body().getData());
            } else {
                AppUtils.postBaseResponseEvent(response.body(), CommunityApi.appContext.getClass().getName());
            }
        } catch (Exception ex) {
            AppUtils.showErrorToast(CommunityApi.appContext, ex.getLocalizedMessage());
        }
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        // Cancelled requests are logged quietly; only real failures reach the user as a toast.
        if (call.isCanceled()) {
            AppLog.logDebug("Friend reqs load cancel");
        } else {
            AppUtils.showErrorToast(CommunityApi.appContext, t.getLocalizedMessage());
        }
    }
}
