/*
 * Gson maps the DietCategory array into nested Category objects, each holding a name, an id and an
 * IsSelf flag as unparsed strings.
 */
package com.zaldeto.arccustomerapp.model.diet;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The food categories (fetch-diet-category/).
 */
public class DietCategoryDO {

    @SerializedName("DietCategory")
    private List<Category> dietCategory;

    /**
     * Returns null when the JSON has no DietCategory key, because Gson leaves absent fields unset.
     */
    public List<Category> getDietCategory() {
        return dietCategory;
    }

    public static class Category {

        @SerializedName("DietCategoryName")
        private String dietCategoryName;

        @SerializedName("DietCategoryId")
        private String dietCategoryId;

        @SerializedName("IsSelf")
        private String isSelf;

        public String getDietCategoryName() {
            return dietCategoryName;
        }

        public String getDietCategoryId() {
            return dietCategoryId;
        }

        public String getIsSelf() {
            return isSelf;
        }
    }
}
