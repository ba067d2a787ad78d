/*
 * Declares the two sleep-tracker requests as a Retrofit service: one reads a date range, and the
 * other records a single day. Each method only builds a Call, which sends nothing until the caller
 * runs execute() or enqueue(). The call posts its fields as a URL-encoded form and parses the
 * reply into the shared BaseResponseDO wrapper.
 */
package com.zaldeto.arccustomerapp.viewModel.sleepTracker.interfaces;

import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * The range request takes yyyy-MM-dd dates while the log request takes dd/MM/yyyy, so a date must
 * be reformatted before it moves from one call to the other. Minutes go as text, so seven and a
 * half hours is sent as "450".
 */
public interface SleepTrackerInterface {

    /**
     * The member's sleep between two dates (yyyy-MM-dd): today's and the average minutes, and the
     * daily totals.
     */
    @FormUrlEncoded
    @POST("sleep-tracker/")
    Call<BaseResponseDO> sleepTracker(@Header("Authorization") String authorization,
                                      @Header("Content-Type") String contentType,
                                      @Field("CustomerUserId") String customerUserId,
                                      @Field("StartDate") String startDate,
                                      @Field("EndDate") String endDate,
                                      @Field("ClientParam") String clientParam);

    /**
     * Logs the minutes slept on a date (dd/MM/yyyy).
     */
    @FormUrlEncoded
    @POST("log-sleep-hours/")
    Call<BaseResponseDO> logSleepHours(@Header("Authorization") String authorization,
                                       @Header("Content-Type") String contentType,
                                       @Field("CustomerUserId") String customerUserId,
                                       @Field("SleepDate") String sleepDate,
                                       @Field("SleepMinutes") String sleepMinutes,
                                       @Field("ClientParam") String clientParam);
}
