/*
 * Declares four Retrofit form posts for the class schedule and its bookings. Retrofit turns each
 * method into a Call that url-encodes the fields as the request body and adds the caller's
 * Authorization and Content-Type headers. Nothing is sent until the caller executes or enqueues
 * that Call, and a Call runs only once, so a retry needs its clone. Each answer comes back as the
 * shared BaseResponseDO envelope, and the caller reads the outcome from it.
 */
package com.zaldeto.arccustomerapp.viewModel.classes.interfaces;

import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * The centre's classes (ClassesBO.classesService): the schedule, class bookings and attendance.
 * Dates are yyyy-MM-dd.
 */
public interface ClassesBOInterface {

    /**
     * Classes on StartDate and the member's booked classes from StartDate to EndDate (or on
     * StartDate alone when EndDate is empty), of one category when CategoryId is set.
     */
    @FormUrlEncoded
    @POST("class-listing/")
    Call<BaseResponseDO> classesList(@Header("Authorization") String authorization,
                                     @Header("Content-Type") String contentType,
                                     @Field("CustomerUserId") String customerUserId,
                                     @Field("StartDate") String startDate,
                                     @Field("EndDate") String endDate,
                                     @Field("TimeStamp") String timeStamp,
                                     @Field("CategoryId") String categoryId);

    /**
     * Records the member's attendance of class ClassId on ClassDate, with TimeStamp passed through
     * as given. Retrofit leaves any field whose value is null out of the form rather than sending
     * it empty.
     */
    @FormUrlEncoded
    @POST("add-attended-class/")
    Call<BaseResponseDO> addAttendedClass(@Header("Authorization") String authorization,
                                          @Header("Content-Type") String contentType,
                                          @Field("CustomerUserId") String customerUserId,
                                          @Field("ClassId") String classId,
                                          @Field("ClassDate") String classDate,
                                          @Field("TimeStamp") String timeStamp);

    /**
     * Takes the same four fields as addAttendedClass, so the caller can send back the values it
     * used to add the attendance. Unlike cancelClass it carries no SubscriptionId.
     */
    @FormUrlEncoded
    @POST("cancel-attended-class/")
    Call<BaseResponseDO> cancelAttendedClass(@Header("Authorization") String authorization,
                                             @Header("Content-Type") String contentType,
                                             @Field("CustomerUserId") String customerUserId,
                                             @Field("ClassId") String classId,
                                             @Field("ClassDate") String classDate,
                                             @Field("TimeStamp") String timeStamp);

    /**
     * Cancels the member's booking of a class on ClassDate, booked under SubscriptionId.
     */
    @FormUrlEncoded
    @POST("cancel-class/")
    Call<BaseResponseDO> cancelClass(@Header("Authorization") String authorization,
                                     @Header("Content-Type") String contentType,
                                     @Field("CustomerUserId") String customerUserId,
                                     @Field("ClassDate") String classDate,
                                     @Field("TimeStamp") String timeStamp,
                                     @Field("ClassId") String classId,
                                     @Field("SubscriptionId") String subscriptionId);
}
