/*
 * Declares one Retrofit form post that sends the member's text with their id and returns a Call
 * for the caller to run.
 */
package com.zaldeto.arccustomerapp.viewModel.feedback.interfaces;

import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * Feedback comes before CustomerUserId, and a null Feedback is left out of the form.
 */
public interface FeedbackInterface {

    /**
     * The member's feedback or complaint, as typed.
     */
    @FormUrlEncoded
    @POST("send-feedback/")
    Call<BaseResponseDO> sendFeedback(@Header("Authorization") String authorization,
                                      @Header("Content-Type") String contentType,
                                      @Field("Feedback") String feedback,
                                      @Field("CustomerUserId") String customerUserId);
}
