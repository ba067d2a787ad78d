/*
 * Declares the Retrofit calls behind challenges: listing and opening them, their tasks and task
 * tracking, participants, leaderboards, board posts with claps and comments, and peer points.
 * Every path sits under app_challenge/ relative to the base URL. Every method POSTs a form-encoded
 * body carrying the caller's authorization and content-type headers and the member's
 * CustomerUserId, and returns a Call of BaseResponseDO that sends nothing until executed or
 * enqueued. Several calls also take a Date and a TimeStamp string; both are built by the caller,
 * as no method here formats or checks them.
 */
package com.zaldeto.arccustomerapp.viewModel.challenges.interfaces;

import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

/** The centre's challenge endpoints: challenges, their boards, tasks, comments, leaderboards and peer points. */
public interface ChallengeInterface {

    /**
     * Lists challenges for one Date, sent with a caller-supplied TimeStamp. Both values are passed
     * through as given, so an empty string is sent as an empty field, while a null one is left out
     * of the form by Retrofit.
     */
    @FormUrlEncoded
    @POST("app_challenge/challenge-list/")
    Call<BaseResponseDO> challenegeList(@Header("Authorization") String authorization,
                                        @Header("Content-Type") String contentType,
                                        @Field("CustomerUserId") String customerUserId,
                                        @Field("Date") String date,
                                        @Field("TimeStamp") String timeStamp);

    /**
     * A page of comments on one post. Both ChallengeId and PostId are sent to identify it, and
     * Page is an int written into the form as decimal text, so the first page depends on what the
     * caller passes.
     */
    @FormUrlEncoded
    @POST("app_challenge/comment-list/")
    Call<BaseResponseDO> challengeCommentList(@Header("Authorization") String authorization,
                                              @Header("Content-Type") String contentType,
                                              @Field("CustomerUserId") String customerUserId,
                                              @Field("ChallengeId") String challengeId,
                                              @Field("PostId") String postId,
                                              @Field("Page") int page);

    /** A comment (no ParentId) or a reply to the comment ParentId. */
    @FormUrlEncoded
    @POST("app_challenge/add-post-comment/")
    Call<BaseResponseDO> addChallengeComment(@Header("Authorization") String authorization,
                                             @Header("Content-Type") String contentType,
                                             @Field("CustomerUserId") String customerUserId,
                                             @Field("ChallengeId") String challengeId,
                                             @Field("PostId") String postId,
                                             @Field("ParentId") String parentId,
                                             @Field("Comment") String comment,
                                             @Field("TimeStamp") String timeStamp,
                                             @Field("CommentId") String commentId);

    /**
     * Adds a clap to a post. Only the member id and PostId are sent, so unlike the comment calls
     * the request carries no ChallengeId.
     */
    @FormUrlEncoded
    @POST("app_challenge/add-clap/")
    Call<BaseResponseDO> addClap(@Header("Authorization") String authorization,
                                 @Header("Content-Type") String contentType,
                                 @Field("CustomerUserId") String customerUserId,
                                 @Field("PostId") String postId);

    /** A page of a challenge's posts; MyPosts "1" keeps the member's own. */
    @FormUrlEncoded
    @POST("app_challenge/challenge-board/")
    Call<BaseResponseDO> challengeBoard(@Header("Authorization") String authorization,
                                        @Header("Content-Type") String contentType,
                                        @Field("CustomerUserId") String customerUserId,
                                        @Field("ChallengeId") String challengeId,
                                        @Field("Page") int page,
                                        @Field("MyPosts") String myPosts);

    /**
     * Tasks of one challenge for the given Date. It sends the same Date and TimeStamp pair as
     * challenegeList, plus the ChallengeId that picks the challenge.
     */
    @FormUrlEncoded
    @POST("app_challenge/challenge-tasks-list/")
    Call<BaseResponseDO> challengeTasksList(@Header("Authorization") String authorization,
                                            @Header("Content-Type") String contentType,
                                            @Field("CustomerUserId") String customerUserId,
                                            @Field("ChallengeId") String challengeId,
                                            @Field("Date") String date,
                                            @Field("TimeStamp") String timeStamp);

    /**
     * Posts a tracking entry for the task TaskId of the challenge ChallengeId on the given Date.
     * Here TaskId comes before TimeStamp in the argument list, which matters when passing them
     * positionally.
     */
    @FormUrlEncoded
    @POST("app_challenge/track-challenge-tasks/")
    Call<BaseResponseDO> trackChallengeTasks(@Header("Authorization") String authorization,
                                             @Header("Content-Type") String contentType,
                                             @Field("CustomerUserId") String customerUserId,
                                             @Field("ChallengeId") String challengeId,
                                             @Field("Date") String date,
                                             @Field("TaskId") String taskId,
                                             @Field("TimeStamp") String timeStamp);

