/*
 * Declares the community endpoints for Retrofit. Every method but the video upload is a
 * url-encoded form post that sends the caller's Authorization and Content-Type headers and its
 * fields as the body. Most list calls take an int Page, which goes out as its decimal text, and
 * six people and post lists also take a SearchText. The video upload goes as multipart instead:
 * every value is a named part, and it has no Content-Type argument because Retrofit writes the
 * multipart type with its boundary. Nothing is sent until the returned Call is executed or
 * enqueued, and each Call runs once.
 */
package com.zaldeto.arccustomerapp.viewModel.community.interfaces;

import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

/**
 * The community's server calls (CommunityApi and the community screens): posts, likes, comments,
 * friends, notifications and member profiles. Each answer is the app's envelope (BaseResponseDO).
 */
public interface CommunityInterface {

    /**
     * Pages through the member's friends. IsHomeScreen is a String flag sent as given, and page 3
     * goes out as Page=3.
     */
    @FormUrlEncoded
    @POST("friend-list/")
    Call<BaseResponseDO> friendList(@Header("Authorization") String authorization,
                                    @Header("Content-Type") String contentType,
                                    @Field("CustomerUserId") String customerUserId,
                                    @Field("Page") int page,
                                    @Field("SearchText") String searchText,
                                    @Field("IsHomeScreen") String isHomeScreen);

    /**
     * Sends only CustomerUserId, with no Page or SearchText, so it asks for one answer rather than
     * a list page.
     */
    @FormUrlEncoded
    @POST("community-notification-count/")
    Call<BaseResponseDO> communityNotificationCount(@Header("Authorization") String authorization,
                                                    @Header("Content-Type") String contentType,
                                                    @Field("CustomerUserId") String customerUserId);

    /**
     * Has the same shape as friendList without IsHomeScreen.
     */
    @FormUrlEncoded
    @POST("friend-requests-list/")
    Call<BaseResponseDO> requestsClient(@Header("Authorization") String authorization,
                                        @Header("Content-Type") String contentType,
                                        @Field("CustomerUserId") String customerUserId,
                                        @Field("Page") int page,
                                        @Field("SearchText") String searchText);

    /**
     * Page comes before CustomerUserId here, unlike in most of these calls. Retrofit names each
     * value by its annotation, so the order only matters to callers passing positional arguments.
     */
    @FormUrlEncoded
    @POST("home-post-list/")
    Call<BaseResponseDO> homePostList(@Header("Authorization") String authorization,
                                      @Header("Content-Type") String contentType,
                                      @Field("Page") int page,
                                      @Field("CustomerUserId") String customerUserId,
                                      @Field("CategoryId") String categoryId);

    /**
     * ProfileUserId and ProfileUserType name the profile whose posts are listed, as they do in
     * userProfile. CustomerUserId names the viewer, and Filter is passed through as given.
     */
    @FormUrlEncoded
    @POST("show-post-list/")
    Call<BaseResponseDO> showPostList(@Header("Authorization") String authorization,
                                      @Header("Content-Type") String contentType,
                                      @Field("ProfileUserId") String profileUserId,
                                      @Field("Page") int page,
                                      @Field("Filter") String filter,
                                      @Field("CustomerUserId") String customerUserId,
                                      @Field("ProfileUserType") String profileUserType);

    /**
     * Its fields are identical to followingClient's and only the path differs, so swapping the two
     * methods swaps the lists without any error.
     */
    @FormUrlEncoded
    @POST("followers-list/")
    Call<BaseResponseDO> followersClient(@Header("Authorization") String authorization,
                                         @Header("Content-Type") String contentType,
                                         @Field("CustomerUserId") String customerUserId,
                                         @Field("ClientUserId") String clientUserId,
                                         @Field("Page") int page,
                                         @Field("SearchText") String searchText);

    /**
     * The counterpart of followersClient, with the same CustomerUserId, ClientUserId, Page and
     * SearchText.
     */
    @FormUrlEncoded
    @POST("following-list/")
    Call<BaseResponseDO> followingClient(@Header("Authorization") String authorization,
                                         @Header("Content-Type") String contentType,
                                         @Field("CustomerUserId") String customerUserId,
                                         @Field("ClientUserId") String clientUserId,
                                         @Field("Page") int page,
                                         @Field("SearchText") String searchText);

