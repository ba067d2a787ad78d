/*
 * Handles the list of users who liked a post. On success the data is posted as a
 * CommunityClientListDO event; any other status posts the body tagged with the current context's
 * class name. Failures and unreadable bodies end in an error toast.
 */
package com.zaldeto.arccustomerapp.viewModel.community.bo;

import com.zaldeto.arccustomerapp.model.community.CommunityClientListDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LikeListCallback implements Callback<BaseResponseDO> {

    public LikeListCallback(CommunityApi presenter) {
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            // Logs only the data field, not the whole body; a null body throws here and is caught
            // below as a toast.
            AppLog.logError("Data ClientList "+response.body().getData());
            if (response.body().getStatus().equals("success")) {
                AppUtils.postObjectEvent(CommunityClientListDO.class,response.body().getData());
            } else {
                AppUtils.postBaseResponseEvent(response.body(), CommunityApi.appContext.getClass().getName());
            }
        } catch (Exception ex) {
            AppUtils.showErrorToast(CommunityApi.appContext, ex.getLocalizedMessage());
        }
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        // Cancellation is logged only; every other failure shows its message in a toast.
        if (call.isCanceled()) {
            AppLog.logDebug("Like List Post Cancel");
        } else {
            AppUtils.showErrorToast(CommunityApi.appContext, t.getLocalizedMessage());
        }
    }
}
