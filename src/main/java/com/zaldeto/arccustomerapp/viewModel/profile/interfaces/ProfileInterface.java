/*
 * Sends form-encoded POSTs to paths resolved against the base URL of the Retrofit instance that
 * builds this interface, and receives every reply as a BaseResponseDO envelope. Each method takes
 * an Authorization token and a Content-Type header first, then form fields whose Java order
 * callers must keep, because nearly all of them are Strings and a swap still compiles. Only
 * getMeasurementForm and getLevelGoalForPlan send no fields, so only they carry no
 * @FormUrlEncoded; Retrofit posts an empty body for them. A null String argument is skipped by
 * Retrofit and its key is left out, while int arguments such as page numbers are always sent. Each
 * returned Call does nothing until it is enqueued or executed, and it can run only once unless
 * cloned.
 */
package com.zaldeto.arccustomerapp.viewModel.profile.interfaces;

import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * The member's profile, statistics, measurements, medical history, notifications and forms
 * (held as ProfileRepository.api).
 */
public interface ProfileInterface {

    /**
     * These header names are capitalised, unlike the lowercase ones in HomeInterface. HTTP
     * compares header names without regard to case, and Retrofit recognises Content-Type in any
     * case, so the contentType given here replaces the form body's usual type on the wire. A
     * malformed contentType makes building the request fail, and a null customerUserId is skipped,
     * which leaves an empty form rather than a key with no value.
     */
    @FormUrlEncoded
    @POST("customer-profile/")
    Call<BaseResponseDO> getProfile(@Header("Authorization") String authorization,
                                    @Header("Content-Type") String contentType,
                                    @Field("CustomerUserId") String customerUserId);

    /**
     * The whole profile form, in this order; the date of birth is MM/dd/yyyy.
     */
    @FormUrlEncoded
    @POST("update-customer-profile/")
    Call<BaseResponseDO> updateWholeProfile(@Header("Authorization") String authorization,
                                            @Header("Content-Type") String contentType,
                                            @Field("CustomerUserId") String customerUserId,
                                            @Field("CustomerFirstName") String customerFirstName,
                                            @Field("CustomerLastName") String customerLastName,
                                            @Field("CustomerEmail") String customerEmail,
                                            @Field("CustomerMobile") String customerMobile,
                                            @Field("CustomerGender") String customerGender,
                                            @Field("CustomerDOB") String customerDOB,
                                            @Field("TimeStamp") String timeStamp,
                                            @Field("CustomerStreetAddr1") String customerStreetAddr1,
                                            @Field("CustomerStreetAddr2") String customerStreetAddr2,
                                            @Field("CustomerLandmark") String customerLandmark,
                                            @Field("CustomerCity") String customerCity,
                                            @Field("CustomerState") String customerState,
                                            @Field("CustomerPincode") String customerPincode,
                                            @Field("CustomerCountry") String customerCountry,
                                            @Field("CustomerEmergencyFirstName") String customerEmergencyFirstName,
                                            @Field("CustomerEmergencyLastName") String customerEmergencyLastName,
                                            @Field("CustomerEmergencyPhoneNo") String customerEmergencyPhoneNo,
                                            @Field("CustomerEmergencyEmail") String customerEmergencyEmail,
                                            @Field("CustomerEmergencyRelation") String customerEmergencyRelation,
                                            @Field("CustomerSourceOfPromo") String customerSourceOfPromo,
                                            @Field("CustomerEmploymentStatus") String customerEmploymentStatus,
                                            @Field("CustomerOrganizationName") String customerOrganizationName,
                                            @Field("MotivationStatus") String motivationStatus,
                                            @Field("CustomerLevel") String customerLevel,
                                            @Field("CustomerHeight") String customerHeight,
                                            @Field("CustomerWeightKg") String customerWeightKg,
                                            @Field("CustomerGoal") String customerGoal);

    /**
     * The photo as base64 text and its extension.
     */
    @FormUrlEncoded
    @POST("upload-profile-pic/")
    Call<BaseResponseDO> uploadPic(@Header("Authorization") String authorization,
                                   @Header("Content-Type") String contentType,
                                   @Field("ProfileImage") String profileImage,
                                   @Field("Extension") String extension,
                                   @Field("CustomerUserId") String customerUserId);