    /**
     * Pages through the likes of PostId. SearchText is sent the same way as in the other people
     * lists.
     */
    @FormUrlEncoded
    @POST("post-like-list/")
    Call<BaseResponseDO> postLikeClient(@Header("Authorization") String authorization,
                                        @Header("Content-Type") String contentType,
                                        @Field("CustomerUserId") String customerUserId,
                                        @Field("PostId") String postId,
                                        @Field("Page") int page,
                                        @Field("SearchText") String searchText);

    /**
     * Carries CampaignId and VegDays alongside the profile ids. A null value is omitted, while an
     * empty string is sent as a field with no value, so the two can differ on the wire.
     */
    @FormUrlEncoded
    @POST("user-profile/")
    Call<BaseResponseDO> userProfile(@Header("Authorization") String authorization,
                                     @Header("Content-Type") String contentType,
                                     @Field("ProfileUserId") String profileUserId,
                                     @Field("CustomerUserId") String customerUserId,
                                     @Field("ProfileUserType") String profileUserType,
                                     @Field("CampaignId") String campaignId,
                                     @Field("VegDays") String vegDays);

    /**
     * Sends only the two user ids, the same pair that unfriendRequest and receivedRequest take.
     */
    @FormUrlEncoded
    @POST("send-friend-request/")
    Call<BaseResponseDO> sendRequest(@Header("Authorization") String authorization,
                                     @Header("Content-Type") String contentType,
                                     @Field("CustomerUserId") String customerUserId,
                                     @Field("FriendUserId") String friendUserId);

    /**
     * Has the same two fields as sendRequest, so only the path decides whether a request is sent
     * or a friendship ended.
     */
    @FormUrlEncoded
    @POST("unfriend-request/")
    Call<BaseResponseDO> unfriendRequest(@Header("Authorization") String authorization,
                                         @Header("Content-Type") String contentType,
                                         @Field("CustomerUserId") String customerUserId,
                                         @Field("FriendUserId") String friendUserId);

    /**
     * Adds an int Action to the two user ids; Retrofit sends it as its decimal text.
     */
    @FormUrlEncoded
    @POST("received-friend-request/")
    Call<BaseResponseDO> receivedRequest(@Header("Authorization") String authorization,
                                         @Header("Content-Type") String contentType,
                                         @Field("CustomerUserId") String customerUserId,
                                         @Field("FriendUserId") String friendUserId,
                                         @Field("Action") int action);

    /**
     * Pages through the comments of PostId for the member.
     */
    @FormUrlEncoded
    @POST("post-comment-list/")
    Call<BaseResponseDO> postCommentList(@Header("Authorization") String authorization,
                                         @Header("Content-Type") String contentType,
                                         @Field("PostId") String postId,
                                         @Field("Page") int page,
                                         @Field("CustomerUserId") String customerUserId);

    /**
     * CommentId is sent alongside PostId and the text. As with every field here, a null value is
     * dropped, while an empty string is sent.
     */
    @FormUrlEncoded
    @POST("add-post-comment/")
    Call<BaseResponseDO> addComment(@Header("Authorization") String authorization,
                                    @Header("Content-Type") String contentType,
                                    @Field("CustomerUserId") String customerUserId,
                                    @Field("PostId") String postId,
                                    @Field("CommentId") String commentId,
                                    @Field("Comment") String comment,
                                    @Field("TimeStamp") String timeStamp);

    /**
     * PostUserType and PostUserId describe the post's author and are sent beside the liker's
     * CustomerUserId.
     */
    @FormUrlEncoded
    @POST("like-post/")
    Call<BaseResponseDO> likePost(@Header("Authorization") String authorization,
                                  @Header("Content-Type") String contentType,
                                  @Field("PostId") String postId,
                                  @Field("CustomerUserId") String customerUserId,
                                  @Field("PostUserType") String postUserType,
                                  @Field("PostUserId") String postUserId);

    /**
     * Sends only the post and the reporting member.
     */
    @FormUrlEncoded
    @POST("report-post/")
    Call<BaseResponseDO> reportPost(@Header("Authorization") String authorization,
                                    @Header("Content-Type") String contentType,
                                    @Field("PostId") String postId,
                                    @Field("CustomerUserId") String customerUserId);

