/*
 * Sends the profile, measurement, statistics and report requests through one Retrofit
 * ProfileInterface and routes each reply to a dedicated callback. Each method passes the shared
 * apiKey and a form-urlencoded content-type string, most add the user id read from PrefsManager,
 * and every call is enqueued asynchronously. The shown callbacks reach the outcome in one of two
 * ways. Most read the static context shared by all instances and post events through AppUtils. The
 * form and show-measurement callbacks instead hold the repository and use its listener or
 * screenName.
 */
package com.zaldeto.arccustomerapp.viewModel.profile.api;

import static com.zaldeto.arccustomerapp.utils.AppConstants.apiKey;

import android.content.Context;

import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.physiotherapy.PhysiotheraphyFormDetailsDO;
import com.zaldeto.arccustomerapp.model.profile.AddChildFormDO;
import com.zaldeto.arccustomerapp.model.profile.ChildFormDO;
import com.zaldeto.arccustomerapp.model.profile.CustomerFormDetailsDO;
import com.zaldeto.arccustomerapp.model.profile.WorkoutVolumeGraphDO;
import com.zaldeto.arccustomerapp.network.api.RetrofitClient;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.viewModel.profile.interfaces.ProfileInterface;

import org.json.JSONArray;

public class ProfileRepository {
    /**
     * Static, so each constructor call replaces it for every instance and for every callback that
     * reads ProfileRepository.context. The repository built last decides which context errors are
     * shown on and whose class name tags them.
     */
    public static Context context;

    /**
     * Neither constructor sets this; the callbacks that hold the repository call it, so a caller
     * has to assign it before those replies arrive.
     */
    public ProfileListener listener;
    /**
     * Set only by the two-argument constructor. With the one-argument constructor it stays null,
     * and the callbacks that tag errors with it pass null.
     */
    public String screenName;
    /**
     * Created once when the class is initialised, from the shared Retrofit instance, and reused by
     * every request of every instance.
     */
    public static ProfileInterface api = RetrofitClient.getRetrofit().create(ProfileInterface.class);
    /** The names the screens read the same interface under. */
    public static ProfileInterface profileInterface = api, profileApi = api, profileService = api;
    /**
     * Contract for replies delivered directly rather than as events. The form callbacks here use
     * onCustomerFormDetails, onFormSubmitted and onError, and onError receives an API path string
     * rather than an error message.
     */
    public interface ProfileListener{
        void onWorkoutVolumeGraph(WorkoutVolumeGraphDO workoutVolumeGraphDO);
        void onPhysiotherapyForm(PhysiotheraphyFormDetailsDO physiotheraphyFormDetailsDO);
        void onAddChildForm(AddChildFormDO addChildFormDO);
        void onChildForm(ChildFormDO childFormDO);
        void onCustomerFormDetails(CustomerFormDetailsDO customerFormDetailsDO);
        void onFormSubmitted(BaseResponseDO baseResponseDO);
        void onError(String apiName);
        void onFailedResponse(BaseResponseDO baseResponseDO);
    }

    /**
     * Only sets the shared static context; listener and screenName stay unset.
     */
    public ProfileRepository(Context context) {
        ProfileRepository.context = context;
    }

    /**
     * Static, so one array is shared by all instances and is what getClientMeasurement hands back.
     */
    public static JSONArray measurements = new JSONArray();
    /**
     * Enqueues the show-measurement request for the stored user, sending that id in two argument
     * positions, and returns the static array at once. Because enqueue is asynchronous, the reply
     * to this request cannot be in the array at the moment it is returned. With no stored USER_ID,
     * the id sent is "0".
     */
    public JSONArray getClientMeasurement(int measureId){
        String id = PrefsManager.getInstance().getString("USER_ID","0");
        api.getClientShowMeasurement(apiKey,"application/x-www-form-urlencoded",id,measureId,id).enqueue(new ClientsMeasurementCallback(this));
        return measurements;
    }