    /**
     * Mirrors uploadPic, with CoverImage in place of ProfileImage and the same Extension and
     * member keys after it. The image text travels in the form body and is percent-encoded, so
     * characters such as + and = each grow to three characters. The request is therefore larger
     * than the text passed in, by an amount that depends on how many such characters it holds.
     */
    @FormUrlEncoded
    @POST("upload-cover-pic/")
    Call<BaseResponseDO> uploadCoverPic(@Header("Authorization") String authorization,
                                        @Header("Content-Type") String contentType,
                                        @Field("CoverImage") String coverImage,
                                        @Field("Extension") String extension,
                                        @Field("CustomerUserId") String customerUserId);

    /**
     * One page of the member's measurements.
     */
    @FormUrlEncoded
    @POST("client-show-measurement/")
    Call<BaseResponseDO> getClientShowMeasurement(@Header("Authorization") String authorization,
                                                  @Header("Content-Type") String contentType,
                                                  @Field("CustomerUserId") String customerUserId,
                                                  @Field("PageNo") int pageNo,
                                                  @Field("LoggedInUserId") String loggedInUserId);

    /**
     * Adds (or, with a MeasurementId, edits) a measurement. All values are Strings in one fixed order.
     */
    @FormUrlEncoded
    @POST("client-add-measurement/")
    Call<BaseResponseDO> getClientAddMeasurement(@Header("Authorization") String authorization,
                                                 @Header("Content-Type") String contentType,
                                                 @Field("CustomerUserId") String customerUserId,
                                                 @Field("ClientName") String clientName,
                                                 @Field("MeasurementId") String measurementId,
                                                 @Field("HeightFeet") String heightFeet,
                                                 @Field("HeightInch") String heightInch,
                                                 @Field("Weight") String weight,
                                                 @Field("HeartRate") String heartRate,
                                                 @Field("BodyFat") String bodyFat,
                                                 @Field("BloodPressure") String bloodPressure,
                                                 @Field("Bust") String bust,
                                                 @Field("Chest") String chest,
                                                 @Field("Waist") String waist,
                                                 @Field("Hips") String hips,
                                                 @Field("Midway") String midway,
                                                 @Field("Thighs") String thighs,
                                                 @Field("Knees") String knees,
                                                 @Field("Calves") String calves,
                                                 @Field("UpperArm") String upperArm,
                                                 @Field("Forearm") String forearm,
                                                 @Field("RecordDate") String recordDate,
                                                 @Field("TimeStamp") String timeStamp,
                                                 @Field("Neck") String neck,
                                                 @Field("Shoulder") String shoulder,
                                                 @Field("Wrist") String wrist,
                                                 @Field("UpperAbdomen") String upperAbdomen,
                                                 @Field("LowerAbdomen") String lowerAbdomen,
                                                 @Field("BMI") String bMI,
                                                 @Field("BMR") String bMR,
                                                 @Field("VisceralFat") String visceralFat,
                                                 @Field("SubCutaneousFat") String subCutaneousFat,
                                                 @Field("BodyMetabolicAge") String bodyMetabolicAge,
                                                 @Field("MuscleMass") String muscleMass,
                                                 @Field("CreatedBy") String createdBy,
                                                 @Field("MeasureUnit") String measureUnit,
                                                 @Field("WeeklyImage") String weeklyImage,
                                                 @Field("Extension") String extension,
                                                 @Field("DeviationNote") String deviationNote,
                                                 @Field("1KPR") String pr1KPR,
                                                 @Field("3KPR") String pr3KPR,
                                                 @Field("5KPR") String pr5KPR,
                                                 @Field("10KPR") String pr10KPR,
                                                 @Field("ImageTwo") String imageTwo,
                                                 @Field("ImageTwoExtension") String imageTwoExtension,
                                                 @Field("ImageThree") String imageThree,
                                                 @Field("ImageThreeExtension") String imageThreeExtension,
                                                 @Field("ExcessWeight") String excessWeight,
                                                 @Field("UpperMeasurement") String upperMeasurement,
                                                 @Field("MiddleMeasurement") String middleMeasurement,
                                                 @Field("LowerMeasurement") String lowerMeasurement,
                                                 @Field("WeightLoss") String weightLoss,
                                                 @Field("CmsLoss") String cmsLoss,
                                                 @Field("AnkleLeft") String ankleLeft,
                                                 @Field("AnkleRight") String ankleRight,
                                                 @Field("ThighLeft") String thighLeft,
                                                 @Field("ThighRight") String thighRight,
                                                 @Field("KneeLeft") String kneeLeft,
                                                 @Field("KneeRight") String kneeRight,
                                                 @Field("CalfLeft") String calfLeft,
                                                 @Field("CalfRight") String calfRight,
                                                 @Field("WristLeft") String wristLeft,
                                                 @Field("WristRight") String wristRight,
                                                 @Field("FBS") String fBS,
                                                 @Field("PPBS1") String pPBS1,
                                                 @Field("PPBS2") String pPBS2,
                                                 @Field("PPBS3") String pPBS3,
                                                 @Field("RBS1") String rBS1,
                                                 @Field("RBS2") String rBS2,
                                                 @Field("TaskId") String taskId,
                                                 @Field("ChallengeId") String challengeId);

