/*
 * Retrofit callback for calls whose whole BaseResponseDO envelope is the result. A "success"
 * status posts the body as a BaseResponseDO event. Any other status posts it as a base-response
 * event tagged with the class name of the repository's static app context. Exceptions and
 * transport failures are posted as API errors.
 */
package com.zaldeto.arccustomerapp.viewModel.fitnesscenter.bo;

import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BaseResponseCallback implements Callback<BaseResponseDO> {

    public BaseResponseCallback(FitnessCenterRepository viewModel) {
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            // Retrofit returns a null body for non-2xx responses. A null body, or a null status,
            // throws here, and the catch below reports it as an API error message.
            if (response.body().getStatus().equals("success")) {
                AppUtils.postObjectEvent(BaseResponseDO.class, response.body());
            } else {
                AppUtils.postBaseResponseEvent(response.body(), FitnessCenterRepository.appContext.getClass().getName());
            }
        } catch (Exception e) {
            AppUtils.postApiErrorMessage(e.getLocalizedMessage());
        }
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        String localizedMessage = t.getLocalizedMessage();
        AppUtils.postApiError(localizedMessage, FitnessCenterRepository.appContext.getClass().getName());
    }
}
