/*
 * Handles replies that carry a status and a message. On "success" the body is posted as a
 * BaseResponseDO event; otherwise it is posted as a base-response event tagged with the shared
 * appContext's class name. Failed calls become API error events.
 */
package com.zaldeto.arccustomerapp.viewModel.fitnesscenter.bo;

import android.widget.Toast;

import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MessageResponseCallback implements Callback<BaseResponseDO> {
    public MessageResponseCallback(FitnessCenterRepository repository) {

    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            if (response.body().getStatus().equals("success")) {
                // The toast is shown only when AppConstants.centerId is non-empty; the event is
                // posted either way.
                if (!AppConstants.centerId.equals("")) {
                    AppUtils.showToastWithDuration(FitnessCenterRepository.appContext, response.body().getMessage(), Toast.LENGTH_LONG);
                }
                AppUtils.postObjectEvent(BaseResponseDO.class, response.body());
            } else {
                AppUtils.postBaseResponseEvent(response.body(),FitnessCenterRepository.appContext.getClass().getName());
            }
        } catch (Exception e) {
            // Exceptions, including one from a null body, post just the message without a context
            // class name.
            AppUtils.postApiErrorMessage(e.getLocalizedMessage());
        }
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        String localizedMessage = t.getLocalizedMessage();
        AppUtils.postApiError(localizedMessage, FitnessCenterRepository.appContext.getClass().getName());
    }
}