    /**
     * Four String filters follow the member id. This interface does not fix a format for StartDate
     * and EndDate, so they must be text the server can parse. A null filter is omitted, so a call
     * that sets only StatsPeriod sends CustomerUserId and StatsPeriod and nothing else.
     */
    @FormUrlEncoded
    @POST("detailed-stats/")
    Call<BaseResponseDO> getDetailedStats(@Header("Authorization") String authorization,
                                          @Header("Content-Type") String contentType,
                                          @Field("CustomerUserId") String customerUserId,
                                          @Field("BodyPartId") String bodyPartId,
                                          @Field("StatsPeriod") String statsPeriod,
                                          @Field("StartDate") String startDate,
                                          @Field("EndDate") String endDate);

    /**
     * Takes a CategoryId where getDetailedStats takes a body part, but places it after StatsPeriod
     * rather than before it. Because every argument is a String, passing them in getDetailedStats'
     * order still compiles and sends the period under CategoryId and the category under
     * StatsPeriod.
     */
    @FormUrlEncoded
    @POST("category-detailed-stats/")
    Call<BaseResponseDO> getCategoryWiseDetailedStats(@Header("Authorization") String authorization,
                                                      @Header("Content-Type") String contentType,
                                                      @Field("CustomerUserId") String customerUserId,
                                                      @Field("StatsPeriod") String statsPeriod,
                                                      @Field("CategoryId") String categoryId,
                                                      @Field("StartDate") String startDate,
                                                      @Field("EndDate") String endDate);

    /**
     * WorkoutType comes before StatsPeriod, in the slot getDetailedStats gives its body-part
     * filter, which is not the order getCategoryWiseDetailedStats uses; the date pair again closes
     * the list.
     */
    @FormUrlEncoded
    @POST("workout-detailed-stats/")
    Call<BaseResponseDO> getDetailedWOStats(@Header("Authorization") String authorization,
                                            @Header("Content-Type") String contentType,
                                            @Field("CustomerUserId") String customerUserId,
                                            @Field("WorkoutType") String workoutType,
                                            @Field("StatsPeriod") String statsPeriod,
                                            @Field("StartDate") String startDate,
                                            @Field("EndDate") String endDate);

    /**
     * Takes only the member and a date range. getCardioReport and getRunningReport have the
     * identical argument list, so the method chosen, and with it the path, is the only thing that
     * decides which report is requested. Leaving both dates null sends the member id alone.
     */
    @FormUrlEncoded
    @POST("workout-report/")
    Call<BaseResponseDO> getWoReport(@Header("Authorization") String authorization,
                                     @Header("Content-Type") String contentType,
                                     @Field("CustomerUserId") String customerUserId,
                                     @Field("StartDate") String startDate,
                                     @Field("EndDate") String endDate);

