/*
 * Reports the result of a freeze-subscription call. On "success" the body is logged and posted as
 * a BaseResponseDO event. Otherwise the server message is shown in an error toast and the body is
 * posted tagged "freeze-subscription/". Exceptions and transport failures post an API error under
 * that same path tag rather than a class name.
 */
package com.zaldeto.arccustomerapp.viewModel.fitnesscenter.bo;

import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FreezeSubscriptionCallback implements Callback<BaseResponseDO> {

    public FreezeSubscriptionCallback(FitnessCenterRepository viewModel) {

    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            // String.equals is case-sensitive, so only an exact lowercase "success" takes this
            // branch.
            if (response.body().getStatus().equals("success")) {
                AppLog.logError(response.body().toString());
                AppUtils.postObjectEvent(BaseResponseDO.class, response.body());
            } else {
                AppUtils.showErrorToast(FitnessCenterRepository.appContext, response.body().getMessage());
                AppUtils.postBaseResponseEvent(response.body(), "freeze-subscription/");
            }
        } catch (Exception e) {
            AppUtils.postApiError(e.getLocalizedMessage(), "freeze-subscription/");
        }
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        AppUtils.postApiError(t.getLocalizedMessage(), "freeze-subscription/");
    }
}