    /** A photo or video post (its uploaded link) on a challenge or one of its tasks. */
    @FormUrlEncoded
    @POST("app_challenge/add-challenge-post/")
    Call<BaseResponseDO> addChallengePost(@Header("Authorization") String authorization,
                                          @Header("Content-Type") String contentType,
                                          @Field("CustomerUserId") String customerUserId,
                                          @Field("ChallengeId") String challengeId,
                                          @Field("TaskId") String taskId,
                                          @Field("ImageLink") String imageLink,
                                          @Field("VideoLink") String videoLink,
                                          @Field("Title") String title,
                                          @Field("VideoDuration") String videoDuration,
                                          @Field("PostType") String postType,
                                          @Field("TimeStamp") String timeStamp);

    /**
     * Deletes a post identified only by PostId. No ChallengeId or TaskId is sent, so the post id
     * alone must pick out the post.
     */
    @FormUrlEncoded
    @POST("app_challenge/delete-challenge-post/")
    Call<BaseResponseDO> deleteChallengePost(@Header("Authorization") String authorization,
                                             @Header("Content-Type") String contentType,
                                             @Field("CustomerUserId") String customerUserId,
                                             @Field("PostId") String postId);

    /**
     * A page of one challenge's leaderboard for a single Date. campaignLeaderBoard in the campaign
     * endpoints has the same shape but takes no date.
     */
    @FormUrlEncoded
    @POST("app_challenge/challenge-leaderboard/")
    Call<BaseResponseDO> challengesLeaderBoard(@Header("Authorization") String authorization,
                                               @Header("Content-Type") String contentType,
                                               @Field("CustomerUserId") String customerUserId,
                                               @Field("ChallengeId") String challengeId,
                                               @Field("Page") int page,
                                               @Field("Date") String date);

    /**
     * Participants of a challenge on a Date. TaskId is the last argument, after TimeStamp, while
     * trackChallengeTasks puts TaskId before TimeStamp. Both are Strings, so mixing up the order
     * still compiles but sends the wrong values.
     */
    @FormUrlEncoded
    @POST("app_challenge/challenge-participants-list/")
    Call<BaseResponseDO> challengeParticipantsList(@Header("Authorization") String authorization,
                                                   @Header("Content-Type") String contentType,
                                                   @Field("CustomerUserId") String customerUserId,
                                                   @Field("ChallengeId") String challengeId,
                                                   @Field("Date") String date,
                                                   @Field("TimeStamp") String timeStamp,
                                                   @Field("TaskId") String taskId);

    /**
     * Sends Points from the member to the user ToUserId, for a challenge, Date and TaskId. Points
     * is a String, so the caller turns the number into text first, for example 5 becomes "5".
     */
    @FormUrlEncoded
    @POST("app_challenge/add-challenge-peer-points/")
    Call<BaseResponseDO> addPeerPoints(@Header("Authorization") String authorization,
                                       @Header("Content-Type") String contentType,
                                       @Field("CustomerUserId") String customerUserId,
                                       @Field("ChallengeId") String challengeId,
                                       @Field("Points") String points,
                                       @Field("ToUserId") String toUserId,
                                       @Field("Date") String date,
                                       @Field("TimeStamp") String timeStamp,
                                       @Field("TaskId") String taskId);

    /**
     * Deletes a comment by CommentId. It sends exactly the same fields as reportChallengeComment,
     * so the path alone decides whether the comment is deleted or reported.
     */
    @FormUrlEncoded
    @POST("app_challenge/delete-comment/")
    Call<BaseResponseDO> deleteChallengeComment(@Header("Authorization") String authorization,
                                                @Header("Content-Type") String contentType,
                                                @Field("CustomerUserId") String customerUserId,
                                                @Field("CommentId") String commentId);

    /**
     * Reports a comment. It takes the same two fields as deleteChallengeComment, so calling the
     * wrong one of the pair still compiles.
     */
    @FormUrlEncoded
    @POST("app_challenge/report-comment/")
    Call<BaseResponseDO> reportChallengeComment(@Header("Authorization") String authorization,
                                                @Header("Content-Type") String contentType,
                                                @Field("CustomerUserId") String customerUserId,
                                                @Field("CommentId") String commentId);

    /**
     * Details of one challenge by ChallengeId alone, without the Date and TimeStamp that the list
     * and task calls send.
     */
    @FormUrlEncoded
    @POST("app_challenge/challenge-details/")
    Call<BaseResponseDO> challengeDetails(@Header("Authorization") String authorization,
                                          @Header("Content-Type") String contentType,
                                          @Field("CustomerUserId") String customerUserId,
                                          @Field("ChallengeId") String challengeId);
}
