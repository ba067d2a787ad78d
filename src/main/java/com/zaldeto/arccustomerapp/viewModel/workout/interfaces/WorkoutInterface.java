/*
 * Declares the workout endpoints as one Retrofit service. They cover adding and removing exercises
 * in a day, searching and listing exercises by body part and filters, recording and deleting sets,
 * and reading units, details, home data, personal records and plans. Each method posts a
 * URL-encoded form whose pairs follow parameter order, and returns an unexecuted Call of the
 * shared BaseResponseDO, so the caller picks the result apart. Every request except
 * workout-details sends CustomerUserId. The set, log and detail requests also carry CheckedInId,
 * and the plan-row edits carry CustomerWorkoutId.
 */
package com.zaldeto.arccustomerapp.viewModel.workout.interfaces;

import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * Every workout request (WorkoutRepository.workoutService). The first arguments are always the
 * auth key and the form content type; the fields follow in each caller's order.
 */
public interface WorkoutInterface {

    /**
     * Posts one exercise entry for a day with fifteen form fields. DayValue and DayId are both
     * sent, and reps and weight go as separate minimum and maximum fields, for example MinReps "8"
     * and MaxReps "12". Every value is a String, so the caller formats numbers. Retrofit
     * percent-encodes Notes, so an & or = inside it stays part of that one value.
     */
    @FormUrlEncoded
    @POST("single-customer-workout/")
    Call<BaseResponseDO> addExerciseInDay(@Header("Authorization") String authorization,
                                          @Header("Content-Type") String contentType,
                                          @Field("CustomerUserId") String customerUserId,
                                          @Field("CustomerWorkoutId") String customerWorkoutId,
                                          @Field("ExerciseId") String exerciseId,
                                          @Field("DayValue") String dayValue,
                                          @Field("DayId") String dayId,
                                          @Field("MinReps") String minReps,
                                          @Field("Sets") String sets,
                                          @Field("RoundType") String roundType,
                                          @Field("RoundValue") String roundValue,
                                          @Field("IsCustomized") String isCustomized,
                                          @Field("MaxReps") String maxReps,
                                          @Field("MinWeight") String minWeight,
                                          @Field("MaxWeight") String maxWeight,
                                          @Field("WeightUnit") String weightUnit,
                                          @Field("Notes") String notes);

    /**
     * PageNo is an int that Retrofit writes as decimal text, so page 2 becomes PageNo=2. The
     * search key and both filters are strings, and any passed as null is dropped from the form.
     */
    @FormUrlEncoded
    @POST("search-customer-exercise/")
    Call<BaseResponseDO> searchExercises(@Header("Authorization") String authorization,
                                         @Header("Content-Type") String contentType,
                                         @Field("CustomerUserId") String customerUserId,
                                         @Field("SearchKey") String searchKey,
                                         @Field("DayValue") String dayValue,
                                         @Field("PageNo") int pageNo,
                                         @Field("ExerciseFilter") String exerciseFilter,
                                         @Field("BodyPartFilter") String bodyPartFilter);

    /**
     * Selected by ExerciseId together with CheckedInId and CustomerWorkoutId, the same fields that
     * the set-recording and add-exercise requests send.
     */
    @FormUrlEncoded
    @POST("previous-record-exercise/")
    Call<BaseResponseDO> getWOLogDetails(@Header("Authorization") String authorization,
                                         @Header("Content-Type") String contentType,
                                         @Field("CustomerUserId") String customerUserId,
                                         @Field("ExerciseId") String exerciseId,
                                         @Field("CheckedInId") String checkedInId,
                                         @Field("CustomerWorkoutId") String customerWorkoutId);

    /**
     * Needs nothing beyond the two headers and the member id.
     */
    @FormUrlEncoded
    @POST("recorded-workout-list/")
    Call<BaseResponseDO> recordWOList(@Header("Authorization") String authorization,
                                      @Header("Content-Type") String contentType,
                                      @Field("CustomerUserId") String customerUserId);

    /**
     * The path has no leading slash, so Retrofit resolves it against the base URL's path instead
     * of its root; the same holds for every path here.
     */
    @FormUrlEncoded
    @POST("customer-workout-days/")
    Call<BaseResponseDO> getWorkoutDays(@Header("Authorization") String authorization,
                                        @Header("Content-Type") String contentType,
                                        @Field("CustomerUserId") String customerUserId);

    /**
     * Sends CategoryId with CheckedInId; logWO sends the same pair of fields.
     */
    @FormUrlEncoded
    @POST("other-fitness-details/")
    Call<BaseResponseDO> getOFDetails(@Header("Authorization") String authorization,
                                      @Header("Content-Type") String contentType,
                                      @Field("CustomerUserId") String customerUserId,
                                      @Field("CategoryId") String categoryId,
                                      @Field("CheckedInId") String checkedInId);

