/*
 * Sends login and sign-up requests through a Retrofit AuthenticationInterface and enqueues each
 * Call with a callback that posts the outcome as app events. The constructor stores the Context in
 * a static field that LoginCallback and SignUpCallback read to tag errors, so an instance must
 * exist before any reply arrives.
 */
package com.zaldeto.arccustomerapp.viewModel.authentication.bo;

import android.content.Context;

import com.zaldeto.arccustomerapp.network.api.RetrofitClient;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.viewModel.authentication.interfaces.AuthenticationInterface;

import retrofit2.Call;

public class AuthenticationService {

    public static Context context;
    /**
     * Created once, when the class is initialised, and shared by every instance.
     */
    public static AuthenticationInterface authenticationApi = RetrofitClient.getRetrofit().create(AuthenticationInterface.class);

    public AuthenticationService(Context context) {
        AuthenticationService.context = context;
    }

    public void login(String postData) {
        // The key is AppConstants.apiKey, set by the branch or fitness-center click listeners;
        // postData is sent unchanged as the form-encoded body.
        Call<BaseResponseDO> call = authenticationApi.loginCustomer(AppConstants.apiKey, "application/x-www-form-urlencoded", postData);
        call.enqueue(new LoginCallback(this));
    }

    public void signUp(String fname, String lname, String gender, String mobile, String email, String dob, String applyOffer, String referenceCode, String countryCode) {
        // The platform argument is fixed to ANDROID, and the other fields pass through unchanged.
        Call<BaseResponseDO> call = authenticationApi.signUpCustomer(AppConstants.apiKey, "application/x-www-form-urlencoded", fname, lname, gender, mobile, email, dob, "ANDROID", applyOffer, referenceCode, countryCode);
        call.enqueue(new SignUpCallback(this));
    }
}
