package com.zaldeto.arccustomerapp.model.fitnesscenter;

import com.google.gson.annotations.SerializedName;

/**
 * The answer to claiming the centre's offer (fitness-center-claim-offer/): what the app does next and the message.
 */
public class FCClaimOfferDO {
    @SerializedName("Action")
    private String action;

    @SerializedName("Message")
    private String message;

    public String getAction() {
        return action;
    }

    public String getMessage() {
        return message;
    }
}
