/*
 * Declares the custom-form, session-feedback and referral requests as one Retrofit service. Form
 * reads and submits are keyed by FormType and RecordDate. Submits carry the answers serialized to
 * JSON in a single FormAnswers field, so the caller serializes before the call and Retrofit only
 * URL-encodes that text. Every method returns an unexecuted Call of BaseResponseDO.
 */
package com.zaldeto.arccustomerapp.viewModel.ydlforms.interfaces;

import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * getCustomForm and submitCustomForm carry the same FormType and RecordDate fields. In the submit,
 * ChallengeId and TaskId are left out of the form when passed as null.
 */
public interface YDLFormsInterface {

    /**
     * The centre's custom form of one type (for example "FITNESS") with the member's answers of
     * that date filled in.
     */
    @FormUrlEncoded
    @POST("get-custom-form/")
    Call<BaseResponseDO> getCustomForm(@Header("Authorization") String authorization,
                                       @Header("Content-Type") String contentType,
                                       @Field("CustomerUserId") String customerUserId,
                                       @Field("FormType") String formType,
                                       @Field("RecordDate") String recordDate);

    /**
     * The answers go as one JSON value (AnswerBaseDO).
     */
    @FormUrlEncoded
    @POST("submit-custom-form/")
    Call<BaseResponseDO> submitCustomForm(@Header("Authorization") String authorization,
                                          @Header("Content-Type") String contentType,
                                          @Field("CustomerUserId") String customerUserId,
                                          @Field("FormAnswers") String formAnswers,
                                          @Field("FormType") String formType,
                                          @Field("RecordDate") String recordDate,
                                          @Field("TimeStamp") String timeStamp,
                                          @Field("ChallengeId") String challengeId,
                                          @Field("TaskId") String taskId);

    /**
     * Takes only the member id, unlike the custom-form read, which also needs a type and a date.
     */
    @FormUrlEncoded
    @POST("get-custom-session-feedback-form/")
    Call<BaseResponseDO> getSessionFeedbackForm(@Header("Authorization") String authorization,
                                                @Header("Content-Type") String contentType,
                                                @Field("CustomerUserId") String customerUserId);

    /**
     * The answers go as one JSON value (SessionFeedbackAnswerBaseDO).
     */
    @FormUrlEncoded
    @POST("submit-session-feedback-form/")
    Call<BaseResponseDO> submitSessionFeedbackForm(@Header("Authorization") String authorization,
                                                   @Header("Content-Type") String contentType,
                                                   @Field("CustomerUserId") String customerUserId,
                                                   @Field("TrainerUserId") String trainerUserId,
                                                   @Field("CheckInId") String checkInId,
                                                   @Field("FormAnswers") String formAnswers);

    /**
     * Needs only the member id.
     */
    @FormUrlEncoded
    @POST("referral-need-list/")
    Call<BaseResponseDO> referralNeedList(@Header("Authorization") String authorization,
                                          @Header("Content-Type") String contentType,
                                          @Field("CustomerUserId") String customerUserId);

    /**
     * All six form fields are text. The mobile number goes as a string, so leading zeros or a plus
     * sign reach the server unchanged. Retrofit drops any argument that is null, so a null
     * ReferralAddress is not sent at all.
     */
    @FormUrlEncoded
    @POST("submit-referral/")
    Call<BaseResponseDO> submitReferralForm(@Header("Authorization") String authorization,
                                            @Header("Content-Type") String contentType,
                                            @Field("CustomerUserId") String customerUserId,
                                            @Field("ReferralMobileNo") String referralMobileNo,
                                            @Field("ReferralName") String referralName,
                                            @Field("ReferralRelation") String referralRelation,
                                            @Field("ReferralNeedId") String referralNeedId,
                                            @Field("ReferralAddress") String referralAddress);

    /**
     * Needs only the member id, with no type or date filter, unlike getCustomForm.
     */
    @FormUrlEncoded
    @POST("client-custom-form-history/")
    Call<BaseResponseDO> clientCustomFormHistory(@Header("Authorization") String authorization,
                                                 @Header("Content-Type") String contentType,
                                                 @Field("CustomerUserId") String customerUserId);
}
