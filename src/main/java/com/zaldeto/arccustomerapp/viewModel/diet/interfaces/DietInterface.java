/*
 * Declares the Retrofit service for the diet endpoints. Each method maps to one POST path relative
 * to the client's base URL, and calling it only builds a Call<BaseResponseDO>; nothing is sent
 * until the caller executes or enqueues that call. Every method takes the Authorization and
 * Content-Type header values as its first two arguments. All but getMealItemUnit send their other
 * arguments as url-encoded form fields, under the names in the @Field annotations. Those
 * annotation names are what the server receives, so a parameter's Java name can differ from the
 * field it fills. The interface holds no state, and every endpoint's reply is read into the same
 * BaseResponseDO type.
 */
package com.zaldeto.arccustomerapp.viewModel.diet.interfaces;

import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * Retrofit builds the implementation at runtime from these annotations through Retrofit.create, so
 * a changed path, header or field name changes the request directly.
 */
public interface DietInterface {

    /**
     * Records one meal item entry: the meal, item and record ids, quantity and units, nutrient
     * values, and challenge and task ids, all as strings. The date argument goes out as RecordDate
     * and quantityInGm as QuantityInGms, and the nutrient fields are named Protiens, Fats, Carbs
     * and Fibers exactly as written. Retrofit leaves a field out of the body when its argument is
     * null.
     */
    @FormUrlEncoded
    @POST("record-diet/")
    Call<BaseResponseDO> logMealItem(@Header("Authorization") String authorization,
                                     @Header("Content-Type") String contentType,
                                     @Field("CustomerUserId") String customerUserId,
                                     @Field("MealId") String mealId,
                                     @Field("ItemId") String itemId,
                                     @Field("RecordId") String recordId,
                                     @Field("Quantity") String quantity,
                                     @Field("QuantityUnits") String quantityUnits,
                                     @Field("RecordDate") String date,
                                     @Field("TimeStamp") String timeStamp,
                                     @Field("Protiens") String protiens,
                                     @Field("Fats") String fats,
                                     @Field("Carbs") String carbs,
                                     @Field("Fibers") String fibers,
                                     @Field("Calories") String calories,
                                     @Field("MasterItemId") String masterItemId,
                                     @Field("PrimarySource") String primarySource,
                                     @Field("IsVeg") String isVeg,
                                     @Field("QuantityInMl") String quantityInMl,
                                     @Field("QuantityInGms") String quantityInGm,
                                     @Field("DietCategoryId") String dietCategoryId,
                                     @Field("FoodSubType") String foodSubType,
                                     @Field("IsAddedByTrainer") String isAddedByTrainer,
                                     @Field("ChallengeId") String challengeId,
                                     @Field("TaskId") String taskId);

    /**
     * Fetches one page of a customer's diet plan history for a trainer, with searchTerm sent as
     * SearchPlan; the int pageNo goes out as decimal text, so 3 is sent as 3. CustomerUserId is
     * the last argument here but the third in scheduledDietPlanHistoryList.
     */
    @FormUrlEncoded
    @POST("customer-diet-history/")
    Call<BaseResponseDO> customerDietPlanHistoryList(@Header("Authorization") String authorization,
                                                     @Header("Content-Type") String contentType,
                                                     @Field("TrainerUserId") String trainerUserId,
                                                     @Field("SearchPlan") String searchTerm,
                                                     @Field("PageNo") int pageNo,
                                                     @Field("CustomerUserId") String customerUserId);

    /**
     * Sends the same four fields as customerDietPlanHistoryList to schedule-diet-history/, but
     * customerUserId comes before trainerUserId. Because the ids and the search term are all
     * Strings, using the other method's order still compiles but sends each value under the wrong
     * field name.
     */
    @FormUrlEncoded
    @POST("schedule-diet-history/")
    Call<BaseResponseDO> scheduledDietPlanHistoryList(@Header("Authorization") String authorization,
                                                      @Header("Content-Type") String contentType,
                                                      @Field("CustomerUserId") String customerUserId,
                                                      @Field("TrainerUserId") String trainerUserId,
                                                      @Field("SearchPlan") String searchTerm,
                                                      @Field("PageNo") int pageNo);

    /**
     * Requests a customer's diet logs between FilterStartDate and FilterEndDate; the date strings
     * are sent unchanged, so their format is set by the caller.
     */
    @FormUrlEncoded
    @POST("customer-diet-logs/")
    Call<BaseResponseDO> dietLogs(@Header("Authorization") String authorization,
                                  @Header("Content-Type") String contentType,
                                  @Field("CustomerUserId") String customerUserId,
                                  @Field("FilterStartDate") String filterStartDate,
                                  @Field("FilterEndDate") String filterEndDate,
                                  @Field("TimeStamp") String timeStamp);

