/*
 * Declares the Retrofit endpoints of the fitness-center API. Each is a POST to a path relative to
 * the client's base URL and returns the shared BaseResponseDO envelope that the
 * Callback<BaseResponseDO> handlers in the bo package read. Every method takes the authorization
 * token and the content type as per-call headers. Most also send their other arguments as
 * form-encoded fields. The interface holds no state; Retrofit builds the implementation from the
 * annotations.
 */
package com.zaldeto.arccustomerapp.viewModel.fitnesscenter.interfaces;

import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface FCInterface {
    ///gym-info
    @FormUrlEncoded
    @POST("fitness-center-info/")
    Call<BaseResponseDO> getFitnessCenterInfo(@Header("authorization") String token,
                                              @Header("content-type") String mimeType,
                                              @Field("CustomerUserId") String CustomerUserId);

    @POST("fitness-center-info/rules/")
    Call<BaseResponseDO> getFCRules(@Header("authorization") String token,
                                    @Header("content-type") String mimeType);

    /**
     * Same shape as the rules call: a POST with an empty body and only the two headers.
     */
    @POST("fitness-center-info/notices/")
    Call<BaseResponseDO> getFCNotices(@Header("authorization") String token,
                                      @Header("content-type") String mimeType);

    ///gym-memberships

    @FormUrlEncoded
    @POST("membership-plans/")
    Call<BaseResponseDO> getFCMemberShips(@Header("authorization") String token,
                                          @Header("content-type") String mimeType,
                                          @Field("CustomerUserId") String CustomerUserId,
                                          @Field("CategoryId") String CategoryId,
                                          @Field("TrainerId") String TrainerId);

    /**
     * Filters trainers by category, service type and city. Any filter passed as null is dropped
     * from the form rather than sent as an empty value.
     */
    @FormUrlEncoded
    @POST("fitness-center-trainers/")
    Call<BaseResponseDO> getAllTrainers(    @Header("authorization") String token,
                                            @Header("content-type") String mimeType,
                                            @Field("CustomerUserId") String CustomerUserId,
                                            @Field("CategoryId") String CategoryId,
                                            @Field("ServiceType") String ServiceType,
                                            @Field("CityName") String CityName);

    /**
     * Fetches one trainer's profile by TrainerId for the given customer.
     */
    @FormUrlEncoded
    @POST("fitness-center-trainer-profile/")
    Call<BaseResponseDO> getTrainer(@Header("authorization") String token,
                                    @Header("content-type") String mimeType,
                                    @Field("CustomerUserId") String CustomerUserId,
                                    @Field("TrainerId") String TrainerId);


    @FormUrlEncoded
    @POST("batch-listing/")
    Call<BaseResponseDO> getBatchList(@Header("authorization") String token,
                                      @Header("content-type") String mimeType,
                                      @Field("TrainerUserId") String TrainerId);


    /**
     * Fetches details of one membership plan; the lowercase Java parameter is sent under the field
     * name MembershipPlanId.
     */
    @FormUrlEncoded
    @POST("single-membership-info/")
    Call<BaseResponseDO> getCustomerSubscriptionDetail(@Header("authorization") String token,
                                                       @Header("content-type") String mimeType,
                                                       @Field("CustomerUserId") String CustomerUserId,
                                                       @Field("MembershipPlanId") String membershipPlanId);

    /**
     * Shares its path with autoCheckin; the two differ only in the fields they send. This one
     * carries the QR_Code value along with batch, body temperature, challenge and task fields, and
     * sends no AutoCheckIn field.
     */
    @FormUrlEncoded
    @POST("scan-qr-code/")
    Call<BaseResponseDO> checkin(@Header("authorization") String token,
                                 @Header("content-type") String mimeType,
                                 @Field("CustomerUserId") String CustomerUserId,
                                 @Field("QR_Code") String QRCode,
                                 @Field("CampaignId") String CampaignId,
                                 @Field("BatchId") String BatchId,
                                 @Field("TimeStamp") String TimeStamp,
                                 @Field("RecordDate") String RecordDate,
                                 @Field("BodyTemperature") String BodyTemperature,
                                 @Field("ChallengeId") String ChallengeId,
                                 @Field("TaskId") String TaskId);

    /**
     * Same endpoint as checkin, but sends an AutoCheckIn field in place of QR_Code and leaves out
     * batch, temperature, challenge and task.
     */
    @FormUrlEncoded
    @POST("scan-qr-code/")
    Call<BaseResponseDO> autoCheckin(@Header("authorization") String token,
                                     @Header("content-type") String mimeType,
                                     @Field("CustomerUserId") String CustomerUserId,
                                     @Field("AutoCheckIn") String AutoCheckIn,
                                     @Field("CampaignId") String CampaignId,
                                     @Field("TimeStamp") String TimeStamp,
                                     @Field("RecordDate") String RecordDate);

    /**
     * Fetches details for the check-in record named by CheckedInId. PerformanceFlow and
     * ShowNotification are passed through as plain strings, so the caller chooses their format.
     */
    @FormUrlEncoded
    @POST("customer-checkout-details/")
    Call<BaseResponseDO> checkoutDetails(@Header("authorization") String token,
                                         @Header("content-type") String mimeType,
                                         @Field("CustomerUserId") String CustomerUserId,
                                         @Field("CheckedInId") String CheckedInId,
                                         @Field("CampaignId") String CampaignId,
                                         @Field("PerformanceFlow") String PerformanceFlow,
                                         @Field("ShowNotification") String ShowNotification);


    /**
     * Closes a check-in for the customer; ChallengeId and TaskId can be left out by passing null.
     */
    @FormUrlEncoded
    @POST("check-out/")
    Call<BaseResponseDO> checkout(@Header("authorization") String token,
                                  @Header("content-type") String mimeType,
                                  @Field("CustomerUserId") String CustomerUserId,
                                  @Field("CampaignId") String CampaignId,
                                  @Field("TimeStamp") String TimeStamp,
                                  @Field("ChallengeId") String ChallengeId,
                                  @Field("TaskId") String TaskId);

    /**
     * Sends one opaque payment data string in the single ForteData field, alongside the customer
     * and plan ids.
     */
    @FormUrlEncoded
    @POST("capture-cyber-payment/")
    Call<BaseResponseDO> captureCyberPayment(@Header("authorization") String token,
                                        @Header("content-type") String mimeType,
                                        @Field("CustomerUserId") String CustomerUserId,
                                        @Field("MembershipPlanId") String MembershipPlanId,
                                        @Field("ForteData") String ForteData);

    /**
     * Rating travels as a string, so any numeric formatting is up to the caller.
     */
    @FormUrlEncoded
    @POST("add-trainer-rating/")
    Call<BaseResponseDO> postTrainerRating(@Header("authorization") String token,
                                           @Header("content-type") String mimeType,
                                           @Field("CustomerUserId") String CustomerUserId,
                                           @Field("TrainerId") String TrainerId,
                                           @Field("Rating") String Rating,
                                           @Field("CampaignId") String CampaignId);


    /**
     * Reports a payment outcome for a subscription through fourteen string fields. Any passed as
     * null are dropped from the body, so callers can leave out slot, batch or appointment values.
     */
    @FormUrlEncoded
    @POST("make-payment/")
    Call<BaseResponseDO> sendPaymentStatus(@Header("authorization") String token,
                                           @Header("content-type") String mimeType,
                                           @Field("CustomerUserId") String CustomerUserId,
                                           @Field("SubscriptionId") String SubscriptionId,
                                           @Field("TransactionNo") String TransactionNo,
                                           @Field("InstallmentTranxId") String InstallmentTranxId,
                                           @Field("PaymentStatus") String PaymentStatus,
                                           @Field("RazorPayPaymentId") String RazorPayPaymentId,
                                           @Field("BatchId") String BatchId,
                                           @Field("SubscriptionStartDate") String SubscriptionStartDate,
                                           @Field("TimeStamp") String TimeStamp,
                                           @Field("SlotId") String SlotId,
                                           @Field("SlotStartTime") String SlotStartTime,
                                           @Field("SlotEndTime") String SlotEndTime,
                                           @Field("RecordDate") String RecordDate,
                                           @Field("AppointmentId") String AppointmentId);

    /**
     * Sends the acceptance value under the field name Input, keyed by the same ScreenType field
     * that getTerms uses.
     */
    @FormUrlEncoded
    @POST("terms-conditions-acceptance/")
    Call<BaseResponseDO> acceptTerms(@Header("Authorization") String token,
                                     @Header("Content-Type") String mimeType,
                                     @Field("CustomerUserId") String CustomerUserId,
                                     @Field("ScreenType") String ScreenType,
                                     @Field("Input") String TermsInput);
    /**
     * Lists the terms for the screen named by ScreenType.
     */
    @FormUrlEncoded
    @POST("terms-conditions-list/")
    Call<BaseResponseDO> getTerms(@Header("Authorization") String token,
                                  @Header("Content-Type") String mimeType,
                                  @Field("CustomerUserId") String CustomerUserId,
                                  @Field("ScreenType") String ScreenType);
    /**
     * Requests an order summary for a plan. Passing null for CouponCode or SubscriptionId leaves
     * that field out of the request.
     */
    @FormUrlEncoded
    @POST("subscription-order-summary/")
    Call<BaseResponseDO> orderSummary(@Header("authorization") String token,
                                      @Header("content-type") String mimeType,
                                      @Field("CustomerUserId") String CustomerUserId,
                                      @Field("MembershipPlanId") String MembershipPlanId,
                                      @Field("TrainerId") String TrainerId,
                                      @Field("CouponCode") String CouponCode,
                                      @Field("SubscriptionId") String SubscriptionId
    );

    /**
     * Takes sixteen positional string fields. Because they all share one type, swapping two
     * arguments still compiles, so callers must follow the declared order exactly.
     */
    @FormUrlEncoded
    @POST("add-subscription/")
    Call<BaseResponseDO> addSubscription(@Header("authorization") String token,
                                         @Header("content-type") String mimeType,
                                         @Field("CustomerUserId") String CustomerUserId,
                                         @Field("MembershipPlanId") String MembershipPlanId,
                                         @Field("PaymentType") String PaymentType,
                                         @Field("TrainerId") String TrainerId,
                                         @Field("CouponCodeApplied") String CouponCodeApplied,
                                         @Field("ClassId") String ClassId,
                                         @Field("ClassMembershipType") String ClassMembershipType,
                                         @Field("SubscriptionStartDate") String SubscriptionStartDate,
                                         @Field("TimeStamp") String TimeStamp,
                                         @Field("AppointmentId") String AppointmentId,
                                         @Field("SlotId") String SlotId,
                                         @Field("SlotStartTime") String SlotStartTime,
                                         @Field("SlotEndTime") String SlotEndTime,
                                         @Field("RecordDate") String RecordDate,
                                         @Field("CartNote") String CartNote,
                                         @Field("AddressId") String AddressId);

    /**
     * Lists the customer's subscriptions; only the customer id is sent.
     */
    @FormUrlEncoded
    @POST("customer-subscriptions/")
    Call<BaseResponseDO> getCustomerSubscriptions(@Header("authorization") String authKey,
                                                  @Header("content-type") String contentType,
                                                  @Field("CustomerUserId") String customerUserId);


    /**
     * Has the same field list in the same order as makeFortePayment; only the path differs.
     * Compared with sendPaymentStatus, it has trace number, request id and signature fields in
     * place of RazorPayPaymentId.
     */
    @FormUrlEncoded
    @POST("make-cyber-payment/")
    Call<BaseResponseDO> makeCyberPayment(@Header("authorization") String token,
                                          @Header("content-type") String mimeType,
                                          @Field("CustomerUserId") String CustomerUserId,
                                          @Field("SubscriptionId") String SubscriptionId,
                                          @Field("ForteTraceNumber") String ForteTraceNumber,
                                          @Field("ForteRequestId") String ForteRequestId,
                                          @Field("ForteSignature") String ForteSignature,
                                          @Field("PaymentStatus") String PaymentStatus,
                                          @Field("TransactionNo") String TransactionNo,
                                          @Field("InstallmentTranxId") String InstallmentTranxId,
                                          @Field("BatchId") String BatchId,
                                          @Field("SubscriptionStartDate") String SubscriptionStartDate,
                                          @Field("TimeStamp") String TimeStamp,
                                          @Field("SlotId") String SlotId,
                                          @Field("SlotStartTime") String SlotStartTime,
                                          @Field("SlotEndTime") String SlotEndTime,
                                          @Field("RecordDate") String RecordDate,
                                          @Field("AppointmentId") String AppointmentId);

    /**
     * Same parameters, in the same order, as makeCyberPayment, posted to a separate path.
     */
    @FormUrlEncoded
    @POST("make-forte-payment/")
    Call<BaseResponseDO> makeFortePayment(@Header("authorization") String token,
                                          @Header("content-type") String mimeType,
                                          @Field("CustomerUserId") String CustomerUserId,
                                          @Field("SubscriptionId") String SubscriptionId,
                                          @Field("ForteTraceNumber") String ForteTraceNumber,
                                          @Field("ForteRequestId") String ForteRequestId,
                                          @Field("ForteSignature") String ForteSignature,
                                          @Field("PaymentStatus") String PaymentStatus,
                                          @Field("TransactionNo") String TransactionNo,
                                          @Field("InstallmentTranxId") String InstallmentTranxId,
                                          @Field("BatchId") String BatchId,
                                          @Field("SubscriptionStartDate") String SubscriptionStartDate,
                                          @Field("TimeStamp") String TimeStamp,
                                          @Field("SlotId") String SlotId,
                                          @Field("SlotStartTime") String SlotStartTime,
                                          @Field("SlotEndTime") String SlotEndTime,
                                          @Field("RecordDate") String RecordDate,
                                          @Field("AppointmentId") String AppointmentId);

    /**
     * Its fields come in a different order from getFCMemberShips: TrainerId comes before
     * CategoryId here. Positional arguments must match each method's own declaration.
     */
    @FormUrlEncoded
    @POST("fitness-center-subscription-category/")
    Call<BaseResponseDO> getFCMemberShipsCategory(@Header("authorization") String token,
                                                  @Header("content-type") String mimeType,
                                                  @Field("CustomerUserId") String CustomerUserId,
                                                  @Field("TrainerId") String TrainerId,
                                                  @Field("CategoryId") String CategoryId);

    /**
     * Shares the membership-plans/ path with getFCMemberShips, but sends TrainerUserId and
     * CustomerUserId instead of category and trainer ids, with the trainer parameter first.
     */
    @FormUrlEncoded
    @POST("membership-plans/")
    Call<BaseResponseDO> getWOPlans(@Header("Authorization") String authKey,
                                    @Header("Content-Type") String contentType,
                                    @Field("TrainerUserId") String trainerUserId,
                                    @Field("CustomerUserId") String customerUserId);

    /**
     * Another empty-body POST with only headers, so nothing customer-specific is sent with it.
     */
    @POST("fitness-center-offer/")
    Call<BaseResponseDO> getFCOffer(@Header("authorization") String token,
                                    @Header("content-type") String mimeType);

    /**
     * Claims an offer tied to one trainer, identified by TrainerId and OfferId.
     */
    @FormUrlEncoded
    @POST("fitness-center-trainer-offer/")
    Call<BaseResponseDO> claimTrainerOffer(@Header("authorization") String token,
                                           @Header("content-type") String mimeType,
                                           @Field("CustomerUserId") String CustomerUserId,
                                           @Field("TrainerId") String TrainerId,
                                           @Field("OfferId") String OfferId);


    /**
     * Claims an offer without a trainer. Compare claimTrainerOffer, which posts to a different
     * path and adds TrainerId.
     */
    @FormUrlEncoded
    @POST("fitness-center-claim-offer/")
    Call<BaseResponseDO> claimFCOffer(@Header("authorization") String token,
                                      @Header("content-type") String mimeType,
                                      @Field("CustomerUserId") String CustomerUserId,
                                      @Field("OfferId") String OfferId);


    /**
     * Fetches client entries for a trainer; AppType is passed through as given.
     */
    @FormUrlEncoded
    @POST("fitness-center-clients/")
    Call<BaseResponseDO> getClientTestimonials(@Header("authorization") String token,
                                               @Header("content-type") String mimeType,
                                               @Field("CustomerUserId") String CustomerUserId,
                                               @Field("TrainerId") String TrainerId,
                                               @Field("AppType") String AppType);


    /**
     * Freeze price, day count and start date all go as strings. The path matches the tag that
     * FreezeSubscriptionCallback uses for its events and errors.
     */
    @FormUrlEncoded
    @POST("freeze-subscription/")
    Call<BaseResponseDO> freezeSubscription(@Header("authorization") String token,
                                            @Header("content-type") String mimeType,
                                            @Field("CustomerUserId") String CustomerUserId,
                                            @Field("SubscriptionId") String SubscriptionId,
                                            @Field("FreezePrice") String FreezePrice,
                                            @Field("FreezeDays") String FreezeDays,
                                            @Field("FreezeStartDate") String FreezeStartDate);

    /**
     * Needs only the customer and subscription ids. The path matches the tag used in
     * UnfreezeSubscriptionCallback.
     */
    @FormUrlEncoded
    @POST("unfreeze-subscription/")
    Call<BaseResponseDO> unfreezeSubscription(@Header("authorization") String token,
                                              @Header("content-type") String mimeType,
                                              @Field("CustomerUserId") String CustomerUserId,
                                              @Field("SubscriptionId") String SubscriptionId);

    /**
     * Sends only the customer id to the traffic meter path.
     */
    @FormUrlEncoded
    @POST("gym-traffic-meter/")
    Call<BaseResponseDO> getTraffic(@Header("authorization") String token,
                                    @Header("content-type") String mimeType,
                                    @Field("CustomerUserId") String CustomerUserId);

    /**
     * Sends the same single field as getTraffic, to a separate stats path.
     */
    @FormUrlEncoded
    @POST("gym-traffic-meter-stats/")
    Call<BaseResponseDO> getTrafficDetails(@Header("authorization") String token,
                                           @Header("content-type") String mimeType,
                                           @Field("CustomerUserId") String CustomerUserId);

    /**
     * Lists fitness centers for a customer. Like every method here, it returns a Call that has not
     * run yet, so nothing is sent until execute or enqueue is invoked.
     */
    @FormUrlEncoded
    @POST("fitness-center-list/")
    Call<BaseResponseDO> getFCs(@Header("authorization") String authKey,
                                @Header("content-type") String mimeType,
                                @Field("CustomerUserId") String CustomerUserId);
}
