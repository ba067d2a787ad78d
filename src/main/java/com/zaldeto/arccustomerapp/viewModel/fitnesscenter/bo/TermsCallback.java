/*
 * Posts the data of a successful terms response as a TermsDO event. A non-success body, exceptions
 * and transport failures go to the shared error events, tagged with the app context's class name.
 * On success only the data payload is posted, not the whole envelope, and it is not converted to
 * TermsDO first.
 */
package com.zaldeto.arccustomerapp.viewModel.fitnesscenter.bo;

import com.zaldeto.arccustomerapp.model.fitnesscenter.terms.TermsDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TermsCallback implements Callback<BaseResponseDO> {

    public TermsCallback(FitnessCenterRepository viewModel) {
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            if (response.body().getStatus().equals("success")) {
                AppUtils.postObjectEvent(TermsDO.class, response.body().getData());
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
