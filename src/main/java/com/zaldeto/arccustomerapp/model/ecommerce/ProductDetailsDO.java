/*
 * Gson reads a product's full details. These are its names and type, prices, stock, current colour
 * and size, store, verification flag, descriptions, nutrition values and cart count, plus lists of
 * media, colour variants and size variants. Every scalar is a string, null when its key is
 * missing, and the nutrition values pass through unparsed. The cart count is the only field with a
 * setter, so code can update it in place without parsing a new response.
 */
package com.zaldeto.arccustomerapp.model.ecommerce;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A product's details with its media and variants (ecommerce/product-details/).
 */
public class ProductDetailsDO {
    @SerializedName("ProductName")
    private String productName;

    @SerializedName("CategoryName")
    private String categoryName;

    @SerializedName("ProductType")
    private String productType;

    @SerializedName("CurrencyUnicode")
    private String currencyUnicode;

    /**
     * DiscountedPrice and Price both come from the server, and the saving is not derived here. For
     * example, "500" and "400" give a saving of 100 only once both are parsed.
     */
    @SerializedName("DiscountedPrice")
    private String discountedPrice;

    @SerializedName("Price")
    private String price;

    /**
     * StoreQuantity is a string, so parse it before comparing stock; as text, "9" sorts above
     * "10".
     */
    @SerializedName("StoreQuantity")
    private String storeQuantity;

    /**
     * Color and Size are single strings, kept apart from the ColorVarients and SizeVarients lists;
     * nothing here links them.
     */
    @SerializedName("Color")
    private String color;

    @SerializedName("Size")
    private String size;

    @SerializedName("ShowVariant")
    private String showVariant;

    @SerializedName("StoreName")
    private String storeName;

    @SerializedName("StoreId")
    private String storeId;

    @SerializedName("IsProductVerified")
    private String isProductVerified;

    @SerializedName("ShortDescription")
    private String shortDescription;

    @SerializedName("LongDescription")
    private String longDescription;

    /**
     * The nutrition values, amino acid fields included, are text with no unit conversion; a null
     * means the key was missing.
     */
    @SerializedName("Protein")
    private String protein;

    @SerializedName("Calories")
    private String calories;

    @SerializedName("Fats")
    private String fats;

    @SerializedName("Fiber")
    private String fiber;

    @SerializedName("Carbs")
    private String carbs;

    @SerializedName("BCAA")
    private String bcaa;

    @SerializedName("EAA")
    private String eaa;

    @SerializedName("KCL")
    private String kcl;

    @SerializedName("GlutamicAcid")
    private String glutamicAcid;

    @SerializedName("TotalCartCount")
    private String totalCartCount;

    /**
     * ProductMedium and the variant types are Gson-mapped elements; each list keeps the JSON order
     * and is null when its key is absent.
     */
    @SerializedName("ProductMedia")
    private List<ProductMedium> productMedia;

    @SerializedName("ColorVarients")
    private List<ColorVarient> colorVarients;

    @SerializedName("SizeVarients")
    private List<SizeVarient> sizeVarients;

    public String getProductName() {
        return productName;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getProductType() {
        return productType;
    }

    public String getCurrencyUnicode() {
        return currencyUnicode;
    }

    public String getDiscountedPrice() {
        return discountedPrice;
    }

    public String getPrice() {
        return price;
    }

    public String getStoreQuantity() {
        return storeQuantity;
    }

    public String getColor() {
        return color;
    }

    public String getSize() {
        return size;
    }

    public String getShowVariant() {
        return showVariant;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getIsProductVerified() {
        return isProductVerified;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public String getLongDescription() {
        return longDescription;
    }

    public String getProtein() {
        return protein;
    }

    public String getCalories() {
        return calories;
    }

    public String getFats() {
        return fats;
    }

    public String getFiber() {
        return fiber;
    }

    public String getCarbs() {
        return carbs;
    }

    public String getBCAA() {
        return bcaa;
    }

    public String getEAA() {
        return eaa;
    }

    public String getKCL() {
        return kcl;
    }

    public String getGlutamicAcid() {
        return glutamicAcid;
    }

    public String getTotalCartCount() {
        return totalCartCount;
    }

    /**
     * This overwrites only this object's count. A later response is parsed into a new object
     * carrying the server's count.
     */
    public void setTotalCartCount(String totalCartCount) {
        this.totalCartCount = totalCartCount;
    }

    public List<ProductMedium> getProductMedia() {
        return productMedia;
    }

    public List<ColorVarient> getColorVarients() {
        return colorVarients;
    }

    public List<SizeVarient> getSizeVarients() {
        return sizeVarients;
    }
}