    /**
     * Takes the same arguments as getWoReport. Nothing here checks that the end date falls after
     * the start date, so any check on the range has to happen before the call.
     */
    @FormUrlEncoded
    @POST("cardio-report/")
    Call<BaseResponseDO> getCardioReport(@Header("Authorization") String authorization,
                                         @Header("Content-Type") String contentType,
                                         @Field("CustomerUserId") String customerUserId,
                                         @Field("StartDate") String startDate,
                                         @Field("EndDate") String endDate);

    /**
     * This is the third report call with the same shape, and its date Strings are sent exactly as
     * given, without parsing or reformatting.
     */
    @FormUrlEncoded
    @POST("running-report/")
    Call<BaseResponseDO> getRunningReport(@Header("Authorization") String authorization,
                                          @Header("Content-Type") String contentType,
                                          @Field("CustomerUserId") String customerUserId,
                                          @Field("StartDate") String startDate,
                                          @Field("EndDate") String endDate);

    /**
     * It has no period, type or category, so among the statistics calls here it is the only one
     * that needs just the member id.
     */
    @FormUrlEncoded
    @POST("customer-stats/")
    Call<BaseResponseDO> getStats(@Header("Authorization") String authorization,
                                  @Header("Content-Type") String contentType,
                                  @Field("CustomerUserId") String customerUserId);

    /**
     * StatsPeriod, StatsType and CategoryId are free Strings. A null CategoryId drops that key, so
     * the same method can send a request with or without a category.
     */
    @FormUrlEncoded
    @POST("workout-stats/")
    Call<BaseResponseDO> getWOStats(@Header("Authorization") String authorization,
                                    @Header("Content-Type") String contentType,
                                    @Field("CustomerUserId") String customerUserId,
                                    @Field("StatsPeriod") String statsPeriod,
                                    @Field("StatsType") String statsType,
                                    @Field("CategoryId") String categoryId);

    /**
     * Posts only the member id. submitMedicalHistroy sends the chosen ids back as one String, so
     * ids 3, 7 and 12 travel as "3,7,12".
     */
    @FormUrlEncoded
    @POST("medical-history/")
    Call<BaseResponseDO> getMedicalHistoryPointers(@Header("Authorization") String authorization,
                                                   @Header("Content-Type") String contentType,
                                                   @Field("CustomerUserId") String customerUserId);

    /**
     * The ticked pointer ids as one comma-separated list, and the notes.
     */
    @FormUrlEncoded
    @POST("submit-medical-history/")
    Call<BaseResponseDO> submitMedicalHistroy(@Header("Authorization") String authorization,
                                              @Header("Content-Type") String contentType,
                                              @Field("CustomerUserId") String customerUserId,
                                              @Field("PointerIds") String pointerIds,
                                              @Field("Notes") String notes);

    /**
     * PageNo is an int, so it is always sent as decimal text, for example 2 as "2". This interface
     * names the page key PageNo, while the lists in HomeInterface use PageNumber.
     */
    @FormUrlEncoded
    @POST("notification-list/")
    Call<BaseResponseDO> getNotifications(@Header("Authorization") String authorization,
                                          @Header("Content-Type") String contentType,
                                          @Field("CustomerUserId") String customerUserId,
                                          @Field("PageNo") int pageNo);

    /**
     * Sends the member id with no date range or page, so each request asks for the whole graph at
     * once.
     */
    @FormUrlEncoded
    @POST("measurement-graph/")
    Call<BaseResponseDO> showMeasurementGraph(@Header("Authorization") String authorization,
                                              @Header("Content-Type") String contentType,
                                              @Field("CustomerUserId") String customerUserId);

    /**
     * Sends only MeasurementId and no member id, unlike deleteWeight in HomeInterface, which sends
     * a MeasurementId together with the member id, a Type and a WeightId.
     */
    @FormUrlEncoded
    @POST("delete-measurement/")
    Call<BaseResponseDO> deleteMeasurement(@Header("Authorization") String authorization,
                                           @Header("Content-Type") String contentType,
                                           @Field("MeasurementId") String measurementId);