    /**
     * Loads a customer's diet plan, sending RecordDate, LogDate, DayId and ShowDietPlan as
     * separate strings; any date format or flag value comes from the caller.
     */
    @FormUrlEncoded
    @POST("customer-diet-plan/")
    Call<BaseResponseDO> getDietPlan(@Header("Authorization") String authorization,
                                     @Header("Content-Type") String contentType,
                                     @Field("CustomerUserId") String customerUserId,
                                     @Field("RecordDate") String recordDate,
                                     @Field("TimeStamp") String timeStamp,
                                     @Field("DayId") String dayId,
                                     @Field("LogDate") String logDate,
                                     @Field("ShowDietPlan") String showDietPlan);

    /**
     * Asks for a plan analysis over a date range; here the range fields are named StartDate and
     * EndDate, not FilterStartDate and FilterEndDate as in dietLogs.
     */
    @FormUrlEncoded
    @POST("customer-diet-plan-analysis/")
    Call<BaseResponseDO> dietPlanAnalysis(@Header("Authorization") String authorization,
                                          @Header("Content-Type") String contentType,
                                          @Field("CustomerUserId") String customerUserId,
                                          @Field("StartDate") String startDate,
                                          @Field("EndDate") String endDate,
                                          @Field("TimeStamp") String timeStamp);

    /**
     * Pages through diet items for a meal, filtered by SearchTerm, DietCategoryId and the IsRecipe
     * and IsSelf flags; pageNo is the only int and is sent as its decimal text.
     */
    @FormUrlEncoded
    @POST("diet-item-listing/")
    Call<BaseResponseDO> showDietItemList(@Header("Authorization") String authorization,
                                          @Header("Content-Type") String contentType,
                                          @Field("CustomerUserId") String customerUserId,
                                          @Field("TrainerUserId") String trainerUserId,
                                          @Field("PageNo") int pageNo,
                                          @Field("SearchTerm") String searchTerm,
                                          @Field("MealId") String mealId,
                                          @Field("RecordDate") String recordDate,
                                          @Field("TimeStamp") String timeStamp,
                                          @Field("DietCategoryId") String dietCategoryId,
                                          @Field("IsRecipe") String isRecipe,
                                          @Field("IsSelf") String isSelf);

    /**
     * Saves a calorie budget and goal: current and target weight, the total budget, the
     * macronutrient split, weekly weight target, activity level and its title, goal end date and
     * DirectTracking, with RecordId. The currentweight parameter is sent as CurrentWeight, and
     * every value is a String, so the caller formats the numbers.
     */
    @FormUrlEncoded
    @POST("add-calorie-budget/")
    Call<BaseResponseDO> addDietGoalCalories(@Header("Authorization") String authorization,
                                             @Header("Content-Type") String contentType,
                                             @Field("CustomerUserId") String customerUserId,
                                             @Field("GoalId") String goalId,
                                             @Field("CurrentWeight") String currentweight,
                                             @Field("TargetWeight") String targetWeight,
                                             @Field("TotalCalorieBudget") String totalCalorieBudget,
                                             @Field("RecordId") String recordId,
                                             @Field("Protiens") String protiens,
                                             @Field("Fats") String fats,
                                             @Field("Fibers") String fibers,
                                             @Field("Carbs") String carbs,
                                             @Field("WeeklyWeightTarget") String weeklyWeightTarget,
                                             @Field("ActivityLevel") String activityLevel,
                                             @Field("ActivityLevelTitle") String activityLevelTitle,
                                             @Field("GoalEndDate") String goalEndDate,
                                             @Field("DirectTracking") String directTracking);


    /**
     * Fetches diet categories; its single argument is named customerUserId but is sent as the
     * TrainerUserId field.
     */
    @FormUrlEncoded
    @POST("fetch-diet-category/")
    Call<BaseResponseDO> getFetchCategory(@Header("Authorization") String authorization,
                                          @Header("Content-Type") String contentType,
                                          @Field("TrainerUserId") String customerUserId);

    @POST("meal-units/")
    Call<BaseResponseDO> getMealItemUnit(@Header("Authorization") String authorization,
                                         @Header("Content-Type") String contentType);

    /**
     * Adds a master meal item or recipe with nutrients in grams, quantities in grams and
     * millilitres, recipe details and media links. Nutrient fields here end in InGms, unlike
     * logMealItem's Protiens or Fats, and carsInGms is sent as CarbsInGms. Image and Extension are
     * form strings too, so any file content must already be text before the call.
     */
    @FormUrlEncoded
    @POST("add-master-meal-items/")
    Call<BaseResponseDO> addFoodItemAPI(@Header("Authorization") String authorization,
                                        @Header("Content-Type") String contentType,
                                        @Field("CustomerUserId") String customerUserId,
                                        @Field("TrainerUserId") String trainerUserId,
                                        @Field("ItemId") String itemId,
                                        @Field("ItemName") String itemName,
                                        @Field("FoodType") String foodType,
                                        @Field("Quantity") String quantity,
                                        @Field("QuantityUnits") String quantityUnits,
                                        @Field("Calories") String calories,
                                        @Field("ProtiensInGms") String protiensInGms,
                                        @Field("FatsInGms") String fatsInGms,
                                        @Field("CarbsInGms") String carsInGms,
                                        @Field("FibersInGms") String fibersInGms,
                                        @Field("PrimarySource") String primarySource,
                                        @Field("QuantityInGms") String quantityInGms,
                                        @Field("QuantityInMl") String quantityInMl,
                                        @Field("DietCategoryId") String dietCategoryId,
                                        @Field("FoodSubType") String foodSubType,
                                        @Field("IsRecipe") String isRecipe,
                                        @Field("PrepTime") String prepTime,
                                        @Field("Notes") String notes,
                                        @Field("VideoLink") String videoLink,
                                        @Field("PDFLink") String pdfLink,
                                        @Field("Image") String image,
                                        @Field("Extension") String extension);

