/*
 * Declares the one Retrofit call that posts the device push token with the member id to
 * "device-token/"; the caller supplies both headers and must enqueue or execute the returned Call.
 */
package com.zaldeto.arccustomerapp.viewModel.notification.interfaces;

import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface NotificationInterface {

    @FormUrlEncoded
    @POST("device-token/")
    Call<BaseResponseDO> sendTokenToServer(@Header("authorization") String token,
                                           @Header("content-type") String mimeType,
                                           @Field("CustomerUserId") String CustomerUserId,
                                           @Field("DeviceToken") String DeviceToken);
}
