/*
 * Holds a member's meals as Gson reads them. The outer object carries the plan id and a total
 * count, DietPlanDO is one meal, and MealItem is one food in it, with alternate foods nested as
 * further MealItems. The meal and item types implement Serializable, so a meal with all its items
 * can be written by Java serialization; the outer class does not implement it. MealItem alone has
 * setters, so a screen can change an item's portion and nutrients on the loaded object.
 */
package com.zaldeto.arccustomerapp.model.diet;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * A member's diet plan for one day (customer-diet-plan/), or a page of upcoming/expired plans (schedule-diet-history/, customer-diet-history/).
 */
public class CustomerDietPlanDO {

    /**
     * Meals in the order the JSON lists them; null when the key is absent.
     */
    @SerializedName("DietPlanList")
    private ArrayList<DietPlanDO> dietPlanList;

    @SerializedName("DietPlanId")
    private String dietPlanId;

    /**
     * The total as text. A pager compares it with the number of meals loaded so far; for example,
     * 20 loaded of 45 means more remain.
     */
    @SerializedName("TotalCount")
    private String totalCount;

    public ArrayList<DietPlanDO> getDietPlanList() {
        return dietPlanList;
    }

    public String getDietPlanId() {
        return dietPlanId;
    }

    public String getTotalCount() {
        return totalCount;
    }

    /**
     * One meal. Its items list is an ArrayList, which is Serializable, so writing a DietPlanDO
     * also writes every item and every alternate with it.
     */
    public static class DietPlanDO implements Serializable {

        @SerializedName("MealId")
        private String mealId;

        @SerializedName("MealName")
        private String mealName;

        @SerializedName("MealTime")
        private String mealTime;

        @SerializedName("Note")
        private String note;

        /**
         * A visibility flag as text; the class does not filter on it, so hiding a meal is left to
         * the caller.
         */
        @SerializedName("ShowMealToCustomer")
        private String showMealToCustomer;

        @SerializedName("MealItems")
        private ArrayList<MealItem> mealItems;

        @SerializedName("PdfUrl")
        private String pdfUrl;

        /**
         * Each meal carries its own date, so one list can mix meals from several days.
         */
        @SerializedName("AssignedDate")
        private String assignedDate;

        public String getMealId() {
            return mealId;
        }

        public String getMealName() {
            return mealName;
        }

        public String getMealTime() {
            return mealTime;
        }

        public String getNote() {
            return note;
        }

        public String getShowMealToCustomer() {
            return showMealToCustomer;
        }

        public ArrayList<MealItem> getMealItems() {
            return mealItems;
        }

        public String getPdfUrl() {
            return pdfUrl;
        }

        public String getAssignedDate() {
            return assignedDate;
        }

        /**
         * One food in a meal. AlternateFoods holds more MealItems of this same type, so the
         * structure nests as deep as the JSON does, and code that walks it recursively must stop
         * at a null or empty list.
         */
        public static class MealItem implements Serializable {

            @SerializedName("ItemId")
            private String itemId;

            @SerializedName("ItemName")
            private String itemName;

            /**
             * Separate from ItemId; both are text ids, and neither is derived from the other here.
             */
            @SerializedName("MasterItemId")
            private String masterItemId;

            /**
             * Quantity and QuantityUnits give the portion as shown, while QuantityInMl and
             * QuantityInGms hold other measures; none of them is converted from another here.
             */
            @SerializedName("Quantity")
            private String quantity;

            @SerializedName("QuantityUnits")
            private String quantityUnits;

            @SerializedName("Calories")
            private String calories;

            @SerializedName("ProtiensInGms")
            private String protiensInGms;

            @SerializedName("CarbsInGms")
            private String carbsInGms;

            @SerializedName("FatsInGms")
            private String fatsInGms;

            @SerializedName("FibersInGms")
            private String fibersInGms;

            @SerializedName("QuantityInMl")
            private String quantityInMl;

            @SerializedName("QuantityInGms")
            private String quantityInGms;

            @SerializedName("FoodSubType")
            private String foodSubType;

            /**
             * RecordId and RecordDate have setters, so a caller can write a record's id and date
             * onto the item.
             */
            @SerializedName("RecordId")
            private String recordId;

            @SerializedName("RecordDate")
            private String recordDate;

            /**
             * Sent by the server; this field and every field after it has a getter and no setter.
             */
            @SerializedName("PrimarySource")
            private String primarySource;

            @SerializedName("IsVeg")
            private String isVeg;

            @SerializedName("DietCategoryId")
            private String dietCategoryId;

            @SerializedName("IsAddedByTrainer")
            private String isAddedByTrainer;

            @SerializedName("AlternateFoods")
            private ArrayList<MealItem> alternateFoods;

            public String getItemId() {
                return itemId;
            }

            public String getItemName() {
                return itemName;
            }

            public String getMasterItemId() {
                return masterItemId;
            }

            public String getQuantity() {
                return quantity;
            }

            /**
             * Each setter writes one field only. Changing the quantity from 100 to 200 leaves
             * Calories and the gram values at their old numbers until their own setters are
             * called.
             */
            public void setQuantity(String quantity) {
                this.quantity = quantity;
            }

            public String getQuantityUnits() {
                return quantityUnits;
            }

            public void setQuantityUnits(String quantityUnits) {
                this.quantityUnits = quantityUnits;
            }

            /**
             * Calories as text; summing a meal means parsing each item's value, and a blank value
             * makes Double.parseDouble throw.
             */
            public String getCalories() {
                return calories;
            }

            public void setCalories(String calories) {
                this.calories = calories;
            }

            public String getProtiensInGms() {
                return protiensInGms;
            }

            public void setProtiensInGms(String protiensInGms) {
                this.protiensInGms = protiensInGms;
            }

            public String getCarbsInGms() {
                return carbsInGms;
            }

            public void setCarbsInGms(String carbsInGms) {
                this.carbsInGms = carbsInGms;
            }

            public String getFatsInGms() {
                return fatsInGms;
            }

            public void setFatsInGms(String fatsInGms) {
                this.fatsInGms = fatsInGms;
            }

            public String getFibersInGms() {
                return fibersInGms;
            }

            public void setFibersInGms(String fibersInGms) {
                this.fibersInGms = fibersInGms;
            }

            public String getQuantityInMl() {
                return quantityInMl;
            }

            public void setQuantityInMl(String quantityInMl) {
                this.quantityInMl = quantityInMl;
            }

            public String getQuantityInGms() {
                return quantityInGms;
            }

            public void setQuantityInGms(String quantityInGms) {
                this.quantityInGms = quantityInGms;
            }

            public String getFoodSubType() {
                return foodSubType;
            }

            public void setFoodSubType(String foodSubType) {
                this.foodSubType = foodSubType;
            }

            public String getRecordId() {
                return recordId;
            }

            public void setRecordId(String recordId) {
                this.recordId = recordId;
            }

            public void setRecordDate(String recordDate) {
                this.recordDate = recordDate;
            }

            public String getPrimarySource() {
                return primarySource;
            }

            public String getIsVeg() {
                return isVeg;
            }

            public String getDietCategoryId() {
                return dietCategoryId;
            }

            public String getIsAddedByTrainer() {
                return isAddedByTrainer;
            }

            /**
             * Returns the same list object, so changes to it change this item; it is null if the
             * key is absent.
             */
            public ArrayList<MealItem> getAlternateFoods() {
                return alternateFoods;
            }
        }
    }
}
