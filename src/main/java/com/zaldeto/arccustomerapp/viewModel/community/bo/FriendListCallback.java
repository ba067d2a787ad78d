package com.zaldeto.arccustomerapp.viewModel.community.bo;

import com.zaldeto.arccustomerapp.model.community.GymClientListDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Forwards the friend list as GymClientListDO. Cancelled calls are kept apart from real failures.
 */
public class FriendListCallback implements Callback<BaseResponseDO> {

    public FriendListCallback(CommunityApi owner) {
    }

    /**
     * Invoked when a network exception occurred talking to the server or when an unexpected
     * exception occurred creating the request or processing the response.
     */
    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        // A deliberate cancel is only logged at debug level. Only genuine failures take the error
        // path.
        if (call.isCanceled()) {
            AppLog.logDebug("Friend List request was cancelled");
        } else {
            AppUtils.postApiError(t.getLocalizedMessage(), CommunityApi.appContext.getClass().getName());
        }
    }

    /**
     * Invoked for a received HTTP response.
     * <p>
     * Note: An HTTP response may still indicate an application-level failure such as a 404 or 500.
     * Call {@link Response#isSuccessful()} to determine if the response indicates success.
     */
    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            // The log reads getData() before the status is checked, so a null body throws here and
            // goes straight to the catch.
            AppLog.logDebug("Friend List " + response.body().getData());
            if (response.body().getStatus().equals("success")) {
                // Only the exact status "success" posts data. Any other status is sent as a
                // base-response event.
                AppUtils.postObjectEvent(GymClientListDO.class, response.body().getData());
            } else {
                AppUtils.postBaseResponseEvent(response.body(), CommunityApi.appContext.getClass().getName());
            }
        } catch (Exception e) {
            AppUtils.postApiError(e.getLocalizedMessage(), CommunityApi.appContext.getClass().getName());
        }
    }
}
