/*
 * Holds one trainer's profile as Gson parses it into flat string fields, two certificate lists and
 * one nested offer object. The fields fall into groups: identity, experience and contact, ratings,
 * certificates and awards, personal-training and subscription flags, payment details and a postal
 * address. Every scalar value, counts and flags included, is a String, and the class has only
 * getters, so readers convert and null-check the values themselves.
 */
package com.zaldeto.arccustomerapp.model.fitnesscenter;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A trainer's profile (fitness-center-trainer-profile/): about, rating, certificates, offer, payment details and address.
 */
public class TrainerProfileDO {
    @SerializedName("TrainerUserId")
    private String trainerUserId;

    @SerializedName("TrainerName")
    private String trainerName;

    @SerializedName("TrainerProfilePic")
    private String trainerProfilePic;

    @SerializedName("TrainerCoverPic")
    private String trainerCoverPic;

    @SerializedName("TrainerAge")
    private String trainerAge;

    @SerializedName("TrainerGender")
    private String trainerGender;

    @SerializedName("TrainerMsg")
    private String trainerMsg;

    /**
     * The experience figure and its unit arrive as two fields and must be read together to make
     * sense.
     */
    @SerializedName("TrainerExp")
    private String trainerExp;

    @SerializedName("TrainerExpUnits")
    private String trainerExpUnits;

    @SerializedName("TrainerSpecialisation")
    private String trainerSpecialisation;

    @SerializedName("Trainertiming")
    private String trainertiming;

    @SerializedName("TrainerEmail")
    private String trainerEmail;

    /**
     * The phone number and its IsdCode arrive separately and have to be joined by whatever shows
     * or dials them.
     */
    @SerializedName("TrainerPhoneNo")
    private String trainerPhoneNo;

    @SerializedName("IsdCode")
    private String isdCode;

    /**
     * Rating and rating count are both text. A JSON number such as 4.5 under "TrainerRatings" is
     * stored as the string "4.5", so any star display parses it first.
     */
    @SerializedName("TrainerRatings")
    private String trainerRatings;

    @SerializedName("TrainerRatingsCount")
    private String trainerRatingsCount;

    /**
     * Certificates and awards share the TrainerCertDO type, so one item layout can show both
     * lists. Either list is null, not empty, when its key is absent.
     */
    @SerializedName("TrainerCerts")
    private List<TrainerCertDO> trainerCerts;

    @SerializedName("TrainerAwards")
    private List<TrainerCertDO> trainerAwards;

    @SerializedName("IsPersonalTrainingAvailable")
    private String isPersonalTrainingAvailable;

    @SerializedName("IsSubscribed")
    private String isSubscribed;

    @SerializedName("PersonalTrainingMsg")
    private String personalTrainingMsg;

    /**
     * This is parsed as a nested object of type FCInfoDO.Offer. A JSON string or array under
     * "Offer" makes Gson fail on the whole profile rather than leave just this field null.
     */
    @SerializedName("Offer")
    private FCInfoDO.Offer offer;

    @SerializedName("ShowTransformations")
    private String showTransformations;

    /**
     * Bank details, a payment link and the uPIId value follow as separate optional strings next to
     * the "ShowTrainerPaymentDetails" flag. Nothing in this class requires the details to be
     * present when that flag is set.
     */
    @SerializedName("BeneficiaryName")
    private String beneficiaryName;

    @SerializedName("BankName")
    private String bankName;

    @SerializedName("BranchName")
    private String branchName;

    @SerializedName("AccountNumber")
    private String accountNumber;

    @SerializedName("Isfc")
    private String isfc;

    @SerializedName("PaymentLink")
    private String paymentLink;

    /**
     * The JSON key starts with a lower-case "u", and Gson matches keys case-sensitively, so the
     * annotation must keep this exact spelling. The getter is named getuPIId to match.
     */
    @SerializedName("uPIId")
    private String uPIId;

    @SerializedName("ShowTrainerPaymentDetails")
    private String showTrainerPaymentDetails;

    /**
     * The address is split into seven fields, from two street lines down to the pin code. Any of
     * them may be null, so a formatter has to skip missing parts rather than join nulls into the
     * text.
     */
    @SerializedName("TrainerStreetAddress1")
    private String trainerStreetAddress1;

    @SerializedName("TrainerStreetAddress2")
    private String trainerStreetAddress2;

    @SerializedName("TrainerLandmark")
    private String trainerLandmark;

    @SerializedName("TrainerCity")
    private String trainerCity;

    @SerializedName("TrainerState")
    private String trainerState;

    @SerializedName("TrainerCountry")
    private String trainerCountry;

    @SerializedName("TrainerPinCode")
    private String trainerPinCode;

    public String getTrainerUserId() {
        return trainerUserId;
    }

    public String getTrainerName() {
        return trainerName;
    }

    public String getTrainerProfilePic() {
        return trainerProfilePic;
    }

    public String getTrainerCoverPic() {
        return trainerCoverPic;
    }

    public String getTrainerAge() {
        return trainerAge;
    }

    public String getTrainerGender() {
        return trainerGender;
    }

    public String getTrainerMsg() {
        return trainerMsg;
    }

    public String getTrainerExp() {
        return trainerExp;
    }

    public String getTrainerExpUnits() {
        return trainerExpUnits;
    }

    public String getTrainerSpecialisation() {
        return trainerSpecialisation;
    }

    public String getTrainertiming() {
        return trainertiming;
    }

    public String getTrainerEmail() {
        return trainerEmail;
    }

    public String getTrainerPhoneNo() {
        return trainerPhoneNo;
    }

    public String getIsdCode() {
        return isdCode;
    }

    public String getTrainerRatings() {
        return trainerRatings;
    }

    public String getTrainerRatingsCount() {
        return trainerRatingsCount;
    }

    public List<TrainerCertDO> getTrainerCerts() {
        return trainerCerts;
    }

    public List<TrainerCertDO> getTrainerAwards() {
        return trainerAwards;
    }

    public String getIsPersonalTrainingAvailable() {
        return isPersonalTrainingAvailable;
    }

    public String getIsSubscribed() {
        return isSubscribed;
    }

    public String getPersonalTrainingMsg() {
        return personalTrainingMsg;
    }

    public FCInfoDO.Offer getOffer() {
        return offer;
    }

    public String getShowTransformations() {
        return showTransformations;
    }

    public String getBeneficiaryName() {
        return beneficiaryName;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBranchName() {
        return branchName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getIsfc() {
        return isfc;
    }

    public String getPaymentLink() {
        return paymentLink;
    }

    public String getuPIId() {
        return uPIId;
    }

    public String getShowTrainerPaymentDetails() {
        return showTrainerPaymentDetails;
    }

    public String getTrainerStreetAddress1() {
        return trainerStreetAddress1;
    }

    public String getTrainerStreetAddress2() {
        return trainerStreetAddress2;
    }

    public String getTrainerLandmark() {
        return trainerLandmark;
    }

    public String getTrainerCity() {
        return trainerCity;
    }

    public String getTrainerState() {
        return trainerState;
    }

    public String getTrainerCountry() {
        return trainerCountry;
    }

    public String getTrainerPinCode() {
        return trainerPinCode;
    }
}
