package com.zaldeto.arccustomerapp.model.fitnesscenter.terms;

import com.google.gson.annotations.SerializedName;

/**
 * The terms a screen asks the member to accept (terms-conditions-list/): the alert's title, text,
 * button and the messages after accepting or declining.
 */
public class TermsDO {

    @SerializedName("AlertTitle")
    private String alertTitle;

    @SerializedName("AlertDescription")
    private String alertDescription;

    @SerializedName("AlertButtonText")
    private String alertButtonText;

    @SerializedName("AlertPositive")
    private String alertPositive;

    @SerializedName("Alertnegative")
    private String alertnegative;

    public String getAlertTitle() {
        return alertTitle;
    }

    public String getAlertDescription() {
        return alertDescription;
    }

    public String getAlertButtonText() {
        return alertButtonText;
    }

    public String getAlertPositive() {
        return alertPositive;
    }

    public String getAlertnegative() {
        return alertnegative;
    }
}
