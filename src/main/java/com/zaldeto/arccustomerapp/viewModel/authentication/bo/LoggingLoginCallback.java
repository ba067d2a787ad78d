/*
 * Retrofit callback for a login reply. On status success it posts the response's data as an
 * AuthenticationDO event; otherwise it posts the whole body tagged with the class name of
 * AuthenticationService.context. Failures and exceptions become API-error events with the same
 * tag. Because it reads that static context, an AuthenticationService must have been constructed
 * before a reply arrives.
 */
package com.zaldeto.arccustomerapp.viewModel.authentication.bo;

import com.zaldeto.arccustomerapp.model.authentication.AuthenticationDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoggingLoginCallback implements Callback<BaseResponseDO> {

    public LoggingLoginCallback(AuthenticationService authenticationService) {
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        AppUtils.postApiError(t.getLocalizedMessage(), AuthenticationService.context.getClass().getName());
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {

            // The raw body is logged whatever the outcome; a null body throws here and turns into
            // an API error.
            AppLog.logError("Login data json: " + response.body().toString());
            if (response.body().getStatus().equals("success")) {
                // Only the data part is posted, keyed by the AuthenticationDO class, unlike
                // BaseResponseCallback, which posts the whole body.
                AppUtils.postObjectEvent(AuthenticationDO.class, response.body().getData());
            } else {
                AppUtils.postBaseResponseEvent(response.body(), AuthenticationService.context.getClass().getName());
            }

        } catch (Exception e) {
            AppUtils.postApiError(e.getLocalizedMessage(), AuthenticationService.context.getClass().getName());
        }
    }
}