    /**
     * Sends PostId alone, with no member id in the form.
     */
    @FormUrlEncoded
    @POST("delete-post/")
    Call<BaseResponseDO> deletePost(@Header("Authorization") String authorization,
                                    @Header("Content-Type") String contentType,
                                    @Field("PostId") String postId);

    /**
     * Takes only the member id, with no Page, so the categories come in one answer.
     */
    @FormUrlEncoded
    @POST("community-category-list/")
    Call<BaseResponseDO> communityCategoryList(@Header("Authorization") String authorization,
                                               @Header("Content-Type") String contentType,
                                               @Field("CustomerUserId") String customerUserId);

    /**
     * PostImage travels as a String form field with its ImageExtension, not as a multipart part
     * like the video upload. PostId and CampaignId go in the same request as the text.
     */
    @FormUrlEncoded
    @POST("add-edit-post/")
    Call<BaseResponseDO> addEditPost(@Header("Authorization") String authorization,
                                     @Header("Content-Type") String contentType,
                                     @Field("CustomerUserId") String customerUserId,
                                     @Field("PostImage") String postImage,
                                     @Field("ImageExtension") String imageExtension,
                                     @Field("PostText") String postText,
                                     @Field("PostId") String postId,
                                     @Field("CampaignId") String campaignId,
                                     @Field("CategoryId") String categoryId,
                                     @Field("TimeStamp") String timeStamp);

    /**
     * BlockedUserId comes before CustomerUserId, the reverse of most calls. The annotations, not
     * the order, name the fields on the wire.
     */
    @FormUrlEncoded
    @POST("block-user/")
    Call<BaseResponseDO> block(@Header("Authorization") String authorization,
                               @Header("Content-Type") String contentType,
                               @Field("BlockedUserId") String blockedUserId,
                               @Field("CustomerUserId") String customerUserId);

    /**
     * Sends CommentId alone, with no member id.
     */
    @FormUrlEncoded
    @POST("delete-post-comment/")
    Call<BaseResponseDO> deletePostComment(@Header("Authorization") String authorization,
                                           @Header("Content-Type") String contentType,
                                           @Field("CommentId") String commentId);

    /**
     * Mirrors reportPost for a comment: the member id and CommentId.
     */
    @FormUrlEncoded
    @POST("report-post-comment/")
    Call<BaseResponseDO> reportPostComment(@Header("Authorization") String authorization,
                                           @Header("Content-Type") String contentType,
                                           @Field("CustomerUserId") String customerUserId,
                                           @Field("CommentId") String commentId);

    /**
     * The paged list that goes with communityNotificationCount, taking the same member id plus
     * Page.
     */
    @FormUrlEncoded
    @POST("community-notification-list/")
    Call<BaseResponseDO> communityNotification(@Header("Authorization") String authorization,
                                               @Header("Content-Type") String contentType,
                                               @Field("CustomerUserId") String customerUserId,
                                               @Field("Page") int page);

    /**
     * Fetches one post by PostId for the member.
     */
    @FormUrlEncoded
    @POST("post-details/")
    Call<BaseResponseDO> postDetails(@Header("Authorization") String authorization,
                                     @Header("Content-Type") String contentType,
                                     @Field("CustomerUserId") String customerUserId,
                                     @Field("PostId") String postId);

    /**
     * Takes SearchText but no Page, so each call asks for the whole matching list in one answer.
     */
    @FormUrlEncoded
    @POST("my-referral-list/")
    Call<BaseResponseDO> myReferralList(@Header("Authorization") String authorization,
                                        @Header("Content-Type") String contentType,
                                        @Field("CustomerUserId") String customerUserId,
                                        @Field("SearchText") String searchText);

    /** A video post: the form values as parts (CustomerUserId, VideoThumbnail, ThumbnailExtension, PostText, CampaignId, CategoryId, TimeStamp) and the video as part PostVideo. */
    @Multipart
    @POST("add-post-video/")
    Call<BaseResponseDO> addPostVideoWithPartData(@Header("Authorization") String authorization,
                                                  @PartMap Map<String, RequestBody> fields,
                                                  @Part MultipartBody.Part postVideo);
}
