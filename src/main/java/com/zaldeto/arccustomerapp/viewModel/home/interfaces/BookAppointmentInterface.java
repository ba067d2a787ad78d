/*
 * Declares the trainer-appointment endpoints as Retrofit url-encoded form posts, each returning a
 * Call that runs once when executed or enqueued. The header names are written in lower case, which
 * HTTP treats the same as the capitalised names in the other interfaces. The slot's id, start and
 * end times go out both when booking and when paying, so the caller has to carry them over from
 * the slot it picked. Two cancel methods share one path and differ only in their fields.
 */
package com.zaldeto.arccustomerapp.viewModel.home.interfaces;

import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * Appointment slots with trainers (AppointmentBookingRepository.api, and the slot payment screen).
 * Paths follow the tags its callbacks report errors under. Fields are positional Strings, in the
 * order the repository passes them.
 */
public interface BookAppointmentInterface {

    /**
     * Sends a StartDate to EndDate range for the member with a TimeStamp. The parameter names
     * repeat the field names exactly.
     */
    @FormUrlEncoded
    @POST("view-booked-paid-appointment-slot/")
    Call<BaseResponseDO> loadAppointmentDates(@Header("authorization") String token,
                                              @Header("content-type") String mimeType,
                                              @Field("CustomerUserId") String CustomerUserId,
                                              @Field("StartDate") String StartDate,
                                              @Field("EndDate") String EndDate,
                                              @Field("TimeStamp") String TimeStamp);

    /**
     * Asks for one trainer's slots on a single RecordDate, not a range as in loadAppointmentDates.
     */
    @FormUrlEncoded
    @POST("trainer-appointment-slots/")
    Call<BaseResponseDO> loadAppointmentSlots(@Header("authorization") String token,
                                              @Header("content-type") String mimeType,
                                              @Field("CustomerUserId") String CustomerUserId,
                                              @Field("TrainerId") String TrainerId,
                                              @Field("RecordDate") String RecordDate,
                                              @Field("TimeStamp") String TimeStamp);

    /**
     * RecordId is the member's booking that the slot replaces ("" for a new booking); GoToPayment
     * is "0" or the slot's go-to-payment flag.
     */
    @FormUrlEncoded
    @POST("add-trainer-appointment/")
    Call<BaseResponseDO> bookAppointmentSlot(@Header("authorization") String token,
                                             @Header("content-type") String mimeType,
                                             @Field("CustomerUserId") String CustomerUserId,
                                             @Field("SlotId") String SlotId,
                                             @Field("BookingType") String BookingType,
                                             @Field("AppointmentId") String AppointmentId,
                                             @Field("RecordDate") String RecordDate,
                                             @Field("TimeStamp") String TimeStamp,
                                             @Field("SlotStartTime") String SlotStartTime,
                                             @Field("SlotEndTime") String SlotEndTime,
                                             @Field("Status") String Status,
                                             @Field("IsActive") String IsActive,
                                             @Field("RecordId") String RecordId,
                                             @Field("TrainerId") String TrainerId,
                                             @Field("GoToPayment") String GoToPayment);

    /**
     * Posts to the same path as cancelAppointment but sends BookingId and CancelReason where that
     * one sends TrainerId and RecordId, so the fields decide which kind of cancellation the server
     * sees.
     */
    @FormUrlEncoded
    @POST("delete-trainer-appointment/")
    Call<BaseResponseDO> cancelPaidAppointmentSlot(@Header("authorization") String token,
                                                   @Header("content-type") String mimeType,
                                                   @Field("CustomerUserId") String CustomerUserId,
                                                   @Field("BookingId") String BookingId,
                                                   @Field("CancelReason") String CancelReason);

    /**
     * Shares its path with cancelPaidAppointmentSlot. It names the booking by TrainerId and
     * RecordId and sends no reason.
     */
    @FormUrlEncoded
    @POST("delete-trainer-appointment/")
    Call<BaseResponseDO> cancelAppointment(@Header("authorization") String token,
                                           @Header("content-type") String mimeType,
                                           @Field("CustomerUserId") String CustomerUserId,
                                           @Field("TrainerId") String TrainerId,
                                           @Field("RecordId") String RecordId);

    /**
     * Fifteen String fields in a fixed order. TransactionNo, TransactionId and PaymentId are
     * separate values, so mixing up two of them still compiles and sends them under the wrong
     * names. PaymentStatus travels as text.
     */
    @FormUrlEncoded
    @POST("make-paid-appointment-slot/")
    Call<BaseResponseDO> makePaidAppointmentSlot(@Header("authorization") String token,
                                                 @Header("content-type") String mimeType,
                                                 @Field("CustomerUserId") String CustomerUserId,
                                                 @Field("TrainerId") String TrainerId,
                                                 @Field("RecordDate") String RecordDate,
                                                 @Field("RecordTime") String RecordTime,
                                                 @Field("MembershipId") String MembershipId,
                                                 @Field("SlotId") String SlotId,
                                                 @Field("TransactionNo") String TransactionNo,
                                                 @Field("TransactionId") String TransactionId,
                                                 @Field("PaymentStatus") String PaymentStatus,
                                                 @Field("PaymentId") String PaymentId,
                                                 @Field("SlotStartTime") String SlotStartTime,
                                                 @Field("SlotEndTime") String SlotEndTime,
                                                 @Field("AppointmentId") String AppointmentId);
}
