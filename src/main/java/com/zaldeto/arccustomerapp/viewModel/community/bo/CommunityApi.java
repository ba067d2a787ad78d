/*
 * Sends the app's community requests through one shared Retrofit service, each asynchronously with
 * its own callback class. The requests cover friend, follower, following and like lists, posts,
 * comments, profiles, categories and video uploads. Most methods first read the signed-in user id
 * from PrefsManager and send it with the API key and a form content type. Construct an instance
 * before any response arrives, because the callbacks read the static appContext for toasts and
 * event tags. Results return through those callbacks; some post events, and the profile callback
 * calls the CommunityCallback field of this instance.
 */
package com.zaldeto.arccustomerapp.viewModel.community.bo;

import android.content.Context;

import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.community.ClientProfileDO;
import com.zaldeto.arccustomerapp.model.community.CommunityCategoryListDO;
import com.zaldeto.arccustomerapp.model.community.CommunityClientListDO;
import com.zaldeto.arccustomerapp.model.community.CommunityPostListDO;
import com.zaldeto.arccustomerapp.network.api.RetrofitClient;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.viewModel.community.interfaces.CommunityInterface;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

public class CommunityApi {
    /**
     * Static, so every CommunityApi shares one context and the most recently constructed instance
     * wins; callbacks use it for error toasts and use its class name to tag non-success events.
     */
    public static Context appContext;
    /**
     * Created once when the class loads, then shared by all instances and all requests.
     */
    public static CommunityInterface service = RetrofitClient.getRetrofit().create(CommunityInterface.class);
    /**
     * Each holds only the latest call of its kind and is overwritten by the next load; a call
     * cancelled through one of these reaches onFailure with isCanceled true, which the list
     * callbacks just log.
     */
    public static Call<BaseResponseDO> videoPostCall, postLikeCall, followersCall, followingCall, requestsCall, friendListCall, profileCall;

    /**
     * Must be assigned before a loadUserProfile response arrives, since UserProfileCallback calls
     * it directly for both the profile and onError.
     */
    public CommunityCallback callback;

    public PostListener listener;

    /**
     * Only stores the context in the shared static field; callback and listener stay null until
     * the caller assigns them.
     */
    public CommunityApi(Context context) {
        appContext = context;
    }

    //Api calls for Community Presenter Methods
    public void loadFriends(int page, String exerciseIds, String bodyPartIds) {
        // Falls back to "0" when no user id is stored, so the request is still sent with that
        // value instead of stopping locally.
        final String userId = PrefsManager.getInstance().getString("USER_ID", "0");


        friendListCall = service.friendList(AppConstants.apiKey, "application/x-www-form-urlencoded",
                userId,page, exerciseIds, bodyPartIds );
        friendListCall.enqueue(new FriendListCallback(this));

    }
    public void loadNotificationCount() {
        final String userId = PrefsManager.getInstance().getString("USER_ID", "0");


        // Unlike the list loads, this call is not kept in a field, so it cannot be reached or
        // cancelled through this class afterwards.
        service.communityNotificationCount(AppConstants.apiKey, "application/x-www-form-urlencoded", userId).enqueue(new NotificationCountCallback(this));

    }
    public void loadFriendRequests(int page, String exerciseIds) {
        final String userId = PrefsManager.getInstance().getString("USER_ID", "0");

        requestsCall = service.requestsClient(AppConstants.apiKey, "application/x-www-form-urlencoded",
                userId,page, exerciseIds);
        requestsCall.enqueue(new FriendRequestCallback(this));

    }

    public void loadHomePosts(int page, String exerciseIds) {
        final String userId = PrefsManager.getInstance().getString("USER_ID", "0");

        service.homePostList(AppConstants.apiKey, "application/x-www-form-urlencoded", page, userId, exerciseIds).enqueue(new HomePostsCallback(this));

    }

    public void loadFollowers(String clientId, int page, String postId) {
        final String userId = PrefsManager.getInstance().getString("USER_ID", "0");


        // Argument order follows the interface method: signed-in user, viewed client, page, then
        // post id.
        followersCall = service.followersClient(AppConstants.apiKey, "application/x-www-form-urlencoded",
                userId, clientId,page, postId);
        followersCall.enqueue(new  FollowerListCallback(this));

    }

