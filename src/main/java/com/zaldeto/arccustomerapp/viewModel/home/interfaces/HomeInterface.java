/*
 * Declares the Retrofit POST endpoints for home and course pages, personal-training session lists
 * and replies, joining sessions, logging steps, tasks and weights, weight and BMI lists and
 * graphs, goals, service alerts and offers. Each path is relative, so it is appended to the base
 * URL of the Retrofit instance that builds the interface. Every method takes the authorization
 * token and a content type as its first two headers, and every method except goalLists sends its
 * other arguments as form fields. Nothing is sent until the returned Call is enqueued or executed,
 * and each reply arrives as a BaseResponseDO whose status and data the caller then reads.
 */
package com.zaldeto.arccustomerapp.viewModel.home.interfaces;

import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * Retrofit builds the implementation from these annotations, so the path strings, header names and
 * field keys are what reach the server. HTTP compares header names without regard to case, so
 * these lowercase names act like the capitalised ones in ProfileInterface.
 */
public interface HomeInterface {

    /**
     * Retrofit treats a Content-Type passed as a header as the type of the form body, so the
     * mimeType given here replaces the usual form type on the wire, and a malformed value makes
     * building the request fail. A null CategoryName or Timestamp is skipped, which leaves that
     * key out of the form instead of sending it empty.
     */
    @FormUrlEncoded
    @POST("home-page/")
    Call<BaseResponseDO> homePage(@Header("authorization") String token,
                              @Header("content-type") String mimeType,
                              @Field("CustomerUserId") String CustomerUserId,
                              @Field("CategoryName") String CategoryName,
                              @Field("Timestamp") String Timestamp);

    /**
     * Fields go into the body in parameter order, so this request carries CustomerUserId and then
     * ScreenName, with reserved characters such as & and = percent-encoded.
     */
    @FormUrlEncoded
    @POST("sponsored-feeds/")
    Call<BaseResponseDO> getSponsoredFeeds(@Header("authorization") String token,
                              @Header("content-type") String mimeType,
                              @Field("CustomerUserId") String CustomerUserId,
                              @Field("ScreenName") String ScreenName);

    /**
     * Type and Section are plain Strings, so this interface accepts any value for them and any
     * allowed set must be kept by callers.
     */
    @FormUrlEncoded
    @POST("personal-training/")
    Call<BaseResponseDO> getPersonalTraining(@Header("authorization") String token,
                              @Header("content-type") String mimeType,
                              @Field("CustomerUserId") String CustomerUserId,
                              @Field("Type") String Type,
                              @Field("Section") String Section);

    /**
     * Both ids are Strings, so a numeric PtSubsHistoryId must be turned into text first, for
     * example 42 into "42".
     */
    @FormUrlEncoded
    @POST("pt-request-session-list/")
    Call<BaseResponseDO> getRequestPTSessionList(@Header("authorization") String token,
                              @Header("content-type") String mimeType,
                              @Field("CustomerUserId") String CustomerUserId,
                              @Field("PtSubsHistoryId") String PtSubsHistoryId);

    /**
     * RequestStatus is sent verbatim for the session named by PtBookingSessionId, and nothing here
     * restricts its value.
     */
    @FormUrlEncoded
    @POST("pt-session-accept-reject/")
    Call<BaseResponseDO> acceptRejectPtSession(@Header("authorization") String token,
                              @Header("content-type") String mimeType,
                              @Field("CustomerUserId") String CustomerUserId,
                              @Field("PtBookingSessionId") String PtBookingSessionId,
                              @Field("RequestStatus") String RequestStatus);

    @FormUrlEncoded
    @POST("join-session/")
    Call<BaseResponseDO> joinSession(@Header("authorization") String token,
                              @Header("content-type") String mimeType,
                              @Field("CustomerUserId") String CustomerUserId,
                              @Field("EventId") String EventId,
                              @Field("Timestamp") String Timestamp);

    /**
     * Steps, the dates and the two trailing ids are all text, so a count such as 8500 is sent as
     * "8500". Passing null for ChallengeId and TaskId drops both keys, leaving four fields.
     */
    @FormUrlEncoded
    @POST("log-step-count/")
    Call<BaseResponseDO> loadStepCount(@Header("authorization") String token,
                              @Header("content-type") String mimeType,
                              @Field("CustomerUserId") String CustomerUserId,
                              @Field("Steps") String Steps,
                              @Field("RecordDate") String RecordDate,
                              @Field("Timestamp") String Timestamp,
                              @Field("ChallengeId") String ChallengeId,
                              @Field("TaskId") String TaskId);

