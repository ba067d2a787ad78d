/*
 * Wraps the category list that Gson parses from the CategoryList key. Each entry pairs an id with
 * a display name, both strings, and the list is null if the key is missing.
 */
package com.zaldeto.arccustomerapp.model.community;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The post categories members can filter and post under. */
public class CommunityCategoryListDO {
    @SerializedName("CategoryList")
    private List<Category> categoryList;

    public List<Category> getCategoryList() {
        return categoryList;
    }

    /** One post category. */
    public static class Category {
        @SerializedName("CategoryId")
        private String categoryId;
        @SerializedName("CategoryName")
        private String categoryName;

        public String getCategoryId() {
            return categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }
    }
}
