/*
 * Handles the client-measurements reply. On "success" it caches the "ClientMeasurements" JSON
 * array in the static ProfileRepository.measurements, then posts the untyped data under the
 * ClientsShowMeasurementDO key. Other statuses go to postBaseResponseEvent with the context class
 * name. Transport failures and exceptions post only an error message.
 */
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
            // Gson turns the untyped data back into JSON text so org.json can look up the array by
            // name.
            Gson gson = new Gson();
            AppLog.logError("Data " + response.body().toString());
            if (response.body().getStatus().equals("success")) {
                Object object = response.body().getData();
                // The cached array is replaced only on success, and only when the data has a
                // "ClientMeasurements" array.
                JSONObject data = new JSONObject(gson.toJson(object));
                if (data.has("ClientMeasurements")) {
                    // Static shared state, read elsewhere through ProfileRepository, that outlives
                    // this callback.
                    ProfileRepository.measurements = data.getJSONArray("ClientMeasurements");
                }
                // Prints the cached array on every success, even when this reply had no array and
                // the value is left from before.
                System.out.println("KAMAL ARRAY ERROR : " + ProfileRepository.measurements);
                // The event carries the untyped data, not the cached JSONArray.
                AppUtils.postObjectEvent(ClientsShowMeasurementDO.class,response.body().getData());
            } else {
                AppUtils.postBaseResponseEvent(response.body(), ProfileRepository.context.getClass().getName());
            }
        } catch (Exception e) {
            // Malformed data, whose JSONException arrives here, or a null body skips both the
            // cache update and the event.
            AppUtils.postApiErrorMessage(e.getLocalizedMessage());
        }
    }
}