    /**
     * Thirty-two String fields follow the two headers, all of one type, so the compiler cannot
     * catch two swapped arguments and callers must keep this exact order. Picture and
     * ThumbnailPicture each have their own content-type field, and flags such as IsGoalAchieved
     * and IsBodyAge also travel as text. Any argument passed as null is omitted, so a partial
     * reading sends only the keys it has.
     */
    @FormUrlEncoded
    @POST("add-weight/")
    Call<BaseResponseDO> addWeight(@Header("authorization") String token,
                              @Header("content-type") String mimeType,
                              @Field("CustomerUserId") String CustomerUserId,
                              @Field("RecordDate") String RecordDate,
                              @Field("Location") String Location,
                              @Field("Picture") String Picture,
                              @Field("PictureContentType") String PictureContentType,
                              @Field("ThumbnailPicture") String ThumbnailPicture,
                              @Field("ThumbnailPictureContentType") String ThumbnailPictureContentType,
                              @Field("Timestamp") String Timestamp,
                              @Field("WeightUnit") String WeightUnit,
                              @Field("Weight") String Weight,
                              @Field("FatPercentage") String FatPercentage,
                              @Field("MusclePercentage") String MusclePercentage,
                              @Field("WaterPercentage") String WaterPercentage,
                              @Field("VisceralFatPercentage") String VisceralFatPercentage,
                              @Field("MetabolicAge") String MetabolicAge,
                              @Field("ProteinPercentage") String ProteinPercentage,
                              @Field("BoneMineralPercentage") String BoneMineralPercentage,
                              @Field("BodyAge") String BodyAge,
                              @Field("Height") String Height,
                              @Field("Timezone") String Timezone,
                              @Field("TimezoneOffset") String TimezoneOffset,
                              @Field("Bmi") String Bmi,
                              @Field("BmrPercentage") String BmrPercentage,
                              @Field("IsGoalAchieved") String IsGoalAchieved,
                              @Field("Navigate") String Navigate,
                              @Field("IsBodyAge") String IsBodyAge,
                              @Field("StrideWalkMusclePercentage") String StrideWalkMusclePercentage,
                              @Field("MusclePercentageType") String MusclePercentageType,
                              @Field("UserAgent") String UserAgent,
                              @Field("DeviceType") String DeviceType,
                              @Field("DeviceName") String DeviceName,
                              @Field("AppVersion") String AppVersion);

    /**
     * MeasurementId comes before CustomerUserId here, so a caller that mixes up the Java argument
     * order sends each id under the other's key.
     */
    @FormUrlEncoded
    @POST("delete-weight/")
    Call<BaseResponseDO> deleteWeight(@Header("authorization") String token,
                              @Header("content-type") String mimeType,
                              @Field("MeasurementId") String MeasurementId,
                              @Field("CustomerUserId") String CustomerUserId,
                              @Field("Type") String Type,
                              @Field("WeightId") String WeightId);

    @FormUrlEncoded
    @POST("new-member-page/")
    Call<BaseResponseDO> newMemeberPage(@Header("authorization") String token,
                              @Header("content-type") String mimeType,
                              @Field("CustomerUserId") String CustomerUserId);

    @FormUrlEncoded
    @POST("live-trainers/")
    Call<BaseResponseDO> getLiveTrainers(@Header("authorization") String token,
                              @Header("content-type") String mimeType,
                              @Field("CustomerUserId") String CustomerUserId);

    /**
     * TaskId, RecordDate and Timestamp are all text. The TaskId key is the same one loadStepCount
     * uses, but here it comes right after the member id.
     */
    @FormUrlEncoded
    @POST("log-manual-task/")
    Call<BaseResponseDO> logManualTask(@Header("authorization") String token,
                              @Header("content-type") String mimeType,
                              @Field("CustomerUserId") String CustomerUserId,
                              @Field("TaskId") String TaskId,
                              @Field("RecordDate") String RecordDate,
                              @Field("Timestamp") String Timestamp);

    /**
     * AlertType is an int, so it is always sent as decimal text (3 becomes "3") and, unlike the
     * String fields, it can never be null and dropped.
     */
    @FormUrlEncoded
    @POST("service-alert/")
    Call<BaseResponseDO> serviceAlert(@Header("authorization") String token,
                              @Header("content-type") String mimeType,
                              @Field("CustomerUserId") String CustomerUserId,
                              @Field("AlertType") int AlertType);

