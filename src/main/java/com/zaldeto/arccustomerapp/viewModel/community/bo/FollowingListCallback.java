/*
 * Handles the following list response. On success the data is posted as a CommunityClientListDO
 * event; any other status becomes a base response event tagged with the current context's class
 * name. Failed calls and unreadable bodies end in an error toast.
 */
package com.zaldeto.arccustomerapp.viewModel.community.bo;

import com.zaldeto.arccustomerapp.model.community.CommunityClientListDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FollowingListCallback implements Callback<BaseResponseDO> {

    public FollowingListCallback(CommunityApi presenter) {
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            // A null body or status throws here and lands in the catch, which shows the exception
            // message as a toast.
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
        // A cancelled call only gets a debug log, with no toast.
        if (call.isCanceled()) {
            AppLog.logDebug("Following client list api cancel");
        } else {
            AppUtils.showErrorToast(CommunityApi.appContext, t.getLocalizedMessage());
        }
    }
}
