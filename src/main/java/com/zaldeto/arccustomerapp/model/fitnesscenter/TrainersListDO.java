package com.zaldeto.arccustomerapp.model.fitnesscenter;

import com.google.gson.annotations.SerializedName;
import com.zaldeto.arccustomerapp.model.fitnesscenter.memberships.SubscriptionCategoryDO;
import com.zaldeto.arccustomerapp.model.home.LiveTrainerDO;
import java.util.List;

/**
 * The centre's trainers (get-all-trainers) with the categories and cities they can be filtered by;
 * the workout check-out reads the list.
 */
public class TrainersListDO {
    @SerializedName("Trainers")
    private List<LiveTrainerDO> trainers;

    @SerializedName("Categories")
    private List<SubscriptionCategoryDO> categories;

    @SerializedName("Cities")
    private List<City> cities;

    /** A city the centre's trainers work in. */
    public static class City {
        @SerializedName("Title")
        private String title;

        public String getTitle() {
            return title;
        }
    }

    public List<LiveTrainerDO> getTrainers() {
        return trainers;
    }

    public void setTrainers(List<LiveTrainerDO> trainers) {
        this.trainers = trainers;
    }

    public List<SubscriptionCategoryDO> getCategories() {
        return categories;
    }

    public List<City> getCities() {
        return cities;
    }
}
