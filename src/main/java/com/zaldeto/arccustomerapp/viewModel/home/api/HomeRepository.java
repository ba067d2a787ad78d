/*
 * Starts the home-screen network requests. Each load method gathers the same three header values:
 * the API key from AppConstants, a form-urlencoded content type, and the stored USER_ID. It then
 * calls the matching HomeInterface endpoint and enqueues it with a callback built around this
 * repository. The method returns at once, and the result arrives later in that callback. The
 * callback either posts an event through AppUtils or reports to the public listener. Some
 * callbacks attach contextName to the errors they post.
 */
package com.zaldeto.arccustomerapp.viewModel.home.api;

import android.content.Context;

import com.zaldeto.arccustomerapp.model.home.FeaturesDO;
import com.zaldeto.arccustomerapp.model.home.OfferProductListDO;
import com.zaldeto.arccustomerapp.network.api.RetrofitClient;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.viewModel.home.interfaces.HomeInterface;

public class HomeRepository  {
    /**
     * Created once when the class loads and shared by every repository instance, so all requests
     * go through the single Retrofit client from RetrofitClient.getRetrofit().
     */
    public static HomeInterface homeApi = RetrofitClient.getRetrofit().create(HomeInterface.class);

    /**
     * Tag read by the personal-training callbacks when they post errors. For a context whose
     * runtime class is com.example.HomeActivity, the tag is that full string.
     */
    public String contextName;
    /**
     * Public and left null by both constructors. It must be assigned before a FeaturesCallback
     * completes, because that callback calls it on every path.
     */
    public HomeListener listener;

    /**
     * Takes the name from the runtime class of context, so a subclass yields its own name rather
     * than its parent's.
     */
    public HomeRepository(Context context) {
        contextName = context.getClass().getName();
    }

    /**
     * Callers implement this to get features results and the name of a request that failed.
     */
    public interface HomeListener{
        void onFeaturesLoaded(FeaturesDO featuresDO);
        void onError(String apiName);
        void onOfferProductsLoaded(OfferProductListDO featuresDO);

    }

    public void loadSponsoredFeeds(String filterParam){
        String authToken = AppConstants.apiKey;
        String contentType = "application/x-www-form-urlencoded";
        // When no USER_ID is saved, the default "0" is used and the request is still sent with
        // customer id "0".
        String customerId = PrefsManager.getInstance().getString("USER_ID","0");
        homeApi.getSponsoredFeeds(authToken,contentType,customerId,filterParam).enqueue(new SponsoredFeedCallback(this));
    }

    public void loadHomePage(String filterParam, String countryId){
        String authToken = AppConstants.apiKey;
        String contentType = "application/x-www-form-urlencoded";
        String customerId = PrefsManager.getInstance().getString("USER_ID","0");
        homeApi.homePage(authToken,contentType,customerId,filterParam, countryId).enqueue(new HomePageCallback(this));
    }

    public void loadPersonalTraining(String type, String section){
        String customerId = PrefsManager.getInstance().getString("USER_ID","0");
        String contentType = "application/x-www-form-urlencoded";
        String authToken = AppConstants.apiKey;
        homeApi.getPersonalTraining(authToken, contentType, customerId,type,section).enqueue(new PersonalTrainingCallback(this));
    }

    public void loadRequestPtSessionList(String ptSubsHistoryId){
        String customerId = PrefsManager.getInstance().getString("USER_ID","0");
        String contentType = "application/x-www-form-urlencoded";
        String authToken = AppConstants.apiKey;
        homeApi.getRequestPTSessionList(authToken, contentType, customerId,ptSubsHistoryId).enqueue(new RequestSessionListCallback(this));
    }

    public void acceptOrRejectPtSession(String ptBookingSessionId, String requestStatus){
        String customerId = PrefsManager.getInstance().getString("USER_ID","0");
        String contentType = "application/x-www-form-urlencoded";
        String authToken = AppConstants.apiKey;
        homeApi.acceptRejectPtSession(authToken, contentType, customerId,ptBookingSessionId, requestStatus).enqueue(new PersonalTrainingTrackCallback(this));
    }


    public void joinSession(String eventId, String trackingInfo){
        String customerId = PrefsManager.getInstance().getString("USER_ID","0");
        String contentType = "application/x-www-form-urlencoded";
        String authToken = AppConstants.apiKey;
        homeApi.joinSession(authToken, contentType, customerId,eventId, trackingInfo).enqueue(new EventTrackingCallback(this));
    }

    public void loadStepCount(String meetInfo, String outputType, String eventType, String userAgent, String trackingInfo){
        String customerId = PrefsManager.getInstance().getString("USER_ID","0");
        String contentType = "application/x-www-form-urlencoded";
        String authToken = AppConstants.apiKey;
        // The endpoint takes eventType before meetInfo, the reverse of this method's parameter
        // order. Keep the arguments matched to HomeInterface if either signature changes.
        homeApi.loadStepCount(authToken, contentType, customerId,eventType, meetInfo, outputType, userAgent, trackingInfo)
                .enqueue(new LogStepCallback(this));
    }

    public void addWeight(String date, String location, String picture, String pictureContentType, String thumbnailPicture  ,String thumbnailPictureContentType, String timestamp, String weightUnit, String weight, String fatPercentage, String musclePercentage, String waterPercentage, String visceralFatPercentage, String metabolicAge, String proteinPercentage,String boneMineralPercentage, String bodyAge, String height, String timezone,String timezoneOffset, String bmi,String bmrPercentage, String isGoalAchieved, String navigate, String isBodyAge, String strideWalkMusclePercentage, String musclePercentageType, String userAgent, String deviceType, String deviceName, String appVersion){
        String customerId = PrefsManager.getInstance().getString("USER_ID","0");
        String contentType = "application/x-www-form-urlencoded";
        String authToken = AppConstants.apiKey;
        // Every value is passed on as the String the caller gave. Nothing is converted or checked
        // here, so units and formats are the caller's to supply.
        homeApi.addWeight(authToken,contentType,customerId,date, location,picture,pictureContentType,thumbnailPicture,thumbnailPictureContentType, timestamp, weightUnit,weight,fatPercentage,musclePercentage,waterPercentage,visceralFatPercentage,metabolicAge,proteinPercentage,boneMineralPercentage,bodyAge,height,timezone,timezoneOffset,bmi,bmrPercentage,isGoalAchieved,navigate,isBodyAge,strideWalkMusclePercentage,musclePercentageType,userAgent,deviceType,deviceName,appVersion).enqueue(new AddWeightCallback(this));
    }

    public void deleteWeight(String weightInfo, String outputType){
        String customerId = PrefsManager.getInstance().getString("USER_ID","0");
        String contentType = "application/x-www-form-urlencoded";
        String authToken = AppConstants.apiKey;
        // Here weightInfo goes before customerId, and the last argument is a fixed empty value.
        // The reply is handled by DeleteWeightCallback.
        homeApi.deleteWeight(authToken,contentType, weightInfo,customerId,outputType,"").enqueue(new DeleteWeightCallback(this));
    }

    /**
     * Uses contextName as given rather than deriving it from context, so a caller can choose the
     * tag its errors are posted under.
     */
    public HomeRepository(Context context, String contextName) {
        this.contextName = contextName;
    }

}