    /**
     * The centre's measurement form (no fields).
     */
    @POST("measurement-form/")
    Call<BaseResponseDO> getMeasurementForm(@Header("Authorization") String authorization,
                                            @Header("Content-Type") String contentType);

    /**
     * The workout goals and levels (no fields).
     */
    @POST("goal-level-list/")
    Call<BaseResponseDO> getLevelGoalForPlan(@Header("Authorization") String authorization,
                                             @Header("Content-Type") String contentType);

    /**
     * Posts the same single member-id field as getProfile, but to a separate path;
     * addCustomerDetailsForm writes a much longer field list to a third path.
     */
    @FormUrlEncoded
    @POST("bleedfit-customer-profile/")
    Call<BaseResponseDO> getCustomerDetailForm(@Header("Authorization") String authorization,
                                               @Header("Content-Type") String contentType,
                                               @Field("CustomerUserId") String customerUserId);

    /**
     * Yes/no answers go as "0"/"1".
     */
    @FormUrlEncoded
    @POST("add-customer-info-form/")
    Call<BaseResponseDO> addCustomerDetailsForm(@Header("Authorization") String authorization,
                                                @Header("Content-Type") String contentType,
                                                @Field("CustomerUserId") String customerUserId,
                                                @Field("CustomerFirstName") String customerFirstName,
                                                @Field("CustomerLastName") String customerLastName,
                                                @Field("CustomerDOB") String customerDOB,
                                                @Field("TimeStamp") String timeStamp,
                                                @Field("CustomerEmail") String customerEmail,
                                                @Field("CustomerWeight") String customerWeight,
                                                @Field("CustomerHeight") String customerHeight,
                                                @Field("CustomerWaist") String customerWaist,
                                                @Field("CustomerGoal") String customerGoal,
                                                @Field("CustomerLevel") String customerLevel,
                                                @Field("DietDetails") String dietDetails,
                                                @Field("ExerciseRoutine") String exerciseRoutine,
                                                @Field("TakingAnyDrugPrescriptions") String takingAnyDrugPrescriptions,
                                                @Field("HeartCondition") String heartCondition,
                                                @Field("PhysicalActivityPain") String physicalActivityPain,
                                                @Field("NonPhysicalActivityPain") String nonPhysicalActivityPain,
                                                @Field("AnyDizziness") String anyDizziness,
                                                @Field("AnyJointProblem") String anyJointProblem,
                                                @Field("DoctorPrescritionForBP") String doctorPrescritionForBP,
                                                @Field("OtherReasonPhysicalActivity") String otherReasonPhysicalActivity,
                                                @Field("Smoking") String smoking,
                                                @Field("Alcohol") String alcohol,
                                                @Field("AnyMedicine") String anyMedicine,
                                                @Field("AnySurgery") String anySurgery,
                                                @Field("Pregnancy") String pregnancy,
                                                @Field("AnyPreExisitingInjury") String anyPreExisitingInjury,
                                                @Field("CustomerProfilePic") String customerProfilePic,
                                                @Field("WaterIntake") String waterIntake,
                                                @Field("ChallengeId") String challengeId,
                                                @Field("TaskId") String taskId);

    /**
     * Two children fit in fixed slots. ChildOneName comes first, then the shared ChildLocation,
     * then ChildOneDOB and ChildOneGender, and after them the three ChildTwo fields. For a single
     * child the ChildTwo arguments can be null, which leaves those three keys out of the form.
     * ProfileId and ReferenceCode sit between the member id and the children.
     */
    @FormUrlEncoded
    @POST("child-yogi-register/")
    Call<BaseResponseDO> addChildForm(@Header("Authorization") String authorization,
                                      @Header("Content-Type") String contentType,
                                      @Field("CustomerUserId") String customerUserId,
                                      @Field("ProfileId") String profileId,
                                      @Field("ReferenceCode") String referenceCode,
                                      @Field("ChildOneName") String childOneName,
                                      @Field("ChildLocation") String childLocation,
                                      @Field("ChildOneDOB") String childOneDOB,
                                      @Field("ChildOneGender") String childOneGender,
                                      @Field("ChildTwoName") String childTwoName,
                                      @Field("ChildTwoDOB") String childTwoDOB,
                                      @Field("ChildTwoGender") String childTwoGender);

