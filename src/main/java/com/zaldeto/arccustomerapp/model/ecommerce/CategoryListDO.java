/*
 * Gson reads one page of store categories into the server's TotalCount, kept as text, and a list
 * of nested CategoryList entries with an id, a name and an image.
 */
package com.zaldeto.arccustomerapp.model.ecommerce;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A page of a store's categories (ecommerce/store-category/).
 */
public class CategoryListDO {
    @SerializedName("TotalCount")
    private String totalCount;

    @SerializedName("CategoryList")
    private List<CategoryList> categoryList;

    /**
     * The count is a string, so comparing it with a loaded list size needs parsing; for example,
     * "25" is compared against 20 loaded items.
     */
    public String getTotalCount() {
        return totalCount;
    }

    public List<CategoryList> getCategoryList() {
        return categoryList;
    }

    /**
     * Being static and nested, this class is created directly by Gson for each array element.
     */
    public static class CategoryList {
        @SerializedName("CategoryId")
        private String categoryId;

        @SerializedName("CategoryName")
        private String categoryName;

        @SerializedName("CategoryImage")
        private String categoryImage;

        public String getCategoryId() {
            return categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public String getCategoryImage() {
            return categoryImage;
        }
    }
}
