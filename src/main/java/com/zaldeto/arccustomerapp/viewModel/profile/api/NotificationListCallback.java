/*
 * Handles the notification-list reply. On "success" it posts the untyped data under the
 * NotificationListDO event key. Other statuses post the whole body through postBaseResponseEvent,
 * tagged with the class name of the static ProfileRepository.context. Transport failures post that
 * class name with the message, and exceptions post the message only.
 */
package com.zaldeto.arccustomerapp.viewModel.profile.api;

import com.zaldeto.arccustomerapp.model.profile.NotificationListDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationListCallback implements Callback<BaseResponseDO> {
    public NotificationListCallback(ProfileRepository homeRepository) {
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        // Needs ProfileRepository.context set, or getClass throws inside this handler.
        AppUtils.postApiError(t.getLocalizedMessage(), ProfileRepository.context.getClass().getName());
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {

            // Reading the data of a null body throws here, before the status check, and the catch
            // reports it.
            AppLog.logError("Notification List " + response.body().getData());
            if (response.body().getStatus().equals("success")) {
                AppUtils.postObjectEvent(NotificationListDO.class,response.body().getData());
            } else {
                AppUtils.postBaseResponseEvent(response.body(), ProfileRepository.context.getClass().getName());
            }
        } catch (Exception e) {
            // Unlike transport failures, exceptions carry no context class name.
            AppUtils.postApiErrorMessage(e.getLocalizedMessage());
        }
    }
}
