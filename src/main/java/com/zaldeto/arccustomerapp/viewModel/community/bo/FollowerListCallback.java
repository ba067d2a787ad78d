/*
 * Handles the follower list response. On success the data is posted as a CommunityClientListDO
 * event, and any other status is posted as a tagged base response event. A failed call or an
 * unreadable body ends in an error toast.
 */
package com.zaldeto.arccustomerapp.viewModel.community.bo;

import com.zaldeto.arccustomerapp.model.community.CommunityClientListDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FollowerListCallback implements Callback<BaseResponseDO> {

    public FollowerListCallback(CommunityApi presenter) {
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            // A null body or null status throws here and falls into the catch, which toasts the
            // exception message.
            AppLog.logError(response.body().toString());
            if (response.body().getStatus().equals("success")) {
                AppUtils.postObjectEvent(CommunityClientListDO.class, response.body().getData());
            } else {
                // Tagged with the class name of CommunityApi's current context.
                AppUtils.postBaseResponseEvent(response.body(), CommunityApi.appContext.getClass().getName());
            }
        } catch (Exception ex) {
            AppUtils.showErrorToast(CommunityApi.appContext, ex.getLocalizedMessage());
        }
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        // Cancelled calls are only logged, so dropping a stale request shows the user nothing.
        if (call.isCanceled()) {
            AppLog.logDebug("Follower List Api call cancel");
        } else {
            AppUtils.showErrorToast(CommunityApi.appContext, t.getLocalizedMessage());
        }
    }
}