    /**
     * The four int arguments are turned into decimal strings before sending; for example, a bpm of
     * 72 is sent as "72". The user id is inserted right after measurementImage, and without a
     * stored USER_ID it is an empty string here, not "0" as in the other methods.
     */
    public void addClientMeasurement(String aheight,String aweight,String abmi,String abmr,String avf,String abf,
                                     String abma,String astinnger,String achest,String aleftBicep,String arightBicep,
                                     String aLeftThigh,String aRightThigh,String aLeftcalf,String aRightCalf,
                                     String shoulderWeight,String thoraxWeight,String upperArmWeight,String lowerArmWeight,
                                     String upperLegWeight,String lowerLegWeight,String hipsWeight,String loinWeight,
                                     String dateComes,String pushUp,String pullUp,String squats,String dead,
                                     String standing,String sitFlexibility,String walkSpeed,String measurementImage,
                                     String leftThighZoomImage,String rightThighZoomImage,String leftCalfZoomImage,
                                     String rightCalfZoomImage,int bleedFitCardioBpm,
                                     int bleedFitLowBps,int bleedFitHighBps,int cardioTime,String bleedAge,
                                     String hdl,String ldl,String totalCholesterol,String triglycerides,String cholesterol,
                                     String cholesterolHdl,String cholesterolLdl,String metabolicAge,String boneMineral,
                                     String protein,String isoflavones,String bmrLevel,String percent,String score,
                                     String physiologicalAge,String subcutaneousFat,String chestCircumference,String backCircumference,
                                     String pelvicCircumference,String instagram,String twitter,String onlinePlatforms,
                                     String achievements,String organizations,String eventsParticipated,String karate,
                                     String athleticPerformance){
        api.getClientAddMeasurement(apiKey,"application/x-www-form-urlencoded",aheight,aweight,abmi,abmr,avf,abf,abma,astinnger,achest,aleftBicep,arightBicep
        ,aLeftThigh,aRightThigh,aLeftcalf,aRightCalf,shoulderWeight,thoraxWeight,upperArmWeight,lowerArmWeight,
                upperLegWeight,lowerLegWeight,hipsWeight,loinWeight,dateComes,pushUp,pullUp,squats,dead,standing,sitFlexibility,walkSpeed,measurementImage,
                PrefsManager.getInstance().getString("USER_ID",""),
                leftThighZoomImage,rightThighZoomImage,leftCalfZoomImage,rightCalfZoomImage,
                bleedFitCardioBpm+"",bleedFitLowBps+"",bleedFitHighBps+"",cardioTime+"",bleedAge,hdl,ldl,
                totalCholesterol,triglycerides,cholesterol,cholesterolHdl,cholesterolLdl,metabolicAge,boneMineral,protein,isoflavones,bmrLevel,percent,score,physiologicalAge,
                subcutaneousFat,chestCircumference,backCircumference,pelvicCircumference,instagram,twitter,onlinePlatforms,achievements,organizations,eventsParticipated,karate,athleticPerformance)
                .enqueue(new AddMeasurementCallback(this));
    }

    /**
     * Adds a measurement with every form value in the server's order (the created-by value
     * included); the personal-best times go as whole seconds.
     */
    public void addMeasurement(String customerUserId, String clientName, String measurementId, String heightFeet,
                               String heightInch, String weight, String heartRate, String bodyFat, String bloodPressure,
                               String bust, String chest, String waist, String hips, String midway, String thighs, String knees,
                               String calves, String upperArm, String forearm, String recordDate, String timeStamp, String neck,
                               String shoulder, String wrist, String upperAbdomen, String lowerAbdomen, String bmi, String bmr,
                               String visceralFat, String subCutaneousFat, String bodyMetabolicAge, String muscleMass,
                               String createdBy, String measureUnit, String weeklyImage, String extension, String deviationNote,
                               int pr1KPR, int pr3KPR, int pr5KPR, int pr10KPR, String imageTwo, String imageTwoExtension,
                               String imageThree, String imageThreeExtension, String excessWeight, String upperMeasurement,
                               String middleMeasurement, String lowerMeasurement, String weightLoss, String cmsLoss,
                               String ankleLeft, String ankleRight, String thighLeft, String thighRight, String kneeLeft,
                               String kneeRight, String calfLeft, String calfRight, String wristLeft, String wristRight,
                               String fbs, String ppbs1, String ppbs2, String ppbs3, String rbs1, String rbs2, String taskId,
                               String challengeId) {
        // Unlike addClientMeasurement, the customer id comes from the caller rather than from
        // preferences. The four int times become decimal strings, so 95 is sent as "95". Both
        // methods hand the reply to AddMeasurementCallback.
        api.getClientAddMeasurement(apiKey, "application/x-www-form-urlencoded", customerUserId, clientName, measurementId, heightFeet, heightInch, weight, heartRate, bodyFat,
                bloodPressure, bust, chest, waist, hips, midway, thighs, knees, calves, upperArm, forearm,
                recordDate, timeStamp, neck, shoulder, wrist, upperAbdomen, lowerAbdomen, bmi, bmr, visceralFat,
                subCutaneousFat, bodyMetabolicAge, muscleMass, createdBy, measureUnit, weeklyImage, extension,
                deviationNote, pr1KPR+"", pr3KPR+"", pr5KPR+"", pr10KPR+"", imageTwo, imageTwoExtension,
                imageThree, imageThreeExtension, excessWeight, upperMeasurement, middleMeasurement,
                lowerMeasurement, weightLoss, cmsLoss, ankleLeft, ankleRight, thighLeft, thighRight, kneeLeft,
                kneeRight, calfLeft, calfRight, wristLeft, wristRight, fbs, ppbs1, ppbs2, ppbs3, rbs1, rbs2,
                taskId, challengeId)
                .enqueue(new AddMeasurementCallback(this));
    }