    public void loadFollowing(String clientId ,int page, String postId) {
        final String userId = PrefsManager.getInstance().getString("USER_ID", "0");


        followingCall = service.followingClient(AppConstants.apiKey, "application/x-www-form-urlencoded",
                userId, clientId, page, postId);

        followingCall.enqueue(new   FollowingListCallback(this));

    }

    public void loadPostLikes(String postId, int page, String exercise_ids) {
        final String userId = PrefsManager.getInstance().getString("USER_ID", "0");

        postLikeCall = service.postLikeClient(AppConstants.apiKey, "application/x-www-form-urlencoded",
                userId, postId, page, exercise_ids );
        postLikeCall.enqueue(new LikeListCallback(this));

    }

    /**
     * clientId must be non-null because it is compared with equals; unUsedLimit and bodyPartIds
     * are forwarded unchanged and the campaign id comes from AppConstants.
     */
    public void loadUserProfile(String clientId, String unUsedLimit, String bodyPartIds) {
        String userId = PrefsManager.getInstance().getString("USER_ID", "0");

        // Viewing one's own profile in the main app uses the original user id for both ids
        String customer_I_d = clientId.equals(userId) && AppApplication.packageName.equals("com.zaldeto.arccustomerapp") ? PrefsManager.getInstance().getString("OG_USER_ID", "0"): clientId;

          // Must come after customer_I_d is computed, because both tests compare clientId with the
          // stored id that this line replaces. Example: USER_ID "42", clientId "42", main package,
          // OG_USER_ID "7" sends 7 for both ids; clientId "15" sends 15 and 42.
          userId = clientId.equals(userId) && AppApplication.packageName.equals("com.zaldeto.arccustomerapp") ? PrefsManager.getInstance().getString("OG_USER_ID", "0"): userId;


        service.userProfile(AppConstants.apiKey, "application/x-www-form-urlencoded",
                customer_I_d, userId, unUsedLimit, AppConstants.campaignId, bodyPartIds).enqueue(new UserProfileCallback(this));

    }

    public void sendFriendRequest(String frientId) {
        final String userId = PrefsManager.getInstance().getString("USER_ID", "0");

        service.sendRequest(AppConstants.apiKey, "application/x-www-form-urlencoded",
                userId, frientId).enqueue(new SendFriendRequestCallback(this));


    }

    public void unfriendUser(String frientId) {
        final String userId = PrefsManager.getInstance().getString("USER_ID", "0");

        service.unfriendRequest(AppConstants.apiKey, "application/x-www-form-urlencoded",
                userId, frientId).enqueue(new FriendRequestListCallback(this));


    }
    /**
     * Here the parameter userId is the other party, while the stored id travels as customerId, the
     * reverse of the naming in the other methods.
     */
    public void loadReceivedRequests(String userId,int page) {
        final String customerId = PrefsManager.getInstance().getString("USER_ID", "0");

        service.receivedRequest(AppConstants.apiKey, "application/x-www-form-urlencoded",
                customerId,userId,page).enqueue(new ReceivedFriendRequestCallback(this));


    }
    public void loadPostComments(String postId, int page) {
        final String userId = PrefsManager.getInstance().getString("USER_ID", "0");

        // Post id and page come before the user id here, matching the postCommentList parameter
        // order rather than the usual user-first order.
        service.postCommentList(AppConstants.apiKey, "application/x-www-form-urlencoded",
                postId, page, userId ).enqueue(new PostCommentsCallback(this));



    }
    public void loadPostList(int page, String categoryId, String exerciseIds, String bodyPartIds) {
        final String userId = PrefsManager.getInstance().getString("USER_ID", "0");

        service.showPostList(AppConstants.apiKey, "application/x-www-form-urlencoded", exerciseIds, page, categoryId, userId, bodyPartIds).enqueue(new PostListCallback(this));

    }
    /**
     * action is forwarded unchecked, so the caller decides which action value the server receives.
     */
    public void likePost(String postId,String action, String exercise_ids) {
        final String userId = PrefsManager.getInstance().getString("USER_ID", "0");

        service.likePost(AppConstants.apiKey, "application/x-www-form-urlencoded",
                postId, userId, action, exercise_ids).enqueue(new PostLikeCallback(this));



    }

    public void loadCategories() {
        final String userId = PrefsManager.getInstance().getString("USER_ID", "0");

        service.communityCategoryList(AppConstants.apiKey, "application/x-www-form-urlencoded",
                userId).enqueue(new CategoryListCallback(this));


    }