    /**
     * Takes only the CustomerUserId and ProfileId pair that opens addChildForm's fields.
     */
    @FormUrlEncoded
    @POST("view-child-yogi-form/")
    Call<BaseResponseDO> showChildForm(@Header("Authorization") String authorization,
                                       @Header("Content-Type") String contentType,
                                       @Field("CustomerUserId") String customerUserId,
                                       @Field("ProfileId") String profileId);

    /**
     * Sends the member id only; addPhysioFormInfo posts to a separate path and adds a PhysioId and
     * a CheckInId.
     */
    @FormUrlEncoded
    @POST("physio-form-info/")
    Call<BaseResponseDO> getPhysioFormInfo(@Header("Authorization") String authorization,
                                           @Header("Content-Type") String contentType,
                                           @Field("CustomerUserId") String customerUserId);

    /**
     * The four image slots share one Extension key, so a single extension value is sent for all of
     * them and the images cannot each carry their own. A slot passed as null is dropped, so a form
     * with two images sends ImageOne, ImageTwo and Extension, and leaves out ImageThree and
     * ImageFour.
     */
    @FormUrlEncoded
    @POST("add-physio-form/")
    Call<BaseResponseDO> addPhysioFormInfo(@Header("Authorization") String authorization,
                                           @Header("Content-Type") String contentType,
                                           @Field("CustomerUserId") String customerUserId,
                                           @Field("PhysioId") String physioId,
                                           @Field("CheifComplain") String cheifComplain,
                                           @Field("ProblemDuration") String problemDuration,
                                           @Field("HowStart") String howStart,
                                           @Field("UnknownReason") String unknownReason,
                                           @Field("PainGrade") String painGrade,
                                           @Field("ImageOne") String imageOne,
                                           @Field("ImageTwo") String imageTwo,
                                           @Field("ImageThree") String imageThree,
                                           @Field("ImageFour") String imageFour,
                                           @Field("Extension") String extension,
                                           @Field("Note") String note,
                                           @Field("CheckInId") String checkInId);

    /**
     * Sends only the member id; no field in this request narrows what is deleted.
     */
    @FormUrlEncoded
    @POST("delete-user-data/")
    Call<BaseResponseDO> deleteUserData(@Header("Authorization") String authorization,
                                        @Header("Content-Type") String contentType,
                                        @Field("CustomerUserId") String customerUserId);

    /**
     * Has the same argument list as customerJoinBatch, so only the path separates the two actions
     * and the method chosen alone decides which one is sent.
     */
    @FormUrlEncoded
    @POST("customer-delete-batch/")
    Call<BaseResponseDO> customerDeleteBatch(@Header("Authorization") String authorization,
                                             @Header("Content-Type") String contentType,
                                             @Field("CustomerUserId") String customerUserId,
                                             @Field("BatchId") String batchId);

    /**
     * BatchId is text, so a numeric id must be converted first, for example 15 into "15".
     */
    @FormUrlEncoded
    @POST("customer-join-batch/")
    Call<BaseResponseDO> customerJoinBatch(@Header("Authorization") String authorization,
                                           @Header("Content-Type") String contentType,
                                           @Field("CustomerUserId") String customerUserId,
                                           @Field("BatchId") String batchId);

    /**
     * PageNo is an int and is always sent, while a null CategoryId, StartDate, EndDate or
     * SearchText is left out of the form. VolumeGraphCallback reports its failures under the same
     * "exercise-graph/" string as this path and reads a successful reply's data as
     * WorkoutVolumeGraphDO.
     */
    @FormUrlEncoded
    @POST("exercise-graph/")
    Call<BaseResponseDO> getWoGraph(@Header("Authorization") String authorization,
                                    @Header("Content-Type") String contentType,
                                    @Field("CustomerUserId") String customerUserId,
                                    @Field("CategoryId") String categoryId,
                                    @Field("StartDate") String startDate,
                                    @Field("EndDate") String endDate,
                                    @Field("SearchText") String searchText,
                                    @Field("PageNo") int pageNo);
}