    /**
     * Requests detailed stats for the stored user, or "0" if none is stored, over the given period
     * and date range; DetailedStatsCallback handles the reply.
     */
    public void loadDetailedStats(String period, String startDate, String endDate, String type) {
        String id = PrefsManager.getInstance().getString("USER_ID","0");
        api.getDetailedStats(apiKey,"application/x-www-form-urlencoded",id,period,startDate,endDate,type).
                enqueue(new DetailedStatsCallback(this));
    }

    /**
     * Arguments reach getWoReport as end date, type, then start date, which differs from this
     * method's own order. Any change has to keep that positional order aligned with the interface.
     * No user id is sent.
     */
    public void loadWoReport(String type, String startDate, String endDate) {
        api.getWoReport(apiKey,"application/x-www-form-urlencoded",endDate,type,startDate).enqueue(new WoReportCallback(this));
    }
    /**
     * The same positional order as loadWoReport applies: end date, cardio type, then start date.
     */
    public void loadCardioReport(String cardioType, String startDate, String endDate) {
        api.getCardioReport(apiKey,"application/x-www-form-urlencoded",endDate,cardioType,startDate).enqueue(new CardioReportCallback(this));
    }

    /**
     * Again passes end date, running type, then start date; RunningReportCallback handles the
     * reply.
     */
    public void loadRunningReport(String runningType, String startDate, String endDate) {
        api.getRunningReport(apiKey,"application/x-www-form-urlencoded",endDate,runningType,startDate).enqueue(new RunningReportCallback(this));
    }

    public void loadDetailedWoStats(String toDo, String startdate, String enddate, String workoutId) {
        String userId = PrefsManager.getInstance().getString("USER_ID", "0");

        api.getDetailedWOStats(apiKey,"application/x-www-form-urlencoded",userId,toDo,startdate,enddate,workoutId).enqueue(new WorkoutStatsCallback(this));
    }

    /**
     * Sends every profile field in one positional request for the stored user, defaulting to "0"
     * when no USER_ID is stored. The argument order must match updateWholeProfile in the
     * interface, and ProfileEditCallback handles the reply.
     */
    public void updateWholeProfile(String dob,String arcCoach,String gender,String address,String country,String street,
                                   String state,String alterPhone,String guardianName,String guardianPhone,String problem,
                                   String beforeBest,String bestTimeplan,String goalTime,String goalTimePlace,String workoutPlan,
                                   String structuredWorkout,String target,String motivatingFactor,String activitesInterested,
                                   String dailyRoutine,String knowAboutBodyMass,String exWorkout,String structuredEx,String body,String food,
                                   String additionalInfo) {
        String userId = PrefsManager.getInstance().getString("USER_ID","0");
        api.updateWholeProfile(apiKey,"application/x-www-form-urlencoded",userId,dob,arcCoach,gender,address,country,street,state,alterPhone,guardianName,guardianPhone,problem,
                beforeBest,bestTimeplan,goalTime,goalTimePlace,workoutPlan,structuredWorkout,target,motivatingFactor,activitesInterested,
                dailyRoutine,knowAboutBodyMass,exWorkout,structuredEx,body,food,additionalInfo)
                .enqueue(new ProfileEditCallback(this));
    }

    /**
     * Assigning through this still writes the static field, so this also replaces the context for
     * all instances. It additionally records screenName for the callbacks that tag errors with it.
     */
    public ProfileRepository(Context context, String screenId) {
        this.context=context;
        this.screenName=screenId;
    }

    public void loadProfile() {
        String userId = PrefsManager.getInstance().getString("USER_ID","0");
        // When the running app's package name equals this literal, the id comes from OG_USER_ID
        // instead of USER_ID. Either key falls back to "0" when absent.
        if (AppApplication.packageName.equals("com.zaldeto.arccustomerapp")){
            userId = PrefsManager.getInstance().getString("OG_USER_ID","0");
        }
        api.getProfile(apiKey,"application/x-www-form-urlencoded",userId).enqueue(new ProfileCallback(this));
    }

    /**
     * The interface receives user id, start date, detailedIn, end date, then type, which is not
     * this method's parameter order.
     */
    public void loadCategoryStats(String detailedIn,String startDate, String endDate, String type) {
        String userId = PrefsManager.getInstance().getString("USER_ID","0");
        api.getCategoryWiseDetailedStats(apiKey,"application/x-www-form-urlencoded",userId,startDate,detailedIn,endDate,type).enqueue(new CategoryStatsCallback(this));
    }

    public void uploadPic(String pic,String path) {
        String userId = PrefsManager.getInstance().getString("USER_ID","0");
        // substring(1) drops the first character of path, so "/images/p.jpg" is sent as
        // "images/p.jpg". An empty path throws StringIndexOutOfBoundsException here, before
        // anything is sent.
        api.uploadPic(apiKey,"application/x-www-form-urlencoded",pic,path.substring(1),userId).enqueue(new UploadDataCallback(this));
    }
}
