/*
 * Reports the outcome of a profile edit through the default EventBus and the app error helpers,
 * tagged with the class name of the static ProfileRepository.context. Success posts the plain
 * string "OK", which subscribers to String events receive. A non-success body is posted as a base
 * response event, and failures or exceptions as an API error.
 */
package com.zaldeto.arccustomerapp.viewModel.profile.api;

import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileEditCallback implements Callback<BaseResponseDO> {

    public ProfileEditCallback(ProfileRepository profileRepository) {}

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        AppUtils.postApiError(t.getLocalizedMessage(), ProfileRepository.context.getClass().getName());
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            // Logs the Response wrapper, not its body, so this does not throw on a null body; the
            // null shows up at the status check below.
            AppLog.logError("Profile edit " + response.toString());
            if (response.body().getStatus().equals("success")) {
                EventBus.getDefault().post("OK");
            } else {
                AppUtils.postBaseResponseEvent(response.body(),ProfileRepository.context.getClass().getName());
            }
        } catch (Exception e) {
            AppUtils.postApiError(e.getLocalizedMessage(), ProfileRepository.context.getClass().getName());
        }
    }

}
