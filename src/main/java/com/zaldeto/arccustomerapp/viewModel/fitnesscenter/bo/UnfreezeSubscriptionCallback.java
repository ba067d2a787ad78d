/*
 * Handles the unfreeze-subscription response like the freeze handler, with
 * "unfreeze-subscription/" as the tag. Success logs the body and posts the whole envelope as a
 * BaseResponseDO event. A non-success status shows the server message in a toast, then posts the
 * body. The success branch also prints the data payload to standard output.
 */
package com.zaldeto.arccustomerapp.viewModel.fitnesscenter.bo;

import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UnfreezeSubscriptionCallback implements Callback<BaseResponseDO> {

    public UnfreezeSubscriptionCallback(FitnessCenterRepository viewModel) {

    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            if (response.body().getStatus().equals("success")) {
                // The data payload may be null; it is printed as "null" and the success event is
                // still posted.
                System.out.println("FREEZE-ERR : SUBS DATA ON PI CALL : "+String.valueOf(response.body().getData()));
                AppLog.logError(response.body().toString());
                AppUtils.postObjectEvent(BaseResponseDO.class, response.body());
            } else {
                AppUtils.showErrorToast(FitnessCenterRepository.appContext, response.body().getMessage());
                AppUtils.postBaseResponseEvent(response.body(), "unfreeze-subscription/");
            }
        } catch (Exception e) {
            // A null body or status is caught here too, and reported under the endpoint path
            // rather than a class name.
            AppUtils.postApiError(e.getLocalizedMessage(), "unfreeze-subscription/");
        }
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        AppUtils.postApiError(t.getLocalizedMessage(), "unfreeze-subscription/");
    }
}
