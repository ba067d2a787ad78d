/*
 * Gson fills four trainer strings from their annotated keys. TrainerId and TrainerUserId come from
 * distinct keys, so the two ids are kept apart, and either may be null.
 */
package com.zaldeto.arccustomerapp.model.home;

import com.google.gson.annotations.SerializedName;

/**
 * A trainer of the centre shown on the home (live-trainers/).
 */
public class LiveTrainerDO {
    @SerializedName("TrainerId")
    private String trainerId;
    @SerializedName("TrainerUserId")
    private String trainerUserId;
    @SerializedName("TrainerName")
    private String trainerName;
    @SerializedName("TrainerProfilePic")
    private String trainerProfilePic;

    public String getTrainerId() {
        return trainerId;
    }

    public String getTrainerUserId() {
        return trainerUserId;
    }

    public String getTrainerName() {
        return trainerName;
    }

    public String getTrainerProfilePic() {
        return trainerProfilePic;
    }
}