    /**
     * BodyPartIds is a single string, so several ids must be joined by the caller into one value.
     * ChallengeId and TaskId are omitted from the form when null.
     */
    @FormUrlEncoded
    @POST("log-workout/")
    Call<BaseResponseDO> logWO(@Header("Authorization") String authorization,
                               @Header("Content-Type") String contentType,
                               @Field("CustomerUserId") String customerUserId,
                               @Field("CheckedInId") String checkedInId,
                               @Field("BodyPartIds") String bodyPartIds,
                               @Field("CategoryId") String categoryId,
                               @Field("ChallengeId") String challengeId,
                               @Field("TaskId") String taskId);

    /**
     * Carries twenty-three form fields for one set, all as String. Reps, poundage, time, distance,
     * calories, speed, pace and a secondary distance each come with their own unit field where one
     * exists. The arguments are positional and all the same type, so swapping two of them, such as
     * Speed and Pace, still compiles but sends each value under the other's name. RecordId and
     * SetId both travel with the set.
     */
    @FormUrlEncoded
    @POST("record-exercise/")
    Call<BaseResponseDO> addSetData(@Header("Authorization") String authorization,
                                    @Header("Content-Type") String contentType,
                                    @Field("CustomerUserId") String customerUserId,
                                    @Field("ExerciseId") String exerciseId,
                                    @Field("RecordId") String recordId,
                                    @Field("Reps") String reps,
                                    @Field("Poundage") String poundage,
                                    @Field("Time") String time,
                                    @Field("CheckedInId") String checkedInId,
                                    @Field("Category") String category,
                                    @Field("PoundageUnit") String poundageUnit,
                                    @Field("TimeUnit") String timeUnit,
                                    @Field("Distance") String distance,
                                    @Field("Calories") String calories,
                                    @Field("DistanceUnit") String distanceUnit,
                                    @Field("CaloriesUnit") String caloriesUnit,
                                    @Field("SetId") String setId,
                                    @Field("SpeedUnit") String speedUnit,
                                    @Field("SecondaryDistance") String secondaryDistance,
                                    @Field("Sets") String sets,
                                    @Field("SecondaryDistanceUnit") String secondaryDistanceUnit,
                                    @Field("PaceUnit") String paceUnit,
                                    @Field("Speed") String speed,
                                    @Field("Pace") String pace,
                                    @Field("SetType") String setType);

    /**
     * Sends only RecordId besides the member id; it is the same field addSetData carries.
     */
    @FormUrlEncoded
    @POST("record-exercise-delete/")
    Call<BaseResponseDO> deleteSet(@Header("Authorization") String authorization,
                                   @Header("Content-Type") String contentType,
                                   @Field("CustomerUserId") String customerUserId,
                                   @Field("RecordId") String recordId);

    /**
     * Needs only the member id.
     */
    @FormUrlEncoded
    @POST("weight-time-round-unit/")
    Call<BaseResponseDO> getWeightTimeRoundUnit(@Header("Authorization") String authorization,
                                                @Header("Content-Type") String contentType,
                                                @Field("CustomerUserId") String customerUserId);

    /**
     * TotalDays, WorkoutDays, Sets and Reps are all strings, so numbers and any list of days must
     * be packed by the caller into one value each.
     */
    @FormUrlEncoded
    @POST("create-customer-workout-plan/")
    Call<BaseResponseDO> createWOPlan(@Header("Authorization") String authorization,
                                      @Header("Content-Type") String contentType,
                                      @Field("CustomerUserId") String customerUserId,
                                      @Field("PlanName") String planName,
                                      @Field("TotalDays") String totalDays,
                                      @Field("WorkoutDays") String workoutDays,
                                      @Field("Sets") String sets,
                                      @Field("Reps") String reps);

    /**
     * The only request here without CustomerUserId; ExerciseId alone goes in the form.
     */
    @FormUrlEncoded
    @POST("workout-details/")
    Call<BaseResponseDO> getWorkoutDetails(@Header("Authorization") String authorization,
                                           @Header("Content-Type") String contentType,
                                           @Field("ExerciseId") String exerciseId);

    /**
     * Needs only the member id.
     */
    @FormUrlEncoded
    @POST("fitness-home-page/")
    Call<BaseResponseDO> getFitnessHomePageData(@Header("Authorization") String authorization,
                                                @Header("Content-Type") String contentType,
                                                @Field("CustomerUserId") String customerUserId);

