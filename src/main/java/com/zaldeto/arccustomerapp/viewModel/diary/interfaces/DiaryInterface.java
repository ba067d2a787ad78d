/*
 * Declares the diary endpoints as Retrofit url-encoded form posts that list, show, delete and
 * write a member's diary entries. Each method returns a Call carrying the caller's Authorization
 * and Content-Type headers, and nothing is sent until the caller executes or enqueues it. The list
 * is paged by an int PageNo sent as its decimal text. Writing goes through a single call whose
 * Mode and DiaryId choose between a new entry, an edit and a note.
 */
package com.zaldeto.arccustomerapp.viewModel.diary.interfaces;

import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * In addDiaryNote every value is a String, so two swapped arguments still compile and send each
 * value under the other's field name. A null argument is left out of the form, while an empty
 * string is sent as a field with no value, and the server sees these two differently.
 */
public interface DiaryInterface {

    /**
     * One page of the member's diary, newest first; a check-in id and a diary type narrow it to the
     * entries of that workout.
     */
    @FormUrlEncoded
    @POST("load-diary/")
    Call<BaseResponseDO> diaryList(@Header("Authorization") String authorization,
                                   @Header("Content-Type") String contentType,
                                   @Field("CustomerUserId") String customerUserId,
                                   @Field("PageNo") int pageNo,
                                   @Field("CheckInId") String checkInId,
                                   @Field("DiaryType") String diaryType);

    /**
     * One entry with its notes.
     */
    @FormUrlEncoded
    @POST("diary-details/")
    Call<BaseResponseDO> diaryDetails(@Header("Authorization") String authorization,
                                      @Header("Content-Type") String contentType,
                                      @Field("CustomerUserId") String customerUserId,
                                      @Field("DiaryId") String diaryId);

    /**
     * Deletes an entry with its notes.
     */
    @FormUrlEncoded
    @POST("delete-diary/")
    Call<BaseResponseDO> deleteDairy(@Header("Authorization") String authorization,
                                     @Header("Content-Type") String contentType,
                                     @Field("DiaryId") String diaryId);

    /**
     * Adds an entry (no DiaryId), changes one (its DiaryId), or with Mode "1" adds Notes as a note
     * to the entry DiaryId. All 19 form values are Strings in one fixed order.
     */
    @FormUrlEncoded
    @POST("add-new-item-in-diary/")
    Call<BaseResponseDO> addDiaryNote(@Header("Authorization") String authorization,
                                      @Header("Content-Type") String contentType,
                                      @Field("CustomerUserId") String customerUserId,
                                      @Field("DiaryId") String diaryId,
                                      @Field("ImageLink") String imageLink,
                                      @Field("VideoLink") String videoLink,
                                      @Field("PdfLink") String pdfLink,
                                      @Field("Title") String title,
                                      @Field("Notes") String notes,
                                      @Field("DiaryDate") String diaryDate,
                                      @Field("TimeStamp") String timeStamp,
                                      @Field("Mode") String mode,
                                      @Field("CheckInId") String checkInId,
                                      @Field("DiaryTime") String diaryTime,
                                      @Field("AdditionalNotes") String additionalNotes,
                                      @Field("DiaryType") String diaryType,
                                      @Field("DietActivityRecall") String dietActivityRecall,
                                      @Field("SignSymtoms") String signSymtoms,
                                      @Field("FoodAllowedOrNot") String foodAllowedOrNot,
                                      @Field("MedicalReport") String medicalReport,
                                      @Field("MiscellaneousNotes") String miscellaneousNotes);
}
