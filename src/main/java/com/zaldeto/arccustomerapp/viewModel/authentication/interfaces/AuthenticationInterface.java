/*
 * Declares the Retrofit endpoints for phone sign-in, phone sign-up, member id sign-in and password
 * change. Each method builds a Call that POSTs a form-encoded body of its @Field values to a path
 * relative to the client's base URL, with authorization and content-type headers passed in by the
 * caller. Nothing is sent until the Call is executed or enqueued, and every reply is parsed into
 * the shared BaseResponseDO.
 */
package com.zaldeto.arccustomerapp.viewModel.authentication.interfaces;

import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * A Retrofit instance supplies the implementation. The argument order fixes which value goes into
 * which form field, so swapping two String arguments still compiles but sends each value under the
 * other's name. Retrofit leaves a null field out of the form instead of sending it empty.
 */
public interface AuthenticationInterface {

    /**
     * Phone sign-in after the OTP (or Truecaller) check: the bare phone number, no country code.
     */
    @FormUrlEncoded
    @POST("customer-login/")
    Call<BaseResponseDO> loginCustomer(@Header("Authorization") String authorization,
                                       @Header("Content-Type") String contentType,
                                       @Field("CustomerMobile") String customerMobile);

    /**
     * Phone sign-up; the platform is always "ANDROID".
     */
    @FormUrlEncoded
    @POST("customer-signup/")
    Call<BaseResponseDO> signUpCustomer(@Header("Authorization") String authorization,
                                        @Header("Content-Type") String contentType,
                                        @Field("CustomerFirstName") String firstName,
                                        @Field("CustomerLastName") String lastName,
                                        @Field("CustomerGender") String gender,
                                        @Field("CustomerMobile") String mobile,
                                        @Field("CustomerEmail") String email,
                                        @Field("CustomerDOB") String dob,
                                        @Field("DeviceType") String deviceType,
                                        @Field("ApplyOffer") String applyOffer,
                                        @Field("ReferenceCode") String referenceCode,
                                        @Field("CountryCode") String countryCode);

    /**
     * Member id + password sign-in (MemberIdSignInActivity, SlidersSignInActivity).
     */
    @FormUrlEncoded
    @POST("member-login/")
    Call<BaseResponseDO> loginMember(@Header("Authorization") String authorization,
                                     @Header("Content-Type") String contentType,
                                     @Field("MemberId") String memberId,
                                     @Field("Password") String password);

    /**
     * The new password is sent twice, as the password and its confirmation.
     */
    @FormUrlEncoded
    @POST("change-password/")
    Call<BaseResponseDO> changePassword(@Header("Authorization") String authorization,
                                        @Header("Content-Type") String contentType,
                                        @Field("CustomerUserId") String customerUserId,
                                        @Field("NewPassword") String newPassword,
                                        @Field("ConfirmPassword") String confirmPassword);
}
