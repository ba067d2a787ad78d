package com.zaldeto.arccustomerapp.model.home;

/**
 * A service category the home page offers to switch to (id and name).
 */
public class CategoryListDO {
    private final String categoryId;
    private final String categoryName;

    public CategoryListDO(String categoryId, String categoryName) {
        this.categoryId = categoryId;
        this.categoryName = categoryName;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }
}
