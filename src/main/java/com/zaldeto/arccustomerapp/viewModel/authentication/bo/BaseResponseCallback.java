/*
 * Retrofit callback that turns a BaseResponseDO reply into app events. A status of success posts
 * the whole body as a BaseResponseDO event. Any other status posts the body as a base-response
 * event tagged with the class name of AuthenticationService.context. Network failures and
 * exceptions are posted as API errors with the same tag.
 */
package com.zaldeto.arccustomerapp.viewModel.authentication.bo;

import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BaseResponseCallback implements Callback<BaseResponseDO> {

    public BaseResponseCallback(AuthenticationService authenticationService) {
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        AppUtils.postApiError(t.getLocalizedMessage(), AuthenticationService.context.getClass().getName());
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        // A null body, which Retrofit gives for non-2xx replies, throws on toString and is
        // reported by the catch as an API error.
        try {

            AppLog.logError("Login data json: " + response.body().toString());
            // equals makes the check case-sensitive, and a null status throws into the catch
            // below.
            if (response.body().getStatus().equals("success")) {
                AppUtils.postObjectEvent(BaseResponseDO.class, response.body());
            } else {
                AppUtils.postBaseResponseEvent(response.body(), AuthenticationService.context.getClass().getName());
            }

        } catch (Exception e) {
            AppUtils.postApiError(e.getLocalizedMessage(), AuthenticationService.context.getClass().getName());
        }
    }
}
