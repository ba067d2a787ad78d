/*
 * Builds and enqueues the diet REST requests for the screens. Each public method gathers its form
 * fields, adds the stored USER_ID where the endpoint takes one, and enqueues the Call with a
 * callback that holds this service. Methods return at once, and results arrive later when the
 * callback reads listener or contextName from this instance. The fields context, pendingCall and
 * dietApi are static and shared by every instance.
 */
package com.zaldeto.arccustomerapp.viewModel.diet.presenter;

import android.content.Context;

import com.zaldeto.arccustomerapp.model.diet.DietCategoryDO;
import com.zaldeto.arccustomerapp.model.diet.DietItemListDO;
import com.zaldeto.arccustomerapp.model.diet.DietPlanAnalysisDO;
import com.zaldeto.arccustomerapp.model.diet.MealItemUnitsDO;
import com.zaldeto.arccustomerapp.model.diet.RecordMealItemDO;
import com.zaldeto.arccustomerapp.network.api.RetrofitClient;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.viewModel.diet.interfaces.DietInterface;

import java.util.List;

import retrofit2.Call;

/**
 * Wraps DietInterface calls. Every request sends AppConstants.apiKey and a form content type.
 * Results come back through the callback classes, either to listener or as app events.
 */
public class DietService {
    /**
     * Because this field is static, the most recently constructed service sets it for all
     * instances, and RecordMealItemCallback uses it to show the server message as a toast.
     */
    public static Context context;
    // Latest diet item list request; its callback tells a cancelled call apart from a failure
    public static Call<BaseResponseDO> pendingCall;
    /**
     * Labels errors posted by BaseResponseCallback and TypedDataCallback with the requesting
     * screen, and defaults to the context's class name.
     */
    public String contextName;
    /**
     * Created once when the class loads and shared by all instances.
     */
    public static DietInterface dietApi = RetrofitClient.getRetrofit().create(DietInterface.class);

    public DietService(Context context) {
        this.context = context;
        // For example, an activity class com.example.HomeActivity gives the contextName
        // "com.example.HomeActivity".
        this.contextName = context.getClass().getName();
    }

    /**
     * Use this constructor when errors should carry a label other than the context's class name.
     */
    public DietService(Context context, String name) {
        this.context = context;
        this.contextName = name;
    }

    public void logMealItem(String postMealCategory, String postMealName, String postCheckType, String startTime, String endTime, String postMealItemId, String postQuantity,
                            String postMealUnitValue, String verified, String postTagId, String logFrom, String isConsumed, String postIsOther, String postIsChecked,
                            String sodium, String zinc, String copper, String folate, String selenium, String monounsaturatedFats, String polyUnsaturatedFat,
                            String satutatedFats) {
        // The user id falls back to "0" when none is stored, so the request is still sent.
        // Arguments are positional and must keep the order of DietInterface.logMealItem.
        dietApi.logMealItem(AppConstants.apiKey, "application/x-www-form-urlencoded",
                PrefsManager.getInstance().getString("USER_ID", "0"),
                postMealCategory, postMealName, postCheckType, startTime, endTime,
                postMealItemId, postQuantity, postMealUnitValue, verified,
                postTagId, logFrom, isConsumed, postIsOther,
                postIsChecked, sodium, zinc, copper, folate, selenium, monounsaturatedFats, polyUnsaturatedFat, satutatedFats).enqueue(new RecordMealItemCallback(this));
    }

    public void deleteFoodItem(final String deleteRecordId, final String logFromModuleFlag) {
        String userId = PrefsManager.getInstance().getString("USER_ID", "0");
        // The record id and module flag come before the user id here, matching the parameter order
        // of DietInterface.deleteFoodItem.
        Call<BaseResponseDO> call = dietApi.deleteFoodItem(AppConstants.apiKey, "application/x-www-form-urlencoded", deleteRecordId, logFromModuleFlag, userId);
        call.enqueue(new DeleteMealItemsCallback(this));
    }


    public void fetchCategories() {
        Call<BaseResponseDO> call = dietApi.getFetchCategory(AppConstants.apiKey, "application/x-www-form-urlencoded", "");
        call.enqueue(new DietCategoryCallback(this));
    }

    /**
     * MealItemUnitsCallback parses the reply and hands it to onMealItemUnitsLoaded, or reports
     * meal-units/ through onApiError.
     */
    public void fetchMealItemUnits() {
        Call<BaseResponseDO> call = dietApi.getMealItemUnit(AppConstants.apiKey, "application/x-www-form-urlencoded");
        call.enqueue(new MealItemUnitsCallback(this));
    }

