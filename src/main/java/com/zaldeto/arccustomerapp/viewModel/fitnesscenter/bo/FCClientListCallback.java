/*
 * Turns a client-list reply into a list event. On "success" the data field is posted with the
 * generic type List<FCClientDO> taken from FCClientListToken; otherwise the body is posted as a
 * base-response event.
 */
package com.zaldeto.arccustomerapp.viewModel.fitnesscenter.bo;

import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FCClientListCallback implements Callback<BaseResponseDO> {
    public FCClientListCallback(FitnessCenterRepository repository) {
    }
    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            // The body is read before the status check, so a null body fails here and goes to the
            // catch branch.
            AppLog.logError("Client Transformation " + response.body().getData());
            if (response.body().getStatus().equals("success")) {
                Type type = new FCClientListToken(this).getType();
                AppUtils.postArrayEvent(type, response.body().getData());
            } else {
                AppUtils.postBaseResponseEvent(response.body(),FitnessCenterRepository.appContext.getClass().getName());
            }
        } catch (Exception e) {
            // Exceptions here post only the message, with no context class name, unlike onFailure.
            AppUtils.postApiErrorMessage(e.getLocalizedMessage());
        }
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        String localizedMessage = t.getLocalizedMessage();
        AppUtils.postApiError(localizedMessage, FitnessCenterRepository.appContext.getClass().getName());
    }
}
