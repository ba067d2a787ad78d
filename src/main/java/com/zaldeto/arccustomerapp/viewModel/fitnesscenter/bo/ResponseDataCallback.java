/*
 * Posts a successful reply's data as an array event whose generic type comes from RulesListType.
 * Other statuses become base-response events. Exceptions and failed calls both become API error
 * events tagged with the class name of the shared FitnessCenterRepository.appContext.
 */
package com.zaldeto.arccustomerapp.viewModel.fitnesscenter.bo;

import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResponseDataCallback implements Callback<BaseResponseDO> {

    public ResponseDataCallback(FitnessCenterRepository repository) {

    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            if (response.body().getStatus().equals("success")) {
                // A new token is built on each reply only to read its Type, which tells
                // AppUtils.postArrayEvent how to type the data.
                Type type = new RulesListType(this).getType();
                AppUtils.postArrayEvent(type, response.body().getData());
            } else {
                AppUtils.postBaseResponseEvent(response.body(),FitnessCenterRepository.appContext.getClass().getName());
            }
        } catch (Exception e) {
            String localizedMessage = e.getLocalizedMessage();
            AppUtils.postApiError(localizedMessage, FitnessCenterRepository.appContext.getClass().getName());
        }
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        String localizedMessage = t.getLocalizedMessage();
        AppUtils.postApiError(localizedMessage, FitnessCenterRepository.appContext.getClass().getName());
    }
}
