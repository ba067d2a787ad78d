/*
 * Declares the course endpoints as Retrofit url-encoded form posts. Each one returns a Call that
 * carries the caller's Authorization and Content-Type headers and sends its fields as the body
 * once it is executed or enqueued. A purchase spans two calls: buyCourse opens it, and for a paid
 * course sendPaymentStatus later reports the gateway's outcome. The paged lists take an int
 * PageNumber, which is sent as its decimal text.
 */
package com.zaldeto.arccustomerapp.viewModel.course.interfaces;

import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * The centre's courses and workshops (CourseRepository.courseInterface): the list, details and
 * purchase, lessons, exams and their results, and the live programs. Dates are yyyy-MM-dd.
 */
public interface CourseInterface {

    /**
     * A page of courses ("1" workshops, "0" courses, "" both) matching SearchText and CategoryId, or
     * only the bought ones when ShowBoughtCourses is "1".
     */
    @FormUrlEncoded
    @POST("course-list/")
    Call<BaseResponseDO> courseList(@Header("Authorization") String authorization,
                                    @Header("Content-Type") String contentType,
                                    @Field("CustomerUserId") String customerUserId,
                                    @Field("CourseId") String courseId,
                                    @Field("SearchText") String searchText,
                                    @Field("PageNumber") int pageNumber,
                                    @Field("ShowBoughtCourses") String showBoughtCourses,
                                    @Field("CategoryId") String categoryId,
                                    @Field("IsWorkshop") String isWorkshop);

    /**
     * Sends the member, the course and a TimeStamp, the same three fields as courseLessions, so
     * only the path tells them apart.
     */
    @FormUrlEncoded
    @POST("course-details/")
    Call<BaseResponseDO> courseDetails(@Header("Authorization") String authorization,
                                       @Header("Content-Type") String contentType,
                                       @Field("CustomerUserId") String customerUserId,
                                       @Field("CourseId") String courseId,
                                       @Field("TimeStamp") String timeStamp);

    /**
     * A free course is the member's at once; a paid one gets a pending transaction to pay through
     * the returned gateway.
     */
    @FormUrlEncoded
    @POST("buy-course/")
    Call<BaseResponseDO> buyCourse(@Header("Authorization") String authorization,
                                   @Header("Content-Type") String contentType,
                                   @Field("CustomerUserId") String customerUserId,
                                   @Field("CourseId") String courseId);

    /**
     * Fetches the lectures of CourseId for the member, with the same fields as courseDetails.
     */
    @FormUrlEncoded
    @POST("course-lecture-list/")
    Call<BaseResponseDO> courseLessions(@Header("Authorization") String authorization,
                                        @Header("Content-Type") String contentType,
                                        @Field("CustomerUserId") String customerUserId,
                                        @Field("CourseId") String courseId,
                                        @Field("TimeStamp") String timeStamp);

    /**
     * Takes CourseId and a page but no ExamId, whereas customerExamResult must name the exam it
     * grades.
     */
    @FormUrlEncoded
    @POST("exam-question-list/")
    Call<BaseResponseDO> examQuestionsList(@Header("Authorization") String authorization,
                                           @Header("Content-Type") String contentType,
                                           @Field("CustomerUserId") String customerUserId,
                                           @Field("CourseId") String courseId,
                                           @Field("PageNumber") int pageNumber);

    /**
     * Answers is one JSON object keyed by question id.
     */
    @FormUrlEncoded
    @POST("cust-exam-result/")
    Call<BaseResponseDO> customerExamResult(@Header("Authorization") String authorization,
                                            @Header("Content-Type") String contentType,
                                            @Field("CustomerUserId") String customerUserId,
                                            @Field("CourseId") String courseId,
                                            @Field("ExamId") String examId,
                                            @Field("Answers") String answers);

    /**
     * ExamDate narrows the results to one day in yyyy-MM-dd form, and PageNumber pages through
     * them.
     */
    @FormUrlEncoded
    @POST("result-list/")
    Call<BaseResponseDO> courseResultList(@Header("Authorization") String authorization,
                                          @Header("Content-Type") String contentType,
                                          @Field("CustomerUserId") String customerUserId,
                                          @Field("CourseId") String courseId,
                                          @Field("ExamDate") String examDate,
                                          @Field("PageNumber") int pageNumber);

    /**
     * Takes only the member id, with no page or date, so the programs come in one answer.
     */
    @FormUrlEncoded
    @POST("fixed-program-list/")
    Call<BaseResponseDO> programList(@Header("Authorization") String authorization,
                                     @Header("Content-Type") String contentType,
                                     @Field("CustomerUserId") String customerUserId);

    /**
     * Marks the member's attendance of ProgramId on AttendDate, in yyyy-MM-dd form, with a
     * TimeStamp, much as addAttendedClass does for classes.
     */
    @FormUrlEncoded
    @POST("add-program-attendance/")
    Call<BaseResponseDO> addProgramAttendance(@Header("Authorization") String authorization,
                                              @Header("Content-Type") String contentType,
                                              @Field("CustomerUserId") String customerUserId,
                                              @Field("ProgramId") String programId,
                                              @Field("AttendDate") String attendDate,
                                              @Field("TimeStamp") String timeStamp);

    /**
     * The gateway's result of a course payment: PaymentStatus "1" paid, "0" failed.
     */
    @FormUrlEncoded
    @POST("make-course-payment-status/")
    Call<BaseResponseDO> sendPaymentStatus(@Header("Authorization") String authorization,
                                           @Header("Content-Type") String contentType,
                                           @Field("CustomerUserId") String customerUserId,
                                           @Field("AppOrderId") String appOrderId,
                                           @Field("TransactionId") String transactionId,
                                           @Field("PaymentStatus") String paymentStatus,
                                           @Field("GatewayTransactionId") String gatewayTransactionId);
}
