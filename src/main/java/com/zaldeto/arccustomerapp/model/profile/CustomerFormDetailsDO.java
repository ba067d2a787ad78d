/*
 * Holds Gson's parse of the form as twenty-eight string fields, read through getters only and
 * never changed after parsing. Personal details come first, then diet and routine, then the health
 * questions. Every value, including weight, height and the yes-or-no answers, is a string taken
 * from the key its annotation names, and a missing key reads as null. The key strings must match
 * the server's text exactly as written, or Gson silently leaves the field null.
 */
package com.zaldeto.arccustomerapp.model.profile;

import com.google.gson.annotations.SerializedName;

/**
 * The member's customer-information (PAR-Q) form as last submitted.
 */
public class CustomerFormDetailsDO {
    @SerializedName("CustomerFirstName")
    private String customerFirstName;

    @SerializedName("CustomerLastName")
    private String customerLastName;

    @SerializedName("CustomerEmail")
    private String customerEmail;

    /**
     * The birth date is text, so computing an age needs it parsed first.
     */
    @SerializedName("CustomerDOB")
    private String customerDOB;

    @SerializedName("CustomerGender")
    private String customerGender;

    /**
     * Weight, height and waist are strings with no unit in their keys, so any arithmetic on them,
     * such as a BMI, needs them parsed and their units known first.
     */
    @SerializedName("CustomerWeight")
    private String customerWeight;

    @SerializedName("CustomerHeight")
    private String customerHeight;

    @SerializedName("CustomerWaist")
    private String customerWaist;

    @SerializedName("CustomerGoal")
    private String customerGoal;

    @SerializedName("CustomerLevel")
    private String customerLevel;

    /**
     * The picture reference is text and is null when the key is absent.
     */
    @SerializedName("CustomerProfilePic")
    private String customerProfilePic;

    @SerializedName("DietDetails")
    private String dietDetails;

    @SerializedName("ExerciseRoutine")
    private String exerciseRoutine;

    /**
     * From here to AnyPreExisitingInjury, each health answer is a separate string. Finding whether
     * any answer is positive means testing every one of these fields, with the literal placed
     * first so that a missing key reads as no answer instead of throwing.
     */
    @SerializedName("TakingAnyDrugPrescriptions")
    private String takingAnyDrugPrescriptions;

    @SerializedName("HeartCondition")
    private String heartCondition;

    @SerializedName("PhysicalActivityPain")
    private String physicalActivityPain;

    @SerializedName("NonPhysicalActivityPain")
    private String nonPhysicalActivityPain;

    @SerializedName("AnyDizziness")
    private String anyDizziness;

    @SerializedName("AnyJointProblem")
    private String anyJointProblem;

    @SerializedName("DoctorPrescritionForBP")
    private String doctorPrescritionForBP;

    @SerializedName("OtherReasonPhysicalActivity")
    private String otherReasonPhysicalActivity;

    @SerializedName("Smoking")
    private String smoking;

    @SerializedName("Alcohol")
    private String alcohol;

    @SerializedName("AnyMedicine")
    private String anyMedicine;

    @SerializedName("AnySurgery")
    private String anySurgery;

    @SerializedName("Pregnancy")
    private String pregnancy;

    @SerializedName("AnyPreExisitingInjury")
    private String anyPreExisitingInjury;

    /**
     * Water intake is text with no unit in its key, so it is parsed before any numeric use, and
     * null is handled when the key is absent.
     */
    @SerializedName("WaterIntake")
    private String waterIntake;

    public String getCustomerFirstName() {
        return customerFirstName;
    }

    public String getCustomerLastName() {
        return customerLastName;
    }

    public String getCustomerEmail() {
        return customerEmail;
    }

    public String getCustomerDOB() {
        return customerDOB;
    }

    public String getCustomerGender() {
        return customerGender;
    }

    public String getCustomerWeight() {
        return customerWeight;
    }

    public String getCustomerHeight() {
        return customerHeight;
    }

    public String getCustomerWaist() {
        return customerWaist;
    }

    public String getCustomerGoal() {
        return customerGoal;
    }

    public String getCustomerLevel() {
        return customerLevel;
    }

    public String getCustomerProfilePic() {
        return customerProfilePic;
    }

    public String getDietDetails() {
        return dietDetails;
    }

    public String getExerciseRoutine() {
        return exerciseRoutine;
    }

    public String getTakingAnyDrugPrescriptions() {
        return takingAnyDrugPrescriptions;
    }

    public String getHeartCondition() {
        return heartCondition;
    }

    public String getPhysicalActivityPain() {
        return physicalActivityPain;
    }

    public String getNonPhysicalActivityPain() {
        return nonPhysicalActivityPain;
    }

    public String getAnyDizziness() {
        return anyDizziness;
    }

    public String getAnyJointProblem() {
        return anyJointProblem;
    }

    public String getDoctorPrescritionForBP() {
        return doctorPrescritionForBP;
    }

    public String getOtherReasonPhysicalActivity() {
        return otherReasonPhysicalActivity;
    }

    public String getSmoking() {
        return smoking;
    }

    public String getAlcohol() {
        return alcohol;
    }

    public String getAnyMedicine() {
        return anyMedicine;
    }

    public String getAnySurgery() {
        return anySurgery;
    }

    public String getPregnancy() {
        return pregnancy;
    }

    public String getAnyPreExisitingInjury() {
        return anyPreExisitingInjury;
    }

    public String getWaterIntake() {
        return waterIntake;
    }
}
