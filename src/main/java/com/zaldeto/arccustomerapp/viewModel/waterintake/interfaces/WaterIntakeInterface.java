/*
 * Declares the water-intake requests as a Retrofit service: one reads intake over a date range,
 * and the other records a quantity for a day. Both send form fields and get back a BaseResponseDO.
 * No request goes out until the returned Call is executed or enqueued, and a Call runs only once,
 * so a retry needs clone().
 */
package com.zaldeto.arccustomerapp.viewModel.waterintake.interfaces;

import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface WaterIntakeInterface {

    /**
     * The member's intake between two dates (yyyy-MM-dd): today's total, target, average and the
     * daily totals.
     */
    @FormUrlEncoded
    @POST("water-intake-tracker/")
    Call<BaseResponseDO> waterIntakeTracker(@Header("Authorization") String authorization,
                                            @Header("Content-Type") String contentType,
                                            @Field("CustomerUserId") String customerUserId,
                                            @Field("StartDate") String startDate,
                                            @Field("EndDate") String endDate,
                                            @Field("TimeStamp") String timeStamp);

    /**
     * Logs a quantity in litres on a date (dd/MM/yyyy); a negative quantity takes water off the
     * day's total.
     */
    @FormUrlEncoded
    @POST("log-water-intake/")
    Call<BaseResponseDO> logWaterIntake(@Header("Authorization") String authorization,
                                        @Header("Content-Type") String contentType,
                                        @Field("CustomerUserId") String customerUserId,
                                        @Field("Quantity") String quantity,
                                        @Field("RecordDate") String recordDate,
                                        @Field("TimeStamp") String timeStamp,
                                        @Field("ChallengeId") String challengeId,
                                        @Field("TaskId") String taskId);
}