    public void reportPost(String postId) {
        final String userId = PrefsManager.getInstance().getString("USER_ID", "0");


        service.reportPost(AppConstants.apiKey, "application/x-www-form-urlencoded",
                postId, userId).enqueue(new PostReportCallback(this));
    }

    /**
     * No user id is read or sent here; the post id alone identifies the post.
     */
    public void deletePost(String postId) {
        service.deletePost(AppConstants.apiKey, "application/x-www-form-urlencoded",
                postId).enqueue(new CommunityBaseCallback(this));
    }

    public void addOrEditPost(String postId, String strVideoExt, final String strText, String categoryId, String fileName, String videoThumbnail) {
        final String userId = PrefsManager.getInstance().getString("USER_ID", "0");

        // A null campaign id is replaced with an empty string so the field is still sent.
        service.addEditPost(AppConstants.apiKey, "application/x-www-form-urlencoded", userId,
                postId, strVideoExt, strText, categoryId, AppConstants.campaignId == null ? "" : AppConstants.campaignId, fileName, videoThumbnail).enqueue(new AddPostCallback(this));

    }

    public void addComment(String postId, String comment, String commentId, String Unused) {
        final String userId = PrefsManager.getInstance().getString("USER_ID", "0");

        service.addComment(AppConstants.apiKey, "application/x-www-form-urlencoded", userId, postId, comment, commentId, Unused).enqueue(new AddPostCommentCallback(this));
    }

    /**
     * Builds a multipart request: text fields go in a map keyed by part name, and the video goes
     * as its own part.
     */
    public void uploadVideoPost(String ImageExt, String Videonm, String text, MultipartBody.Part videoPart, String categoryId, String gymId) {
        HashMap<String, RequestBody> map = new HashMap<>();
        final String userId = PrefsManager.getInstance().getString("USER_ID", "0");

        // Each value becomes a text body typed multipart/form-data; the map keys, not the variable
        // names, set each part's name, so ImageExt goes under VideoThumbnail, Videonm under
        // ThumbnailExtension and gymId under TimeStamp.
        RequestBody strUserId = RequestBody.create(MediaType.parse("multipart/form-data"), userId);
        RequestBody strImageNm = RequestBody.create(MediaType.parse("multipart/form-data"), ImageExt);
        RequestBody strImageExt = RequestBody.create(MediaType.parse("multipart/form-data"), Videonm);
        RequestBody postText = RequestBody.create(MediaType.parse("multipart/form-data"), text);
        RequestBody strCampaignId = RequestBody.create(MediaType.parse("multipart/form-data"), AppConstants.campaignId == null ? "" : AppConstants.campaignId);
        RequestBody postCategoryId = RequestBody.create(MediaType.parse("multipart/form-data"), categoryId);
        RequestBody strTimeStamp = RequestBody.create(MediaType.parse("multipart/form-data"), gymId);

        map.put("CustomerUserId", strUserId);
        map.put("VideoThumbnail", strImageNm);
        map.put("ThumbnailExtension", strImageExt);
        map.put("PostText", postText);
        map.put("CampaignId", strCampaignId);
        map.put("CategoryId", postCategoryId);
        map.put("TimeStamp", strTimeStamp);

        // Set before enqueueing, so the flag is already true while the upload runs; this method
        // does not clear it.
        AppApplication.isVideoUploading = true;

        // Unlike the form requests, no content type string is passed, and the call is kept in
        // videoPostCall.
        videoPostCall = service.addPostVideoWithPartData(AppConstants.apiKey, map, videoPart);

        videoPostCall.enqueue(new AddPostWithVideoCallback(this));

    }



    /**
     * Results for profile, post, client and category requests. onError is the single error signal
     * and carries no detail.
     */
    public interface CommunityCallback {
        void onProfile(ClientProfileDO clientProfileDO);

        void onPostList(CommunityPostListDO communityPostListDO);

        void onClientList(CommunityClientListDO communityClientListDO);

        void onCategories(CommunityCategoryListDO communityCategoryListDO);

        void onError();
    }

    public interface PostListener {
        void onPostLoaded(CommunityPostListDO.AllPost post);

        void onLoadFailed();

        void onComplete();
    }

}