    /**
     * PageNumber is an int and is therefore always present, while a null CampaignId is left out of
     * the form. This interface does not set which number the first page has.
     */
    @FormUrlEncoded
    @POST("product-offer-list/")
    Call<BaseResponseDO> getProductOffers(@Header("authorization") String token,
                              @Header("content-type") String mimeType,
                              @Field("CustomerUserId") String CustomerUserId,
                              @Field("PageNumber") int PageNumber,
                              @Field("CampaignId") String CampaignId);

    /**
     * Takes the same arguments as getProductOffers, so switching between the two lists changes
     * only the path.
     */
    @FormUrlEncoded
    @POST("redeem-offer-list/")
    Call<BaseResponseDO> getRedeemOffers(@Header("authorization") String token,
                              @Header("content-type") String mimeType,
                              @Field("CustomerUserId") String CustomerUserId,
                              @Field("PageNumber") int PageNumber,
                              @Field("CampaignId") String CampaignId);

    @FormUrlEncoded
    @POST("weight-list/")
    Call<BaseResponseDO> showWeightList(@Header("authorization") String token,
                              @Header("content-type") String mimeType,
                              @Field("CustomerUserId") String CustomerUserId,
                              @Field("PageNumber") int PageNumber);

    @FormUrlEncoded
    @POST("bmi-list/")
    Call<BaseResponseDO> showCustomerBmiList(@Header("authorization") String token,
                              @Header("content-type") String mimeType,
                              @Field("CustomerUserId") String CustomerUserId,
                              @Field("PageNumber") int PageNumber);

    /**
     * There is no page argument, so one request covers the whole graph; showBmiGraphList has the
     * same shape.
     */
    @FormUrlEncoded
    @POST("weight-graph/")
    Call<BaseResponseDO> showWeightGraphList(@Header("authorization") String token,
                              @Header("content-type") String mimeType,
                              @Field("CustomerUserId") String CustomerUserId);

    @FormUrlEncoded
    @POST("bmi-graph/")
    Call<BaseResponseDO> showBmiGraphList(@Header("authorization") String token,
                              @Header("content-type") String mimeType,
                              @Field("CustomerUserId") String CustomerUserId);

    /**
     * GoalName is free text that the form encoding percent-encodes, so spaces and characters such
     * as & reach the server without escaping by the caller.
     */
    @FormUrlEncoded
    @POST("add-goal/")
    Call<BaseResponseDO> addGoal(@Header("authorization") String token,
                              @Header("content-type") String mimeType,
                              @Field("CustomerUserId") String CustomerUserId,
                              @Field("GoalName") String GoalName);

    /**
     * Uses the PageNumber key, like the weight and BMI lists, where ProfileInterface uses PageNo.
     */
    @FormUrlEncoded
    @POST("customer-goal-list/")
    Call<BaseResponseDO> showGoalList(@Header("authorization") String token,
                              @Header("content-type") String mimeType,
                              @Field("CustomerUserId") String CustomerUserId,
                              @Field("PageNumber") int PageNumber);

    @FormUrlEncoded
    @POST("delete-goal/")
    Call<BaseResponseDO> deleteGoal(@Header("authorization") String token,
                              @Header("content-type") String mimeType,
                              @Field("GoalId") String GoalId,
                              @Field("CustomerUserId") String CustomerUserId);

    @POST("goal-list/")
    Call<BaseResponseDO> goalLists(@Header("authorization") String token,
                                   @Header("content-type") String mimeType);

    /**
     * Type and Id are generic Strings whose meaning this interface leaves open; as with every
     * String field here, a null value drops the key.
     */
    @FormUrlEncoded
    @POST("pt-subscription-session-list/")
    Call<BaseResponseDO> getsubscriptionSessionList(@Header("authorization") String token,
                              @Header("content-type") String mimeType,
                              @Field("CustomerUserId") String CustomerUserId,
                              @Field("Type") String Type,
                              @Field("Id") String Id);

    @FormUrlEncoded
    @POST("course-home-page/")
    Call<BaseResponseDO> courseHomePage(@Header("authorization") String token,
                              @Header("content-type") String mimeType,
                              @Field("CustomerUserId") String CustomerUserId);
}
