/*
 * Receives the reply to AuthenticationService.signUp and handles it like a login reply, but
 * without logging the body. On status success it posts the data as an AuthenticationDO event;
 * otherwise it posts the body tagged with the class name of AuthenticationService.context.
 * Failures and exceptions are posted as API errors.
 */
package com.zaldeto.arccustomerapp.viewModel.authentication.bo;

import com.zaldeto.arccustomerapp.model.authentication.AuthenticationDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignUpCallback implements Callback<BaseResponseDO> {

    public SignUpCallback(AuthenticationService authenticationService) {
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        AppUtils.postApiError(t.getLocalizedMessage(), AuthenticationService.context.getClass().getName());
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {

            // A null body, as Retrofit gives for non-2xx replies, or a null status throws here and
            // is reported by the catch as an API error.
            if (response.body().getStatus().equals("success")) {
                // Sign-up success posts the same AuthenticationDO event type as login, so
                // listeners for that type receive both.
                AppUtils.postObjectEvent(AuthenticationDO.class, response.body().getData());
            } else {
                AppUtils.postBaseResponseEvent(response.body(), AuthenticationService.context.getClass().getName());
            }
        } catch (Exception e) {
            AppUtils.postApiError(e.getLocalizedMessage(), AuthenticationService.context.getClass().getName());
        }
    }
}
