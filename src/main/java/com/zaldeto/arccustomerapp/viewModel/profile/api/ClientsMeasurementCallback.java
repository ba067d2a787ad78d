package com.zaldeto.arccustomerapp.viewModel.profile.api;

import com.zaldeto.arccustomerapp.model.profile.ClientsShowMeasurementDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.google.gson.Gson;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Caches the client measurement array on ProfileRepository and publishes the data as a
 * ClientsShowMeasurementDO event.
 */
public class ClientsMeasurementCallback implements Callback<BaseResponseDO> {
    public ClientsMeasurementCallback(ProfileRepository profileRepository) {
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        AppUtils.postApiError(t.getLocalizedMessage(), ProfileRepository.context.getClass().getName());
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            Gson gson = new Gson();
            Object object = response.body().getData();
            // This runs before the status check, so the cached array is replaced whatever the
            // status is. If the data has no "ClientMeasurements" array, parsing throws and only an
            // API error message is posted.
            ProfileRepository.measurements = new JSONObject(gson.toJson(object)).getJSONArray("ClientMeasurements");
            System.out.println("KAMAL ARRAY ERROR : " + ProfileRepository.measurements);
            AppLog.logError("Data " + response.body().toString());
            if (response.body().getStatus().equals("success")) {
                AppUtils.postObjectEvent(ClientsShowMeasurementDO.class,response.body().getData());
            } else {
                AppUtils.postBaseResponseEvent(response.body(), ProfileRepository.context.getClass().getName());
            }
        } catch (Exception e) {
            AppUtils.postApiErrorMessage(e.getLocalizedMessage());
        }
    }
}