    /**
     * Needs only the member id.
     */
    @FormUrlEncoded
    @POST("body-parts/")
    Call<BaseResponseDO> getBodyParts(@Header("Authorization") String authorization,
                                      @Header("Content-Type") String contentType,
                                      @Field("CustomerUserId") String customerUserId);

    /**
     * Sends BodyPartIds, Filters and BodyPartFilters, the same three fields as getWorkouts. Unlike
     * getExercises, it sends no CheckedInId.
     */
    @FormUrlEncoded
    @POST("exercises-to-log/")
    Call<BaseResponseDO> getExercisesToLog(@Header("Authorization") String authorization,
                                           @Header("Content-Type") String contentType,
                                           @Field("CustomerUserId") String customerUserId,
                                           @Field("BodyPartIds") String bodyPartIds,
                                           @Field("Filters") String filters,
                                           @Field("BodyPartFilters") String bodyPartFilters);

    /**
     * Sends the same filter fields as getExercisesToLog, plus CheckedInId, which sits between
     * BodyPartIds and Filters in the form.
     */
    @FormUrlEncoded
    @POST("logged-exercises/")
    Call<BaseResponseDO> getExercises(@Header("Authorization") String authorization,
                                      @Header("Content-Type") String contentType,
                                      @Field("CustomerUserId") String customerUserId,
                                      @Field("BodyPartIds") String bodyPartIds,
                                      @Field("CheckedInId") String checkedInId,
                                      @Field("Filters") String filters,
                                      @Field("BodyPartFilters") String bodyPartFilters);

    /**
     * Selects by DayValue and CheckedInId instead of BodyPartIds, and keeps the same Filters and
     * BodyPartFilters fields as the other exercise lists.
     */
    @FormUrlEncoded
    @POST("personalized-exercises/")
    Call<BaseResponseDO> getPersonlizedExercises(@Header("Authorization") String authorization,
                                                 @Header("Content-Type") String contentType,
                                                 @Field("CustomerUserId") String customerUserId,
                                                 @Field("DayValue") String dayValue,
                                                 @Field("CheckedInId") String checkedInId,
                                                 @Field("Filters") String filters,
                                                 @Field("BodyPartFilters") String bodyPartFilters);

    /**
     * Sends the same three filter fields as exercises-to-log, posted to workout-exercises/
     * instead.
     */
    @FormUrlEncoded
    @POST("workout-exercises/")
    Call<BaseResponseDO> getWorkouts(@Header("Authorization") String authorization,
                                     @Header("Content-Type") String contentType,
                                     @Field("CustomerUserId") String customerUserId,
                                     @Field("BodyPartIds") String bodyPartIds,
                                     @Field("Filters") String filters,
                                     @Field("BodyPartFilters") String bodyPartFilters);

    /**
     * Keyed by CustomerWorkoutId, the id addExerciseInDay also sends; no ExerciseId goes with it.
     */
    @FormUrlEncoded
    @POST("delete-single-customer-workout/")
    Call<BaseResponseDO> removeExercise(@Header("Authorization") String authorization,
                                        @Header("Content-Type") String contentType,
                                        @Field("CustomerUserId") String customerUserId,
                                        @Field("CustomerWorkoutId") String customerWorkoutId);

    /**
     * Paged like searchExercises, with an int PageNo sent as decimal text. It is also bounded by
     * StartDate and EndDate and carries a TimeStamp. No date format is fixed here, so callers must
     * match what the server reads.
     */
    @FormUrlEncoded
    @POST("personal-records/")
    Call<BaseResponseDO> getPRS(@Header("Authorization") String authorization,
                                @Header("Content-Type") String contentType,
                                @Field("CustomerUserId") String customerUserId,
                                @Field("BodyPartIds") String bodyPartIds,
                                @Field("StartDate") String startDate,
                                @Field("EndDate") String endDate,
                                @Field("TimeStamp") String timeStamp,
                                @Field("PageNo") int pageNo);

    /**
     * Needs only the member id.
     */
    @FormUrlEncoded
    @POST("workout-plans/")
    Call<BaseResponseDO> getWOPlans(@Header("Authorization") String authorization,
                                    @Header("Content-Type") String contentType,
                                    @Field("CustomerUserId") String customerUserId);

    /**
     * Days is one string, so a choice of several days has to be packed into it by the caller.
     * PlanId is sent as text even when it holds a number.
     */
    @FormUrlEncoded
    @POST("assign-workout-plan/")
    Call<BaseResponseDO> assignWOPlan(@Header("Authorization") String authorization,
                                      @Header("Content-Type") String contentType,
                                      @Field("CustomerUserId") String customerUserId,
                                      @Field("PlanId") String planId,
                                      @Field("Days") String days);
}
