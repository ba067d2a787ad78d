/*
 * Holds Gson's parse of the training page: one flag string plus four lists, three of them typed by
 * models from other packages. The class enforces no link between the flag and the lists, so any
 * list may be null whatever the flag says.
 */
package com.zaldeto.arccustomerapp.model.personalTraining;

import com.zaldeto.arccustomerapp.model.fitnesscenter.PromotionalDO;
import com.zaldeto.arccustomerapp.model.fitnesscenter.memberships.SubscriptionCategoryDO;
import com.zaldeto.arccustomerapp.model.home.LiveTrainerDO;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The member's personal training page (personal-training/): active PT subscriptions when IsPTActive is "1", otherwise the categories, promotions and trainers to choose from.
 */
public class PersonalTrainingDO {
    /**
     * The flag is text, so "1".equals(getIsPTActive()) treats a missing key as inactive instead of
     * throwing.
     */
    @SerializedName("IsPTActive")
    private String isPTActive;
    /**
     * Gson matches this field on the annotated key, so the field's own name, with its lower-case
     * p, has no effect on parsing.
     */
    @SerializedName("PTCustomerSubscriptions")
    private List<PTCustomerSubscriptions> pTCustomerSubscriptions;
    @SerializedName("Categories")
    private List<SubscriptionCategoryDO> categories;
    @SerializedName("Promotions")
    private List<PromotionalDO> promotions;
    @SerializedName("TrainersList")
    private List<LiveTrainerDO> trainersList;

    public String getIsPTActive() {
        return isPTActive;
    }

    public List<PTCustomerSubscriptions> getPTCustomerSubscriptions() {
        return pTCustomerSubscriptions;
    }

    public List<SubscriptionCategoryDO> getCategories() {
        return categories;
    }

    public List<PromotionalDO> getPromotions() {
        return promotions;
    }

    public List<LiveTrainerDO> getTrainersList() {
        return trainersList;
    }
}
