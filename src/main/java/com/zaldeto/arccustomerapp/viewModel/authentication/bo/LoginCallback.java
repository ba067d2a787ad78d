/*
 * Receives the reply to AuthenticationService.login. A success status posts the data part as an
 * AuthenticationDO event. Any other status posts the full body as a base-response event, and
 * failures or thrown exceptions become API errors. Each of these is tagged with the class name of
 * the context held statically by AuthenticationService.
 */
package com.zaldeto.arccustomerapp.viewModel.authentication.bo;

import com.zaldeto.arccustomerapp.model.authentication.AuthenticationDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginCallback implements Callback<BaseResponseDO> {

    public LoginCallback(AuthenticationService authenticationService) {
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        // Network or conversion failures only carry a message, which is posted as an API error
        // under the context's class name.
        AppUtils.postApiError(t.getLocalizedMessage(), AuthenticationService.context.getClass().getName());
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {

            // Logged for every reply before the status check; a null body throws here and is
            // reported from the catch.
            AppLog.logError("Login data json: " + response.body().toString());
            if (response.body().getStatus().equals("success")) {
                // The status comparison is exact and case-sensitive; only the data part, not the
                // whole body, is posted on success.
                AppUtils.postObjectEvent(AuthenticationDO.class, response.body().getData());
            } else {
                AppUtils.postBaseResponseEvent(response.body(), AuthenticationService.context.getClass().getName());
            }

        } catch (Exception e) {
            AppUtils.postApiError(e.getLocalizedMessage(), AuthenticationService.context.getClass().getName());
        }
    }
}
