package com.zaldeto.arccustomerapp.model.fitnesscenter;
import com.google.gson.annotations.SerializedName;
/**
 * One centre or branch of the centre list (fitness-center-list/). Payload is the centre's API key, stored as APP_API_KEY when a member picks the row.
 */
public class FCListDO {
    @SerializedName("Payload")
    private String payload;

    @SerializedName("Title")
    private String title;

    @SerializedName("FitnessLocality")
    private String fitnessLocality;

    public String getPayload() {
        return payload;
    }

    public String getTitle() {
        return title;
    }

    public String getFitnessLocality() {
        return fitnessLocality;
    }
}