    /**
     * Deletes a master meal item by MasterItemId, sending the trainer and customer ids with it.
     */
    @FormUrlEncoded
    @POST("delete-master-meal-items/")
    Call<BaseResponseDO> deleteFoodItem(@Header("Authorization") String authorization,
                                        @Header("Content-Type") String contentType,
                                        @Field("MasterItemId") String masterItemId,
                                        @Field("TrainerUserId") String trainerUserId,
                                        @Field("CustomerUserId") String CustomerUserId);

    /**
     * Deletes one logged diet record; RecordId is its only form field, so no user id goes with it.
     */
    @FormUrlEncoded
    @POST("delete-record-diet/")
    Call<BaseResponseDO> deleteLogRecord(@Header("Authorization") String authorization,
                                         @Header("Content-Type") String contentType,
                                         @Field("RecordId") String recordId);


    /**
     * Lists a trainer's diet plans for the given customer.
     */
    @FormUrlEncoded
    @POST("trainer-diet-plans/")
    Call<BaseResponseDO> getDietPlanList(@Header("Authorization") String authorization,
                                         @Header("Content-Type") String contentType,
                                         @Field("CustomerUserId") String customerUserId,
                                         @Field("TrainerUserId") String trainerUserId);

    /**
     * Assigns the plan named by DietPlanId to the customer.
     */
    @FormUrlEncoded
    @POST("assign-diet-plans/")
    Call<BaseResponseDO> assignDietPlan(@Header("Authorization") String authorization,
                                        @Header("Content-Type") String contentType,
                                        @Field("CustomerUserId") String customerUserId,
                                        @Field("DietPlanId") String DietPlanId);

    /**
     * Posts to the same change-meal-info/ path as addNote but sends ShowMealToCustomer and neither
     * TimeStamp nor Notes. Which of the two methods is called decides which of those fields reach
     * the endpoint.
     */
    @FormUrlEncoded
    @POST("change-meal-info/")
    Call<BaseResponseDO> changeMealInfo(@Header("Authorization") String authorization,
                                        @Header("Content-Type") String contentType,
                                        @Field("CustomerUserId") String customerUserId,
                                        @Field("MealId") String mealId,
                                        @Field("MealName") String mealName,
                                        @Field("MealTime") String mealTime,
                                        @Field("DietPlanId") String dietPlan,
                                        @Field("RecordDate") String recordDate,
                                        @Field("DayId") String dayId,
                                        @Field("ShowMealToCustomer") String showMeal);

    /**
     * Shares the change-meal-info/ path with changeMealInfo but adds TimeStamp and Notes and drops
     * ShowMealToCustomer. It still carries the meal name, time, plan, date and day fields
     * alongside the note.
     */
    @FormUrlEncoded
    @POST("change-meal-info/")
    Call<BaseResponseDO> addNote(@Header("Authorization") String authorization,
                                 @Header("Content-Type") String contentType,
                                 @Field("CustomerUserId") String customerUserId,
                                 @Field("MealId") String mealId,
                                 @Field("MealName") String mealName,
                                 @Field("MealTime") String mealTime,
                                 @Field("DietPlanId") String dietPlan,
                                 @Field("RecordDate") String recordDate,
                                 @Field("TimeStamp") String timeStamp,
                                 @Field("DayId") String dayId,
                                 @Field("Notes") String notes);

    /**
     * Fetches one recipe's details by MasterItemId; the path string reciepe-details/ is used
     * exactly as written.
     */
    @FormUrlEncoded
    @POST("reciepe-details/")
    Call<BaseResponseDO> recipeDetails(@Header("Authorization") String auth,
                                       @Header("Content-Type") String contentType,
                                       @Field("MasterItemId") String masterItemId);


    /**
     * Gets diet days for a customer; userId is sent as CustomerUserId and recordDate as the Dates
     * field.
     */
    @FormUrlEncoded
    @POST("trainer-diet-days/")
    Call<BaseResponseDO>getDietDays(@Header("Authorization") String auth,
                                    @Header("Content-Type") String contentType,
                                    @Field("CustomerUserId") String userId,
                                    @Field("Dates") String recordDate);
}
