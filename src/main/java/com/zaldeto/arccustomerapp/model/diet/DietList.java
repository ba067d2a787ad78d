/*
 * Gson fills each field of one food item or recipe from the matching JSON key. Every value is a
 * string, numbers and flags included, and stays null when its key is absent. Implementing
 * Serializable lets the whole object be written out and restored as a copy, so every field type
 * must stay serializable.
 */
package com.zaldeto.arccustomerapp.model.diet;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A food item or recipe of the food list; passed between screens as the extra "recipeData".
 */
public class DietList implements Serializable {

    @SerializedName("ItemId")
    private String itemId;

    @SerializedName("ItemName")
    private String itemName;

    /**
     * The Is* fields carry flags as text, so checks on them compare strings rather than booleans.
     */
    @SerializedName("IsVeg")
    private String isVeg;

    @SerializedName("IsVerified")
    private String isVerified;

    @SerializedName("IsSelfAdded")
    private String isSelfAdded;

    @SerializedName("IsRecipe")
    private String isRecipe;

    @SerializedName("IsLogged")
    private String isLogged;

    /**
     * Quantity and QuantityUnits arrive as separate strings and neither is parsed or validated
     * here, so a missing unit reads as null rather than a default.
     */
    @SerializedName("Quantity")
    private String quantity;

    @SerializedName("QuantityUnits")
    private String quantityUnits;

    @SerializedName("QuantityInGms")
    private String quantityInGms;

    @SerializedName("QuantityInMl")
    private String quantityInMl;

    /**
     * Calories and the macro fields below hold numbers as text; arithmetic on them needs parsing
     * first, and must allow for null or non-numeric values.
     */
    @SerializedName("Calories")
    private String calories;

    @SerializedName("ProtiensInGms")
    private String protiensInGms;

    @SerializedName("FatsInGms")
    private String fatsInGms;

    @SerializedName("CarbsInGms")
    private String carbsInGms;

    @SerializedName("FibersInGms")
    private String fibersInGms;

    @SerializedName("PrimarySource")
    private String primarySource;

    @SerializedName("FoodSubType")
    private String foodSubType;

    @SerializedName("CatergoryId")
    private String catergoryId;

    @SerializedName("CatergoryName")
    private String catergoryName;

    @SerializedName("PrepTime")
    private String prepTime;

    @SerializedName("Notes")
    private String notes;

    /**
     * VideoLink, PdfLink and Image are kept as plain strings with no parsing, so an empty or null
     * link reaches whatever code loads it.
     */
    @SerializedName("VideoLink")
    private String videoLink;

    @SerializedName("PdfLink")
    private String pdfLink;

    @SerializedName("Image")
    private String image;

    public String getItemId() {
        return itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public String getIsVeg() {
        return isVeg;
    }

    public String getIsVerified() {
        return isVerified;
    }

    public String getIsSelfAdded() {
        return isSelfAdded;
    }

    public String getIsRecipe() {
        return isRecipe;
    }

    public String getIsLogged() {
        return isLogged;
    }

    /**
     * Mutates only this object. A copy already serialized into a screen extra keeps the value it
     * had when it was written.
     */
    public void setIsLogged(String isLogged) {
        this.isLogged = isLogged;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getQuantityUnits() {
        return quantityUnits;
    }

    public String getQuantityInGms() {
        return quantityInGms;
    }

    public String getQuantityInMl() {
        return quantityInMl;
    }

    public String getCalories() {
        return calories;
    }

    public String getProtiensInGms() {
        return protiensInGms;
    }

    public String getFatsInGms() {
        return fatsInGms;
    }

    public String getCarbsInGms() {
        return carbsInGms;
    }

    public String getFibersInGms() {
        return fibersInGms;
    }

    public String getPrimarySource() {
        return primarySource;
    }

    public String getFoodSubType() {
        return foodSubType;
    }

    public String getCatergoryId() {
        return catergoryId;
    }

    public String getCatergoryName() {
        return catergoryName;
    }

    public String getPrepTime() {
        return prepTime;
    }

    public String getNotes() {
        return notes;
    }

    public String getVideoLink() {
        return videoLink;
    }

    public String getPdfLink() {
        return pdfLink;
    }

    public String getImage() {
        return image;
    }
}