    public void addFoodItem(String mealItemTitle, String mealItemBarcode, String mealItemPortion, String mealItemUnit, String mealItemCalories,
                            String mealItemCarbs, String mealItemFat, String mealItemProtein, String mealItemFibre, String mealItemSugar, String id,
                            String mealAdded, String flag, String calorieAdded, String photoFront, String photoBack, String photoLabel,
                            String button, String masterMealItemLogDiaryId, String microNutritions, String dateLogged, String gram,
                            String logFrom) {
        // Arguments are positional and do not follow this method's parameter order: dateLogged is
        // passed between photoBack and photoLabel, and it must match DietInterface.addFoodItemAPI.
        Call<BaseResponseDO> call = dietApi.addFoodItemAPI(AppConstants.apiKey, "application/x-www-form-urlencoded",
                PrefsManager.getInstance().getString("USER_ID", "0"), mealItemTitle, mealItemBarcode,
                mealItemPortion, mealItemUnit, mealItemCalories, mealItemCarbs,
                mealItemFat, mealItemProtein, mealItemFibre, mealItemSugar,
                id, mealAdded, flag, calorieAdded,
                photoFront, photoBack, dateLogged, photoLabel,
                button, masterMealItemLogDiaryId, microNutritions, gram, logFrom);
        call.enqueue(new AddFoodItemCallback(this));
    }

    public void addDietGoal(String budgetAdded, String id, String loginAsUser, String dateLogged,
                            String type, String dietDays, String proteinRatio, String carbsRatio,
                            String fatRatio, String protein, String carbs, String fat,
                            String cookingIngredients, String dietIntroduction) {
        // The reply reaches the listener through AddDietGoalCaloriesCallback, as either
        // onDietGoalAdded or onApiError.
        Call<BaseResponseDO> call = dietApi.addDietGoalCalories(AppConstants.apiKey, "application/x-www-form-urlencoded",
                PrefsManager.getInstance().getString("USER_ID", "0"),
                budgetAdded, id, loginAsUser, dateLogged, type,
                dietDays, proteinRatio, carbsRatio, fatRatio, protein, carbs, fat,
                cookingIngredients, dietIntroduction);
        call.enqueue(new AddDietGoalCaloriesCallback(this));
    }


    public void loadDietItemList(String word, int page, String perPage, String type, String flag, String foodTypeKey, String isVeg, String recipeKey, String categoryId) {
        String userId = PrefsManager.getInstance().getString("USER_ID", "0");
        // Each call replaces pendingCall, so only the newest list request can still be reached to
        // cancel it.
        pendingCall = dietApi.showDietItemList(AppConstants.apiKey, "application/x-www-form-urlencoded", userId, word, page, perPage, type, flag, foodTypeKey, isVeg, recipeKey, categoryId);
        pendingCall.enqueue(new DietItemListCallback(this));
    }


    public void analyseDietPlan(String dateLeft, String dateRight, String type) {
        String userId = PrefsManager.getInstance().getString("USER_ID", "0");
        // DietPlanAnalysisCallback receives the reply, and dateLeft and dateRight are sent exactly
        // as given.
        dietApi.dietPlanAnalysis(AppConstants.apiKey, "application/x-www-form-urlencoded", userId, dateLeft, dateRight, type).enqueue(new DietPlanAnalysisCallback(this));
    }

    public void fetchDietDays(String type) {
        String userId = PrefsManager.getInstance().getString("USER_ID", "0");
        dietApi.getDietDays(AppConstants.apiKey, "application/x-www-form-urlencoded", userId, type).enqueue(new DietPlanDaysCallback(this));
    }

    /**
     * The callbacks call these methods without a null check, so listener must be set before any
     * request is enqueued. Each screen overrides the answers it handles.
     */
    public interface DietListener {
        default void onCategoriesLoaded(DietCategoryDO categories) {
        }

        default void onDietDaysLoaded(List<String> dates) {
        }

        default void onMealLogged(RecordMealItemDO meal) {
        }

        default void onDietItemsLoaded(DietItemListDO items) {
        }

        default void onMealItemUnitsLoaded(MealItemUnitsDO units) {
        }

        default void onRecordDeleted(BaseResponseDO message) {
        }

        default void onFoodItemDeleted(BaseResponseDO message) {
        }

        default void onFoodItemAdded(BaseResponseDO message) {
        }

        /**
         * Receives the endpoint path, such as "diet-item-listing/", not an error message. Network
         * failures, non-success statuses and parse exceptions all report through it.
         */
        default void onApiError(String url) {
        }

        default void onDietGoalAdded(BaseResponseDO message) {
        }

        default void onRequestCompleted(BaseResponseDO message) {
        }

        default void onDietPlanAnalysed(DietPlanAnalysisDO data) {
        }
    }

    /**
     * The callbacks read this field when a reply arrives, not when the request is made, so
     * replacing it in between sends the result to the new listener.
     */
    public DietListener listener;
}
